/*
 * Runs the Matisse picker end to end under Robolectric with native graphics: a 200 by 800 PNG is
 * written, the picker is started from a plain host activity, and each next screen is built by hand
 * from the intent Robolectric recorded as started. In the preview the photo is cropped by a touch
 * drag on the uCrop view. The preview's result is then fed back to the picker by hand, because
 * Robolectric does not deliver activity results itself.
 */
package com.zhihu.matisse.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.yalantis.ucrop.view.LoweImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Picking a tall photo, cropping it in the preview and sending the crop: the uncropped page is
 * held at a width to height ratio of at least 0.75, the cropped page shows its true ratio, and the
 * picker hands back the crop's file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropPreviewActivityTest {

    @Test
    public void croppedPhotoKeepsItsRatioAndReplacesThePickedFile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(host.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tall.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Ratio 200/800 = 0.25, below 0.75, so the uncropped page has to be held at 0.75.
            Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Matisse.from(host).choose(MimeType.ofImage()).maxSelectable(1).showPreview(true).forResult(7);
        // Robolectric only records the started activity, so the picker is built from its intent.
        Intent pickerIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pickerIntent).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        picker.findViewById(R.id.button_preview).performClick();

        Intent previewIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        CropPreviewActivity preview = Robolectric.buildActivity(CropPreviewActivity.class, previewIntent).setup().get();
        ShadowLooper.idleMainLooper();
        LoweImageView page = preview.findViewById(R.id.image_view);
        assertEquals(0.75f, page.getRatio(), 0.001f);

        preview.findViewById(R.id.crop_button).performClick();
        ShadowLooper.idleMainLooper();
        View cropView = ((ViewGroup) preview.findViewById(R.id.ucrop_frame)).getChildAt(0);
        // The crop view has no size until measured and laid out; a 400x800 view fits the 200x800
        // image at scale 1, centred at x 100..300, and it is drawn once as it would be on screen.
        cropView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cropView.layout(0, 0, 400, 800);
        cropView.draw(new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)));
        // the image fills x 100..300 of the 400x800 view: drag its bottom right corner up to y 400
        long now = SystemClock.uptimeMillis();
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 290, 790, 0));
        // Dragging the corner from near (300, 800) to (300, 400) leaves a 200 by 400 crop, a ratio
        // of 200/400 = 0.5.
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300, 400, 0));
        preview.findViewById(R.id.ucrop_start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0.5f, page.getRatio(), 0.01f);

        preview.findViewById(R.id.button_apply).performClick();
        // previewIntent is the request the picker started, so the picker handles this as the
        // preview's reply.
        shadowOf(picker).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        List<String> paths = Matisse.obtainPathResult(shadowOf(picker).getResultIntent());
        assertEquals(1, paths.size());
        // The picked path now points at the crop, written into the app's cache dir rather than the
        // pictures dir the photo came from.
        assertEquals(host.getCacheDir().getPath(), new File(paths.get(0)).getParent());
    }
}
