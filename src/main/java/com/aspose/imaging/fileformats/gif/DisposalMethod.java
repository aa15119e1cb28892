package com.aspose.imaging.fileformats.gif;

import com.aspose.imaging.system.Enum;

/**
 * Disposal method
 */
public final class DisposalMethod extends Enum
{

    /**
     * No disposal specified
     */
    public static final int None = 0;

    /**
     * Keep frame in place
     */
    public static final int Preserve = 1;

    /**
     * Restore background color
     */
    public static final int Restore = 2;

    /**
     * Restore previous
     */
    public static final int Previuos = 3;

    /**
     * To define
     */
    public static final int Undefined = 4;

    static
    {
        // Registration happens on class load, so any name lookup for these values requires this
        // class to have been initialized first.
        Enum.register(new DisposalMethodConstants());
    }

    /**
     * Instantiates a new disposal method.
     */
    private DisposalMethod()
    {
    }

    private static final class DisposalMethodConstants extends SimpleEnum
    {
        
        /**
         * Instantiates a new disposal method constants.
         */
        DisposalMethodConstants()
        {
            // Values are plain ints; the registered names must match the field names exactly,
            // including the spelling of "Previuos".
            super(DisposalMethod.class, Integer.class);
            addConstant("None", None);
            addConstant("Preserve", Preserve);
            addConstant("Restore", Restore);
            // The registered name is spelled as the field is, so lookups by name must use
            // "Previuos".
            addConstant("Previuos", Previuos);
            addConstant("Undefined", Undefined);
        }
    }
}
