/*
 * Shows a screen of eight tiles whose labels come from the "amnesty" SharedPreferences, and opens
 * a stored app name when a tile is tapped. onCreate loads the URI prefixes and store package into
 * fields, copies "ceremonies" into "hussein", and wires each tile to openApp. It then parses the
 * "adventures" JSON into AppSettings, builds an AdConfig from it, and loads an ad through
 * AdManager only when the stored counters and flags allow it. openApp reads fields that onCreate
 * sets, so it depends on onCreate having run. Activity results are passed straight to AdManager.
 */
package com.galretix.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight tiles. Each shows labels from the "amnesty" preferences and opens a stored name
 * through openApp().
 */
public class trainees extends Activity {
    /**
     * Assigned in onCreate and read again by every tile listener at click time.
     */
    SharedPreferences  prefs;
    SharedPreferences.Editor  editor;

    /**
     * storePrefix, webPrefix and storePackage feed openApp, and placement keys the AdManager show
     * and click counters. openApp's parameter named appname hides the appname field inside that
     * method.
     */
    String pkgname,placement,appname,storePrefix,webPrefix,husbandsValue,storePackage,earningValue,bovineValue,emptyString;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result goes to AdManager.handleActivityResult unchanged, with nothing handled here.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and the
        // setText calls throw.
        setContentView(R.layout.aura);

        Button exitbtn = findViewById(R.id.roshan);

        exitbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                exits(v);
            }
        });

        // This must run before any tile can be tapped, because the listeners read prefs when
        // clicked.
        prefs= getSharedPreferences("amnesty", Context.MODE_PRIVATE);

        emptyString = "";
        // Every read here falls back to "" when the key is missing.
        pkgname = prefs.getString("ceremonies", emptyString);
        placement = prefs.getString("empires", "");
        storePrefix = prefs.getString("occupancy", "");
        webPrefix = prefs.getString("britannica", "");
        appname=prefs.getString("bloody","");
        husbandsValue=prefs.getString("husbands","");

        storePackage=prefs.getString("dane","");
        earningValue=prefs.getString("earning","");
        bovineValue=prefs.getString("bovine","");

        // This opens a second editor on the same "amnesty" file. apply() writes asynchronously, so
        // "hussein" holds the current "ceremonies" value, or "" if that key is missing.
        SharedPreferences.Editor prefsEditor = getSharedPreferences("amnesty", MODE_PRIVATE).edit();
        prefsEditor.putString("hussein", pkgname);
        prefsEditor.apply();

        TextView title= findViewById(R.id.chang);
        // Each tile follows the same pattern: a title from its own key, and an open label that
        // always uses the shared "partial" key.
        title.setText(prefs.getString("right",emptyString));
        TextView subtitle= findViewById(R.id.gameplay);
        subtitle.setText(prefs.getString("cancelled",emptyString));
        ImageView tile = findViewById(R.id.framework);
        TextView openLabel=	findViewById(R.id.inquire);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The name is read from prefs on each click, so a value changed after onCreate is
                // still used.
                openApp(trainees.this, prefs.getString("equal",emptyString));
            }
        });

        // title, tile and openLabel are reused for every tile. The listeners capture only
        // trainees.this and the prefs field, so reassigning these variables does not change
        // earlier tiles.
        title= findViewById(R.id.arin);
        title.setText(prefs.getString("mutually",emptyString));
        tile = findViewById(R.id.wiring);
        openLabel=	findViewById(R.id.timed);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openApp(trainees.this, prefs.getString("sandy",emptyString));
            }
        });

        title= findViewById(R.id.muse);
        title.setText(prefs.getString("sicily",emptyString));
        tile = findViewById(R.id.manga);
        openLabel=	findViewById(R.id.sameen);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openApp(trainees.this, prefs.getString("raleigh",emptyString));
            }
        });

        title= findViewById(R.id.specialty);
        title.setText(prefs.getString("anchor",emptyString));
        tile = findViewById(R.id.bailey);
        openLabel=	findViewById(R.id.pamela);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openApp(trainees.this, prefs.getString("peterson",emptyString));
            }
        });

        title= findViewById(R.id.bearings);
        title.setText(prefs.getString("drug",emptyString));
        tile = findViewById(R.id.garrett);
        openLabel=	findViewById(R.id.debashis);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openApp(trainees.this, prefs.getString("students",emptyString));
            }
        });

        title= findViewById(R.id.foundation);
        title.setText(prefs.getString("libraries",emptyString));
        tile = findViewById(R.id.clients);
        openLabel=	findViewById(R.id.behavioral);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openApp(trainees.this, prefs.getString("asgar",emptyString));
            }
        });

        title= findViewById(R.id.surfer);
        title.setText(prefs.getString("renewed",emptyString));
        tile = findViewById(R.id.janeiro);
        openLabel=	findViewById(R.id.proposes);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openApp(trainees.this, prefs.getString("zurich",emptyString));
            }
        });

        title= findViewById(R.id.broncos);
        title.setText(prefs.getString("vrajesh",emptyString));
        tile = findViewById(R.id.abhilash);
        openLabel=	findViewById(R.id.emerald);openLabel.setText(prefs.getString("partial",emptyString));
        tile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openApp(trainees.this, prefs.getString("councils",emptyString));
            }
        });

        RelativeLayout mainLL =  findViewById(R.id.mainLL);
        // The background color is set here in code, after the layout is inflated.
        mainLL.setBackgroundColor(Color.BLACK);

        Gson gson=new Gson();
        String json=prefs.getString("adventures","");
        // Requires "adventures" to hold a JSON AppSettings object; settings is used without a null
        // check. Only a null eleanor41 is defaulted, to "".
        AppSettings settings= gson.fromJson(json, AppSettings.class);

        if(settings.eleanor41==null)
        {
            settings.eleanor41 = "";
        }

        // AdManager is initialized before the counters and shouldShowAd below are queried.
        AdManager.initialize(this);
        AdConfig adConfig  = new AdConfig(settings.eleanor41);

        // All five checks must pass. && short-circuits, so shouldShowAd is only called once the first
        // four hold. A missing "hurry" reads 0 and passes. A missing "hopkins" reads false and
        // blocks.
        if ((AdManager.getShowCount(this, placement) < adConfig.maxShows)
                && (AdManager.getClickCount(this, placement) < adConfig.maxClicks)
                && (prefs.getLong("hurry",0) < 1) && prefs.getBoolean("hopkins", false)
                && AdManager.shouldShowAd(this, placement, adConfig.startAfterCount,
                adConfig.adInterval, adConfig.maxCount))
        {
             // The ad type is set before loadAdA so that the load uses it.
             AdManager.setAdType(adConfig.adType);
             AdManager.loadAdA(adConfig.adUnitId, this, adConfig.secondsToWait, placement);
        }



    }

    // Opens storePrefix+appname in the app named by storePackage if it can handle it,
    // otherwise opens webPrefix+appname with any handler.
    public void openApp(Context ctx, String appname)
    {
        // The URI is plain string concatenation: a storePrefix of "a/" and a name of "b" give
        // "a/b".
        Uri uri = Uri.parse(storePrefix+appname);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = ctx.getPackageManager();
        boolean found=false;
        // With flags 0 this returns every activity that matches the intent. An empty list skips
        // the loop and goes straight to the web fallback.
        List<ResolveInfo> otherApps = pm.queryIntentActivities(goToMarket, 0);
        for (ResolveInfo otherApp: otherApps) {
            // The first handler from storePackage wins. A package name is never empty, so an
            // empty storePackage always falls through to the second URI.
            if (otherApp.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(otherAppActivity.applicationInfo.packageName,otherAppActivity.name);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when ctx is not an
                // Activity.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                // Setting the component makes the intent explicit, so only the matched activity in
                // storePackage receives it.
                goToMarket.setComponent(componentName);
                ctx.startActivity(goToMarket);
                found=true;
                // Stopping here makes sure at most one activity is started from the store URI.
                break;
            }
        }

        if(!found)
        {
            // The fallback has no flags or component, so the system picks a handler for the web
            // URI. If no app can handle it, startActivity throws ActivityNotFoundException, and
            // nothing here catches it.
            goToMarket = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(webPrefix+appname));
            ctx.startActivity(goToMarket);
        }

    }
    /**
     * onPause and onResume only call through to the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Called by the exit button listener in onCreate. finish() closes this activity and returns to
     * the previous screen in the task.
     */
    public void  exits(View view) {
        finish();
    }
}
