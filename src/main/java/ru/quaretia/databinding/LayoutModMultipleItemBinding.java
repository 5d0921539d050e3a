package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.model.MultipleModItemModel;

/**
 * Binding of one check-box option of a "multiple" modifier section.
 */
public abstract class LayoutModMultipleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected MultipleModItemModel mModel;

  protected LayoutModMultipleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox, AppCompatTextView cost, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.cost = cost;
    this.title = title;
  }

  public abstract void setModel(@Nullable MultipleModItemModel model);

  @Nullable
  public MultipleModItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutModMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutModMultipleItemBinding>inflateInternal(inflater, R.layout.layout_mod_multiple_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutModMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutModMultipleItemBinding>inflateInternal(inflater, R.layout.layout_mod_multiple_item, null, false, component);
  }

  @NonNull
  public static LayoutModMultipleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModMultipleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutModMultipleItemBinding)bind(component, view, R.layout.layout_mod_multiple_item);
  }
}
