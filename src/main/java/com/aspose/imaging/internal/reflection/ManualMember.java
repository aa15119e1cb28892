/*
 * Holds a named member made of up to three stored ReflectedMethod accessors (get, set and remove)
 * and hands them back unchanged. The declaring type comes from the get accessor. Attribute queries
 * validate the requested type and delegate to ViewSettings, while Java annotations are always
 * reported as empty.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.annotation.Annotation;

/**
 * The manual property class.
 */
public class ManualMember extends MemberBase{
    private int attributes;
    private int ordinal;
    private ReflectedMethod getMethod;
    private ReflectedMethod setMethod;
    private ReflectedMethod removeMethod;
    private String name;
    
    @Override
    public int getMemberFlags() {
        // Reports the ordinal field as the member flags.
        return this.ordinal;
    }
    @Override
    public RuntimeMethod getGetMethod(boolean nonPublic) {
        // The nonPublic flag is ignored by all three accessor getters; the stored method is
        // returned whatever its visibility.
        return this.getMethod;
    }
    @Override
    public RuntimeMethod getSetMethod(boolean nonPublic) {
        return this.setMethod;
    }
    @Override
    public RuntimeMethod getRemoveMethod(boolean nonPublic) {
        return this.removeMethod;
    }
    @Override
    public AssemblyInfo getModule() {
        return null;
    }
    @Override
    public ExceptionType getDeclaringType() {
        // Takes the declaring type from the get accessor.
        return getMethod.getDeclaringType();
    }
    @Override
    public String getName() {
        return name;
    }
    @Override
    public ExceptionType getReflectedType() {
        return null;
    }
    
    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        
        // Rejects types whose class cannot convert to AttributeType with ArgumentException.
        AttributeType attributeClass = ValueConverter.tryCast(attributeType.getClassType(), AttributeType.class);
        if (attributeClass == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        
        return ViewSettings.isDefined(this, attributeClass);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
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
        // A fresh empty array is returned on each call.
        return new Annotation[] {};
    }

    public int getOrdinal() {
        // Returns the attributes field; the ordinal field is the one reported by getMemberFlags.
        return this.attributes;
    }

}
