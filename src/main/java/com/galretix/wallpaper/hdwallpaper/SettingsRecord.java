package com.galretix.wallpaper.hdwallpaper;

/**
 * Gson shape that holds a long and a nested AppSettings object.
 */
public class SettingsRecord {
	public long infamous;
	public AppSettings obituaries;
}
