package com.aspose.imaging.internal.xmpnodes;

import com.aspose.imaging.system.Enum;

/**
 * Defines supported XmpPropertyType values.
 */
public final class XmpPropertyType extends Enum
{
    /**
     * Defines a text property type.
     */
    public static final int TEXT = 0;
    /**
     * Defines an integer property type.
     */
    public static final int INTEGER = 1;
    /**
     * Defines a real property type.
     */
    public static final int REAL = 2;
    /**
     * Defines a date property type.
     */
    public static final int DATE = 3;
    /**
     * Defines a URI property type.
     */
    public static final int URI = 4;

    static
    {
        register(
            new PropertyTypeRegistry()
        );
    }

    private static final class PropertyTypeRegistry extends SimpleEnum
    {
        PropertyTypeRegistry()
        {
            super(XmpPropertyType.class, Integer.class);

            // These numbers must match TEXT through URI above.
            addConstant("Text", 0L);
            addConstant("Integer", 1L);
            addConstant("Real", 2L);
            addConstant("Date", 3L);
            addConstant("Uri", 4L);
        }
    }

    private XmpPropertyType()
    {
    }
}
