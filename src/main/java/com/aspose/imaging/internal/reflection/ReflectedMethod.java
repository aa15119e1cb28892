/*
 * Wraps one java.lang.reflect.Method as a RuntimeMethod and adds a resolved name, a flag bitmask
 * and an accessor classification. The constructor resolves the name before computing flags,
 * because computeFlags calls parseAccessorKind. That method reads getName and sets isGetter,
 * isSetter, isAdder, isRemover and accessorKind as side effects. Parameter and return metadata are
 * built on first use and cached, as is the base definition that getOriginalMethod finds. Both
 * invoke overloads check the argument count, replace null value-type arguments with defaults in
 * the caller's array, and wrap any failure of the underlying call in TargetInvocationException.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.imaging.internal.Exceptions.Reflection.TargetParameterCountException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.MethodAlias;
import com.aspose.imaging.internal.enums.MethodDescriptor;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Reflection metadata for a single method.
 *
 * <p>Wraps a java.lang.reflect.Method and surfaces:</p>
 * <ul>
 *   <li>{@link #getName getName} – method identifier</li>
 *   <li>{@link #getParameters getParameters} – ordered list of {@link ParameterInfoImpl}</li>
 *   <li>{@link #getReturnParameter getReturnParameter} – return {@link ParameterInfoImpl}</li>
 *   <li>{@link #getOwnerType getOwnerType} – the method’s return {@link ExceptionType}</li>
 *   <li>{@link #getMethodAttributes getMethodAttributes} – access and attribute flags</li>
 *   <li>{@link #getReflectedType getReflectedType} – owning {@link ExceptionType}</li>
 *   <li>{@link #getOriginalMethod getOriginalMethod} – the base definition</li>
 *   <li>{@link #invoke invoke(...)} – dynamic method invocation</li>
 *   <li>{@link #getAnnotations getAnnotations} – JDK annotations</li>
 * </ul>
 */
final class ReflectedMethod extends RuntimeMethod {

    final Method method;
    private String memberName;
    /**
     * Index given at construction; it is only stored and exposed by getPosition.
     */
    final int position;
    /**
     * Bitmask built once by computeFlags and returned by getMethodAttributes.
     */
    final int flags;
    /**
     * Cache filled by ensureParameters; it is null until first use.
     */
    ParameterInfoImpl[] parameters;
    ParameterInfoImpl returnParameter;
    /**
     * Cache for getOriginalMethod; once set, it holds either this method or the topmost matching
     * base method.
     */
    RuntimeMethod baseMethod = null;

    /**
     * The accessor flags and accessorKind are written by parseAccessorKind during construction.
     * Field initializers run before the constructor body, so these defaults do not overwrite those
     * values.
     */
    boolean isGetter;
    boolean isSetter;
    boolean isAdder;
    boolean isRemover = false;
    /**
     * Length of the accessor prefix: 2 for is; 3 for get, has and set; 4 for get_ and set_.
     * PropertyAccessor uses it to cut the property name. It stays 3 when no prefix matches.
     */
    int accessorKind = 3;

    /**
     * Construct wrapper for the given reflected Method at index.
     *
     * @param method   the JDK Method to wrap
     * @param position index of this method
     */
    ReflectedMethod(Method method, int position) {
        this.method = method;
        // Must come before computeFlags, since accessor parsing reads the resolved name through
        // getName.
        this.memberName = resolveName();
        this.position = position;
        this.flags = computeFlags();
    }

    /**
     * Applies rules from {@code @MethodDescriptor} and {@code @MethodAlias} to compute the final method name.
     *
     * @return the resolved method name string
     */
    private String resolveName() {
        String baseName = method.getName();

        MethodDescriptor descriptorAnnotation = method.getAnnotation(MethodDescriptor.class);
        if (descriptorAnnotation != null) {
            String descName = descriptorAnnotation.name();
            if (!descName.isEmpty()) {
                // Every occurrence of the descriptor name gets a leading underscore. For example,
                // getWidth with name Width becomes get_Width, which parseAccessorKind then treats
                // as having a four-character prefix.
                baseName = StringUtils2.replace(baseName, descName, "_" + descName);
            }
        }

        MethodAlias aliasAnnotation = method.getAnnotation(MethodAlias.class);
        if (aliasAnnotation != null) {
            String alias = aliasAnnotation.alias();
            if (!alias.isEmpty()) {
                // The alias replaces everything after the first four characters: get_Width with
                // alias Size becomes get_Size.
                String prefix = StringUtils2.substring(baseName, 0, 4);
                baseName = prefix + alias;
            }
        }
        return baseName;
    }

    /**
     * Returns the index this method was created with.
     */
    public int getPosition() {
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Method getReflectedMethod() {
        return this.method;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RuntimeMethod getOriginalMethod() {
        if (baseMethod == null) {
            // The search uses this method's Java parameter types converted to ExceptionType. If no
            // base type matches, the method is its own original, and the result is cached either
            // way.
            ExceptionType reflectedType = getReflectedType();
            RuntimeMethod candidate = this;
            // walk up the base types, keeping the topmost method with the same name and parameters
            for (ExceptionType baseType = reflectedType.getBaseType(); baseType != null && !baseType.isRootType(); baseType = baseType.getBaseType()) {
                Class<?>[] methodParameterTypes = this.method.getParameterTypes();
                ExceptionType[] argTypes = new ExceptionType[methodParameterTypes.length];
                for (int i = 0; i < argTypes.length; ++i) {
                    argTypes[i] = ValueConverter.getTypeInfo(methodParameterTypes[i]);
                }
                // Lookup uses the resolved name, not the raw Java name, so an annotated name must
                // also match in the base type.
                RuntimeMethod newCandidate = baseType.getMethod(getName(), argTypes);
                if (newCandidate != null) {
                    candidate = newCandidate;
                }
            }
            baseMethod = candidate;
        }
        return baseMethod;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICustomAttributeProvider getAttributeProvider() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    Type[] getParameterTypes() {
        return method.getGenericParameterTypes();
    }

    @Override
    Type getReturnType() {
        return method.getGenericReturnType();
    }

    @Override
    ParameterInfoImpl[] getParameterList() {
        // Returns the cached array itself, so package callers must not modify it; getParameters is
        // the copying variant.
        ensureParameters();
        return parameters;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParameterInfoImpl[] getParameters() {
        ensureParameters();
        // A zero-length array is returned directly since it cannot be changed; otherwise a copy
        // keeps callers from altering the cache.
        if (parameters.length == 0) {
            return parameters;
        }
        ParameterInfoImpl[] copy = new ParameterInfoImpl[parameters.length];
        ArrayFactory.copy(parameters, 0, copy, 0, parameters.length);
        return copy;
    }

    /**
     * Lazily initializes the array of parameter metadata objects.
     *
     * @return the full parameter array
     */
    ParameterInfoImpl[] ensureParameters() {
        if (parameters == null) {
            parameters = ParameterInfoImpl.createParameters(this, this);
        }
        return parameters;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        // A null argument array counts as zero arguments; any other length mismatch throws before
        // the call is made.
        if (this.method.getParameterTypes().length != (parameters != null ? parameters.length : 0)) {
            throw new TargetParameterCountException("parameters do not match signature");
        }
        if (parameters == null || parameters.length <= 0) {
            return invokeMethod(obj, null);
        }
        // bindArguments fills nulls in the caller's array and returns that same array, so the
        // caller sees the substituted defaults.
        Object[] boundParams = bindArguments(parameters, binder, invokeAttr, culture, this.method);
        Object result = invokeMethod(obj, boundParams);
        System.arraycopy(boundParams, 0, parameters, 0, parameters.length);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object invoke(MethodBase.Invoker invoker, Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        if (this.method.getParameterTypes().length != (parameters != null ? parameters.length : 0)) {
            throw new TargetParameterCountException("parameters do not match signature");
        }
        if (parameters == null || parameters.length <= 0) {
            return invokeWith(invoker, obj, null);
        }
        Object[] boundParams = bindArguments(parameters, binder, invokeAttr, culture, this.method);
        Object result = invokeWith(invoker, obj, boundParams);
        System.arraycopy(boundParams, 0, parameters, 0, parameters.length);
        return result;
    }

    /**
     * Binder, invokeAttr and culture are not read here. For each null argument whose declared type
     * is a value type, the default object for that type is stored in place, so a null for an int
     * parameter is not handed to Method.invoke.
     */
    private Object[] bindArguments(Object[] parameters, Binder binder, int invokeAttr, CultureInfo culture, Method method) {
        for (int i = 0; i < parameters.length; ++i) {
            Class<?>[] methodParameterTypes = method.getParameterTypes();
            if (parameters[i] == null && ValueConverter.getTypeInfo(methodParameterTypes[i]).isValueType()) {
                parameters[i] = ValueConverter.getDefaultObject(methodParameterTypes[i]);
            }
        }
        return parameters;
    }

    /**
     * Every exception, including the InvocationTargetException that carries the callee's own
     * throw, is rethrown as TargetInvocationException with the original as its cause.
     */
    private Object invokeMethod(Object obj, Object[] parameters) {
        try {
            return this.method.invoke(obj, parameters);
        } catch (Exception e) {
            throw new TargetInvocationException(e.getMessage(), e);
        }
    }

    /**
     * Same wrapping as invokeMethod, with the call delegated to the Invoker.
     */
    private Object invokeWith(MethodBase.Invoker invoker, Object obj, Object[] parameters) {
        try {
            return invoker.invoke(this.method, obj, parameters);
        } catch (Exception e) {
            throw new TargetInvocationException(e.getMessage(), e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMethodAttributes() {
        return flags;
    }

    /**
     * Compute flag bits by inspecting JDK modifiers and accessor conventions.
     *
     * @return a bitmask encoding access and behavior flags
     */
    private int computeFlags() {
        // Flags are OR-ed from the modifiers plus bit 0x800 for accessors; for example, public
        // static getCount() gives 6 | 0x10 | 0x800 = 0x816.
        int acc = 0;
        int mod = this.method.getModifiers();
        if (Modifier.isPublic(mod)) {
            acc |= 6;
        }
        if (Modifier.isPrivate(mod)) {
            acc |= 1;
        }
        if (Modifier.isProtected(mod)) {
            acc |= 4;
        }
        if (Modifier.isStatic(mod)) {
            acc |= 0x10;
        }
        // Besides deciding this bit, parseAccessorKind records the accessor kind and flags on this
        // instance.
        if (parseAccessorKind()) {
            acc |= 0x800;
        }
        if (Modifier.isFinal(mod)) {
            acc |= 0x20;
        }
        if (Modifier.isAbstract(mod)) {
            acc |= 0x400;
        }
        return acc;
    }

    /**
     * Determine if this method follows a property or event accessor naming convention.
     *
     * @return {@code true} if it is an accessor
     */
    private boolean parseAccessorKind() {
        String methodName = getName();
        // Names under five characters, such as getX, are never accessors, and hashCode is rejected
        // explicitly. These early returns also skip the add and remove checks below.
        if (methodName.length() < 5 || methodName.equals("hashCode")) {
            return false;
        }
        // get_ is tested before get so the longer prefix wins. A get_ name counts as a getter with
        // any parameter count; a plain get name counts only with none.
        if (methodName.startsWith("get_")) {
            accessorKind = 4;
            isGetter = true;
        } else if (methodName.startsWith("get")) {
            accessorKind = 3;
            isGetter = this.method.getParameterTypes().length == 0;
        } else if (methodName.startsWith("has")) {
            // has counts only when followed by an uppercase letter: hasNext qualifies, but hashed
            // does not.
            if (!Character.isUpperCase(methodName.charAt(3))) {
                return false;
            }
            accessorKind = 3;
            isGetter = this.method.getParameterTypes().length == 0;
        } else if (methodName.startsWith("is")) {
            // Any is name of five or more characters with no parameters is a getter; no uppercase
            // check is made.
            accessorKind = 2;
            isGetter = this.method.getParameterTypes().length == 0;
        } else {
            isGetter = false;
            if (methodName.startsWith("set_")) {
                accessorKind = 4;
                isSetter = true;
            } else if (methodName.startsWith("set")) {
                accessorKind = 3;
                // Plain set needs exactly one parameter, while set_ accepts any count, which
                // leaves room for index parameters.
                isSetter = this.method.getParameterTypes().length == 1;
            } else {
                isSetter = false;
            }
        }
        // Adder and remover flags are set for any name with these prefixes that reaches this
        // point, whichever branch ran above.
        isAdder = StringUtils2.startsWith(methodName, "add");
        isRemover = StringUtils2.startsWith(methodName, "remove");
        return isGetter || isSetter || isAdder || isRemover;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AssemblyInfo getModule() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExceptionType getReflectedType() {
        // The reflected type is the Java declaring class, so a method declared in a base class
        // reports that base class.
        return ValueConverter.getTypeInfo(this.method.getDeclaringClass());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return this.memberName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExceptionType getDeclaringType() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        AttributeType attrType = ValueConverter.<AttributeType>tryCast(attributeType.getUnderlyingType(), AttributeType.class);
        if (attrType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        // Unlike PropertyAccessor, this passes inherit on to Attributes2.
        return Attributes2.isDefined(this, attrType, inherit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return Attributes2.getCustomAttributes(this, ValueConverter.getTypeInfo(Object.class), inherit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[] getCustomAttributes(ExceptionType type, boolean inherit) {
        if (type == null) {
            throw new ArgumentNullException("attributeType");
        }
        AttributeType attrType = ValueConverter.<AttributeType>tryCast(type.getUnderlyingType(), AttributeType.class);
        if (attrType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return Attributes2.getCustomAttributes(this, attrType, inherit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExceptionType getOwnerType() {
        // The owner type is the return type; PropertyAccessor relies on this as a getter's
        // property type.
        return getReturnParameter().getType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RuntimeMethod getGenericMethodDefinition() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExceptionType[] getGenericArguments() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsGenericParameters() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isGenericMethodDefinition() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isGenericMethod() {
        return super.isGenericMethod();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ParameterInfoImpl getReturnParameter() {
        ensureReturnParameter();
        return this.returnParameter;
    }

    /**
     * Lazily initialize the return parameter metadata.
     *
     * @return the return ParameterInfo
     */
    ParameterInfoImpl ensureReturnParameter() {
        if (this.returnParameter == null) {
            // Built once on first request and then reused.
            this.returnParameter = ParameterInfoImpl.createReturnParameter(this, this);
        }
        return this.returnParameter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCallingConvention() {
        return super.getCallingConvention();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Annotation[] getAnnotations() {
        return this.method.getAnnotations();
    }
}
