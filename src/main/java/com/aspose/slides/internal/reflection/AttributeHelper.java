/*
 * Collects annotations for types, parameters, constructors, fields, properties and methods, and
 * returns them as arrays whose component type is the requested annotation class. Every getter
 * follows the same path. It builds an optional filter that keeps only annotations whose type
 * equals the requested class, then adds the element's own annotations through
 * addMatchingAnnotations. For types and methods it can also walk the base chain, adding only
 * annotations that isInheritable accepts. The shared result list drops duplicates with
 * containsItem, so an annotation reached twice appears once. Each has* method builds the full
 * array and tests its length.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.AnnotationFilter;
import com.aspose.slides.ms.System.InheritableFlag;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.ReflectType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;

class AttributeHelper {

    /**
     * A type that reports an element type yields an empty array without its annotations being
     * read. With inherit set, collectAnnotationsUpChain starts from the type itself, so its own
     * annotations are met a second time and the duplicate check keeps one copy.
     */
    static Object[] getNativeAnnotations(TypeInfo type, ReflectType annotationType, boolean inherit) {
        // annotationType must be non-null, because its Java class is read here to build the
        // zero-length array. That array is later handed to toArray as the target array type.
        Object emptyArray = Array.newInstance(annotationType.getJavaClass(), 0);
        if(type.getElementType() != null) {
            return (Object[])emptyArray;
        } else {
            List result = new List();
            AnnotationFilter filter = null;
            // Asking for Object's reflect type leaves filter null, and addMatchingAnnotations then
            // keeps every annotation. Any other type keeps only annotations whose annotationType
            // equals that type's Java class.
            if(annotationType != null && !annotationType.isSameType(TypeChecks.toReflectType(Object.class))) {
                filter = new AnnotationFilter() {
                    public boolean matches(Annotation annotation) {
                        return ObjectHelper.objectEquals(annotation.annotationType(), annotationType.getJavaClass());
                    }

                    @Override
                    public boolean invoke(Object item) {
                        return this.matches((Annotation)item);
                    }
                };
            }

            Annotation[] annotations = type.getAnnotations();
            addMatchingAnnotations(annotations, result, filter);
            if(inherit) {
                collectAnnotationsUpChain(type, result, filter);
            }

            return result.toArray((Object[])emptyArray);
        }
    }

    /**
     * No inheritance walk is done for parameters, so the result holds only what Java records on
     * that one parameter slot.
     */
    static Object[] getParameterAnnotations3(ParameterInfo parameter, ReflectType annotationType) {
        Object emptyArray = Array.newInstance(annotationType.getJavaClass(), 0);
        List result = new List();
        AnnotationFilter filter = null;
        if(annotationType != null && !annotationType.isSameType(TypeChecks.toReflectType(Object.class))) {
            filter = new AnnotationFilter() {
                public boolean matches(Annotation annotation) {
                    return ObjectHelper.objectEquals(annotation.annotationType(), annotationType.getJavaClass());
                }

                @Override
                public boolean invoke(Object item) {
                    return this.matches((Annotation)item);
                }
            };
        }

        Annotation[] annotations = parameter.getParameterAnnotations2();
        // The value from getParameterAnnotations2 survives only for member kinds other than
        // MethodMember and MemberInfo. For those two kinds it is replaced by the row at
        // getPosition of the Java method's or constructor's parameter annotation table.
        if (parameter.getMember() instanceof MethodMember) {
            annotations = ((MethodMember) parameter.getMember()).getJavaMethod().getParameterAnnotations()[parameter.getPosition()];
        } else if (parameter.getMember() instanceof MemberInfo) {
            annotations = ((MemberInfo) parameter.getMember()).getConstructor().getParameterAnnotations()[parameter.getPosition()];
        }
        addMatchingAnnotations(annotations, result, filter);

        return result.toArray((Object[])emptyArray);
    }

    /**
     * Reads only the constructor's own annotations and never walks a base chain.
     */
    static Object[] getSuperAnnotations(ConstructorInfo constructor, ReflectType annotationType) {
        Object emptyArray = Array.newInstance(annotationType.getJavaClass(), 0);
        List result = new List();
        AnnotationFilter filter = null;
        if(annotationType != null && !annotationType.isSameType(TypeChecks.toReflectType(Object.class))) {
            filter = new AnnotationFilter() {
                public boolean matches(Annotation annotation) {
                    return ObjectHelper.objectEquals(annotation.annotationType(), annotationType.getJavaClass());
                }

                @Override
                public boolean invoke(Object item) {
                    return this.matches((Annotation)item);
                }
            };
        }

        Annotation[] annotations = constructor.getAnnotations();
        addMatchingAnnotations(annotations, result, filter);
        return result.toArray((Object[])emptyArray);
    }

    /**
     * Always returns a new empty Object array whatever the event or annotation type, so
     * hasThrowAnnotations always returns false.
     */
    static Object[] getThrowAnnotations(EventInfo event, ReflectType annotationType) {
        return new Object[0];
    }

    /**
     * Reads only the field's own annotations, filtered by the requested type.
     */
    static Object[] getWhileAnnotations(ReflectedField field, ReflectType annotationType) {
        Object emptyArray = Array.newInstance(annotationType.getJavaClass(), 0);
        List result = new List();
        AnnotationFilter filter = null;
        if(annotationType != null && !annotationType.isSameType(TypeChecks.toReflectType(Object.class))) {
            filter = new AnnotationFilter() {
                public boolean matches(Annotation annotation) {
                    return ObjectHelper.objectEquals(annotation.annotationType(), annotationType.getJavaClass());
                }

                @Override
                public boolean invoke(Object item) {
                    return this.matches((Annotation)item);
                }
            };
        }

        Annotation[] annotations = field.getAnnotations();
        addMatchingAnnotations(annotations, result, filter);
        return result.toArray((Object[])emptyArray);
    }

    /**
     * Reads only the property's own annotations, filtered by the requested type.
     */
    static Object[] getImportAnnotations(PropertyInfo property, ReflectType annotationType) {
        Object emptyArray = Array.newInstance(annotationType.getJavaClass(), 0);
        List result = new List();
        AnnotationFilter filter = null;
        if(annotationType != null && !annotationType.isSameType(TypeChecks.toReflectType(Object.class))) {
            filter = new AnnotationFilter() {
                public boolean matches(Annotation annotation) {
                    return ObjectHelper.objectEquals(annotation.annotationType(), annotationType.getJavaClass());
                }

                @Override
                public boolean invoke(Object item) {
                    return this.matches((Annotation)item);
                }
            };
        }

        Annotation[] annotations = property.getAnnotations();
        addMatchingAnnotations(annotations, result, filter);
        return result.toArray((Object[])emptyArray);
    }

    /**
     * When isSealed is true and isSynthetic is false, the lookup moves to the MethodInfo from
     * getDefinition before any annotation is read. The inherit walk then starts from that method.
     */
    static Object[] getDoubleAnnotations(MethodInfo method, ReflectType annotationType, boolean inherit) {
        Object emptyArray = Array.newInstance(annotationType.getJavaClass(), 0);
        if(method.isSealed() && !method.isSynthetic()) {
            method = TypeChecks.asType(method.getDefinition(), MethodInfo.class);
        }

        List result = new List();
        AnnotationFilter filter = null;
        if(annotationType != null && !annotationType.isSameType(TypeChecks.toReflectType(Object.class))) {
            filter = new AnnotationFilter() {
                public boolean matches(Annotation annotation) {
                    return ObjectHelper.objectEquals(annotation.annotationType(), annotationType.getJavaClass());
                }

                @Override
                public boolean invoke(Object item) {
                    return this.matches((Annotation)item);
                }
            };
        }

        Annotation[] annotations = method.getAnnotations();

        addMatchingAnnotations(annotations, result, filter);
        if(inherit) {
            // Each parameter type must be a Class, since it is cast directly. The resulting
            // ReflectType array is the signature used to find the same-named method in each base
            // type.
            Type[] parameterTypes = method.getParameterTypes();
            ReflectType[] types = new ReflectType[parameterTypes.length];
            for(int i=0;i<parameterTypes.length;i++) {
                types[i] = TypeChecks.toReflectType((Class<?>) parameterTypes[i]);
            }
            collectBaseAnnotations(method, types, result, filter);
        }

        return result.toArray((Object[])emptyArray);
    }

    static boolean hasNativeAnnotations(TypeInfo type, ReflectType annotationType, boolean inherit) {
        // Costs as much as a full getNativeAnnotations call, because the whole array is built
        // before the length test.
        boolean found = getNativeAnnotations(type, annotationType, inherit).length > 0;
        return found;
    }

    static boolean hasParameterAnnotations(ParameterInfo parameter, ReflectType annotationType) {
        boolean found = getParameterAnnotations3(parameter, annotationType).length > 0;
        return found;
    }

    static boolean hasSuperAnnotations(ConstructorInfo constructor, ReflectType annotationType) {
        boolean found = getSuperAnnotations(constructor, annotationType).length > 0;
        return found;
    }

    static boolean hasThrowAnnotations(EventInfo event, ReflectType annotationType) {
        boolean found = getThrowAnnotations(event, annotationType).length > 0;
        return found;
    }

    static boolean hasWhileAnnotations(ReflectedField field, ReflectType annotationType) {
        boolean found = getWhileAnnotations(field, annotationType).length > 0;
        return found;
    }

    static boolean hasDoubleAnnotations(MethodInfo method, ReflectType annotationType, boolean inherit) {
        boolean found = getDoubleAnnotations(method, annotationType, inherit).length > 0;
        return found;
    }

    static boolean hasImportAnnotations(PropertyInfo property, ReflectType annotationType) {
        boolean found = getImportAnnotations(property, annotationType).length > 0;
        return found;
    }

    /**
     * A null array adds nothing. Output keeps the input order, and an annotation already in result
     * is skipped, so walking the same element twice creates no duplicates.
     */
    static void addMatchingAnnotations(Annotation[] annotations, List<Object> result, AnnotationFilter<Annotation> filter) {
        if(annotations != null) {
            Annotation[] items = annotations;
            int i = 0;

            for(int length = annotations.length; i < length; ++i) {
                Annotation annotation = items[i];
                if((filter == null || filter.invoke(annotation)) && !result.containsItem(annotation)) {
                    result.addItem(annotation);
                }
            }
        }

    }

    /**
     * Unlike addMatchingAnnotations, this one does not accept a null array; both callers check for
     * null and empty first. With inheritableOnly set, annotations whose type carries an
     * InheritableFlag with inherited() false are dropped.
     */
    static void addInheritedAnnotations(Annotation[] annotations, List<Object> result, AnnotationFilter<Annotation> filter, boolean inheritableOnly) {
        Annotation[] items = annotations;
        int i = 0;

        for(int length = annotations.length; i < length; ++i) {
            Annotation annotation = items[i];
            if((filter == null || filter.invoke(annotation)) && !result.containsItem(annotation) && (!inheritableOnly || isInheritable(annotation))) {
                result.addItem(annotation);
            }
        }

    }

    /**
     * Walks up the declaring type's base chain. At each level it adds the method's inheritable
     * annotations, then looks up a method with the same name and parameter types in the base type.
     * It stops when there is no base type or no such method. Example: if C.m(int) is matched by
     * B.m(int), and that by A.m(int), the levels are visited in the order C, B, A.
     */
    private static void collectBaseAnnotations(MethodMember method, ReflectType[] types, List<Object> result, AnnotationFilter<Annotation> filter) {
        Annotation[] annotations = method.getAnnotations();
        if(annotations != null && annotations.length > 0) {
            addInheritedAnnotations(annotations, result, filter, true);
        }

        ReflectType baseType = method.getDeclaringType().getBaseType();
        if(baseType != null) {
            MethodMember baseMethod = baseType.getMethod(method.getName(), types);
            if(baseMethod != null) {
                collectBaseAnnotations(baseMethod, types, result, filter);
            }
        }

    }

    /**
     * Visits the given type first, then each base type until getBaseType returns null, adding only
     * inheritable annotations at each level.
     */
    private static void collectAnnotationsUpChain(ReflectType type, List<Object> result, AnnotationFilter<Annotation> filter) {
        Annotation[] annotations = type.getAnnotations();
        if(annotations != null && annotations.length > 0) {
            addInheritedAnnotations(annotations, result, filter, true);
        }

        ReflectType baseType = type.getBaseType();
        if(baseType != null) {
            collectAnnotationsUpChain(baseType, result, filter);
        }

    }

    /**
     * Annotations are inheritable by default. Only an InheritableFlag meta-annotation on the
     * annotation's own type can change that, and its inherited() value then decides; if several
     * are found, the last one read wins.
     */
    private static boolean isInheritable(Annotation annotation) {
        boolean inheritable = true;
        Annotation[] metaAnnotations = annotation.annotationType().getAnnotations();
        // Stays null until a flag is seen, so a missing flag can be told apart from an explicit
        // false.
        Boolean declared = null;
        Annotation[] items = metaAnnotations;
        int i = 0;

        for(int length = metaAnnotations.length; i < length; ++i) {
            Annotation metaAnnotation = items[i];
            if(metaAnnotation.annotationType().equals(InheritableFlag.class)) {
                declared = Boolean.valueOf(((InheritableFlag)metaAnnotation).inherited());
            }
        }

        if(declared != null) {
            inheritable = declared.booleanValue();
        }

        return inheritable;
    }

}
