// Stand-in for uCrop's UCrop builder: the input and output uris of one crop, handed to the crop
// fragment as a Bundle, and the reading of the crop's result Intent.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {

    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "ucrop_input_uri";
    public static final String EXTRA_OUTPUT_URI = "ucrop_output_uri";
    public static final String EXTRA_ERROR = "ucrop_error";

    private final Bundle mCropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** An Intent holding the crop's uris; there is no crop screen to start, the fragment crops. */
    public Intent getIntent(Context context) {
        return new Intent().putExtras(mCropOptionsBundle);
    }

    public UCropWYFragment getWYFragment(Bundle bundle) {
        return UCropWYFragment.newInstance(bundle);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
