// Stand-in for Matisse's SelectionSpec: the settings of the current picker call, which Matisse
// writes and the picker and preview screens read.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

public final class SelectionSpec {

    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypes;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public int maxSelectable;
    public boolean countable;
    public int spanCount;
    public int orientation;
    public float thumbnailScale;
    public GlideEngine imageEngine;
    public boolean showPreview;
    /** The folder the preview writes crops to. */
    public String corpDirectoryPath;
    /** Set once a picker call has been started. */
    public boolean hasInited;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public void reset() {
        mimeTypes = MimeType.ofImage();
        capture = false;
        captureStrategy = null;
        maxSelectable = 1;
        countable = false;
        spanCount = 3;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        thumbnailScale = 0.5f;
        imageEngine = new GlideEngine();
        showPreview = true;
        corpDirectoryPath = null;
        hasInited = false;
    }
}
