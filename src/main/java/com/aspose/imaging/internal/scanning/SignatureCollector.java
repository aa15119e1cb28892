/*
 * Collects, as text from a SignatureFormatter, the public members a class declares itself.
 * Inherited members are left out because only the getDeclared reflection calls are used. Fields,
 * constructors that take parameters, and methods are each gathered into a case-insensitive sorted
 * set. collectSignatures then merges these sets into one.
 */
package com.aspose.imaging.internal.scanning;

import com.aspose.imaging.internal.signature.SignatureFormatter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

public class SignatureCollector {

	public static Set<String> collectSignatures(Class clazz, SignatureFormatter formatter)

	{
		// Case-insensitive ordering also treats strings that differ only in letter case as equal,
		// so only the first one added is kept; fields are added before constructors, and
		// constructors before methods.
		TreeSet<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		result.addAll(fieldSignatures(clazz, formatter));
		result.addAll(constructorSignatures(clazz, formatter));
		result.addAll(methodSignatures(clazz, formatter));
		return result;
	}

    public static Set<String> constructorSignatures(Class clazz, SignatureFormatter formatter)

    {
        Constructor[] constructors = clazz.getDeclaredConstructors();
        TreeSet<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        for (Constructor constructor : constructors) {
            // Parameterless constructors are dropped even when they are public.
            if (constructor.getParameterTypes().length == 0)
                continue;

            if (!isPublic(constructor.getModifiers()))
                continue;

            result.add(formatter.formatConstructor(constructor));
        }

        return result;
    }

	public static Set<String> methodSignatures(Class clazz, SignatureFormatter formatter)

	{
		Method[] methods = clazz.getDeclaredMethods();
		TreeSet<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        for (Method method : methods) {
            if (!isPublic(method.getModifiers()))
                continue;

            result.add(formatter.formatMethod(method));
        }

		return result;
	}

	public static Set<String> fieldSignatures(Class clazz, SignatureFormatter formatter)

	{
		Field[] fields = clazz.getDeclaredFields();
		TreeSet<String> result = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        for (Field field : fields) {
            if (!isPublic(field.getModifiers()))
                continue;

            result.add(formatter.formatField(field));
        }

		return result;
	}

	private static boolean isPublic(int m) {
		return Modifier.isPublic(m);
	}

}
