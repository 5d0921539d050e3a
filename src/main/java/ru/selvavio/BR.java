/*
 * Gives each bindable property name a fixed int id, from 0 for _all up to 31 for value, in ASCII
 * order after _all. DataBinderMapperImpl.InnerBrLookup maps the same numbers back to the same
 * names, so adding, removing or renumbering a field here needs the matching entry changed there
 * too.
 */
package ru.selvavio;

public class BR {
  /**
   * Id 0, which the data binding library treats as a change to every property at once rather than
   * to one named property.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int basketCost = 2;

  public static final int basketCostWithoutCount = 3;

  public static final int checked = 4;

  public static final int clickHandler = 5;

  public static final int count = 6;

  public static final int countText = 7;

  public static final int countToString = 8;

  public static final int dateText = 9;

  public static final int deliveryText = 10;

  public static final int favorite = 11;

  public static final int icon = 12;

  public static final int isBasket = 13;

  public static final int item = 14;

  public static final int modSection = 15;

  public static final int model = 16;

  public static final int modelItem = 17;

  public static final int modsBasketCost = 18;

  public static final int modsClickHandler = 19;

  public static final int number = 20;

  public static final int ordersCount = 21;

  public static final int ordersValueWithRub = 22;

  public static final int phone = 23;

  public static final int pickup = 24;

  public static final int registered = 25;

  public static final int state = 26;

  public static final int text = 27;

  public static final int timeText = 28;

  public static final int title = 29;

  public static final int user = 30;

  public static final int value = 31;
}
