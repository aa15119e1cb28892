/*
 * Holds tile layout values and writes them as a size-prefixed record of 13 data bytes padded to
 * 16. writeTo takes the size from getRecordSize, so the written length and the declared size
 * always agree.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.helpers.BigEndianReader;

/**
 * 13-byte record, padded to a multiple of 4 bytes
 */
public final class ImageInfoRecord {
  /**
   * Six shorts (12 bytes) plus the one flag byte.
   */
  private final static int RECORD_SIZE = 13;

  /**
   * Row count of tiles
   */
  private short rowCount;
  /**
   * Column count of tiles
   */
  private short colCount;
  /**
   * Tile width
   */
  private short tileWidth;
  /**
   * Tile height
   */
  private short tileHeight;
  private short marginX;
  private short marginY;
  private byte extraFlag;

  /**
   * Gets record size in bytes.
   */
  public int getRecordSize() {
    int data = RECORD_SIZE;
    // Rounds up to a multiple of 4: 13 % 4 = 1, so 3 is added, giving 16.
    if ((data % 4) != 0) {
      data += (4 - (data % 4));
    }

    return data;
  }

  public short getRowCount() {
    return rowCount;
  }

  public void setRowCount(short value) {
    rowCount = value;
  }

  public short getColCount() {
    return colCount;
  }

  public void setColCount(short value) {
    colCount = value;
  }

  public short getTileWidth() {
    return tileWidth;
  }

  public void setTileWidth(short value) {
    tileWidth = value;
  }

  public short getTileHeight() {
    return tileHeight;
  }

  public void setTileHeight(short value) {
    tileHeight = value;
  }

  public short getMarginX() {
    return marginX;
  }

  public void setMarginX(short value) {
    marginX = value;
  }

  public short getMarginY() {
    return marginY;
  }

  public void setMarginY(short value) {
    marginY = value;
  }

  public byte getExtraFlag() {
    return extraFlag;
  }

  public void setExtraFlag(byte value) {
    extraFlag = value;
  }

  public void writeTo(StreamContainer streamContainer) {
    streamContainer.write(BigEndianReader.toBytes(getRecordSize()));
    // Field order on output is row count, tile width, tile height, margin X, column count, margin
    // Y; column count does not follow row count.
    streamContainer.write(BigEndianReader.toBytes(rowCount));
    streamContainer.write(BigEndianReader.toBytes(tileWidth));
    streamContainer.write(BigEndianReader.toBytes(tileHeight));
    streamContainer.write(BigEndianReader.toBytes(marginX));
    streamContainer.write(BigEndianReader.toBytes(colCount));
    streamContainer.write(BigEndianReader.toBytes(marginY));
    // The flag byte plus three zero bytes pad the 13 data bytes to the declared 16.
    streamContainer.write(new byte[]{extraFlag, 0, 0, 0});
  }
}
