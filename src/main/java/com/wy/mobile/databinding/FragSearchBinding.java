/*
 * Gives typed access to the ten views of the frag_search layout. These are a search box, two
 * images, a user card container, a recycler list, four text views and a pager, all stored as final
 * fields by the constructor. The inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.frag_search, and the bind overloads wrap an existing tree. The variants without a
 * component pass DataBindingUtil.getDefaultComponent(). The fields are assigned before any caller
 * can reach them.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.zbase.recyclerview.GRecyclerView;
import com.wy.mobile.zbase.viewpager.StretchPager;

public abstract class FragSearchBinding extends ViewDataBinding {
  /**
   * The search input, from slot 1.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivHeader;

  /**
   * The container holding ivHeader, tvName, tvSignature and tvOkQunXiang, from slot 5; its
   * children take slots 6 to 9.
   */
  @NonNull
  public final LinearLayout llUserCard;

  /**
   * A GRecyclerView taken from slot 10, the highest slot in this layout.
   */
  @NonNull
  public final GRecyclerView rvSearch;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOkQunXiang;

  @NonNull
  public final TextView tvSignature;

  /**
   * The StretchPager from slot 4; its type is only cast, so the view in the layout must be of this
   * class.
   */
  @NonNull
  public final StretchPager vpRecommend;

  /**
   * The parameters run in field order, not slot order. For example, the fourth argument,
   * llUserCard, is slot 5, and the tenth, vpRecommend, is slot 4.
   */
  protected FragSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivCode, ImageView ivHeader, LinearLayout llUserCard,
      GRecyclerView rvSearch, TextView tvCancelSearch, TextView tvName, TextView tvOkQunXiang,
      TextView tvSignature, StretchPager vpRecommend) {
    // Sets up the base binding first; the assignments below then fill each field exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivCode = ivCode;
    this.ivHeader = ivHeader;
    this.llUserCard = llUserCard;
    this.rvSearch = rvSearch;
    this.tvCancelSearch = tvCancelSearch;
    this.tvName = tvName;
    this.tvOkQunXiang = tvOkQunXiang;
    this.tvSignature = tvSignature;
    this.vpRecommend = vpRecommend;
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, matching the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, a non-null root still supplies
    // layout params.
    return ViewDataBinding.<FragSearchBinding>inflateInternal(inflater, R.layout.frag_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so there is no parent and no attachment.
    return ViewDataBinding.<FragSearchBinding>inflateInternal(inflater, R.layout.frag_search, null, false, component);
  }

  @NonNull
  public static FragSearchBinding bind(@NonNull View view) {
    // Wraps an already inflated frag_search root without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a frag_search tree.
    return (FragSearchBinding)bind(component, view, R.layout.frag_search);
  }
}
