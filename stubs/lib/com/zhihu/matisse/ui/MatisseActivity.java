// Stand-in for Matisse's picker screen (MatisseActivity). It lists the image and video files of
// the kinds the call chose, the app's own Pictures and Movies folders first, then MediaStore's
// images and videos. A tap selects or unselects a file (up to maxSelectable); the apply button
// returns the chosen paths under Matisse.EXTRA_RESULT_SELECTION_PATH; the preview button opens
// CropPreviewActivity on the selection and returns what it applies; the camera button (capture)
// takes a photo through the call's CaptureStrategy and returns it.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.ui.BasePreviewActivity;
import com.zhihu.matisse.internal.ui.CropPreviewActivity;
import com.zhihu.matisse.internal.ui.widget.CheckView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MatisseActivity extends Activity {

    private static final int REQUEST_PREVIEW = 23;
    private static final int REQUEST_CAPTURE = 24;

    private final SelectionSpec mSpec = SelectionSpec.getInstance();
    private final List<Item> mItems = new ArrayList<>();
    private final ArrayList<Item> mSelected = new ArrayList<>();
    private BaseAdapter mAdapter;
    private Button mApply;
    private File mCaptureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(mSpec.orientation);
        setContentView(R.layout.activity_matisse);
        loadMedia();
        int cellSize = getResources().getDisplayMetrics().widthPixels / mSpec.spanCount;
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Item getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_media_grid, parent, false);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                mSpec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cellSize * mSpec.thumbnailScale),
                        cell.findViewById(R.id.media_thumbnail), getItem(position).getContentUri());
                CheckView check = cell.findViewById(R.id.check_view);
                int index = mSelected.indexOf(getItem(position));
                if (index >= 0 && mSpec.countable) {
                    check.setCheckedNum(index + 1);
                } else {
                    check.setChecked(index >= 0);
                }
                return cell;
            }
        };
        GridView grid = findViewById(R.id.grid);
        grid.setNumColumns(mSpec.spanCount);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(mItems.get(position)));
        View capture = findViewById(R.id.button_capture);
        capture.setVisibility(mSpec.capture ? View.VISIBLE : View.GONE);
        capture.setOnClickListener(v -> capture());
        View preview = findViewById(R.id.button_preview);
        preview.setVisibility(mSpec.showPreview ? View.VISIBLE : View.GONE);
        preview.setOnClickListener(v -> {
            if (!mSelected.isEmpty()) {
                preview();
            }
        });
        mApply = findViewById(R.id.button_apply);
        mApply.setOnClickListener(v -> {
            if (!mSelected.isEmpty()) {
                finishWith(mSelected);
            }
        });
        updateApply();
    }

    /**
     * Besides MediaStore's images and videos, this lists the app's own private Pictures and Movies
     * folders first, and does so with a synchronous query in onCreate. Matisse's own picker reads
     * only MediaStore, through a loader, grouped by album.
     */
    private void loadMedia() {
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            File dir = getExternalFilesDir(folder);
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    add(Uri.fromFile(file), file.getPath());
                }
            }
        }
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        for (Uri table : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            try (Cursor cursor = getContentResolver().query(table, columns, null, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    add(ContentUris.withAppendedId(table, cursor.getLong(0)), cursor.getString(1));
                }
            }
        }
    }

    private void add(Uri uri, String path) {
        MimeType type = MimeType.ofFile(path);
        if (type != null && mSpec.mimeTypes.contains(type)) {
            mItems.add(new Item(uri, type.toString(), path));
        }
    }

    private void toggle(Item item) {
        if (!mSelected.remove(item)) {
            if (mSelected.size() >= mSpec.maxSelectable) {
                Toast.makeText(this, getString(R.string.picker_over_max, mSpec.maxSelectable),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            mSelected.add(item);
        }
        mAdapter.notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        mApply.setText(getString(R.string.picker_apply, mSelected.size(), mSpec.maxSelectable));
    }

    private void preview() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BasePreviewActivity.STATE_SELECTION, new ArrayList<>(mSelected));
        startActivityForResult(new Intent(this, CropPreviewActivity.class)
                .putExtra(BasePreviewActivity.EXTRA_DEFAULT_BUNDLE, bundle), REQUEST_PREVIEW);
    }

    /**
     * Only the strategy's authority is used here, so the photo always lands in the app's private
     * Pictures folder. Matisse itself honours the CaptureStrategy's public flag when it chooses
     * where the file goes.
     */
    private void capture() {
        mCaptureFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, mSpec.captureStrategy.authority, mCaptureFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            finishWith(Collections.singletonList(new Item(Uri.fromFile(mCaptureFile),
                    MimeType.JPEG.toString(), mCaptureFile.getPath())));
        } else if (requestCode == REQUEST_PREVIEW
                && data.getBooleanExtra(BasePreviewActivity.EXTRA_RESULT_APPLY, false)) {
            finishWith(data.getBundleExtra(BasePreviewActivity.EXTRA_RESULT_BUNDLE)
                    .<Item>getParcelableArrayList(BasePreviewActivity.STATE_SELECTION));
        }
    }

    /**
     * Only the paths are returned. Matisse also puts the selected content URIs under
     * EXTRA_RESULT_SELECTION, so Matisse.obtainResult finds no URIs after this stub.
     */
    private void finishWith(List<Item> items) {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : items) {
            paths.add(item.getPath());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
