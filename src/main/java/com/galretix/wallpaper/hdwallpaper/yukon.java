package com.galretix.wallpaper.hdwallpaper;

/**
 * Gson shape that holds a long and a nested yadunath object.
 */
public class yukon {
	public long infamous;
	public yadunath obituaries;
}
