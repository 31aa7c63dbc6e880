// Stand-in for Matisse's PreviewPagerAdapter: one PreviewCropItemFragment page per item.
package com.zhihu.matisse.internal.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.ui.PreviewCropItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment per item; unlike Matisse's, this stub takes no listener and reports no primary-item
 * change.
 */
public class PreviewPagerAdapter extends FragmentPagerAdapter {

    private final List<Item> mItems = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return PreviewCropItemFragment.newInstance(mItems.get(position));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    public Item getMediaItem(int position) {
        return mItems.get(position);
    }

    public void addAll(List<Item> items) {
        mItems.addAll(items);
    }
}
