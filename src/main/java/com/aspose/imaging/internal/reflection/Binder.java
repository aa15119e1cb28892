/*
 * Declares the abstract strategy that picks a field, method or property from candidate arrays
 * using binding flags, argument values or types and a culture, plus value conversion to a target
 * type. It keeps no state; MethodNames.invoke accepts one, and all behavior comes from subclasses.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.globalization.CultureInfo;

public abstract class Binder {
    protected Binder() {
    }

    public abstract RuntimeField invoke(int bindingAttr, RuntimeField[] match, Object value, CultureInfo culture);

    public abstract RuntimeMethodBase findMember(int bindingAttr, RuntimeMethodBase[] match, Object[][] indexes, BooleanArray[] changedTypes, CultureInfo culture, String[] names, Object[] state);

    public abstract Object convertValue(Object value, ExceptionType type, CultureInfo culture);

    public abstract void setValue(Object[][] indexes, Object state);

    public abstract RuntimeMethodBase findMethod(int bindingAttr, RuntimeMethodBase[] match, ExceptionType[] types, BooleanArray[] bArray);

    public abstract PropertyBase findProperty(int bindingAttr, PropertyBase[] match, ExceptionType returnType, ExceptionType[] indexes, BooleanArray[] bArray);

}
