/*
 * Holds a read-only record of two CacheLocker bounds, a name, a Marker tag, an integer index and a
 * label, all set once by the constructor with no setters.
 */
package com.aspose.imaging.internal.support;

import com.aspose.imaging.internal.conversion.CacheLocker;

public class Descriptor {
  private CacheLocker start = new CacheLocker(0L);
  private CacheLocker end = new CacheLocker(0L);
  private String name;
  private Marker tag;
  private int index; 
  private String label;

  public Descriptor(CacheLocker start, CacheLocker end, String name, Marker tag, int index, String label) {
    this.start = start;
    this.end   = end;
    this.name  = name;
    this.tag   = tag;
    this.index = index;
    this.label = label;
  }

  public CacheLocker getStart() {
    return start;
  }

  public CacheLocker getEnd() {
    return end;
  }

  public String getName() {
    return name;
  }

  public Marker getTag() {
    return tag;
  }

  public int getIndex() {
    return index;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Returns the label as the text form, so a null label makes toString return null.
   */
  @Override public String toString() {
    return getLabel();
  }
}
