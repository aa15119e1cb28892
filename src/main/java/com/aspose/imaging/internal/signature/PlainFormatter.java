/*
 * Turns reflected classes, members and generic types into one-line signature text, for example
 * "java.lang.String name" for a field or "ctor(int, java.lang.String)" for a constructor. Each
 * member format is built from formatType, which recurses into the arguments of parameterized types
 * and falls back to toString for generic arrays and wildcards. The output passes through four
 * overridable hooks: wrapName, typeName, decorateMember and punctuate. Each hook returns its input
 * here, so a subclass can add markup without changing the layout.
 */
package com.aspose.imaging.internal.signature;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.StringUtils2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public class PlainFormatter implements SignatureFormatter {

	public enum MemberKind {
		Ctor,
		Field,
		Method
	}

	private boolean colored = false;

	public boolean isColored() {
		return colored;
	}

	public void setColored(boolean value) {
		colored = value;
	}

	@Override
	public String formatClass(Class clazz) {
		StringBuilder builder = new StringBuilder();
		// Uses the binary name, so a nested class prints as Outer$Inner, followed by any declared
		// type parameters.
		builder.append(wrapName(clazz.getName()));
		builder.append(formatTypeParameters(clazz.getTypeParameters()));
		return builder.toString();
	}

	public String wrapName(String name) {
		return name;
	}

    private String formatTypeParameters(TypeVariable[] variables)  {
        StringBuilder builder = new StringBuilder();
        List<String> items = new ArrayList<String>();

        for (TypeVariable variable : variables) {
            items.add(formatType(variable));
        }

        // Classes without type parameters get no angle brackets; java.util.Map gets <K, V>.
        if (items.size() > 0) {
            builder.append("<");

            String[] entries = items.toArray(new String[items.size()]);
            // Only the comma passes through punctuate, and the following space is added outside
            // the hook.
            builder.append(StringUtils2.join(punctuate(",") + " ", entries));

            builder.append(">");
        }

        return builder.toString();
    }

	@Override
	public String formatMethod(Method method) {
		StringBuilder builder = new StringBuilder();

		// The single return type is wrapped in a one-element array so formatTypes can be reused;
		// with one item, no separator appears.
		builder.append(formatTypes(new Type[]{ method.getGenericReturnType() }));
		builder.append(" ");
		builder.append(decorateMember(method.getName(), MemberKind.Method));
		builder.append(punctuate("("));

        builder.append(formatTypes(method.getGenericParameterTypes()));

		builder.append(punctuate(")"));

		return builder.toString();
	}

	@Override
	public String formatConstructor(Constructor ctor) {
		StringBuilder builder = new StringBuilder();

		// Constructors are always printed under the name "ctor" rather than the class name.
		builder.append(decorateMember("ctor", MemberKind.Ctor));
		builder.append(punctuate("("));

        builder.append(formatTypes(ctor.getGenericParameterTypes()));

		builder.append(punctuate(")"));

		return builder.toString();
	}

	@Override
	public String formatField(Field field) {
		StringBuilder builder = new StringBuilder();
		builder.append(formatTypes(new Type[]{ field.getGenericType() }));
		builder.append(" ");
		builder.append(decorateMember(field.getName(), MemberKind.Field));
		return builder.toString();
	}

	@Override
	public String formatTypes(Type[] types) {
		StringBuilder builder = new StringBuilder();

		List<String> items = new ArrayList<String>();
		for (Type type : types) {
			items.add(formatType(type));
		}

		String[] entries = items.toArray(new String[items.size()]);
		builder.append(StringUtils2.join(punctuate(",") + " ", entries));

		return builder.toString();
	}

	@Override
	public String formatType(Type type) {
		if (type instanceof ParameterizedType) {
			StringBuilder builder = new StringBuilder();

			List<String> items = new ArrayList<String>();

			ParameterizedType pt = (ParameterizedType) type;
			// The raw type is formatted recursively, and then each actual argument is formatted
			// the same way. For example, List<? extends Number> gives java.util.List<? extends
			// java.lang.Number>.
			builder.append(typeName(formatType(pt.getRawType())));

			Type[] parameters = pt.getActualTypeArguments();
			for (Type parameterType : parameters) {
				items.add(formatType(parameterType));
			}

			builder.append("<");

			String[] entries = items.toArray(new String[items.size()]);
			builder.append(StringUtils2.join(punctuate(",") + " ", entries));

			builder.append(">");

			return builder.toString();
		}
		else if (type instanceof TypeVariable) {
			TypeVariable tv = (TypeVariable) type;
			// Only the variable's declared name is printed, so a T bounded by Number prints as T.
			return typeName(tv.getName());
		}
		else if (type instanceof GenericArrayType) {
			// The whole array text comes from toString, for example T[], so its component types
			// bypass formatType and the other hooks.
			return typeName(type.toString());
		}
		else if (type instanceof WildcardType) {
			return typeName(type.toString());
		}
		else if (type instanceof Class) {
			Class c = (Class) type;
			// Plain array classes keep the binary form from getName; for example, int[] prints as
			// [I.
			return typeName(c.getName());
		}
		else {
			// Type implementations other than the five handled kinds are rejected.
			throw new NotImplementedException();
		}
	}

	public String typeName(String name) {
		return name;
	}

	/**
	 * Returns the member name unchanged; ColoredFormatter overrides this to add color by member
	 * kind.
	 */
	public String decorateMember(String name, MemberKind memberKind) {
		return name;
	}

	/**
	 * Receives only the parentheses around parameter lists and the commas used in separators.
	 */
	public String punctuate(String body) {
		return body;
	}

}
