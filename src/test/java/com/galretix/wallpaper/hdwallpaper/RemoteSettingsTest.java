package com.galretix.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = Harness.PlayServices.class)
public class RemoteSettingsTest extends Harness {
    DatabaseReference record() {
        return FirebaseDatabase.getInstance().getReference(setting("completes") + setting("enhance"));
    }

    yukon remote() {
        final yukon[] read = new yukon[1];
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(yukon.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        });
        idle();
        return read[0];
    }

    void publish(long version, yadunath settings) {
        yukon record = new yukon();
        record.infamous = version;
        record.obituaries = settings;
        record().setValue(record);
    }

    boolean launchAdShown() {
        Object ad = get(AdManager.class, "adMobInterstitialA");
        return ad != null && (boolean) get(ad, "shown");
    }

    @Test
    public void firstRunPublishesTheLocalDefaultsAndUsesThem() {
        launch();
        yukon published = remote();
        assertEquals(field(), published.infamous);
        assertEquals(setting("chronic"), published.obituaries.prev);
        assertEquals(Long.parseLong(setting("nasdaq")), published.obituaries.publ);
        assertEquals(field(), prefs.getLong("hang", 0));
        assertEquals(published.obituaries.publ, cached().publ);
    }

    @Test
    public void aDifferentRemoteVersionIsDownloadedCachedAndApplied() {
        launch();
        yadunath settings = cached();
        settings.eleanor21 = block("capitalism", "unit", 0);
        publish(field() + 1, settings);
        launch();
        assertEquals(field() + 1, prefs.getLong("hang", 0));
        assertEquals(settings.eleanor21, cached().eleanor21);
        assertTrue(launchAdShown());
    }

    @Test
    public void theSameVersionKeepsTheCache() {
        launch();
        yadunath settings = cached();
        settings.eleanor21 = block("capitalism", "unit", 0);
        publish(field(), settings);
        launch();
        assertEquals("", cached().eleanor21);
        assertFalse(launchAdShown());
    }

    @Test
    public void offlineTheCacheIsUsed() {
        launch();
        yadunath settings = cached();
        settings.eleanor21 = block("capitalism", "unit", 0);
        cache(settings);
        publish(field() + 1, cached());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals(field(), prefs.getLong("hang", 0));
        assertTrue(launchAdShown());
    }

    @Test
    public void aRemotePrevEqualToContractedTurnsOnTheDiagnostics() {
        launch();
        assertFalse(prefs.getBoolean("liaison", true));
        yadunath settings = cached();
        settings.prev = setting("contracted");
        publish(field() + 1, settings);
        launch();
        assertTrue(prefs.getBoolean("liaison", false));
    }
}
