/*
 * Wraps a java.lang.reflect.Field as a FieldBase so library code can read, write and inspect the
 * field through the library's own reflection types. The constructor stores the field and a slot
 * number and computes attribute flags once from the Java modifiers; getModifiers returns that
 * cached value. Reads and writes go to Field.get and Field.set, and Java reflection exceptions are
 * turned into the library's exception types. Attribute queries resolve the requested Type to a
 * TypeInfo and hand off to AttributeHelper.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.FieldAccessException;
import com.aspose.slides.exceptions.TargetException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.Type;

public class ReflectedField extends FieldBase {
    private final java.lang.reflect.Field reflectedField;
    private final int slot;
    private int modifiers;

    public ReflectedField(java.lang.reflect.Field field, int slot) {
        this.reflectedField = field;
        this.slot = slot;
        // computeModifiers reads reflectedField, so it has to run after the field is assigned.
        this.modifiers = computeModifiers();
    }

    public int getSlot() {
        return slot;
    }

    @Override
    public java.lang.reflect.Field getField() {
        return reflectedField;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    // Translates Java modifiers into field attribute flags
    private int computeModifiers() {
        // Each Java access modifier sets its own bits, and static adds 0x10; a package-private
        // field gets no access bits. Example: public static gives 6 | 0x10 = 0x16, and a private
        // instance field gives 1.
        final int javaModifiers = reflectedField.getModifiers();
        int modifiers = 0;
        if (java.lang.reflect.Modifier.isPublic(javaModifiers))
            modifiers |= 6;
        if (java.lang.reflect.Modifier.isPrivate(javaModifiers))
            modifiers |= 1;
        if (java.lang.reflect.Modifier.isProtected(javaModifiers))
            modifiers |= 4;

        if (java.lang.reflect.Modifier.isStatic(javaModifiers))
            modifiers |= 0x10;

        return modifiers;
    }

    @Override
    public Type getFieldType() {
        return TypeChecks.toType(reflectedField.getType());
    }

    @Override
    public Object getValue(Object obj) {
        if (!isFinal() && obj == null)
            throw new TargetException("The field is non-static and obj is null");
        // setAccessible is never called here, so Java's normal access rules decide whether the
        // read succeeds. An IllegalAccessException becomes a FieldAccessException.
        try {
            return reflectedField.get(obj);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("The method is neither declared nor inherited by " + "the class of obj");
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public void setValueRaw(Object obj, Object value, int invokeAttr, Binder binder,
                            DefaultFormat culture) {
        try {
            // Field.set unboxes wrapper values for primitive fields. A type mismatch comes back as
            // an ArgumentException with an empty message.
            reflectedField.set(obj, value);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("");
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public Type getDeclaringType() {
        return TypeChecks.toType(reflectedField.getDeclaringClass());
    }

    @Override
    public String getName() {
        return reflectedField.getName();
    }

    @Override
    public Type getBaseType() {
        return null;
    }

    @Override
    public boolean isAttributeDefined(Type attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        // A Type whose underlying system type is not a TypeInfo gives null and is rejected. The
        // inherit flag is not passed on to AttributeHelper.
        TypeInfo type = TypeChecks.castOrNull(attributeType.getUnderlyingSystemType(), TypeInfo.class);
        if (type == null)
            throw new ArgumentException("Argument must be a Type", "attributeType");

        return AttributeHelper.isDefined(this, type);
    }

    @Override
    public Object[] getCustomAttributes(Type attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        TypeInfo type = TypeChecks.castOrNull(attributeType.getUnderlyingSystemType(), TypeInfo.class);
        if (type == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return AttributeHelper.getCustomAttributes(this, type);
    }

    @Override
	public java.lang.annotation.Annotation[] getAnnotations() {
        // Returns the Java annotations directly, without going through the TypeInfo lookup that
        // getCustomAttributes uses.
        return reflectedField.getAnnotations();
    }
}
