/*
 * Checks how the launcher keeps its settings in step with the Firebase record. The first run
 * publishes its local defaults. A remote version (infamous) other than the cached one in hang is
 * downloaded and applied, while an equal version or no network keeps the cache. A remote prev
 * equal to setting("contracted") turns on the liaison preference.
 */
package com.galretix.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = Harness.PlayServices.class)
public class RemoteSettingsTest extends Harness {
    /**
     * Reads the remote record once; idle() lets the listener run before returning, and the result
     * stays null if it never fired.
     */
    SettingsRecord remote() {
        final SettingsRecord[] read = new SettingsRecord[1];
        record().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(SettingsRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {}
        });
        idle();
        return read[0];
    }

    /** The cached settings with a launch ad that always shows. */
    AppSettings withLaunchAd() {
        AppSettings settings = cached();
        // Zero seconds, so the launch shows the ad at once whenever these settings are in use.
        settings.eleanor21 = block("capitalism", "unit", 0);
        return settings;
    }

    @Test
    public void firstRunPublishesTheLocalDefaultsAndUsesThem() {
        launch();
        SettingsRecord published = remote();
        assertEquals(field(), published.infamous);
        assertEquals(setting("chronic"), published.obituaries.prev);
        assertEquals(Long.parseLong(setting("nasdaq")), published.obituaries.publ);
        // hang stores the version now in use.
        assertEquals(field(), prefs.getLong("hang", 0));
        assertEquals(published.obituaries.publ, cached().publ);
    }

    @Test
    public void aDifferentRemoteVersionIsDownloadedCachedAndApplied() {
        launch();
        AppSettings settings = withLaunchAd();
        publish(field() + 1, settings);
        launch();
        assertEquals(field() + 1, prefs.getLong("hang", 0));
        assertEquals(settings.eleanor21, cached().eleanor21);
        assertTrue(shown("adMobInterstitialA"));
    }

    @Test
    public void theSameVersionKeepsTheCache() {
        launch();
        AppSettings settings = withLaunchAd();
        publish(field(), settings);
        launch();
        // The version matched, so the cache keeps its empty launch block and no ad shows.
        assertEquals("", cached().eleanor21);
        assertFalse(shown("adMobInterstitialA"));
    }

    @Test
    public void offlineTheCacheIsUsed() {
        launch();
        AppSettings settings = withLaunchAd();
        launchWith(settings);
        publish(field() + 2, cached());
        // No active network, so the launch must not fetch version field() + 2.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals(field() + 1, prefs.getLong("hang", 0));
        assertTrue(shown("adMobInterstitialA"));
    }

    @Test
    public void aRemotePrevEqualToContractedTurnsOnTheDiagnostics() {
        launch();
        // The default here is true, so false means the first run stored it.
        assertFalse(prefs.getBoolean("liaison", true));
        AppSettings settings = cached();
        settings.prev = setting("contracted");
        publish(field() + 1, settings);
        launch();
        assertTrue(prefs.getBoolean("liaison", false));
    }
}
