/*
 * Connects this module's layouts to their binding classes and answers layout, tag and property-id
 * lookups for them. A layout id is first turned into an internal code from 1 to 22 through
 * INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked against the expected
 * "layout/<name>_0" string before the matching binding object is created. getLayoutId goes the
 * other way, from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString turns BR
 * ids into property names through InnerBrLookup. All three tables are static and filled once by
 * static initializers, so every instance shares them and no call order is needed.
 */
package ru.selvavio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.selvavio.databinding.ActivityAddressBindingImpl;
import ru.selvavio.databinding.ActivityOrderBindingImpl;
import ru.selvavio.databinding.ActivitySmsBindingImpl;
import ru.selvavio.databinding.AppMenuItemButtonsBindingImpl;
import ru.selvavio.databinding.FragmentAppBasketMenuItemBindingImpl;
import ru.selvavio.databinding.FragmentAppMenuGroupsItemBindingImpl;
import ru.selvavio.databinding.FragmentAppOrderMenuItemInfoBindingImpl;
import ru.selvavio.databinding.FragmentAppOrderMenuItemsItemBindingImpl;
import ru.selvavio.databinding.FragmentAppOrdersHistoryItemBindingImpl;
import ru.selvavio.databinding.FragmentBonusesBindingImpl;
import ru.selvavio.databinding.FragmentMenuItemModifiersBindingImpl;
import ru.selvavio.databinding.FragmentOthersBindingImpl;
import ru.selvavio.databinding.LayoutAddressItemBindingImpl;
import ru.selvavio.databinding.LayoutAddressNumberItemBindingImpl;
import ru.selvavio.databinding.LayoutMenuItemButtonsBindingImpl;
import ru.selvavio.databinding.LayoutModDefaultItemBindingImpl;
import ru.selvavio.databinding.LayoutModItemBasketBindingImpl;
import ru.selvavio.databinding.LayoutModMultipleItemBindingImpl;
import ru.selvavio.databinding.LayoutModSectionBasketBindingImpl;
import ru.selvavio.databinding.LayoutModSectionBindingImpl;
import ru.selvavio.databinding.LayoutModSingleItemBindingImpl;
import ru.selvavio.databinding.LayoutOthersItemBindingImpl;

/**
 * Null from the getDataBinder overloads and 0 from getLayoutId signal that the layout or tag is
 * not one of the 22 listed in this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal codes run densely from 1 to 22 so the switch in getDataBinder can branch on them.
   * Code 0 is left unused because SparseIntArray.get returns 0 for a missing key, and that 0 has
   * to mean "not ours".
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 1;

  private static final int LAYOUT_ACTIVITYORDER = 2;

  private static final int LAYOUT_ACTIVITYSMS = 3;

  private static final int LAYOUT_APPMENUITEMBUTTONS = 4;

  private static final int LAYOUT_FRAGMENTAPPBASKETMENUITEM = 5;

  private static final int LAYOUT_FRAGMENTAPPMENUGROUPSITEM = 6;

  private static final int LAYOUT_FRAGMENTAPPORDERMENUITEMINFO = 7;

  private static final int LAYOUT_FRAGMENTAPPORDERMENUITEMSITEM = 8;

  private static final int LAYOUT_FRAGMENTAPPORDERSHISTORYITEM = 9;

  private static final int LAYOUT_FRAGMENTBONUSES = 10;

  private static final int LAYOUT_FRAGMENTMENUITEMMODIFIERS = 11;

  private static final int LAYOUT_FRAGMENTOTHERS = 12;

  private static final int LAYOUT_LAYOUTADDRESSITEM = 13;

  private static final int LAYOUT_LAYOUTADDRESSNUMBERITEM = 14;

  private static final int LAYOUT_LAYOUTMENUITEMBUTTONS = 15;

  private static final int LAYOUT_LAYOUTMODDEFAULTITEM = 16;

  private static final int LAYOUT_LAYOUTMODITEMBASKET = 17;

  private static final int LAYOUT_LAYOUTMODMULTIPLEITEM = 18;

  private static final int LAYOUT_LAYOUTMODSECTION = 19;

  private static final int LAYOUT_LAYOUTMODSECTIONBASKET = 20;

  private static final int LAYOUT_LAYOUTMODSINGLEITEM = 21;

  private static final int LAYOUT_LAYOUTOTHERSITEM = 22;

  /**
   * Keyed by R.layout value and valued by internal code. The capacity of 22 matches the number of
   * put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Runs once when the class loads. Each layout added here also needs a case in getDataBinder
    // and a tag entry in InnerLayoutIdLookup; without the case, getDataBinder falls out of the
    // switch and returns null, and without the tag entry, getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sms, LAYOUT_ACTIVITYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_menu_item_buttons, LAYOUT_APPMENUITEMBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_basket_menu_item, LAYOUT_FRAGMENTAPPBASKETMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_menu_groups_item, LAYOUT_FRAGMENTAPPMENUGROUPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_order_menu_item_info, LAYOUT_FRAGMENTAPPORDERMENUITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_order_menu_items_item, LAYOUT_FRAGMENTAPPORDERMENUITEMSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_orders_history_item, LAYOUT_FRAGMENTAPPORDERSHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bonuses, LAYOUT_FRAGMENTBONUSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_item_modifiers, LAYOUT_FRAGMENTMENUITEMMODIFIERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_others, LAYOUT_FRAGMENTOTHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_address_item, LAYOUT_LAYOUTADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_address_number_item, LAYOUT_LAYOUTADDRESSNUMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_item_buttons, LAYOUT_LAYOUTMENUITEMBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mod_default_item, LAYOUT_LAYOUTMODDEFAULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mod_item_basket, LAYOUT_LAYOUTMODITEMBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mod_multiple_item, LAYOUT_LAYOUTMODMULTIPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mod_section, LAYOUT_LAYOUTMODSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mod_section_basket, LAYOUT_LAYOUTMODSECTIONBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mod_single_item, LAYOUT_LAYOUTMODSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_others_item, LAYOUT_LAYOUTOTHERSITEM);
  }

  /**
   * Builds the binding for one root view. A layoutId that is not in the table returns null without
   * the tag being read. A known layoutId with a null tag throws RuntimeException, and one with any
   * other unexpected tag throws IllegalArgumentException that quotes the tag. For example,
   * R.layout.fragment_bonuses maps to code 10, and a tag of "layout/fragment_bonuses_0" then
   * yields a new FragmentBonusesBindingImpl(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId from another module yields 0 here, the SparseIntArray default, which skips the if
    // and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this class, so this method
      // makes no demand on the tags of other modules' views.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with equals on the tag object, so a tag that is not a String with
      // exactly the expected text throws instead of returning a binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESS: {
          if ("layout/activity_address_0".equals(tag)) {
            return new ActivityAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMS: {
          if ("layout/activity_sms_0".equals(tag)) {
            return new ActivitySmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_APPMENUITEMBUTTONS: {
          if ("layout/app_menu_item_buttons_0".equals(tag)) {
            return new AppMenuItemButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_menu_item_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPBASKETMENUITEM: {
          if ("layout/fragment_app_basket_menu_item_0".equals(tag)) {
            return new FragmentAppBasketMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_basket_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPMENUGROUPSITEM: {
          if ("layout/fragment_app_menu_groups_item_0".equals(tag)) {
            return new FragmentAppMenuGroupsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_menu_groups_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPORDERMENUITEMINFO: {
          if ("layout/fragment_app_order_menu_item_info_0".equals(tag)) {
            return new FragmentAppOrderMenuItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_order_menu_item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPORDERMENUITEMSITEM: {
          if ("layout/fragment_app_order_menu_items_item_0".equals(tag)) {
            return new FragmentAppOrderMenuItemsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_order_menu_items_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPORDERSHISTORYITEM: {
          if ("layout/fragment_app_orders_history_item_0".equals(tag)) {
            return new FragmentAppOrdersHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_orders_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBONUSES: {
          if ("layout/fragment_bonuses_0".equals(tag)) {
            return new FragmentBonusesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bonuses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUITEMMODIFIERS: {
          if ("layout/fragment_menu_item_modifiers_0".equals(tag)) {
            return new FragmentMenuItemModifiersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_item_modifiers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERS: {
          if ("layout/fragment_others_0".equals(tag)) {
            return new FragmentOthersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_others is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDRESSITEM: {
          if ("layout/layout_address_item_0".equals(tag)) {
            return new LayoutAddressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_address_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDRESSNUMBERITEM: {
          if ("layout/layout_address_number_item_0".equals(tag)) {
            return new LayoutAddressNumberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_address_number_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMENUITEMBUTTONS: {
          if ("layout/layout_menu_item_buttons_0".equals(tag)) {
            return new LayoutMenuItemButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_item_buttons is invalid. Received: " + tag);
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
        case  LAYOUT_LAYOUTOTHERSITEM: {
          if ("layout/layout_others_item_0".equals(tag)) {
            return new LayoutOthersItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_others_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP, because each of the 22
    // cases either returns or throws.
    return null;
  }

  /**
   * Array overload. A null or empty array returns null at once. A known layoutId whose first view
   * has no tag throws RuntimeException; every other path returns null, since this method has no
   * case that builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining elements are not read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag such as "layout/activity_sms_0" back to
   * R.layout.activity_sms. A null tag or any tag not in InnerLayoutIdLookup returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, because HashMap.get returns null for an
    // absent key and unboxing null would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its property name; for example, 6 gives "count". An id outside 0 to 31 gets
   * null, the SparseArray.get default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for the base adapters library and for the ru.brisarex and ru.quaretia
   * packages, with new instances created on each call. The capacity of 3 matches the three add
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ru.brisarex.DataBinderMapperImpl());
    result.add(new ru.quaretia.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the same 32 id-to-name pairs as the BR constants. Because it is a nested class, Java
   * initializes it only when convertBrIdToString first reads sKeys, so loading the outer class
   * does not build this table.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // These numbers must match BR exactly; a mismatch would make convertBrIdToString return the
      // wrong name for a property id.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "basketCost");
      sKeys.put(3, "basketCostWithoutCount");
      sKeys.put(4, "checked");
      sKeys.put(5, "clickHandler");
      sKeys.put(6, "count");
      sKeys.put(7, "countText");
      sKeys.put(8, "countToString");
      sKeys.put(9, "dateText");
      sKeys.put(10, "deliveryText");
      sKeys.put(11, "favorite");
      sKeys.put(12, "icon");
      sKeys.put(13, "isBasket");
      sKeys.put(14, "item");
      sKeys.put(15, "modSection");
      sKeys.put(16, "model");
      sKeys.put(17, "modelItem");
      sKeys.put(18, "modsBasketCost");
      sKeys.put(19, "modsClickHandler");
      sKeys.put(20, "number");
      sKeys.put(21, "ordersCount");
      sKeys.put(22, "ordersValueWithRub");
      sKeys.put(23, "phone");
      sKeys.put(24, "pickup");
      sKeys.put(25, "registered");
      sKeys.put(26, "state");
      sKeys.put(27, "text");
      sKeys.put(28, "timeText");
      sKeys.put(29, "title");
      sKeys.put(30, "user");
      sKeys.put(31, "value");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, built on first use in the same way as InnerBrLookup. Its
   * keys are the same strings that the switch in getDataBinder accepts, so a tag changed in one
   * place must be changed in the other, or getLayoutId and getDataBinder will disagree about that
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Every key ends in "_0", the only suffix that getDataBinder accepts for each layout.
      sKeys.put("layout/activity_address_0", R.layout.activity_address);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_sms_0", R.layout.activity_sms);
      sKeys.put("layout/app_menu_item_buttons_0", R.layout.app_menu_item_buttons);
      sKeys.put("layout/fragment_app_basket_menu_item_0", R.layout.fragment_app_basket_menu_item);
      sKeys.put("layout/fragment_app_menu_groups_item_0", R.layout.fragment_app_menu_groups_item);
      sKeys.put("layout/fragment_app_order_menu_item_info_0", R.layout.fragment_app_order_menu_item_info);
      sKeys.put("layout/fragment_app_order_menu_items_item_0", R.layout.fragment_app_order_menu_items_item);
      sKeys.put("layout/fragment_app_orders_history_item_0", R.layout.fragment_app_orders_history_item);
      sKeys.put("layout/fragment_bonuses_0", R.layout.fragment_bonuses);
      sKeys.put("layout/fragment_menu_item_modifiers_0", R.layout.fragment_menu_item_modifiers);
      sKeys.put("layout/fragment_others_0", R.layout.fragment_others);
      sKeys.put("layout/layout_address_item_0", R.layout.layout_address_item);
      sKeys.put("layout/layout_address_number_item_0", R.layout.layout_address_number_item);
      sKeys.put("layout/layout_menu_item_buttons_0", R.layout.layout_menu_item_buttons);
      sKeys.put("layout/layout_mod_default_item_0", R.layout.layout_mod_default_item);
      sKeys.put("layout/layout_mod_item_basket_0", R.layout.layout_mod_item_basket);
      sKeys.put("layout/layout_mod_multiple_item_0", R.layout.layout_mod_multiple_item);
      sKeys.put("layout/layout_mod_section_0", R.layout.layout_mod_section);
      sKeys.put("layout/layout_mod_section_basket_0", R.layout.layout_mod_section_basket);
      sKeys.put("layout/layout_mod_single_item_0", R.layout.layout_mod_single_item);
      sKeys.put("layout/layout_others_item_0", R.layout.layout_others_item);
    }
  }
}
