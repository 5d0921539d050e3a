/*
 * Holds typed references to a section tile's image and title and its SectionItem variable, with
 * static helpers to inflate fragment_menu_groups_item or bind an existing view of it. Each helper
 * lacking a component argument passes the default component to its twin; the concrete subclass
 * supplies the views and implements setItem.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.model.SectionItem;

/**
 * Binding of one section tile: its image and title.
 */
public abstract class FragmentMenuGroupsItemBinding extends ViewDataBinding {
  /**
   * Provided by the subclass constructor and not reassigned afterwards.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Last value given to setItem, returned by getItem.
   */
  @Bindable
  protected SectionItem mItem;

  /**
   * The tile passes 0 here: no object is observed.
   */
  protected FragmentMenuGroupsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setItem(@Nullable SectionItem item);

  @Nullable
  public SectionItem getItem() {
    return mItem;
  }

  /**
   * Common path: default component, with root and attachToRoot passed to the inflater as given.
   */
  @NonNull
  public static FragmentMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuGroupsItemBinding>inflateInternal(inflater, R.layout.fragment_menu_groups_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller places the returned root.
    return ViewDataBinding.<FragmentMenuGroupsItemBinding>inflateInternal(inflater, R.layout.fragment_menu_groups_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a recycled list item.
   */
  @NonNull
  public static FragmentMenuGroupsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuGroupsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMenuGroupsItemBinding)bind(component, view, R.layout.fragment_menu_groups_item);
  }
}
