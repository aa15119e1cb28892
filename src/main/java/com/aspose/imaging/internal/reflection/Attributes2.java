/*
 * Collects annotations from Java reflection for methods, parameters, constructors, fields,
 * properties and generic methods, returning them as arrays typed to a requested attribute class.
 * Every getter follows the same path: build a filter from the requested type, gather the member's
 * own annotations through addAnnotations, and optionally walk base types or base methods to add
 * only inheritable annotations through addInheritableAnnotations. The shared list drops
 * duplicates, so an annotation met again higher in the hierarchy is kept once, in first-seen
 * order. The has* methods build the full array and test its length.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ConfigOptions;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.Predicate;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;

class Attributes2 {
    private Attributes2() {
    }

    /**
     * Returns the member's own annotations plus, when inherit is set, the inheritable annotations
     * of every type reached by following getBaseType from the member.
     */
    static Object[] getMethodAttributes(AttributeType member, ExceptionType type, boolean inherit) {
        Object[] objArray = (Object[])Array.newInstance(type.getRuntimeClass(), 0);
        // A type with a component type gets an empty array at once, without consulting any
        // annotations.
        if (member.getComponentType() != null) {
            return objArray;
        }

        List<Object> list = new List<Object>();
        Predicate filter = null;
        // Requesting Object's type info means no filtering; any other type keeps an annotation
        // only when ObjectUtils.isAssignable accepts its annotation type against the requested
        // runtime class.
        if (type != null && !type.isSameType(ValueConverter.getTypeInfo(Object.class))) {
            filter = new Predicate<Annotation>() {
                @Override
                public boolean invoke(Annotation annotation) {
                    return ObjectUtils.isAssignable(annotation.annotationType(), type.getRuntimeClass());
                }
            };
        }
        // Own annotations go in first and unconditionally, so the base-type walk, which starts at
        // the member itself, only adds inheritable annotations from its ancestors.
        addAnnotations(member.getAnnotations(), list, filter);
        if (inherit) {
            addBaseTypeAnnotations(member, list, filter);
        }
        // The zero-length array of the requested class types the result, so callers can cast
        // elements to that class.
        return list.toArray(objArray);
    }

    static Object[] getAssemblyAttributes(AssemblyRegistry member, ExceptionType type) {
        return new Object[0];
    }

    static Object[] getModuleAttributes(AssemblyInfo member, ExceptionType type) {
        throw new NotImplementedException();
    }

    /**
     * Returns the annotations on one parameter; it keeps no inheritance, whatever the member's
     * base types.
     */
    static Object[] getParameterAttributes(final ParameterInfoImpl parameterInfoImpl, final ExceptionType type) {
        Object[] objArray = (Object[])Array.newInstance(type.getRuntimeClass(), 0);
        List<Object> list = new List<Object>();
        Predicate filter = null;
        if (type != null && !type.isSameType(ValueConverter.getTypeInfo(Object.class))) {
            filter = new Predicate<Annotation>() {
                @Override
                public boolean invoke(Annotation annotation) {
                    return ObjectUtils.isAssignable(annotation.annotationType(), type.getRuntimeClass());
                }
            };
        }

        // The parameter's own annotations are replaced by the Java per-parameter annotations of
        // the underlying method or constructor; getPosition must be a valid zero-based index into
        // that array or Java throws ArrayIndexOutOfBoundsException.
        Annotation[] annotations = parameterInfoImpl.getAnnotations();
        if (parameterInfoImpl.getMember() instanceof RuntimeMethod) {
            annotations = ((RuntimeMethod) parameterInfoImpl.getMember()).getReflectedMethod().getParameterAnnotations()[parameterInfoImpl.getPosition()];
        } else if (parameterInfoImpl.getMember() instanceof MethodNames) {
            annotations = ((MethodNames) parameterInfoImpl.getMember()).getJavaConstructor().getParameterAnnotations()[parameterInfoImpl.getPosition()];
        }

        addAnnotations(annotations, list, filter);
        return list.toArray(objArray);
    }

    /**
     * Constructors, fields and properties only ever report their own annotations; there is no
     * inherit flag.
     */
    static Object[] getConstructorAttributes(ConstructorMember member, final ExceptionType type) {
        Object[] objArray = (Object[])Array.newInstance(type.getRuntimeClass(), 0);
        List<Object> list = new List<Object>();
        Predicate filter = null;
        if (type != null && !type.isSameType(ValueConverter.getTypeInfo(Object.class))) {
            filter = new Predicate<Annotation>() {
                @Override
                public boolean invoke(Annotation annotation) {
                    return ObjectUtils.isAssignable(annotation.annotationType(), type.getRuntimeClass());
                }
            };
        }
        addAnnotations(member.getAnnotations(), list, filter);
        return list.toArray(objArray);
    }

    static Object[] getEventAttributes(ManualMember member, ExceptionType type) {
        return new Object[0];
    }

    static Object[] getFieldAttributes(FieldMember member, final ExceptionType type) {
        Object[] objArray = (Object[])Array.newInstance(type.getRuntimeClass(), 0);
        List<Object> list = new List<Object>();
        Predicate filter = null;
        if (type != null && !type.isSameType(ValueConverter.getTypeInfo(Object.class))) {
            filter = new Predicate<Annotation>() {
                @Override
                public boolean invoke(Annotation annotation) {
                    return ObjectUtils.isAssignable(annotation.annotationType(), type.getRuntimeClass());
                }
            };
        }
        addAnnotations(member.getAnnotations(), list, filter);
        return list.toArray(objArray);
    }

    static Object[] getPropertyAttributes(PropertyAccessor member, final ExceptionType type) {
        Object[] objArray = (Object[])Array.newInstance(type.getRuntimeClass(), 0);
        List<Object> list = new List<Object>();
        Predicate filter = null;
        if (type != null && !type.isSameType(ValueConverter.getTypeInfo(Object.class))) {
            filter = new Predicate<Annotation>() {
                @Override
                public boolean invoke(Annotation annotation) {
                    return ObjectUtils.isAssignable(annotation.annotationType(), type.getRuntimeClass());
                }
            };
        }
        addAnnotations(member.getAnnotations(), list, filter);
        return list.toArray(objArray);
    }

    /**
     * For inherit, looks up a method with the same name and erased parameter types in each base
     * type, instead of reading base-type annotations.
     */
    static Object[] getGenericMethodAttributes(ReflectedMethod member, final ExceptionType type, boolean inherit) {
        Object[] objArray = (Object[])Array.newInstance(type.getRuntimeClass(), 0);
        // A constructed method that still has open generic parameters is switched to its generic
        // definition before its annotations are read.
        if (member.containsGenericParameters() && !member.isGenericMethodDefinition()) {
            member = ValueConverter.tryCast(member.getGenericMethodDefinition(), ReflectedMethod.class);
        }

        List<Object> list = new List<Object>();
        Predicate filter = null;
        if (type != null && !type.isSameType(ValueConverter.getTypeInfo(Object.class))) {
            filter = new Predicate<Annotation>() {
                @Override
                public boolean invoke(Annotation annotation) {
                    return ObjectUtils.isAssignable(annotation.annotationType(), type.getRuntimeClass());
                }
            };
        }
        addAnnotations(member.getAnnotations(), list, filter);
        if (inherit) {
            // Generic parameter types are erased to classes so getMethod can match base-type
            // overloads by raw signature.
            Type[] types = member.getParameterTypes();

            ExceptionType[] exceptionTypes = new ExceptionType[types.length];

            for (int i = 0; i < types.length; i++) {
                exceptionTypes[i] = ValueConverter.getTypeInfo(erasure(types[i]));
            }

            addInheritedAnnotations(member, exceptionTypes, list, filter);
        }
        return list.toArray(objArray);
    }

    /**
     * Maps a reflection Type to a raw class: List<String> gives List, T extends Number gives
     * Number, T[] gives Number[], and anything else, such as a wildcard, gives Object.
     */
    private static Class<?> erasure(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof java.lang.reflect.ParameterizedType) {
            return erasure(((java.lang.reflect.ParameterizedType) t).getRawType());
        }
        if (t instanceof java.lang.reflect.TypeVariable) {
            // Java always reports at least one bound for a type variable, so index 0 exists.
            return erasure(((java.lang.reflect.TypeVariable<?>) t).getBounds()[0]);
        }
        if (t instanceof java.lang.reflect.GenericArrayType) {
            return Array.newInstance(erasure(((java.lang.reflect.GenericArrayType) t).getGenericComponentType()), 0).getClass();
        }
        return Object.class;
    }

    static boolean hasMethodAttributes(AttributeType member, ExceptionType type, boolean inherit) {
        return getMethodAttributes(member, type, inherit).length > 0;
    }

    static boolean hasParameterAttributes(ParameterInfoImpl parameterInfo, ExceptionType type) {
        return getParameterAttributes(parameterInfo, type).length > 0;
    }

    static boolean hasConstructorAttributes(ConstructorMember member, ExceptionType type) {
        return getConstructorAttributes(member, type).length > 0;
    }

    static boolean hasEventAttributes(ManualMember member, ExceptionType type) {
        return getEventAttributes(member, type).length > 0;
    }

    static boolean hasFieldAttributes(FieldMember member, ExceptionType type) {
        return getFieldAttributes(member, type).length > 0;
    }

    static boolean hasGenericMethodAttributes(ReflectedMethod member, ExceptionType type, boolean inherit) {
        return getGenericMethodAttributes(member, type, inherit).length > 0;
    }

    static boolean hasPropertyAttributes(PropertyAccessor member, ExceptionType type) {
        return getPropertyAttributes(member, type).length > 0;
    }

    /**
     * Appends each annotation that passes the filter and is not already in the list; a null array
     * adds nothing and a null filter admits everything.
     */
    static void addAnnotations(Annotation[] annotationArray, List<Object> list, Predicate<Annotation> filter) {
        if (annotationArray == null) {
            return;
        }
        for (Annotation annotation : annotationArray) {
            if (filter != null && !filter.invoke(annotation)) {
                continue;
            }
            if (!list.containsItem(annotation)) {
                list.addItem(annotation);
            }
        }
    }

    /**
     * With inherit false it behaves like addAnnotations; with inherit true a new annotation is
     * added only when isInheritable approves it, and one already present is skipped either way.
     */
    static void addInheritableAnnotations(Annotation[] annotationArray, List<Object> list, Predicate<Annotation> filter, boolean inherit) {
        for (Annotation annotation : annotationArray) {
            if (filter == null || filter.invoke(annotation)) {
                if (!list.containsItem(annotation)) {
                    if (!inherit) {
                        list.addItem(annotation);
                        continue;
                    }
                } else {
                    continue;
                }
                if (isInheritable(annotation)) {
                    list.addItem(annotation);
                }
            }
        }
    }

    /**
     * Recurses up the base types while each has a method of the same name and parameter types,
     * stopping at the first base type lacking one or with no base type.
     */
    private static void addInheritedAnnotations(RuntimeMethod method, ExceptionType[] types, List<Object> list, Predicate<Annotation> filter) {
        Annotation[] annotations = method.getAnnotations();

        if (annotations != null && annotations.length > 0) {
            addInheritableAnnotations(annotations, list, filter, true);
        }

        ExceptionType objectType = method.getReflectedType().getBaseType();

        if (objectType != null) {
            RuntimeMethod baseMember = objectType.getMethod(method.getName(), types);
            if (baseMember != null) {
                addInheritedAnnotations(baseMember, types, list, filter);
            }
        }
    }

    /**
     * Recurses from the given type to the root of its base-type chain, adding each level's
     * inheritable annotations.
     */
    private static void addBaseTypeAnnotations(ExceptionType objectType, List<Object> list, Predicate<Annotation> filter) {
        Annotation[] annotations = objectType.getAnnotations();
        if (annotations != null && annotations.length > 0) {
            addInheritableAnnotations(annotations, list, filter, true);
        }
        objectType = objectType.getBaseType();
        if (objectType != null) {
            addBaseTypeAnnotations(objectType, list, filter);
        }
    }

    /**
     * Treats an annotation as inheritable unless its annotation type carries a ConfigOptions
     * meta-annotation whose isEnabled returns false.
     */
    private static boolean isInheritable(Annotation annotation) {
        boolean isInheritable = true;
        Annotation[] annotations = annotation.annotationType().getAnnotations();
        for (Annotation ann : annotations) {
            if (ann.annotationType().equals(ConfigOptions.class)) {
                isInheritable = ((ConfigOptions) ann).isEnabled();
            }
        }
        return isInheritable;
    }
}
