/*
 * Bit flags for a layer, kept as byte constants and registered with the Enum helper so each value
 * maps to a readable name. The values are distinct single bits, so they can be combined with
 * bitwise OR and tested with AND.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class LayerFlags extends Enum {
  /**
   * Transparency protected
   */
  public static final byte TRANSPARENCY_PROTECTED = 0x01;
  /**
   * Layer visible
   */
  public static final byte VISIBLE = 0x02;
  /**
   * Obsolete
   */
  public static final byte OBSOLETE = 0x04;
  /**
   * Layer that has useful info
   */
  public static final byte HAS_USEFUL_INFORMATION = 0x08;
  /**
   * Pixel data is irrelevant to appearance of document
   */
  public static final byte PIXEL_DATA_IRRELEVANT = 0x10;
  /**
   * Undocumented
   */
  public static final byte UNDOCUMENTED = 0x20;

  static {
    // Registration runs once, when the class loads; the names added below must keep the same
    // numbers as the constants above.
    Enum.register(new LayerFlagsValues());
  }

  /**
   * No instances; only the static constants are used.
   */
  private LayerFlags() {
  }

  private static final class LayerFlagsValues extends Enum.FlaggedEnum {
    LayerFlagsValues() {
      super(LayerFlags.class, Byte.class);
      // Each name maps to one bit, from 1 up to 32, matching the byte constants in order.
      addConstant("TransparencyProtected", 1L);
      addConstant("Visible", 2L);
      addConstant("Obsolete", 4L);
      addConstant("HasUsefulInformation", 8L);
      addConstant("PixelDataIrrelevantToAppearenceInDocument", 16L);
      addConstant("Undocumented", 32L);
    }
  }
}
