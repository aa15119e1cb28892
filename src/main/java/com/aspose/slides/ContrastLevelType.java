/*
 * Registers ten Integer-backed contrast level constants with EnumBase. Any and NoFit take 0 and 1,
 * and None through VeryHigh follow at 2 to 9 in rising order.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.EnumBase;

final class ContrastLevelType extends EnumBase {

    /**
     * Private, so no instances can be made from outside the class.
     */
    private ContrastLevelType() {
    }

    static {
        EnumBase.register(new EnumBase.EnumRegistration(ContrastLevelType.class, Integer.class) {
            {
                addConstant("Any", 0L);
                addConstant("NoFit", 1L);
                addConstant("None", 2L);
                addConstant("VeryLow", 3L);
                addConstant("Low", 4L);
                addConstant("MediumLow", 5L);
                addConstant("Medium", 6L);
                addConstant("MediumHigh", 7L);
                addConstant("High", 8L);
                addConstant("VeryHigh", 9L);
            }
        });
    }
}
