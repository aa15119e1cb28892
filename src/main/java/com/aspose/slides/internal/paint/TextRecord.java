/*
 * Text record that is either built from a string encoded with a given charset or parsed from a
 * compact 16-bit layout, filling the fields of RecordBase.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.io.BinaryReader;
import com.aspose.slides.internal.text.TextOptions;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class TextRecord extends RecordBase {
  public TextRecord() {
  }

  public TextRecord(String s, Charset codepage, Point location) {
    ByteBuffer buf = codepage.encode(s);
    data = new byte[buf.remaining()];
    buf.get(data);
    this.location = location;
    this.text = s;
  }

  public TextRecord(String s, Charset codepage, Rectangle bounds) {
    this(s, codepage, bounds, null);
  }

  /**
   * Marks the record as clipped to bounds. symbols is copied only when it has exactly one entry
   * per char; otherwise values stays null.
   */
  public TextRecord(String s, Charset codepage, Rectangle bounds, int[] symbols) {
    ByteBuffer buf = codepage.encode(s);
    data = new byte[buf.remaining()];
    buf.get(data);
    this.location = bounds.getLocation();
    this.bounds = bounds;
    this.flags = TextOptions.CLIPPED;
    this.text = s;
    if (symbols != null && s.toCharArray().length==symbols.length) {
      this.values = symbols.clone();
    }
  }

  public int parse(byte[] b, int i, int paramLen) throws EmfParseException {
    int szRecord = i;
    // The first 16-bit value is the y coordinate and the second is x.
    this.location = new Point(BinaryReader.readInt16(b, i + 2), BinaryReader.readInt16(b, i));
    i += 4;
    short length = BinaryReader.readInt16(b, i);
    i += 2;
    this.flags = BinaryReader.readInt16(b, i);
    i += 2;

    // Bounds are present only when the clipped or opaque flag is set.
    if ((this.flags & (TextOptions.CLIPPED | TextOptions.OPAQUE)) != 0) {
      this.bounds = BinaryReader.readRect16(b, i);
      i += 8;
    }
    this.data = copyRange(b, i, length);
    // Data is padded to an even byte count, so a length of 5 advances 6.
    i += (length + 1) / 2 * 2;

    // paramLen is an absolute end position in b. Example: from i 0 with length 5 and no bounds,
    // data ends at 14; with paramLen 24, five values are read and 24 is returned.
    if (i < paramLen - 1) {
      this.values = new int[java.lang.Math.min(length, (paramLen - i) / 2)];
      for (int k = 0; k < values.length; k++) {
        values[k] = BinaryReader.readInt16(b, i);
        i += 2;
      }
    }

    return i - szRecord;
  }
}
