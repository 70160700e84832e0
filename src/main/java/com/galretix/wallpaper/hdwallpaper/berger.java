/*
 * Runs a wallpaper gallery screen whose ad behaviour is driven by a config kept in the "amnesty"
 * preferences. On create it decodes a bundled raw resource into those preferences, copies many of
 * its strings into fields, and draws random values. It then builds the gallery and picks a config:
 * the cached JSON, local defaults, or the full Firebase record when the remote version differs
 * from the cached one. applySettings, showGalleryAd, onResume and the adapter's getView read that
 * cached JSON to decide when AdManager loads or shows ads. The three buttons set the selected
 * wallpaper, copy it to Downloads, or share it as a cached PNG through FileProvider, with a
 * runtime storage-permission step from API 23. Selecting an item decodes the full image on a
 * PreviewLoader task, cancelling any decode still running.
 */
package com.galretix.wallpaper.hdwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class berger extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Preferences file "amnesty" holds both the decoded bundled settings and the cached config.
     * Methods re-fetch it after each apply, so this field always names the same file.
     */
    SharedPreferences prefs;
    /**
     * Shared editor; several methods replace it with prefs.edit() before writing, and
     * cacheDefaults writes through whatever editor is current.
     */
    SharedPreferences.Editor editor;
    SettingsRecord remoteRecord;
    AppSettings settings;
    AppSettings defaults;

    /**
     * Filled from preference keys in onCreate after loadBundledSettings has run; a key that is
     * absent leaves the field as the empty string.
     */
    String imageType, errorSuffix,  resourceType, animation, bankPlacement, fixesMarker, vivekanandaPlacement, launchPlacement, resumePlacement, nextScreenPlacement, shivesh, defaultPrev, monarchMarker, diagnosticsPrev, shareNameEnd, nameEnd, boonePlacement,
            numberFallback, rebellionMarker, commandedPlacement, appPackage, edinburghPlacement, burma, recordPath, conanMarker, shareFolder,chooserTitle;
    String pathSeparator, nameSuffix, herbs, empty, namePrefix, dateAddedColumn, dataColumnEnd,mimeTypeColumn, recession;
    /**
     * localVersion is the minimum config version the app accepts, and launchDraw is this launch's
     * random draw that applySettings compares with imminent.
     */
    long localVersion, pasta, launchDraw;
    SettingsRecord cachedRecord, awakenings;
    AppSettings mLocalConfig;
    boolean previewOff, pesticides, remoteAnswered;
    private PreviewLoader loader ;
    private Bitmap previewBitmap;
    /**
     * Boxed so remoteVersion can hold the null that a missing remote node yields.
     */
    Long cachedVersion , remoteVersion;
    FirebaseDatabase database ;
    private Gallery gallery;
    /**
     * viewCount counts adapter getView calls since the last gallery ad. pendingAction is 1 for
     * save and 2 for share while a permission request is pending.
     */
    int drawBound, permissionRequestCode, pendingAction, viewCount = 0;
    /**
     * resumeCount counts onResume calls of this instance. galleryAdCount counts gallery ads shown
     * and switches getView from the publ threshold to the pentax threshold.
     */
    long resumeCount=0, galleryAdCount=0;

    /**
     * thumbnailIds feeds the gallery, while wallpaperIds feeds the full image for the same
     * position.
     */
    private ArrayList<Integer> thumbnailIds;
    private ImageView preview;
    private ArrayList<Integer> wallpaperIds;

    DatabaseReference versionRef ;
    String savedName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counters are per activity instance, so each onCreate restarts them.
        resumeCount = galleryAdCount = viewCount = 0 ;
         prefs = getSharedPreferences("amnesty", MODE_PRIVATE);
        editor = prefs.edit();
        // Must run first: every prefs.getString below reads keys that this decoded resource
        // supplies.
        loadBundledSettings();

        empty = ""; numberFallback = prefs.getString("prahlad", empty); animation = prefs.getString("animation", empty);
        fixesMarker = prefs.getString("fixes", empty);vivekanandaPlacement=prefs.getString("vivekananda", empty); bankPlacement = prefs.getString("bank", empty);rebellionMarker =prefs.getString("rebellion", empty);
        launchPlacement=prefs.getString("swings", empty); resumePlacement=prefs.getString("pouch", empty); shivesh  =prefs.getString("shivesh", empty); boonePlacement =prefs.getString("boone", empty);
        commandedPlacement = prefs.getString("commanded", empty); appPackage=prefs.getString("ceremonies", empty); nextScreenPlacement  =prefs.getString("empires", empty);
        edinburghPlacement =prefs.getString("edinburgh", empty); recordPath =prefs.getString("completes", empty); conanMarker=prefs.getString("conan", empty);  monarchMarker=prefs.getString("monarch", empty);
        diagnosticsPrev=prefs.getString("contracted", empty); defaultPrev=prefs.getString("chronic", empty)  ; errorSuffix=prefs.getString("curves", empty); imageType=prefs.getString("straight", empty);
        shareFolder = prefs.getString("doctors", empty); nameSuffix = prefs.getString("rainy", empty); namePrefix= prefs.getString("bovine", empty); herbs=prefs.getString("herbs", empty);
        pathSeparator=prefs.getString("archive", empty); shareNameEnd=prefs.getString("bhargava", empty); nameEnd=prefs.getString("lawmakers", empty); dataColumnEnd=prefs.getString("deployed", empty);
        dateAddedColumn = prefs.getString("goat", empty); mimeTypeColumn = prefs.getString("liter", empty);
        burma = prefs.getString("burma", empty); resourceType = prefs.getString("someday", empty); chooserTitle = prefs.getString("foreigners", empty);
        // "field" and "pasta" fall back to numberFallback. Whichever string is used must parse as a
        // number, or parseLong throws and onCreate fails.
        localVersion = Long.parseLong( prefs.getString("field", numberFallback));
        pasta = Long.parseLong( prefs.getString("pasta", numberFallback));
        // drawBound is the same "field" value as localVersion. It must be positive, because
        // Random.nextInt throws on zero or a negative bound.
        drawBound =  Integer.parseInt(prefs.getString("field", numberFallback));

        viewCount = 0 ;
        AdManager.initialize(this);

        // Drawn uniformly from 1..drawBound. applySettings compares it with the config's imminent
        // value.
        launchDraw   = new Random().nextInt( drawBound) + 1;

        editor = prefs.edit();
        editor.putString("hussein", rebellionMarker);
        // "adler" is never reset here, so it counts every onCreate across launches.
        editor.putLong("adler", prefs.getLong("adler", 0) + 1);
        // "nirmal" and "zoology" are raised by onWallpaperSet and onDownloaded, so resetting them
        // here makes them per-launch counts.
        editor.putLong("nirmal", 0);
        editor.putLong("zoology", 0);
        editor.putLong("martinez", 0);

        // Each of these keys gets its own draw in 1..drawBound.
        editor.putLong("ekaraj" + vivekanandaPlacement, new Random().nextInt( drawBound) + 1);
        editor.putLong("ekaraj" + bankPlacement , new Random().nextInt(drawBound) + 1  ) ;
        editor.putLong("ekaraj" +launchPlacement, new Random().nextInt(drawBound) + 1) ;
        editor.putLong("ekaraj" +resumePlacement, new Random().nextInt( drawBound) + 1) ;

        editor.putLong("ekaraj" +boonePlacement , new Random().nextInt(drawBound) + 1);
        editor.putLong("ekaraj" +commandedPlacement , new Random().nextInt(drawBound) + 1) ;
        editor.putLong("ekaraj" +nextScreenPlacement , new Random().nextInt(drawBound) + 1) ;
        editor.putLong("ekaraj" +edinburghPlacement , new Random().nextInt(drawBound) + 1) ;

        // "hopkins" is set back to true on every launch, and applySettings may clear it. "liaison"
        // starts false and gates the error toasts below.
        editor.putBoolean("hopkins", true);
        editor.putBoolean("liaison", false);

        editor.putString("pumps", prefs.getString("deal", empty));
        // apply updates the in-memory map at once and writes to disk in the background, so the
        // reads that follow already see these values.
        editor.apply();

        prefs = getSharedPreferences("amnesty", MODE_PRIVATE);

        // The gallery is built before any config is chosen. getView copes with this because it
        // skips its ad logic when the cached JSON is absent and parses to null.
        showGallery();

        Gson gson = new Gson();
        String json = prefs.getString("adventures", empty);
        cachedRecord = new SettingsRecord();
        cachedVersion =  0L  ;
        // A cached config exists. Its stored version ("hang") becomes cachedVersion.
        if (!json.equals(empty)) {
              // The stored JSON is trusted to match AppSettings; a malformed string makes Gson
              // throw and onCreate fails.
              cachedRecord.obituaries = gson.fromJson(json, AppSettings.class);
              cachedVersion = prefs.getLong("hang", 0);
              cachedRecord.infamous = cachedVersion;
        }

        // With no cached config, cacheDefaults stores local defaults tagged with version
        // localVersion. This lets the offline branch and the callbacks below use it.
        if (cachedVersion == 0) {
            cacheDefaults();
            cachedVersion =  localVersion ;
        }

        // Offline, the cached config is applied only when its version is at least localVersion.
        if (!isOnline()) {
            if (cachedVersion >= localVersion)
                applySettings();
        } else {
            try {
                // Firebase is used only when Play services report SUCCESS; otherwise the else
                // branch falls back to the cache like the offline case.
                if (isPlayServicesAvailable(this)) {
                        remoteVersion = null;
                        database = FirebaseDatabase.getInstance();
                              versionRef = database
                                .getReference(recordPath + prefs.getString("enhance", empty)) .child("infamous");

                    // Both listener callbacks set this to true, so it records whether the
                    // single-value read has answered.
                    remoteAnswered = false;
                                 // The node path is recordPath plus the "enhance" preference, and
                                 // only its "infamous" child, the version, is read here. This is a
                                 // single read, not a live listener.
                                 database.
                                getReference(recordPath + prefs.getString("enhance", empty))
                                .child("infamous").addListenerForSingleValueEvent(
                                new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        remoteAnswered = true;
                                        // getValue(Long.class) maps the stored number, or yields
                                        // null when the child does not exist.
                                        remoteVersion = dataSnapshot.getValue(Long.class);
                                        // A missing remote version makes publishDefaults publish
                                        // the local defaults, and the remote version is then
                                        // treated as localVersion.
                                        if (remoteVersion == null ) {
                                            publishDefaults();
                                            remoteVersion =  localVersion ;
                                        }
                                        // Equal versions mean the cache is current. A remote 999
                                        // also accepts the cache when it is at least localVersion.
                                        // Any other remote value triggers a full download.
                                        if (remoteVersion.equals(cachedVersion)) {  applySettings();
                                                }
                                        else if (remoteVersion == 999 && cachedVersion >= localVersion ) {
                                            applySettings();
                                        } else {
                                            // Example: cachedVersion 5 and remoteVersion 7 differ
                                            // and 7 is not 999, so the full record is downloaded
                                            // and then applied.
                                            downloadSettings();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {
                                        // A cancelled read is treated like being offline: the
                                        // cache is applied only if its version is at least
                                        // localVersion.
                                        remoteAnswered = true;
                                        if(prefs.getBoolean("liaison", false)){
                                            Toast.makeText(berger.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                        // Example: localVersion 3 and a cached record of version 2
                                        // skip applySettings, so no launch or resume ad is loaded.
                                        if (cachedVersion >= localVersion)
                                        applySettings();
                                    }
                                });

                } else {
                    if(prefs.getBoolean("liaison", false)){
                        Toast.makeText(this, "diff" , Toast.LENGTH_LONG).show();
                    }
                    if (cachedVersion >= localVersion)
                    applySettings();
                }
            } catch (Exception e){
                // Any exception from the Firebase setup above is reported only when "liaison" is
                // set, then handled like the offline case.
                if(prefs.getBoolean("liaison", false)){
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (cachedVersion >= localVersion)
                applySettings();
            }
        }


    }

    private void requestStoragePermission() {
        // The request code is permissionRequestCode; the result handler does not check it and
        // reads only the first grant, which is WRITE_EXTERNAL_STORAGE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }


    /**
     * Writes the same defaults as cacheDefaults, but to the remote node with version localVersion.
     * The two field lists must stay in step. The numeric keys must hold parseable longs.
     */
    private void publishDefaults() {
        defaults = new AppSettings();
        defaults.imminent = Long.parseLong(prefs.getString("thiruvalluvar",empty));
        // trust is fixed at 0 in the defaults; unlike the other numbers it is not read from
        // preferences.
        defaults.trust = 0;
        defaults.publ= Long.parseLong(prefs.getString("nasdaq",empty));
        defaults.pentax = Long.parseLong(prefs.getString("serenity",empty));
        defaults.maize =  Long.parseLong(prefs.getString("tirthankara",empty));
        defaults.taliban =  prefs.getString("soumil",empty);
        defaults.smtp =  prefs.getString("argos",empty);
        defaults.distances =  prefs.getString("leaks",empty);
        // prev starts as defaultPrev, so diagnostics are off by default unless defaultPrev equals
        // diagnosticsPrev.
        defaults.prev =  defaultPrev;



        // The eleanor strings are left empty; applySettings turns eleanor21 and eleanor22 into
        // AdConfig objects, so the defaults carry empty ad settings.
        defaults.eleanor11 = empty;
        defaults.eleanor12 = empty;

        defaults.eleanor21 = empty;
        defaults.eleanor22 = empty;

        defaults.eleanor31 = empty;
        defaults.eleanor32 = empty;

        defaults.eleanor41 = empty;
        defaults.eleanor42 = empty;


        SettingsRecord s = new SettingsRecord();
        s.infamous = localVersion;
        s.obituaries =  defaults;
        // setValue replaces the whole record at that path and completes asynchronously; the caller
        // does not wait for it.
        database
                .getReference(recordPath +  prefs.getString("enhance", empty)).setValue(s);
    }

    /**
     * Stores the defaults as JSON under "adventures", with version "hang" = localVersion. It reuses
     * the editor field, so anything pending on it is applied too.
     */
    private void cacheDefaults() {
        defaults = new AppSettings();
        // Parsing runs on the decoded bundled values; a missing key gives the empty string and
        // parseLong throws, which escapes from onCreate.
        defaults.imminent = Long.parseLong(prefs.getString("thiruvalluvar",empty));
        defaults.trust = 0;
        defaults.publ= Long.parseLong(prefs.getString("nasdaq",empty));
        defaults.pentax = Long.parseLong(prefs.getString("serenity",empty));
        defaults.maize =  Long.parseLong(prefs.getString("tirthankara",empty));
        defaults.taliban =  prefs.getString("soumil",empty);
        defaults.smtp =  prefs.getString("argos",empty);
        defaults.distances =  prefs.getString("leaks",empty);
        defaults.prev =  defaultPrev;


        defaults.eleanor11 =empty;
        defaults.eleanor12 =empty;

        defaults.eleanor21 =empty;
        defaults.eleanor22 =empty;

        defaults.eleanor31 =empty;
        defaults.eleanor32 =empty;

        defaults.eleanor41 =empty;
        defaults.eleanor42 =empty;

        Gson gson = new Gson();
        String json = gson.toJson(defaults);

        // The version is written before the JSON under the same apply, so "hang" and "adventures"
        // land together.
        editor.putLong("hang", localVersion);
        editor.putString("adventures", json);
        editor.apply();

        // Re-fetching keeps prefs on the same file; the values were already visible after apply.
        prefs = getSharedPreferences("amnesty", MODE_PRIVATE);

    }


    /**
     * Downloads the whole remote record and caches its config and version before applySettings
     * reads them. A null snapshot leaves the cache untouched, and applySettings is not called.
     */
    private void downloadSettings() {
        database.
                getReference(recordPath + prefs.getString("enhance", empty))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                // The snapshot of the whole node is mapped onto
                                                // SettingsRecord, infamous as the version and
                                                // obituaries as the config.
                                                remoteRecord = dataSnapshot.getValue(SettingsRecord.class);
                                                if (remoteRecord != null) {
                                                    // A fresh editor is used here, because the listener
                                                    // runs later than onCreate's own edits.
                                                    editor = prefs.edit();
                                                    Gson gson = new Gson();
                                                    String json = gson.toJson(remoteRecord.obituaries);
                                                    editor.putString("adventures", json);
                                                    // The stored version becomes "hang", the value
                                                    // onCreate reads as cachedVersion on the next
                                                    // launch.
                                                    editor.putLong("hang", remoteRecord.infamous);
                                                    editor.apply();
                                                    prefs = getSharedPreferences("amnesty", MODE_PRIVATE);
                                                    applySettings();
                                                }
                                            }

                                            @Override
                                            public void onCancelled(DatabaseError databaseError) {
                                                // Unlike the other error toasts this one is not
                                                // gated by "liaison", and the cache is not applied
                                                // on this path.
                                                Toast.makeText(berger.this, "goldstein" , Toast.LENGTH_LONG).show();
                                            }
                                        }
                );
    }

    private void applySettings() {
        // Reads the config most recently stored by cacheDefaults or downloadSettings.
        String json = prefs.getString("adventures", empty);
        Gson gson = new Gson();
        settings = gson.fromJson(json, AppSettings.class);
        // "hopkins" stays true only when the draw is at most imminent. Example: drawBound 100 and
        // imminent 30 keep it on about 30% of launches.
        if (launchDraw > settings.imminent) {
            editor.putBoolean("hopkins", false);
            editor.apply();
            prefs = getSharedPreferences("amnesty", MODE_PRIVATE);
        }
        // A prev value equal to diagnosticsPrev turns on the diagnostic toasts and skips both
        // configured actions.
        if (settings.prev.equals(diagnosticsPrev)) {
            editor.putBoolean("liaison", true);
            editor.apply();
            prefs = getSharedPreferences("amnesty", MODE_PRIVATE);
        } else {
            // A null string becomes empty before AdConfig parses it.
            if (settings.eleanor21 == null) settings.eleanor21 = "";
            AdConfig adConfig = new AdConfig(settings.eleanor21);
                // All five conditions must hold. The two counts must be under their limits,
                // "hurry" must be 0 or less, "hopkins" must be set, and shouldShowAd must pass.
                if (AdManager.getShowCount(this, launchPlacement) < adConfig.maxShows
                        && AdManager.getClickCount(this, launchPlacement) < adConfig.maxClicks &&
                            prefs.getLong("hurry", 0) < 1
                        && prefs.getBoolean("hopkins", false)
                        &&  AdManager.shouldShowAd(this, launchPlacement, adConfig.startAfterCount, adConfig.adInterval, adConfig.maxCount) ){
                    // The ad type is set globally on AdManager before each load, so the launch
                    // load uses the launch config's type.
                    AdManager.setAdType(adConfig.adType);
                    // loadAdA gets the launch placement and its wait time; the gate above uses
                    // that same placement for its counts.
                    AdManager.loadAdA(adConfig.adUnitId, this, adConfig.secondsToWait, launchPlacement);
                }


            // The resume config is read from eleanor22, the same field showGalleryAd and onResume
            // use.
            if (settings.eleanor22 == null) settings.eleanor22 = "";
            adConfig = new AdConfig(settings.eleanor22);

            // Same gate as above, but without the shouldShowAd check.
            if (AdManager.getShowCount(this,   resumePlacement) < adConfig.maxShows
                    && AdManager.getClickCount(this,   resumePlacement) < adConfig.maxClicks &&
                    prefs.getLong("hurry", 0) < 1
                    && prefs.getBoolean("hopkins", false)
                    )
            {

                AdManager.setAdType(adConfig.adType);
                // This only loads the resume ad; showGalleryAd calls tryShow later when the ad is
                // ready.
                AdManager.loadAdB(adConfig.adUnitId, this, resumePlacement);
            }



        }
    }




    private boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no active network, which the null check maps to
        // false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public boolean hasStoragePermission() {
        // Only the write permission is checked; the read permission requested alongside it is not
        // consulted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){
            return true;}
        else{
            return false;}
    }

    /**
     * Static setters let PreviewLoader update the activity's private fields.
     */
    static void setPreviewBitmap(berger picturePagerActivity, Bitmap bmp){
        picturePagerActivity.previewBitmap = bmp;
    }

    static void setLoader(berger picturePagerActivity, PreviewLoader loader){
        picturePagerActivity.loader = loader;
    }

    private void setAsWallpaper(int position) {
        // The raw stream is opened from wallpaperIds by gallery position and closed by
        // try-with-resources.
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position))) {
                setWallpaper(wallpaper);
                // RESULT_OK and onWallpaperSet follow only when setWallpaper did not throw.
                setResult(RESULT_OK);
                onWallpaperSet();
        }catch (IOException e) {
            // On failure only a log entry is written; no counter changes and no activity starts.
            Log.e("thangasami",e.getMessage());
        }
    }


    /**
     * Same gate as the resume ad in applySettings, plus shouldShowAd and isAdReady.
     */
    private void showGalleryAd(){



            // The cached config is parsed again on each call, so a config stored after onCreate
            // takes effect here.
            String json = prefs.getString("adventures", empty);
            Gson gson = new Gson();
            settings = gson.fromJson(json, AppSettings.class);

            if (settings.eleanor22 == null) settings.eleanor22 = "";
            AdConfig adConfig = new AdConfig(settings.eleanor22);
            if (AdManager.getShowCount(this,   resumePlacement) < adConfig.maxShows
                    && AdManager.getClickCount(this,   resumePlacement) < adConfig.maxClicks && prefs.getLong("hurry", 0) < 1
                    && prefs.getBoolean("hopkins", false)
                    &&  AdManager.shouldShowAd(this, resumePlacement, adConfig.startAfterCount, adConfig.adInterval, adConfig.maxCount)
                    && AdManager.isAdReady(this)
                )
                AdManager.tryShow(this, adConfig.secondsToWait,  resumePlacement);
        }


    /**
     * Names are resolved as resources of type resourceType. Names that don't resolve (id 0) are
     * dropped, so each list can be shorter than its array.
     */
    private void addResourceIds(Resources res, String pkg, int imageNames_ref, int otherNames_ref) {
        // Both arrays are resolved against the same package and resource type.
        String[] imageNames = res.getStringArray(imageNames_ref);
        for (String imageName : imageNames) {
            int id = res.getIdentifier(imageName, resourceType, pkg);
            if (id != 0) {
                wallpaperIds.add(id);
            }
        }

        String[] otherNames = res.getStringArray(otherNames_ref);
        for (String otherName : otherNames) {
            int id = res.getIdentifier(otherName, resourceType, pkg);
            if (id != 0) {
                thumbnailIds.add(id);
            }
        }

    }


    private void loadWallpaperIds() {
        // 24 is only an initial capacity; the lists grow with the arrays.
        thumbnailIds = new ArrayList<>(24);
        wallpaperIds = new ArrayList<>(24);
        // saveToDownloads indexes R.array.https by gallery position, while the gallery uses the
        // filtered lists. Positions match only when every name resolves.
        addResourceIds(getResources(), getApplication().getPackageName(), R.array.https, R.array.editorial);
    }

    public void onWallpaperSet() {
        editor = prefs.edit();
        // "compound" gets the "hyperlink" value; onDownloaded writes a built name to the same key
        // before starting the same activity.
        editor.putString("compound", prefs.getString("hyperlink", empty));

        editor.putLong("nirmal", prefs.getLong("nirmal", 0) + 1);
        // "magnets" is not reset in onCreate, so unlike "nirmal" it keeps a total across launches.
        editor.putLong("magnets", prefs.getLong("magnets", 0) + 1);

        editor.apply();
        prefs = getSharedPreferences("amnesty", MODE_PRIVATE);
        // Each successful set leads to the trainees screen.
        startActivity(new Intent(this, trainees.class));
    }

    /**
     * savedName is set by saveToDownloads, so saveToDownloads must run before this on every path.
     */
    public void onDownloaded() {

        editor = prefs.edit();
        // Built from the same parts as saveToDownloads' path, but with "secondly" before "lieu"
        // instead of the Downloads directory.
        editor.putString("compound",
                prefs.getString("secondly", empty) + prefs.getString("lieu", empty)
                        + namePrefix +  savedName + nameSuffix + nameEnd
        );
        editor.putLong("zoology", prefs.getLong("zoology", 0) + 1);
        // "zoology" is reset on each launch while "ecological" is not, as with the wallpaper
        // counters.
        editor.putLong("ecological", prefs.getLong("ecological", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("amnesty", MODE_PRIVATE);
        startActivity(new Intent(this, trainees.class));
    }

    @Override
    public void onClick(View arg0) {
        // Dispatch is by view id; these three ids are the listeners registered in showGallery.
        switch (arg0.getId()) {
            case R.id.sing:
                // The position comes from the gallery's current selection, not from the clicked
                // view.
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.tasmania:

                // From API 23 the storage permission is requested at runtime. pendingAction records
                // which action onRequestPermissionsResult should resume.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if (hasStoragePermission()) {

                    // onDownloaded runs only when saveToDownloads returns true, so a failed copy
                    // leaves counters and navigation untouched.
                    if (saveToDownloads(gallery.getSelectedItemPosition()))
onDownloaded();
                } else {

                    pendingAction = 1;
                    requestStoragePermission();}}
                else {
                    // Below API 23 the permission is granted at install, so the save runs
                    // directly.
                    if (saveToDownloads(gallery.getSelectedItemPosition()))
                    onDownloaded();
                }



                break;

            case R.id.scattered:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    share(gallery.getSelectedItemPosition());
                } else {
                    // Share waits on the same permission request; pendingAction 2 makes the result
                    // handler call share.
                    pendingAction = 2;
                    requestStoragePermission();
                }}
                else {
                    share(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    private void share(int position) {
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position))) {
            // The wallpaper is decoded to a Bitmap so it can be written as PNG, unlike
            // saveToDownloads which copies raw bytes.
            Bitmap bitmap = BitmapFactory.decodeStream(wallpaper);
            File file = new File(getCacheDir(), shareFolder);
            file.mkdirs();
            // The file is written at a string-joined path. The share Uri below points at
            // shareFolder/imageType+nameSuffix+shareNameEnd, so the two match only when
            // pathSeparator is a path separator.
            FileOutputStream fOut  = new FileOutputStream(file +  pathSeparator + imageType + nameSuffix+shareNameEnd );
            // drawBound is passed as the quality hint; Bitmap.compress ignores quality for
            // lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, drawBound, fOut);
            fOut.close();
        } catch (IOException e) {
            // A failed write returns before any Uri is built, so no chooser appears.
            e.printStackTrace();
            return;
        }
        File file = new File(getCacheDir(), shareFolder);
        // The authority string must match the FileProvider declared for the app, and the file must
        // lie under a path it exposes, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(this, "com.galretix.wallpaper.hdwallpaper", new File(file, imageType+nameSuffix+shareNameEnd));
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);


            // The read grant lets the app chosen in the chooser open the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type is asked from the content resolver for the provider Uri.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // chooserTitle comes from the bundled settings read in onCreate.
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }

    }

    @Override
    protected void onDestroy() {
        // Ads are torn down before super.onDestroy.
        AdManager.destroyAds(this);

        super.onDestroy();
        // A running preview task is cancelled so it does not touch views of a destroyed activity.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel(true);
            loader = null;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // A decode still running for an earlier selection is stopped, so fast scrolling does not
        // queue stale previews.
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancelDecode();
        }

        // When previewOff is true no preview is loaded.
        if (!previewOff) {
            // The returned task is kept so the next selection or onDestroy can cancel it.
            loader = (PreviewLoader) new PreviewLoader(this).execute(position);
        }
    }

    class PreviewLoader extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * The options object is kept so cancelDecode can call requestCancelDecode on the decode
         * that uses it.
         */
        BitmapFactory.Options options;
        berger activity;

        PreviewLoader(berger activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // Full-colour ARGB_8888 without dithering keeps the preview at full quality, at four
            // bytes per pixel.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode asks a running decode to stop early, and cancel(true) marks the
            // task cancelled and interrupts its thread.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled()) {
                return null;
            }
            try {
                // Full images come from wallpaperIds, while the gallery shows thumbnailIds. The
                // same position must mean the same wallpaper in both lists.
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                // Not enough memory to load bitmap in this task
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap value) {
            // Null means the task was cancelled, the decode failed, or memory ran out; the preview
            // stays as it was.
            if (value == null) {
                return;
            }
            // release resources if this task is cancelled
            if (this.isCancelled() || (options.mCancel)) {
                // Recycling frees a bitmap that is never shown.
                value.recycle();
                return;
            }
            // The previous preview is recycled before the new one replaces it; both steps run on
            // the UI thread with no draw between them.
            if (activity.previewBitmap != null) {
                activity.previewBitmap.recycle();
            }

            ImageView mImage = activity.preview;
            mImage.setImageBitmap(value);
            berger.setPreviewBitmap(activity, value);
            Drawable wallpaperDrawable = mImage.getDrawable();
            // Filtering and dithering smooth the full image scaled into the preview view.
            wallpaperDrawable.setFilterBitmap(true);
            wallpaperDrawable.setDither(true);
            mImage.postInvalidate();
            // Clearing the loader marks that no decode is in flight.
            berger.setLoader(activity, null);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching reads values that other activities may have written while this one was
        // paused.
        prefs = getSharedPreferences("amnesty", MODE_PRIVATE);

         // The first onResume follows onCreate, so resumeCount 1 means the first showing.
         resumeCount++;

         if (prefs.getString("hussein", empty).equals(fixesMarker)) {
        }


        // Only returns to this screen, from resumeCount 2 on, reach the resume ad logic.
        if (resumeCount > 1) {
            boolean condition = false;
            if (resumeCount == 2) {
                if (!prefs.getString("hussein", empty).equals(monarchMarker)) {
                }
                condition = true;
            }
            // Every value above 1 sets condition, so a return always reaches the ad gate below.
            if (resumeCount > 2) condition = true;


            if (condition) {
                if (settings.eleanor22 == null) settings.eleanor22 = "";
                AdConfig adConfig = new AdConfig(settings.eleanor22);

                // Same count, "hurry" and "hopkins" gate as the resume ad in applySettings.
                if (AdManager.getShowCount(this, resumePlacement) < adConfig.maxShows
                        && AdManager.getClickCount(this, resumePlacement) < adConfig.maxClicks && prefs.getLong("hurry", 0) < 1
                        && prefs.getBoolean("hopkins", false)) {
                    if (AdManager.isAdReady(this)) {
                        // When isAdReady passes, loadAdB is skipped if AdManager.placementB
                        // already equals resumePlacement. Otherwise destroyAds runs first.
                        if (!AdManager.placementB.equals(resumePlacement)) {
                            AdManager.destroyAds(this);
                            AdManager.setAdType(adConfig.adType);
                            AdManager.loadAdB(adConfig.adUnitId, this, resumePlacement);
                        }
                    } else {
                        // With no ad ready, the resume ad is loaded so showGalleryAd can show it
                        // later.
                        AdManager.setAdType(adConfig.adType);
                        AdManager.loadAdB(adConfig.adUnitId, this, resumePlacement);
                    }
                }
            }
            if (!condition) finish();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The wait screen's result goes to AdManager, as in trainees.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first result, WRITE_EXTERNAL_STORAGE, is checked; a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                // Same save-then-record step as the click path, resumed after the grant.
                if (saveToDownloads(gallery.getSelectedItemPosition()))
                onDownloaded();
            }

            if (pendingAction == 2) {
                share(gallery.getSelectedItemPosition());
            }
        }
    }


    public static boolean makeDirs(String dir_path){
        // Returns true when the directory already exists or mkdirs creates it; false only when it
        // is absent and creation fails.
        boolean ret = true;

        File dir = new File(dir_path);
        if(!dir.exists() && !dir.mkdirs()){

            Log.e("york :: ", "blush");
            ret = false;
        }
        return ret;
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        int result = googleAvailability.isGooglePlayServicesAvailable(context);
        // Any code other than SUCCESS, such as missing or out-of-date services, counts as
        // unavailable.
        if (result == ConnectionResult.SUCCESS)
            return true;
        else {
            return false;}
    }


    private class ImageAdapter extends BaseAdapter {

        /**
         * The adapter reads the activity's lists and preferences directly.
         */
        berger activity;
        private LayoutInflater inflater;

        ImageAdapter(berger activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            // Gallery length is the number of thumbnail names that resolved.
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            // Items are identified only by position; there is no separate data object.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }



        public View getView(int position, View convertView, ViewGroup parent) {
            // viewCount counts getView calls. The first action fires once viewCount − 5 exceeds
            // publ, and later actions fire once viewCount exceeds pentax. Example: publ 10 fires on
            // the 16th call. With pentax 20, it then fires on every 21st call.
            viewCount++;


            // The config is parsed again on each getView call, so it follows whatever onCreate or
            // downloadSettings stored last.
            String json = prefs.getString("adventures", empty);
            Gson gson = new Gson();
            settings = gson.fromJson(json, AppSettings.class);
            // Gson returns null for an empty string, which happens before any config is cached,
            // and then the ad counting is skipped.
            if (settings != null) {
                if (galleryAdCount == 0) {
                    if ((viewCount - 5) > settings.publ)
                    {
                        showGalleryAd();
                        // Resetting viewCount starts a new gap, and galleryAdCount above 0 moves
                        // later checks to pentax.
                        viewCount = 0;galleryAdCount++;
                    }
                } else {
                    if (viewCount > settings.pentax)
                    {
                        showGalleryAd();
                        viewCount = 0;galleryAdCount++;
                    }
                }
            }
            ImageView imageView;

            // Reuses the recycled view when the gallery offers one, otherwise inflates a new
            // ImageView.
            if (convertView == null) {
                imageView = (ImageView) inflater.inflate(R.layout.geology , parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            // Thumbnails come from thumbnailIds, whose size is the gallery count.
            int thumbnailId = activity.thumbnailIds.get(position);

            imageView.setImageResource(thumbnailId);

            Drawable wallpaperDrawable = imageView.getDrawable();
            // getDrawable is null when the resource could not be loaded into the view.
            if (wallpaperDrawable != null) {
                wallpaperDrawable.setDither(true);
            } else {
                Log.e("draper", String.format(
                        "pursued",
                        thumbnailId, position));
            }

            return imageView;
        }
    }



    // Reads the encoded config resource, decodes it and stores its key/value pairs in the preferences.
    private String loadBundledSettings() {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            // The raw resource holds hex text that xorDecode turns into quoted key/value lines.
            inputStream = getResources().openRawResource(R.raw.lang);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // The char buffer is sized by available(), a byte count, and filled by one read; for
            // one-byte characters such as hex digits that is one char per byte.
            int size = inputStream.available();
            char[] buffer = new char[size];
            reader.read(buffer);
            reader.close();
            String text = new String(buffer);
            // The key passed to xorDecode is itself a hex string produced by xorEncode, so the key
            // chars are hex digits.
            text = xorDecode(text, xorEncode("com.galretix.wallpaper.hdwallpapergoogle",
                    "repapllawdh.repapllaw.repapllawracyruxul.moc"
            ));

            editor = prefs.edit();
            // Each line is one entry. Example: a line "k": "v" splits on quotes into empty, k,
            // colon, v, so row[1] is the key and row[3] the value.
            String[] parts = text.split("\n");
            for (String part : parts) {
                String[] row = part.split("\"");
                // Lines with fewer than two quoted strings are skipped.
                if (row.length > 3) {
                    editor.putString(row[1], row[3]);
                }
            }
            // Every entry is written to "amnesty", overwriting values of the same keys from
            // earlier launches.
            editor.apply();
            prefs = getSharedPreferences("amnesty", MODE_PRIVATE);
                } catch (IOException e) {
                    // On a read error nothing new is stored, and onCreate then reads whatever the
                    // preferences already hold.
                    Log.e("ContentValues", e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            Log.e("ContentValues", e.getMessage());
                        }

                    }

                }
        // The return value is always the empty string, and onCreate ignores it.
        return  "";

            }




    private void showGallery() {

        // viewCount restarts so the first gallery ad waits for the full publ gap.
        viewCount = 0;

                    setContentView(R.layout.inmate);
                    // Ids must be loaded before the adapter is created, because getCount reads
                    // thumbnailIds.
                    loadWallpaperIds();
            setContentView(R.layout.inmate);
            (gallery = findViewById(R.id.signage))
                    .setAdapter(new ImageAdapter(this));
            gallery.setOnItemSelectedListener(this);
            // With fling callbacks off, selection fires once the gallery settles, so fewer
            // previews are decoded while scrolling.
            gallery.setCallbackDuringFling(false);
            findViewById(R.id.sing).setOnClickListener(this);
            findViewById(R.id.tasmania).setOnClickListener(this);
            findViewById(R.id.scattered).setOnClickListener(this);
            // PreviewLoader draws into this view.
            preview = findViewById(R.id.contest);

        }
    private static String xorDecode(String src, String keyword) {
        StringBuilder stringBuilder = new StringBuilder();
        int k = 0;
        // The key is doubled until it has at least one char per output char, which is
        // src.length()/2.
        while (keyword.length() < src.length() / 2) {
            keyword += keyword;
        }

        // src must be of even length and all hex digits, or substring or parseInt throws. Example:
        // pair "0a" is 10, and with key char 'c' (99) it gives 99 ^ 10 = 105, 'i'.
        for (int i = 0; i < src.length(); i = i + 2) {
            int encrypted = Integer.parseInt(src.substring(i, i + 2), 16);
            stringBuilder.append(Character.toString((char) (keyword.charAt(k) ^ encrypted)));
            k++;
        }

        return stringBuilder.toString();
    }
    private static String xorEncode(String src, String keyword) {
        String hex = "";
        // The key is doubled until it is at least as long as src, one key char per input char.
        while (keyword.length() < src.length()) {
            keyword += keyword;
        }

        for (int i = 0; i < src.length(); i++) {
            // Example: 'a' (97) XOR 'b' (98) is 3, giving "3", padded below to "03".
            String res = Integer.toHexString(Integer.valueOf(src.charAt(i)) ^ Integer.valueOf(keyword.charAt(i)));
            // Padding keeps two hex digits per char, which xorDecode needs; an XOR result above
            // 0xff would give more than two digits and break that pairing.
            if (res.length() < 2) {
                res = "0" + res;
            }
            if(i == 0) hex = res;
            else hex = hex + res;
        }
        return hex;
    }

    /**
     * savedName is kept for onDownloaded to build the saved name. The copy is the raw resource
     * bytes, and bitmap is not written out. Returns false when the copy fails, so no save is
     * recorded.
     */
    private boolean saveToDownloads(final int position) {

        // The decoded bitmap is not used later; the saved bytes come from the raw stream opened
        // below.
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));
        // The name comes from R.array.https at the gallery position, so it matches wallpaperIds
        // only when every name resolved.
        savedName = getResources().getStringArray(R.array.https)[position];
        // Example: Downloads path, pathSeparator, then the "lieu" value, namePrefix, savedName,
        // nameSuffix, nameEnd, in that order.
        String path =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                ).getAbsolutePath() + pathSeparator
                        + prefs.getString("lieu", empty)+ namePrefix+savedName + nameSuffix + nameEnd;

        File file = new File(
                path
        );
        // The resource is looked up again by name, not taken from wallpaperIds, so the saved file
        // follows savedName.
        InputStream ins = getResources()
                                .openRawResource(
                                        getResources().getIdentifier(savedName,
                                                resourceType, getPackageName()));

                        try {
                            copyToFile(ins, file);
                            // The file is registered in MediaStore only after a successful copy.
                            addToMediaStore(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }




        return true;
    }
    /**
     * Replaces an existing file with the same name. Both streams are closed, also when the copy
     * fails.
     */
    public void copyToFile(InputStream ins, File file) throws IOException {
        int count;

        FileOutputStream out = null;
        try {
            // Parent directories are created first; createNewFile then does nothing if the file
            // exists, and FileOutputStream truncates it.
            file.getParentFile().mkdirs();
            file.createNewFile();
            out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            // Copies in 1 KB chunks until read returns end of stream.
            while ((count = ins.read(buf)) > 0) {
                out.write(buf, 0, count);
            }
        } finally {
            ins.close();
            if (out != null) out.close();
        }
    }
    private void addToMediaStore(File file) {
        ContentValues image = new ContentValues();
        // The column name is built by joining namePrefix and dataColumnEnd, and it gets the file's
        // absolute path.
        image.put(namePrefix+dataColumnEnd, file.getAbsolutePath());
        // The MIME type is imageType followed by a wildcard subtype.
        image.put(mimeTypeColumn, imageType+"/*");
        image.put(dateAddedColumn, System.currentTimeMillis());
        // The Uri returned by insert is not kept; a failed insert is not reported.
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

}
