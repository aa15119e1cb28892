/*
 * Models a runtime type as an abstract descriptor over a Java class, and answers questions about
 * its attributes, hierarchy and members. Most boolean predicates mask the integer returned by
 * getAttributeFlagsImpl, so a subclass steers them all through that one value. The public lookup
 * overloads for constructors, methods and properties check their arguments and fill in default
 * binding flags and a calling convention. They then hand off to protected abstract find methods
 * that subclasses implement. Identity, equality and subclass tests compare the wrapped Java
 * classes, and static helpers turn type names or objects into descriptors through
 * ValueConverter.getTypeInfo, sharing cached base types and a lazily created default binder.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.TypeLoadException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.enums.ValueHolder;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.reflection.AssemblyRegistry;
import com.aspose.imaging.internal.reflection.Binder;
import com.aspose.imaging.internal.reflection.BooleanArray;
import com.aspose.imaging.internal.reflection.MemberBinder;
import com.aspose.imaging.internal.reflection.MemberInfoBase;
import com.aspose.imaging.internal.reflection.MemberInvoker;
import com.aspose.imaging.internal.reflection.MethodNames;
import com.aspose.imaging.internal.reflection.PropertyBase;
import com.aspose.imaging.internal.reflection.Reflectable;
import com.aspose.imaging.internal.reflection.RuntimeEvent;
import com.aspose.imaging.internal.reflection.RuntimeField;
import com.aspose.imaging.internal.reflection.RuntimeMethod;
import com.aspose.imaging.internal.reflection.RuntimeMethodBase;
import com.aspose.imaging.internal.reflection.TypeInvoker;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Subclasses supply the Java class, attribute flags, base type and member lookups, and the
 * concrete methods here build their answers from those. Because equals compares Java classes
 * through isSameType, two distinct descriptor objects over the same class count as equal.
 */
@SerializableAttribute
public abstract class ExceptionType extends MemberInfoBase implements Reflectable {
    public static Object missingValue = null;
    public static char namespaceSeparator = '.';
    /**
     * Cached descriptor for WriteContext. isValueTypeImpl treats its subclasses as value types and
     * excludes it by reference comparison.
     */
    private static final ExceptionType valueTypeBase = ValueConverter.getTypeInfo(WriteContext.class);
    /**
     * Cached descriptor for the system Enum class, used by isEnum and isValueTypeImpl. A type
     * counts as an enum when this descriptor appears in its base-type chain.
     */
    private static final ExceptionType enumBaseType = ValueConverter.getTypeInfo(com.aspose.imaging.system.Enum.class);
    /**
     * Shared zero-length parameter-type list, used by getTypeInitializer where a lookup needs an
     * empty but non-null types array.
     */
    public static ExceptionType[] emptyTypes = new ExceptionType[0];
    /**
     * Declared as Object although it holds the descriptor for java.lang.Object. isSerializable
     * compares against it so that the root type is treated as serializable without an attribute
     * lookup.
     */
    public static final Object objectType = ValueConverter.getTypeInfo(Object.class);
    public static final Object classType = ValueConverter.getTypeInfo(Class.class);
    /**
     * Filled on first use by getDefaultBinder and reused by every later call through this static
     * field.
     */
    private static Binder defaultBinder;

    protected ExceptionType() {
    }

    public abstract Class getJavaClass();

    public abstract AssemblyRegistry getAssembly();

    public abstract String getFullName();

    public abstract String getNamespace();

    /**
     * Every visibility, layout, class-kind, flag and string-format predicate below reads this
     * value. A subclass that returns a different integer from getAttributeFlagsImpl therefore
     * changes all of them at once.
     */
    public int getAttributes() {
        return getAttributeFlagsImpl();
    }

    protected abstract int getAttributeFlagsImpl();

    @Override
    public int getMemberType() {
        return 32;
    }

    @Override
    public ExceptionType getReflectedType() {
        return this;
    }

    public RuntimeMethodBase getDeclaringMethod() {
        return null;
    }

    @Override
    public ExceptionType getDeclaringType() {
        return this;
    }

    /**
     * Joins the full name and the assembly's vendor name with a comma and a space, so full name
     * "a.B" with vendor "V" gives "a.B, V". getAssembly() must return a non-null value here.
     */
    public String getAssemblyQualifiedName() {
        return StringUtils2.format("{0}, {1}", new Object[]{getFullName(), getAssembly().getVendorName()});
    }

    public abstract ExceptionType getBaseType();

    public MethodNames getTypeInitializer() {
        // Looks up a parameterless constructor with binding flags 56, no binder and calling
        // convention 3. It goes through the same null checks as the other constructor lookups,
        // which emptyTypes satisfies.
        return getConstructorWithFlags(56, null, 3, emptyTypes, null);
    }

    public boolean isNested() {
        return (getReflectedType() != null) ? true : false;
    }

    public int getTypeToken() {
        throw new NotImplementedException();
    }

    /**
     * For a nested-public type the answer depends on the enclosing chain: each link must be public
     * or nested public, and one failing link makes the type invisible. Any other type is visible
     * only when its visibility bits equal 1.
     */
    public boolean isVisible() {
        ExceptionType declaringType;
        if (isNestedPublic()) {
            // IsNestedPublic is true; need to check that the declaring chain is all public
            declaringType = getReflectedType();
            while (declaringType != null) {
                if (!declaringType.isPublic() && !declaringType.isNestedPublic()) {
                    return false;
                }
                ExceptionType next = declaringType.getReflectedType();
                // A type that reports itself as its own reflected type ends the walk. In this
                // class getReflectedType returns this, so without this check the loop would not
                // end.
                declaringType = (next == declaringType) ? null : next;
            }
            return true;
        } else {
            return isPublic();
        }
    }

    // visibility bits of the attributes
    public boolean isNotPublic() {
        // Masking with 7 keeps the low three bits, so exactly one of these eight predicates holds
        // for any attribute value. For attributes 258, 258 & 7 is 2, so only isNestedPublic is
        // true.
        return (getAttributes() & 7) == 0;
    }

    public boolean isPublic() {
        return (getAttributes() & 7) == 1;
    }

    public boolean isNestedPublic() {
        return (getAttributes() & 7) == 2;
    }

    public boolean isNestedPrivate() {
        return (getAttributes() & 7) == 3;
    }

    public boolean isNestedFamily() {
        return (getAttributes() & 7) == 4;
    }

    public boolean isNestedAssembly() {
        return (getAttributes() & 7) == 5;
    }

    public boolean isNestedFamilyAndAssembly() {
        return (getAttributes() & 7) == 6;
    }

    public boolean isNestedFamilyOrAssembly() {
        return (getAttributes() & 7) == 7;
    }

    // layout bits of the attributes
    public boolean isAutoLayout() {
        // Mask 24 keeps bits 3 and 4. The values 0, 8 and 16 each match one of these predicates,
        // while the value 24 matches none of the three.
        return (getAttributes() & 24) == 0;
    }

    public boolean isLayoutSequential() {
        return (getAttributes() & 24) == 8;
    }

    public boolean isExplicitLayout() {
        return (getAttributes() & 24) == 16;
    }

    public boolean isClass() {
        // A type is a class only when bit 32 is clear and it is not a value type, so value types
        // report false here. isInterface looks at the bit alone.
        return (getAttributes() & 32) == 0 && !isValueType();
    }

    public boolean isInterface() {
        return (getAttributes() & 32) == 32;
    }

    public boolean isValueType() {
        return isValueTypeImpl();
    }

    /**
     * WriteContext and Enum themselves are excluded, so they are not value types, while their
     * subclasses are. Native types count as value types whatever their hierarchy.
     */
    protected boolean isValueTypeImpl() {
        ExceptionType current = this;
        current.getJavaClass();
        return ((current != valueTypeBase && current != enumBaseType) &&
            (isSubclassOf(valueTypeBase) || isSubclassOf(enumBaseType))) || this.isNativeType();
    }

    /**
     * Bits 128, 256, 1024 and 4096 are single flags, tested with != 0 rather than compared to a
     * value. Attributes 384 make a type both abstract and sealed.
     */
    public boolean isAbstract() {
        return (getAttributes() & 128) != 0;
    }

    public boolean isSealed() {
        return (getAttributes() & 256) != 0;
    }

    /**
     * True for types whose base chain contains the Enum descriptor. The Enum descriptor itself
     * gives false, because isSubclassOf starts its walk at the base type.
     */
    public boolean isEnum() {
        return isSubclassOf(enumBaseType);
    }

    public boolean isComObject() {
        throw new NotImplementedException();
    }

    public boolean isSpecialName() {
        return (getAttributes() & 1024) != 0;
    }

    public boolean isImport() {
        return (getAttributes() & 4096) != 0;
    }

    /**
     * The root object type is serializable directly. Any other type needs at least one
     * SerializableAttribute returned by getCustomAttributes, called with false as its second
     * argument.
     */
    public boolean isSerializable() {
        if (this.equals(objectType)) {
            return true;
        }

        return (getCustomAttributes(ValueConverter.getTypeInfo(SerializableAttribute.class), false).length != 0);
    }

    // string format bits of the attributes
    public boolean isAnsiClass() {
        // Mask 196608 is 0x30000, keeping bits 16 and 17. The values 0, 65536 and 131072 each
        // select one of these three predicates, while 196608 matches none.
        return (getAttributes() & 196608) == 0;
    }

    public boolean isUnicodeClass() {
        return (getAttributes() & 196608) == 65536;
    }

    public boolean isAutoClass() {
        return (getAttributes() & 196608) == 131072;
    }

    public boolean isGenericType() {
        return computeGenericType();
    }

    protected abstract boolean computeGenericType();

    public boolean isContextfulImpl() {
        return false;
    }

    public boolean isGenericTypeDefinition() {
        return false;
    }

    public boolean isGenericParameter() {
        return false;
    }

    public int getGenericParameterPosition() {
        throw new NotImplementedException();
    }

    public boolean isContextful() {
        return isContextfulImpl();
    }

    /**
     * The exact complement of isValueType, so native types and subclasses of WriteContext or Enum
     * are never reference types.
     */
    public boolean isReferenceType() {
        return !isValueType();
    }

    public boolean containsGenericParameters() {
        return false;
    }

    public boolean isNativeType() {
        return isNativeTypeImpl();
    }

    protected abstract boolean isNativeTypeImpl();

    public boolean isByRef() {
        return false;
    }

    public boolean isPointer() {
        return isPointerImpl();
    }

    protected abstract boolean isPointerImpl();

    public boolean isSecurityCritical() {
        throw new NotImplementedException();
    }

    public boolean isSecuritySafeCritical() {
        throw new NotImplementedException();
    }

    @Override
    public abstract ExceptionType getUnderlyingSystemType();

    public ExceptionType makeArrayType() {
        throw new NotSupportedException();
    }

    public ExceptionType makeByRefType() {
        throw new NotSupportedException();
    }

    public ExceptionType makePointerType() {
        throw new NotSupportedException();
    }

    public ExceptionType makeArrayType(int rank) {
        throw new NotSupportedException();
    }

    public int getGenericParameterIndex() {
        throw new InvalidOperationException("Derived classes must provide an implementation.");
    }

    /**
     * Uses binding flags 20 and no binder. The checks in the next method reject a null array or
     * any null element before findConstructor is reached.
     */
    public MethodNames getConstructor(ExceptionType[] types) {
        return getConstructor(20, null, types, null);
    }

    /**
     * Both public constructor lookups run the same checks. This one fixes the calling convention
     * at 3, while getConstructorWithFlags passes the caller's value through.
     */
    public MethodNames getConstructor(int bindingAttr, Binder binder, ExceptionType[] types, BooleanArray[] modifiers) {
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == (ExceptionType) null) {
                throw new ArgumentNullException("types");
            }
        }
        return findConstructor(bindingAttr, binder, 3, types, modifiers);
    }

    public MethodNames getConstructorWithFlags(int bindingAttr, Binder binder, int callConvention, ExceptionType[] types, BooleanArray[] modifiers) {
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == (ExceptionType) null) {
                throw new ArgumentNullException("types");
            }
        }
        return findConstructor(bindingAttr, binder, callConvention, types, modifiers);
    }

    protected abstract MethodNames findConstructor(int bindingAttr, Binder binder, int callingConvention, ExceptionType[] types, BooleanArray[] modifiers);

    /**
     * Constructor listing defaults to binding flags 20, matching getConstructor(types). Methods,
     * fields, events, properties, nested classes and members default to 28.
     */
    public MethodNames[] getConstructors() {
        return getConstructors(20);
    }

    public abstract MethodNames[] getConstructors(int bindingAttr);

    /**
     * The name-only and name-with-flags overloads pass null for types and modifiers, so findMethod
     * must accept a null types array and match by name alone. The overloads that take types reject
     * null arrays and null elements first.
     */
    public RuntimeMethod getMethod(String name) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        return findMethod(name, 28, null, 3, null, null);
    }

    @Override
    public RuntimeMethod getMethod(String name, int bindingAttr) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        return findMethod(name, bindingAttr, null, 3, null, null);
    }

    public RuntimeMethod getMethod(String name, ExceptionType[] types) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == (ExceptionType) null) {
                throw new ArgumentNullException("types");
            }
        }
        // Defaults are binding flags 28, no binder and calling convention 3. Modifiers are null
        // here and passed through in the next overload.
        return findMethod(name, 28, null, 3, types, null);
    }

    public RuntimeMethod getMethod(String name, ExceptionType[] types, BooleanArray[] modifiers) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == (ExceptionType) null) {
                throw new ArgumentNullException("types");
            }
        }
        return findMethod(name, 28, null, 3, types, modifiers);
    }

    @Override
    public RuntimeMethod getMethod(String name, int bindingAttr, Binder binder, ExceptionType[] types, BooleanArray[] modifiers) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == (ExceptionType) null) {
                throw new ArgumentNullException("types");
            }
        }
        return findMethod(name, bindingAttr, binder, 3, types, modifiers);
    }

    /**
     * The only method lookup that passes the caller's calling convention; every other overload
     * passes 3.
     */
    public RuntimeMethod getMethodWithFlags(String name, int bindingAttr, Binder binder, int callConvention, ExceptionType[] types, BooleanArray[] modifiers) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == (ExceptionType) null) {
                throw new ArgumentNullException("types");
            }
        }
        return findMethod(name, bindingAttr, binder, callConvention, types, modifiers);
    }

    protected abstract RuntimeMethod findMethod(String name, int bindingAttr, Binder binder, int callConvention, ExceptionType[] types, BooleanArray[] modifiers);

    public RuntimeMethod[] getMethods() {
        return getMethods(28);
    }

    @Override
    public abstract RuntimeMethod[] getMethods(int bindingAttr);

    @Override
    public abstract RuntimeField getField(String name, int bindingAttr);

    public RuntimeField getField(String name) {
        return getField(name, 28);
    }

    public RuntimeField[] getFields() {
        return getFields(28);
    }

    @Override
    public abstract RuntimeField[] getFields(int bindingAttr);

    public ExceptionType getNestedType(String name) {
        return getNestedType(name, false);
    }

    public abstract ExceptionType getNestedType(String name, boolean ignoreCase);

    public abstract ExceptionType[] getInterfaces();

    public RuntimeEvent getEvent(String name) {
        return getEvent(name, 28);
    }

    public abstract RuntimeEvent getEvent(String name, int bindingAttr);

    public RuntimeEvent[] getEvents() {
        return getEvents(28);
    }

    public abstract RuntimeEvent[] getEvents(int bindingAttr);

    /**
     * Property lookups check the name and, where one is given, the types array itself. Elements of
     * types are passed to findProperty unchecked, so null entries can reach it.
     */
    public PropertyBase getProperty(String name) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        return findProperty(name, 28, null, null, null, null);
    }

    @Override
    public PropertyBase getProperty(String name, int bindingAttr) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        return findProperty(name, bindingAttr, null, null, null, null);
    }

    /**
     * Only this overload requires a non-null returnType. The other overloads pass returnType
     * through as given, null included.
     */
    public PropertyBase getProperty(String name, ExceptionType returnType) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (returnType == (ExceptionType) null) {
            throw new ArgumentNullException("returnType");
        }
        return findProperty(name, 28, null, returnType, null, null);
    }

    public PropertyBase getProperty(String name, ExceptionType[] types) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        return findProperty(name, 28, null, null, types, null);
    }

    public PropertyBase getProperty(String name, ExceptionType returnType, ExceptionType[] types) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        return findProperty(name, 28, null, returnType, types, null);
    }

    public PropertyBase getProperty(String name, ExceptionType returnType, ExceptionType[] types, BooleanArray[] modifiers) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        return findProperty(name, 28, null, returnType, types, modifiers);
    }

    @Override
    public PropertyBase getProperty(String name, int bindingAttr, Binder binder, ExceptionType returnType, ExceptionType[] types, BooleanArray[] modifiers) {
        if (name == (String) null) {
            throw new ArgumentNullException("name");
        }
        if (types == (ExceptionType[]) null) {
            throw new ArgumentNullException("types");
        }
        return findProperty(name, bindingAttr, binder, returnType, types, modifiers);
    }

    protected abstract PropertyBase findProperty(String name, int bindingAttr, Binder binder, ExceptionType returnType, ExceptionType[] types, BooleanArray[] modifiers);

    @Override
    public abstract PropertyBase[] getProperties(int bindingAttr);

    public PropertyBase[] getProperties() {
        return getProperties(28);
    }

    public ExceptionType[] getNestedClasses() {
        return getNestedClasses(28);
    }

    public abstract ExceptionType[] getNestedClasses(int bindingAttr);

    public ExceptionType getNestedClass(String name) {
        return getNestedClass(name, 28);
    }

    public abstract ExceptionType getNestedClass(String name, int bindingAttr);

    /**
     * In this class the three-argument getMember throws NotSupportedException, so both shorter
     * overloads throw too unless a subclass overrides it. The one-name form fills in binding flags
     * 28, and the two-argument form fills in member types 191.
     */
    public MemberInfoBase[] getMember(String name) {
        return getMember(name, 28);
    }

    @Override
    public MemberInfoBase[] getMember(String name, int bindingAttr) {
        return getMember(name, 191, bindingAttr);
    }

    public MemberInfoBase[] getMember(String name, int memberTypes, int bindingAttr) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public MemberInfoBase[] getMembers() {
        return getMembers(28);
    }

    @Override
    public abstract MemberInfoBase[] getMembers(int bindingAttr);

    /**
     * Both convenience forms forward to the abstract invoke with null modifiers and null named
     * parameters. The first also passes a null culture.
     */
    public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args) {
        return invoke(name, invokeAttr, binder, target, args, null, null, null);
    }

    public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, CultureInfo culture) {
        return invoke(name, invokeAttr, binder, target, args, null, culture, null);
    }

    @Override
    public abstract Object invoke(String name, int invokeAttr, Binder binder, Object target, Object[] args, BooleanArray[] modifiers, CultureInfo culture, String[] namedParameters);

    public MemberInfoBase[] getDefaultMembers() {
        throw new NotImplementedException();
    }

    /**
     * Throws in every case: with a message when isGenericParameter is false, and without one
     * otherwise. In this class isGenericParameter returns false.
     */
    public ExceptionType[] getGenericParameterConstraints() {
        if (!isGenericParameter()) {
            throw new InvalidOperationException("Method may only be called on a Type for which Type.IsGenericParameter is true.");
        }
        throw new InvalidOperationException();
    }

    public ExceptionType makeGenericType(ExceptionType[] typeArguments) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public abstract ExceptionType getComponentType();

    public ExceptionType[] getGenericArguments() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public ExceptionType getGenericTypeDefinition() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * Walks getBaseType from the immediate base upward and returns true at the first ancestor with
     * the same Java class, so a type is never matched against itself by the loop.
     */
    public boolean isSubclassOf(ExceptionType type) {
        if (type == (ExceptionType) null) {
            throw new ArgumentNullException("type");
        }

        for (ExceptionType p = getBaseType(); p != (ExceptionType) null; p = p.getBaseType()) {
            if (p.isSameType(type)) {
                return true;
            }
        }

        // If no ancestor matched, the Object descriptor still counts as a base of every other
        // type. For a type whose chain ends before reaching Object, isSubclassOf(Object) is true,
        // while Object.isSubclassOf(Object) is false.
        return type.isSameType(ValueConverter.getTypeInfo(Object.class)) && !type.isSameType(this);
    }

    /**
     * obj must not be null, because its class is read first. For a class, the object's type and
     * its base chain are compared with this. For an interface, the object's type must have a
     * nested type with this interface's simple name. Any other kind gives false.
     */
    public boolean isInstanceOf(Object obj) {
        ExceptionType thisType = ValueConverter.getTypeInfo(obj.getClass());
        if (isClass()) {
            while (thisType != (ExceptionType) null) {
                if (thisType.isSameType(this)) {
                    return true;
                }
                thisType = thisType.getBaseType();
            }
        } else if (isInterface()) {
            return thisType.getNestedType(getName()) != (ExceptionType) null;
        }

        return false;
    }

    /**
     * Checks run in order: a null source gives false, then an identical class, then a subclass,
     * then an interface match by nested-type name, then two generic types with the same component
     * type and parameter index. The generic branch calls getGenericParameterIndex, which throws
     * InvalidOperationException in this class unless overridden.
     */
    public boolean isAssignableFrom(ExceptionType from) {
        if (from == (ExceptionType) null) {
            return false;
        }
        if (from.isSameType(this)) {
            return true;
        }
        if (from.isSubclassOf(this)) {
            return true;
        }
        if (isInterface() && from.getNestedType(getName()) != (ExceptionType) null) {
            return true;
        }
        if (from.isGenericType() && isGenericType() && from.getComponentType().isSameType(getComponentType())
            && (from.getGenericParameterIndex() == getGenericParameterIndex())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * Equality rests only on the wrapped Java class, so different descriptor objects for one class
     * are equal. Objects that are not descriptors are never equal.
     */
    @Override
    public boolean equals(Object o) {
        return ((o instanceof ExceptionType) && isSameType((ExceptionType) o));
    }

    /**
     * t must not be null. areEqual checks for null before calling this.
     */
    public boolean isSameType(ExceptionType t) {
        return getJavaClass().equals(t.getJavaClass());
    }

    public static boolean areNotEqual(ExceptionType t1, ExceptionType t2) {
        return !areEqual(t1, t2);
    }

    /**
     * The same reference, including two nulls, is equal. Exactly one null is unequal. Otherwise
     * the Java classes decide.
     */
    public static boolean areEqual(ExceptionType t1, ExceptionType t2) {
        if (t1 == t2) {
            return true;
        }

        if ((t1 != (ExceptionType) null) && (t2 != (ExceptionType) null) && t1.isSameType(t2)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // When the underlying system type is a different object, its hash is used; otherwise the
        // identity-based Object hash is used. Subclasses whose getUnderlyingSystemType returns
        // this therefore get a per-object hash.
        ExceptionType t = getUnderlyingSystemType();
        return (t != this) ? t.hashCode() : super.hashCode();
    }

    public static ExceptionType getType(String typeName, boolean throwOnError, boolean ignoreCase) {
        throw new NotImplementedException();
    }

    /**
     * Resolution has two stages: first the name as given goes to Class.forName, then a second try
     * follows after cutting at the first comma and mapping system names. For "System.Int32, Lib"
     * the first stage fails, the cut leaves "System.Int32", and mapping gives java.lang.Integer.
     */
    public static ExceptionType getTypeByName(String typeName, boolean throwOnError) {
        try {
            return ValueConverter.getTypeInfo(Class.forName(typeName));
        } catch (ClassNotFoundException e0) {
            // ignored
        }

        // check if it's a known system type
        try {
            // Only the text before the first comma is kept, so an assembly part after it plays no
            // role in the lookup.
            String mappedName = mapSystemTypeName(StringUtils2.split(typeName, ',')[0]);

            ValueHolder<Class> result = new ValueHolder(null);
            Class clazz;

            // Names ending in "[]" are first matched against the fixed array table. A name not in
            // the table goes to Class.forName as it stands.
            if (StringUtils2.endsWith(mappedName, "[]")) {
                if (!resolveArrayType(mappedName, result))
                    clazz = Class.forName(mappedName);
                else
                    clazz = result.value;
            } else
                clazz = Class.forName(mappedName);

            return ValueConverter.getTypeInfo(clazz);
        } catch (ClassNotFoundException e1) {
            // ignored
        }

        // Reached only when both stages threw ClassNotFoundException. The flag chooses between a
        // TypeLoadException that names the type and a null result.
        if (throwOnError)
            throw new TypeLoadException(StringUtils2.format("Type '{0}' is not found", new Object[]{typeName}));

        return null;
    }

    /**
     * Maps an exact, case-sensitive array spelling to its class, covering each primitive type, its
     * wrapper and Object. For example, "int[]" gives int[].class and "Integer[]" gives
     * Integer[].class. Any other name returns false and leaves result untouched.
     */
    private static boolean resolveArrayType(String typeName, ValueHolder<Class> result) {
        boolean retval = true;
        if (StringUtils2.isEqual(typeName, "byte[]")) {
            result.value = byte[].class;
        } else if (StringUtils2.isEqual(typeName, "Byte[]")) {
            result.value = Byte[].class;
        } else if (StringUtils2.isEqual(typeName, "boolean[]")) {
            result.value = boolean[].class;
        } else if (StringUtils2.isEqual(typeName, "Boolean[]")) {
            result.value = Boolean[].class;
        } else if (StringUtils2.isEqual(typeName, "char[]")) {
            result.value = char[].class;
        } else if (StringUtils2.isEqual(typeName, "Character[]")) {
            result.value = Character[].class;
        } else if (StringUtils2.isEqual(typeName, "short[]")) {
            result.value = short[].class;
        } else if (StringUtils2.isEqual(typeName, "Short[]")) {
            result.value = Short[].class;
        } else if (StringUtils2.isEqual(typeName, "int[]")) {
            result.value = int[].class;
        } else if (StringUtils2.isEqual(typeName, "Integer[]")) {
            result.value = Integer[].class;
        } else if (StringUtils2.isEqual(typeName, "long[]")) {
            result.value = long[].class;
        } else if (StringUtils2.isEqual(typeName, "Long[]")) {
            result.value = Long[].class;
        } else if (StringUtils2.isEqual(typeName, "float[]")) {
            result.value = float[].class;
        } else if (StringUtils2.isEqual(typeName, "Float[]")) {
            result.value = Float[].class;
        } else if (StringUtils2.isEqual(typeName, "double[]")) {
            result.value = double[].class;
        } else if (StringUtils2.isEqual(typeName, "Double[]")) {
            result.value = Double[].class;
        } else if (StringUtils2.isEqual(typeName, "Object[]")) {
            result.value = Object[].class;
        } else {
            retval = false;
        }

        return retval;
    }

    /**
     * Translates a fixed set of system type names to the matching java.lang classes. Both the
     * signed and unsigned byte names map to java.lang.Byte. Names without the "System." prefix
     * come back unchanged.
     */
    private static String mapSystemTypeName(String typeName) {
        if (typeName.equals("System.String")) {
            typeName = "java.lang.String";
        } else if (typeName.equals("System.Boolean")) {
            typeName = "java.lang.Boolean";
        } else if (typeName.equals("System.Byte") || typeName.equals("System.SByte")) {
            typeName = "java.lang.Byte";
        } else if (typeName.equals("System.Char")) {
            typeName = "java.lang.Character";
        } else if (typeName.equals("System.Double")) {
            typeName = "java.lang.Double";
        } else if (typeName.equals("System.Single")) {
            typeName = "java.lang.Float";
        } else if (typeName.equals("System.Int32")) {
            typeName = "java.lang.Integer";
        } else if (typeName.equals("System.Int64")) {
            typeName = "java.lang.Long";
        } else if (typeName.equals("System.Int16")) {
            typeName = "java.lang.Short";
        } else if (typeName.equals("System.Object")) {
            typeName = "java.lang.Object";
        } else if (typeName.startsWith("System.")) {
            // Any other "System." name keeps its full text behind a fixed package prefix, so
            // "System.Foo" becomes that prefix followed by "System.Foo".
            typeName = "com.aspose.tmp.ms." + typeName;
        }
        return typeName;
    }

    /**
     * A lookup that returns null for an unknown name instead of throwing.
     */
    public static ExceptionType getType(String typeName) {
        return getTypeByName(typeName, false);
    }

    public static ExceptionType resolveType(String typeName, boolean throwOnError, boolean ignoreCase) {
        throw new NotImplementedException();
    }

    public static ExceptionType getNamedType(String typeName) {
        throw new NotImplementedException();
    }

    public static ExceptionType getTypeOrFail(String typeName, boolean throwOnError) {
        throw new NotImplementedException();
    }

    public static ExceptionType getTypeInAssembly(String assemblyName, String typeName) {
        throw new NotImplementedException();
    }

    public static ExceptionType getTypeInAssembly(String assemblyName, String typeName, boolean throwOnError) {
        throw new NotImplementedException();
    }

    public static ExceptionType getTypeFromHandle(Guid handle) {
        throw new NotImplementedException();
    }

    public static ExceptionType getTypeFromHandle(Guid handle, boolean throwOnError) {
        throw new NotImplementedException();
    }

    public static ExceptionType getTypeFromHandle(Guid handle, String name) {
        throw new NotImplementedException();
    }

    public static ExceptionType getTypeFromHandle(Guid handle, String name, boolean throwOnError) {
        throw new NotImplementedException();
    }

    /**
     * A null type gives 0 rather than an exception.
     */
    public static int getTypeCode(ExceptionType type) {
        if (type == (ExceptionType) null) {
            return 0;
        }
        return type.computeTypeCode();
    }

    /**
     * Boxed and primitive forms share a code, so Integer and int both give 9. The other listed
     * classes are matched by exact class, and any class not listed, arrays included, gives 1.
     */
    int computeTypeCode() {
        Class raw = getJavaClass();
        if (raw.equals(Boolean.class) || raw.equals(boolean.class)) {
            return 3;
        }
        if (raw.equals(Character.class) || raw.equals(char.class)) {
            return 4;
        }
        if (raw.equals(Byte.class) || raw.equals(byte.class)) {
            return 6;
        }
        if (raw.equals(Short.class) || raw.equals(short.class)) {
            return 7;
        }
        if (raw.equals(Integer.class) || raw.equals(int.class)) {
            return 9;
        }
        if (raw.equals(UInt64.class)) {
            return 12;
        }
        if (raw.equals(Long.class) || raw.equals(long.class)) {
            return 11;
        }
        if (raw.equals(Decimal.class)) {
            return 15;
        }
        if (raw.equals(Double.class) || raw.equals(double.class)) {
            return 14;
        }
        if (raw.equals(Float.class) || raw.equals(float.class)) {
            return 13;
        }
        if (raw.equals(DateTimeValue.class)) {
            return 16;
        }
        if (raw.equals(String.class)) {
            return 18;
        }
        return 1;
    }


    /**
     * Builds a parallel array of runtime types, one per value, in the same order. A null array
     * raises ArgumentNullException named "args", and a null element raises one with no name, so a
     * partly filled array is never returned.
     */
    public static ExceptionType[] getTypesOf(Object[] values) {
        if (values == (Object[]) null) {
            throw new ArgumentNullException("args");
        }

        ExceptionType[] types = new ExceptionType[values.length];
        for (int i = 0; i < types.length; i++) {
            if (values[i] == (Object) null) {
                throw new ArgumentNullException();
            }

            types[i] = ObjectUtils.getTypeOf(values[i]);
        }

        return types;
    }

    public void assignType(ExceptionType type) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * The first call creates a MemberBinder and stores it in the static field, and later calls
     * return that same instance.
     */
    public static Binder getDefaultBinder() {
        if (defaultBinder == (Binder) null) {
            defaultBinder = new MemberBinder();
        }
        return defaultBinder;
    }

    /**
     * Applies the filter to the interfaces from getInterfaces, keeping the accepted ones in their
     * original order. When every interface passes, the array from getInterfaces is returned
     * itself; otherwise a trimmed copy is returned, so two of three accepted gives a new array of
     * two.
     */
    public ExceptionType[] filterTypes(TypeInvoker filter, Object filterCriteria) {
        if (filter == (TypeInvoker) null) {
            throw new ArgumentNullException("filter");
        }

        ExceptionType[] c = getInterfaces();
        int pos = 0;
        ExceptionType[] res = new ExceptionType[c.length];
        for (int i = 0; i < c.length; i++) {
            if (filter.invoke(c[i], filterCriteria)) {
                res[pos++] = c[i];
            }
        }

        if (pos == c.length) {
            return c;
        }

        // res was sized for the case where all interfaces pass, so the accepted entries are copied
        // into an array of exactly pos elements.
        ExceptionType[] newRes = new ExceptionType[pos];
        System.arraycopy(res, 0, newRes, 0, pos);
        return newRes;
    }

    /**
     * Gathers members by kind in a fixed order: methods (8), constructors (1), fields (4),
     * properties (16), events (2) and nested classes (128), so members of one kind stay together.
     * A null filter accepts everything. With memberTypes 12 the result holds the accepted methods
     * followed by the accepted fields.
     */
    public MemberInfoBase[] getMembersFiltered(int memberTypes, int bindingAttr, MemberInvoker filter, Object filterCriteria) {
        int pos = 0;
        List<MemberInfoBase> res = new List<>();
        if ((memberTypes & 8) != 0) {
            RuntimeMethod[] c = getMethods(bindingAttr);
            for (int i = 0; i < c.length; i++) {
                if ((filter == (MemberInvoker) null) || filter.invoke(c[i], filterCriteria)) {
                    res.addItem(c[i]);
                }
            }
        }

        if ((memberTypes & 1) != 0) {
            MethodNames[] c = getConstructors(bindingAttr);
            for (int i = 0; i < c.length; i++) {
                if ((filter == (MemberInvoker) null) || filter.invoke(c[i], filterCriteria)) {
                    res.addItem(c[i]);
                }
            }
        }

        if ((memberTypes & 4) != 0) {
            RuntimeField[] c = getFields(bindingAttr);
            for (int i = 0; i < c.length; i++) {
                if ((filter == (MemberInvoker) null) || filter.invoke(c[i], filterCriteria)) {
                    res.addItem(c[i]);
                }
            }
        }

        if ((memberTypes & 16) != 0) {
            PropertyBase[] c = getProperties(bindingAttr);
            for (int i = 0; i < c.length; i++) {
                if ((filter == (MemberInvoker) null) || filter.invoke(c[i], filterCriteria)) {
                    res.addItem(c[i]);
                }
            }
        }

        if ((memberTypes & 2) != 0) {
            RuntimeEvent[] c = getEvents();
            for (int i = 0; i < c.length; i++) {
                if ((filter == (MemberInvoker) null) || filter.invoke(c[i], filterCriteria)) {
                    res.addItem(c[i]);
                }
            }
        }

        if ((memberTypes & 128) != 0) {
            ExceptionType[] c = getNestedClasses(bindingAttr);
            for (int i = 0; i < c.length; i++) {
                if ((filter == (MemberInvoker) null) || filter.invoke(c[i], filterCriteria)) {
                    res.addItem(c[i]);
                }
            }
        }

        // The list is converted through a zero-length typed array, so the result has exactly as
        // many elements as were accepted, and is empty when none were.
        return (MemberInfoBase[]) res.toArray(new MemberInfoBase[0]);

    }
}
