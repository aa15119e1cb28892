package com.garrira.office.excel.modules.sheetBuilder.importer.model;

/**
 * Outline state of one column range: grouping level, whether it is hidden, and its 1-based first
 * and last column.
 */
public class SimpleCol {
  private short outlineLevel;
  private boolean hidden;
  private long min;
  private long max;

  /**
   * min and max are inclusive: min 3 and max 5 cover three columns; min equal to max is one
   * column.
   */
  public SimpleCol(short outlineLevel, boolean hidden, long min, long max) {
    this.outlineLevel = outlineLevel;
    this.hidden = hidden;
    this.min = min;
    this.max = max;
  }

  public short getOutlineLevel() {
    return outlineLevel;
  }

  public boolean isHidden() {
    return hidden;
  }

  public long getMin() {
    return min;
  }

  public long getMax() {
    return max;
  }
}
