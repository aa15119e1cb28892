package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.Reflection.AmbiguousMatchException;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Annotation utility methods.
 * 
 */
@SerializableAttribute
public abstract class ElementValues {
    /**
     * Default constructor.
     */
    protected ElementValues() {
    }

    /**
     * Collapses a lookup result to one value: null or empty gives null, exactly one element gives
     * that element, and two or more throw AmbiguousMatchException rather than picking one
     * arbitrarily.
     */
    private static Object unwrapSingle(Object[] values) {
        if (values == null || values.length == 0)
            return null;
        else if (values.length != 1)
            throw new AmbiguousMatchException();

        return values[0];
    }

    // <editor-fold defaultstate="collapsed"
    // desc="ICustomAttributeProvider helpers">
    /**
     * Gets instance of attribute only declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @param type The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attribute was not found.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.AssemblyRegistry element, ExceptionType type) {
        // Every public helper in this class rejects a null element with ArgumentNullException
        // before touching the provider.
        if (element == null)
            throw new ArgumentNullException("element");

        // The two-argument overloads always pass true for inherit, so inherited attributes count;
        // two matches anywhere in the chain make this throw.
        return unwrapSingle(element.getCustomAttributes(type, true));
    }

    /**
     * Gets instance of attribute only declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @param type The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attribute was not found.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.MemberInfoBase element, ExceptionType type) {
        if (element == null)
            throw new ArgumentNullException("element");

        // Same single-value rule as the other overloads: a second matching attribute causes
        // AmbiguousMatchException instead of a null or first-match result.
        return unwrapSingle(element.getCustomAttributes(type, true));
    }

    /**
     * Gets instances of attributes only declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @param type The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attributes are not declared.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.AssemblyInfo element, ExceptionType type) {
        if (element == null)
            throw new ArgumentNullException("element");

        return unwrapSingle(element.getCustomAttributes(type, true));
    }

    /**
     * Gets instance of attribute only declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @param type The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attributes are not declared.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.ParameterInfoImpl element, ExceptionType type) {
        if (element == null)
            throw new ArgumentNullException("element");

        return unwrapSingle(element.getCustomAttributes(type, true));
    }

    /**
     * Gets instance of inherited attribute declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attribute.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attribute was not found.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.AssemblyRegistry element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        // Unlike the two-argument overload, the caller chooses inherit; passing false limits the
        // lookup to attributes declared directly on the element.
        return unwrapSingle(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * Gets instance of inherited attribute declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attribute.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attribute was not found.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.MemberInfoBase element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return unwrapSingle(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * Gets attribute declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attribute.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attributes are not declared.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.AssemblyInfo element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return unwrapSingle(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * Gets instance of inherited attribute declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attribute.
     * @return The <code>Object</code> instance of attribute or <code>null</code>
     *         if attribute was not found.
     */
    public static Object getValue(com.aspose.imaging.internal.reflection.ParameterInfoImpl element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return unwrapSingle(element.getCustomAttributes(attributeType, inherit));
    }

    /**
     * Gets only instances of attributes declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyRegistry element) {
        if (element == null)
            throw new ArgumentNullException("element");

        // Inherit is fixed to true here, so the array includes inherited attributes despite the
        // "only declared" wording above.
        return element.getCustomAttributes(true);
    }

    /**
     * Gets only instances of attributes declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.MemberInfoBase element) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(true);
    }

    /**
     * Gets only instances of attributes declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyInfo element) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(true);
    }

    /**
     * Gets only instances of attributes declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.ParameterInfoImpl element) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(true);
    }

    /**
     * Gets attributes declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyRegistry element, boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        // The whole array from the provider is returned as is, with no unwrapping, so an empty
        // array and duplicates both pass through.
        return element.getCustomAttributes(inherit);
    }

    /**
     * Gets instances of only attributes declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyRegistry element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, true);
    }

    /**
     * Gets attributes declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.MemberInfoBase element, boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(inherit);
    }

    /**
     * Gets instances of attributes declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.MemberInfoBase element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, true);
    }

    /**
     * Gets attributes declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyInfo element, boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        // The inherit argument is not passed on here; this overload always asks the provider with
        // true, unlike the matching MemberInfoBase and ParameterInfoImpl overloads.
        return element.getCustomAttributes(true);
    }

    /**
     * Gets instances of only attributes declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyInfo element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, true);
    }

    /**
     * Gets attributes declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.ParameterInfoImpl element, boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(inherit);
    }

    /**
     * Gets instances of only attributes declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return  The array of {@link Object} of attributes or an empty
     *         array if attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.ParameterInfoImpl element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, true);
    }

    /**
     * Gets instances of inherited attributes declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty  array if
     *         attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyRegistry element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, inherit);
    }

    /**
     * Gets instances of inherited attributes declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty  array if
     *         attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.MemberInfoBase element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, inherit);
    }

    /**
     * Gets instances of inherited attributes declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty array if
     *         attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.AssemblyInfo element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, inherit);
    }

    /**
     * Gets instances of inherited attributes declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return The array of {@link Object} of attributes or an empty array if
     *         attributes are not declared.
     */
    public static Object[] getValues(com.aspose.imaging.internal.reflection.ParameterInfoImpl element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.getCustomAttributes(attributeType, inherit);
    }

    /**
     * Returns if individual attribute containing this instance has default value.
     * 
     * @return <c>true</c> if individual attribute containing this instance has
     *         default value; otherwise, <c>false</c>.
     */
    public boolean isDefault() {
        // Always false in this base class; nothing shown here overrides it.
        return false;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed"
    // desc="ICustomAttributeProvider helpers">
    /**
     * Returns <c>true</c> if custom attribute only declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.AssemblyRegistry element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        // The two-argument isSet overloads also search inherited attributes, since they pass true.
        return element.isDefined(attributeType, true);
    }

    /**
     * Returns <c>true</c> if custom attribute only declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.MemberInfoBase element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.isDefined(attributeType, true);
    }

    /**
     * Returns <c>true</c> if custom attribute only declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.AssemblyInfo element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.isDefined(attributeType, true);
    }

    /**
     * Returns <c>true</c> if custom attribute only declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.ParameterInfoImpl element, ExceptionType attributeType) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.isDefined(attributeType, true);
    }

    /**
     * Returns <c>true</c> if custom attribute declared for element.
     * 
     * @param element AssemblyRegistry attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.AssemblyRegistry element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        // Only a presence check: unlike getValue, several matching attributes still give true
        // rather than an exception.
        return element.isDefined(attributeType, inherit);
    }

    /**
     * Returns <c>true</c> if custom attribute declared for element.
     * 
     * @param element MemberInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.MemberInfoBase element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.isDefined(attributeType, inherit);
    }

    /**
     * Returns <c>true</c> if custom attribute declared for element.
     * 
     * @param element AssemblyInfo attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.AssemblyInfo element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.isDefined(attributeType, inherit);
    }

    /**
     * Returns <c>true</c> if custom attribute declared for element.
     * 
     * @param element ParameterInfoImpl attribute provider.
     * @param attributeType The {@link ExceptionType} the attribute must match or of which
     *            the attribute must be derived.
     * @param inherit Whether to look up the hierarchy chain for the inherited
     *            custom attributes.
     * @return <c>true</c> if a custom attribute matching attributeType is found
     *         on the corresponding element of the method call.
     */
    public static boolean isSet(com.aspose.imaging.internal.reflection.ParameterInfoImpl element, ExceptionType attributeType,
        boolean inherit) {
        if (element == null)
            throw new ArgumentNullException("element");

        return element.isDefined(attributeType, inherit);
    }
    // </editor-fold>

    /**
     * The default equality comparer for object.
     * 
     * @param other The other value.
     * @return The result of {@link #equals(Object)}.
     */
    public boolean isEqualTo(Object other) {
        // Delegates to equals, so a subclass that overrides equals changes this result too.
        return this.equals(other);
    }
}
