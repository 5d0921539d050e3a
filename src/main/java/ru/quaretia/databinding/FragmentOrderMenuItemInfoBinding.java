/*
 * Connects the fragment_order_menu_item_info layout to a MenuItemModel and to two click handlers,
 * one for the item and one for its modifiers. The static inflate and bind methods create the
 * binding through ViewDataBinding. The fourteen view fields give direct access to the card's
 * views. The subclass implements the three setters, and each getter returns the last value set, or
 * null before any call.
 */
package ru.quaretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.quaretia.R;
import ru.quaretia.fragments.MenuItemModel;
import ru.quaretia.fragments.orders.OrderItemClickHandler;
import ru.quaretia.fragments.orders.OrderModsItemClickHandler;

/**
 * Binding of the order card of one item: photo, favourite, name, cost, description, modificators, modifier sections with their counter and add button, or the item buttons.
 */
public abstract class FragmentOrderMenuItemInfoBinding extends ViewDataBinding {
  /**
   * Holds the included buttons layout and is shown only when the model is not in mods mode.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  /**
   * Shows the modelItem cost with its currency text, and is hidden when the plain cost string is
   * empty.
   */
  @NonNull
  public final AppCompatTextView cost;

  /**
   * Shows model.countText, and is hidden while the mods add button is shown.
   */
  @NonNull
  public final AppCompatTextView countText;

  /**
   * Heart icon whose drawable follows item.favorite; a click goes to the item click handler.
   */
  @NonNull
  public final AppCompatImageView favorite;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Shows model.countToString inside the mods counter.
   */
  @NonNull
  public final AppCompatTextView modCountView;

  @NonNull
  public final AppCompatImageButton modMinusBtn;

  @NonNull
  public final AppCompatImageButton modPlusBtn;

  /**
   * Spinner of the item's modificators, whose selection is written back into model.modelItem.
   */
  @NonNull
  public final AppCompatSpinner modificators;

  /**
   * Container that BindingAdapters.bindModsData fills with the modifier sections, shown only in
   * mods mode.
   */
  @NonNull
  public final LinearLayout mods;

  /**
   * Shown only in mods mode outside the basket; a click goes to the mods handler.
   */
  @NonNull
  public final AppCompatButton modsAddButton;

  @NonNull
  public final LinearLayout modsCounter;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Shows the modelItem description, and is hidden when that description is empty.
   */
  @NonNull
  public final AppCompatTextView structure;

  @Bindable
  protected MenuItemModel mModel;

  /**
   * Receives favourite clicks and is passed on to the included buttons.
   */
  @Bindable
  protected OrderItemClickHandler mClickHandler;

  /**
   * Receives the minus, plus and add clicks of the mods controls.
   */
  @Bindable
  protected OrderModsItemClickHandler mModsClickHandler;

  protected FragmentOrderMenuItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonsContainer, AppCompatTextView cost, AppCompatTextView countText, AppCompatImageView favorite, AppCompatImageView image, AppCompatTextView modCountView, AppCompatImageButton modMinusBtn, AppCompatImageButton modPlusBtn, AppCompatSpinner modificators, LinearLayout mods, AppCompatButton modsAddButton, LinearLayout modsCounter, AppCompatTextView name, AppCompatTextView structure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.cost = cost;
    this.countText = countText;
    this.favorite = favorite;
    this.image = image;
    this.modCountView = modCountView;
    this.modMinusBtn = modMinusBtn;
    this.modPlusBtn = modPlusBtn;
    this.modificators = modificators;
    this.mods = mods;
    this.modsAddButton = modsAddButton;
    this.modsCounter = modsCounter;
    this.name = name;
    this.structure = structure;
  }

  public abstract void setModel(@Nullable MenuItemModel model);

  @Nullable
  public MenuItemModel getModel() {
    return mModel;
  }

  /**
   * The subclass also forwards this handler to the included buttons binding.
   */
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

  @NonNull
  public static FragmentOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_order_menu_item_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderMenuItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<FragmentOrderMenuItemInfoBinding>inflateInternal(inflater, R.layout.fragment_order_menu_item_info, null, false, component);
  }

  @NonNull
  public static FragmentOrderMenuItemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderMenuItemInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout.
    return (FragmentOrderMenuItemInfoBinding)bind(component, view, R.layout.fragment_order_menu_item_info);
  }
}
