/*
 * Describes one parameter of a reflected method or constructor: its type info, owning member, a
 * name, its zero-based position and flag bits. The static factories read the member's generic
 * parameter types and skip the implicit first parameter of non-static member-class constructors.
 * They then turn each Java Type into a ParameterInfoImpl, reducing generic forms to raw or Object
 * types. The is* queries test bits from ParameterAttributes, and getAnnotations finds this
 * parameter's index in its member's list to pick the matching row of Java parameter annotations.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * The parameter info class.
 */
public class ParameterInfoImpl implements ICustomAttributeProvider {
    private ExceptionType type;
    private MemberInfoBase member;
    /**
     * Set by createParameter to the type's class name, such as java.lang.String, not to a
     * source-level parameter name.
     */
    private String name;
    /**
     * Zero-based index among the visible parameters, counted after any skipped implicit parameter.
     */
    private int position;
    /**
     * The factories always pass 0, so every is* query returns false for the parameters they
     * create.
     */
    private int attributes;

    /**
     * Instantiates a new parameter info.
     */
    protected ParameterInfoImpl() {

    }
    
    /**
     * Instantiates a new ParameterInfoImpl.
     * 
     * @param type
     *            the type.
     * @param member
     *            the member.
     * @param parameterName
     *            the parameter name.
     * @param position
     *            the position.
     * @param attributes
     *            the attributes.
     */
    public ParameterInfoImpl(ExceptionType type, MemberInfoBase member, String parameterName, int position, int attributes) {
        this.type = type;
        this.member = member;
        this.name = parameterName;
        this.position = position;
        this.attributes = attributes;
    }

    /**
     * Retrieves the type of the parameter represented by this ParameterInfoImpl.
     */
    public ExceptionType getType() {
        return type;
    }

    /**
     * Retrieves the attributes of this parameter.
     */
    public int getAttributes() {
        return attributes;
    }

    /**
     * Indicates whether this is an input parameter.
     */
    public boolean isIn()
    {
        // A nonzero AND result means the bit is set; with attributes 0x0003 both isIn and isOut
        // are true.
        return (getAttributes() & ParameterAttributes.In) != 0;
    }

    /**
     * Indicates whether this is a Locale identifier (LCID).
     */
    public boolean isLcid()
    {
        return (getAttributes() & ParameterAttributes.Lcid) != 0;
    }

    /**
     * Indicates whether this is a optional parameter.
     */
    public boolean isOptional()
    {
        return (getAttributes() & ParameterAttributes.Optional) != 0;
    }

    /**
     * Indicates whether this is an output parameter.
     */
    public boolean isOut()
    {
        return (getAttributes() & ParameterAttributes.Out) != 0;
    }

    /**
     * Indicates whether this is a Retval parameter.
     */
    public boolean isRetval()
    {
        return (getAttributes() & ParameterAttributes.Retval) != 0;
    }

    /**
     * Retrieves the method in which the parameter is implemented.
     */
    public MemberInfoBase getMember() {
        return this.member;
    }

    /**
     * Retrieves the name of the parameter represented by this ParameterInfoImpl.
     */
    public String getName2() {
        return this.name;
    }

    /**
     * Retrieves the parameter's position in the list of parameters in the method's signature.
     */
    public int getPosition() {
        return position;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Object's type info is the filter; inherit is ignored.
        return ViewSettings.getCustomAttributes(this, ValueConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        AttributeType attributeClass = ValueConverter.tryCast(attributeType.getClassType(), AttributeType.class);
        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return ViewSettings.getCustomAttributes(this, attributeClass);
    }

    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        // Delegates with attributeType unchanged, without the null and AttributeType checks of
        // getCustomAttributes.
        return ViewSettings.isDefined(this, attributeType);
    }

    static ParameterInfoImpl[] createParameters(RuntimeMethodBase method, MemberInfoBase member) {
        // A one-slot array lets fillParameters hand back the return-type parameter by reference;
        // it stays unfilled here because isOnlyReturnParams is false.
        ParameterInfoImpl[] returnParameterTemp = new ParameterInfoImpl[] { null };
        ParameterInfoImpl[] result = fillParameters(method, returnParameterTemp, false);
        ParameterInfoImpl returnParameter = returnParameterTemp[0];
        return result;
    }

    /**
     * With isOnlyReturnParams true, the return parameter is written to returnParameter[0] and null
     * is returned; otherwise the regular parameters are returned and returnParameter is left
     * alone.
     */
    static ParameterInfoImpl[] fillParameters(RuntimeMethodBase method, ParameterInfoImpl[] returnParameter, boolean isOnlyReturnParams) {
        Type[] parameterTypes = method.getParameterTypes();
        boolean isConstructor = false;
        int firstParamPosition = 0;
        if (method instanceof MethodNames) {
            // constructors of non-static member classes get an implicit first parameter, which is skipped
            ExceptionType declaringType = method.getDeclaringType();
            // A non-static member class counts here, so a non-static nested class drops its first
            // reflected parameter type and the result array is one shorter.
            isConstructor = declaringType.isClass() && declaringType.getUnderlyingClass().isMemberClass()
                    && !Modifier.isStatic(declaringType.getUnderlyingClass().getModifiers());
            // firstParamPosition is the reflected index where the visible parameters begin.
            firstParamPosition = isConstructor ? 1 : 0;
        }

        Type returnParameterInfo = method.getReturnRawType();
        // For a non-static member class constructor whose reflected types are (Outer, int), the
        // array has length 1 and the int becomes position 0.
        ParameterInfoImpl[] parameters = isOnlyReturnParams ? null : new ParameterInfoImpl[isConstructor ? parameterTypes.length - 1 : parameterTypes.length];
        if (isOnlyReturnParams) {
            returnParameter[0] = createParameter(returnParameterInfo, method, 0);
        } else {
            // i walks the reflected types and j the result slots, so positions stay zero-based
            // after the skip.
            for (int i = firstParamPosition, j = 0, len = parameterTypes.length; i < len; ++i, ++j) {
                parameters[j] = createParameter(parameterTypes[i], method, j);
            }
        }

        return parameters;
    }

    static ParameterInfoImpl createParameter(Type parameterType, RuntimeMethodBase method, int position) {
        // A plain class maps directly; for String the name is java.lang.String and for int it is
        // int.
        if (parameterType instanceof Class<?>) {
            Class<?> parameterClass = (Class<?>)parameterType;
            return new ParameterInfoImpl(ValueConverter.getTypeInfo(parameterClass), method, parameterClass.getName(), position, 0);
        }

        try {
            //Handle Generics
            if (parameterType instanceof GenericArrayType) {
                // Any generic array such as T[] is described as Object[].
                return new ParameterInfoImpl(ValueConverter.getTypeInfo(Object[].class), method, Object[].class.getName(), position, 0);
            } else if (parameterType instanceof TypeVariable<?>) {
                // A type variable such as T is described as Object.
                return new ParameterInfoImpl(ValueConverter.getTypeInfo(Object.class), method, Object.class.getName(), position, 0);
            }
            // A parameterized type such as List<String> recurses on its raw type, giving
            // java.util.List; any other Type fails this cast and lands in the catch.
            return createParameter(((ParameterizedType)parameterType).getRawType(), method, position);
        } catch (Exception ex) {//Unsupported
            // The message names the Java Type implementation class that could not be handled.
            throw new NotImplementedException("Parameter type is unsupported: " + parameterType.getClass().getName() + "! " + ex.getMessage(), ex);
        }
    }

    public Annotation[] getAnnotations() {
        Annotation[] annotations = null;
        MemberInfoBase member = this.getMember();
        // Methods and constructors take their annotation rows from different Java objects, so each
        // kind is handled in its own branch.
        if (member instanceof RuntimeMethod) {
            ParameterInfoImpl[] parameterInfos = ((RuntimeMethod) member).getParameters();
            int index = 0;
            for (ParameterInfoImpl parameterInfo : parameterInfos) {
                if (parameterInfo.equals(this)) {
                    break;
                }
                index++;
            }
            Annotation[][] paramTypeAnnotatons = ((RuntimeMethod) member).getReflectedMethod().getParameterAnnotations();
            // The row index equals this parameter's index in getParameters, so both lists must
            // line up.
            annotations = paramTypeAnnotatons[index];
        } else if (member instanceof MethodNames) {
            ParameterInfoImpl[] parameterInfos = ((MethodNames) member).getParameters();
            int index = 0;
            for (ParameterInfoImpl parameterInfo : parameterInfos) {
                // Matching is by identity, since equals is not overridden;
                // ConstructorMember.getParameters copies the array but keeps the same elements, so
                // a parameter from its cache is found.
                if (parameterInfo.equals(this)) {
                    break;
                }
                index++;
            }
            Annotation[][] paramTypeAnnotatons = ((MethodNames) member).getConstructor().getParameterAnnotations();
            annotations = paramTypeAnnotatons[index];
        }
        // Stays null when the member is neither a RuntimeMethod nor a MethodNames.
        return annotations;
    }

    static ParameterInfoImpl createReturnParameter(RuntimeMethodBase method, MemberInfoBase member) {
        ParameterInfoImpl[] returnParameterTemp = new ParameterInfoImpl[] { null };
        // The return type comes from getReturnRawType and is given position 0.
        fillParameters(method, returnParameterTemp, true);
        return returnParameterTemp[0];
    }
}
