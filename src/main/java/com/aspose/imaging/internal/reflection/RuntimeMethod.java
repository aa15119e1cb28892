/*
 * Base for method descriptors that report themselves as MemberTypes.Method and expose the backing
 * java.lang.reflect.Method. Generic queries answer false and generic operations throw
 * NotSupportedException. The static wrap factory turns a plain Java method into a ReflectedMethod
 * whose attributes are built from its modifiers.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class RuntimeMethod extends RuntimeMethodBase {

    public abstract RuntimeMethod getOriginalMethod();

    protected RuntimeMethod() {
        super();
    }

    /**
     * For internal use only.
     *
     * @return java.lang.reflect.Method
     */
    public abstract Method getReflectedMethod();

    /**
     * Gets the kind of this member.
     *
     * @return The member type of a method.
     */
    @Override
    public int getMemberType() {
        return MemberTypes.Method;
    }

    /**
     * For internal use only.
     *
     * @return {@link ExceptionType} of the owner
     */
    public ExceptionType getOwnerType() {
        // Subclasses that do not override this report no owner type.
        return null;
    }

    public abstract ICustomAttributeProvider getAttributeProvider();

    public RuntimeMethod getGenericMethodDefinition() {
        throw new NotSupportedException();
    }

    public RuntimeMethod makeGenericMethod(ExceptionType... typeArgs) {
        // The exception message is the runtime type of this instance, as returned by
        // ObjectUtils.getType.
        throw new NotSupportedException(ObjectUtils.getType(this).toString());
    }

    @Override
    public ExceptionType[] getGenericArguments() {
        throw new NotSupportedException();
    }

    @Override
    public boolean containsGenericParameters() {
        return false;
    }

    @Override
    public boolean isGenericMethodDefinition() {
        return false;
    }

    @Override
    public boolean isGenericMethod() {
        return false;
    }

    public ParameterInfoImpl getReturnParameter() {
        throw new NotSupportedException();
    }

    public static RuntimeMethod wrap(final Method method) {
        int modifiers = method.getModifiers();
        // Only the public and static modifiers feed the attribute value. Other Java modifiers,
        // such as final or abstract, are not passed to buildMethodAttributes.
        int methodAttributes = AttributeType.buildMethodAttributes(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
        return new ReflectedMethod(method, methodAttributes);
    }
}
