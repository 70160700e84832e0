package com.galretix.wallpaper.hdwallpaper;

/**
 * One ad block of the remote settings: network type, ad unit id, wait-screen seconds, most shows a
 * day, most clicks a day, and shouldShowAd's start, interval and most count, comma-separated in
 * that order. An empty block gives "" and zeros, which keeps that ad off.
 */
public class AdConfig {
    public String adType = "", adUnitId = "";
    public long secondsToWait, maxShows, maxClicks, startAfterCount, adInterval, maxCount;

    public AdConfig(String block) {
        String[] values = block.split(",");
        if (values.length == 8) {
            adType = values[0];
            adUnitId = values[1];
            secondsToWait = Long.parseLong(values[2]);
            maxShows = Long.parseLong(values[3]);
            maxClicks = Long.parseLong(values[4]);
            startAfterCount = Long.parseLong(values[5]);
            adInterval = Long.parseLong(values[6]);
            maxCount = Long.parseLong(values[7]);
        }
    }
}
