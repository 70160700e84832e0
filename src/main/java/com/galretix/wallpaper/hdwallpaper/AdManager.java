/*
 * Loads and shows full-screen interstitial ads from one of three networks (AdMob, Facebook, Unity
 * Ads), chosen by comparing adType with type strings read from shared preferences, and keeps
 * per-day show and click counters in those preferences. initialize has to run first, because it
 * fills the type strings, the dash separator and the request code that the other methods use, and
 * setAdType has to run before any load. Two slots share all the static state. Slot A (loadAdA)
 * shows itself from its load callback through onLoadedShow. Slot B (loadAdB) waits until a caller
 * checks isAdReady and calls tryShow. Both show paths either call showPendingAd at once or start a
 * wait screen for a result, after which handleActivityResult calls showPendingAd, which uses the
 * static showSlotA flag to pick the slot.
 */
package com.galretix.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager
{
    /**
     * Shared by every method and reassigned on most calls from whichever activity is passed in.
     * showPendingAd and the listeners have no activity of their own and read it as last set, so a
     * load or show call must have run before them.
     */
    private static SharedPreferences prefs;
    public static String unityPlacementIdA="";
    public static String unityGameIdA="";
    /**
     * Slot A ad objects, replaced on each loadAdA call; which one is used depends on adType.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitialA;
    private static InterstitialAd fbInterstitialA;


    public static String unityPlacementIdB="";
    public static String unityGameIdB="";
    /**
     * Slot B AdMob ad, read by isAdReady and showPendingAd and set to null by destroyAds.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialB;
    private static InterstitialAd fbInterstitialB;

    private static String adType;
    /**
     * Filled once by initialize from preferences. A null dashSeparator before initialize makes
     * every date-key computation throw NullPointerException from String.replace.
     */
    private static String dashSeparator,empty,typeAdMob,typeFacebook,typeUnity,errorSuffix,requestCodeDefault;
    /**
     * requestCode tags the wait-screen activity result. loadCount counts loadAdA and loadAdB
     * calls, including ones that fail, and isAdReady returns false while it is zero.
     */
    private static int requestCode,loadCount;
    /**
     * hostActivity is the activity of the latest load call of either slot, and currentActivity is
     * the one passed to tryShow; show paths compare their class names before showing.
     */
    private static Activity hostActivity,currentActivity;
    private static Context toastContext,appContext;
    private static AdRequest adRequest;
    /**
     * placementA and placementB are the placements each slot's click handlers credit;
     * currentPlacement and lastAdKey record the latest load and show placement.
     */
    public static String lastAdKey,placementA,placementB,currentPlacement;
    /**
     * Set false by tryShow and true by onLoadedShow; showPendingAd reads it to pick slot A or slot
     * B.
     */
    private static boolean showSlotA;

    public static void setAdType(String type)
    {
        // Lowercased so it can match the preference type strings with equals, which means those
        // strings must be stored in lowercase for any provider branch to be chosen. A null type
        // throws NullPointerException here.
        adType=type.toLowerCase();
    }

    public static void initialize(Activity activity)
    {
        // typeFacebook doubles as the done flag. Once it is assigned, even to an empty string,
        // later calls skip the whole block and keep the first values, including loadCount.
        if(typeFacebook==null)
        {
            // Every method opens this same amnesty preferences file, so all counters and settings
            // live in it.
            prefs = activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
            loadCount=0;
            empty="";
            errorSuffix=prefs.getString("curves",empty);
            requestCodeDefault=prefs.getString("prahlad",empty);
            typeFacebook=prefs.getString("mriganka",empty);
            typeAdMob=prefs.getString("capitalism",empty);
            typeUnity=prefs.getString("cloth",empty);
            // The stored value, or the default read just above when it is missing, must parse as
            // an int, otherwise NumberFormatException escapes. typeFacebook is already assigned by
            // then, so later calls do not retry the block.
            requestCode=Integer.parseInt(prefs.getString("shikhar",requestCodeDefault));
            dashSeparator="-";
        }
    }

    public static long getShowCount(Activity activity, String placement)
    {
        // java.sql.Date prints as yyyy-mm-dd, so removing the dashes gives a yyyymmdd day stamp.
        // Counters restart each local day because a new key is used, and the keys of past days
        // stay in the file.
        String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
        // Same key form that tryShow and onLoadedShow increment, so this returns today's show
        // count for the placement, or 0 when there is none.
        String keyForPlacement="stupid"+todayWithoutDash+placement;
        prefs = activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        return prefs.getLong(keyForPlacement,0);
    }

    public static long getClickCount(Activity activity, String placement)
    {
        String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
        // Matches the key the click handlers of both slots increment for placementA or placementB.
        String keyForPlacement="acchindra"+todayWithoutDash+placement;
        prefs = activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        return prefs.getLong(keyForPlacement,0);
    }

    // Counts the call and returns true once past the start count, every adInterval calls, while the
    // launch's draw is below maxCount.
    public static Boolean shouldShowAd(Activity activity, String placement, Long startAfterCount, Long adInterval, Long maxCount)
    {
        prefs = activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        String callKey="trees"+placement,drawKey="ekaraj"+placement;
        // The count is stored before the decision, so every call counts, including ones that
        // return false.
        Long callCount=prefs.getLong(callKey,0)+1;
        editor.putLong(callKey,callCount).apply();
        prefs = activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        // The draw is the one that berger makes for this placement on each launch; it is only read
        // here.
        Long draw=prefs.getLong(drawKey,0);
        // Worked example with startAfterCount 2, adInterval 3, maxCount 5 and draw 0. Calls 1 and
        // 2 fail the first test. Call 3 gives intervalCount 0 and returns true. Calls 4 and 5 give
        // 1 and 2. Call 6 gives 3 and returns true again. An adInterval of 0 makes the modulo
        // throw ArithmeticException, and null arguments throw when unboxed.
        Long intervalCount=callCount-startAfterCount-1;
        // Once draw reaches maxCount, every call returns false however many calls were made.
        if(callCount>startAfterCount&&intervalCount%adInterval==0&&draw<maxCount)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Starts loading a slot A interstitial for the current adType. When it loads, the ad shows
     * itself through onLoadedShow with secondsToWait, without any tryShow call. Exceptions during
     * setup, including a null adType, are caught below; exceptions raised later inside the
     * callbacks are outside this try.
     */
    public static void loadAdA(String adUnitId, Activity activity, Long secondsToWait,String placement)
    {
        prefs = activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        try
        {
            // The listeners and onLoadedShow read these statics when they fire, so a later load
            // call for either slot changes the activity they show in and toast on.
            hostActivity=activity;
            toastContext=activity;

            // The click handlers below read placementA when they fire, not when they are
            // created. A later loadAdA call before a click credits the newer placement.
            placementA=placement;
            currentPlacement=placement;
            // Counted before the provider branch, so a load with an unmatched adType still counts.
            loadCount++;
            if(adType.equals(typeAdMob))
            {
                adMobInterstitialA = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitialA.setAdUnitId(adUnitId);

                adRequest = new AdRequest.Builder().build();
                adMobInterstitialA.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // If destroyAds nulls the field before the load finishes, nothing is
                        // shown.
                        if(adMobInterstitialA!=null)
                        {
                            // hostActivity is read at callback time, so it is the activity of the
                            // latest load call, which may have come from loadAdB.
                            onLoadedShow(hostActivity,secondsToWait,placement);
                        }
                    }

                    @Override
                    public void onAdOpened() {}

                    @Override
                    public void onAdFailedToLoad(int error)
                    {
                        // errorSuffix comes from preferences and is appended to the numeric error
                        // code.
                        System.out.println(error+errorSuffix);
                        // The liaison flag gates every toast in this class; with it off, failures
                        // go only to standard output or the log.
                        if (prefs.getBoolean("liaison",false))
                        {
                            Toast.makeText(toastContext, error + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // AdMob reports a click as the user leaving the app. Each one adds 1 to
                        // today's counter for placementA and to today's counter keyed by the
                        // stored volts value.
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                        String keyForPlacement="acchindra"+todayWithoutDash+placementA;
                        editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                        String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                        editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {}
                });
                adMobInterstitialA.loadAd(adRequest);
            }

            else if(adType.equals(typeFacebook))
            {
                fbInterstitialA = new InterstitialAd(activity, adUnitId);
                InterstitialAdListener listener = new InterstitialAdListener()
                {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("liaison",false))
                        {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // Goes through onLoadedShow, as the AdMob slot does.
                        if(fbInterstitialA!=null)
                        {
                            // secondsToWait is unboxed here, so a null value passed to loadAdA
                            // throws inside the callback.
                            onLoadedShow(hostActivity,secondsToWait,placement);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        // Facebook reports clicks directly, and they are counted with the same two
                        // keys as in the AdMob branch.
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                        String keyForPlacement="acchindra"+todayWithoutDash+placementA;
                        editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                        String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                        editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                };
                fbInterstitialA.setAdListener(listener);

                fbInterstitialA.loadAd();
            }

            
            else if(adType.equals(typeUnity))
            {
                // Unit id has the form gameId#placementId
                String[] array=adUnitId.split("#");
                unityGameIdA="";
                unityPlacementIdA="";
                // For example "123#video" gives game id 123 and placement video. An id with no
                // '#', or with two of them, leaves both empty and takes the else branch below.
                if(array.length==2)
                {
                    unityGameIdA=array[0];
                    unityPlacementIdA=array[1];
                    // A placement that is already ready goes to onLoadedShow at once. Otherwise the
                    // show follows from onUnityAdsReady after initialize.
                    if(!UnityAds.isReady(unityPlacementIdA))
                    {
                        // This listener is passed to UnityAds.initialize. Its ready callback shows
                        // only when the reported placement equals unityPlacementIdA as it stands
                        // at that moment, which a later loadAdA call may have changed.
                        IUnityAdsListener listener = new IUnityAdsListener()
                        {
                            @Override
                            public void onUnityAdsReady(String s)
                            {
                                if(s.equals(unityPlacementIdA))
                                {
                                    onLoadedShow(hostActivity,secondsToWait,placement);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError,String errorMessage)
                            {
                                System.out.println(errorMessage);
                                if (prefs.getBoolean("liaison",false))
                                {
                                    Toast.makeText(toastContext, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
                            {
                                // A completed view and an error both add to today's click
                                // counters, using the same keys as the other networks; a skip adds
                                // nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                                    String keyForPlacement="acchindra"+todayWithoutDash+placementA;
                                    editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                                    String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                                    editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                                }
                                else if (finishState == UnityAds.FinishState.SKIPPED) { }
                                else if (finishState == UnityAds.FinishState.ERROR)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                                    String keyForPlacement="acchindra"+todayWithoutDash+placementA;
                                    editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                                    String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                                    editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) { }
                        };
                        // The same liaison flag that gates toasts is passed as the Unity test-mode
                        // argument.
                        boolean debug=prefs.getBoolean("liaison",false);
                        UnityAds.initialize(hostActivity,unityGameIdA,listener,debug);
                    }
                    else
                    {
                        onLoadedShow(hostActivity,secondsToWait,placement);
                    }
                }
                else
                {
                    // A malformed slot A Unity id only shows the stored maintains message, and
                    // only when liaison is on. An adType matching no provider falls through
                    // loadAdA with no message at all.
                    if (prefs.getBoolean("liaison",false))
                    {
                        Toast.makeText(toastContext, prefs.getString("maintains",empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
            

        }
        catch (Exception e)
        {
            // The exception is printed and, with liaison on, toasted; nothing is rethrown.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("liaison",false))
            {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Loads a slot B interstitial that waits until a caller checks isAdReady and calls tryShow;
     * none of its load callbacks show the ad. It shares hostActivity, toastContext, adRequest,
     * currentPlacement and loadCount with loadAdA, so whichever slot loaded last decides the
     * activity used by later show calls.
     */
    public static void loadAdB(String adUnitId, Activity activity,String placement)
    {
        prefs = activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        try
        {
            hostActivity=activity;
            toastContext=activity;

            // Slot B click handlers credit placementB, which is read when they fire. This is
            // kept apart from placementA so the two slots do not overwrite each other's
            // placement.
            placementB=placement;
            currentPlacement=placement;
            loadCount++;
            if(adType.equals(typeAdMob))
            {
                adMobInterstitialB = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitialB.setAdUnitId(adUnitId);

                adRequest = new AdRequest.Builder().build();
                adMobInterstitialB.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded() { }

                    @Override
                    public void onAdOpened() { }

                    @Override
                    public void onAdFailedToLoad(int error)
                    {
                        // Slot B errors go to the Android log under the carlton tag instead of
                        // standard output.
                        Log.e("carlton",error+errorSuffix);
                        if (prefs.getBoolean("liaison",false))
                        {
                            Toast.makeText(toastContext, error + errorSuffix, Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // Same two click counters as slot A, but credited to placementB.
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                        String keyForPlacement="acchindra"+todayWithoutDash+placementB;
                        editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                        String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                        editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {}
                });
                adMobInterstitialB.loadAd(adRequest);
            }

            else if(adType.equals(typeFacebook))
            {
                fbInterstitialB = new InterstitialAd(activity, adUnitId);
                InterstitialAdListener listener = new InterstitialAdListener()
                {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        Log.e("carlton",adError.getErrorMessage()+errorSuffix);
                        if (prefs.getBoolean("liaison",false))
                        {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) { }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                        String keyForPlacement="acchindra"+todayWithoutDash+placementB;
                        editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                        String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                        editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                };
                fbInterstitialB.setAdListener(listener);

                fbInterstitialB.loadAd();
            }

            
            else if(adType.equals(typeUnity))
            {
                // Unit id has the form gameId#placementId
                String[] array=adUnitId.split("#");
                unityGameIdB="";
                unityPlacementIdB="";
                if(array.length==2)
                {
                    unityGameIdB=array[0];
                    unityPlacementIdB=array[1];
                    // A placement that is already ready needs no initialize call; isAdReady will
                    // report it.
                    if(!UnityAds.isReady(unityPlacementIdB))
                    {
                        IUnityAdsListener listener = new IUnityAdsListener()
                        {
                            @Override
                            public void onUnityAdsReady(String s) { }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError,String errorMessage)
                            {
                                System.out.println(errorMessage);
                                if (prefs.getBoolean("liaison",false))
                                {
                                    Toast.makeText(toastContext, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState)
                            {
                                // Completed and error finishes both count as clicks for
                                // placementB, and skips count nothing, as in slot A.
                                if (finishState == UnityAds.FinishState.COMPLETED)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                                    String keyForPlacement="acchindra"+todayWithoutDash+placementB;
                                    editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                                    String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                                    editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                                }
                                else if (finishState == UnityAds.FinishState.SKIPPED) { }
                                else if (finishState == UnityAds.FinishState.ERROR)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
                                    String keyForPlacement="acchindra"+todayWithoutDash+placementB;
                                    editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
                                    String keyForType="acchindra"+todayWithoutDash+prefs.getString("volts",empty);
                                    editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) { }
                        };
                        boolean debug=prefs.getBoolean("liaison",false);
                        // Liaison again becomes the Unity test-mode argument.
                        UnityAds.initialize(hostActivity,unityGameIdB,listener,debug);
                    }
                }
            }

            else
            {
                // Unlike loadAdA, an adType matching no provider gets the maintains message here,
                // while a malformed Unity id is ignored silently.
                if (prefs.getBoolean("liaison",false))
                {
                    Toast.makeText(toastContext, activity.getSharedPreferences("amnesty", Context.MODE_PRIVATE).getString("maintains",empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            // The message goes both to standard output and to the log.
            Log.e("carlton",e.getMessage()+errorSuffix);
            if (prefs.getBoolean("liaison",false))
            {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Reports whether slot B can be shown from the given activity. It returns false when no load
     * has run, when the activity's class differs from the one that loaded, or on any exception.
     * Slot A is not checked.
     */
    public static boolean isAdReady(Activity context)
    {
        if(hostActivity==null)
        {
            return false;
        }
        if(context==null)
        {
            return false;
        }
        prefs = context.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        // Compared by local class name, so a different instance of the same activity class passes.
        if(!hostActivity.getLocalClassName().equals(context.getLocalClassName()))
        {
            return false;
        }

        try
        {
            // loadCount counts calls of either slot, so a slot A load alone lets the check reach
            // the provider branch, where null slot B fields then give false.
            if(loadCount==0)
            {
                return false;
            }

            else if(adType.equals(typeAdMob))
            {
                if(adMobInterstitialB==null)
                {
                    return false;
                }
                return adMobInterstitialB.isLoaded();
            }


            else if(adType.equals(typeFacebook))
            {
                if(fbInterstitialB==null)
                {
                    return false;
                }
                return fbInterstitialB.isAdLoaded();
            }

            

            else if(adType.equals(typeUnity))
            {
                // Uses the placement parsed by loadAdB, which is empty when its unit id was
                // malformed.
                return UnityAds.isReady(unityPlacementIdB);
            }
            

            else
            {
                // Reached when adType matches none of the stored type strings.
                if (prefs.getBoolean("liaison",false))
                {
                    Toast.makeText(context, prefs.getString("maintains",empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        }

        catch (Exception e)
        {
            Log.e("carlton",e.getMessage()+errorSuffix);
            if (prefs.getBoolean("liaison",false))
            {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }



    /**
     * Shows the slot B ad, right away when secondsToWait is 0 or after the wait screen returns.
     * The show is counted before anything is displayed, so getShowCount includes attempts whose
     * slot B ad turns out to be null.
     */
    public static void tryShow(Activity context,long secondsToWait,String placement)
    {
        prefs = context.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        // Reset before anything else so that showPendingAd, now or after the wait screen, picks
        // slot B.
        showSlotA=false;

        try
        {
            currentActivity=context;
            appContext=context.getApplicationContext();
            // hostActivity is null when no load has run. The resulting NullPointerException goes
            // to the catch block, and nothing is shown or counted.
            if(!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName()))
            {
                if (prefs.getBoolean("liaison",false))
                {
                    Toast.makeText(appContext, prefs.getString("magna",empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            lastAdKey=placement;

            SharedPreferences.Editor editor = prefs.edit();
            // Two counters go up: today's count for this placement and today's count under the
            // stored volts value.
            String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
            String keyForPlacement="stupid"+todayWithoutDash+placement;
            editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
            String keyForType="stupid"+todayWithoutDash+prefs.getString("volts",empty);
            editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
            editor.apply();
            prefs = context.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
            if(secondsToWait!=0)
            {
                // The wait screen gets the seconds and the stored pumps string as extras. It is
                // started for a result, and the ad is shown only if handleActivityResult later
                // receives this requestCode with RESULT_OK.
                Intent waitIntent = new Intent(appContext,crochet.class);
                waitIntent.putExtra("struck",secondsToWait);
                waitIntent.putExtra("pumps",prefs.getString("pumps",empty));
                currentActivity.startActivityForResult(waitIntent,requestCode);
            }
            else
            {
                // With no wait, the ad is shown in this same call.
                showPendingAd();
            }
        }
        catch (Exception e)
        {
            Log.e("carlton",e.getMessage()+errorSuffix);
            if (prefs.getBoolean("liaison",false))
            {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Slot A path, called from the load callback. showSlotA=true makes showPendingAd pick slot A.
     * The flag is static, so a tryShow call before the wait screen returns switches it back to
     * slot B.
     */
    public static void onLoadedShow(Activity context,long secondsToWait,String placement)
    {
        prefs = context.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        showSlotA=true;
        try
        {
            lastAdKey=placement;

            SharedPreferences.Editor editor = prefs.edit();
            // Counted with the same two keys as tryShow, so slot A shows and slot B shows add to
            // the same daily totals.
            String todayWithoutDash=new Date(System.currentTimeMillis()).toString().replace(dashSeparator,empty);
            String keyForPlacement="stupid"+todayWithoutDash+placement;
            editor.putLong(keyForPlacement,prefs.getLong(keyForPlacement,0)+1);
            String keyForType="stupid"+todayWithoutDash+prefs.getString("volts",empty);
            editor.putLong(keyForType,prefs.getLong(keyForType,0)+1);
            editor.apply();
            prefs = context.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
            if(secondsToWait!=0)
            {
                // Before the wait screen, hussein is set from monarch; showPendingAd overwrites it
                // with the conan value when it finally shows.
                prefs.edit().putString("hussein",prefs.getString("monarch",empty)).apply();
                // Uses the stored toastContext and hostActivity, not the context parameter, so the
                // wait screen starts from the activity of the latest load call.
                Intent waitIntent = new Intent(toastContext,crochet.class);
                waitIntent.putExtra("struck",secondsToWait);
                waitIntent.putExtra("pumps",prefs.getString("pumps",empty));
                hostActivity.startActivityForResult(waitIntent,requestCode);
            }
            else
            {
                showPendingAd();
            }
        }
        catch (Exception e)
        {
            // Errors here are only toasted, and only with liaison on; they are not logged.
            if (prefs.getBoolean("liaison",false))
            {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Releases the ad objects of both slots for the current adType. AdMob references are set to
     * null, Facebook ads are destroyed but their references stay set, and Unity gets no call.
     * loadCount, hostActivity and the other static state are left as they are.
     */
    public static void destroyAds(Activity context)
    {
        try
        {
            // A null adType means setAdType never ran, and then the method does nothing.
            if(adType!=null)
            {
                if(adType.equals(typeAdMob))
                {
                    if(adMobInterstitialB!=null)
                    {
                        adMobInterstitialB=null;
                    }
                    if(adMobInterstitialA!=null)
                    {
                        adMobInterstitialA=null;
                    }
                }

                else if(adType.equals(typeFacebook))
                {
                    if(fbInterstitialB!=null)
                    {
                        fbInterstitialB.destroy();
                    }
                    if(fbInterstitialA!=null)
                    {
                        fbInterstitialA.destroy();
                    }
                }

                
                else if(adType.equals(typeUnity))
                {

                }
                
                else
                {
                    // Reached when adType matches none of the stored type strings.
                    if(prefs.getBoolean("liaison",false))
                    {
                        Toast.makeText(context,prefs.getString("maintains",empty),Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("carlton",e.getMessage());
            if(prefs.getBoolean("liaison",false))
            {
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Has to receive the host activity's results. Only the request code stored by initialize,
     * together with RESULT_OK, shows the ad, so a cancelled wait screen shows nothing.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The parameter shadows the field, hence the class-qualified name.
        if(requestCode==AdManager.requestCode)
        {
            if(resultCode==Activity.RESULT_OK)
            {
                showPendingAd();
            }
        }
    }

    /**
     * Relies on prefs and adType from earlier calls and has no activity parameter of its own. It
     * uses showSlotA to choose slot A or slot B. A slot whose ad is null is skipped silently.
     */
    static void  showPendingAd()
    {
        try
        {
            // The conan value is copied into hussein just before each show, in every branch that
            // shows.
            String placement=prefs.getString("conan",empty);
            if(adType.equals(typeAdMob))
            {
                if(showSlotA)
                {
                    if(adMobInterstitialA!=null)
                    {
                        prefs.edit().putString("hussein",placement).apply();
                        adMobInterstitialA.show();
                    }
                }
                else
                {
                    if(adMobInterstitialB!=null)
                    {
                        prefs.edit().putString("hussein",placement).apply();
                        adMobInterstitialB.show();
                    }
                }

            }

            else if(adType.equals(typeFacebook))
            {
                if(showSlotA)
                {
                    if(fbInterstitialA!=null)
                    {
                        prefs.edit().putString("hussein",placement).apply();
                        fbInterstitialA.show();
                    }
                }
                else
                {
                    if(fbInterstitialB!=null)
                    {
                        prefs.edit().putString("hussein",placement).apply();
                        fbInterstitialB.show();
                    }
                }

            }

            
            else if(adType.equals(typeUnity))
            {
                // Unity ads are shown without a readiness check; the placement id is empty when
                // the unit id was malformed.
                if(showSlotA)
                {
                    prefs.edit().putString("hussein",placement).apply();
                    UnityAds.show(hostActivity,unityPlacementIdA);
                }
                else
                {
                    prefs.edit().putString("hussein",placement).apply();
                    UnityAds.show(hostActivity,unityPlacementIdB);
                }

            }
            

            else
            {
                // Reached when adType matches none of the stored type strings. appContext is set
                // only by tryShow, so this toast depends on a tryShow call having run.
                if(prefs.getBoolean("liaison",false))
                {
                    Toast.makeText(appContext,prefs.getString("maintains",empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            // Show failures are logged and, with liaison on, toasted; the slot flag and counters
            // are left as they are.
            Log.e("carlton",e.getMessage());
            if(prefs.getBoolean("liaison",false))
            {
                Toast.makeText (appContext,e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
