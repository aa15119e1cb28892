/*
 * Wraps one java.lang.reflect.Constructor as a reflection member that reports access flags,
 * parameters, annotations and custom attributes, and that can create instances. invoke and
 * construct both check the argument count against the constructor's parameter count, run the
 * arguments through SignatureMatcher, call newInstance and copy the arguments back into the
 * caller's array. invoke also refuses any target object. Parameter descriptions are built on first
 * request and cached, and the access-flag word is computed once, in the constructor.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.TargetException;
import com.aspose.slides.exceptions.TargetInvocationException;
import com.aspose.slides.exceptions.TargetParameterCountException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.SystemType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class ConstructorInfo extends MemberInfo
{
    /**
     * Wrapped constructor, returned by getMember and made accessible before each call.
     */
    private final Constructor constructor;
    /**
     * Binding flags supplied by the creator (MemberSearcher passes the result of
     * TypeInfo.toBindingFlags) and returned unchanged by getFlags.
     */
    private final int flags;
    /**
     * Null until loadParameters first fills it.
     */
    private ParameterInfo[] parameters;
    private int accessFlags;

    ConstructorInfo(Constructor constructor, int flags)
    {
        this.constructor = constructor;
        this.flags = flags;
        this.accessFlags = computeAccessFlags();
    }

    /**
     * Translates Java modifiers into an access word: public adds 6, private adds 1, protected adds
     * 4, and 0x1000 is always set. A public constructor yields 0x1006 and a package-private one
     * only 0x1000.
     */
    private int computeAccessFlags()
    {
        int modifiers = constructor.getModifiers();
        int flags = 0;

        if (Modifier.isPublic(modifiers))
            flags |= 6;

        if (Modifier.isPrivate(modifiers))
            flags |= 1;

        if (Modifier.isProtected(modifiers))
            flags |= 4;

        flags |= 0x1000;
        return flags;
    }

    public int getFlags()
    {
        return this.flags;
    }

    @Override
    public String getName()
    {
        // Chooses between the two inherited name constants by isStatic().
        return isStatic() ? staticConstructorName : constructorName;
    }

    @Override
    public Constructor getMember()
    {
        return this.constructor;
    }

    @Override
    public SystemType getDeclaringType()
    {
        return TypeChecks.typeOf(
                constructor.getDeclaringClass());
    }

    @Override
    public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, DefaultFormat culture)
    {
        // A constructor has no target, so any non-null obj is rejected before the arguments are
        // checked.
        if (obj != null)
            throw new TargetException();

        int parameterTypesCount = constructor.getParameterTypes().length;
        // A null argument array counts as zero arguments, so it passes only for a parameterless
        // constructor.
        int argumentsCount = (parameters != null) ? parameters.length : 0;

        if (parameterTypesCount != argumentsCount)
            throw new TargetParameterCountException(
                    ( "parameters do not match signature" ));

        if (argumentsCount <= 0)
            return invokeConstructor(null);

        Object[] values = validateArguments(parameters, binder, invokeAttr, culture, constructor);
        Object result = invokeConstructor(values);

        // copy the arguments back into the caller's array
        System.arraycopy(values, 0, parameters, 0, argumentsCount);
        return result;
    }

    @Override
    public Object construct(int invokeAttr, Binder binder, Object[] parameters, DefaultFormat culture)
    {
        int parameterTypesCount = constructor.getParameterTypes().length;
        int argumentsCount = (parameters != null) ? parameters.length : 0;

        if (parameterTypesCount != argumentsCount)
            throw new TargetParameterCountException(
                    ( "parameters do not match signature" ));

        if (argumentsCount <= 0)
            return invokeConstructor(parameters);

        Object[] values = validateArguments(parameters, binder, invokeAttr, culture, constructor);
        Object result = invokeConstructor(values);

        // copy the arguments back into the caller's array
        System.arraycopy(values, 0, parameters, 0, argumentsCount);
        return result;
    }

    /**
     * Throws ArgumentException when SignatureMatcher says the values do not fit the constructor's
     * parameter types, and otherwise returns the array it was given.
     */
    private Object[] validateArguments(Object[] values, Binder binder, int invokeAttr, DefaultFormat culture, Constructor constructor)
    {
        if (!com.aspose.slides.internal.signatures.SignatureMatcher.argumentsMatch(constructor, values))
            throw new ArgumentException();

        return values;
    }

    /**
     * setAccessible lets non-public constructors run. Any exception from it or from newInstance,
     * including the InvocationTargetException that wraps an error thrown by the constructor body,
     * is rethrown as TargetInvocationException.
     */
    private Object invokeConstructor(Object[] values)
    {
        try
        {
            constructor.setAccessible(true);
            return this.constructor.newInstance(values);
        }
        catch (Exception exception)
        {
            throw new TargetInvocationException(exception);
        }
    }

    @Override
    public int getAccessFlags()
    {
        return accessFlags;
    }

    @Override
    Type[] getGenericParameterTypes()
    {
        return constructor.getGenericParameterTypes();
    }

    @Override
    Type getGenericReturnType()
    {
        // Constructors have no return type, so null is returned.
        return null;
    }

    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit)
    {
        // Only attribute types whose underlying type is a TypeInfo are accepted. A null type gets
        // ArgumentNullException and any other type gets ArgumentException.
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        TypeInfo mappedType = TypeChecks.tryCast(attributeType.getUnderlyingType(),
                TypeInfo.class);

        if (mappedType == null)
            throw new ArgumentException(
                    "Type must be a type provided by the runtime.", "attributeType");

        return AttributeHelper.getConstructorAttributes(this, mappedType);
    }

    @Override
    ParameterInfo[] loadParameters()
    {
        // The array is built on the first call, and the cached array itself is returned after
        // that; getParameters is the copying public form.
        if (parameters == null)
            parameters = ParameterInfo.forMember(this, this);

        return this.parameters;
    }

    @Override
    public ParameterInfo[] getParameters()
    {
        ParameterInfo[] parameters = loadParameters();

        // An empty array has no elements to change, so it is shared instead of copied.
        if (parameters.length == 0)
            return parameters;

        // A non-empty array is copied so that callers cannot alter the cached one.
        ParameterInfo[] result = new ParameterInfo[parameters.length];
        ArrayHolder.copy(parameters, 0, result, 0, parameters.length);
        return result;
    }

    @Override
    public Annotation[] getAnnotations()
    {
        return constructor.getAnnotations();
    }

    @Override
    public boolean isDefined(SystemType attributeType, boolean inherit)
    {
        return AttributeHelper.isDefinedOnConstructor(this, attributeType);
    }
}
