/*
 * Registers the timing node kinds as named constants of a byte-backed enumeration, from NotDefined
 * at -1 through TimingRoot at 8.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.EnumBase;

public final class TimingNodeType extends EnumBase {
    /**
     * The private constructor prevents instances; the values exist only as registered constants.
     */
    private TimingNodeType() {
    }

    static {
        // Byte is the underlying type, so every constant value must stay within -128 to 127; -1
        // for NotDefined fits.
        EnumBase.register(new EnumBase.EnumRegistration(TimingNodeType.class, Byte.class) {
            {
                this.addConstant("NotDefined", -1L);
                this.addConstant("ClickEffect", 0L);
                this.addConstant("WithEffect", 1L);
                this.addConstant("AfterEffect", 2L);
                this.addConstant("MainSequence", 3L);
                this.addConstant("InteractiveSequence", 4L);
                this.addConstant("ClickParagraph", 5L);
                this.addConstant("WithGroup", 6L);
                this.addConstant("AfterGroup", 7L);
                this.addConstant("TimingRoot", 8L);
            }
        });
    }
}
