/*
 * Abstract method-like member backed by a Java Constructor. invokeWithArguments forwards to
 * invokeInternal with zero flags and no binder or format.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.ReflectType;

import java.lang.reflect.Constructor;

public abstract class MemberInfo extends MethodBase {

    public static String CONSTRUCTOR_NAME = ".ctor";
    public static String STATIC_CONSTRUCTOR_NAME = ".cctor";

    protected MemberInfo() {
    }

    public abstract Constructor getConstructor();

    @Override
    public int getInvocationFlags()
    {
        // Every instance reports invocation flag value 1.
        return 1;
    }

    @Override
    public ReflectType getReturnTypeDescriptor()
    {
        // Asking for the return type descriptor always throws NotImplementedException.
        throw new NotImplementedException();
    }

    public Object invokeWithArguments(Object[] args) {
        return this.invokeInternal(0, null, args, null);
    }


    public abstract Object invokeInternal(int flags, Binder binder, Object[] args, DefaultFormat format);

}
