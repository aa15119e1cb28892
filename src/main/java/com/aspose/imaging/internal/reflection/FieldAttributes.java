package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies flags for the attributes of a field.
 */
@TypeAttribute
public final class FieldAttributes extends Enum {

    /**
     * Specifies the access level of a given field.
     */
    public static final int FieldAccessMask = 0x0007;

    /**
     * Specifies that the field cannot be referenced.
     */
    public static final int PrivateScope = 0x0000;

    /**
     * Specifies that the field is accessible only by the parent type.
     */
    public static final int Private = 0x0001;

    /**
     * Specifies that a field is accessible only by subtypes in this assembly.
     */
    public static final int FamANDAssem = 0x0002;

    /**
     * Specifies that the field is accessible throughout the assembly.
     */
    public static final int Assembly = 0x0003;

    /**
     * Specifies that the field is accessible only by type and subtypes.
     */
    public static final int Family = 0x0004;

    /**
     * Specifies that the field can be accessed from subtypes anywhere, as well as throughout this assembly.
     */
    public static final int FamORAssem = 0x0005;

    /**
     * Specifies that the field is accessible by any member for which this scope is visible.
     */
    public static final int Public = 0x0006;

    /**
     * Specifies that the field is a static type member.
     */
    public static final int Static = 0x0010;

    /**
     * Specifies that the field can only be set in the body of a constructor.
     */
    public static final int InitOnly = 0x0020;

    /**
     * Specifies that the field's value is a compile-time constant.
     */
    public static final int Literal = 0x0040;

    /**
     * Specifies that the field does not have to be serialized when the type is remoted.
     */
    public static final int NotSerialized = 0x0080;

    /**
     * Specifies that the field has an RVA (Relative Virtual Address).
     */
    public static final int HasFieldRVA = 0x0100;

    /**
     * Specifies a special field, with the name describing how the field is special.
     */
    public static final int SpecialName = 0x0200;

    /**
     * Specifies that the runtime should check the name encoding.
     */
    public static final int RTSpecialName = 0x0400;

    /**
     * Specifies that the field has marshaling information.
     */
    public static final int HasFieldMarshal = 0x1000;

    /**
     * Specifies that the field is implemented through platform invoke.
     */
    public static final int PinvokeImpl = 0x2000;

    /**
     * Specifies that the field has a default value.
     */
    public static final int HasDefault = 0x8000;

    /**
     * Reserved bits.
     */
    public static final int ReservedMask = 0x9500;

    /**
     * The masks overlap the single flags, so the registry holds composite values as well as bits;
     * FieldAccessMask 0x0007 covers all seven access levels, which are values, not bits.
     */
    static
    {
        // Registration runs once, when the class is first loaded, and must finish before any name
        // lookup for these flags.
        register(new Enum.FlaggedEnum(FieldAttributes.class, Integer.class) {
            {
                // Names must match the constant names exactly; changing one here without the field
                // breaks name-based parsing and formatting.
                addConstant("FieldAccessMask", (long) FieldAccessMask);
                addConstant("PrivateScope", (long) PrivateScope);
                addConstant("Private", (long) Private);
                addConstant("FamANDAssem", (long) FamANDAssem);
                addConstant("Assembly", (long) Assembly);
                addConstant("Family", (long) Family);
                addConstant("FamORAssem", (long) FamORAssem);
                addConstant("Public", (long) Public);
                addConstant("Static", (long) Static);
                addConstant("InitOnly", (long) InitOnly);
                addConstant("Literal", (long) Literal);
                addConstant("NotSerialized", (long) NotSerialized);
                addConstant("HasFieldRVA", (long) HasFieldRVA);
                addConstant("SpecialName", (long) SpecialName);
                addConstant("RTSpecialName", (long) RTSpecialName);
                addConstant("HasFieldMarshal", (long) HasFieldMarshal);
                addConstant("PinvokeImpl", (long) PinvokeImpl);
                addConstant("HasDefault", (long) HasDefault);
                // ReservedMask 0x9500 is HasDefault 0x8000 | RTSpecialName 0x0400 | HasFieldRVA
                // 0x0100 | HasFieldMarshal 0x1000.
                addConstant("ReservedMask", (long) ReservedMask);
            }
        });
    }

    /**
     * Holds only constants; no instances are created.
     */
    private FieldAttributes() {
    }
}
