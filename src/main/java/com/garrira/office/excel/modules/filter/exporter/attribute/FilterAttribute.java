/*
 * Holds string constants whose values are short numeric keys, grouped into top-level filter keys
 * and two nested groups for sort and filter-item entries.
 */
package com.garrira.office.excel.modules.filter.exporter.attribute;

public class FilterAttribute {
  public static final String DIALOG_VISIBLEINFO = "1";
  public static final String FILTER_BUTTON_VISIBLEINFO = "2";
  public static final String FILTER_ITEMMAP = "3";
  public static final String FILTER_COLUMNS = "4";
  public static final String FILTER_OUTROWS = "5";
  public static final String RANGE = "6";
  public static final String SHOW_FILTER_BUTTON = "7";
  public static final String SORTINFO = "8";
  public static final String TYPENAME = "9";

  /**
   * Nested groups reuse "1" and "2", so a key is unique only within its own class.
   */
  public static class SortInfo {
    public static final String INDEX = "1";
    public static final String ASCENDING = "2";
  }

  public static class FilterItem {
    public static final String INDEX = "1";
    public static final String CONDITIONS = "2";
  }

}
