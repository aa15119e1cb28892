/*
 * Declares duplex printing choices as int constants and registers each under a display name with
 * the base Enum class.
 */
package com.aspose.imaging.internal.printing;

import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public final class DuplexMode extends com.aspose.imaging.system.Enum {
    /**
     * Specifies the printer's default duplex setting.
     */
    public static final int DEFAULT = -1;
    /**
     * Specifies horizontal duplex printing.
     */
    public static final int HORIZONTAL = 3;
    /**
     * Specifies single-sided printing.
     */
    public static final int SIMPLEX = 1;
    /**
     * Specifies vertical duplex printing.
     */
    public static final int VERTICAL = 2;

    static {
        // Runs once at class load; the anonymous subclass's initializer adds the four name and
        // value pairs with Integer as the value type.
        register(new SimpleEnum(DuplexMode.class, Integer.class) {
            {
                addConstant("Default", DEFAULT);
                addConstant("Horizontal", HORIZONTAL);
                addConstant("Simplex", SIMPLEX);
                addConstant("Vertical", VERTICAL);
            }
        });
    }
}
