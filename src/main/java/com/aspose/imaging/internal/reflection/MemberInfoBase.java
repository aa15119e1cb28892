package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.system.SerializableAttribute;

import java.lang.annotation.Annotation;

/**
 * Discovers the attributes of a class and provides access to the metadata. This is an abstract base class.
 */
@SerializableAttribute
public abstract class MemberInfoBase implements ICustomAttributeProvider {

    /**
     * Class which declares the member.
     */
    protected ExceptionType declaringType;

    /**
     * Initializes a new instance of a derived class.
     */
    protected MemberInfoBase() {
    }

    /**
     * Gets an abstraction (a proxy) for the module containing the metadata element represented by the AssemblyInfo proxy.
     *
     * @return An AssemblyInfo representing the module of the metadata element represented by the AssemblyInfo.
     */
    public abstract AssemblyInfo getModule();

    /**
     * Gets an abstraction (a proxy) for the class object that was used to obtain this instance of MemberInfoBase.
     *
     * @return An ExceptionType object through which this instance of MemberInfoBase was obtained.
     */
    public abstract ExceptionType getReflectedType();

    /**
     * Gets the kind of this member.
     *
     * @return A MemberTypes value describing the type of the MemberInfoBase object under consideration.
     */
    public abstract int getMemberType();

    /**
     * Gets the name of the current member of the class.
     *
     * @return The name of the current member of the class.
     */
    public abstract String getName();

    /**
     * Gets the ExceptionType that declares this member.
     *
     * @return The ExceptionType of the type that declares this member.
     */
    public abstract ExceptionType getDeclaringType();

    /**
     * Returns a value that indicates whether the current member is defined for the specified type.
     *
     * @param attributeType An extensible enumeration type whose values specify the
     *                      kinds of member information to be found.
     * @param inherit       A Boolean that specifies whether to search this member's inheritance chain to find the
     *                      attributes.
     * @return true if the member type exists; otherwise, false.
     */
    @Override
    public abstract boolean isDefined(ExceptionType attributeType, boolean inherit);

    /**
     * Returns an array of Objects representing all of the custom attributes within the class.
     *
     * @param inherit Whether inherited attributes should be searched.
     * @return An Object array containing the custom attributes within the class. If there are no attributes,
     * then an array with 0 (zero) items is returned.
     */
    @Override
    public abstract Object[] getCustomAttributes(boolean inherit);

    /**
     * Returns an array of custom attributes identified by type within the class.
     *
     * @param attributeType The type of custom attribute to search for.
     * @param inherit       Specifies whether to look up the hierarchy chain for the inherited custom attribute.
     * @return An array of objects representing custom attributes, or an array with zero 
     * elements if no custom attributes are identified by the ExceptionType object
     */
    @Override
    public abstract Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit);


    /**
     * Exposes Java annotations, apart from the attribute lookups above.
     */
    public abstract Annotation[] getAnnotations();
}
