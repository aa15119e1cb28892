package com.aspose.imaging.internal.modes;

import com.aspose.imaging.system.Enum;

/**
 * Disposal method
 */
public final class DisposalMethod extends Enum {
    /// <summary>
    /// The encoder is not required to take any action.
    /// </summary>
    public static final byte None = 0;
    /// <summary>
    /// The area used by the graphic must be restored to the background color.
    /// </summary>
    public static final byte Background = 1;
    /// <summary>
    /// The decoder is required to restore the area overwritten by the graphic with what was there prior to rendering the graphic.
    /// </summary>
    public static final byte Previous = 2;

    static {
        // Registration happens once, when the class is first initialized.
        Enum.register(new DisposalMethodBuilder());
    }

    private DisposalMethod() {
    }

    /**
     * Registers this enum with Byte as its underlying type, matching the byte constants.
     */
    private final static class DisposalMethodBuilder extends SimpleEnum {
        DisposalMethodBuilder() {
            super(DisposalMethod.class, Byte.class);
            // These literal values must stay equal to the byte fields above; changing one without
            // the other breaks the name-to-value mapping.
            addConstant("None", 0L);
            addConstant("Background", 1L);
            addConstant("Previous", 2L);
        }
    }
}
