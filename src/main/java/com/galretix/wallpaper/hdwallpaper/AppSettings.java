/*
 * Public fields that Gson fills from the JSON stored under "adventures". Strings absent from the
 * JSON stay null and longs stay 0; the shown code reads only eleanor41.
 */
package com.galretix.wallpaper.hdwallpaper;

public class AppSettings {
       public String distances;

	   public String eleanor11;
       public String eleanor12;
	   public String eleanor21;
       public String eleanor22;
	   public String eleanor31;
       public String eleanor32;
	   public String eleanor41;
       public String eleanor42;

	   public long imminent;
	   public long maize;
	   public long pentax;
       public String prev;
	   public long publ;
	   public String smtp;
	   public String taliban;
       public long trust;
}
