/*
 * Drives the interstitial ads through the launcher activity and AdManager. Each test launches once
 * so the preferences hold the settings, then publishes a copy whose ad blocks are built by block()
 * and launches again so the app downloads it. Whether an ad showed is read by reflection from
 * AdManager's static slots and each ad's shown flag, and counts come from getShowCount and
 * getClickCount keyed by settings. A wait screen is driven by hand: its intent is built into a
 * crochet, and its result code is handed back to the starter with receiveResult.
 */
package com.galretix.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Gallery;
import android.widget.TextView;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The shadow reports Play services present, which the app needs before it reads the remote record;
 * without it the settings that launchWith publishes are not taken up.
 */
@Config(shadows = Harness.PlayServices.class)
public class AdTest extends Harness {
    /** Starts the app again with remote settings that carry these ad blocks. */
    void launchWith(String launchAd, String resumeAd, String moreAd) {
        // Starting from the cached settings changes only the three ad blocks: eleanor21 is the
        // launch ad, eleanor22 the resume ad and eleanor41 the next screen's ad.
        AppSettings settings = cached();
        settings.eleanor21 = launchAd;
        settings.eleanor22 = resumeAd;
        settings.eleanor41 = moreAd;
        launchWith(settings);
    }

    @Test
    public void launchAdShowsAtOnceWithoutAWait() {
        // The first launch only fills the preferences that setting(), field() and block() read.
        launch();
        // Zero seconds means no wait screen, so the ad shows during the launch itself.
        launchWith(block("capitalism", "unit", 0), "", "");
        assertTrue(shown("adMobInterstitialA"));
        // The launch placement's count is kept under the key setting("swings").
        assertEquals(1, AdManager.getShowCount(app, setting("swings")));
    }

    @Test
    public void launchAdWaitsOnTheWaitScreenWhoseOkShowsItAndWhoseBackDropsIt() {
        launch();
        launchWith(block("capitalism", "unit", 2), "", "");
        // With 2 seconds the launcher starts the wait screen for a result instead of showing the
        // ad.
        ShadowActivity.IntentForResult wait = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(crochet.class.getName(), wait.intent.getComponent().getClassName());
        crochet screen = Robolectric.buildActivity(crochet.class, wait.intent).setup().get();
        // The wait screen's text is setting("deal"), passed to it as the pumps extra.
        assertEquals(setting("deal"), ((TextView) screen.findViewById(R.id.pumps)).getText().toString());
        // struck is 2, so done is posted 2000 ms ahead: at 1 s the screen is still open, and at 2
        // s it has set RESULT_OK and finished.
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        // Finishing alone shows nothing; the ad waits until the result reaches the launcher.
        assertFalse(shown("adMobInterstitialA"));
        shadowOf(app).receiveResult(wait.intent, shadowOf(screen).getResultCode(), null);
        assertTrue(shown("adMobInterstitialA"));

        // The relaunch finds the same version, so the same 2-second block starts a new wait
        // screen.
        launch();
        wait = shadowOf(app).getNextStartedActivityForResult();
        screen = Robolectric.buildActivity(crochet.class, wait.intent).setup().get();
        // Back removes the pending done, so the 3 seconds idled afterwards never set RESULT_OK and
        // the result stays RESULT_CANCELED.
        screen.onBackPressed();
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(app).receiveResult(wait.intent, shadowOf(screen).getResultCode(), null);
        // A canceled result leaves the ad unshown.
        assertFalse(shown("adMobInterstitialA"));
    }

    @Test
    public void resumeAdIsPreloadedAndTheGalleryShowsItThroughIsAdReadyAndTryShow() {
        launch();
        launchWith("", block("capitalism", "unit", 0), "");
        // Destroying first proves that the resume below loads the ad again.
        AdManager.destroyAds(app);
        assertFalse(AdManager.isAdReady(app));
        controller.pause().resume();
        assertTrue(AdManager.isAdReady(app));
        // Loaded on resume but not shown: showing is left to the gallery.
        assertFalse(shown("adMobInterstitialB"));
        Gallery gallery = app.findViewById(R.id.signage);
        // Builds publ + pentax + 6 views, a number taken from the cached settings, which is enough
        // for the gallery's adapter to show the ready resume ad.
        for (int i = 0; i < cached().publ + cached().pentax + 6; i++) gallery.getAdapter().getView(0, null, gallery);
        assertTrue(shown("adMobInterstitialB"));
        // The resume placement is counted under setting("pouch").
        assertTrue(AdManager.getShowCount(app, setting("pouch")) > 0);
    }

    @Test
    public void showsAndClicksAreCountedPerPlacementAndInTotalFromEachNetworksCallback() {
        launch();
        // Shows the launch ad in adMobInterstitialA and loads the resume ad into fbInterstitialB;
        // each listener is then fired by hand as its network would.
        launchWith(block("capitalism", "unit", 0), block("mriganka", "unit", 0), "");
        ((AdListener) get(get(AdManager.class, "adMobInterstitialA"), "listener")).onAdLeftApplication();
        ((InterstitialAdListener) get(get(AdManager.class, "fbInterstitialB"), "listener")).onAdClicked(null);
        launchWith(block("mriganka", "unit", 0), "", "");
        assertTrue(shown("fbInterstitialA"));
        ((InterstitialAdListener) get(get(AdManager.class, "fbInterstitialA"), "listener")).onAdClicked(null);
        // The unit "game#video" is split at '#', and the placement UnityAds records is the part
        // after it.
        launchWith(block("cloth", "game#video", 0), "", "");
        assertEquals("video", get(UnityAds.class, "shown"));
        IUnityAdsListener unity = get(UnityAds.class, "listener");
        // All three finish states are sent so that the counts below cover each one.
        unity.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        unity.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        unity.onUnityAdsFinish("video", UnityAds.FinishState.ERROR);

        // Three launch ads, one per network, give swings 3 shows; volts sums every placement and
        // the resume ad never showed, so volts is 3 too.
        assertEquals(3, AdManager.getShowCount(app, setting("swings")));
        assertEquals(3, AdManager.getShowCount(app, setting("volts")));
        // swings' 4 clicks are the AdMob onAdLeftApplication, the fbInterstitialA click and two of
        // the three Unity finishes; pouch's 1 is the fbInterstitialB click, and volts totals both
        // to 5.
        assertEquals(4, AdManager.getClickCount(app, setting("swings")));
        assertEquals(1, AdManager.getClickCount(app, setting("pouch")));
        assertEquals(5, AdManager.getClickCount(app, setting("volts")));
    }

    @Test
    public void unityLaunchAdKeepsItsPlacementWhileTheResumeAdIsAskedAndShowsWhenAlreadyReady() {
        launch();
        // The launch ad waits 2 seconds, while the resume ad asks Unity for the placement second.
        launchWith(block("cloth", "game#first", 2), block("cloth", "game#second", 0), "");
        ShadowActivity.IntentForResult wait = shadowOf(app).getNextStartedActivityForResult();
        // Resuming during the wait asks for the resume ad, yet the OK result must still show
        // first, not second.
        controller.pause().resume();
        shadowOf(app).receiveResult(wait.intent, Activity.RESULT_OK, null);
        assertEquals("first", get(UnityAds.class, "shown"));
        // The next launch finds the placement ready and shows it without a new initialize.
        launchWith(block("cloth", "game#first", 0), "", "");
        // Two shows under swings: the one after the wait and this immediate one.
        assertEquals(2, AdManager.getShowCount(app, setting("swings")));
    }

    @Test
    public void shouldShowAdStartsAfterItsCountThenEveryIntervalWhileTheDrawIsUnderTheMost() {
        launch();
        // One above field(), like block()'s limit, so the most never stops a show here.
        Long most = field() + 1;
        // With start 2 and interval 3, six calls show on the third and the sixth.
        boolean[] expected = {false, false, true, false, false, true};
        for (boolean show : expected) {
            assertEquals(show, AdManager.shouldShowAd(app, setting("bank"), 2L, 3L, most));
        }
        // Each launch draws at least 1 for every placement.
        assertFalse(AdManager.shouldShowAd(app, setting("boone"), 0L, 1L, 1L));
    }

    @Test
    public void anUnknownNetworkTypeShowsItsMessageWhenDiagnosticsAreOn() {
        launch();
        AppSettings settings = cached();
        // A prev equal to setting("contracted") turns on the diagnostics that produce the toast.
        settings.prev = setting("contracted");
        // Built by hand because block() takes its type from a setting; "nosuch" matches no
        // network.
        settings.eleanor22 = "nosuch,unit,0,5,5,0,1," + (field() + 1);
        launchWith(settings);
        // Resuming loads the unknown ad, which gives the setting("maintains") message once.
        controller.pause().resume();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(setting("maintains"), ShadowToast.getTextOfLatestToast());
        // The next resume first asks whether that ad is ready: its message, not a crash.
        controller.pause().resume();
        assertEquals(setting("maintains"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyingTheLauncherDestroysItsAds() {
        launch();
        launchWith("", block("mriganka", "unit", 0), "");
        // The launch loaded the resume ad, so it is ready.
        assertTrue(AdManager.isAdReady(app));
        // The full pause, stop and destroy path makes the launcher destroy AdManager's ads.
        controller.pause().stop().destroy();
        assertFalse(AdManager.isAdReady(app));
    }

    @Test
    public void theNextScreenShowsItsOwnAdAfterTheWaitScreenHandsBackItsResult() {
        launch();
        launchWith("", "", block("capitalism", "unit", 2));
        // Setting the wallpaper opens trainees, whose own ad comes from eleanor41.
        app.findViewById(R.id.sing).performClick();
        trainees screen = Robolectric.buildActivity(trainees.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // trainees, not the launcher, starts the wait screen, so the result is handed back to
        // trainees.
        ShadowActivity.IntentForResult wait = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(crochet.class.getName(), wait.intent.getComponent().getClassName());
        assertFalse(shown("adMobInterstitialA"));
        shadowOf(screen).receiveResult(wait.intent, Activity.RESULT_OK, null);
        assertTrue(shown("adMobInterstitialA"));
        // The next screen's placement is counted under setting("empires").
        assertEquals(1, AdManager.getShowCount(screen, setting("empires")));
    }
}
