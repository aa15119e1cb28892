/*
 * Base for layer records: holds the bounds, two flag bytes and a fixed data size, and writes these
 * as a common header. Subclasses pass their size to the constructor and call writeHeader first in
 * their writeTo before adding their own fields.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.conversion.MathUtils;

/**
 * Info about single layer
 */
public abstract class LayerRecord {
  /**
   * Written first by writeHeader as the record's declared length.
   */
  private final int dataSize;

  private int top;
  private int left;
  private int bottom;
  private int right;

  private byte flagOne;
  private byte flagTwo;

  /**
   * Neither writeHeader nor either subclass's writeTo writes these two arrays.
   */
  private byte[] rawData;
  private byte[] extraData;

  protected LayerRecord(int dataSize) {
    // Only 0, 20 and 36 are accepted; the subclasses pass 20 and 36.
    switch (dataSize) {
      case 0:
      case 20:
      case 36:
        break;

      default:
        throw new ArgumentOutOfRangeException("dataSize");
    }

    this.dataSize = dataSize;
  }

  public int getDataSize() {
    return dataSize;
  }

  public int getTop() {
    return top;
  }

  public void setTop(int value) {
    top = value;
  }

  public int getLeft() {
    return left;
  }

  public void setLeft(int value) {
    left = value;
  }

  public int getBottom() {
    return bottom;
  }

  public void setBottom(int value) {
    bottom = value;
  }

  public int getRight() {
    return right;
  }

  public void setRight(int value) {
    right = value;
  }

  public byte getFlagOne() {
    return flagOne;
  }

  public void setFlagOne(byte value) {
    flagOne = value;
  }

  public byte getFlagTwo() {
    return flagTwo;
  }

  public void setFlagTwo(byte value) {
    flagTwo = value;
  }

  public byte[] getRawData() {
    return rawData;
  }

  public void setRawData(byte[] value) {
    rawData = value;
  }

  public byte[] getExtraData() {
    return extraData;
  }

  public void setExtraData(byte[] value) {
    extraData = value;
  }

  public final int getWidth() {
    // Absolute difference, so swapped edges still give a positive width: left 10, right 4 gives 6.
    return MathUtils.abs(right - left);
  }

  public final int getHeight() {
    return MathUtils.abs(bottom - top);
  }

  public final Rectangle getBounds() {
    // Uses signed differences, unlike getWidth: left 10, right 4 gives a width of -6 here.
    return new Rectangle(left, top, right - left, bottom - top);
  }

  public final void setBounds(Rectangle value) {
    left = value.getLeft();
    top = value.getTop();
    right = value.getRight();
    bottom = value.getBottom();
  }

  public abstract void writeTo(StreamContainer streamContainer);


  /**
   * Writes the size, then top, left, bottom, right, then flag one and flag two; this order differs
   * from the extra flags' order in the extended record.
   */
  void writeHeader(StreamContainer streamContainer) {
    streamContainer.write(BigEndianReader.toBytes(dataSize));
    streamContainer.write(BigEndianReader.toBytes(top));
    streamContainer.write(BigEndianReader.toBytes(left));
    streamContainer.write(BigEndianReader.toBytes(bottom));
    streamContainer.write(BigEndianReader.toBytes(right));
    streamContainer.writeByte(flagOne);
    streamContainer.writeByte(flagTwo);
  }
}
