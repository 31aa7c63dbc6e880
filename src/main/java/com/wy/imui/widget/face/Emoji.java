package com.wy.imui.widget.face;

import android.graphics.Bitmap;

/**
 * One face: the text that stands for it in a message ("[smile]") and its picture.
 */
public class Emoji {
    private final String filter;
    private final Bitmap icon;

    public Emoji(String filter, Bitmap icon) {
        this.filter = filter;
        this.icon = icon;
    }

    public String getFilter() {
        return filter;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
