// Stand-in for Matisse's BasePreviewActivity: the pager of the selected items that
// CropPreviewActivity builds on, with its toolbars, check mark and size line, and the result it
// hands back to the picker (the selection bundle, and whether to send it).
package com.zhihu.matisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.adapter.PreviewPagerAdapter;
import com.zhihu.matisse.internal.ui.widget.CheckView;
import com.zhihu.matisse.listener.OnFragmentInteractionListener;

import java.io.File;

public class BasePreviewActivity extends FragmentActivity implements OnFragmentInteractionListener {

    /** In the starting Intent: a Bundle whose STATE_SELECTION holds an ArrayList of Item. */
    public static final String EXTRA_DEFAULT_BUNDLE = "extra_default_bundle";
    public static final String STATE_SELECTION = "state_selection";
    /** In the result: that same Bundle, and whether the user chose to send it. */
    public static final String EXTRA_RESULT_BUNDLE = "extra_result_bundle";
    public static final String EXTRA_RESULT_APPLY = "extra_result_apply";

    protected final SelectionSpec mSpec = SelectionSpec.getInstance();
    protected ViewPager mPager;
    protected PreviewPagerAdapter mAdapter;
    protected CheckView mCheckView;
    protected View mTopToolbar;
    protected View mBottomToolbar;
    protected int mPreviousPos = -1;
    private TextView mSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);
        mTopToolbar = findViewById(R.id.top_toolbar);
        mBottomToolbar = findViewById(R.id.bottom_toolbar);
        mCheckView = findViewById(R.id.check_view);
        mSize = findViewById(R.id.size);
        mPager = findViewById(R.id.pager);
        mAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPreviousPos = position;
                if (mSpec.countable) {
                    mCheckView.setCheckedNum(position + 1);
                }
                updateSize(mAdapter.getMediaItem(position));
            }
        });
        findViewById(R.id.button_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.button_apply).setOnClickListener(v -> {
            sendBackResult(true);
            finish();
        });
    }

    protected void updateSize(Item item) {
        mSize.setText(Formatter.formatShortFileSize(this, new File(item.getPath()).length()));
    }

    /**
     * The toolbars switch at once in this stub, while Matisse animates them sliding out and back.
     */
    @Override
    public void onClick() {
        int visibility = mTopToolbar.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
        mTopToolbar.setVisibility(visibility);
        mBottomToolbar.setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        sendBackResult(false);
        super.onBackPressed();
    }

    /**
     * This stub hands back the bundle it was started with, unchanged; Matisse's
     * BasePreviewActivity returns its current selected collection, which the check mark can
     * change.
     */
    protected void sendBackResult(boolean apply) {
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_RESULT_BUNDLE, getIntent().getBundleExtra(EXTRA_DEFAULT_BUNDLE))
                .putExtra(EXTRA_RESULT_APPLY, apply));
    }
}
