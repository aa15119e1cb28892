package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies the kinds of members of a class.
 */
@TypeAttribute
public final class MemberTypes extends Enum {

    /**
     * Specifies that the member is a constructor.
     */
    public static final int Constructor = 0x01;

    /**
     * Specifies that the member is an event.
     */
    public static final int Event = 0x02;

    /**
     * Specifies that the member is a field.
     */
    public static final int Field = 0x04;

    /**
     * Specifies that the member is a method.
     */
    public static final int Method = 0x08;

    /**
     * Specifies that the member is a property.
     */
    public static final int Property = 0x10;

    /**
     * Specifies that the member is a type.
     */
    public static final int TypeInfo = 0x20;

    /**
     * Specifies that the member is a custom member type.
     */
    public static final int Custom = 0x40;

    /**
     * Specifies that the member is a nested type.
     */
    public static final int NestedType = 0x80;

    /**
     * Specifies all member types.
     */
    public static final int All = Constructor | Event | Field | Method | Property | TypeInfo | NestedType;

    /**
     * Each kind is one bit, so kinds combine with OR and are tested with AND.
     */
    static
    {
        register(new Enum.FlaggedEnum(MemberTypes.class, Integer.class) {
            {
                addConstant("Constructor", (long) Constructor);
                addConstant("Event", (long) Event);
                addConstant("Field", (long) Field);
                addConstant("Method", (long) Method);
                addConstant("Property", (long) Property);
                addConstant("TypeInfo", (long) TypeInfo);
                addConstant("Custom", (long) Custom);
                addConstant("NestedType", (long) NestedType);
                // All is 0xBF: every kind except Custom 0x40.
                addConstant("All", (long) All);
            }
        });
    }

    private MemberTypes() {
    }
}
