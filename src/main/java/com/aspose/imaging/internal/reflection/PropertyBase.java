package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.globalization.CultureInfo;

/**
 * The property info class.
 */
public abstract class PropertyBase extends MemberInfoBase {

    public abstract int getAttributes();

    /**
     * Gets a value indicating whether this {@code PropertyInfo} can be read.
     *
     * @return {@code true} if this property can be read; otherwise, {@code false}.
     */
    public abstract boolean canRead();

    /**
     * Gets a value indicating whether this {@code PropertyInfo} can be written to.
     *
     * @return {@code true} if this property can be written; otherwise, {@code false}.
     */
    public abstract boolean canWrite();

    /**
     * Gets a value indicating whether this {@code PropertyInfo} is special in some manner, as defined by the
     * {@code PropertyAttributes} enumeration value {@link PropertyAttributes#SpecialName}.
     *
     * @return {@code true} if this property is special in some manner, as defined by
     * {@link PropertyAttributes#SpecialName}; otherwise, {@code false}.
     */
    public boolean isSpecialName() {
        return (this.getAttributes() & PropertyAttributes.SpecialName) != 0;
    }

    /**
     * Gets a value indicating the type of the member - method, field, or property.
     *
     * @return A {@code MemberTypes} value indicating a property member.
     */
    @Override
    public int getMemberType() {
        // Fixed member-type code of 16 that marks this member as a property.
        return 16;
    }

    /**
     * Gets the type of this property.
     *
     * @return Type of this property.
     */
    public abstract ExceptionType getPropertyType();

    /**
     * Initializes a new instance of the {@code PropertyInfo} class.
     */
    protected PropertyBase() {

    }

    /**
     * Returns an array of the public get and set accessor methods for the property.
     *
     * @return A array of the public get and set accessor methods for the property.
     */
    public RuntimeMethod[] getAccessors() {
        // This passes false, so only public accessors are returned; call fetchAccessors(true) to
        // include non-public ones.
        return this.fetchAccessors(false);
    }

    public abstract RuntimeMethod[] fetchAccessors(boolean nonPublic);

    /**
     * Returns the public get accessor for this property.
     *
     * @return The public {@code get} accessor for this property.
     */
    public RuntimeMethod getGetMethod() {
        // This passes false, so a property whose getter is not public can yield no get accessor
        // here.
        return this.fetchGetMethod(false);
    }

    public abstract RuntimeMethod fetchGetMethod(boolean nonPublic);

    /**
     * Gets a {@code ParameterInfo} array containing the index parameters for the property.
     *
     * @return An array of type {@code ParameterInfo} containing the parameters for the indexes.
     * Returns an empty array if there are no index parameters for the property.
     */
    public abstract ParameterInfoImpl[] getIndexParameters();

    /**
     * Returns the public set accessor for this property.
     *
     * @return The public {@code set} accessor for this property.
     */
    public RuntimeMethod getSetMethod() {
        // This passes false, so a property whose setter is not public can yield no set accessor
        // here.
        return this.fetchSetMethod(false);
    }

    public abstract RuntimeMethod fetchSetMethod(boolean nonPublic);

    /**
     * Returns the property value of a specified object.
     *
     * @param obj The object whose property value will be returned.
     * @return The property value of the specified object.
     */
    public Object getValue(Object obj, Object[] index) {
        // This overload is not supported in this base class and always throws; use invoke to read
        // values.
        throw new NotImplementedException();
    }

    /**
     * Returns the property value of a specified object with optional index values for indexed properties.
     *
     * @param obj
     * The object whose property value will be returned.
     * @param invokeAttr
     * A combination of one or more bit flags from the {@code BindingFlags} enumeration. If the {@code invoke Attr}
     * parameter includes {@code GetProperty} and {@code binder} is {@code null}, the {@code GetProperty} binding
     * flag is used. If {@code BindingFlags.GetProperty} and {@code binder} is {@code null}, the
     * {@code BindingFlags.Public, BindingFlags.Instance} binding flags are used.
     * @param binder
     * An object that enables the binding, coercion of argument types, invocation of members, and retrieval of
     * {@code MemberInfo} objects through reflection. If {@code binder} is {@code null}, the default binder is used.
     * @param index Optional index values for indexed properties. This value should be {@code null} for non-indexed
     * properties.
     * @param culture
     * The {@code CultureInfo} object that represents the culture for which the resource is to be localized.
     * Note that if the resource is not localized for this culture, the {@code CultureInfo.Parent}
     * property will be called successively in search of a match. If this value is {@code null},
     * the culture is obtained from the {@code CultureInfo.CurrentUICulture} property.
     *
     * @return The property value for the specified object.
     */
    public abstract Object invoke(Object obj, int invokeAttr, Binder binder, Object[] index, CultureInfo culture);

    /**
     * Sets the property value of the specified object.
     *
     * @param obj
     * The object whose property value will be set.
     * @param invokeAttr
     * A combination of one or more bit flags from the {@code BindingFlags} enumeration. If the {@code invoke Attr}
     * parameter includes {@code SetProperty} and {@code binder} is {@code null}, the {@code SetProperty} bit flag
     * is used. If {@code BindingFlags.SetProperty} and {@code binder} is {@code null}, the
     * {@code BindingFlags.Public, BindingFlags.Instance} bit flags are used.
     * @param binder
     * An object that enables the binding, coercion of argument types, invocation of members, and retrieval of
     * {@code MemberInfo} objects through reflection. If {@code binder} is {@code null}, the default binder is used.
     * @param value The new property value.
     * @param index Optional index values for indexed properties. This value should be {@code null} for non-indexed
     * properties.
     * @param culture
     * The {@code CultureInfo} object that represents the culture for which the resource is to be localized.
     * Note that if the resource is not localized for this culture, the {@code CultureInfo.Parent} property
     * will be called successively in search of a match. If this value is {@code null}, the culture is obtained from
     * the {@code CultureInfo.CurrentUICulture} property.
     */
    public abstract void setValue(
        Object obj,
        Object value,
        int invokeAttr,
        Binder binder,
        Object[] index,
        CultureInfo culture);

    /**
     * This overload takes an Invoker supplied by the caller in addition to the usual binding
     * arguments.
     */
    public abstract void setValue(
        RuntimeMethodBase.Invoker inv,
        Object obj,
        Object value,
        int invokeAttr,
        Binder binder,
        Object[] index,
        CultureInfo culture);

    /**
     * Sets the property value of the specified object to the specified value.
     *
     * @param obj The object whose property value will be set.
     * @param value The new property value.
     */
    public void setValue(Object obj, Object value, Object[] index) {
        // This overload is not supported in this base class and always throws; use the setValue
        // overloads that take binding arguments.
        throw new NotImplementedException();
    }

    /**
     * Returns the exception instead of throwing it, so callers write "throw notImplemented()" and
     * the compiler sees that the method does not complete.
     */
    static NotImplementedException notImplemented() {
        return new NotImplementedException();
    }

    /**
     * Gets the default value of the property.
     */
    public Object getDefaultValue() {
        throw notImplemented();
    }

    /**
     * Gets the default value defined for the property.
     */
    public Object getRawDefaultValue() {
        throw notImplemented();
    }

}
