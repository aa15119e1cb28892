/*
 * Bit flags for a layer mask, kept as byte constants and registered with the Enum helper so values
 * map to names. NONE is zero, and the other flags are single bits that can be combined with
 * bitwise OR.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Layer mask flags
 */
@TypeAttribute
public final class LayerMaskFlags extends Enum {
  /**
   * None
   */
  public static final byte NONE = 0x00;
  /**
   * Relative to layer
   */
  public static final byte RELATIVE_TO_LAYER = 0x01;
  /**
   * Disabled
   */
  public static final byte DISABLED = 0x02;
  /**
   * Invert when blending
   */
  public static final byte INVERTED_WHEN_BLENDING = 0x04;
  /**
   * User mask from rendering other data
   */
  public static final byte USER_MASK_FROM_RENDERING = 0x08;

  static {
    // Registration runs once at class load, pairing each name with the same number as its
    // constant.
    Enum.register(new LayerMaskFlagsValues());
  }

  private LayerMaskFlags() {
  }

  private static final class LayerMaskFlagsValues extends Enum.FlaggedEnum {
    LayerMaskFlagsValues() {
      super(LayerMaskFlags.class, Byte.class);
      // Zero stands for no flags set, so it is the value of any empty combination.
      addConstant("None", 0L);
      addConstant("RelativeToLayer", 1L);
      addConstant("Disabled", 2L);
      addConstant("InvertedWhenBlending", 4L);
      addConstant("UserMaskFromRenderingOtherData", 8L);
    }
  }
}
