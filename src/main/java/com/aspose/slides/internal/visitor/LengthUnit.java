/*
 * Registers LengthUnit with EnumBase as an Integer-backed enumeration of ten named constants, Pt
 * through None, valued 0 to 9 in order. The private constructor stops instances being created
 * outside the class.
 */
package com.aspose.slides.internal.visitor;

import com.aspose.slides.ms.System.EnumBase;

public final class LengthUnit extends EnumBase {
    private LengthUnit() {
    }

    static {
        EnumBase.register(new EnumBase.EnumRegistration(LengthUnit.class, Integer.class) {
            {
                addConstant("Pt", 0L);
                addConstant("Em", 1L);
                addConstant("Ex", 2L);
                addConstant("Percents", 3L);
                addConstant("Px", 4L);
                addConstant("In", 5L);
                addConstant("Cm", 6L);
                addConstant("Mm", 7L);
                addConstant("Pc", 8L);
                addConstant("None", 9L);
            }
        });
    }
}
