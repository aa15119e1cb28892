/*
 * Abstract base for invocable members. Subclasses supply parameter lists, Java types, modifiers
 * and invokeWithBinder, and the is* predicates test bits of getModifiers.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.internal.globalization.DefaultFormat;

import java.lang.reflect.Type;

public abstract class MethodBase extends MemberBase {
    ParameterInfo[] getParameters() {
        // Delegates to createParameters, so each call returns whatever that abstract method
        // builds.
        return createParameters();
    }

    public abstract ParameterInfo[] createParameters();

    abstract Type[] getParameterTypes();

    abstract Type getReturnType();

    public Object invoke(Object target, Object[] args) {
        // Shorthand that invokes with flags 0 and no binder or format.
        return this.invokeWithBinder(target, 0, null, args, null);
    }

    public abstract Object invokeWithBinder(Object target, int flags, Binder binder, Object[] args, DefaultFormat format);

    protected MethodBase() {
    }

    public abstract int getModifiers();

    public int getCallingConvention() {
        // The default of 1 leaves bit 2 clear, which is the bit Binder2 uses as its last
        // tie-breaker.
        return 1;
    }

    /**
     * True only when the low three modifier bits equal 4. Higher bits are ignored, so 0x14 also
     * counts.
     */
    public boolean isFamily() {
        return (this.getModifiers() & 7) == 4;
    }

    public boolean isFinal() {
        return (this.getModifiers() & 16) != 0;
    }

    public boolean isVirtual() {
        return (this.getModifiers() & 64) != 0;
    }

    public boolean isAbstract() {
        return (this.getModifiers() & 1024) != 0;
    }

    public boolean isSpecialName() {
        return (this.getModifiers() & 2048) != 0;
    }

    public boolean isSynthetic() {
        return false;
    }

    /**
     * With this default, getDoubleAnnotations moves to getDefinition only in subclasses that
     * return true here.
     */
    public boolean isSealed() {
        return false;
    }
}
