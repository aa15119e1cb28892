/*
 * Chooses one method from a set of candidates given the argument types, in three passes that grow
 * less strict. findMatchingMethod first looks for a single method whose parameter types are
 * exactly the argument types. Next it looks for a method whose last parameter carries ParamArray
 * and absorbs trailing arguments of its element type. Last, unless flag 0x10000 is set, it looks
 * for methods whose parameters accept the arguments under isTypeCompatible's widening rules. When
 * several survive that pass, chooseMostSpecific ranks them in pairs and throws
 * AmbiguousMatchException on a tie. The static helpers select by exact leading parameter types and
 * by the deepest declaring type.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.exceptions.AmbiguousMatchException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.Nullable2;
import com.aspose.slides.ms.System.ParamArray;
import com.aspose.slides.ms.System.ParameterHelper;
import com.aspose.slides.ms.System.ReflectType;

public class Binder2 extends Binder {

    @Override
    public MethodBase selectMethod(int flags, MethodBase[] methods, ReflectType[] types, InvokeArgs[] modifiers) {
        // Always passes unwrapByRef as false, so on this path a by-ref parameter is never retried
        // against its element type.
        return this.findMatchingMethod(flags, methods, types, modifiers, false);
    }

    /**
     * Decides whether an argument of argType may be passed to a parameter of paramType. Identical
     * references and a null argType match at once. By-ref status must agree on both sides before
     * anything else is compared, and interface parameters use plain assignability.
     */
    private static boolean isTypeCompatible(ReflectType argType, ReflectType paramType) {
        if(argType == paramType) {
            return true;
        } else if(argType == null) {
            return true;
        } else if(paramType.isByRef() != argType.isByRef()) {
            return false;
        } else if(paramType.isInterface()) {
            return paramType.isAssignableFrom(argType);
        } else {
            if(paramType.isEnum()) {
                // From here on an enum parameter is checked as its underlying type, so the
                // type-code switch below sees that type's code.
                paramType = EnumBase.getUnderlyingType(paramType);
                if(argType == paramType) {
                    return true;
                }
            }

            // A Nullable2 parameter accepts exactly its own first generic argument type.
            if(paramType.isGenericType() && paramType.getGenericTypeDefinition() == TypeChecks.toReflectType(Nullable2.class) && paramType.getGenericArguments()[0] == argType) {
                return true;
            } else {
                int argCode = ReflectType.getTypeCode(argType);
                int paramCode = ReflectType.getTypeCode(paramType);
                // widening conversions between primitive type codes
                switch(argCode) {
                    // Each case lists the parameter codes that an argument code widens to. For
                    // example, argument code 8 returns true for parameter codes 9 through 14. Code
                    // 3 accepts only code 3 and otherwise breaks out to the checks after the
                    // switch, as do codes that have no case.
                    case 3:
                        switch(paramCode) {
                            case 3:
                                return true;
                        }
                        break;
                    case 4:
                        switch(paramCode) {
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                return true;
                            default:
                                // Argument code 4 falls back only to Object here; unlike the later
                                // cases, it has no enum-to-EnumBase allowance.
                                return paramType == TypeChecks.toReflectType(Object.class);
                        }
                    case 5:
                        switch(paramCode) {
                            case 7:
                            case 9:
                            case 11:
                            case 13:
                            case 14:
                                return true;
                            default:
                                return paramType == TypeChecks.toReflectType(Object.class) || argType.isEnum() && paramType == TypeChecks.toReflectType(EnumBase.class);
                        }
                    case 6:
                        switch(paramCode) {
                            case 4:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                return true;
                            default:
                                return paramType == TypeChecks.toReflectType(Object.class) || argType.isEnum() && paramType == TypeChecks.toReflectType(EnumBase.class);
                        }
                    case 7:
                        switch(paramCode) {
                            case 9:
                            case 11:
                            case 13:
                            case 14:
                                return true;
                            default:
                                return paramType == TypeChecks.toReflectType(Object.class) || argType.isEnum() && paramType == TypeChecks.toReflectType(EnumBase.class);
                        }
                    case 8:
                        switch(paramCode) {
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                return true;
                            default:
                                return paramType == TypeChecks.toReflectType(Object.class) || argType.isEnum() && paramType == TypeChecks.toReflectType(EnumBase.class);
                        }
                    case 9:
                        switch(paramCode) {
                            case 9:
                            case 11:
                            case 13:
                            case 14:
                                return true;
                            default:
                                return paramType == TypeChecks.toReflectType(Object.class) || argType.isEnum() && paramType == TypeChecks.toReflectType(EnumBase.class);
                        }
                    case 10:
                        switch(paramCode) {
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                return true;
                            default:
                                return paramType == TypeChecks.toReflectType(Object.class) || argType.isEnum() && paramType == TypeChecks.toReflectType(EnumBase.class);
                        }
                    case 11:
                    case 12:
                        switch(paramCode) {
                            case 13:
                            case 14:
                                return true;
                            default:
                                return paramType == TypeChecks.toReflectType(Object.class) || argType.isEnum() && paramType == TypeChecks.toReflectType(EnumBase.class);
                        }
                    case 13:
                        // Code 13 widens only to code 14 or to Object, and it never reaches the
                        // checks below.
                        return paramCode == 14 || paramType == TypeChecks.toReflectType(Object.class);
                }

                // Reached by argument codes with no case and by code 3 facing a different
                // parameter code. Any value-type argument fits an Object parameter and a Guid fits
                // a pointer parameter; otherwise assignability decides.
                if(paramType == TypeChecks.toReflectType(Object.class) && argType.isValueType()) {
                    return true;
                } else if(paramType.isPointer() && argType == TypeChecks.toReflectType(Guid.class)) {
                    return true;
                } else {
                    return paramType.isAssignableFrom(argType);
                }
            }
        }
    }

    /**
     * methods must be non-null or ArgumentNullException is thrown. types must be non-null too,
     * since every pass reads its length.
     */
    private MethodBase findMatchingMethod(int flags, MethodBase[] methods, ReflectType[] types, InvokeArgs[] modifiers, boolean unwrapByRef) {
        int index;
        if(methods == null) {
            throw new ArgumentNullException("match");
        } else {
            MethodBase exactMatch = null;
            MethodBase candidate = null;
            int argIndex = 0;
            ParameterInfo[] parameters = null;
            ReflectType elementType = null;

            for(index = 0; index < methods.length; ++index) {
                candidate = methods[index];
                parameters = candidate.createParameters();
                if(parameters.length == types.length) {
                    argIndex = 0;

                    // Exact pass: each argument type is compared by reference with the parameter
                    // type at the same index.
                    while(argIndex < types.length && types[argIndex] == parameters[argIndex].getParameterType()) {
                        ++argIndex;
                    }

                    if(argIndex == types.length) {
                        // A second exact match clears the result and ends the scan. Two exact
                        // matches therefore send the search on to the later passes.
                        if(exactMatch != null) {
                            exactMatch = null;
                            break;
                        }

                        exactMatch = candidate;
                    }
                }
            }

            if(exactMatch != null) {
                return exactMatch;
            } else {
                // candidates whose last parameter is a parameter array
                for(index = 0; index < methods.length; ++index) {
                    candidate = methods[index];
                    parameters = candidate.createParameters();
                    // A candidate qualifies when it has at least one parameter, its last parameter
                    // is marked ParamArray, and it has at most one parameter more than there are
                    // arguments. The extra parameter allows for zero trailing arguments.
                    if(parameters.length <= types.length + 1 && parameters.length != 0 && ParameterHelper.isDefined(parameters[parameters.length - 1], TypeChecks.toReflectType(ParamArray.class))) {
                        argIndex = 0;
                        elementType = parameters[parameters.length - 1].getParameterType().getElementType();

                        // Arguments before the last slot must equal their parameter types, and
                        // every argument from the last slot on must equal the array's element
                        // type. Example: parameters (int, String[]) with types (int, String,
                        // String) reach argIndex 3 and match. Types (int, String[]) stop at 1
                        // because String[] is not the element type, so an array passed whole is
                        // found only by the exact pass.
                        while(argIndex < types.length && (argIndex >= parameters.length - 1 || types[argIndex] == parameters[argIndex].getParameterType()) && (argIndex < parameters.length - 1 || types[argIndex] == elementType)) {
                            ++argIndex;
                        }

                        if(argIndex == types.length) {
                            // The first qualifying candidate in array order wins, without any
                            // ranking.
                            return candidate;
                        }
                    }
                }

                // flag 0x10000 disables the conversion-based search
                if((flags & 65536) != 0) {
                    return null;
                } else {
                    MethodBase best = null;

                    // Conversion pass: only candidates with as many parameters as arguments, whose
                    // parameters all accept their arguments. Survivors are folded in pairs through
                    // chooseMostSpecific, which may throw.
                    for(index = 0; index < methods.length; ++index) {
                        candidate = methods[index];
                        parameters = candidate.createParameters();
                        if(parameters.length == types.length && matchesParameters(types, parameters, unwrapByRef)) {
                            if(best != null) {
                                best = this.chooseMostSpecific(best, candidate, types);
                            } else {
                                best = candidate;
                            }
                        }
                    }

                    // Null when no candidate is compatible, including when methods is empty.
                    return best;
                }
            }
        }
    }

    /**
     * Returns false at the first incompatible argument. With unwrapByRef set, a by-ref parameter
     * that fails gets a second check against its element type. Parameters are indexed up to
     * types.length, so callers must pass arrays of equal length.
     */
    private static boolean matchesParameters(ReflectType[] types, ParameterInfo[] parameters, boolean unwrapByRef) {
        for(int i = 0; i < types.length; ++i) {
            boolean compatible = isTypeCompatible(types[i], parameters[i].getParameterType());
            if(!compatible && unwrapByRef) {
                ReflectType parameterType = parameters[i].getParameterType();
                if(parameterType.isByRef()) {
                    compatible = isTypeCompatible(types[i], parameterType.getElementType());
                }
            }

            if(!compatible) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares the two methods one parameter position at a time. A result of -1 from
     * compareParameterSpecificity favours first and 1 favours second, while 0 is neutral. Two
     * positions pointing in opposite directions throw. Example: first (T1, Object) against second
     * (Object, T1), where T1.isSubclassOf(Object) holds, gives -1 and then 1, so it throws.
     */
    private MethodBase chooseMostSpecific(MethodBase first, MethodBase second, ReflectType[] types) {
        ParameterInfo[] firstParameters = first.createParameters();
        ParameterInfo[] secondParameters = second.createParameters();
        int previous = 0;

        // Indexes second's parameters with first's index, so both need the same count; the
        // conversion pass ensures that.
        for(int i = 0; i < firstParameters.length; ++i) {
            ReflectType firstType = firstParameters[i].getParameterType();
            ReflectType secondType = secondParameters[i].getParameterType();
            int result = this.compareParameterSpecificity(firstType, secondType);
            if(result != 0 && previous != 0 && previous != result) {
                throw new AmbiguousMatchException();
            }

            if(result != 0) {
                previous = result;
            }
        }

        if(previous != 0) {
            return previous > 0?second:first;
        } else {
            // With no preference from the parameters, a method whose declaring type is a subclass
            // of the other's declaring type wins.
            ReflectType firstDeclaringType = first.getDeclaringType();
            ReflectType secondDeclaringType = second.getDeclaringType();
            if(firstDeclaringType != secondDeclaringType) {
                if(firstDeclaringType.isSubclassOf(secondDeclaringType)) {
                    return first;
                }

                if(secondDeclaringType.isSubclassOf(firstDeclaringType)) {
                    return second;
                }
            }

            // Last tie-break: a method with bit 2 of its calling convention set loses to one
            // without it. If both or neither have the bit, the match is ambiguous.
            boolean firstVarArgs = (first.getCallingConvention() & 2) != 0;
            boolean secondVarArgs = (second.getCallingConvention() & 2) != 0;
            if(firstVarArgs && !secondVarArgs) {
                return second;
            } else if(secondVarArgs && !firstVarArgs) {
                return first;
            } else {
                throw new AmbiguousMatchException();
            }
        }
    }

    /**
     * Returns -1 when first is more specific, 1 when second is, and 0 when neither is. A generic
     * parameter is less specific than a concrete type, and two types that both have element types
     * are compared by those element types recursively. Next the subclass relation decides, and
     * after that an interface loses to a type whose getInterfaces lists it.
     */
    private int compareParameterSpecificity(ReflectType first, ReflectType second) {
        if(first == second) {
            return 0;
        } else if(first.isGenericParameter() && !second.isGenericParameter()) {
            return 1;
        } else if(!first.isGenericParameter() && second.isGenericParameter()) {
            return -1;
        } else if(first.hasElementType() && second.hasElementType()) {
            return this.compareParameterSpecificity(first.getElementType(), second.getElementType());
        } else if(first.isSubclassOf(second)) {
            return -1;
        } else if(second.isSubclassOf(first)) {
            return 1;
        } else if(first.isInterface() && ArrayHolder.indexOf(second.getInterfaces(), first, 0, second.getInterfaces().length) >= 0) {
            return 1;
        } else {
            return second.isInterface() && ArrayHolder.indexOf(first.getInterfaces(), second, 0, first.getInterfaces().length) >= 0?-1:0;
        }
    }

    /**
     * Keeps methods that have at least one parameter and whose first types.length parameter types
     * are the same as the arguments. Extra trailing parameters are allowed, but fewer parameters
     * than arguments are not. With empty types, every method that has parameters qualifies. None
     * gives null, one is returned directly, and several go to selectMostDerived.
     */
    public static MethodBase selectApplicableMethod(MethodBase[] methods, ReflectType[] types, InvokeArgs[] modifiers) {
        int count;
        if(methods == null) {
            throw new ArgumentNullException("match");
        } else {
            // Sized for the worst case; count marks the filled prefix that is passed on.
            MethodBase[] candidates = new MethodBase[methods.length];
            count = 0;

            for(int i = 0; i < methods.length; ++i) {
                ParameterInfo[] parameters = methods[i].getParameters();
                if(parameters.length != 0) {
                    int argIndex = 0;

                    while(argIndex < types.length && argIndex < parameters.length && parameters[argIndex].getParameterType().isSameType(types[argIndex])) {
                        ++argIndex;
                    }

                    if(argIndex >= types.length) {
                        candidates[count] = methods[i];
                        ++count;
                    }
                }
            }

            switch(count) {
                case 0:
                    return null;
                case 1:
                    return candidates[0];
                default:
                    return selectMostDerived(candidates, count);
            }
        }
    }

    /**
     * Picks the candidate whose declaring type has the longest base chain. It throws when a depth
     * equals the deepest depth seen so far, comparing only with that running maximum. Depths 2, 3,
     * 2 return the depth-3 method, while 3, 2, 3 throw. Depth is at least 1, so the starting
     * maximum of 0 never causes a throw.
     */
    static MethodBase selectMostDerived(MethodBase[] methods, int count) {
        int maxDepth = 0;
        MethodBase result = null;

        for(int i = 0; i < count; ++i) {
            ReflectType declaringType = methods[i].getDeclaringType();
            int depth = countInheritanceDepth(declaringType);
            if(depth == maxDepth) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }

            if(depth > maxDepth) {
                maxDepth = depth;
                result = methods[i];
            }
        }

        return result;
    }

    /**
     * Counts the type itself plus each of its base types, so a type with no base gives 1 and one
     * with a single base gives 2. type must be non-null, as getBaseType is called before any test.
     */
    static int countInheritanceDepth(ReflectType type) {
        int depth = 0;
        ReflectType current = type;

        do {
            ++depth;
            current = current.getBaseType();
        } while(current != null);

        return depth;
    }

    /**
     * True when both have the same parameter count and isSameType holds at each position. Names
     * and return types are not compared.
     */
    static boolean haveSameParameterTypes(MethodBase first, MethodBase second) {
        ParameterInfo[] firstParameters = first.getParameters();
        ParameterInfo[] secondParameters = second.getParameters();
        if(firstParameters.length != secondParameters.length) {
            return false;
        } else {
            int length = firstParameters.length;

            for(int i = 0; i < length; ++i) {
                if(!firstParameters[i].getParameterType().isSameType(secondParameters[i].getParameterType())) {
                    return false;
                }
            }

            return true;
        }
    }

}
