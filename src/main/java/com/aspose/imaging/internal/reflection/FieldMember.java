/*
 * Wraps one java.lang.reflect.Field so it can be read, written and queried for attributes through
 * the reflection member API. The access bits derived from its modifiers are computed once in the
 * constructor. getValue and setValue call Field.get and Field.set directly and translate Java's
 * reflective exceptions into this library's exception types. Attribute queries validate the
 * requested type and delegate to ViewSettings.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.FieldAccessException;
import com.aspose.imaging.internal.Exceptions.Reflection.TargetException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The type field class.
 */
public class FieldMember extends RuntimeField {

    private final Field field;
    /**
     * The second ordinal
     */
    private final int index;
    /**
     * Computed once from the field's modifiers and never recomputed.
     */
    private int attributes;

    public FieldMember(Field f, int index) {
        this.field = f;
        this.index = index;
        this.attributes = computeAttributes();
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    public int getAttributes() {
        return this.attributes;
    }

    /**
     * Public adds 6, private adds 1, protected adds 4 and static adds 0x10. A public static field
     * gives 0x16, a private instance field 1, and a package-private instance field 0; unlike
     * constructors, no 0x1000 bit is added.
     */
    private int computeAttributes() {
        int modifiers = this.field.getModifiers();
        int attr = 0;
        if (Modifier.isPublic(modifiers)) {
            attr |= 6;
        }
        if (Modifier.isPrivate(modifiers)) {
            attr |= 1;
        }
        if (Modifier.isProtected(modifiers)) {
            attr |= 4;
        }
        if (Modifier.isStatic(modifiers)) {
            attr |= 0x10;
        }
        return attr;
    }

    @Override
    public ExceptionType getFieldType() {
        return ValueConverter.getTypeInfo(this.field.getType());
    }

    @Override
    public Object getValue(Object obj) {
        // Static fields ignore obj, so null is allowed only for them.
        if (!isStatic() && obj == null) {
            throw new TargetException("The field is non-static and obj is null");
        }
        
        try {
            // No setAccessible call is made here, so the read depends on the Field's current
            // accessibility and the caller's access.
            return this.field.get(obj);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public void setValue(Object obj, Object value, int invokeAttr, Binder binder, CultureInfo culture) {
        
        // invokeAttr, binder and culture are not used; the value goes straight to Field.set, which
        // rejects wrong types with IllegalArgumentException and final or inaccessible fields with
        // IllegalAccessException.
        try {
            this.field.set(obj, value);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("");
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }
    /**
     * Retrieves the Module object for the module that contains the definition of this field.
     */
    @Override
    public AssemblyInfo getModule() {
        // Always null.
        return null;
    }

    @Override
    public ExceptionType getDeclaringType() {
        return ValueConverter.getTypeInfo(this.field.getDeclaringClass());
    }

    @Override
    public String getName() {
        return this.field.getName();
    }

    @Override
    public ExceptionType getReflectedType() {
        // Always null.
        return null;
    }

    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        
        // A type whose class cannot convert to AttributeType is rejected with ArgumentException
        // before any lookup.
        AttributeType attributeClass = ValueConverter.tryCast(attributeType.getClassType(), AttributeType.class);
        if (attributeClass == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        
        return ViewSettings.isDefined(this, attributeClass);
    }
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Object's type info acts as the filter; inherit is not used.
        return ViewSettings.getCustomAttributes(this, ValueConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        
        AttributeType attributeClass = ValueConverter.tryCast(attributeType.getClassType(), AttributeType.class);
        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return ViewSettings.getCustomAttributes(this, attributeClass);
    }

    @Override
    public Annotation[] getAnnotations() {
        return this.field.getAnnotations();
    }
}
