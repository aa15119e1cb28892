package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.globalization.CultureInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * Base class to discover metadata of methods within a class and provide access to them.
 */
public abstract class RuntimeMethodBase extends MemberInfoBase {

    /**
     * Parameters of Current Executable Entity.
     */
    ParameterInfoImpl[] getParameterList() {
        // Package-level alias, so subclasses overriding getParameters also change this.
        return getParameters();
    }

    public abstract ParameterInfoImpl[] getParameters();

    /**
     * For internal use only.
     */
    abstract Type[] getParameterTypes();

    /**
     * For internal use only
     *
     * @return java.lang.reflect.Type
     */
    abstract Type getReturnType();


    /**
     * Invokes the method or constructor represented by the current instance, using the specified parameters.
     *
     * @param obj        The object on which to invoke the method or constructor.
     * @param parameters An argument list for the method or constructor.
     * @return An object containing the return value of the invoked method, or null in the case of a constructor.
     */
    public Object invoke(Object obj, Object[] parameters) {
        // Default binding flags 0 with null binder and culture; implementations must accept nulls.
        return invoke(obj, 0, null, parameters, null);
    }


    /**
     * Invokes the method or constructor represented by the current instance, using the specified parameters.
     *
     * @param obj        The object on which to invoke the method or constructor.
     * @param invokeAttr One of the enumeration values that specifies the binding type.
     * @param binder     An object that enables the binding, coercion of argument types, invocation of members,  and retrieval of MemberInfo objects through reflection.
     * @param parameters An argument list for the invoked method or constructor.
     * @param culture    An object representing the globalization locale.
     * @return An object containing the return value of the invoked method, or null in the case of a constructor.
     */
    public abstract Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

    /**
     * Lets a caller supply the actual Method call, for example to wrap or intercept it.
     */
    public abstract Object invoke(Invoker invoker, Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

    protected RuntimeMethodBase() {
    }

    /**
     * For internal use only.
     *
     * @return The attributes associated with this Executable Entity.
     */
    public abstract int getMethodAttributes();


    /**
     * Gets the calling convention flags for this method.
     *
     * @return The calling conventions for this method.
     */
    public int getCallingConvention() {
        // Always returns 1 whatever the method's attributes.
        return 1;
    }

    public boolean isPublic() {
        // Access is a value in the low three bits, so equality after masking is required; Public 6
        // would otherwise match FamANDAssem 2 and Family 4.
        return (getMethodAttributes() & MethodAttributes.MemberAccessMask) == MethodAttributes.Public;
    }

    /**
     * Gets a value indicating whether the method is private.
     *
     * @return true if this method is private; otherwise, false.
     */
    public boolean isPrivate() {
        return (getMethodAttributes() & MethodAttributes.MemberAccessMask) == MethodAttributes.Private;
    }

    /**
     * Gets a value indicating whether access to the method is limited to the current class or types derived from the current class.
     *
     * @return true if access to this method is limited to the current class or types derived from the current class;
     * otherwise, false.
     */
    public boolean isFamily() {
        return (getMethodAttributes() & MethodAttributes.MemberAccessMask) == MethodAttributes.Family;
    }

    /**
     * Gets a value indicating whether access to the method is limited to the current assembly.
     *
     * @return true if access to this method is limited to the current assembly; otherwise, false.
     */
    public boolean isAssembly() {
        // Assembly is 3, so Private 1 and FamANDAssem 2 must not count as Assembly; only equality
        // decides.
        return (getMethodAttributes() & MethodAttributes.MemberAccessMask) == MethodAttributes.Assembly;
    }

    /**
     * Gets a value indicating whether the visibility of this method is described
     *
     * @return true if visibility is exactly described by FamANDAssem; otherwise, false.
     */
    public boolean isFamilyAndAssembly() {
        return (getMethodAttributes() & MethodAttributes.MemberAccessMask) == MethodAttributes.FamANDAssem;
    }

    /**
     * Gets a value indicating whether the visibility of this method is described
     *
     * @return true if visibility is exactly described by FamORAssem; otherwise, false.
     */
    public boolean isFamilyOrAssembly() {
        return (getMethodAttributes() & MethodAttributes.MemberAccessMask) == MethodAttributes.FamORAssem;
    }

    public boolean isStatic() {
        // Static, Final, Virtual and the flags below are single bits, so != 0 suffices.
        return (getMethodAttributes() & MethodAttributes.Static) != 0;
    }


    /**
     * Gets a value indicating whether the method is final.
     *
     * @return true if this method is final; otherwise, false.
     */
    public boolean isFinal() {
        return (getMethodAttributes() & MethodAttributes.Final) != 0;
    }


    /**
     * Gets a value indicating whether the method is virtual.
     *
     * @return true if this method is virtual; otherwise, false.
     */
    public boolean isVirtual() {
        return (getMethodAttributes() & MethodAttributes.Virtual) != 0;
    }

    /**
     * Gets a value indicating whether only a member of the same kind with exactly the same signature is hidden in the derived class.
     *
     * @return true if the HideBySig attribute is set; otherwise, false.
     */
    public boolean isHideBySig() {
        return (getMethodAttributes() & MethodAttributes.HideBySig) != 0;
    }

    /**
     * Gets a value indicating whether the method is abstract.
     *
     * @return true if this method is abstract; otherwise, false.
     */
    public boolean isAbstract() {
        return (getMethodAttributes() & MethodAttributes.Abstract) != 0;
    }

    /**
     * Gets a value indicating whether the method is special in a way described by the name.
     *
     * @return true if this method is special; otherwise, false.
     */
    public boolean isSpecialName() {
        return (getMethodAttributes() & MethodAttributes.SpecialName) != 0;
    }


    /**
     * Gets a value indicating whether the method is a constructor.
     *
     * @return true if this method is a constructor; otherwise, false.
     */
    public boolean isConstructor() {
        // Needs both the RTSpecialName bit and the constructor name; a method named so without the
        // bit is not a constructor.
        return ((getMethodAttributes() & MethodAttributes.RTSpecialName) != 0)
                && MethodNames.CONSTRUCTOR_NAME.equals(getName());
    }

    /**
     * Not supported by this implementation.
     *
     * @return Never returns normally.
     */
    public MethodBody getMethodBody() {
        // Always throws, so MethodBody is never obtained through here.
        throw new NotSupportedException();
    }

    /**
     * Not supported by this implementation.
     *
     * @return Never returns normally.
     */
    public ExceptionType[] getGenericArguments() {
        throw new NotSupportedException();
    }


    /**
     * Gets a value that indicates whether this object represents a generic method.
     *
     * @return true if this object represents a generic method; otherwise, false. This method always returns false.
     */
    public boolean isGenericMethod() {
        return false;
    }

    /**
     * Gets a value that indicates whether this object represents the definition of a generic method.
     *
     * @return true if this object represents the definition of a generic method; otherwise, false. This method always returns false.
     */
    public boolean isGenericMethodDefinition() {
        return false;
    }

    /**
     * Gets a value that indicates whether the object contains generic parameters that have not been replaced.
     *
     * @return true if this object contains generic type parameters for which concrete types have not been substituted; otherwise, false. This method always returns false.
     */
    public boolean containsGenericParameters() {
        return false;
    }

    /**
     * Implementations may throw any checked exception; callers of invoke must handle it.
     */
    public interface Invoker {
        Object invoke(Method method, Object obj, Object[] args) throws Exception;
    }
}
