/*
 * Shared state for parsed or constructed text records: location, raw bytes, decoded text, flags,
 * bounds and per-character values. The accessors hand out the stored objects themselves.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.exceptions.EmfParseException;

import java.awt.Point;
import java.awt.Rectangle;

public abstract class RecordBase {
  Point location;
  String text = null;
  byte[] data = null;
  int flags;
  Rectangle bounds;
  int[] values;

  /**
   * Copies count bytes starting at offset into a new array. A count of zero gives an empty array,
   * and a range past the end of record throws ArrayIndexOutOfBoundsException.
   */
  public static byte[] copyRange(byte[] record, int offset, int count)
      throws EmfParseException { 
    byte[] data = new byte[count];
    for (int j = 0; j < count; j++) {
      data[j] = record[offset++];
    }
    return data;
  }

  public void setLocation(Point location) {
    this.location = location;
  }
  public Point getLocation() {
    return location;
  }
  public String getText() {
    return text;
  }
  public Rectangle getBounds() {
    return bounds;
  }
  public void setData(final byte[] value) {
    data = value;
  }
  public byte[] getData() {
    return data;
  }
  public int getFlags() {
    return flags;
  }
  public int[] getValues() {
    return values;
  }
}
