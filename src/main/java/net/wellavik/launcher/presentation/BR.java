package net.wellavik.launcher.presentation;

/**
 * The binding variable ids of this module's layouts, as the data-binding compiler numbers them: 0 is
 * a change of the whole observed value, then the variables in alphabetical order.
 */
public class BR {
  /**
   * Bindings compare these ids in setVariable. The keys array is indexed by id, so it must keep
   * this order. For example, keys[15] is "item" because item is 15.
   */
  public static final int _all = 0;
  public static final int baseViewModel = 1;
  public static final int dialogViewModel = 2;
  public static final int editProfileModel = 3;
  public static final int expanded = 4;
  public static final int expandedFilters = 5;
  public static final int filterItem = 6;
  public static final int filtersViewModel = 7;
  public static final int handler = 8;
  public static final int homeModel = 9;
  public static final int homeViewModel = 10;
  public static final int homescreenModel = 11;
  public static final int hscVM = 12;
  public static final int isLast = 13;
  public static final int isLocationGroup = 14;
  public static final int item = 15;
  public static final int itemClickListener = 16;
  public static final int listener = 17;
  public static final int mainViewModel = 18;
  public static final int menuGroup = 19;
  public static final int menuItem = 20;
  public static final int model = 21;
  public static final int presenter = 22;
  public static final int sharedViewModel = 23;
  public static final int teamViewModel = 24;
  public static final int value = 25;
  public static final int vendor = 26;
  public static final int viewModel = 27;

  /** The names of the ids above, by id. */
  static final String[] keys = {"_all", "baseViewModel", "dialogViewModel", "editProfileModel", "expanded", "expandedFilters", "filterItem", "filtersViewModel", "handler", "homeModel", "homeViewModel", "homescreenModel", "hscVM", "isLast", "isLocationGroup", "item", "itemClickListener", "listener", "mainViewModel", "menuGroup", "menuItem", "model", "presenter", "sharedViewModel", "teamViewModel", "value", "vendor", "viewModel"};
}
