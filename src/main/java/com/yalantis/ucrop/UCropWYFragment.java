/*
 * Shows the image of the input uri in a UCropView it builds itself, and on demand crops it to the
 * output uri. The host, which must implement UCropWYFragmentCallback, receives a progress flag
 * before and after the crop and then one UCropResult. Both uris come from the argument bundle
 * passed to newInstance.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.view.UCropView;

import java.io.IOException;

/**
 * The crop overlay of CropPreviewActivity: shows the image of the input uri in a crop view and,
 * on cropAndSaveImage, writes the framed part to the output uri and reports to the host, which
 * implements UCropWYFragmentCallback.
 */
public class UCropWYFragment extends Fragment {

    private UCropWYFragmentCallback mCallback;
    private UCropView mCropView;

    public static UCropWYFragment newInstance(Bundle uCrop) {
        UCropWYFragment fragment = new UCropWYFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement the callback.
        mCallback = (UCropWYFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCropView = new UCropView(inflater.getContext(), null);
        // Requires arguments, so the fragment has to be created through newInstance with a bundle
        // holding the input uri.
        mCropView.setImageUri(getArguments().getParcelable(UCrop.EXTRA_INPUT_URI));
        return mCropView;
    }

    /**
     * Runs the crop and the write on the caller's thread; progress is switched off and
     * onCropFinish called on success and on IOException alike.
     */
    public void cropAndSaveImage() {
        mCallback.loadingProgress(true);
        Uri output = getArguments().getParcelable(UCrop.EXTRA_OUTPUT_URI);
        UCropResult result;
        try {
            mCropView.cropAndSave(output);
            result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            // The exception itself goes into the result intent for the host to read.
            result = new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        mCallback.loadingProgress(false);
        mCallback.onCropFinish(result);
    }

    public static class UCropResult {

        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
