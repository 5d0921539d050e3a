package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;

/**
 * Binding of one basket text row of a modifier section, e.g. "2шт x Сыр, Лук".
 */
public abstract class LayoutModItemBasketBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView modsText;

  @Bindable
  protected String mText;

  protected LayoutModItemBasketBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView modsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modsText = modsText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutModItemBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModItemBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutModItemBasketBinding>inflateInternal(inflater, R.layout.layout_mod_item_basket, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutModItemBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModItemBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutModItemBasketBinding>inflateInternal(inflater, R.layout.layout_mod_item_basket, null, false, component);
  }

  @NonNull
  public static LayoutModItemBasketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModItemBasketBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutModItemBasketBinding)bind(component, view, R.layout.layout_mod_item_basket);
  }
}
