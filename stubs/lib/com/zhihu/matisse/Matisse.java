// Stand-in for Matisse's entry point (com.zhihu.matisse.Matisse with its SelectionCreator): the
// chained settings of one picker call, the start of the picker screen, and the reading of its
// result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

public final class Matisse {

    /** The picker's result: the chosen files' paths, as an ArrayList of String. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity mActivity;
    private final SelectionSpec mSpec = SelectionSpec.getInstance();

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    /** Starts a new call: every other setting goes back to its default. */
    public Matisse choose(Set<MimeType> mimeTypes) {
        mSpec.reset();
        mSpec.mimeTypes = mimeTypes;
        return this;
    }

    public Matisse capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public Matisse countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public Matisse spanCount(int spanCount) {
        mSpec.spanCount = spanCount;
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        mSpec.thumbnailScale = scale;
        return this;
    }

    public Matisse imageEngine(GlideEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    public Matisse showPreview(boolean showPreview) {
        mSpec.showPreview = showPreview;
        return this;
    }

    /** Crops made in the preview are written to the app's cache folder. */
    public void forResult(int requestCode) {
        mSpec.corpDirectoryPath = mActivity.getCacheDir().getPath();
        mSpec.hasInited = true;
        mActivity.startActivityForResult(new Intent(mActivity, MatisseActivity.class), requestCode);
    }
}
