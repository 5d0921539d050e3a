/*
 * Turns inflated layout roots into generated binding classes for sixteen layouts of this package,
 * and maps between layout tags, layout ids and binding variable names. A layout resource id is
 * first compressed through INTERNAL_LAYOUT_ID_LOOKUP into a small code from 1 to 16. getDataBinder
 * then switches on that code, checks the root view's tag against one exact string and constructs
 * the matching BindingImpl. getLayoutId walks the other way, from tag to resource id, and
 * convertBrIdToString names variable ids through a fixed table. All tables are static and filled
 * once in class initializers, so instances carry no state of their own.
 */
package ru.quaretia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.quaretia.databinding.FragmentBasketMenuItemBindingImpl;
import ru.quaretia.databinding.FragmentGalleryItemsItemBindingImpl;
import ru.quaretia.databinding.FragmentMenuGroupsItemBindingImpl;
import ru.quaretia.databinding.FragmentMenuItemInfoBindingImpl;
import ru.quaretia.databinding.FragmentMenuItemInfoImageOnlyBindingImpl;
import ru.quaretia.databinding.FragmentMenuItemsItemBindingImpl;
import ru.quaretia.databinding.FragmentOrderMenuItemInfoBindingImpl;
import ru.quaretia.databinding.FragmentOrderMenuItemsItemBindingImpl;
import ru.quaretia.databinding.FragmentOrdersHistoryItemBindingImpl;
import ru.quaretia.databinding.LayoutModDefaultItemBindingImpl;
import ru.quaretia.databinding.LayoutModItemBasketBindingImpl;
import ru.quaretia.databinding.LayoutModMultipleItemBindingImpl;
import ru.quaretia.databinding.LayoutModSectionBasketBindingImpl;
import ru.quaretia.databinding.LayoutModSectionBindingImpl;
import ru.quaretia.databinding.LayoutModSingleItemBindingImpl;
import ru.quaretia.databinding.MenuItemButtonsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only mean
   * "layout not handled here". A new layout needs a fresh nonzero code, a put in the static block
   * below and a case in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTBASKETMENUITEM = 1;

  private static final int LAYOUT_FRAGMENTGALLERYITEMSITEM = 2;

  private static final int LAYOUT_FRAGMENTMENUGROUPSITEM = 3;

  private static final int LAYOUT_FRAGMENTMENUITEMINFO = 4;

  private static final int LAYOUT_FRAGMENTMENUITEMINFOIMAGEONLY = 5;

  private static final int LAYOUT_FRAGMENTMENUITEMSITEM = 6;

  private static final int LAYOUT_FRAGMENTORDERMENUITEMINFO = 7;

  private static final int LAYOUT_FRAGMENTORDERMENUITEMSITEM = 8;

  private static final int LAYOUT_FRAGMENTORDERSHISTORYITEM = 9;

  private static final int LAYOUT_LAYOUTMODDEFAULTITEM = 10;

  private static final int LAYOUT_LAYOUTMODITEMBASKET = 11;

  private static final int LAYOUT_LAYOUTMODMULTIPLEITEM = 12;

  private static final int LAYOUT_LAYOUTMODSECTION = 13;

  private static final int LAYOUT_LAYOUTMODSECTIONBASKET = 14;

  private static final int LAYOUT_LAYOUTMODSINGLEITEM = 15;

  private static final int LAYOUT_MENUITEMBUTTONS = 16;

  /**
   * Maps large, sparse R.layout resource ids to the compact codes above; the initial capacity of
   * 16 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_basket_menu_item, LAYOUT_FRAGMENTBASKETMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_gallery_items_item, LAYOUT_FRAGMENTGALLERYITEMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_menu_groups_item, LAYOUT_FRAGMENTMENUGROUPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_menu_item_info, LAYOUT_FRAGMENTMENUITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_menu_item_info_image_only, LAYOUT_FRAGMENTMENUITEMINFOIMAGEONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_menu_items_item, LAYOUT_FRAGMENTMENUITEMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_order_menu_item_info, LAYOUT_FRAGMENTORDERMENUITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_order_menu_items_item, LAYOUT_FRAGMENTORDERMENUITEMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.fragment_orders_history_item, LAYOUT_FRAGMENTORDERSHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.layout_mod_default_item, LAYOUT_LAYOUTMODDEFAULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.layout_mod_item_basket, LAYOUT_LAYOUTMODITEMBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.layout_mod_multiple_item, LAYOUT_LAYOUTMODMULTIPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.layout_mod_section, LAYOUT_LAYOUTMODSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.layout_mod_section_basket, LAYOUT_LAYOUTMODSECTIONBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.layout_mod_single_item, LAYOUT_LAYOUTMODSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ru.quaretia.R.layout.menu_item_buttons, LAYOUT_MENUITEMBUTTONS);
  }

  /**
   * Returns null when layoutId is not one of the sixteen layouts, meaning this mapper does not
   * handle it. For a known layout, a null tag on the root throws RuntimeException and any tag
   * other than the expected string throws IllegalArgumentException. Example:
   * R.layout.fragment_menu_item_info looks up code 4, enters the LAYOUT_FRAGMENTMENUITEMINFO case,
   * and the tag must equal "layout/fragment_menu_item_info_0" for a
   * FragmentMenuItemInfoBindingImpl to be built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so an unrelated view
      // without a tag returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBASKETMENUITEM: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the IllegalArgumentException rather than causing a ClassCastException.
          if ("layout/fragment_basket_menu_item_0".equals(tag)) {
            return new FragmentBasketMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basket_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERYITEMSITEM: {
          if ("layout/fragment_gallery_items_item_0".equals(tag)) {
            return new FragmentGalleryItemsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery_items_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUGROUPSITEM: {
          if ("layout/fragment_menu_groups_item_0".equals(tag)) {
            return new FragmentMenuGroupsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_groups_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUITEMINFO: {
          if ("layout/fragment_menu_item_info_0".equals(tag)) {
            return new FragmentMenuItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUITEMINFOIMAGEONLY: {
          if ("layout/fragment_menu_item_info_image_only_0".equals(tag)) {
            return new FragmentMenuItemInfoImageOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_item_info_image_only is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUITEMSITEM: {
          if ("layout/fragment_menu_items_item_0".equals(tag)) {
            return new FragmentMenuItemsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_items_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERMENUITEMINFO: {
          if ("layout/fragment_order_menu_item_info_0".equals(tag)) {
            return new FragmentOrderMenuItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_menu_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERMENUITEMSITEM: {
          if ("layout/fragment_order_menu_items_item_0".equals(tag)) {
            return new FragmentOrderMenuItemsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_menu_items_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSHISTORYITEM: {
          if ("layout/fragment_orders_history_item_0".equals(tag)) {
            return new FragmentOrdersHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODDEFAULTITEM: {
          if ("layout/layout_mod_default_item_0".equals(tag)) {
            return new LayoutModDefaultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_default_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODITEMBASKET: {
          if ("layout/layout_mod_item_basket_0".equals(tag)) {
            return new LayoutModItemBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_item_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODMULTIPLEITEM: {
          if ("layout/layout_mod_multiple_item_0".equals(tag)) {
            return new LayoutModMultipleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_multiple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODSECTION: {
          if ("layout/layout_mod_section_0".equals(tag)) {
            return new LayoutModSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_section is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODSECTIONBASKET: {
          if ("layout/layout_mod_section_basket_0".equals(tag)) {
            return new LayoutModSectionBasketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_section_basket is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMODSINGLEITEM: {
          if ("layout/layout_mod_single_item_0".equals(tag)) {
            return new LayoutModSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mod_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUITEMBUTTONS: {
          if ("layout/menu_item_buttons_0".equals(tag)) {
            return new MenuItemButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_buttons is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layouts, since each of the sixteen codes in the lookup has its own
    // case that either returns or throws.
    return null;
  }

  /**
   * Variant for bindings that span several root views. Null or empty input returns null, and for a
   * known layout the first view must carry a tag or a RuntimeException is thrown. No branch here
   * constructs a binding, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: the tag "layout/menu_item_buttons_0" yields
   * R.layout.menu_item_buttons, while a null or unrecognized tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because a missing key gives a null Integer, which would throw
    // NullPointerException if unboxed directly to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id absent from InnerBrLookup, so for example 18 yields
   * "text" while 19 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding the data-binding library's base adapters mapper and
   * the mapper of one other package. These are returned as the dependencies of this mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.brisarex.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for binding variable ids 0 to 18, with a capacity of 19 matching the entry count. As a
   * nested holder, it is initialized only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "basketCost");
      sKeys.put(2, "basketCostWithoutCount");
      sKeys.put(3, "checked");
      sKeys.put(4, "clickHandler");
      sKeys.put(5, "count");
      sKeys.put(6, "countText");
      sKeys.put(7, "countToString");
      sKeys.put(8, "favorite");
      sKeys.put(9, "isBasket");
      sKeys.put(10, "item");
      sKeys.put(11, "modSection");
      sKeys.put(12, "model");
      sKeys.put(13, "modelItem");
      sKeys.put(14, "modsBasketCost");
      sKeys.put(15, "modsClickHandler");
      sKeys.put(16, "ordersCount");
      sKeys.put(17, "ordersValueWithRub");
      sKeys.put(18, "text");
    }
  }

  /**
   * Each key is the exact tag that getDataBinder accepts for the same layout, so this table and
   * the switch must be edited together. Like the other holder, it is built only on first use by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/fragment_basket_menu_item_0", ru.quaretia.R.layout.fragment_basket_menu_item);
      sKeys.put("layout/fragment_gallery_items_item_0", ru.quaretia.R.layout.fragment_gallery_items_item);
      sKeys.put("layout/fragment_menu_groups_item_0", ru.quaretia.R.layout.fragment_menu_groups_item);
      sKeys.put("layout/fragment_menu_item_info_0", ru.quaretia.R.layout.fragment_menu_item_info);
      sKeys.put("layout/fragment_menu_item_info_image_only_0", ru.quaretia.R.layout.fragment_menu_item_info_image_only);
      sKeys.put("layout/fragment_menu_items_item_0", ru.quaretia.R.layout.fragment_menu_items_item);
      sKeys.put("layout/fragment_order_menu_item_info_0", ru.quaretia.R.layout.fragment_order_menu_item_info);
      sKeys.put("layout/fragment_order_menu_items_item_0", ru.quaretia.R.layout.fragment_order_menu_items_item);
      sKeys.put("layout/fragment_orders_history_item_0", ru.quaretia.R.layout.fragment_orders_history_item);
      sKeys.put("layout/layout_mod_default_item_0", ru.quaretia.R.layout.layout_mod_default_item);
      sKeys.put("layout/layout_mod_item_basket_0", ru.quaretia.R.layout.layout_mod_item_basket);
      sKeys.put("layout/layout_mod_multiple_item_0", ru.quaretia.R.layout.layout_mod_multiple_item);
      sKeys.put("layout/layout_mod_section_0", ru.quaretia.R.layout.layout_mod_section);
      sKeys.put("layout/layout_mod_section_basket_0", ru.quaretia.R.layout.layout_mod_section_basket);
      sKeys.put("layout/layout_mod_single_item_0", ru.quaretia.R.layout.layout_mod_single_item);
      sKeys.put("layout/menu_item_buttons_0", ru.quaretia.R.layout.menu_item_buttons);
    }
  }
}
