package com.aspose.imaging;

import com.aspose.imaging.system.SerializableAttribute;

/**
 * Specifies how the interior of a GraphicsPath object is colored.
 */
@SerializableAttribute()
public final class FillMode extends com.aspose.imaging.system.Enum {
    /**
     * Specifies alternating fill mode.
     */
    public static final int Alternate = 0;
    /**
     * Specifies winding.
     */
    public static final int Winding = 1;

    /**
     * Each addConstant call must match the int field of the same name, so the Enum base maps 0 and
     * 1 to the right names.
     */
    private static final class FillModeEnumInfo extends com.aspose.imaging.system.Enum.SimpleEnum {
        public FillModeEnumInfo() {
            super(FillMode.class, Integer.class);

            addConstant("Alternate", 0L);
            addConstant("Winding", 1L);
        }
    }

    static {
        // Registration runs once, when the class is first initialised, before the Enum base can
        // resolve FillMode names.
        register(new FillModeEnumInfo());
    }

    /**
     * Never instantiated; the type only carries int constants.
     */
    private FillMode() {
    }
}
