/*
 * Defines contact shape values as sixteen Integer-backed named constants, 0 to 15. They are
 * registered with EnumBase from a static initializer that runs once, when the class is first
 * initialized.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.EnumBase;

final class ContactShapeType extends EnumBase {

    private ContactShapeType() {
    }

    static {
        // The anonymous subclass adds the constants in its instance initializer. Values 2 to 8
        // carry the Normal prefix, and 9 to 15 carry the matching Oblique names in the same order.
        EnumBase.register(new EnumBase.EnumRegistration(ContactShapeType.class, Integer.class) {
            {
                addConstant("Any", 0L);
                addConstant("NoFit", 1L);
                addConstant("NormalIContact", 2L);
                addConstant("NormalIWeighted", 3L);
                addConstant("NormalIBoxed", 4L);
                addConstant("NormalIFlattened", 5L);
                addConstant("NormalIRounded", 6L);
                addConstant("NormalIOffCenter", 7L);
                addConstant("NormalISquare", 8L);
                addConstant("ObliqueIContact", 9L);
                addConstant("ObliqueIWeighted", 10L);
                addConstant("ObliqueIBoxed", 11L);
                addConstant("ObliqueIFlattened", 12L);
                addConstant("ObliqueIRounded", 13L);
                addConstant("ObliqueIOffCenter", 14L);
                addConstant("ObliqueISquare", 15L);
            }
        });
    }
}
