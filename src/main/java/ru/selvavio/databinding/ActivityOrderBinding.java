/*
 * Gives typed access to the views of the activity_order layout and holds one bindable OrderInfo
 * item. The static inflate and bind methods all resolve to R.layout.activity_order and return the
 * concrete binding through ViewDataBinding. The constructor stores each view it receives in a
 * final field, so the references never change afterwards. setItem is left to the subclass, which
 * stores into mItem, and getItem returns that value.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import ru.selvavio.R;
import ru.selvavio.menu.OrderInfo;

public abstract class ActivityOrderBinding extends ViewDataBinding {

  @NonNull
  public final Barrier addressGroup;
  @NonNull
  public final AppCompatImageView addressImageView;
  @NonNull
  public final TextView addressTextView;
  @NonNull
  public final View addressView;
  @NonNull
  public final View appToolbar;
  @NonNull
  public final TextInputEditText commentEditText;
  @NonNull
  public final AppCompatImageView commentImageView;
  @NonNull
  public final TextView commentTextView;
  @NonNull
  public final AppCompatButton couponButton;
  @NonNull
  public final AppCompatTextView couponDescription;
  @NonNull
  public final AppCompatImageView couponImageView;
  @NonNull
  public final TextInputEditText couponText;
  @NonNull
  public final TextView couponTextView;
  @NonNull
  public final AppCompatTextView doOrderLine1;
  @NonNull
  public final AppCompatTextView doOrderLine2;
  @NonNull
  public final ConstraintLayout doOrderView;
  @NonNull
  public final TextInputEditText nameEditText;
  @NonNull
  public final AppCompatImageView nameImageView;
  @NonNull
  public final TextView nameTextView;
  @NonNull
  public final RadioGroup paymentRadioGroup;
  @NonNull
  public final TextView paymentTextView;
  @NonNull
  public final Group paymentTypeGroup;
  @NonNull
  public final ProgressBar paymentTypesProgress;
  @NonNull
  public final TextInputEditText phone;
  @NonNull
  public final AppCompatImageView phoneImageView;
  @NonNull
  public final TextView phoneTextView;
  @NonNull
  public final SwitchCompat pickupCheckBox;
  @NonNull
  public final AppCompatImageView pickupImageView;
  @NonNull
  public final TextView pickupTextView;
  @NonNull
  public final AppCompatSpinner pointsSpinner;
  @NonNull
  public final TextInputEditText streetView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final View toolbarShadow;
  /**
   * Protected so the subclass's setItem can write it; it is null until an item is set.
   */
  @Bindable
  protected OrderInfo mItem;

  /**
   * Views arrive in the same order as the fields, so a subclass must pass them in exactly this
   * sequence; _localFieldCount goes on to the superclass as the number of observed fields.
   */
  protected ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier addressGroup, AppCompatImageView addressImageView, TextView addressTextView,
      View addressView, View appToolbar, TextInputEditText commentEditText,
      AppCompatImageView commentImageView, TextView commentTextView, AppCompatButton couponButton,
      AppCompatTextView couponDescription, AppCompatImageView couponImageView,
      TextInputEditText couponText, TextView couponTextView, AppCompatTextView doOrderLine1,
      AppCompatTextView doOrderLine2, ConstraintLayout doOrderView,
      TextInputEditText nameEditText, AppCompatImageView nameImageView, TextView nameTextView,
      RadioGroup paymentRadioGroup, TextView paymentTextView, Group paymentTypeGroup,
      ProgressBar paymentTypesProgress, TextInputEditText phone, AppCompatImageView phoneImageView,
      TextView phoneTextView, SwitchCompat pickupCheckBox, AppCompatImageView pickupImageView,
      TextView pickupTextView, AppCompatSpinner pointsSpinner, TextInputEditText streetView,
      SwipeRefreshLayout swipeRefresh, View toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressGroup = addressGroup;
    this.addressImageView = addressImageView;
    this.addressTextView = addressTextView;
    this.addressView = addressView;
    this.appToolbar = appToolbar;
    this.commentEditText = commentEditText;
    this.commentImageView = commentImageView;
    this.commentTextView = commentTextView;
    this.couponButton = couponButton;
    this.couponDescription = couponDescription;
    this.couponImageView = couponImageView;
    this.couponText = couponText;
    this.couponTextView = couponTextView;
    this.doOrderLine1 = doOrderLine1;
    this.doOrderLine2 = doOrderLine2;
    this.doOrderView = doOrderView;
    this.nameEditText = nameEditText;
    this.nameImageView = nameImageView;
    this.nameTextView = nameTextView;
    this.paymentRadioGroup = paymentRadioGroup;
    this.paymentTextView = paymentTextView;
    this.paymentTypeGroup = paymentTypeGroup;
    this.paymentTypesProgress = paymentTypesProgress;
    this.phone = phone;
    this.phoneImageView = phoneImageView;
    this.phoneTextView = phoneTextView;
    this.pickupCheckBox = pickupCheckBox;
    this.pickupImageView = pickupImageView;
    this.pickupTextView = pickupTextView;
    this.pointsSpinner = pointsSpinner;
    this.streetView = streetView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarShadow = toolbarShadow;
  }

  /**
   * The subclass stores the item in mItem and schedules a rebind so the views reflect it.
   */
  public abstract void setItem(@Nullable OrderInfo Item);

  @Nullable
  public OrderInfo getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload lets the caller choose the binding component; all inflate overloads end in one
   * of the two inflateInternal calls.
   */
  @Deprecated
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated detached and the parent's layout params are not applied
   * to its root.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderBinding>inflateInternal(inflater, R.layout.activity_order, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from activity_order instead of inflating a new one.
   */
  @SuppressWarnings("unchecked")
  public static ActivityOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting an ActivityOrderBinding implementation.
    return (ActivityOrderBinding)bind(component, view, R.layout.activity_order);
  }
}
