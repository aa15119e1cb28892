package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.MarkerAttribute;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.reflect.Field;

/**
 * Subclasses supply getAttributes(); every is* test below derives from that one int, so it must
 * hold the FieldAttributes layout.
 */
public abstract class RuntimeField extends MemberInfoBase{
    /**
     * Returns the attributes for this field.
     *
     * @return The attributes for this field.
     */
    public abstract int getAttributes();

    protected RuntimeField() {
    }

    /**
     * For internal use only.
     *
     * @return java.lang.reflect.Field
     */
    public abstract Field getField();

    /**
     * Returns the type of this field object.
     *
     * @return A Type object representing the type of this field.
     */
    public abstract ExceptionType getFieldType();

    /**
     * Returns the value of a field supported by a given object.
     *
     * @param obj The object whose field value will be returned.
     * @return An Object containing the value of the field reflected by this instance.
     */
    public abstract Object getValue(Object obj);

    /**
     * Sets the value of the field supported by the given object.
     *
     * @param obj   The object whose field value will be set.
     * @param value The value to assign to the field.
     */
    public void setValue(Object obj, Object value) {
        // Default binding flags 0 and a null culture; subclasses must accept a null culture.
        setValue(obj, value, 0, ExceptionType.getDefaultBinder(), null);
    }

    /**
     * Sets the value of the field supported by the given object using the specified binder, getting the field from the target object.
     *
     * @param obj        The object whose field value will be set.
     * @param value      The value to assign to the field.
     * @param invokeAttr A combination of binding flags.
     * @param binder     A set of properties enabling the binding, coercion of argument types, and invocation of members.
     * @param culture    The software preferences of a particular culture.
     */
    public abstract void setValue(Object obj, Object value, int invokeAttr, Binder binder, CultureInfo culture);

    /**
     * Not supported by this implementation.
     *
     * @return Never returns normally.
     * @throws NotSupportedException always.
     */
    public Object getValueType() {
        // Always throws, so callers cannot use it to probe support.
        throw (new NotSupportedException("This non-CLS method is not implemented."));
    }

    /**
     * Gets the kind of this member.
     *
     * @return The member type of a field.
     */
    @Override
    public int getMemberType() {
        // 0x4 equals MemberTypes.Field.
        return 0x4;
    }

    /**
     * Gets a value indicating whether the value is written at compile time
     * and cannot be changed.
     *
     * @return true if the field is a constant; otherwise, false.
     */
    public boolean isLiteral() {
        // Single-bit flags are tested with != 0; access levels below must be compared, not tested
        // as bits.
        return (getAttributes() & FieldAttributes.Literal) != 0;
    }

    /**
     * Gets a value indicating whether the field is static.
     *
     * @return true if the field is static; otherwise, false.
     */
    public boolean isStatic() {
        return (getAttributes() & FieldAttributes.Static) != 0;
    }

    /**
     * Gets a value indicating whether the field can only be set in the body of 
     * the constructor.
     *
     * @return true if the field has the initonly attribute set; otherwise, false.
     */
    public boolean isInitOnly() {
        return (getAttributes() & FieldAttributes.InitOnly) != 0;
    }

    /**
     * Gets a value indicating whether the field has public scope.
     *
     * @return true if the field is public; otherwise, false.
     */
    public boolean isPublic() {
        // Access is a 3-bit value: Public is 6, which shares bits with Private 1 and FamORAssem 5,
        // so a bit test would report false matches.
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Public;
    }

    /**
     * Gets a value indicating whether the field has private scope.
     *
     * @return true if the field is private; otherwise, false.
     */
    public boolean isPrivate() {
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Private;
    }

    /**
     * Gets a value indicating whether the field has family scope.
     *
     * @return true if the field is family; otherwise, false.
     */
    public boolean isFamily() {
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Family;
    }

    /**
     * Gets a value indicating whether the field has assembly scope.
     *
     * @return true if the field is assembly; otherwise, false.
     */
    public boolean isAssembly() {
        // Assembly is 3, so Private 1 and FamANDAssem 2 must not count as Assembly; only equality
        // after masking keeps them apart.
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.Assembly;
    }

    /**
     * Gets a value indicating whether the visibility of this field is described
     * by FamANDAssem
     *
     * @return true if visibility of this field is exactly described by FamANDAssem; otherwise, false.
     */
    public boolean isFamilyAndAssembly() {
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.FamANDAssem;
    }

    /**
     * Gets a value indicating whether the visibility of this field is described
     * by FamORAssem
     *
     * @return true if visibility of this field is exactly described by FamORAssem; otherwise, false.
     */
    public boolean isFamilyOrAssembly() {
        return (getAttributes() & FieldAttributes.FieldAccessMask) == FieldAttributes.FamORAssem;
    }

    /**
     * Gets a value indicating whether this field's definition is supported by unmanaged code.
     *
     * @return true if this field is supported by unmanaged code; otherwise, false.
     */
    public boolean isPinvokeImpl() {
        return (getAttributes() & FieldAttributes.PinvokeImpl) == FieldAttributes.PinvokeImpl;
    }

    /**
     * Gets a value indicating whether the field has a special name.
     *
     * @return true if this field should be reported with a special name; otherwise, false.
     */
    public boolean isSpecialName() {
        return (getAttributes() & FieldAttributes.SpecialName) == FieldAttributes.SpecialName;
    }

    /**
     * True when at least one MarkerAttribute is found on this field, searching without
     * inheritance.
     */
    public boolean hasAttribute() {
        return getCustomAttributes(ValueConverter
                .getTypeInfo(MarkerAttribute.class), false).length != 0;
    }

}
