/*
 * Integer codes for two length units, Emu and Pt, registered by name with the enum system; the
 * public constants repeat the registered values 12700 and 1 for direct use.
 */
package com.aspose.imaging.internal.paths;

public final class LengthUnit extends com.aspose.imaging.system.Enum {
private static final class UnitConstants extends com.aspose.imaging.system.Enum.SimpleEnum {
    UnitConstants() {
      super(LengthUnit.class, Integer.class);
            addConstant("Emu", 12700L);
            addConstant("Pt", 1L);
        }
    }
    private LengthUnit() {}
    static {
        com.aspose.imaging.system.Enum.register(new UnitConstants());
    }
    public static final int Emu =  12700;

    public static final int Pt =  1;

}
