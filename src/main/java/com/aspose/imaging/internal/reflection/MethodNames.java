/*
 * Abstract base for constructor members, bridging a Java Constructor to the member model.
 * fromJavaConstructor reads the Java modifiers, converts public and static into member flags and
 * wraps the constructor in ConstructorMember, while getJavaConstructor exposes it again for
 * parameter-annotation lookups.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.globalization.CultureInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public abstract class MethodNames extends RuntimeMethodBase {
    /**
     * Both names are public static and not final, so any code can reassign them.
     */
    public static String constructorName = ".ctor";
    public static String staticConstructorName = ".cctor";

    protected MethodNames() {
    }

    public abstract Constructor getJavaConstructor();

    @Override
    public int getMemberType() {
        return 1;
    }

    @Override
    public ExceptionType getDeclaringType() {
        throw new NotImplementedException();
    }

    /**
     * Convenience form passing zero invoke flags, no binder and no culture to the abstract invoke.
     */
    public Object invoke(Object[] args) {
        return invoke(0, null, args, null);
    }

    public abstract Object invoke(int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

    public static MethodNames fromJavaConstructor(Constructor constructor) {
        int flags = constructor.getModifiers();
        boolean isPublic = Modifier.isPublic(flags);
        boolean isStatic = Modifier.isStatic(flags);
        // The second flag is always passed as false for constructors.
        int nonJavaFlags = AttributeType.computeFlags(isPublic, false, isStatic);
        return new ConstructorMember(constructor, nonJavaFlags);
    }
}
