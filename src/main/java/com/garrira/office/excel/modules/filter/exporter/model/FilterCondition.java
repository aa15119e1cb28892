/*
 * Mutable value object for one filter condition: a condition type, a comparison type, the expected
 * value as text, and flags for blank matching and AND joining.
 */
package com.garrira.office.excel.modules.filter.exporter.model;

public class FilterCondition {
  //条件类型
  private int conType;
  //比较类型
  private int compareType;
  //需要满足的条件的值
  private String expected = "";
  private boolean isBlank;
  private boolean isAnd;

  /**
   * Leaves isAnd and isBlank false; a null expected replaces the empty-string default.
   */
  public FilterCondition(int conType, int compareType, String expected) {
    this.conType = conType;
    this.compareType = compareType;
    this.expected = expected;
  }

  /**
   * Argument order puts isAnd before isBlank, the reverse of the field order.
   */
  public FilterCondition(int conType, int compareType, String expected, boolean isAnd, boolean isBlank) {
    this.conType = conType;
    this.compareType = compareType;
    this.expected = expected;
    this.isAnd = isAnd;
    this.isBlank = isBlank;
  }

  public int getConType() {
    return conType;
  }

  public void setConType(int conType) {
    this.conType = conType;
  }

  public int getCompareType() {
    return compareType;
  }

  public void setCompareType(int compareType) {
    this.compareType = compareType;
  }

  public String getExpected() {
    return expected;
  }

  public void setExpected(String expected) {
    this.expected = expected;
  }

  public boolean isBlank() {
    return isBlank;
  }

  public void setIsBlank(boolean isBlank) {
    this.isBlank = isBlank;
  }

  public boolean isAnd() {
    return isAnd;
  }

  public void setAnd(boolean and) {
    isAnd = and;
  }
}
