package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.system.Enum;

/**
 * Identifies values for combining transform matrices.
 */
final class TransformMode extends Enum
{
    /**
     * Value table for the Enum base; every pair must match a public constant below.
     */
    private static final class TransformModeValues extends SimpleEnum
    {
        TransformModeValues()
        {
            super(TransformMode.class, Integer.class);
            // Values start at 1, so 0 is not a named mode here.
            addConstant("Identity", 1);
            addConstant("LeftMultiply", 2);
            addConstant("RightMultiply", 3);
            addConstant("Set", 4);
        }
    }

    /**
     * Registers the value table once, when the class loads.
     */
    static
    {
        register(new TransformModeValues());
    }

    private TransformMode()
    {
    }

    /** Reset transform. */
    public static final int Identity = 1;

    /** Multiply existed matrix by new one (old*new) */
    public static final int LeftMultiply = 2;

    /** Multiply new matrix by existed one (new*old) */
    public static final int RightMultiply = 3;

    /** Replace matrix by new one. */
    public static final int Set = 4;
}
