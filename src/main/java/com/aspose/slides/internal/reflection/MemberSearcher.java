/*
 * Builds reflection descriptions for one class from a member snapshot, name filtering and memoised
 * result lists. The constructor loads MemberCache, which walks the class and its superclasses
 * below Object once. Later find calls filter those arrays through NameFilter and wrap the matches
 * as ReflectedField, ConstructorInfo or MethodInfo objects. Properties are derived rather than
 * read: findMethods supplies all methods for the flags, which are split into getters and setters,
 * reduced to the most derived per signature, paired by name and deduplicated by name. Nested types
 * and interfaces are read from Class directly, and events always come back empty.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.AmbiguousMatchException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.SystemType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Finds fields, constructors, methods, properties, nested types and interfaces of one class,
 * caching each result list by name pattern (and, for fields, methods and properties, by binding
 * flags) so repeated lookups reuse the same list instance.
 */
class MemberSearcher
{
    /**
     * Class being searched. The inner MemberCache reads it too, as the start of its walk and to
     * tell the class's own members from inherited ones.
     */
    private Class type;
    /**
     * Loaded in the constructor, so every find call works from the snapshot taken then.
     */
    private MemberCache memberCache = new MemberCache();
    /**
     * Each cache is created on the first call of its find method. The find methods return the
     * cached list itself, so callers share it and must not modify it.
     */
    private ResultCache<ConstructorInfo> constructorCache;
    private ResultCache<MethodInfo> methodCache;
    private ResultCache<ReflectedField> fieldCache;
    private ResultCache<PropertyInfo> propertyCache;
    private ResultCache<TypeInfo> interfaceCache;
    private ResultCache<TypeInfo> nestedTypeCache;

    public MemberSearcher(Class type)
    {
        this.type = type;
        memberCache.load();
    }

    public List<ReflectedField> findFields(int bindingFlags, String pattern)
    {
        if (fieldCache == null)
            fieldCache = new ResultCache<ReflectedField>();

        // The cache key combines the pattern and bindingFlags, so each flags value gets its own
        // list.
        List<ReflectedField> result = fieldCache.get(cacheKey(bindingFlags, pattern));

        if (result == null)
        {
            // An empty pattern becomes null so that it behaves like no pattern, but it is cached
            // under its own key. For flags 20, for example, null uses key "20" and an empty string
            // uses "20:".
            boolean isNameSearchPattern = StringExtensions.isNullOrEmpty(pattern);

            result = collectFields(new NameFilter(isNameSearchPattern ?
                    null : pattern, bindingFlags));

            fieldCache.put(cacheKey(bindingFlags, pattern), result);
        }

        return result;
    }

    public List<ConstructorInfo> findConstructors(int bindingFlags, String pattern)
    {
        if (constructorCache == null)
            constructorCache = new ResultCache<ConstructorInfo>();

        // Constructors are keyed by the pattern alone; a null pattern uses the cache's single null
        // slot.
        List<ConstructorInfo> result = constructorCache.get(pattern);

        if (result == null)
        {
            boolean isNameSearchPattern = StringExtensions.isNullOrEmpty(pattern);

            // Constructor.getName returns the class's binary name, so in mode 1 or 2 a pattern
            // must equal that full name to match.
            result = collectConstructors(new NameFilter(isNameSearchPattern ?
                    null : pattern, bindingFlags));

            constructorCache.put(pattern, result);
        }
        return result;
    }

    public List<MethodInfo> findMethods(int bindingFlags, String pattern)
    {
        if (methodCache == null)
            methodCache = new ResultCache<MethodInfo>();

        List<MethodInfo> result = methodCache.get(cacheKey(bindingFlags, pattern));

        if (result == null)
        {
            boolean isNameSearchPattern = StringExtensions.isNullOrEmpty(pattern);

            result = collectMethods(new NameFilter(isNameSearchPattern ? null
                    : pattern, bindingFlags));

            methodCache.put(cacheKey(bindingFlags, pattern), result);
        }

        return result;
    }

    public List<PropertyInfo> findProperties(int bindingFlags, String pattern)
    {
        if (propertyCache == null)
            propertyCache = new ResultCache<PropertyInfo>();

        // Two levels are used. For flags 20 and pattern "Size", "20:Size" is looked up first; on a
        // miss the full list under "*20" is reused or built, then filtered by name and stored
        // under "20:Size". Both keys count toward the property cache's ten-entry limit.
        List<PropertyInfo> result = propertyCache.get(cacheKey(bindingFlags, pattern));

        if (result == null)
        {
            // all properties are collected once per flags value and kept under their own key
            List<PropertyInfo> collected = propertyCache.get("*" + bindingFlags);

            if (collected == null)
            {
                collected = collectProperties(bindingFlags);
                propertyCache.put("*" + bindingFlags, collected);
            }

            boolean isNameSearchPattern = StringExtensions.isNullOrEmpty(pattern);

            result = filterProperties(new NameFilter(isNameSearchPattern ?
                    null : pattern, bindingFlags), collected);

            propertyCache.put(cacheKey(bindingFlags, pattern), result);
        }

        return result;
    }

    public List<EventInfo> findEvents(int bindingFlags, String pattern)
    {
        // Returns a new empty list on each call; nothing is searched or cached.
        return new List<EventInfo>();
    }

    public List<TypeInfo> findNestedTypes(int bindingFlags, String pattern)
    {
        if (nestedTypeCache == null)
            nestedTypeCache = new ResultCache<TypeInfo>();

        // Keyed by the pattern alone, like constructors.
        List<TypeInfo> result = nestedTypeCache.get(pattern);

        if (result == null)
        {
            boolean isNameSearchPattern = StringExtensions.isNullOrEmpty(pattern);

            NameFilter filter = new NameFilter(isNameSearchPattern ?
                    null : pattern, bindingFlags);

            result = new List<TypeInfo>();
            // Lists only classes declared directly in this class, matched on their simple names;
            // the nested types of superclasses are not walked.
            collectDeclaredTypes(filter, type, result);

            nestedTypeCache.put(pattern, result);
        }

        return result;
    }

    public List<TypeInfo> findInterfaces(int bindingFlags, String pattern)
    {
        if (interfaceCache == null)
            interfaceCache = new ResultCache<TypeInfo>();

        List<TypeInfo> result = interfaceCache.get(pattern);

        if (result == null)
        {
            boolean isNameSearchPattern = StringExtensions.isNullOrEmpty(pattern);

            NameFilter filter = new NameFilter(isNameSearchPattern ?
                    null : pattern, bindingFlags);

            result = new List<TypeInfo>();
            // Unlike nested types, interfaces are gathered from the whole superclass chain and
            // from super-interfaces.
            collectInterfaces(filter, type, result);

            interfaceCache.put(pattern, result);
        }

        return result;
    }


    /**
     * Flags 20 with pattern "Size" give "20:Size", and with null they give "20". The key is never
     * null, so the caches that use it never touch ResultCache's null slot.
     */
    private static String cacheKey(int bindingFlags, String pattern)
    {
        return pattern == null ? String.valueOf(bindingFlags) : bindingFlags + ":" + pattern;
    }

    private List<PropertyInfo> collectProperties(final int bindingFlags)
    {
        // A null pattern means every method, and the result also fills the method cache under the
        // key for a null pattern and these flags.
        List<MethodInfo> methods = findMethods(bindingFlags, null);

        // split accessor methods into getters and setters
        List<MethodInfo> getters = filterMembers(methods, new Predicate()
        {
            // Reads each MethodInfo's accessor status and its isGetter and isSetter fields; a
            // method that is neither getter nor setter is left out of both lists.
            public boolean test(MethodInfo mi)
            {
                return mi.isAccessor() && mi.isGetter;
            }

            @Override
            public boolean invoke(Object o)
            {
                return test((MethodInfo) o);
            }
        });

        List<MethodInfo> setters = filterMembers(methods, new Predicate()
        {
            public boolean test(MethodInfo mi)
            {
                return mi.isAccessor() && mi.isSetter;
            }

            @Override
            public boolean invoke(Object o)
            {
                return test((MethodInfo) o);
            }
        });

        // Deduplicating before pairing leaves one accessor per signature, taken from the most
        // derived declaring type that was offered.
        getters = dedupeMethods(getters);
        setters = dedupeMethods(setters);
        return pairProperties(getters, setters);
    }

    /**
     * Compares every ordered pair. For matching signatures it offers m1 when m1's type is a
     * subclass of m2's, and m2 otherwise; for non-matching pairs it offers m2. Each method is
     * therefore offered at least once, and addMostDerivedMethod keeps one per signature in
     * first-seen order.
     */
    private List<MethodInfo> dedupeMethods(List<MethodInfo> methods)
    {
        List<MethodInfo> result = new List<MethodInfo>();
        for (MethodInfo m1 : methods)
        {
            for (MethodInfo m2 : methods)
            {
                if (sameSignature(m1, m2))
                    addMostDerivedMethod(result, (m1.getDeclaringType().isSubclassOf(m2.getDeclaringType()) ? m1 : m2));
                else
                    addMostDerivedMethod(result, m2);
            }
        }
        return result;
    }

    /**
     * Ignores a method that is already present. Otherwise the first entry with the same signature
     * is replaced only when the new method's declaring type is a subclass of that entry's, and the
     * new method is dropped if not. A method with no such entry is appended.
     */
    private void addMostDerivedMethod(List<MethodInfo> list, MethodInfo method)
    {
        if (!list.containsItem(method))
        {
            MethodInfo shadowed = null;
            for (MethodInfo item : list)
            {
                if (sameSignature(item, method))
                {
                    shadowed = item;
                    break;
                }
            }
            if (shadowed != null)
            {
                if (method.getDeclaringType().isSubclassOf(shadowed.getDeclaringType()))
                {
                    list.removeItem(shadowed);
                    list.addItem(method);
                }
            }
            else
                list.addItem(method);
        }
    }

    private boolean sameSignature(MethodInfo x, MethodInfo y)
    {
        // The x != y test keeps a method from matching itself; return types are not compared.
        return StringExtensions.areEqual(x.getName(), y.getName()) &&
                com.aspose.slides.internal.signatures.SignatureMatcher.parametersMatch(x.method, y.method.getParameterTypes()) && x != y;
    }

    /**
     * Each getter takes at most one setter, and that setter is removed from the list so it does
     * not also become a write-only property. Two or more matches throw AmbiguousMatchException.
     * Setters left over become properties with no getter.
     */
    private List<PropertyInfo> pairProperties(List<MethodInfo> getters, List<MethodInfo> setters)
    {
        List<PropertyInfo> properties = new List<PropertyInfo>();

        for (MethodInfo getter : getters)
        {
            List<MethodInfo> foundSetters = findMatchingSetters(getter, setters);

            if (foundSetters.size() > 1)
                throw new AmbiguousMatchException();

            MethodInfo setter = foundSetters.size() == 1 ?
                    foundSetters.get_Item(0) : (MethodInfo)null;

            if (setter != null)
            {
                // a paired setter is not listed again on its own
                setters.removeItem(setter);
            }

            // The flags come from the getter even when a setter is paired with it.
            int reflectedFlags = getter.getReflectedFlags();

            properties.addItem(new PropertyInfo(getter, setter, reflectedFlags));
        }

        for (MethodInfo setter : setters)
        {
            int reflectedFlags = setter.getReflectedFlags();
            properties.addItem(new PropertyInfo(null, setter, reflectedFlags));
        }

        return dedupeProperties(properties);
    }

    private List<PropertyInfo> dedupeProperties(List<PropertyInfo> properties)
    {
        List<PropertyInfo> result = new List<PropertyInfo>();

        for (PropertyInfo property : properties)
        {
            if(!result.containsItem(property))
                addMostDerivedProperty(result, property);
        }

        return result;
    }

    /**
     * A property's declaring type is taken from its getter, or from its setter when it has no
     * getter. A property with the same name that is already kept is replaced only by one from a
     * subclass.
     */
    private void addMostDerivedProperty(List<PropertyInfo> list, PropertyInfo property)
    {
        if (!list.containsItem(property))
        {
            PropertyInfo shadowed = null;
            for (PropertyInfo item : list)
            {
                if (item.getName().equals(property.getName()))
                {
                    shadowed = item;
                    break;
                }
            }
            if (shadowed != null)
            {
                SystemType x = (shadowed.getGetMethod() != null ?
                        shadowed.getGetMethod().getDeclaringType() : shadowed.getSetMethod().getDeclaringType());
                SystemType y = (property.getGetMethod() != null ?
                        property.getGetMethod().getDeclaringType() : property.getSetMethod().getDeclaringType());
                if (y.isSubclassOf(x))
                {
                    list.removeItem(shadowed);
                    list.addItem(property);
                }
            }
            else
                list.addItem(property);
        }
    }

    private List<MethodInfo> findMatchingSetters(MethodInfo getter, List<MethodInfo> setters)
    {
        List<MethodInfo> matches = new List<MethodInfo>();

        for (MethodInfo setter : setters)
        {
            if (isMatchingPair(getter, setter))
                matches.addItem(setter);
        }

        return matches;
    }

    private boolean isMatchingPair(MethodInfo getter, MethodInfo setter)
    {
        String getterName = getter.getName();
        String setterName = setter.getName();

        // Names are compared after their first four characters, so names such as get_Size and
        // set_Size both reduce to Size. The two methods must also be declared by the identical
        // SystemType object.
        if (!StringExtensions.areEqual(StringExtensions.substring(getterName, 4),
                StringExtensions.substring(setterName, 4)))
            return false;

        if (getter.getDeclaringType() != setter.getDeclaringType())
            return false;

        ParameterInfo getterReturn = getter.getReturnParameter();
        ParameterInfo setterReturn = setter.getReturnParameter();

        // These signature errors are thrown only after names and declaring types agree, so
        // unrelated methods never trigger them.
        if (TypeChecks.typeOf(void.class).typeEquals(getterReturn.getParameterType()))
            throw new NotSupportedException("bad getter signature");

        if (!TypeChecks.typeOf(void.class).typeEquals(setterReturn.getParameterType()))
            throw new NotSupportedException("bad setter signature");

        ParameterInfo[] getterParams = getter.getParameters();

        List<SystemType> methodParameters
                = new List<SystemType>();

        for (ParameterInfo mi : getterParams)
            methodParameters.addItem(mi.getParameterType());

        // The setter must take the getter's parameters followed by the getter's return type. A
        // getter taking int and returning String pairs with a setter taking int then String.
        methodParameters.addItem(getterReturn.getParameterType());
        return com.aspose.slides.internal.signatures.SignatureMatcher.matchesParameterTypes(setter,
                methodParameters.<SystemType>toArray(new SystemType[0]));
    }

    private List<PropertyInfo> filterProperties(NameFilter filter, List<PropertyInfo> collectedProperties)
    {
        // Builds a new list in the order of the cached full list, so the shared full list is left
        // unchanged.
        List<PropertyInfo> properties = new List<PropertyInfo>();

        for (PropertyInfo pi : collectedProperties)
        {
            if (filter.matches(pi.getName()))
                properties.addItem(pi);
        }
        return properties;
    }

    private void collectDeclaredTypes(NameFilter filter, Class cls, List<TypeInfo> result)
    {
        Class[] nestedTypes = cls.getDeclaredClasses();

        for (Class type : nestedTypes)
        {
            if (filter.matches(type.getSimpleName()))
            {
                TypeInfo typeInfo = new TypeInfo(type);

                if (!result.containsItem(typeInfo))
                    result.addItem(typeInfo);
            }
        }
    }

    private void collectInterfaces(NameFilter filter, Class cls, List<TypeInfo> result)
    {
        // Walks the superclass chain first, then adds cls if it is an interface, then recurses
        // into its direct interfaces. For class C extends B implements I, with B implements J, the
        // result is J then I. containsItem is checked before each add.
        if (cls.getSuperclass() != null)
            collectInterfaces(filter, cls.getSuperclass(), result);

        if (cls.isInterface())
        {
            if (filter.matches(cls.getSimpleName()))
            {
                TypeInfo typeInfo = new TypeInfo(cls);
                if (!result.containsItem(typeInfo))
                    result.addItem(typeInfo);
            }
        }

        Class[] interfaces = cls.getInterfaces();

        for (Class iface : interfaces)
            collectInterfaces(filter, iface, result);
    }

    private List<MethodInfo> filterMembers(List<MethodInfo> methods, Predicate<MethodInfo> filter)
    {
        // Keeps the input order; used to split methods into getters and setters.
        List<MethodInfo> result = new List<MethodInfo>();

        for (MethodInfo mi : methods)
        {
            if (filter.invoke(mi))
                result.addItem(mi);
        }
        return result;
    }

    private List<ReflectedField> collectFields(NameFilter filter)
    {
        List<ReflectedField> fields = new List();

        // Uses only the fields in MemberCache, which include this class's private fields but no
        // private fields of superclasses.
        for (Field field : memberCache.getFields())
        {
            if (!filter.matches(field.getName()))
                continue;

            int modifiers = field.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            // True when the field is declared by a superclass rather than by this class.
            boolean declaredType = !field.getDeclaringClass().equals(type);

            int reflectedFlags = TypeInfo.toBindingFlags(isPublic, declaredType, isStatic);

            fields.addItem(new ReflectedField(field, reflectedFlags));
        }

        return fields;
    }

    private List<ConstructorInfo> collectConstructors(NameFilter filter)
    {
        List<ConstructorInfo> constructors = new List<ConstructorInfo>();

        // The snapshot holds only the class's own declared constructors, private ones included.
        for (Constructor constructor : memberCache.getConstructors())
        {
            if (!filter.matches(constructor.getName()))
                continue;

            int modifiers = constructor.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            boolean declaredType = false;
            int reflectedFlags = TypeInfo.toBindingFlags(isPublic, declaredType, isStatic);
            constructors.addItem(new ConstructorInfo(constructor, reflectedFlags));
        }

        return constructors;
    }

    private List<MethodInfo> collectMethods(NameFilter filter)
    {
        List<MethodInfo> methods = new List<MethodInfo>();

        for (Method method : memberCache.getMethods())
        {
            if (!filter.matches(method.getName()))
                continue;

            int modifiers = method.getModifiers();
            boolean isPublic = Modifier.isPublic(modifiers);
            boolean isStatic = Modifier.isStatic(modifiers);
            // False for every method, inherited ones included, so only public and static status
            // change the flags.
            boolean declaredType = false;
            int reflectedFlags = TypeInfo.toBindingFlags(isPublic, declaredType, isStatic);
            methods.addItem(new MethodInfo(method, reflectedFlags));
        }

        return methods;
    }


    /**
     * Bounded map from key to result list, guarded by one lock. A null key has its own slot, which
     * each put overwrites. Named keys keep their first value and are dropped oldest first once
     * there are more than ten, so the eleventh distinct key evicts the first.
     */
    private class ResultCache<T>
    {
        private final Object lock = new Object();
        private final Dictionary<String, List<T>> entries = new Dictionary<String, List<T>>();
        private List<T> nullKeyValue = null;
        private final List<String> keys = new List<String>();

        void put(final String key, List<T> value)
        {
            if (key == null)
            {
                synchronized (lock)

                {
                    nullKeyValue = value;
                }
                return;
            }

            synchronized (lock)

            {
                // The first list stored under a key wins; later puts for that key are ignored.
                if (entries.containsKey(key))
                    return;

                entries.addItem(key, value);
                keys.addItem(key);

                // keep at most 10 named entries, dropping the oldest
                if (keys.size() > 10)
                {
                    String firstKey = keys.get_Item(0);
                    entries.removeItemByKey(firstKey);
                    keys.removeAt(0);
                }
            }
        }

        List<T> get(String key)
        {
            if (key == null)
            {
                synchronized (lock)

                {
                    return nullKeyValue;
                }
            }

            synchronized (lock)

            {
                // One-element array that tryGetValue fills as an out parameter. It stays null on a
                // miss, and get then returns null.
                Object[] value = new Object[]{null};

                entries.tryGetValue(key, value);

                return (List<T>) value[0];
            }
        }
    }

    /**
     * Holds the fields, constructors and methods found once by load. The getters fall back to the
     * class's public members only if an array is still null.
     */
    private class MemberCache
    {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        /**
         * Fields and methods come from the class and its superclasses, while constructors are the
         * class's own declared ones.
         */
        void load()
        {
            List<Field> availableFields = new List<Field>();
            List<Method> availableMethods = new List<Method>();
            collectMembers(type, availableFields, availableMethods);
            fields = availableFields.<Field>toArray(new Field[0]);
            constructors = type.getDeclaredConstructors();
            methods = availableMethods.<Method>toArray(new Method[0]);
        }

        private void collectMembers(Class cls, List<Field> fields, List<Method> methods)
        {
            // Superclasses are visited first, so base members are already listed when a subclass
            // member with the same signature arrives and can replace them. The walk stops before
            // Object, and private members are kept only for the searched class itself.
            if (cls.getSuperclass() != null &&
                    cls.getSuperclass() != Object.class)
                collectMembers(cls.getSuperclass(), fields, methods);

            for (Field fi : cls.getDeclaredFields())
            {
                if (cls.equals(type))
                    fields.addItem(fi);
                else
                    if (!Modifier.isPrivate(fi.getModifiers()))
                        fields.addItem(fi);
            }

            for (Method m : cls.getDeclaredMethods())
            {
                if (!Modifier.isPrivate(m.getModifiers()) || cls.equals(type))
                {
                    // Bridge methods are skipped so that a generic override does not appear twice.
                    if (m.isBridge())
                        continue;

                    Method[] shadowed = new Method[1];

                    // a method of a subclass replaces the one it overrides
                    if (findOverridden(m, methods, shadowed)) {
                        // The shadowed method was just found in this list, so removal is expected
                        // to succeed; a failure raises IllegalStateException.
                        if (!methods.removeItem(shadowed[0]))
                            throw new IllegalStateException();
                    }

                    methods.addItem(m);
                }
            }
        }

        /**
         * Returns the first listed method with the same name and matching parameter types, passing
         * it out through shadowed[0].
         */
        private boolean findOverridden(Method candidate, List<Method> methods, Method[] shadowed)
        {
            for (Method method : methods)
            {
                if (overrides(method, candidate))
                {
                    shadowed[0] = method;
                    return true;
                }
            }
            return false;
        }

        /**
         * Compares only names and parameter types, not return types or modifiers, so a static
         * method can also replace an inherited one.
         */
        private boolean overrides(Method shadower, Method shadowed)
        {
            if (shadower.getName().equals(shadowed.getName()))
            {
                return com.aspose.slides.internal.signatures.SignatureMatcher.parametersMatch(shadower, shadowed.getParameterTypes());
            }
            return false;
        }

        Field[] getFields()
        {
            if (fields == null)
                fields = type.getFields();
            return fields;
        }

        Constructor[] getConstructors()
        {
            if (constructors == null)
                constructors = type.getConstructors();
            return constructors;
        }

        Method[] getMethods()
        {
            if (methods == null)
                methods = type.getMethods();
            return methods;
        }
    }

    /**
     * The mode is the whole binding-flags value, compared exactly with 1 and 2. Flags 1 with
     * pattern Size match only Size, while flags 5 or any other value match every name whatever the
     * pattern.
     */
    static private class NameFilter
    {
        private int mode;
        private String pattern;

        public NameFilter(String pattern, int mode)
        {
            this.mode = mode;
            this.pattern = pattern;
        }

        /**
         * A null pattern matches any non-null name in both mode 1 and mode 2.
         */
        public boolean matches(String name)
        {
            // mode 1: exact name, a null pattern matches any name; mode 2: comparison mode 3; else: everything
            if (mode == 1)
            {
                return (pattern == null && name != null) || StringExtensions.areEqual(pattern, name);
            } else if (mode == 2)
            {
                return (pattern == null && name != null) || StringExtensions.equalsWithComparison(pattern, name, (short) 3);
            } else
            {
                return true;
            }
        }
    }
}
