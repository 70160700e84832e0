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
 * through everyone().
 */
public class trainees extends Activity {
    SharedPreferences  prefs;
    SharedPreferences.Editor  editor;

    String pkgname,extras,appname,storePrefix,britannicaPrefix,husbandsValue,storepackagename,earningValue,bovineValue,emptyString;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result goes to AdManager.handleActivityResult unchanged, with nothing handled here.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aura);

        Button exitbtn = findViewById(R.id.roshan);

        exitbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                exits(v);
            }
        });

        prefs= getSharedPreferences("amnesty", Context.MODE_PRIVATE);

        emptyString = "";
        pkgname = prefs.getString("ceremonies", emptyString);
        extras = prefs.getString("empires", "");
        storePrefix = prefs.getString("occupancy", "");
        britannicaPrefix = prefs.getString("britannica", "");
        appname=prefs.getString("bloody","");
        husbandsValue=prefs.getString("husbands","");

        storepackagename=prefs.getString("dane","");
        earningValue=prefs.getString("earning","");
        bovineValue=prefs.getString("bovine","");

        // Copies "ceremonies" into "hussein" on every creation. An absent key stores "".
        SharedPreferences.Editor prefsEditor = getSharedPreferences("amnesty", MODE_PRIVATE).edit();
        prefsEditor.putString("hussein", pkgname);
        prefsEditor.apply();

        TextView apps1= findViewById(R.id.chang);
        apps1.setText(prefs.getString("right",emptyString));
        TextView cats1= findViewById(R.id.gameplay);
        cats1.setText(prefs.getString("cancelled",emptyString));
        ImageView img1 = findViewById(R.id.framework);
        // All eight tiles show the same "partial" text; only their titles and targets differ.
        TextView open1=	findViewById(R.id.inquire);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The target is read when the tile is clicked, not at creation, so a later change
                // to "equal" takes effect.
                everyone(trainees.this, prefs.getString("equal",emptyString));
            }
        });

        apps1= findViewById(R.id.arin);
        apps1.setText(prefs.getString("mutually",emptyString));
        img1 = findViewById(R.id.wiring);
        open1=	findViewById(R.id.timed);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                everyone(trainees.this, prefs.getString("sandy",emptyString));
            }
        });

        apps1= findViewById(R.id.muse);
        apps1.setText(prefs.getString("sicily",emptyString));
        img1 = findViewById(R.id.manga);
        open1=	findViewById(R.id.sameen);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                everyone(trainees.this, prefs.getString("raleigh",emptyString));
            }
        });

        apps1= findViewById(R.id.specialty);
        apps1.setText(prefs.getString("anchor",emptyString));
        img1 = findViewById(R.id.bailey);
        open1=	findViewById(R.id.pamela);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                everyone(trainees.this, prefs.getString("peterson",emptyString));
            }
        });

        apps1= findViewById(R.id.bearings);
        apps1.setText(prefs.getString("drug",emptyString));
        img1 = findViewById(R.id.garrett);
        open1=	findViewById(R.id.debashis);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                everyone(trainees.this, prefs.getString("students",emptyString));
            }
        });

        apps1= findViewById(R.id.foundation);
        apps1.setText(prefs.getString("libraries",emptyString));
        img1 = findViewById(R.id.clients);
        open1=	findViewById(R.id.behavioral);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                everyone(trainees.this, prefs.getString("asgar",emptyString));
            }
        });

        apps1= findViewById(R.id.surfer);
        apps1.setText(prefs.getString("renewed",emptyString));
        img1 = findViewById(R.id.janeiro);
        open1=	findViewById(R.id.proposes);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                everyone(trainees.this, prefs.getString("zurich",emptyString));
            }
        });

        apps1= findViewById(R.id.broncos);
        apps1.setText(prefs.getString("vrajesh",emptyString));
        img1 = findViewById(R.id.abhilash);
        open1=	findViewById(R.id.emerald);open1.setText(prefs.getString("partial",emptyString));
        img1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                everyone(trainees.this, prefs.getString("councils",emptyString));
            }
        });

        RelativeLayout mainLL =  findViewById(R.id.mainLL);
        // Opaque black. 000 is an octal literal and equals 0.
        mainLL.setBackgroundColor(Color.rgb(000, 000, 000));

        Gson g=new Gson();
        String obj=prefs.getString("adventures","");
        // Requires "adventures" to hold a JSON AppSettings object; c is used without a null check.
        // Only a null eleanor41 is defaulted, to "".
        AppSettings c= g.fromJson(obj, AppSettings.class);

        if(c.eleanor41==null)
        {
            c.eleanor41 = "";
        }

        AdManager.initialize(this);
        AdConfig adConfig  = new AdConfig(c.eleanor41);

        long myLong = AdManager.getShowCount(this, extras);

        // All five checks must pass. && short-circuits, so shouldShowAd is only called once the first
        // four hold. A missing "hurry" reads 0 and passes. A missing "hopkins" reads false and
        // blocks.
        boolean b = ((myLong < adConfig.maxShows)
                && (AdManager.getClickCount(this, extras) < adConfig.maxClicks)
                && (prefs.getLong("hurry",0) < 1) && prefs.getBoolean("hopkins", false)
                && AdManager.shouldShowAd(this, extras, adConfig.startAfterCount,
                adConfig.adInterval, adConfig.maxCount));
        if( b )
        {
             AdManager.setAdType(adConfig.adType);
             AdManager.loadAdA(adConfig.adUnitId, this, adConfig.secondsToWait, extras);
        }



    }

    // Opens storePrefix+appname in the app named by storepackagename if it can handle it,
    // otherwise opens britannicaPrefix+appname with any handler.
    public void everyone(Context ctx, String appname)
    {
        Uri uri = Uri.parse(storePrefix+appname);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = ctx.getPackageManager();
        boolean found=false;
        // With flags 0, matches are not limited to activities in the default category.
        List<ResolveInfo> otherApps = pm.queryIntentActivities(goToMarket, 0);
        for (ResolveInfo otherApp: otherApps) {
            // The first handler from storepackagename wins. A package name is never empty, so an
            // empty storepackagename always falls through to the second URI.
            if (otherApp.activityInfo.applicationInfo.packageName.equals(storepackagename)) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(otherAppActivity.applicationInfo.packageName,otherAppActivity.name);
                // These flags and the explicit component apply only to this branch. The fallback
                // intent carries none.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                goToMarket.setComponent(componentName);
                ctx.startActivity(goToMarket);
                found=true;
                break;
            }
        }

        if(!found)
        {
            goToMarket = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(britannicaPrefix+appname));
            // Any handler may take this. If none exists, startActivity throws
            // ActivityNotFoundException.
            ctx.startActivity(goToMarket);
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();


    }

    public void  exits(View view) {
        // Used by the exit button and ends this screen only.
        finish();
    }
}
