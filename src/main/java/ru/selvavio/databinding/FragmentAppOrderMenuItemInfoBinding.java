/*
 * Ties the views of the order menu item info layout to three bindable values: the menu item model,
 * an item click handler and a modifier click handler. Static inflate and bind factories create or
 * attach the binding from the layout resource, and each overload without a component argument
 * passes DataBindingUtil's default component to the overload that takes one. Callers then read the
 * view fields directly and set the three values through the abstract setters, whose implementation
 * decides how each value reaches the views.
 */
package ru.selvavio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.selvavio.R;
import ru.selvavio.menu.AppMenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.fragments.orders.OrderModsItemClickHandler;

public abstract class FragmentAppOrderMenuItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final AppCompatImageView favorite;

  /**
   * Guidelines and the weight barrier only position other views in the constraint layout, yet they
   * are kept as references like the content views.
   */
  @NonNull
  public final Guideline guidLineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEnd1;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStart1;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView modCountView;

  @NonNull
  public final AppCompatImageButton modMinusBtn;

  @NonNull
  public final AppCompatImageButton modPlusBtn;

  @NonNull
  public final AppCompatSpinner modificators;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView structure;

  @NonNull
  public final AppCompatTextView weight;

  @NonNull
  public final Barrier weightBarrier;

  /**
   * Starts null and stays null until assigned; getModel returns this reference directly.
   */
  @Bindable
  protected AppMenuItemModel mModel;

  @Bindable
  protected OrderItemClickHandler mClickHandler;

  @Bindable
  protected OrderModsItemClickHandler mModsClickHandler;

  /**
   * The view arguments are stored in final fields, so each field points at the same view for the
   * binding's whole lifetime; _localFieldCount goes to the base class unchanged.
   */
  protected FragmentAppOrderMenuItemInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cost, AppCompatImageView favorite,
      Guideline guidLineBottom, Guideline guidelineEnd, Guideline guidelineEnd1,
      Guideline guidelineStart, Guideline guidelineStart1, AppCompatImageView image,
      AppCompatTextView modCountView, AppCompatImageButton modMinusBtn,
      AppCompatImageButton modPlusBtn, AppCompatSpinner modificators, AppCompatTextView name,
      AppCompatTextView structure, AppCompatTextView weight, Barrier weightBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cost = cost;
    this.favorite = favorite;
    this.guidLineBottom = guidLineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEnd1 = guidelineEnd1;
    this.guidelineStart = guidelineStart;
    this.guidelineStart1 = guidelineStart1;
    this.image = image;
    this.modCountView = modCountView;
    this.modMinusBtn = modMinusBtn;
    this.modPlusBtn = modPlusBtn;
    this.modificators = modificators;
    this.name = name;
    this.structure = structure;
    this.weight = weight;
    this.weightBarrier = weightBarrier;
  }

  /**
   * Abstract, so the concrete binding type decides how the model is stored and pushed into the
   * views; null is permitted by the annotation.
   */
  public abstract void setModel(@Nullable AppMenuItemModel model);

  @Nullable
  public AppMenuItemModel getModel() {
    return mModel;
  }

  public abstract void setClickHandler(@Nullable OrderItemClickHandler clickHandler);

  @Nullable
  public OrderItemClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setModsClickHandler(@Nullable OrderModsItemClickHandler modsClickHandler);

  @Nullable
  public OrderModsItemClickHandler getModsClickHandler() {
    return mModsClickHandler;
  }

  /**
   * The root and attachToRoot arguments follow LayoutInflater semantics: the root supplies layout
   * parameters, and the new view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is driven by the fixed fragment_app_order_menu_item_info layout id, so every
    // factory here yields bindings for that one layout.
    return ViewDataBinding.<FragmentAppOrderMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_item_info, root, attachToRoot, component);
  }

  /**
   * With no parent, this path inflates with a null root and attachToRoot false, so the caller must
   * add the returned root view somewhere itself.
   */
  @NonNull
  public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAppOrderMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_app_order_menu_item_info, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentAppOrderMenuItemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppOrderMenuItemInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type before
    // returning.
    return (FragmentAppOrderMenuItemInfoBinding)bind(component, view, R.layout.fragment_app_order_menu_item_info);
  }
}
