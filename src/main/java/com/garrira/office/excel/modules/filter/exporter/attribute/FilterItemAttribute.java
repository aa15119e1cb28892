/*
 * Mutable holder pairing an integer index with an untyped condition object; the accessors store
 * and return values without any checks.
 */
package com.garrira.office.excel.modules.filter.exporter.attribute;

public class FilterItemAttribute {
  private int index;
  private Object condition;

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public Object getCondition() {
    return condition;
  }

  public void setCondition(Object obj) {
    condition = obj;
  }
}
