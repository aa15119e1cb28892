package com.aspose.imaging.internal.webpconst;

/**
 * Defines the configuration of trellis quantization mode.
 *
 * @see #None
 * @see #Trellis
 * @see #TrellisAll
 */
public final class TrellisMode extends com.aspose.imaging.system.Enum

{
    /**
     * <summary>Disabled.</summary>
     */
    public static final int None = 0;

    /**
     * <summary>Enabled.</summary>
     */
    public static final int Basic = 1;

    /**
     * <summary>Enabled.</summary>
     */
    public static final int Trellis = 2;

    /**
     * Trellis quantization applied to all modes; the higher modes are 2 and 3.
     */
    public static final int TrellisAll = 3;


    // prevent instantiation of this class
    private TrellisMode() {
    }

    static {
        // Registers the names and values with the enum base so they can be looked up by name; keep
        // this list in step with the constants.
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(TrellisMode.class, Integer.class) {
            {
                this.addConstant("None", 0L);
                this.addConstant("Basic", 1L);
                this.addConstant("Trellis", 2L);
                this.addConstant("TrellisAll", 3L);
            }
        });
    }
}
