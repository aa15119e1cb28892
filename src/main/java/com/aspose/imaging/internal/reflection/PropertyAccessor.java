/*
 * Presents a property built from up to two ReflectedMethod accessors, a getter and a setter, as a
 * PropertyBase. The getter is preferred for the name, attributes, type, reflected type and
 * annotations, and the setter is the fallback. At least one accessor must be non-null, or those
 * members fail with NullPointerException. Reads pass the index array straight to the getter's
 * invoke. Writes build an argument array with the index values first and the new value last, then
 * call the setter through ReflectedMethod.invoke, which checks the argument count.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.collections.Generic.List;

import java.lang.annotation.Annotation;
import java.util.Arrays;

/**
 * Abstraction over property reflection that delegates to separate getter and setter methods.
 */
class PropertyAccessor extends PropertyBase {

    private ReflectedMethod getter;
    private ReflectedMethod setter;
    private String name;
    /**
     * Position supplied by the caller for the setter; it is only stored and returned by getIndex.
     */
    private final int index;

    /**
     * The name drops the accessor prefix whose length parseAccessorKind stored in accessorKind:
     * getWidth (3) and get_Width (4) both give Width, and isEmpty (2) gives Empty.
     */
    public PropertyAccessor(ReflectedMethod getMethod, ReflectedMethod setMethod, int setterMethodIndex) {
        this.getter = getMethod;
        this.setter = setMethod;
        this.index = setterMethodIndex;
        if (getMethod != null) {
            this.name = StringUtils2.substringFrom(getMethod.getName(), getMethod.accessorKind);
        } else {
            this.name = StringUtils2.substringFrom(setMethod.getName(), setMethod.accessorKind);
        }
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getAttributes() {
        // Flags come from the getter when it exists, so a read-write property reports the getter's
        // modifiers.
        return this.getter != null ? this.getter.getMethodAttributes() : this.setter.getMethodAttributes();
    }

    @Override
    public boolean canRead() {
        return getter != null;
    }

    @Override
    public boolean canWrite() {
        return setter != null;
    }

    @Override
    public ExceptionType getPropertyType() {
        // With a getter, the property type is the getter's return type (getOwnerType).
        if (getter != null) {
            return getter.getOwnerType();
        }
        // A setter's last parameter carries the value, so its type is the property type; for
        // example set(int, String) gives String. A setter with no parameters falls back to its
        // return type.
        ParameterInfoImpl[] params = setter.getParameters();
        if (params.length > 0) {
            return params[params.length - 1].getType();
        }
        return setter.getOwnerType();
    }

    @Override
    public ParameterInfoImpl[] getIndexParameters() {
        if (getter != null) {
            return getter.getParameters();
        }
        // For a setter-only property the trailing value parameter is removed: set(int i, String v)
        // yields [int]. An empty parameter list is returned as is.
        ParameterInfoImpl[] params = setter.getParameters();
        if (params.length == 0) {
            return params;
        }
        return Arrays.copyOf(params, params.length - 1);
    }

    @Override
    public RuntimeMethod[] fetchAccessors(boolean nonPublic) {
        List<RuntimeMethod> methods = new List<RuntimeMethod>();
        if (getter != null) {
            methods.addItem(fetchGetMethod(nonPublic));
        }
        if (setter != null) {
            methods.addItem(fetchSetMethod(nonPublic));
        }
        return methods.toArray(new RuntimeMethod[0]);
    }

    @Override
    public RuntimeMethod fetchGetMethod(boolean nonPublic) {
        return getter;
    }

    @Override
    public RuntimeMethod fetchSetMethod(boolean nonPublic) {
        return setter;
    }

    @Override
    public AssemblyInfo getModule() {
        return null;
    }

    @Override
    public ExceptionType getReflectedType() {
        if (getter != null) {
            return getter.getReflectedType();
        }
        return setter.getReflectedType();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ExceptionType getDeclaringType() {
        return null;
    }

    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        // Only an ExceptionType whose underlying type is an AttributeType is accepted; inherit is
        // not passed on to Attributes2.
        AttributeType attrType = ValueConverter.<AttributeType>tryCast(attributeType.getUnderlyingType(), AttributeType.class);
        if (attrType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        return Attributes2.isDefined(this, attrType);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return Attributes2.getCustomAttributes(this, ValueConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        AttributeType attrType = ValueConverter.<AttributeType>tryCast(attributeType.getUnderlyingType(), AttributeType.class);
        if (attrType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return Attributes2.getCustomAttributes(this, attrType);
    }

    @Override
    public Object getValue(Object obj, Object[] index) {
        // Delegates with the fixed invoke flag value 60, no binder and no culture.
        return getValue(obj, 60, null, index, null);
    }

    @Override
    public Object getValue(Object obj, int invokeAttr, Binder binder, Object[] index, CultureInfo culture) {
        RuntimeMethod method = fetchGetMethod(true);
        if (method == null) {
            throw new ArgumentException("Property Get method was not found.");
        }
        // The index array is the whole argument list, so its length must equal the getter's
        // parameter count, or ReflectedMethod.invoke throws TargetParameterCountException. Null
        // suits a parameterless getter. Culture is not forwarded.
        return method.invoke(obj, invokeAttr, binder, index, null);
    }

    @Override
    public void setValue(Object obj, Object value, Object[] index2) {
        setValue(obj, value, 60, null, index2, null);
    }

    @Override
    public void setValue(Object obj, Object value, int invokeAttr, Binder binder, Object[] index, CultureInfo culture) {
        RuntimeMethod method = fetchSetMethod(true);
        if (method == null) {
            throw new ArgumentException("Property set method not found.");
        }
        // Index arguments come first and the value last, matching the setter's signature: index
        // [2] with value "x" gives [2, "x"]. Because this array is new, any nulls the setter's
        // invoke replaces with defaults do not reach the caller's index array.
        Object[] parameters = null;
        if (index != null) {
            parameters = new Object[index.length + 1];
            for (int i = 0; i < index.length; ++i) {
                parameters[i] = index[i];
            }
            parameters[index.length] = value;
        } else {
            parameters = new Object[]{value};
        }
        method.invoke(obj, invokeAttr, binder, parameters, culture);
    }

    @Override
    public void setValue(MethodBase.Invoker invoker, Object obj, Object value, int invokeAttr, Binder binder, Object[] index, CultureInfo culture) {
        RuntimeMethod method = fetchSetMethod(true);
        if (method == null) {
            throw new ArgumentException("Property set method not found.");
        }
        Object[] parameters = null;
        if (index != null) {
            parameters = new Object[index.length + 1];
            for (int i = 0; i < index.length; ++i) {
                parameters[i] = index[i];
            }
            parameters[index.length] = value;
        } else {
            parameters = new Object[]{value};
        }
        // Same argument layout as the other overload, but the call goes through the supplied
        // Invoker instead of Method.invoke.
        method.invoke(invoker, obj, invokeAttr, binder, parameters, culture);
    }

    @Override
    public Annotation[] getAnnotations() {
        // Annotations come from the getter when it exists, so a read-write property never exposes
        // the setter's annotations.
        if (getter != null) {
            return getter.getAnnotations();
        }
        return setter.getAnnotations();
    }
}
