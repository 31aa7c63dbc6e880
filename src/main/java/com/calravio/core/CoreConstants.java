/*
 * Holds shared keys and storage paths: an event-bus key, a preferences name, absolute paths of the
 * app's external directories, and the public Downloads folder. Each path is resolved once, when
 * the class is first loaded, through the application returned by Utils.getApp().
 */
package com.calravio.core;

import android.os.Environment;

import java.io.File;

import com.blankj.utilcode.util.Utils;

/**
 * All fields are static and set on the first access to any member, so that first use already needs
 * Utils to return the application.
 */
public class CoreConstants {
    /**
     * EventBus的KEY
     */
    public static final String LIVE_EVENT_BUS_KEY_SDK = "com.calravio.core.liveeventkey.sdk";

    /**
     * SP_DEFAULT的name
     */
    public static final String SP_NAME = "com.calravio.core";

    /**
     * 应用专属外存路径
     */
    public static final String DIRECTORY_IMAGE =
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    /**
     * Each of these is the app's external files directory for one standard type; unlike the public
     * Downloads path below, none ends in a separator.
     */
    public static final String DIRECTORY_MOVIES =
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    public static final String DIRECTORY_DCIM =
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath();
    public static final String DIRECTORY_MUSIC =
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
    public static final String DIRECTORY_DOWNLOAD =
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    public static final String DIRECTORY_DOCUMENTS =
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    /**
     * Uses the external cache directory, so there is no type subfolder here.
     */
    public static final String DIRECTORY_CACHE =
            Utils.getApp().getExternalCacheDir().getAbsolutePath();

    /**
     * 共用外存路径, ending in a separator: callers join file names straight onto it.
     */
    public static final String DIRECTORY_DOWNLOAD_PUBLIC =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
}
