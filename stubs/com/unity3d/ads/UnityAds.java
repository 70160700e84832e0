// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): initialize makes ready the
// placement last asked about with isReady and reports it to the listener; show() only records the
// placement shown. Finished plays come only from a test's own call.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum UnityAdsError {}

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    private static final Set<String> ready = new HashSet<>();
    private static String asked, shown;
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked = placementId;
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean debugMode) {
        UnityAds.listener = listener;
        ready.add(asked);
        listener.onUnityAdsReady(asked);
    }

    public static void show(Activity activity, String placementId) {
        shown = placementId;
    }
}
