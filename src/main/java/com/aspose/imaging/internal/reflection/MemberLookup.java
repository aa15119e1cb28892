/*
 * Declares the lookup surface a type exposes. Methods, fields, constructors and members are found
 * by name and binding flags, alongside a reflective invoke and the type being searched.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.globalization.CultureInfo;

/**
 * Provides lookup and invocation of the members of a type.
 */
public interface MemberLookup {
    /**
     * This overload narrows the name and binding-flag match with a Binder, parameter types and
     * modifiers. The two-argument form below takes only the name and the flags.
     */
    RuntimeMethod getMethod(String name, int bindingAttr, Binder binder, ExceptionType[] paramTypes, ParameterModifier[] modifiers);
    RuntimeMethod getMethod(String name, int bindingAttr);
    RuntimeMethod[] getMethods(int arg);
    RuntimeField getField(String name, int bindingAttr);
    RuntimeField[] getFields(int arg);
    PropertyBase getConstructor(String name, int bindingAttr);
    PropertyBase getConstructor(String name, int bindingAttr, Binder binder, ExceptionType returnType,
                                ExceptionType[] paramTypes, ParameterModifier[] modifiers);
    PropertyBase[] getConstructors(int arg);
    MemberInfoBase[] getMembers(String name, int bindingAttr);
    MemberInfoBase[] getMembers(int arg);
    Object invoke(String name, int bindingAttr, Binder binder, Object arg, Object[] args, ParameterModifier[] modifiers,
                  CultureInfo culture, String[] namedParameters);
    ExceptionType getType();
}
