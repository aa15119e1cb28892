/*
 * Adapts a java.lang.Class to the ReflectType model, so that callers can query its kind,
 * modifiers, array shape, annotations and members. Primitive classes are kept for naming but
 * swapped for their wrapper class for all other queries. Member lookups go through a
 * MemberSearcher that is built on first use. Each find helper parses the requested name (case
 * folding, trailing '*'), takes candidates from that searcher, and keeps those whose own flag bits
 * all fall within the caller's binding bits. findMembers joins these per-kind results, and
 * resolveMethod and resolveConstructor narrow the candidates further with a binder.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.AmbiguousMatchException;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.MemberMarker;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.ReflectType;
import com.aspose.slides.ms.System.StringUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.TypeVariable;

/**
 * Instances are created per Class, and several values are computed once in the constructor; only
 * the member cache is filled in later.
 */
@RuntimeMetadata
class TriangleMesh extends ReflectType {
    /**
     * The class exactly as passed in, primitive or not; getRuntimeClass and the name getters
     * report this one.
     */
    private final Class rawClass;
    /**
     * The class used for every structural query: the wrapper class when rawClass is primitive,
     * otherwise the same object as rawClass.
     */
    private final Class runtimeClass;
    /**
     * A separate wrapped ReflectType for the wrapper class when rawClass is primitive, otherwise
     * this instance itself.
     */
    private final ReflectType boxedType;
    /**
     * Wrapped enclosing class of rawClass, or null for a top-level class.
     */
    private final ReflectType declaringType;
    /**
     * Bit set produced by computeModifierFlags and returned unchanged by getFlags.
     */
    private final int modifierFlags;
    @MemberMarker
    private MemberSearcher members;

    @Override
    public ReflectType getBaseType() {
        // Uses the wrapper for primitives, so int reports Number as its base; interfaces and
        // Object get null.
        if(runtimeClass.getSuperclass() != null)
            return com.aspose.slides.internal.events2.TypeChecks.wrap(runtimeClass.getSuperclass());
        return null;
    }

    @Override
    protected boolean isArrayLike() {
        // Besides real Java arrays, any subclass of ArrayHolder also counts as array-like.
        return runtimeClass.isArray() || com.aspose.slides.ms.System.ArrayHolder.class.isAssignableFrom(runtimeClass);
    }

    @Override
    public boolean hasGenericParameters() {
        // Looks at the declared type variables of the class itself, so a raw generic class such as
        // List<E> still reports true.
        TypeVariable<Class<?>>[] typeParams = runtimeClass.getTypeParameters();
        return typeParams.length > 0;
    }

    @Override
    public ReflectType[] getGenericArguments() {
        return super.getGenericArguments();
    }

    @Override
    public ReflectType getElementType() {
        // For int[] this wraps int.class; nested arrays step down only one level, so int[][]
        // yields the type for int[].
        if (runtimeClass.isArray())
            return com.aspose.slides.internal.events2.TypeChecks.wrap(runtimeClass.getComponentType());
        return null;
    }

    @Override
    public int getArrayRank() {
        if (runtimeClass.isArray()) {
            // Counts nesting depth by peeling component types, e.g. String[][] gives 2; a
            // non-array class throws instead of returning 0.
            int rank = 0;
            Class elementClass = runtimeClass;

            while(elementClass.isArray()) {
                rank++;
                elementClass = elementClass.getComponentType();
            }
            return rank;
        }
        throw new ArgumentException();
    }

    @Override
    protected int getFlags() {
        return modifierFlags;
    }

    @Override
    public Object[] getCustomAttributes(ReflectType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");
        // The attribute type is first reduced to its boxed form, and only instances of this class
        // are accepted; any other ReflectType is rejected with an ArgumentException.
        TriangleMesh attrType = com.aspose.slides.internal.events2.TypeChecks.castTo(attributeType.getBoxedType(), TriangleMesh.class);
        if (attrType == null)
            throw new ArgumentException("Argument must be a Type", "attributeType");
        return com.aspose.slides.internal.reflection.AttributeHelper.getNativeAnnotations(this, attrType, inherit);
    }

    @Override
    public Annotation[] getAnnotations() {
        return runtimeClass.getAnnotations();
    }

    @Override
    protected boolean hasOwnAttributes() {
        // True exactly when ReflectionTypes.toPrimitive yields a value for the stored class, which
        // happens for wrappers that stand in for primitives.
        return com.aspose.slides.internal.platform.ReflectionTypes.toPrimitive(runtimeClass) != null;
    }

    @Override
    public boolean isDefined(ReflectType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");
        // Same unwrapping and type check as getCustomAttributes, but only presence is reported.
        TriangleMesh attrType = com.aspose.slides.internal.events2.TypeChecks.castTo(attributeType.getBoxedType(), TriangleMesh.class);
        if (attrType == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        return com.aspose.slides.internal.reflection.AttributeHelper.hasNativeAnnotations(this, attrType, inherit);
    }

    @Override
    protected boolean isPseudoType() {
        // True when any one of the three base-class tests is true; the ternary is an OR of the
        // three.
        return super.isPlaceholderType() || super.isSentinelType() ? true : super.isMetaType();
    }

    @Override
    public MemberBase[] findMembers(String name, int memberType, int bindingFlags) {
        // Name must not be null; a trailing '*' turns it into a prefix search because every lookup
        // below passes true for wildcard support.
        if (name == null) {
            throw new ArgumentNullException();
        } else
        {
            // Each kind starts as an empty array, so kinds not asked for add nothing to the merged
            // result.
            MethodMember[] methods = new MethodMember[0];
            MemberInfo[] methods_ = new MemberInfo[0];
            TypeCandidate[] properties = new TypeCandidate [0];
            AttributeProvider[] events = new AttributeProvider[0];
            FieldBase[] fields = new FieldBase[0];
            ReflectType[] nestedTypes = new ReflectType[0];
            // Bit 8 selects the list built by findConstructors, bit 1 the one from findMethods, 16
            // properties, 2 events, 4 fields, and either 32 or 128 nested types.
            if ((memberType & 8) != 0)
                methods = this.findConstructors(name, bindingFlags, 3, (ReflectType[]) null, true);

            if ((memberType & 1) != 0)
                methods_ = this.findMethods(name, bindingFlags, 3, (ReflectType[]) null, true);

            if ((memberType & 16) != 0)
                properties = this.findTypes(name, bindingFlags, null, true);

            if ((memberType & 2) != 0)
                events = this.findEvents(name, bindingFlags, true);

            if ((memberType & 4) != 0)
                fields = this.findFields(name, bindingFlags, true);

            if ((memberType & 160) != 0)
                nestedTypes = this.findNestedTypes(name, bindingFlags, true);

            // A mask of exactly one kind returns that kind's own typed array; 9 joins the first
            // two lists into a MethodBase array, the findConstructors list first.
            switch(memberType) {
                case 4:
                    return fields;
                case 32:
                case 128:
                    return nestedTypes;
                case 1:
                    return methods_;
                case 8:
                    return methods;
                case 9:
                    MethodBase[] methodBases = new MethodBase[methods.length + methods_.length];
                    System.arraycopy(methods, 0, methodBases, 0, methods.length);
                    System.arraycopy(methods_, 0, methodBases, methods.length, methods_.length);
                    return methodBases;
                case 2:
                    return events;
                case 16:
                    return properties;
                // Any other mask, e.g. 12 (fields plus the bit-8 list), falls here and
                // concatenates every list in a fixed order; kinds not searched have length 0 and
                // take no space.
                default:
                    MemberBase[] result = new MemberBase[methods.length + methods_.length + properties.length + events.length + fields.length + nestedTypes.length];
                    int offset = 0;
                    if (methods.length > 0) {
                        System.arraycopy(methods, 0, result, offset, methods.length);
                    }
                    offset += methods.length;
                    if (methods_.length > 0) {
                        System.arraycopy(methods_, 0, result, offset, methods_.length);
                    }
                    offset += methods_.length;
                    if (properties.length > 0) {
                        System.arraycopy(properties, 0, result, offset, properties.length);
                    }
                    offset += properties.length;
                    if (events.length > 0) {
                        System.arraycopy(events, 0, result, offset, events.length);
                    }
                    offset += events.length;
                    if (fields.length > 0) {
                        System.arraycopy(fields, 0, result, offset, fields.length);
                    }
                    offset += fields.length;
                    if (nestedTypes.length > 0) {
                        System.arraycopy(nestedTypes, 0, result, offset, nestedTypes.length);
                    }
                    offset += nestedTypes.length;
                    return result;
            }
        }
    }

    /**
     * Builds a binding mask from three choices. Bit 16 or 32 picks public or non-public, and bit 2
     * restricts the search to declared members. For static, bit 8 is set, plus 64 when
     * declared-only is on; otherwise bit 4 is set. Example: (true, true, false) gives 16|2|4 = 22;
     * (false, true, true) gives 32|2|64|8 = 106.
     */
    static int buildAccessFlags(boolean isPublic, boolean declaredOnly, boolean isPrivateStatic) {
        int access;
        if (isPublic) {
            access = 16;
        } else {
            access = 32;
        }

        if (declaredOnly) {
            access |= 2;
            if (isPrivateStatic) {
                access |= 64 | 8;
            } else {
                access |= 4;
            }
        } else if (isPrivateStatic) {
            access |= 8;
        } else {
            access |= 4;
        }

        return access;
    }

    @Override
    protected MemberInfo resolveMethod(int bindingAttr, Binder binder, int callConv, ReflectType[] types, InvokeArgs[] modifiers) {
        // Searches with a null name, so only the flags and the given parameter types filter the
        // candidates here; the calling convention is fixed at 3.
        MemberInfo[] candidates = this.findMethods(null, bindingAttr, 3, types, false);
        if (binder == null) {
            binder = ReflectType.defaultBinder();
        }

        if (candidates.length == 0) {
            return null;
        } else {
            // Shortcut: when no argument types are asked for and a single candidate remains that
            // has no parameters, it is returned without consulting any binder.
            if (types.length == 0 && candidates.length == 1) {
                ParameterInfo[] methodTypes = candidates[0].getParameters();
                if (methodTypes == null || methodTypes.length == 0) {
                    return candidates[0];
                }
            }

            // Bit 65536 routes selection through Binder2.selectApplicableMethod; otherwise the
            // given binder is used, or the default one when none was passed.
            if ((bindingAttr & 65536) != 0) {
                return com.aspose.slides.internal.events2.TypeChecks.castTo(Binder2.selectApplicableMethod(candidates, types, modifiers), MemberInfo.class);
            } else {
                return com.aspose.slides.internal.events2.TypeChecks.castTo(binder.selectMethod(bindingAttr, candidates, types, modifiers), MemberInfo.class);
            }
        }
    }

    @Override
    protected MethodMember resolveConstructor(String name, int bindingAttr, Binder binder, int callConv, ReflectType[] types, InvokeArgs[] modifiers) {
        // Passing the types here already drops candidates whose parameter count does not fit, per
        // matchesParams.
        MethodMember[] candidates = findConstructors(name, bindingAttr, 3, types, false);
        if (candidates.length == 0) {
            return null;
        }

        // With null or empty types a lone candidate wins at once; with several candidates and an
        // empty array the binder below still decides.
        if (types == null || types.length == 0) {
            if (candidates.length == 1) {
                return candidates[0];
            }

            // With null types, every candidate must have the same parameter types as the first,
            // otherwise the request is ambiguous; the most derived one is then chosen.
            if (types == null) {
                for (int i = 1; i < candidates.length; i++) {
                    if (!Binder2.haveSameParameterTypes(candidates[i], candidates[0])) {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }
                }

                MethodMember best =  com.aspose.slides.internal.events2.TypeChecks.castTo(Binder2.selectMostDerived(candidates, candidates.length), MethodMember.class);
                return best;
            }
        }

        if (binder == null) {
            binder = ReflectType.defaultBinder();
        }

        MethodMember method = com.aspose.slides.internal.events2.TypeChecks.castTo(((Binder)binder).selectMethod(bindingAttr, candidates, types, modifiers), MethodMember.class);
        return method;
    }

    @Override
    public MethodMember[] getConstructors(int bindingAttr) {
        // No name, no type filter and no wildcard, so every cached entry whose flags fit
        // bindingAttr is returned.
        return this.findConstructors(null, bindingAttr, 3, (ReflectType[])null, false);
    }

    @Override
    public FieldBase getPropertyByName(String name, int bindingAttr) {
        int ns = 0;
        int kind = 0;
        if (name == null) {
            throw new ArgumentNullException();
        } else {
            // One-element arrays act as out-parameters for parseName, which rewrites the name and
            // reports flags through them.
            String[] parsedName = new String[]{name};
            boolean[] isPrefix = new boolean[]{false};
            int[] parsedType = new int[]{0};
            parseName(bindingAttr, parsedName, isPrefix, parsedType);
            name = parsedName[0];
            boolean isPrefix_ = isPrefix[0];
            int parsedType_ = parsedType[0];
            // Looks up fields, although the method is named for properties; the name kind from
            // parseName selects exact or case-insensitive lookup in the cache.
            List fields = this.getMemberCache().findFields(parsedType_, name);
            // XOR flips bit 2 of the caller's mask; a field passes only when all of its slot bits
            // are inside the resulting mask.
            int mask = bindingAttr ^ 2;
            FieldBase result = null;
            boolean ambiguous = false;

            for(int i = 0; i < fields.size(); ++i) {
                ReflectedField f = (ReflectedField)fields.get_Item(i);
                if ((mask & f.getSlot()) == f.getSlot()) {
                    // Two hits from the same declaring type fail at once; hits from two public
                    // declaring types only set a flag, which is judged after the loop.
                    if (result != null) {
                        if (f.getDeclaringType() == result.getDeclaringType()) {
                            throw new AmbiguousMatchException("Ambiguous match found.");
                        }

                        if (result.getDeclaringType().isPublicType() && f.getDeclaringType().isPublicType()) {
                            ambiguous = true;
                        }
                    }

                    // A later hit replaces the current one when its declaring type derives from
                    // the current one's, or when the current one's declaring type is public.
                    if (result == null || f.getDeclaringType().isDerivedFrom(result.getDeclaringType()) || result.getDeclaringType().isPublicType()) {
                        result = f;
                    }
                }
            }

            // An empty or fully filtered list returns null; the deferred ambiguity fails only if
            // the finally kept field has a public declaring type.
            if (ambiguous && result.getDeclaringType().isPublicType()) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            } else {
                return result;
            }
        }
    }

    @Override
    public FieldBase[] getFieldsByFilter(int bindingAttr) {
        return findFields(null, bindingAttr, false);
    }

    // A trailing '*' turns the lookup into a prefix match; kind is 0 for any name, 1 exact, 2 case-insensitive.
    private static void parseNameFlags(int bindingFlags, String[] name, boolean allowWildcard, boolean[] isPrefix, boolean[] ignoreCase, int[] kind) {
        isPrefix[0] = false;
        ignoreCase[0] = false;
        if (name[0] != null) {
            // Bit 1 asks for case-insensitive lookup, so the name is lowercased with the current
            // culture here and matchesName later lowercases member names the same way.
            if ((bindingFlags & 1) != 0) {
                name[0] = StringUtil.toLowerWith(name[0], DefaultFormat.getCurrent());
                ignoreCase[0] = true;
                kind[0] = 2;
            } else {
                kind[0] = 1;
            }

            // Example: "Get*" with wildcards allowed becomes "Get", with prefix mode on and kind
            // 0, so the cache returns every name and matchesName filters by prefix. A lone "*"
            // becomes an empty prefix that matches any name.
            if (allowWildcard && name[0].endsWith("*")) {
                name[0] = StringUtil.substring(name[0], 0, name[0].length() - 1);
                isPrefix[0] = true;
                kind[0] = 0;
            }

        } else {
            kind[0] = 0;
        }
    }

    private static void parseName(int bindingFlags, String[] name, boolean[] isPrefix, int[] kind) {
        // Wildcards are off and the prefix result goes to a scratch array, so the caller's
        // isPrefix array actually receives the ignore-case flag.
        parseNameFlags(bindingFlags, name, false, new boolean[1], isPrefix, kind);
    }

    private static boolean matchesMethodFilter(ReflectType m, int bindingFlags, String name, boolean allowPrefix, String namespaceName) {
        // Members that are public or family count as the public side of the binding test; the
        // namespace filter applies only when a namespace is given.
        boolean result = m.isPublicMember() || m.isFamilyMember();
        boolean all = m.isInheritedAccessible();
        if (!matchesFlags(m, bindingFlags, result, all, false, name, allowPrefix))
            return false;
        return !(namespaceName != null && !m.getNamespace().equals(namespaceName));
    }

    private static boolean matchesFlags(MemberBase m, int bindingFlags, boolean bindingPublic, boolean binding, boolean bindingStatic, String name, boolean allowMatchSpecificName) {
        boolean isInherited = false;
        // Bit 16 must be set for public members and bit 32 for non-public ones.
        if (bindingPublic) {
            if ((bindingFlags & 16) == 0) {
                return false;
            }
        } else if ((bindingFlags & 32) == 0) {
            return false;
        }

        // A member counts as inherited when its declaring type differs from its underlying type;
        // with bit 2 set such members are dropped.
        isInherited = m.getDeclaringType() != m.getUnderlyingType();
        if ((bindingFlags & 2) != 0 && isInherited) {
            return false;
        }

        // Kinds 32 and 128 (the nested-type kinds) skip the static/instance test. Static members
        // need bit 8, and inherited static ones also need bit 64; instance members need bit 4.
        if (m.getMemberKind() != 32 && m.getMemberKind() != 128) {
            if (bindingStatic) {
                if ((bindingFlags & 64) == 0 && isInherited) {
                    return false;
                }

                if ((bindingFlags & 8) == 0) {
                    return false;
                }
            } else if ((bindingFlags & 4) == 0) {
                return false;
            }
        }

        if (allowMatchSpecificName && !matchesName(m, name, (bindingFlags & 1) != 0)) {
            return false;
        }

        // When not declared-only and an inherited instance member is accepted through non-public
        // binding, it must be a virtual or abstract MethodMember; anything else is rejected.
        if ((bindingFlags & 2) == 0 && isInherited && binding && (bindingFlags & 32) != 0 && !bindingStatic && (bindingFlags & 4) != 0) {
            MethodMember pm =com.aspose.slides.internal.events2.TypeChecks.castTo(m, MethodMember.class);
            if (pm == null) {
                return false;
            }

            if (!pm.isVirtual() && !pm.isAbstract()) {
                return false;
            }
        }

        return true;
    }

    private static boolean matchesParams(MethodBase m, int bindingFlags, int callConv, ReflectType[] types) {
        // The calling-convention tests run only when neither of the low two bits is set in
        // callConv; the callers here all pass 3, so they are skipped.
        if ((callConv & 3) == 0) {
            if ((callConv & 2) != 0 && (m.getCallingConvention() & 2) == 0) {
                return false;
            }

            if ((callConv & 1) != 0 && (m.getCallingConvention() & 1) == 0) {
                return false;
            }
        }

        // Null types means no parameter filtering at all.
        if (types != null) {
            ParameterInfo[] pinfos = m.getParameters();
            boolean match = false;
            if (types.length != pinfos.length) {
                if ((bindingFlags & 13056) == 0) {
                    return false;
                } else {
                    if (types.length > pinfos.length) {
                        if ((m.getCallingConvention() & 2) == 0) {
                            match = true;
                        }
                    } else if ((bindingFlags & 262144) == 0) {
                        match = true;
                    } else if (!pinfos[types.length].isFinal()) {
                        match = true;
                    }

                    if (match) {
                        if (pinfos.length != 0) {
                            if (types.length < pinfos.length - 1) {
                                return false;
                            }
                            if (!pinfos[pinfos.length - 1].getParameterType().isPlaceholderType()) {
                                return false;
                            }
                        }
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                // With equal counts and bit 65536 set but 256 clear, each non-null requested type
                // must be the very same object as the parameter type; null entries act as
                // wildcards.
                if ((bindingFlags & 65536) != 0 && (bindingFlags & 256) == 0) {
                    for(int i = 0; i < pinfos.length; ++i) {
                        if (types[i] != null && pinfos[i].getParameterType() != types[i]) {
                            return false;
                        }
                    }
                }

                return true;
            }
        } else {
            return true;
        }
    }

    private static boolean matchesName(com.aspose.slides.internal.reflection.MemberBase member, String name, boolean allowMatchSpecificName) {
        if (allowMatchSpecificName) {
            // name has already been lowercased by parseNameFlags when ignoring case, so only the
            // member name is lowercased here before the prefix test.
            if (!StringUtil.toLowerWith(member.getName(), DefaultFormat.getCurrent()).startsWith(name)) {
                return false;
            }
        } else if (!member.getName().startsWith(name)) {
            return false;
        }

        return true;
    }

    private MemberSearcher getMemberCache() {
        // Created lazily from runtimeClass, so for primitives the wrapper's members are cached;
        // later calls reuse the same searcher.
        if (this.members == null)
            this.members = new com.aspose.slides.internal.reflection.MemberSearcher(this.runtimeClass);
        return this.members;
    }

    private MemberInfo[] findMethods(String name, int bindingFlags, int callConv, ReflectType[] types, boolean allowMatchSpecificName) {
        int slot = 0;
        int slot_ = 0;
        int slot__ = 0;
        String[] lname = new String[]{name};
        boolean[] lname1 = new boolean[]{false};
        boolean[] lname2 = new boolean[]{false};
        int[] lname3 = new int[]{0};
        // Name parsing turns a trailing '*' into prefix mode and bit 1 into lowercase matching;
        // the results come back through the one-element arrays.
        parseNameFlags(bindingFlags, lname, allowMatchSpecificName, lname1, lname2, lname3);
        name = lname[0];
        boolean isPrefix = lname1[0];
        boolean ignoreCase = lname2[0];
        int kind = lname3[0];
        List matches = new List();
        // Candidates come from the cache's findConstructors list and are cast to ConstructorInfo.
        List candidates = this.getMemberCache().findConstructors(kind, name);
        // Example: bindingFlags 20 gives mask 22, so an entry with flags 6 passes (22 & 6 == 6)
        // while one with flags 8 does not.
        int mask = bindingFlags ^ 2;

        for(int i = 0; i < candidates.size(); ++i) {
            ConstructorInfo m = (ConstructorInfo)candidates.get_Item(i);
            // The flipped mask is also what matchesParams sees; the name test runs only in prefix
            // mode, since exact and case-insensitive names were already filtered by the cache.
            if ((mask & m.getFlags()) == m.getFlags() && matchesParams(m, mask, callConv, types) && (!isPrefix || matchesName(m, name, ignoreCase))) {
                matches.addItem(m);
            }
        }

        return (MemberInfo[])((MemberInfo[])matches.toArray(new MemberInfo[0]));
    }

    private MethodMember[] findConstructors(String name, int bindingFlags, int callConv, ReflectType[] types, boolean allowMatchSpecificName) {
        int slot = 0;
        int slot_ = 0;
        int slot__ = 0;
        String[] lname = new String[]{name};
        boolean[] lname1 = new boolean[]{false};
        boolean[] lname2 = new boolean[]{false};
        int[] lname3 = new int[]{0};
        parseNameFlags(bindingFlags, lname, allowMatchSpecificName, lname1, lname2, lname3);
        name = lname[0];
        boolean isPrefix = lname1[0];
        boolean ignoreCase = lname2[0];
        int kind = lname3[0];
        List matches = new List();
        // Candidates come from the cache's findMethods list and are cast to MethodInfo; the
        // filtering matches the previous helper.
        List candidates = this.getMemberCache().findMethods(kind, name);
        int mask = bindingFlags ^ 2;

        for(int i = 0; i < candidates.size(); ++i) {
            MethodInfo m = (MethodInfo)candidates.get_Item(i);
            if ((mask & m.getFlags()) == m.getFlags() && matchesParams(m, mask, callConv, types) && (!isPrefix || matchesName(m, name, ignoreCase))) {
                matches.addItem(m);
            }
        }

        return (MethodMember[])((MethodMember[])matches.toArray(new MethodMember[0]));
    }

    private FieldBase[] findFields(String name, int bindingFlags, boolean allowMatchSpecificName) {
        int slot = 0;
        int slot_ = 0;
        int slot__ = 0;
        String[] lname = new String[]{name};
        boolean[] lname1 = new boolean[]{false};
        boolean[] lname2 = new boolean[]{false};
        int[] lname3 = new int[]{0};
        parseNameFlags(bindingFlags, lname, allowMatchSpecificName, lname1, lname2, lname3);
        name = lname[0];
        boolean isPrefix = lname1[0];
        boolean ignoreCase = lname2[0];
        int kind = lname3[0];
        List matches = new List();
        // Fields have no parameters, so only the slot bits and, in prefix mode, the name decide.
        List candidates = this.getMemberCache().findFields(kind, name);
        int mask = bindingFlags ^ 2;

        for(int i = 0; i < candidates.size(); ++i) {
            ReflectedField f = (ReflectedField)candidates.get_Item(i);
            if ((mask & f.getSlot()) == f.getSlot()
                    && (!isPrefix || matchesName(f, name, ignoreCase)))
                matches.addItem(f);
        }

        return (FieldBase[])((FieldBase[])matches.toArray(new FieldBase[0]));
    }

    private TypeCandidate[] findTypes(String name, int bindingFlags, ReflectType[] types, boolean allowMatchSpecificName) {
        int slot = 0;
        int slot_ = 0;
        int slot__ = 0;
        String[] lname = new String[]{name};
        boolean[] lname1 = new boolean[]{false};
        boolean[] lname2 = new boolean[]{false};
        int[] lname3 = new int[]{0};
        parseNameFlags(bindingFlags, lname, allowMatchSpecificName, lname1, lname2, lname3);
        name = lname[0];
        boolean isPrefix = lname1[0];
        boolean ignoreCase = lname2[0];
        int kind = lname3[0];
        List matches = new List();
        List candidates = this.getMemberCache().findProperties(kind, name);
        int mask = bindingFlags ^ 2;

        for(int i = 0; i < candidates.size(); ++i) {
            PropertyInfo p = (PropertyInfo)candidates.get_Item(i);
            // When types is given, a property must also have exactly as many index parameters as
            // there are types; null types skips that test.
            if ((mask & p.getAccessMask()) == p.getAccessMask() && (!isPrefix || matchesName(p, name, ignoreCase)) && (types == null || p.getIndexParameterTypes().length == types.length)) {
                matches.addItem(p);
            }
        }

        return (TypeCandidate[])((TypeCandidate[])matches.toArray(new TypeCandidate[0]));
    }

    private AttributeProvider[] findEvents(String name, int bindingFlags, boolean allowMatchSpecificName) {
        int slot = 0;
        int slot_ = 0;
        int slot__ = 0;
        String[] lname = new String[]{name};
        boolean[] lname1 = new boolean[]{false};
        boolean[] lname2 = new boolean[]{false};
        int[] lname3 = new int[]{0};
        parseNameFlags(bindingFlags, lname, allowMatchSpecificName, lname1, lname2, lname3);
        name = lname[0];
        boolean isPrefix = lname1[0];
        boolean ignoreCase = lname2[0];
        int kind = lname3[0];
        List matches = new List();
        List candidates = this.getMemberCache().findEvents(kind, name);
        int mask = bindingFlags ^ 2;

        for(int i = 0; i < candidates.size(); ++i) {
            EventInfo e = (EventInfo)candidates.get_Item(i);
            // Events are checked against their modifier bits instead of a flags value, but with
            // the same subset rule.
            if ((mask & e.getModifiers()) == e.getModifiers() && (!isPrefix || matchesName(e, name, ignoreCase))) {
                matches.addItem(e);
            }
        }

        return (AttributeProvider[])((AttributeProvider[])matches.toArray(new AttributeProvider[0]));
    }

    @Override
    public ReflectType getNestedTypePlaceholder(String fullname, boolean ignoreCase) {
        String ns = "";
        String name = "";
        if (fullname == null) {
            throw new ArgumentNullException();

        } else {
            // 48 & -9 clears bit 8, which is not set in 48 anyway, leaving the public (16) and
            // non-public (32) bits; bit 1 is added for case-insensitive lookup.
            int flags = 48 & -9;
            if (ignoreCase) {
                flags |= 1;
            }

            String[] lname = new String[]{""};
            String[] lns = new String[]{""};
            // "a.b.C" splits into namespace "a.b" and name "C"; the namespace is later compared
            // exactly against each candidate's namespace.
            splitQualifiedName(fullname, lname, lns);
            name = lname[0];
            ns = lns[0];
            int[] lname1 = new int[]{0};
            boolean[] lname2 = new boolean[]{ignoreCase};
            parseName(flags, lname, lname2, lname1);
            name = lname[0];
            boolean isPrefix = lname2[0];
            int kind = lname1[0];
            // Candidates come from the cache's findInterfaces list; prefix matching is off in the
            // filter, so only flags and namespace decide.
            List matches = this.getMemberCache().findInterfaces(kind, name);
            TriangleMesh match = null;

            for(int i = 0; i < matches.size(); ++i) {
                TriangleMesh t = (TriangleMesh)matches.get_Item(i);
                if (matchesMethodFilter(t, flags, name, false, ns)) {
                    // A second accepted candidate throws, so at most one type is ever returned; no
                    // match gives null.
                    if (match != null) {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }
                    match = t;
                }
            }

            return match;
        }
    }

    @Override
    public ReflectType[] getNestedTypes() {
        // Kind 0 with a null name asks the cache for every entry of this list, which is copied
        // into a ReflectType array in cache order.
        List types = getMemberCache().findInterfaces(0, null);
        ReflectType[] result = new ReflectType[types.size()];

        for (int i = 0; i < types.size(); i++) {
            result[i] = (ReflectType) types.get_Item(i);
        }

        return result;
    }

    public TriangleMesh(Class runtimeClass) {
        this.rawClass = runtimeClass;
        // rawClass must be assigned before anything else, and runtimeClass before
        // computeModifierFlags runs, since that method reads this.runtimeClass.
        boolean primitive = runtimeClass.isPrimitive();
        this.runtimeClass = primitive ? com.aspose.slides.internal.platform.ReflectionTypes.toWrapper(runtimeClass) : runtimeClass;
        // For a primitive, the boxed type is a separate wrapped instance for the wrapper class;
        // otherwise this object is its own boxed type.
        this.boxedType = primitive ? com.aspose.slides.internal.events2.TypeChecks.wrap(this.runtimeClass) : this;
        this.modifierFlags = this.computeModifierFlags();
        // The declaring class is read from the raw class passed in; primitives have none, so they
        // get null.
        this.declaringType = runtimeClass.getDeclaringClass() != null ? com.aspose.slides.internal.events2.TypeChecks.wrap(runtimeClass.getDeclaringClass()) : null;
    }
    private int computeModifierFlags() {
        int flags = 0;
        int modifiers = this.runtimeClass.getModifiers();
        // Bit 32 marks interfaces; 128 marks abstract classes only, since interfaces are abstract
        // in Java but must not get it.
        if (this.runtimeClass.isInterface()) {
            flags |= 32;
        }

        if (Modifier.isAbstract(modifiers) && !this.runtimeClass.isInterface()) {
            flags |= 128;
        }

        if (Modifier.isFinal(modifiers)) {
            flags |= 256;
        }

        // Nested classes encode visibility as public 2, private 3, protected 4, package 5;
        // top-level classes get 1 when public and 0 otherwise. Example: Integer (public final,
        // top-level) gives 256|1 = 257, and so does int via its wrapper.
        if (this.runtimeClass.getDeclaringClass() != null) {
            if (Modifier.isPublic(modifiers)) {
                flags |= 2;
            } else if (Modifier.isPrivate(modifiers)) {
                flags |= 3;
            } else if (Modifier.isProtected(modifiers)) {
                flags |= 4;
            } else {
                flags |= 5;
            }
        } else if (Modifier.isPublic(modifiers)) {
            flags |= 1;
        }

        return flags;
    }

    @Override
    public Class getRuntimeClass() {
        // Returns the class as passed in, so int stays int here even though lookups use the
        // wrapper.
        return this.rawClass;
    }
    @Override
    public DefaultBinder getDefaultBinder() { return DefaultBinder.getInstance(); }

    @Override
    public String getFullName() {
        return getRuntimeClass().getName();
    }

    @Override
    public String getNamespace() {
        Package pkg = getRuntimeClass().getPackage();
        // getPackage can yield null, for example for primitive classes; an empty string is
        // returned in that case.
        return pkg != null ? pkg.getName() : "";
    }

    @Override
    public String getName() {
        // Simple name of the raw class, so nested classes report only their own short name.
        return getRuntimeClass().getSimpleName();
    }
    @Override
    public  ReflectType getUnderlyingType() {
        // Returns the enclosing type, null for top-level classes; matchesFlags compares this
        // against a member's declaring type to decide whether the member is inherited.
        return getDeclaringType();
    }
    private static void splitQualifiedName(String qualifiedName, String[] name, String[] namespaceName) {
        // Both outputs start null, so a null input leaves name and namespace null and the callers
        // search without a namespace filter.
        name[0] = null;
        namespaceName[0] = null;
        if (qualifiedName != null) {
            int idx = -1;
            // Splits at the last dot only, so everything before it, dots included, becomes the
            // namespace.
            idx = StringUtil.lastIndexOfWithComparison(qualifiedName, ".", (short)4);
            if (idx != -1) {
                namespaceName[0] = StringUtil.substring(qualifiedName, 0, idx);
                // The third substring argument is a length: for "a.b.C", idx is 3, the namespace
                // has length 3 and len is 5 - 3 - 1 = 1, giving "C". A trailing dot leaves len 0
                // and an empty name.
                int len = qualifiedName.length() - namespaceName[0].length() - 1;
                if (len != 0) {
                    name[0] = StringUtil.substring(qualifiedName, idx + 1, len);
                } else {
                    name[0] = "";
                }
            } else {
                // With no dot the whole string is the name and the namespace stays null.
                name[0] = qualifiedName;
            }
        }

    }

    @Override
    public ReflectType getDeclaringType() {
        return declaringType;
    }

    @Override
    public ReflectType getBoxedType() { return this.boxedType; }

    private ReflectType[] findNestedTypes(String name, int bindingAttr, boolean allowMatchSpecificName) {
        int kind = 0;
        int kind_ = 0;
        String ns = "";
        String name_ = "";
        int parsedType = 0;
        String[] lname = new String[]{name_};
        String[] lnsn = new String[]{ns};
        boolean[] lsns = new boolean[]{false};
        boolean[] lwc = new boolean[]{false};
        int[] lpt = new int[]{0};
        // Clearing bit 8 drops any static-only request, since nested types are filtered by
        // visibility and namespace only.
        bindingAttr &= -9;
        splitQualifiedName(name, lname, lnsn);
        ns = lnsn[0];
        name = lname[0];
        // The name is split before parsing, so the wildcard test sees only the part after the last
        // dot, e.g. "pkg.Inner*" becomes prefix "Inner" in namespace "pkg".
        parseNameFlags(bindingAttr, lname, allowMatchSpecificName, lsns, lwc, lpt);
        parsedType = lpt[0];
        name = lname[0];
        // The wildcard flag replaces allowMatchSpecificName, so matchesMethodFilter checks the
        // name prefix only when the name ended in '*'.
        allowMatchSpecificName = lsns[0];
        boolean ignoreCase = lwc[0];
        List matches = new List();
        List candidates = this.getMemberCache().findNestedTypes(parsedType, name);

        for(int i = 0; i < candidates.size(); ++i) {
            TriangleMesh t = (TriangleMesh)candidates.get_Item(i);
            if (matchesMethodFilter(t, bindingAttr, name, allowMatchSpecificName, ns)) {
                matches.addItem(t);
            }
        }

        return (ReflectType[])((ReflectType[])matches.toArray(new ReflectType[0]));
    }

    @Override
    public Object invokeMember(String name, int callConvAndBindingAttr, Binder binder, Object target, Object[] args, InvokeArgs[] namedAttrs, DefaultFormat culture, String[] namedParams) {
        throw new NotImplementedException();
    }
}
