/*
 * Adapts a Java Class object to the reflection type model. Name, package, enclosing, base and
 * component type queries are answered straight from the class, and member queries from a lazily
 * built MemberCache. A primitive class keeps its own identity for getRuntimeClass and the name
 * getters, while modifiers, annotations, superclass and member lookups use the class that
 * PrimitiveTypes maps it to. Most member searches follow one path: parseSearchArgs normalises the
 * name and picks a lookup scheme, the cache returns candidates for that scheme and name, and
 * per-entry checks on flag bits, parameters, names and namespaces trim the list. Single-result
 * lookups then return null for no match, throw AmbiguousMatchException for conflicting matches, or
 * hand several candidates to a Binder or BindingHelper.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.Reflection.AmbiguousMatchException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.Cached;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.primitives.PrimitiveTypes;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

@SerializableAttribute()
class AttributeType extends ExceptionType
{
    /**
     * The class exactly as given, possibly primitive; only getRuntimeClass and the name getters
     * read it, so getName on int.class yields "int".
     */
    private final Class javaClass;
    /**
     * Equal to javaClass except for primitives, which are replaced by the class
     * PrimitiveTypes.toWrapperClass returns; modifiers, annotations, superclass, array checks and
     * the member cache all read this field.
     */
    private final Class resolvedClass;
    /**
     * For a primitive, the type info of the mapped class; otherwise this same object. getType
     * returns it, and getCustomAttributes and isDefined rely on that to unwrap their argument
     * before casting.
     */
    private final ExceptionType underlyingType;
    /**
     * Type info of the enclosing class, or null for a class with no declaring class; both
     * getReflectedType and getDeclaringType return it.
     */
    private final ExceptionType declaringType2;
    /**
     * Modifier word computed once in the constructor and returned unchanged by computeAttributes.
     */
    private final int flags;

    /**
     * Created on the first member query by getMemberCache and reused by every later find and get
     * call on this instance.
     */
    @Cached
    private MemberCache memberCache;

    public AttributeType(Class javaClass)
    {
        this.javaClass = javaClass;
        boolean primitive = javaClass.isPrimitive();
        resolvedClass = primitive ? PrimitiveTypes.toWrapperClass(javaClass) : javaClass;
        // For a non-primitive class, getType hands back this very object.
        underlyingType = primitive ? ValueConverter.getTypeInfo(resolvedClass) : this;
        // Must run after resolvedClass is assigned, because computeModifierFlags reads that field.
        flags = computeModifierFlags();
        // Uses javaClass rather than resolvedClass; a primitive class has no declaring class, so
        // it ends up null here.
        declaringType2 = (javaClass.getDeclaringClass() != null)
                ? ValueConverter.getTypeInfo(javaClass.getDeclaringClass())
                : null;
    }

    /**
     * Builds the attribute word from the Java modifiers of resolvedClass: 0x20 for interfaces,
     * 0x80 for abstract non-interfaces (Java reports every interface as abstract, hence the
     * exclusion), 0x100 for final, and one visibility code. Nested classes get a code from 2 to 5
     * by access level; other classes get 1 if public and 0 if not. Only one code is ever added, so
     * the low bits stay unambiguous. Example: a public final top-level class gives 0x100 | 1 =
     * 0x101; a private abstract nested class gives 0x80 | 3 = 0x83.
     */
    private int computeModifierFlags()
    {
        int flags = 0;
        // Reads the mapped class, so a primitive reports the modifiers of its mapped class.
        int modifiers = resolvedClass.getModifiers();
        if (resolvedClass.isInterface())
        {
            flags = flags | 0x20; // interface
        }
        if (Modifier.isAbstract(modifiers) && !resolvedClass.isInterface())
        {
            flags = flags | 0x80; // abstract
        }
        if (Modifier.isFinal(modifiers))
        {
            flags = flags | 0x100; // sealed
        }
        // Local and anonymous classes have no declaring class in Java, so they take the top-level
        // branch below.
        if (resolvedClass.getDeclaringClass() != null)
        {
            if (Modifier.isPublic(modifiers))
            {
                flags = flags | 2; // nested public
            }
            else if (Modifier.isPrivate(modifiers))
            {
                flags = flags | 3; // nested private
            }
            else if (Modifier.isProtected(modifiers))
            {
                flags = flags | 4; // nested protected
            }
            else
            {
                flags = flags | 5; // nested package-private
            }
        }
        else
        {
            if (Modifier.isPublic(modifiers))
            {
                flags = flags | 1; // public
            }
        }

        return flags;
    }

    /**
     * Returns the original class, not the mapped one, so a primitive reports itself.
     */
    @Override
    public Class getRuntimeClass()
    {
        return javaClass;
    }

    /**
     * Every instance reports the one registry returned by AssemblyRegistry.getInstance.
     */
    @Override
    public AssemblyRegistry getModule2()
    {
        return AssemblyRegistry.getInstance();
    }

    @Override
    public AssemblyInfo getModule()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return getRuntimeClass().getSimpleName();
    }

    @Override
    public String getFullName()
    {
        return getRuntimeClass().getName();
    }

    /**
     * Package name of the runtime class, or an empty string when getPackage gives null;
     * matchesTypeFilter compares namespaces against this value.
     */
    @Override
    public String getName5()
    {
        Package pkg = getRuntimeClass().getPackage();
        return pkg != null ? pkg.getName() : "";
    }

    /**
     * Splits a dotted name at its last dot into namespace and type name, writing each into the
     * first slot of its out array. StringUtils.substring is given a start index and a character
     * count here, as the length computation shows. Example: "a.b.Inner" has its last dot at 3, so
     * the namespace is "a.b", the count is 9 - 3 - 1 = 5 and the type name is "Inner". A trailing
     * dot yields an empty type name, a name without dots keeps the whole string with a null
     * namespace, and a null name leaves both null.
     */
    private static void splitFullName(String inValue, String[] outTypeName, String[] outNamespace)
    {
        outTypeName[0] = null;
        outNamespace[0] = null;
        if (inValue != null)
        {
            // Unqualified types get null namespaces
            int i = StringUtils.lastIndexOf(inValue, ".", (short)4);
            if (i != -1)
            {
                // Cut off the namespace from the name
                outNamespace[0] = StringUtils.substring(inValue, 0, i);
                int length = inValue.length() - outNamespace[0].length() - 1;
                if (length != 0)
                {
                    outTypeName[0] = StringUtils.substring(inValue, i + 1, length);
                }
                else
                {
                    outTypeName[0] = "";
                }
            }
            else
            {
                outTypeName[0] = inValue;
            }
        }
    }

    @Override
    public ExceptionType getDeclaringType()
    {
        return getReflectedType();
    }

    @Override
    public ExceptionType getReflectedType()
    {
        return declaringType2;
    }

    /**
     * For a primitive this is the type info of the mapped class, not this object.
     */
    @Override
    public ExceptionType getType()
    {
        return underlyingType;
    }

    @Override
    public Object invoke(String name, int invokeAttr, Binder binder, Object target, Object[] args, BooleanArray[] modifiers, CultureInfo culture, String[] namedParameters)
    {
        throw new NotImplementedException();
    }

    /**
     * Reads the mapped class, so a primitive yields the annotations of that class.
     */
    @Override
    public Annotation[] getAnnotations()
    {
        return resolvedClass.getAnnotations();
    }

    @Override
    protected boolean computePrimitive()
    {
        return super.isGenericType() || super.isCollectionType()
                ? true : super.isReferenceType();
    }

    /**
     * Checks the mapped class, since primitives were already replaced in the constructor.
     */
    @Override
    protected boolean computeNativeType()
    {
        return PrimitiveTypes.getPrimitiveType(resolvedClass) != null;
    }

    /**
     * True for arrays and for any class that extends or implements ArrayFactory.
     */
    @Override
    protected boolean computeGenericType()
    {
        return resolvedClass.isArray() || ArrayFactory.class.isAssignableFrom(resolvedClass);
    }

    @Override
    protected int computeAttributes()
    {
        return flags;
    }

    @Override
    public boolean isByRef()
    {
        return resolvedClass.getTypeParameters().length > 0;
    }

    @Override
    public ExceptionType[] getGenericArguments()
    {
        return super.getGenericArguments();
    }

    /**
     * Only arrays have a component type: for int[][] this returns the type info of int[]; any
     * other class yields null.
     */
    @Override
    public ExceptionType getComponentType()
    {
        return resolvedClass.isArray()
            ? ValueConverter.getTypeInfo(resolvedClass.getComponentType())
            : null;
    }

    /**
     * Null whenever Class.getSuperclass is null, which includes Object and every interface.
     */
    @Override
    public ExceptionType getBaseType()
    {
        return (resolvedClass.getSuperclass() != null)
                ? ValueConverter.getTypeInfo(resolvedClass.getSuperclass())
                : null;
    }

    /**
     * Counts how many array levels wrap the innermost element type: int[][] gives 2 and String[]
     * gives 1. The do-while can step once before testing because the class is known to be an
     * array. Any non-array class throws ArgumentException.
     */
    @Override
    public int getGenericParameterIndex()
    {
        if (resolvedClass.isArray())
        {
            int rank = 0;
            Class current = resolvedClass;

            do
            {
                rank += 1;
                current = current.getComponentType();
            } while (current.isArray());

            return rank;
        }

        throw new ArgumentException();
    }

    /**
     * Passes the type info of Object as the attribute filter to ViewSettings.getMethodAttributes,
     * the broadest type available.
     */
    @Override
    public Object[] getCustomAttributes(boolean inherit)
    {
        return ViewSettings.getMethodAttributes(
                this,
                ValueConverter.getTypeInfo(Object.class),
                inherit);
    }

    /**
     * The filter must be non-null and must unwrap through getType to an AttributeType; anything
     * else is rejected before ViewSettings is consulted.
     */
    @Override
    public Object[] getCustomAttributes(ExceptionType attributeType, boolean inherit)
    {
        if (attributeType == null)
        {
            throw new ArgumentNullException("attributeType");
        }

        // getType turns a primitive-backed type into the type info of its mapped class before the
        // cast.
        AttributeType latestAttributeType = ValueConverter.tryCast(attributeType.getType(), AttributeType.class);
        if (latestAttributeType == null)
        {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }

        return ViewSettings.getMethodAttributes(this, latestAttributeType, inherit);
    }

    /**
     * Same argument checks as getCustomAttributes with a filter, then asks ViewSettings whether
     * any matching attribute exists.
     */
    @Override
    public boolean isDefined(ExceptionType attributeType, boolean inherit)
    {
        if (attributeType == null)
        {
            throw new ArgumentNullException("attributeType");
        }

        AttributeType latestAttributeType = ValueConverter.tryCast(attributeType.getType(), AttributeType.class);
        if (latestAttributeType == null)
        {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return ViewSettings.hasMethodAttributes(this, latestAttributeType, inherit);
    }

    /**
     * Collects every member category with a null name, so only bindingAttr selects members. The
     * result has a fixed order: method-cache entries via findConstructors, constructor-cache
     * entries via findMethods, then properties, events, fields and nested types. The array length
     * is the sum of the six counts, and each copy starts where the previous one ended.
     */
    @Override
    public MemberInfoBase[] getMembers(int bindingAttr)
    {
        RuntimeMethod[] method = findConstructors(null, bindingAttr, 3, null, false);

        MethodNames[] constr = findMethods(null, bindingAttr, 3, null, false);

        PropertyBase[] prop = findProperties(null, bindingAttr, null, false);

        EventMember[] eventi = findEvents(null, bindingAttr, false);

        RuntimeField[] fields = findFields(null, bindingAttr, false);

        ExceptionType[] nestedTypes = findNestedTypes((String)null, bindingAttr, false);

        MemberInfoBase[] all = new MemberInfoBase[method.length + constr.length + prop.length
                + eventi.length + fields.length + nestedTypes.length];
        int currentPos = 0;

        System.arraycopy(method, 0, all, currentPos, method.length);
        currentPos += method.length;

        System.arraycopy(constr, 0, all, currentPos, constr.length);
        currentPos += constr.length;

        System.arraycopy(prop, 0, all, currentPos, prop.length);
        currentPos += prop.length;

        System.arraycopy(eventi, 0, all, currentPos, eventi.length);
        currentPos += eventi.length;

        System.arraycopy(fields, 0, all, currentPos, fields.length);
        currentPos += fields.length;

        System.arraycopy(nestedTypes, 0, all, currentPos, nestedTypes.length);
        currentPos += nestedTypes.length;

        return all;
    }

    /**
     * Runs only the searches whose bit is set in memberType, with prefixLookup on, so a trailing
     * "*" in name acts as a prefix wildcard; unselected categories stay empty arrays. A memberType
     * equal to a single category returns that array as is, 9 merges the method-cache and
     * constructor-cache results into a RuntimeMethodBase array, and any other combination falls
     * through to a MemberInfoBase array ordered as in getMembers.
     */
    @Override
    public MemberInfoBase[] findMembers(String name, int memberType, int bindingAttr)
    {
        if (name == null)
        {
            throw new ArgumentNullException();
        }

        RuntimeMethod[] methodInfos = new RuntimeMethod[0];
        MethodNames[] constructorInfos = new MethodNames[0];
        PropertyBase[] propertyInfos = new PropertyBase[0];
        EventMember[] eventInfos = new EventMember[0];
        RuntimeField[] fieldInfos = new RuntimeField[0];
        ExceptionType[] nestedTypes = new ExceptionType[0];
        // Bit 8 searches the method cache through findConstructors, while bit 1 below searches the
        // constructor cache through findMethods.
        if ((memberType & 8) != 0)
        {
            methodInfos = findConstructors(
                    name, bindingAttr, 3, null, true);
        }

        if ((memberType & 1) != 0)
        {
            constructorInfos = findMethods(
                    name, bindingAttr, 3, null, true);
        }

        if ((memberType & 0x10) != 0)
        {
            propertyInfos = findProperties(name, bindingAttr, null, true);
        }

        if ((memberType & 2) != 0)
        {
            eventInfos = findEvents(name, bindingAttr, true);
        }

        if ((memberType & 4) != 0)
        {
            fieldInfos = findFields(name, bindingAttr, true);
        }

        // 0xa0 is 0x20 | 0x80, so either nested-type bit starts the search; both single values
        // return the same array in the switch.
        if ((memberType & 0xa0) != 0)
        {
            nestedTypes = findNestedTypes(name, bindingAttr, true);
        }

        switch (memberType)
        {
            case 1:
            {
                return constructorInfos;
            }
            case 2:
            {
                return eventInfos;
            }
            case 4:
            {
                return fieldInfos;
            }
            case 8:
            {
                return methodInfos;
            }
            case 9:
            {
                RuntimeMethodBase[] array = new RuntimeMethodBase[methodInfos.length + constructorInfos.length];

                System.arraycopy(methodInfos, 0, array, 0, methodInfos.length);
                System.arraycopy(constructorInfos, 0, array, methodInfos.length, constructorInfos.length);

                return array;
            }
            case 16:
            {
                return propertyInfos;
            }
            case 32:
            {
                return nestedTypes;
            }
            case 128:
            {
                return nestedTypes;
            }

        }

        // Example: memberType 0x14 runs the property and field searches, matches no case above,
        // and returns the properties followed by the fields.
        MemberInfoBase[] members = new MemberInfoBase[methodInfos.length + constructorInfos.length +
                propertyInfos.length + eventInfos.length + fieldInfos.length + nestedTypes.length];

        int currentPosition = 0;

        // The guards skip copying empty arrays; the position still advances by zero, so later
        // offsets stay correct.
        if (methodInfos.length > 0)
        {
            System.arraycopy(methodInfos, 0, members, currentPosition, methodInfos.length);
        }
        currentPosition += methodInfos.length;

        if (constructorInfos.length > 0)
        {
            System.arraycopy(constructorInfos, 0, members, currentPosition, constructorInfos.length);
        }
        currentPosition += constructorInfos.length;

        if (propertyInfos.length > 0)
        {
            System.arraycopy(propertyInfos, 0, members, currentPosition, propertyInfos.length);
        }
        currentPosition += propertyInfos.length;

        if (eventInfos.length > 0)
        {
            System.arraycopy(eventInfos, 0, members, currentPosition, eventInfos.length);
        }
        currentPosition += eventInfos.length;

        if (fieldInfos.length > 0)
        {
            System.arraycopy(fieldInfos, 0, members, currentPosition, fieldInfos.length);
        }
        currentPosition += fieldInfos.length;

        if (nestedTypes.length > 0)
        {
            System.arraycopy(nestedTypes, 0, members, currentPosition, nestedTypes.length);
        }
        currentPosition += nestedTypes.length;

        return members;
    }

    // Combines visibility, inheritance and static options into binding flags
    static int buildFlags(boolean bPublic, boolean bInherit, boolean bStatic)
    {
        // Example: public, inherited and static gives 16 | 2 | 0x48 = 0x5A; non-public, not
        // inherited, instance gives 32 | 4 = 0x24. Bit 0x40 is added only in the inherited static
        // case.
        int combFlags = bPublic
                ? 16
                : 32;
        if (bInherit)
        {
           combFlags = combFlags | 2;
           return bStatic
                ? combFlags | 0x48
                : combFlags | 4;
        }
        else
        {
           return bStatic
                ? combFlags | 8
                : combFlags | 4;
        }
    }

    /**
     * Lists constructor-cache entries via findMethods with no name, calling convention 3 and no
     * parameter filter.
     */
    @Override
    public MethodNames[] getConstructors2(int bindingAttr)
    {
        return findMethods(
                null,
                bindingAttr,
                3,
                null,
                false);
    }

    /**
     * Candidates come from the constructor cache, already narrowed by matchesMethodParams against
     * types. types must be non-null, since its length is read once any candidate exists. With no
     * argument types and a single candidate that takes no parameters, that candidate is returned
     * without a binder. Otherwise bit 0x10000 selects BindingHelper.exactMethodBinding, and
     * without it the given or default binder chooses; either result goes through
     * ValueConverter.tryCast to MethodNames.
     */
    @Override
    protected MethodNames findConstructor(int bindingAttr, Binder binder, int callConvention, ExceptionType[] types, BooleanArray[] modifiers)
    {
        MethodNames[] constructors =
                findMethods(null, bindingAttr, 3, types, false);
        if (binder == null)
        {
            binder = getDefaultBinder();
        }

        if (constructors.length == 0)
        {
            return null;
        }
        else if (types.length == 0 && constructors.length == 1)
        {
            // A null parameter list counts the same as an empty one.
            ParameterInfoImpl[] p = constructors[0].getParameterList();
            if (p == null || p.length == 0)
            {
                return constructors[0];
            }
        }

        if ((bindingAttr & 0x10000) != 0) // exact binding requested
        {
            return ValueConverter.tryCast(BindingHelper.exactMethodBinding(constructors, types, modifiers), MethodNames.class);
        }
        else
        {
            return ValueConverter.tryCast(binder.findMethod(bindingAttr, constructors, types, modifiers), MethodNames.class);
        }
    }

    /**
     * Candidates come from the method cache via findConstructors, filtered by name, flags, calling
     * convention and types. With null or empty types a lone candidate wins outright. With null
     * types and several candidates, each must share a signature with the first or
     * AmbiguousMatchException is thrown, and BindingHelper.findMostDerivedMethod then picks one.
     * Several candidates with an empty types array, or any non-empty types, go to the binder, the
     * default one when none is given.
     */
    @Override
    protected RuntimeMethod findMethod(String name, int bindingAttr, Binder binder, int callConvention, ExceptionType[] types, BooleanArray[] modifiers)
    {
        RuntimeMethod[] methodInfos = findConstructors(name, bindingAttr, callConvention, types, false);

        if (methodInfos.length == 0)
        {
            return null;
        }

        if ((types == null) || (types.length == 0))
        {
            if (methodInfos.length == 1)
            {
                return methodInfos[0];
            }

            if (types == null)
            {
                // Starts at 1 because every other candidate is compared against the first.
                for (int i = 1; i < methodInfos.length; i++)
                {
                    if (!BindingHelper.haveSameSignature(
                            methodInfos[i],
                            methodInfos[0]))
                    {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }
                }

                return ValueConverter.tryCast(BindingHelper.findMostDerivedMethod(methodInfos, methodInfos.length), RuntimeMethod.class);
            }
        }

        if (binder == null)
        {
            binder = getDefaultBinder();
        }

        return ValueConverter.tryCast(
                binder.findMethod(bindingAttr, methodInfos, types, modifiers),
                RuntimeMethod.class);
    }

    /**
     * Lists method-cache entries via findConstructors with no name, calling convention 3 and no
     * parameter filter.
     */
    @Override
    public RuntimeMethod[] getMethods(int bindingAttr)
    {
        return findConstructors(
                null,
                bindingAttr,
                3,
                null,
                false);
    }

    /**
     * Finds one field by name. parseSearchArgsShort never enables wildcards, so no name test runs
     * in the loop; with bit 1 set the name is lowercased before the cache lookup.
     */
    @Override
    public RuntimeField getField(String name, int bindingAttr)
    {
        if (name == null)
        {
            throw new ArgumentNullException();
        }

        boolean ignoreCase;
        int asLowerScheme;
        String[] outCorrectName = {name};
        boolean[] ignoreFlag = {false};
        int[] lowScheme = {0};
        parseSearchArgsShort(bindingAttr, outCorrectName, ignoreFlag, lowScheme);
        name = outCorrectName[0];
        ignoreCase = ignoreFlag[0];
        asLowerScheme = lowScheme[0];

        List list = getMemberCache().getFieldMembers(asLowerScheme, name);
        RuntimeField resultField = null;
        // Toggles bit 2 of the caller's flags; a field is kept only when every bit of its own
        // getIndex value is present in the result.
        int flags = bindingAttr ^ 2;
        boolean cJavaMultipleInheritance = false;

        for (int i = 0; i < list.size(); i++)
        {
            FieldMember fixture = (FieldMember) list.get_Item(i);

            if ((flags & fixture.getIndex() ) != fixture.getIndex())
            {
                continue;
            }

            // Two matches from the same reflected type cannot be told apart, so they throw;
            // matches from two interfaces are remembered for the check after the loop.
            if (resultField != null)
            {
                if (fixture.getReflectedType() == resultField.getReflectedType())
                {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }

                if (resultField.getReflectedType().isInterfaceType() &&
                        fixture.getReflectedType().isInterfaceType())
                {
                    cJavaMultipleInheritance = true;
                }
            }

            // Always pick the most derived member
            if ((resultField==null) || fixture.getReflectedType().isSubclassOf(resultField.getReflectedType())
                        ||  resultField.getReflectedType().isInterfaceType())
            {
                // The new match replaces the current one when its reflected type is a subclass of
                // the current one's, or when the current one comes from an interface, so a class
                // field wins over an interface field.
                resultField = fixture;
            }
        }

        // Reached with the flag set only when resultField is non-null; if two interface fields
        // were seen and no class field displaced them, the lookup is ambiguous.
        if (cJavaMultipleInheritance && resultField.getReflectedType().isInterfaceType())
        {
            throw new AmbiguousMatchException(
                    "Ambiguous match found.");
        }

        return resultField;
    }

    /**
     * Returns every field passing the flag test, with no name filter.
     */
    @Override
    public RuntimeField[] getFields(int bindingAttr)
    {
        return findFields(null, bindingAttr, false);
    }

    /**
     * Candidates are narrowed by name, flags and index-parameter count. None gives null. With no
     * argument types, a single candidate is returned unless returnType is given and differs, and
     * several candidates without a returnType throw. Remaining cases go to
     * BindingHelper.exactPropertyBinding when bit 0x10000 is set, otherwise to the given or
     * default binder.
     */
    @Override
    protected PropertyBase findProperty(String name, int bindingAttr, Binder binder, ExceptionType returnType, ExceptionType[] types, BooleanArray[] modifiers)
    {
        if (name == null)
        {
            throw new ArgumentNullException();
        }

        PropertyBase[] propertyInfos = findProperties(name, bindingAttr, types, false);
        if (binder == null)
        {
            binder = getDefaultBinder();
        }

        if (propertyInfos.length == 0)
        {
            return null;
        }

        if ((types == null) || (types.length == 0))
        {
            if (propertyInfos.length == 1)
            {
                // Compared by reference, so an equal but distinct type object counts as a mismatch
                // and yields null.
                if (returnType != null && returnType != propertyInfos[0].getPropertyType())
                {
                    return null;
                }

                return propertyInfos[0];
            }

            if (returnType == null)
            {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
        }

        if ((bindingAttr & 0x10000) != 0) // exact binding requested
        {
            return BindingHelper.exactPropertyBinding(propertyInfos, returnType, types, modifiers);
        }

        return binder.findProperty(bindingAttr, propertyInfos, returnType, types, modifiers);
    }

    @Override
    public PropertyBase[] getProperties(int bindingAttr)
    {
        return findProperties(null, bindingAttr, null, false);
    }

    /**
     * Reads the constructor entries of the member cache. An entry is kept when its flags fit
     * inside the adjusted binding flags, when its parameters pass matchesMethodParams and, if the
     * name ended in "*", when its name starts with the stripped prefix. Without a wildcard no name
     * test runs here; the name and scheme only go to the cache lookup.
     */
    private MethodNames[] findMethods(
            String name,
            int bindingAttr,
            int callConvention,
            ExceptionType[] types,
            boolean prefixLookup)
    {
        boolean[] outIgnoreCase = {false};
        boolean[] outMatchWildcard = {false};
        int[] outPrefixLookup = {0};
        String[] outCorrectName = {name};
        parseSearchArgs(bindingAttr, outCorrectName, prefixLookup, outMatchWildcard, outIgnoreCase, outPrefixLookup);
        name = outCorrectName[0];
        boolean matchWildcard = outMatchWildcard[0];
        boolean ignoreCase = outIgnoreCase[0];
        int asPrefix = outPrefixLookup[0];

        List list = new List<MethodNames>();
        List list2 = getMemberCache().getConstructorMembers(asPrefix, name);
        // Toggles bit 2 of bindingAttr; an entry survives only when all bits of its own flag word
        // are set here. Example: an entry with flags 0x14 needs both 0x10 and 0x04.
        int flags = bindingAttr ^ 2;
        for (int i = 0; i < list2.size(); i++)
        {
            ConstructorMember fixture = (ConstructorMember) list2.get_Item(i);

            if ((flags & fixture.getFlags()) != fixture.getFlags())
            {
                continue;
            }

            if (!matchesMethodParams(fixture, flags, callConvention, types))
            {
                continue;
            }

            // Check for match on Name
            if (matchWildcard && !matchesName(fixture, name, ignoreCase))
            {
                continue;
            }

            list.addItem(fixture);
        }

        return (MethodNames[]) list.toArray(new MethodNames[0]);
    }

    /**
     * Same filtering as findMethods, but over the method entries of the member cache, with each
     * entry's getPosition value used as its flag word.
     */
    private RuntimeMethod[] findConstructors(
            String name,
            int bindingAttr,
            int callConvention,
            ExceptionType[] types,
            boolean prefixLookup)
    {
        boolean[] outIgnoreCase = {false};
        boolean[] outMatchWildcard = {false};
        int[] outPrefixLookup = {0};
        String[] outCorrectName = {name};
        parseSearchArgs(bindingAttr, outCorrectName, prefixLookup, outMatchWildcard, outIgnoreCase, outPrefixLookup);
        name = outCorrectName[0];
        boolean matchWildcard = outMatchWildcard[0];
        boolean ignoreCase = outIgnoreCase[0];
        int asPrefix = outPrefixLookup[0];

        List list = new List<RuntimeMethod>();
        List list2 = getMemberCache().getMethodMembers(asPrefix, name);
        int flags = bindingAttr ^ 2;
        for (int i = 0; i < list2.size(); i++)
        {
            ReflectedMethod fixture = (ReflectedMethod) list2.get_Item(i);

            if ((flags & fixture.getPosition()) != fixture.getPosition())
            {
                continue;
            }

            if (!matchesMethodParams(fixture, flags, callConvention, types))
            {
                continue;
            }

            // Check for match on Name
            if (matchWildcard && !matchesName(fixture, name, ignoreCase))
            {
                continue;
            }

            list.addItem(fixture);
        }

        return (RuntimeMethod[]) list.toArray(new RuntimeMethod[0]);
    }

    /**
     * Same pattern for fields, without parameter checks; each entry's getIndex value is its flag
     * word, and "*" only acts as a wildcard when prefixLookup is true.
     */
    private RuntimeField[] findFields(String name, int bindingAttr, boolean prefixLookup)
    {
        boolean matchWildcard;
        boolean ignoreCase;
        String[] outCorrectName = {name};
        int[] lowerCase = {0};
        boolean[] ignoreCaseFlag = {false};
        boolean[] wildcardFlag = {false};
        parseSearchArgs(bindingAttr, outCorrectName, prefixLookup, wildcardFlag, ignoreCaseFlag, lowerCase);
        name = outCorrectName[0];
        matchWildcard = wildcardFlag[0];
        ignoreCase = ignoreCaseFlag[0];
        int asLowerScheme = lowerCase[0];

        List list = new List<RuntimeField>();
        List list2 = getMemberCache().getFieldMembers(asLowerScheme, name);
        int flags = bindingAttr ^ 2;
        for (int i = 0; i < list2.size(); i++)
        {
            FieldMember fixture = (FieldMember) list2.get_Item(i);

            if ((flags & fixture.getIndex()) != fixture.getIndex())
            {
                continue;
            }

            if (matchWildcard && !matchesName(fixture, name, ignoreCase))
            {
                continue;
            }

            list.addItem(fixture);
        }

        return (RuntimeField[]) list.toArray(new RuntimeField[0]);
    }

    /**
     * Same pattern over the property entries of the cache, using getIndex as the flag word, with
     * an extra test on the number of index parameters.
     */
    private PropertyBase[] findProperties(
            String name,
            int bindingAttr,
            ExceptionType[] types,
            boolean prefixLookup)
    {
        boolean[] outIgnoreCase = {false};
        boolean[] outMatchWildcard = {false};
        int[] outPrefixLookup = {0};
        String[] outCorrectName = {name};
        parseSearchArgs(bindingAttr, outCorrectName, prefixLookup, outMatchWildcard, outIgnoreCase, outPrefixLookup);
        name = outCorrectName[0];
        boolean matchWildcard = outMatchWildcard[0];
        boolean ignoreCase = outIgnoreCase[0];
        int asPrefix = outPrefixLookup[0];

        List list = new List<PropertyBase>();
        List list2 = getMemberCache().getPropertyMembers(asPrefix, name);
        int flags = bindingAttr ^ 2;
        for (int i = 0; i < list2.size(); i++)
        {
            PropertyAccessor fixture = (PropertyAccessor) list2.get_Item(i);
            if ((flags & fixture.getIndex()) != fixture.getIndex())
            {
                continue;
            }

            // Check for match on Name
            if (matchWildcard && !matchesName(fixture, name, ignoreCase))
            {
                continue;
            }

            // A null types array skips this test; an empty array keeps only properties with no
            // index parameters.
            if (types!=null && fixture.getIndexParameters().length!=types.length)
            {
                continue;
            }
            list.addItem(fixture);
        }

        return (PropertyBase[]) list.toArray(new PropertyBase[0]);
    }

    /**
     * Unlike getField, any second event passing the flag test throws AmbiguousMatchException, with
     * no preference for a more derived type; an unmatched name returns null.
     */
    @Override
    public EventMember getEvent(String name, int bindingAttr)
    {
        if (name == null)
        {
            throw new ArgumentNullException();
        }

        boolean ignoreCase;
        int asLowerScheme;
        String[] outCorrectName = {name};
        boolean[] ignoreFlag = {false};
        int[] lowScheme = {0};
        parseSearchArgsShort(bindingAttr, outCorrectName, ignoreFlag, lowScheme);
        name = outCorrectName[0];
        ignoreCase = ignoreFlag[0];
        asLowerScheme = lowScheme[0];

        List list = getMemberCache().getEventMembers(asLowerScheme, name);
        ManualMember resultField = null;
        int flags = bindingAttr ^ 2;

        for (int i = 0; i < list.size(); i++)
        {
            ManualMember fixture = (ManualMember) list.get_Item(i);

            if ((flags & fixture.getOrdinal() ) != fixture.getOrdinal())
            {
                continue;
            }

            if (resultField != null)
            {
                    throw new AmbiguousMatchException(
                            "Ambiguous match found.");
            }

            resultField = fixture;
        }

        return resultField;
    }

    @Override
    public EventMember[] getEvents(int bindingAttr)
    {
        return findEvents(null, bindingAttr, false);
    }

    /**
     * ignoreWeight holds the wildcard flag from parseSearchArgs; only when it is set is the name
     * prefix-tested, with the case flag deciding whether the member name is lowercased first.
     */
    private EventMember[] findEvents(String name, int bindingAttr, boolean prefixLookup)
    {
        boolean ignoreWeight, ignoreCase;
        int asLowerScheme;
        String[] outCorrectName = {name};
        boolean[] ignoreWeightFlag = {false}, ignoreCaseFlag = {false};
        int[] lowerSchemeFlag = {0};
        parseSearchArgs(bindingAttr, outCorrectName, prefixLookup, ignoreWeightFlag, ignoreCaseFlag, lowerSchemeFlag);
        name = outCorrectName[0];
        ignoreWeight = ignoreWeightFlag[0];
        ignoreCase = ignoreCaseFlag[0];
        asLowerScheme = lowerSchemeFlag[0];

        List list = new List<EventMember>();
        List list2 = getMemberCache().getEventMembers(asLowerScheme, name);
        int flags = bindingAttr ^ 2;
        for (int i = 0; i < list2.size(); i++)
        {
            ManualMember fixture = (ManualMember) list2.get_Item(i);
            if ((flags & fixture.getOrdinal() ) != fixture.getOrdinal())
            {
                continue;
            }

            boolean match = true;
            if (ignoreWeight)
            {
                match = matchesName(fixture, name, ignoreCase);
            }

            if (match)
            {
                list.addItem(fixture);
            }
        }

        return (EventMember[]) list.toArray(new EventMember[0]);
    }

    /**
     * Searches the interface entries of the member cache for one type. The name is split at its
     * last dot: only the part after it is used for the lookup, and a non-null namespace part must
     * equal the candidate's package name. A second match throws AmbiguousMatchException, and no
     * match returns null.
     */
    @Override
    public ExceptionType getNestedType(String name, boolean isCheckCase)
    {
        int asLowerScheme = 0;
        if (name == null)
        {
            throw new ArgumentNullException();
        }

        // 0x30 & ~8 leaves 0x30, asking for both public and non-public types; with isCheckCase the
        // flags become 0x31, which makes parseSearchArgsShort lowercase the name.
        int bindingAttr = 0x30 & ~8;

        if (isCheckCase)
        {
            bindingAttr |= 1; // ignore case
        }

        String tcc, ns;
        String[] outTypeName = new String[1];
        String[] outNamespace = new String[1];
        splitFullName(name, outTypeName, outNamespace);
        tcc = outTypeName[0];
        ns = outNamespace[0];

        int bindingFlags = bindingAttr;
        int[] val = { asLowerScheme };
		boolean[] boolVal = new boolean[] {isCheckCase};
		// Reads the type part left in outTypeName by splitFullName and writes the normalised form
		// back into it.
		parseSearchArgsShort(bindingFlags, outTypeName, boolVal, val);
        isCheckCase = boolVal[0];
        asLowerScheme = val[0];
        name = outTypeName[0];

        ExceptionType foundType = null;
        List list = getMemberCache().getInterfaceMembers(asLowerScheme, name);
        for (int i = 0; i < list.size(); i++)
        {
            AttributeType testEx = (AttributeType) list.get_Item(i);

            // Prefix lookup is off here, so the filter checks visibility, flags and namespace but
            // not the name.
            if (!matchesTypeFilter(testEx, bindingAttr, name, false, ns))
            {
                continue;
            }

            // Only the first match is kept; any later one throws.
            if (foundType != null)
            {
                throw new AmbiguousMatchException(
                        "Ambiguous match found.");
            }

            foundType = testEx;
        }

        return foundType;
    }

    /**
     * Returns every interface entry of the member cache with no flag or name filter; scheme 0 with
     * a null name is also what parseSearchArgs gives for a null name.
     */
    @Override
    public ExceptionType[] getNestedTypes()
    {
        List list = getMemberCache().getInterfaceMembers(0, null);
        ExceptionType[] nestedTypes = new ExceptionType[list.size()];
        for (int i = 0; i < nestedTypes.length; i++)
        {
            nestedTypes[i] = (ExceptionType) list.get_Item(i);
        }
        return nestedTypes;
    }

    /**
     * Splits the name at its last dot, normalises the type part (a trailing "*" becomes a prefix
     * wildcard when prefixLookup is on) and reads the nested-type entries of the cache. It then
     * keeps those passing matchesTypeFilter. A null name leaves both parts null, so neither name
     * nor namespace is filtered.
     */
    private ExceptionType[] findNestedTypes(String name, int bindingAttr, boolean prefixLookup)
    {
        boolean ignoreWeight, ignoreCase;
        int asPrefix;

        // Example: flags 0x3C become 0x34.
        int tmpFlags = bindingAttr & ~8;

        String[] outNamespace = new String[1], outTypeName = new String[1];
        boolean[] ignoreWeightFlag = new boolean[1];
        boolean[] ignoreCaseFlag = new boolean[1];
        int[] asPrefixFlag = new int[1];

        splitFullName(name, outTypeName, outNamespace);
        String tcc = outTypeName[0];
        String ns = outNamespace[0];

        // Writing the cleared flags back means matchesTypeFilter below also sees them without bit
        // 8.
        bindingAttr = tmpFlags;
        parseSearchArgs(bindingAttr, outTypeName, prefixLookup, ignoreWeightFlag, ignoreCaseFlag, asPrefixFlag);
        asPrefix = asPrefixFlag[0];
        name = outTypeName[0];
        ignoreWeight = ignoreWeightFlag[0];
        ignoreCase = ignoreCaseFlag[0];

        List list = new List<ExceptionType>();
        List list2 = getMemberCache().getNestedTypeMembers(asPrefix, name);
        for (int i = 0; i < list2.size(); i++)
        {
            AttributeType fixture = (AttributeType) list2.get_Item(i);

            // The name prefix is tested only when the wildcard flag was set.
            if (!matchesTypeFilter(fixture, bindingAttr, name, ignoreWeight, ns))
            {
                continue;
            }

            list.addItem(fixture);
        }

        return (ExceptionType[]) list.toArray(new ExceptionType[0]);
    }

    /**
     * Looks up a single entry in the nested-type part of the cache. Flags lose bit 8, the name is
     * split at its last dot, and the namespace part must equal the candidate's package name. The
     * filter runs with prefix lookup off, so the loop runs no name test; a second match throws and
     * no match returns null.
     */
    @Override
    public ExceptionType getInterface(String name, int bindingAttr)
    {
        if (name == null)
        {
            throw new ArgumentNullException();
        }

        String tcc;
        String ns;
        String[] outTypeName = {null}, outNamespace = {null};
        int[] asLowerScheme = {0};
        boolean[] ignoreWeight = {false};

        // Example: flags 0x3C become 0x34.
        bindingAttr &= ~8;
        splitFullName(name, outTypeName, outNamespace);
        tcc = outTypeName[0];
        ns = outNamespace[0];

        parseSearchArgsShort(bindingAttr, outTypeName, ignoreWeight, asLowerScheme);
        int asLowerSchemeI = asLowerScheme[0];
        String nameI = outTypeName[0];
        boolean matchWildcard = ignoreWeight[0];

        ExceptionType foundType = null;
        List list = getMemberCache().getNestedTypeMembers(asLowerSchemeI, nameI);
        for (int i = 0; i < list.size(); i++)
        {
            AttributeType testEx = (AttributeType) list.get_Item(i);

            if (!matchesTypeFilter(testEx, bindingAttr, nameI, false, ns))
            {
                continue;
            }

            if (foundType != null)
            {
                throw new AmbiguousMatchException(
                        "Ambiguous match found.");
            }

            foundType = testEx;
        }

        return foundType;
    }

    /**
     * Returns the list findNestedTypes builds with no name and no prefix lookup.
     */
    @Override
    public ExceptionType[] getInterfaces(int bindingAttr)
    {
        return findNestedTypes(null, bindingAttr, false);
    }

    //
    // Check to see that this member has the right namespace, attributes, and the right name
    // (or at least starts with the right name if prefixLookup==true)
    //
    private static boolean matchesTypeFilter(
            ExceptionType testType,
            int bindingFlags,
            String name,
            boolean prefixLookup,
            String ns)
    {
        // A type counts as public when it is public or nested public; its nested-assembly status
        // goes into the isInherited argument, and isStatic is always false for types.
        boolean matchPublic = testType.isNestedPublic() || testType.isPublic();
        boolean matchAssembly = testType.isNestedAssembly();

        // Filter by Public and Instance or Static
        if (!matchesMember(
                testType,
                bindingFlags,
                matchPublic,
                matchAssembly,
                false,
                name,
                prefixLookup))
        {
            return false;
        }

        // Filter by namespace string
        if (ns != null && !testType.getName5().equals(ns))
        {
            return false;
        }

        return true;
    }

    /**
     * Applies the binding flags to one member in a fixed order: visibility (0x10 for public, 0x20
     * otherwise), bit 2 against inherited members, static and instance bits 8 and 4 with 0x40 also
     * needed for inherited statics, an optional prefix name test, and finally a rule for inherited
     * non-public instance members.
     */
    private static boolean matchesMember(
            MemberInfoBase member,
            int bindingFlags,
            boolean isPublic,
            boolean isInherited,
            boolean isStatic,
            String name,
            boolean prefixLookup)
    {
        if (isPublic)
        {
            if ((bindingFlags & 0x10) == 0)
            {
                return false;
            }
        }
        else
        {
            // non-Public member
            if ((bindingFlags & 0x20) == 0)
            {
                return false;
            }
        }

        // A member is inherited when the type it was reflected from is not the one that declares
        // it, compared by reference.
        boolean isInherit = member.getReflectedType() != member.getDeclaringType();

        if ((bindingFlags & 2) != 0 && isInherit)
        {
            return false;
        }

        // Static/instance filtering does not apply to type members
        if (member.getMemberType() != 32
                && member.getMemberType() != 128)
        {
            if (isStatic)
            {
                // Example: an inherited static member passes only when the flags contain both 0x40
                // and 8.
                if ((bindingFlags & 0x40) == 0 && isInherit)
                {
                    return false;
                }

                if ((bindingFlags & 8) == 0)
                {
                    return false;
                }
            }
            else
            {
                if ((bindingFlags & 4) == 0)
                {
                    return false;
                }
            }
        }

        // Name filtering
        if (prefixLookup)
        {
            if (!matchesName(
                    member,
                    name,
                    (bindingFlags & 1) != 0))
            {
                return false;
            }
        }

        // When bit 2 is clear and the caller asked for non-public instance members, an inherited
        // member with isInherited set must be a RuntimeMethod that is virtual or abstract; fields,
        // properties and non-virtual methods fail here.
        if ((bindingFlags & 2) == 0
                && isInherit
                && isInherited
                && (bindingFlags & 0x20) != 0
                && !isStatic
                && (bindingFlags & 4) != 0)
        {
            RuntimeMethod method = ValueConverter.tryCast(member, RuntimeMethod.class);

            if (method == null)
            {
                return false;
            }

            if (!method.isVirtual() && !method.isAbstract())
            {
                return false;
            }
        }

        return true;
    }

    //
    // Match the parameters
    //
    private static boolean matchesMethodParams(
            RuntimeMethodBase memberInfo,
            int bindingFlags,
            int callConv,
            ExceptionType[] types)
    {
        if ((callConv & 3) == 0)
        {
            if ((callConv & 2) != 0 &&
                    (memberInfo.getCallingConvention() & 2) == 0)
            {
                return false;
            }

            if ((callConv & 1) != 0 &&
                    (memberInfo.getCallingConvention() & 1) == 0)
            {
                return false;
            }
        }

        // With null types no parameter check runs and the member passes.
        if (types != null)
        {
            ParameterInfoImpl[] parameters = memberInfo.getParameterList();
            if (types.length != parameters.length)
            {
                // if method has different number of parameter it still might match
                // because default parameter values
                if ((bindingFlags & 0x3300) == 0)
                {
                    return false;
                }

                boolean bail = false;
                if (types.length > parameters.length)
                {
                    // in order to match the calling convention have to be vararg
                    if ((memberInfo.getCallingConvention() & 2) == 0)
                    {
                        bail = true;
                    }
                }
                else
                {
                    if ((bindingFlags & 0x40000) == 0)
                    {
                        bail = true;
                    }
                    else if (!parameters[types.length].isOptional()) 
                    {
                        bail = true;
                    }
                }

                if (bail)
                {
                    if (parameters.length == 0)
                    {
                        return false;
                    }

                    if (types.length < (parameters.length - 1)) return false;

                    if (!parameters[parameters.length-1].getType().isGenericType())
                    {
                        return false;
                    }

                return false;
                }
            }
            else
            { // Both arrays have the same length

                // Strictly compare for exact binding
                if ((bindingFlags & 0x10000) != 0
                        && (bindingFlags & 0x100) == 0)
                {
                    // A null entry in types matches any parameter at that position; every other
                    // entry must be the very same type object as the parameter's type.
                    for (int i = 0; i < parameters.length; i++)
                    {
                        if (types[i] != null && parameters[i].getType() != types[i])
                        {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    //
    // Match the method name
    //
    private static boolean matchesName(MemberInfoBase member, String name, boolean ignoreCase)
    {
        // Check for prefix match on Name
        if (ignoreCase)
        {
            if (!StringUtils.toLower(member.getName(),
                    CultureInfo.getInvariantCulture()).startsWith(name))
            {
                return false;
            }
        }
        else
        {
            if (!member.getName().startsWith(name))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Creates the cache from resolvedClass on first use and keeps it in memberCache for every
     * later lookup.
     */
    private MemberCache getMemberCache()
    {
        if (memberCache == null)
        {
            memberCache = new MemberCache(this.resolvedClass);
        }

        return memberCache;
    }

    /**
     * Normalises a search name and reports how to look it up. With a name, bit 1 lowercases it
     * with the invariant culture and sets scheme 2 and ignoreCase; without bit 1 the scheme is 1.
     * If prefixLookup is on and the name ends in "*", the star is removed, wildcard matching is
     * turned on and the scheme drops to 0. A null name gives scheme 0 with both flags false.
     * Example: "Get*" with bit 1 and prefixLookup yields "get", wildcard true, ignoreCase true,
     * scheme 0.
     */
    private static void parseSearchArgs(
            int bindingFlags,
            String[] name,
            boolean prefixLookup,
            boolean[] matchWildcardOut,
            boolean[] ignoreCaseOut,
            int[] asPrefixOut)
    {
        boolean matchWildcard = false;
        boolean ignoreCase = false;
        int asPrefix = 0;

        if (name[0] != null)
        {
            // Ignore case check
            if ((bindingFlags & 1) != 0)
            {
                name[0] = StringUtils.toLower(
                        name[0],
                        CultureInfo.getInvariantCulture());
                asPrefix = 2;
                ignoreCase = true;
            }
            else
            {
                asPrefix = 1;
            }

            // Wildcard check
            if (prefixLookup && StringUtils.endsWith(name[0], "*", (short) 4))
            {
                name[0] = StringUtils.substring(name[0], 0, name[0].length() - 1);
                matchWildcard = true;
                asPrefix = 0;
            }
        }
        else
        {
            asPrefix = 0;
        }

        matchWildcardOut[0] = matchWildcard;
        ignoreCaseOut[0] = ignoreCase;
        asPrefixOut[0] = asPrefix;
    }

    /**
     * Calls parseSearchArgs with prefixLookup off and discards the wildcard flag, so a trailing
     * "*" stays part of the name.
     */
    private static void parseSearchArgsShort(int bindingFlags, String[] name, boolean[] ignoreCaseOut, int[] asPrefixOut)
    {
        parseSearchArgs(bindingFlags, name, false, new boolean[] { false }, ignoreCaseOut, asPrefixOut);
    }
}
