/*
 * Contract for rendering reflected classes, members and types as text; SignatureCollector calls
 * the field, constructor and method formats to build its signature sets.
 */
package com.aspose.imaging.internal.signature;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public interface SignatureFormatter {

	public String formatClass(Class clazz);

	public String formatMethod(Method method);

	public String formatConstructor(Constructor ctor);

	public String formatField(Field field);

	public String formatTypes(Type[] types);

	public String formatType(Type type);

}
