/*
 * Describes an assembly for reflection-style callers and answers custom-attribute queries by
 * passing itself as the provider to Attributes2. The name, registry and referenced-type getters
 * throw NotImplementedException, so only the two getCustomAttributes overloads return data.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Describes an assembly and provides access to its custom attributes.
 */
public class AssemblyInfo implements ICustomAttributeProvider {
    /**
     * Protected, so instances come only from subclasses or from code in this package.
     */
    protected AssemblyInfo() {
    }

    public AssemblyRegistry getRegistry() {
        throw (new NotImplementedException());
    }

    public String getFullName() {
        throw (new NotImplementedException());
    }

    public String getName() {
        throw (new NotImplementedException());
    }

    public ExceptionType[] getReferencedTypes() {
        throw (new NotImplementedException());
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Uses Object's type info as the filter type, and Object is the root of every Java class.
        return Attributes2.getCustomAttributes(this, ValueConverter
            .getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        else {
            // The attribute type is first resolved to its underlying system type, which must be an
            // AttributeType. For any other ExceptionType implementation, tryCast yields null and
            // the call falls through to the ArgumentException below.
            AttributeType type = ValueConverter
                    .tryCast(attributeType.getUnderlyingSystemType(), AttributeType.class);

            if (type == null) {
                throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
            }
            else {
                return Attributes2.getCustomAttributes(this, type);
            }
        }
    }

    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        throw (new NotSupportedException());
    }
}
