package com.aspose.imaging.internal.serializers;

import com.aspose.imaging.internal.conversion.ExceptionType;

/**
 * Member visitor interface is using for member fields serialization/deserialization.
 */
public interface MemberVisitor
{
    /**
     * Visits the field.
     *
     * @param fieldName     Name of the field.
     * @param fieldPosition Field position in stream.
     * @param fieldType     Type of the field.
     */
    void visitField(String fieldName, long fieldPosition, ExceptionType fieldType);
}
