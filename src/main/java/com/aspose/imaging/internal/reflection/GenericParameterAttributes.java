/*
 * Registers the generic-parameter attribute bits as a flagged enum over Integer, so values combine
 * with bitwise OR. The static block registers each name with its value when the class initializes.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class GenericParameterAttributes extends Enum {

    /**
     * The two variance bits share the low pair. VarianceMask 0x3 is Covariant | Contravariant, so
     * flags & VarianceMask isolates the variance, and a result of 0 means None.
     */
    public static final int Covariant = 0x0001;
    public static final int Contravariant = 0x0002;
    public static final int VarianceMask = 0x0003;
    public static final int None = 0x0000;
    /**
     * The three constraint bits make up SpecialConstraintMask: 0x4 | 0x8 | 0x10 = 0x1c. For
     * example, a value of 0x0c masks to the reference-type and not-nullable-value-type constraints
     * together.
     */
    public static final int ReferenceTypeConstraint = 0x0004;
    public static final int NotNullableValueTypeConstraint = 0x0008;
    public static final int DefaultConstructorConstraint = 0x0010;
    public static final int SpecialConstraintMask = 0x001c;

    static
    {
        register(new Enum.FlaggedEnum(GenericParameterAttributes.class, Integer.class) {
            {
                addConstant("Covariant", (long) Covariant);
                addConstant("Contravariant", (long) Contravariant);
                addConstant("VarianceMask", (long) VarianceMask);
                addConstant("None", (long) None);
                addConstant("ReferenceTypeConstraint", (long) ReferenceTypeConstraint);
                addConstant("NotNullableValueTypeConstraint", (long) NotNullableValueTypeConstraint);
                addConstant("DefaultConstructorConstraint", (long) DefaultConstructorConstraint);
                addConstant("SpecialConstraintMask", (long) SpecialConstraintMask);
            }
        });
    }

    private GenericParameterAttributes() {
    }

}
