/*
 * Registers the serif style enumeration with EnumBase as fourteen Integer-backed constants, 0 to
 * 13, from a static initializer.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.EnumBase;

final class SerifStyleType extends EnumBase {

    private SerifStyleType() {
    }

    static {
        // After Any and NoFit, the values come in four groups of three: Standart, High, Constant
        // and Low, each ordered Trimmed, Pointed, Serifed. Group g therefore starts at 2 + 3g; for
        // example, HighIPointed is 2 + 3 + 1 = 6.
        EnumBase.register(new EnumBase.EnumRegistration(SerifStyleType.class, Integer.class) {
            {
                addConstant("Any", 0L);
                addConstant("NoFit", 1L);
                addConstant("StandartITrimmed", 2L);
                addConstant("StandartIPointed", 3L);
                addConstant("StandartISerifed", 4L);
                addConstant("HighITrimmed", 5L);
                addConstant("HighIPointed", 6L);
                addConstant("HighISerifed", 7L);
                addConstant("ConstantITrimmed", 8L);
                addConstant("ConstantIPointed", 9L);
                addConstant("ConstantISerifed", 10L);
                addConstant("LowITrimmed", 11L);
                addConstant("LowIPointed", 12L);
                addConstant("LowISerifed", 13L);
            }
        });
    }
}
