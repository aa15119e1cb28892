/*
 * Immutable descriptor pairing a color mode, a compression method and a bit count, with value
 * equality over all three fields and a matching bit-packed hash code and readable text form.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;

/**
 * PixelFormat specification descriptor
 */
public class PixelFormatSpec {
  private final short colorMode;
  private final short compressionMethod;
  private final int bitsCount;

  public PixelFormatSpec(short colorMode, short compressionMethod, int bitsCount) {

    this.colorMode = colorMode;
    this.compressionMethod = compressionMethod;
    this.bitsCount = bitsCount;
  }

  public short getColorMode() {
    return colorMode;
  }

  public short getCompressionMethod() {
    return compressionMethod;
  }

  public int getBitsCount() {
    return bitsCount;
  }

  /**
   * Returns true for the same reference; otherwise compares the three fields when tryCast gives a
   * non-null result for both arguments, and reports equal only when it gives null for both.
   */
  public static boolean areEqual(PixelFormatSpec spec1, PixelFormatSpec spec2) {
    if (ObjectUtils.isSame(spec1, spec2)) {
      return true;
    }

    if (ValueConverter.tryCast(spec1, Object.class) != null
        && ValueConverter.tryCast(spec2, Object.class) != null) {
      return spec1.colorMode == spec2.colorMode
          && spec1.compressionMethod == spec2.compressionMethod
          && spec1.bitsCount == spec2.bitsCount;
    }

    return ValueConverter.tryCast(spec1, Object.class) == null
           && ValueConverter.tryCast(spec2, Object.class) == null;
  }

  public static boolean areNotEqual(PixelFormatSpec spec1, PixelFormatSpec spec2) {
    return !areEqual(spec1, spec2);
  }

  @Override
  public boolean equals(Object obj) {
    // Any argument for which tryCast gives null compares unequal; otherwise the same three fields
    // are compared as in areEqual.
    PixelFormatSpec that = ValueConverter.tryCast(obj, PixelFormatSpec.class);
    if (that != null) {
      return that.colorMode == colorMode
             && that.compressionMethod == compressionMethod
             && that.bitsCount == bitsCount;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Packs the low 2 bits of the compression method, the low 4 bits of the color mode shifted by
    // 2, and the bit count shifted by 6; mode 3, method 1 and 8 bits give 1 | 12 | 512 = 525.
    return (compressionMethod & 0x03) | ((colorMode & 0x0F) << 2) | ((bitsCount) << 6);
  }

  @Override
  public String toString() {
    return StringUtils2.format(
        "Color mode:{0} Compression method:{1} Bits count:{2}",
        new Object[]{colorMode, compressionMethod, bitsCount});
  }
}
