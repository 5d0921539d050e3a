/*
 * Answers data-binding lookups for this module. The binder and layout-id methods return null or 0
 * for any input. convertBrIdToString turns a BR id back into its variable name through the
 * InnerBrLookup table. collectDependencies adds the base adapters mapper, so a merged mapper also
 * asks that one.
 */
package ru.brisarex;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding mapper of this module. The module has no layouts of its own, so every layout
 * lookup gives null or 0; only its variable ids (BR) are known here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id missing from the table, so an unknown id returns null
    // instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table of ru.brisarex.BR.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 32 matches the 32 entries put in the static block below, so the array never
     * has to grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // This block runs once, when InnerBrLookup is first used by convertBrIdToString. A new BR
      // variable needs its own line here, or its name comes back as null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.address, "address");
      sKeys.put(BR.basketCost, "basketCost");
      sKeys.put(BR.basketCostWithoutCount, "basketCostWithoutCount");
      sKeys.put(BR.checked, "checked");
      sKeys.put(BR.clickHandler, "clickHandler");
      sKeys.put(BR.count, "count");
      sKeys.put(BR.countText, "countText");
      sKeys.put(BR.countToString, "countToString");
      sKeys.put(BR.dateText, "dateText");
      sKeys.put(BR.deliveryText, "deliveryText");
      sKeys.put(BR.favorite, "favorite");
      sKeys.put(BR.icon, "icon");
      sKeys.put(BR.isBasket, "isBasket");
      sKeys.put(BR.item, "item");
      sKeys.put(BR.modSection, "modSection");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.modelItem, "modelItem");
      sKeys.put(BR.modsBasketCost, "modsBasketCost");
      sKeys.put(BR.modsClickHandler, "modsClickHandler");
      sKeys.put(BR.number, "number");
      sKeys.put(BR.ordersCount, "ordersCount");
      sKeys.put(BR.ordersValueWithRub, "ordersValueWithRub");
      sKeys.put(BR.phone, "phone");
      sKeys.put(BR.pickup, "pickup");
      sKeys.put(BR.registered, "registered");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.timeText, "timeText");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.value, "value");
    }
  }
}
