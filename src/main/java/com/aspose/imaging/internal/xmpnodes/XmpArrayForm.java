package com.aspose.imaging.internal.xmpnodes;

import com.aspose.imaging.system.Enum;

/**
 * Defines supported XmpArrayForm values.
 */
public final class XmpArrayForm extends Enum
{
    /**
     * Defines a simple property value.
     */
    public static final int SIMPLE = 0;
    /**
     * Defines a structure property value.
     */
    public static final int STRUCTURED = 1;
    /**
     * Defines a array property value.
     */
    public static final int ARRAY = 2;

    static
    {
        // Registration runs once, when the class is first loaded, so names and values can be
        // mapped to each other.
        register(
            new ArrayFormRegistry()
        );
    }

    private static final class ArrayFormRegistry extends SimpleEnum
    {
        ArrayFormRegistry()
        {
            super(XmpArrayForm.class, Integer.class);

            // The registered numbers must match SIMPLE, STRUCTURED and ARRAY above.
            addConstant("Simple", 0L);
            addConstant("Structured", 1L);
            addConstant("Array", 2L);
        }
    }

    private XmpArrayForm()
    {
    }
}
