/*
 * Exposes a gallery row's image and title views and its item variable, plus static helpers that
 * inflate fragment_gallery_items_item or bind to a view already inflated from it. Helpers without
 * a component argument use the default component and forward to the overload that takes one; the
 * concrete subclass sets the view fields and implements setItem.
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
import ru.quaretia.model.BarMenuItem;

/**
 * Binding of one gallery row: a full-width image and its title.
 */
public abstract class FragmentGalleryItemsItemBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped views.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the last item passed to setItem; getItem returns it unchanged.
   */
  @Bindable
  protected BarMenuItem mItem;

  /**
   * _localFieldCount is the number of observed objects; the gallery row passes 0.
   */
  protected FragmentGalleryItemsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setItem(@Nullable BarMenuItem item);

  @Nullable
  public BarMenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentGalleryItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGalleryItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating with a root and attachToRoot true adds the row to that root, as LayoutInflater
    // does.
    return ViewDataBinding.<FragmentGalleryItemsItemBinding>inflateInternal(inflater, R.layout.fragment_gallery_items_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGalleryItemsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGalleryItemsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryItemsItemBinding>inflateInternal(inflater, R.layout.fragment_gallery_items_item, null, false, component);
  }

  @NonNull
  public static FragmentGalleryItemsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from this row's layout.
   */
  @Deprecated
  @NonNull
  public static FragmentGalleryItemsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGalleryItemsItemBinding)bind(component, view, R.layout.fragment_gallery_items_item);
  }
}
