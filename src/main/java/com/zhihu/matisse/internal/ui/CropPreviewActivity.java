/*
 * Preview screen for selected images that lets the user crop one in an embedded uCrop fragment. A
 * page's crop button calls onShowCrop, which hides the toolbars and adds the crop fragment over
 * the pager. The start and cancel buttons then trigger cropAndSaveImage or removal, and the
 * fragment reports back through loadingProgress and onCropFinish. A successful crop stores its
 * output Uri on the page fragment at mPreviousPos. sendBackResult copies any stored crop Uris onto
 * the selected items before returning them.
 */
package com.zhihu.matisse.internal.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropWYFragment;
import com.yalantis.ucrop.UCropWYFragmentCallback;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.adapter.PreviewPagerAdapter;
import com.zhihu.matisse.listener.OnFragmentCropListener;

import java.io.File;
import java.util.List;

public class CropPreviewActivity extends BasePreviewActivity implements OnFragmentCropListener, UCropWYFragmentCallback {

    private ImageView mUCropStart;
    private FrameLayout mFlUCrop;
    private ImageView mUCropCancel;
    private ImageView mUCropLoader;
    /**
     * Latest crop fragment added; it stays set after removal.
     */
    private Fragment mUCropFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initialised SelectionSpec the activity cancels and returns early, so no views
        // are wired.
        if (!SelectionSpec.getInstance().hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = getIntent();
        // The launching intent must carry this bundle with a non-empty selection list. A missing
        // bundle throws NullPointerException, and an empty list fails at selected.get(0).
        Bundle bundle = intent.getBundleExtra("extra_default_bundle");
        List<Item> selected = bundle.getParcelableArrayList("state_selection");
        mAdapter.addAll(selected);
        mAdapter.notifyDataSetChanged();
        // The first item shows as selected: number 1 when countable, a checkmark otherwise.
        if (mSpec.countable) {
            mCheckView.setCheckedNum(1);
        } else {
            mCheckView.setChecked(true);
        }
        // Starts at the first page, which is the page handleCropResult updates.
        mPreviousPos = 0;
        updateSize(selected.get(0));

        mFlUCrop = (FrameLayout) findViewById(R.id.fl_ucrop);
        mUCropCancel = (ImageView) findViewById(R.id.ucrop_cancel);
        mUCropStart = (ImageView) findViewById(R.id.ucrop_start);
        mUCropLoader = (ImageView) findViewById(R.id.ucrop_loader);

        mUCropCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelCrop();
            }
        });
        mUCropStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartCrop();
            }
        });

    }

    @Override
    public void onShowCrop(Item item) {
        // An empty output directory throws before any view changes.
        if (TextUtils.isEmpty(mSpec.corpDirectoryPath)) {
            throw new NullPointerException("裁切结果输出路径错误");
        }
        mTopToolbar.setVisibility(View.INVISIBLE);
        mBottomToolbar.setVisibility(View.INVISIBLE);
        // Each crop writes a new PNG named from the clock, such as crop_ followed by the millis,
        // inside corpDirectoryPath.
        String name = "crop_" + System.currentTimeMillis() + ".png";
        mFlUCrop.setVisibility(View.VISIBLE);
        UCrop uCrop = UCrop.of(item.uri, Uri.fromFile(new File(mSpec.corpDirectoryPath, name)));
        //构建Fragment
        mUCropFragment = uCrop.getWYFragment(uCrop.getIntent(this).getExtras());
        // commitAllowingStateLoss lets the add run even after state is saved, but the transaction
        // is lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(R.id.ucrop_frame, mUCropFragment, "UCropFragment").commitAllowingStateLoss();

    }

    @Override
    public void onCancelCrop() {
        removeFragmentFromScreen();
    }

    @Override
    public void onStartCrop() {
        // instanceof is false for null, so this only calls cropAndSaveImage on a live
        // UCropWYFragment.
        if (mUCropFragment != null && mUCropFragment instanceof UCropWYFragment) {
            ((UCropWYFragment) mUCropFragment).cropAndSaveImage();
        }
    }

    @Override
    public void loadingProgress(boolean start) {
        // Loader and start button swap visibility, hiding the start button while a crop is
        // running.
        if (start) {
            mUCropLoader.setVisibility(View.VISIBLE);
            mUCropStart.setVisibility(View.INVISIBLE);
        } else {
            mUCropLoader.setVisibility(View.INVISIBLE);
            mUCropStart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCropFinish(UCropWYFragment.UCropResult result) {
        // Result codes other than RESULT_OK and UCrop.RESULT_ERROR only close the crop view.
        switch (result.mResultCode) {
            case RESULT_OK:
                handleCropResult(result.mResultData);
                break;
            case UCrop.RESULT_ERROR:
                handleCropError(result.mResultData);
                break;
        }
        // The crop view closes whatever the outcome.
        removeFragmentFromScreen();
    }


    /**
     * Assumes onShowCrop has already run, since mUCropFragment is passed to remove. Afterwards the
     * toolbars return.
     */
    void removeFragmentFromScreen() {
        getSupportFragmentManager().beginTransaction()
                .remove(mUCropFragment)
                .commitAllowingStateLoss();
        mFlUCrop.setVisibility(View.INVISIBLE);
        mTopToolbar.setVisibility(View.VISIBLE);
        mBottomToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Retrieve cropped image Uri from the result intent and set this Uri to result ImageView.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            PreviewPagerAdapter adapter = (PreviewPagerAdapter) mPager.getAdapter();
            // Fetches the page fragment at mPreviousPos through instantiateItem; the cast requires
            // the pages to be PreviewCropItemFragment.
            PreviewCropItemFragment itemFragment = (PreviewCropItemFragment) adapter.instantiateItem(mPager, mPreviousPos);
            itemFragment.uriCrop = resultUri;
            // Passing true skips the 0.75 minimum ratio, so the cropped shape is shown as is.
            itemFragment.showImage(itemFragment.mImage,true);

        } else {
            Toast.makeText(this, "cannot_retrieve_cropped_image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Retrieve error from the intent and show error toast.
     *
     * @param result - intent with error data
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "unexpected_error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void sendBackResult(boolean originalEnable) {
        // Crop Uris are copied only when originalEnable is true.
        if (originalEnable) {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra("extra_default_bundle");
            List<Item> selected = bundle.getParcelableArrayList("state_selection");
            PreviewPagerAdapter adapter = (PreviewPagerAdapter) mPager.getAdapter();
            // Walks every selected index and replaces an item's uri with its page's crop Uri when
            // one exists; uncropped items keep their original uri.
            for (int i = 0; i < selected.size(); i++) {
                PreviewCropItemFragment itemFragment = (PreviewCropItemFragment) adapter.instantiateItem(mPager, i);
                if (itemFragment.uriCrop != null) {
                    selected.get(i).uri = itemFragment.uriCrop;
                }
            }
        }
        super.sendBackResult(originalEnable);
    }

}
