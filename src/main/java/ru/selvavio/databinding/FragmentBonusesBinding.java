/*
 * Abstract binding base for the bonuses screen layout: it holds direct references to the layout's
 * views together with the bindable user and registered state. A subclass supplies the setters that
 * push those values into the views. The static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal with R.layout.fragment_bonuses, and the bind overloads attach to
 * a view already inflated from that layout. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.api.model.User;

public abstract class FragmentBonusesBinding extends ViewDataBinding {
  @NonNull
  public final View appToolbar;

  @NonNull
  public final TextView bonusesText;

  @NonNull
  public final TextView noRegisterTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final ConstraintLayout promocodeLayout;

  @NonNull
  public final TextView promocodeText;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final View toolbarShadow;

  /**
   * The user shown on the screen; getUser reads it and only the subclass's setUser writes it.
   */
  @Bindable
  protected User mUser;

  /**
   * The registered flag is false until setRegistered is called, because a boolean field starts out
   * false.
   */
  @Bindable
  protected boolean mRegistered;

  /**
   * The views arrive already resolved from the subclass's bindings array, and the base only stores
   * them.
   */
  protected FragmentBonusesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appToolbar, TextView bonusesText, TextView noRegisterTitle, ProgressBar progressBar,
      RelativeLayout progressView, ConstraintLayout promocodeLayout, TextView promocodeText,
      Button registerButton, ImageView shareButton, Space space1, Space space2, TextView text1,
      TextView text2, TextView text3, View toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.bonusesText = bonusesText;
    this.noRegisterTitle = noRegisterTitle;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.promocodeLayout = promocodeLayout;
    this.promocodeText = promocodeText;
    this.registerButton = registerButton;
    this.shareButton = shareButton;
    this.space1 = space1;
    this.space2 = space2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.toolbarShadow = toolbarShadow;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setRegistered(boolean registered);

  public boolean getRegistered() {
    return mRegistered;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component set through DataBindingUtil is used
    // here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentBonusesBinding>inflateInternal(inflater, R.layout.fragment_bonuses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentBonusesBinding>inflateInternal(inflater, R.layout.fragment_bonuses, null, false, component);
  }

  public static FragmentBonusesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBonusesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_bonuses, because bind looks
    // up the binding for that layout id.
    return (FragmentBonusesBinding)bind(component, view, R.layout.fragment_bonuses);
  }
}
