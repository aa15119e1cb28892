package com.aspose.imaging.internal.records2;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.font2.ColorTable;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * A record that has a Rectangle plus remaining data.
 *
 * To use this class, derive from it and fill in getType. This class handles the
 * getPayloadSize, writeData and read methods.
 */
abstract public class RectangleDataRecord extends Record {
  /**
   * Payload layout: a 16-byte rectangle, a 4-byte size, then the table.
   */
  Rectangle bounds;
  public ColorTable payload;

  /**
   * See {@link Record#read}.
   */
  @Override
  public void read(byte[] data, int offset, int recordSize) throws ImageException2, IOException {
    // The stored size is skipped, not checked. The table works out its own length while reading.
    this.bounds = BinaryConverter.readRectangle(data, offset);
    offset += 16;
    // skip the stored payload size
    offset += 4;
    this.payload = new ColorTable();
    this.payload.read(data, offset);
  }

  /**
   * See {@link Record#getPayloadSize}.
   */
  @Override
  public int getPayloadSize() {
    // Throws if payload is null, which happens when neither read nor the caller has set it. A
    // 40-byte table gives 60.
    return 16 + 4 + payload.getSize();
  }

  /**
   * See {@link Record#writeData}.
   */
  @Override
  public int writeData(byte[] data, int offset) {
    BinaryConverter.writeRectangle(data, offset, this.bounds);
    offset += 16;
    // The size is recomputed from the table, so it stays consistent with getPayloadSize.
    BinaryConverter.writeInt32(data, offset, payload.getSize());
    offset += 4;
    return this.payload.write(data, offset);
  }
}
