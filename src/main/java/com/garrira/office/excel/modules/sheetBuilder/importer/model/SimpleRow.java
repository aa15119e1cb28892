/*
 * Mutable holder for one row's outline level, collapsed flag and zero-or-more index, with setters
 * for all three and a toString that lists them in field order, such as SimpleRow{outlineLevel=1,
 * collapsed=false, index=4}.
 */
package com.garrira.office.excel.modules.sheetBuilder.importer.model;

public class SimpleRow {
  private short outlineLevel;
  private boolean collapsed;
  private int index;

  public SimpleRow(short outlineLevel, boolean collapsed, int index) {
    this.outlineLevel = outlineLevel;
    this.collapsed = collapsed;
    this.index = index;
  }

  public short getOutlineLevel() {
    return outlineLevel;
  }

  public void setOutlineLevel(short outlineLevel) {
    this.outlineLevel = outlineLevel;
  }

  public boolean isCollapsed() {
    return collapsed;
  }

  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  @Override
  public String toString() {
    return "SimpleRow{"
        + "outlineLevel=" + outlineLevel
        + ", collapsed=" + collapsed
        + ", index=" + index
        + '}';
  }
}
