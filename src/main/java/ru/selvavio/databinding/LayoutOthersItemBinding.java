/*
 * Binds the layout_others_item view to an icon and a text variable. It keeps the layout's image
 * view and text view, and stores the two values that getIcon and getText return. The setters are
 * abstract, so a concrete binding class decides how a new value reaches the views. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_others_item. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package ru.selvavio.databinding;

import android.graphics.drawable.Drawable;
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

import ru.selvavio.R;

/**
 * Binding of one row of the others tab: an icon and its text.
 */
public abstract class LayoutOthersItemBinding extends ViewDataBinding {
  /**
   * The image view of the layout. The constructor sets it once, and it stays fixed for the
   * binding's life.
   */
  @NonNull
  public final AppCompatImageView icFeedback;

  @NonNull
  public final AppCompatTextView tvFeedback;

  /**
   * Backing value of the icon variable. getIcon returns it as it stands, which is null until a
   * setter has stored something.
   */
  @Bindable
  protected Drawable mIcon;

  @Bindable
  protected String mText;

  /**
   * Hands the component, root view and local field count to ViewDataBinding, then keeps the two
   * views it is given.
   */
  protected LayoutOthersItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icFeedback, AppCompatTextView tvFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icFeedback = icFeedback;
    this.tvFeedback = tvFeedback;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutOthersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOthersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. A null root with false
    // leaves the view unattached.
    return ViewDataBinding.<LayoutOthersItemBinding>inflateInternal(inflater, R.layout.layout_others_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOthersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOthersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false, so the caller adds the returned view to a parent itself.
    return ViewDataBinding.<LayoutOthersItemBinding>inflateInternal(inflater, R.layout.layout_others_item, null, false, component);
  }

  @NonNull
  public static LayoutOthersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOthersItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this binding for the
    // same layout id.
    return (LayoutOthersItemBinding)bind(component, view, R.layout.layout_others_item);
  }
}
