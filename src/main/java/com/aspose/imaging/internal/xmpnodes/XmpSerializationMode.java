package com.aspose.imaging.internal.xmpnodes;

import com.aspose.imaging.system.Enum;

/**
 * Defines supported serializaton mode values.
 */
public final class XmpSerializationMode extends Enum
{
    /**
     * Defines a canonical serialization mode.
     */
    public static final int CANONICAL = 0;
    /**
     * Defines a with property attributes serialization mode.
     */
    public static final int WITH_PROPERTY_ATTRIBUTES = 1;
    /**
     * Defines a with resource attribute serialization mode.
     */
    public static final int WITH_RESOURCE_ATTRIBUTE = 2;
    /**
     * Defines a structure element with field attributes serialization mode.
     */
    public static final int STRUCTURE_ELEMENT_WITH_FIELD_ATTRIBUTES = 3;

    static
    {
        register(
            new SerializationModeRegistry()
        );
    }

    private static final class SerializationModeRegistry extends SimpleEnum
    {
        SerializationModeRegistry()
        {
            super(XmpSerializationMode.class, Integer.class);

            // Each registered name must have the same number as the constant declared above it;
            // keep both in step when adding a mode.
            addConstant("Canonical", 0L);
            addConstant("WithPropertyAttributes", 1L);
            addConstant("WithResourceAttribute", 2L);
            addConstant("StructureElementWithFieldAttributes", 3L);
        }
    }

    private XmpSerializationMode()
    {
    }
}
