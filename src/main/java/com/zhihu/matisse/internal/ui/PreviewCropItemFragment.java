/*
 * One pager page showing a selected item, with a crop button for non-GIF items and a play button
 * for videos. The host must implement OnFragmentInteractionListener and OnFragmentCropListener;
 * onAttach enforces this and onDetach drops both references. The image's aspect ratio comes from
 * the bitmap size of the original content Uri, or of uriCrop once the host sets it. A cropped
 * result therefore replaces the original whenever the image is shown again.
 */
package com.zhihu.matisse.internal.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.view.LoweImageView;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;
import com.zhihu.matisse.listener.OnFragmentCropListener;
import com.zhihu.matisse.listener.OnFragmentInteractionListener;

public class PreviewCropItemFragment extends Fragment {

    private static final String ARGS_ITEM = "args_item";

    /**
     * The item travels in the arguments Bundle rather than a field, so it is available again when
     * the fragment is recreated.
     */
    public static PreviewCropItemFragment newInstance(Item item) {
        PreviewCropItemFragment fragment = new PreviewCropItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    LoweImageView mImage;
    /**
     * Set by the host after a crop. When non-null, showImage displays it and the host sends it
     * back in place of the item's uri.
     */
    public Uri uriCrop;
    private ImageView mGif;
    private TextView mCropButton;
    private Item mItem;
    private OnFragmentInteractionListener mListener;
    private OnFragmentCropListener mCropListener;

    public PreviewCropItemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_crop_item, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an item the views stay unwired and mImage stays null.
        mItem = getArguments().getParcelable(ARGS_ITEM);
        if (mItem == null) {
            return;
        }
        mGif = (ImageView) view.findViewById(R.id.ic_gif);
        mCropButton = (TextView) view.findViewById(R.id.crop_button);
        mCropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCropListener != null) {
                    // Hands the item to the host, which opens the crop view over the pager.
                    mCropListener.onShowCrop(mItem);
                }
            }
        });
        View videoPlayButton = view.findViewById(R.id.video_play_button);
        if (mItem.isVideo()) {
            videoPlayButton.setVisibility(View.VISIBLE);
            videoPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(mItem.uri, "video/*");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getContext(), R.string.error_no_video_activity,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            videoPlayButton.setVisibility(View.GONE);
        }
        mImage = (LoweImageView) view.findViewById(R.id.image_view);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });

        // GIFs get a marker and lose the crop button; INVISIBLE keeps its layout space.
        if (mItem.isGif()) {
            mGif.setVisibility(View.VISIBLE);
            mCropButton.setVisibility(View.INVISIBLE);
        } else {
            mGif.setVisibility(View.INVISIBLE);
            mCropButton.setVisibility(View.VISIBLE);
        }
        // When the view is rebuilt, a crop Uri stored earlier is shown with the crop flag, so its
        // ratio is not clamped.
        showImage(mImage,uriCrop != null);
    }

    void showImage(LoweImageView image,boolean isCrop) {
        // A crop Uri, when set, takes priority over the item's content Uri.
        Uri imageUri = uriCrop == null ? mItem.getContentUri() : uriCrop;
        Point bitmapSize = PhotoMetadataUtils.getBitmapSizeCrop(imageUri, getActivity());
        System.out.println("x:" + bitmapSize.x + "y:" + bitmapSize.y);
        // Width over height: a 600x1000 bitmap gives 0.6.
        float ratio = bitmapSize.x / (float) bitmapSize.y;
        // 未裁剪的图片宽高比最小为0.75
        if (!isCrop && ratio <= 0.75f) {
            ratio = 0.75f;
        }
        // The ratio is set before the image so the next measure pass uses it.
        image.setRatio(ratio);
        image.setImageURI(imageUri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both interfaces are checked at attach time; a host missing either one fails with
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof OnFragmentCropListener) {
            mCropListener = (OnFragmentCropListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentCropListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later clicks fall through the null checks instead of reaching a detached
        // host.
        mListener = null;
        mCropListener = null;
    }


}
