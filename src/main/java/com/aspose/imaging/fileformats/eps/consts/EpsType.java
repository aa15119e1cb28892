package com.aspose.imaging.fileformats.eps.consts;

import com.aspose.imaging.system.Enum;

/**
 * EPS type
 */
public final class EpsType extends Enum
{
    /**
     * Binary eps type
     */
    public static final int Binary = 0;

    /**
     * Interchange EPS type
     */
    public static final int Interchange = 1;

    static
    {
        // Registering in the static initializer makes the name-to-value mapping available as soon
        // as the class is loaded, before any lookup by name.
        Enum.register(new EpsTypeConstants());
    }

    /**
     * Instantiates a new eps type.
     */
    private EpsType()
    {
    }

    private static final class EpsTypeConstants extends SimpleEnum
    {
        
        /**
         * Instantiates a new eps type constants.
         */
        EpsTypeConstants()
        {
            // The constants are plain ints, so the enum is registered against Integer values
            // rather than instances of this class.
            super(EpsType.class, Integer.class);
            addConstant("Binary", Binary);
            addConstant("Interchange", Interchange);
        }
    }
}
