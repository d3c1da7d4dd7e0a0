/*
 * Shared key names for the private settings file and the stored location, plus one integer status
 * constant.
 */
package com.beldatec.europe.app;

public class AppConfig {
	public static final String APP_CONFIG = "app-config";
	public static final String CONFIG_DISTRICT = "district";
	public static String CONFIG_LOCATION_LAT="lat";
	public static String CONFIG_LOCATION_LNG="lng";
	public static int STATUS_INTERNET_SUCCES=100;
}
