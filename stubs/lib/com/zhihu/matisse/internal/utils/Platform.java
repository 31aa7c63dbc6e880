// Stand-in for Matisse's Platform helper: the app's package name, which the callers turn into
// their FileProvider authority.
package com.zhihu.matisse.internal.utils;

import android.content.Context;

public final class Platform {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
