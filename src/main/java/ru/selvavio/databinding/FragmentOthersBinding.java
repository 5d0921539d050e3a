/*
 * Abstract binding base for the "others" screen: it holds six included item layouts, each as its
 * own LayoutOthersItemBinding, plus a bindable OthersViewModel handled by the subclass's setModel.
 * The inflate overloads build R.layout.fragment_others through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to a view already inflated from that layout. When no component is
 * given, DataBindingUtil's default component is used.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.OthersViewModel;
import ru.selvavio.R;

public abstract class FragmentOthersBinding extends ViewDataBinding {
  /**
   * Each included layout is exposed as its own binding rather than as a view, so callers reach an
   * item's views through these fields.
   */
  @NonNull
  public final LayoutOthersItemBinding aboutView;

  @NonNull
  public final LayoutOthersItemBinding deliveryView;

  @NonNull
  public final LayoutOthersItemBinding feedbackView;

  @NonNull
  public final LayoutOthersItemBinding privacyView;

  @NonNull
  public final LayoutOthersItemBinding rateView;

  @NonNull
  public final LayoutOthersItemBinding shareView;

  /**
   * Null until setModel is called.
   */
  @Bindable
  protected OthersViewModel mModel;

  /**
   * The subclass resolves the six included bindings and passes them in, and the base only stores
   * them.
   */
  protected FragmentOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutOthersItemBinding aboutView, LayoutOthersItemBinding deliveryView,
      LayoutOthersItemBinding feedbackView, LayoutOthersItemBinding privacyView,
      LayoutOthersItemBinding rateView, LayoutOthersItemBinding shareView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutView = aboutView;
    this.deliveryView = deliveryView;
    this.feedbackView = feedbackView;
    this.privacyView = privacyView;
    this.rateView = rateView;
    this.shareView = shareView;
  }

  public abstract void setModel(@Nullable OthersViewModel model);

  @Nullable
  public OthersViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOthersBinding>inflateInternal(inflater, R.layout.fragment_others, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the returned root.
    return ViewDataBinding.<FragmentOthersBinding>inflateInternal(inflater, R.layout.fragment_others, null, false, component);
  }

  public static FragmentOthersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOthersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_others.
    return (FragmentOthersBinding)bind(component, view, R.layout.fragment_others);
  }
}
