package com.galretix.wallpaper.hdwallpaper;

/**
 * One ad block of the remote settings: network type, ad unit id, wait-screen seconds, most shows a
 * day, most clicks a day, and shouldShowAd's start, interval and most count, comma-separated in
 * that order. An empty block gives "" and zeros, which keeps that ad off.
 */
public class common {
    public String images = "", takeover = "";
    public long venus, searches, attacks, crossroads, variations, designing;

    public common(String block) {
        String[] values = block.split(",");
        if (values.length == 8) {
            images = values[0];
            takeover = values[1];
            venus = Long.parseLong(values[2]);
            searches = Long.parseLong(values[3]);
            attacks = Long.parseLong(values[4]);
            crossroads = Long.parseLong(values[5]);
            variations = Long.parseLong(values[6]);
            designing = Long.parseLong(values[7]);
        }
    }
}
