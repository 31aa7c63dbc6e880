/*
 * Exposes eleven views of the frag_discover layout as public final fields: a search field, several
 * images and text views, two LinearLayouts, a GRecyclerView and a StretchPager. No bindable
 * variable is declared, so the class serves only for typed view access. Every static factory
 * resolves to inflateInternal or bind with the frag_discover layout id. The default binding
 * component is supplied when the caller passes none, and the factories return the subclass the
 * library creates for that layout.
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

public abstract class FragDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout headSearch;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLeftSearch;

  @NonNull
  public final LinearLayout llUserCard;

  @NonNull
  public final GRecyclerView rvSearch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOkQunXiang;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final StretchPager vpRecommend;

  /**
   * The subclass passes the views in the order of this parameter list, which is alphabetical by
   * field and unrelated to their slots in the bindings array. Swapping two arguments of the same
   * type would swap the fields silently.
   */
  protected FragDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, LinearLayout headSearch, ImageView ivCode, ImageView ivHeader,
      ImageView ivLeftSearch, LinearLayout llUserCard, GRecyclerView rvSearch, TextView tvName,
      TextView tvOkQunXiang, TextView tvSignature, StretchPager vpRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.headSearch = headSearch;
    this.ivCode = ivCode;
    this.ivHeader = ivHeader;
    this.ivLeftSearch = ivLeftSearch;
    this.llUserCard = llUserCard;
    this.rvSearch = rvSearch;
    this.tvName = tvName;
    this.tvOkQunXiang = tvOkQunXiang;
    this.tvSignature = tvSignature;
    this.vpRecommend = vpRecommend;
  }

  /**
   * Inflates into a parent that must not be null; attachToRoot chooses whether the layout is added
   * to it now.
   */
  @NonNull
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragDiscoverBinding>inflateInternal(inflater, R.layout.frag_discover, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragDiscoverBinding>inflateInternal(inflater, R.layout.frag_discover, null, false, component);
  }

  /**
   * Wraps a view already inflated from frag_discover with the default component.
   */
  @NonNull
  public static FragDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component variants are deprecated; prefer the overloads above, which pick the default
   * component.
   */
  @NonNull
  @Deprecated
  public static FragDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragDiscoverBinding)bind(component, view, R.layout.frag_discover);
  }
}
