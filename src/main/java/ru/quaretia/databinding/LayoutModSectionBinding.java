package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.ModSection;

/**
 * Binding of one modifier section of the item card: its title and its option rows.
 */
public abstract class LayoutModSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout modsContainer;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  protected ModSection mModSection;

  @Bindable
  protected BarMenuItem mItem;

  @Bindable
  protected boolean mIsBasket;

  protected LayoutModSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout modsContainer, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modsContainer = modsContainer;
    this.title = title;
  }

  public abstract void setModSection(@Nullable ModSection modSection);

  @Nullable
  public ModSection getModSection() {
    return mModSection;
  }

  public abstract void setItem(@Nullable BarMenuItem item);

  @Nullable
  public BarMenuItem getItem() {
    return mItem;
  }

  public abstract void setIsBasket(boolean isBasket);

  public boolean getIsBasket() {
    return mIsBasket;
  }

  @NonNull
  public static LayoutModSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutModSectionBinding>inflateInternal(inflater, R.layout.layout_mod_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutModSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutModSectionBinding>inflateInternal(inflater, R.layout.layout_mod_section, null, false, component);
  }

  @NonNull
  public static LayoutModSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutModSectionBinding)bind(component, view, R.layout.layout_mod_section);
  }
}
