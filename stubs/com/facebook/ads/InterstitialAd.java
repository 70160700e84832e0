// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load is
// filled at once and reported loaded; show() only marks the ad shown, destroy() unloads it.
// Clicks come only from a test's own call.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded, shown;

    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        shown = true;
    }

    public void destroy() {
        loaded = false;
    }
}
