/*
 * Wraps one java.lang.reflect.Constructor as a reflection member that reports its name, declaring
 * type, access bits, parameters and attributes, and can create instances. The access bits are
 * computed once when the object is built. The parameter list is built lazily through
 * ParameterInfoImpl and cached. Both invoke overloads that do work follow one path: check the
 * argument count, validate the arguments with ArgumentValidator, then call the constructor through
 * newInstance, which forces accessibility and wraps any reflective failure in
 * TargetInvocationException.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.Reflection.TargetException;
import com.aspose.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.imaging.internal.Exceptions.Reflection.TargetParameterCountException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.validation.ArgumentValidator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * The constructor info 2 class.
 */
final class ConstructorMember extends MethodNames {
    private final Constructor constructor;
    /**
     * Stored as passed in and only handed back by getFlags; nothing else here reads it.
     */
    private final int flags;
    /**
     * Null until getParameterInfos first runs, then holds the cached array.
     */
    private ParameterInfoImpl[] parameters;
    private int attributes;

    /**
     * Instantiates a new ConstructorMember.
     */
    ConstructorMember(Constructor constructor, int flags) {
        this.constructor = constructor;
        this.flags = flags;
        this.attributes = computeAttributes();
    }

    /**
     * Maps Java modifiers to an int: public adds 6, private adds 1, protected adds 4, and 0x1000
     * is always set. A public constructor gives 6 | 0x1000 = 0x1006, while a package-private one
     * gives just 0x1000.
     */
    private int computeAttributes() {
        int modifiers = this.constructor.getModifiers();
        int attr = 0;
        if (Modifier.isPublic(modifiers)) {
            attr |= 6;
        }
        if (Modifier.isPrivate(modifiers)) {
            attr |= 1;
        }
        if (Modifier.isProtected(modifiers)) {
            attr |= 4;
        }

        return attr | 0x1000;
    }

    public int getFlags() {
        return this.flags;
    }

    /**
     * Retrieves a string containing the simple name of this constructor.
     */
    @Override
    public String getName() {
        // Chooses between the two names inherited from MethodNames according to isStatic.
        return isStatic() ? STATIC_CONSTRUCTOR_NAME : CONSTRUCTOR_NAME;
    }

    @Override
    public Constructor getConstructor() {
        return this.constructor;
    }

    /**
     * Retrieves a ExceptionType object for the class that implements this constructor.
     */
    @Override
    public ExceptionType getDeclaringType() {
        return ValueConverter.getTypeInfo(this.constructor.getDeclaringClass());
    }

    @Override
    public Object invoke(Object obj, int invokeAttr, Binder binder,
        Object[] parameters, CultureInfo culture) {
        // A constructor call has no target instance, so any non-null obj is rejected before the
        // argument count is checked.
        if (obj != null) {
            throw new TargetException();
        }
        int expectedLength = this.constructor.getParameterTypes().length;
        // A null argument array counts as zero arguments, so null and an empty array both match a
        // no-argument constructor.
        int actual = parameters != null ? parameters.length : 0;
        if (expectedLength != actual) {
            throw new TargetParameterCountException("parameters do not match signature");
        }
        if (actual <= 0) {
            // Constructor.newInstance treats a null argument array as no arguments.
            return newInstance(null);
        } else {
            Object[] checkedParams = checkArguments(parameters, binder, invokeAttr, culture, this.constructor);
            Object result = newInstance(checkedParams);
            // Writes the checked arguments back into the caller's array; since checkArguments
            // returns the same array it received, the elements stay as they were.
            System.arraycopy(checkedParams, 0, parameters, 0, actual);
            return result;
        }
    }

    @Override
    public Object invoke(
        RuntimeMethodBase.Invoker invoker,
        Object obj,
        int invokeAttr,
        Binder binder,
        Object[] parameters,
        CultureInfo culture) {
        throw new NotImplementedException();
    }

    @Override
    public Object invoke(int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        // Same count check and call path as the overload above, but there is no target object to
        // reject.
        int expectedLength = this.constructor.getParameterTypes().length;
        int actual = parameters != null ? parameters.length : 0;
        if (expectedLength != actual) {
            throw new TargetParameterCountException("parameters do not match signature");
        }
        if (actual <= 0) {
            // Here parameters is either null or empty, and Constructor.newInstance accepts both
            // for a no-argument constructor.
            return newInstance(parameters);
        } else {
            Object[] checkedParams = checkArguments(parameters, binder, invokeAttr, culture, this.constructor);
            Object result = newInstance(checkedParams);
            System.arraycopy(checkedParams, 0, parameters, 0, actual);
            return result;
        }
    }

    private Object[] checkArguments(Object[] parameters, Binder binder, int invokeAttr,
        CultureInfo culture, Constructor constructor) {
        // Throws ArgumentException if ArgumentValidator finds the values unfit for the
        // constructor's signature; binder, invokeAttr and culture are not consulted.
        if (!ArgumentValidator.areValid(constructor, parameters)) {
            throw new ArgumentException();
        }
        return parameters;
    }

    private Object newInstance(Object[] parameters) {
        try {
            // Accessibility is forced on each call, so private and protected constructors can be
            // invoked too.
            this.constructor.setAccessible(true);
            return this.constructor.newInstance(parameters);
        } catch (Exception ex) {
            throw new TargetInvocationException(ex);
        }
    }

    /**
     * Retrieves an AssemblyInfo instance describing the module that defines the underlying constructor's
     * declaring type.
     */
    @Override
    public AssemblyInfo getModule() {
        // Always null; callers must cope with a missing module.
        return null;
    }

    @Override
    public int getAttributesValue() {
        return this.attributes;
    }

    /**
     * Returns the parameter types for the constructor.
     *
     * @return The constructor's parameter types.
     */
    @Override
    Type[] getParameterTypes() {
        // Generic types are returned so ParameterInfoImpl can tell parameterized types, type
        // variables and generic arrays apart; fillParameters drops the first entry for
        // constructors of non-static member classes.
        return this.constructor.getGenericParameterTypes();
    }

    /**
     * Returns the return type of the method
     *
     * @return Always {@code null} for a constructor.
     */
    @Override
    Type getReturnRawType() {
        return null;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Object's type info is used as the filter; the inherit flag is ignored here and in the
        // other attribute lookups.
        return ViewSettings.getCustomAttributes(this, ValueConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        // Only a type whose class converts to AttributeType is accepted; anything else raises
        // ArgumentException.
        AttributeType attributeClass = ValueConverter.tryCast(attributeType.getClassType(), AttributeType.class);
        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return ViewSettings.getCustomAttributes(this, attributeClass);
    }

    @Override
    ParameterInfoImpl[] getParameterInfos() {
        // Built once on first use; later calls return the same array instance.
        if (this.parameters == null) {
            this.parameters = ParameterInfoImpl.createParameters(this, this);
        }
        return this.parameters;
    }

    @Override
    public ParameterInfoImpl[] getParameters() {
        ParameterInfoImpl[] src = getParameterInfos();
        // An empty array has nothing to modify, so it is shared; otherwise a copy is returned so
        // callers cannot change the cached entries.
        if (src.length == 0) {
            return src;
        } else {
            ParameterInfoImpl[] res = new ParameterInfoImpl[src.length];
            ArrayFactory.copy(src, 0, res, 0, src.length);
            return res;
        }
    }

    @Override
    public Annotation[] getAnnotations() {
        return this.constructor.getAnnotations();
    }
    
    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        // Passes attributeType through unchanged, without the null and AttributeType checks that
        // getCustomAttributes performs.
        return ViewSettings.isDefined(this, attributeType);
    }
}
