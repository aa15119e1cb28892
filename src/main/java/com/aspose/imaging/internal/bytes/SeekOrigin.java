/*
 * Integer seek-origin constants registered with Enum. SubStream.seek adds its start offset only
 * for Begin and passes Current and End through unchanged.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.Enum.SimpleEnum;

public final class SeekOrigin extends Enum {
  public static final int Begin = 0;
  public static final int Current = 1;
  public static final int End = 2;

  static {
    Enum.register(new SimpleEnum(SeekOrigin.class, Integer.class) {
      {
        addConstant("Begin", (long) Begin);
        addConstant("Current", (long) Current);
        addConstant("End", (long) End);
      }
    });
  }

  private SeekOrigin() {
  }
}
