package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.ExceptionType;

/**
 * Provides support for custom attributes on reflection objects. 
 */
public interface ICustomAttributeProvider {

    /**
     * Returns an array of all of the custom attributes defined on this member, excluding named attributes, or an array with zero elements if no attributes are defined.
     *
     * @param inherit When true, look up the hierarchy chain for the inherited custom attribute.
     * @return An array of Objects representing custom attributes, or an array with zero elements if no custom
     * attributes are defined.
     */
    Object[] getCustomAttributes(boolean inherit);


    /**
     * Returns an array of custom attributes identified by type defined on this member, excluding named attributes, or an array with zero elements if no attributes are defined.
     * @param attributeType The ExceptionType object to which the custom attributes are applied.
     * @param inherit when true, look up the hierarchy chain for the inherited custom attribute
     * @return An array of Objects representing custom attributes, or an array with zero 
     * elements if no custom attributes are defined.
     */
    Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit);

    /**
     * Indicates if a custom attribute identified by type is defined on this member.
     *
     * @param attributeType The ExceptionType object to which the custom attributes are applied.
     * @param inherit       When true, look up the hierarchy chain for the inherited custom attribute.
     * @return true if a custom attribute identified by type is defined on this member, false otherwise.
     */
    boolean isDefined(ExceptionType attributeType, boolean inherit);
}
