/*
 * Declares the binding for R.layout.activity_sms: final references to its button, toolbar, code
 * input layout and field, phone label, progress bar and title, plus a bindable phone string. The
 * static inflate and bind overloads create a binding from a LayoutInflater or attach one to an
 * existing view; the overloads without a component pass DataBindingUtil's default component.
 * setPhone is left to a subclass, which stores the value and schedules a rebind.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import ru.selvavio.R;
import ru.selvavio.common.CalligraphyTextInputLayout;

public abstract class ActivitySmsBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final CalligraphyTextInputLayout codeLayout;

  @NonNull
  public final TextInputEditText codeText;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written only through the subclass's setPhone. getPhone returns the last value set, or null
   * before any call.
   */
  @Bindable
  protected String mPhone;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * are stored unchanged as the public final fields.
   */
  protected ActivitySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, Toolbar appToolbar, CalligraphyTextInputLayout codeLayout,
      TextInputEditText codeText, TextView phoneLabel, ProgressBar progressView,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.appToolbar = appToolbar;
    this.codeLayout = codeLayout;
    this.codeText = codeText;
    this.phoneLabel = phoneLabel;
    this.progressView = progressView;
    this.title = title;
  }

  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  /**
   * With attachToRoot true the inflated view is added to root. Otherwise root, if given, only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmsBinding>inflateInternal(inflater, R.layout.activity_sms, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached anywhere.
   */
  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmsBinding>inflateInternal(inflater, R.layout.activity_sms, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_sms instead of inflating a new one.
   */
  @NonNull
  public static ActivitySmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySmsBinding)bind(component, view, R.layout.activity_sms);
  }
}
