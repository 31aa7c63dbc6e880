/*
 * Keeps process-wide SDK settings in static fields: a profile refresh interval, switches for
 * offline messages and data sync, a sync interval and a media base address. The two interval
 * setters raise any value below a floor up to that floor instead of rejecting it.
 */
package com.wy.sdk.common;

public class IMConfig {
	private static long profileAutoUpdateInterval = 3*60*1000L;
	private static boolean openOfflineMsg = true;
	private static boolean openAsyncData = true;
	private static long asyncDataInterval = 3*24*60*60*1000L;

	private final static String IM_API_MEDIA_TEST = "http://staging.example:20080/";
	/**
	 * Read once, when the class loads; setting the wy.im.media system property later does not
	 * change it.
	 */
	private final static String IM_API_MEDIA = System.getProperty("wy.im.media", "https://cdn.example/");
	public static long getProfileAutoUpdateInterval() {
		return profileAutoUpdateInterval;
	}

	public static void setUserProfileUpdateTime(long userProfileUpdateTime) {
		// One-minute floor: 30000 becomes 60000, while 120000 is kept as given.
		profileAutoUpdateInterval = userProfileUpdateTime<60*1000L ? 60*1000L : userProfileUpdateTime;
	}

	public static boolean isOpenOfflineMsg() {
		return openOfflineMsg;
	}

	public static void setOpenOfflineMsg(boolean openOfflineMsg) {
		IMConfig.openOfflineMsg = openOfflineMsg;
	}

	public static boolean isOpenAsyncData() {
		return openAsyncData;
	}

	public static void setOpenAsyncData(boolean openAsyncData) {
		IMConfig.openAsyncData = openAsyncData;
	}

	public static long getAsyncDataInterval() {
		return asyncDataInterval;
	}

	public static void setAsyncDataInterval(long asyncDataInterval) {
		// Three-day floor of 259200000 ms; anything shorter, including zero or a negative value,
		// is raised to it.
		IMConfig.asyncDataInterval = asyncDataInterval<3*24*60*60*1000L ? 3*24*60*60*1000L : asyncDataInterval;
	}

	public static String getApiMedia() {
		return IM_API_MEDIA;
	}
}
