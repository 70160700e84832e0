package com.galretix.wallpaper.hdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.Set;

/** Starts the app as a device would; settings are read from its preferences once it loaded them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Harness {
    /** A device with Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    final PausedExecutorService background = new PausedExecutorService();
    ActivityController<berger> controller;
    berger app;
    SharedPreferences prefs;

    /** Each test is a new process: the statics of AdManager and the stand-ins start empty. */
    @Before
    public void newProcess() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(background);
        for (Field field : AdManager.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        ReflectionHelpers.<Set<?>>getStaticField(UnityAds.class, "ready").clear();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.<JsonObject>getField(FirebaseDatabase.getInstance(), "root").entrySet().clear();
    }

    berger launch() {
        controller = Robolectric.buildActivity(berger.class).setup();
        idle();
        app = controller.get();
        prefs = app.getSharedPreferences("amnesty", Context.MODE_PRIVATE);
        return app;
    }

    void idle() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String setting(String key) {
        return prefs.getString(key, null);
    }

    long field() {
        return Long.parseLong(setting("field"));
    }

    /** The settings that the app has cached. */
    AppSettings cached() {
        return new Gson().fromJson(prefs.getString("adventures", ""), AppSettings.class);
    }

    DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference(setting("completes") + setting("enhance"));
    }

    void publish(long version, AppSettings settings) {
        SettingsRecord record = new SettingsRecord();
        record.infamous = version;
        record.obituaries = settings;
        record().setValue(record);
    }

    /** Publishes these settings as the next remote version and starts the app, which downloads them. */
    void launchWith(AppSettings settings) {
        publish(prefs.getLong("hang", 0) + 1, settings);
        launch();
    }

    /** An ad block of the network named by setting typeKey that always passes the gate. */
    String block(String typeKey, String unit, long seconds) {
        return setting(typeKey) + "," + unit + "," + seconds + ",5,5,0,1," + (field() + 1);
    }

    /** Whether the ad in AdManager's field slot was shown. */
    static boolean shown(String slot) {
        Object ad = get(AdManager.class, slot);
        return ad != null && (boolean) get(ad, "shown");
    }

    static <T> T get(Object owner, String name) {
        return owner instanceof Class ? ReflectionHelpers.getStaticField((Class<?>) owner, name)
                : ReflectionHelpers.getField(owner, name);
    }
}
