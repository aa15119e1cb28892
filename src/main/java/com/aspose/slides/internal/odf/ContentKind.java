/*
 * Registers the enumeration with 13 named integer constants, from NotDefined = 0 through fChart =
 * 12, so each name maps to a consecutive value. The private constructor keeps other classes from
 * creating instances.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.EnumBase;

public final class ContentKind extends EnumBase {
    private ContentKind() {
    }

    static {
        register(new EnumBase.EnumRegistration(ContentKind.class, Integer.class) {
            {
                this.addConstant("NotDefined", 0L);
                this.addConstant("fText", 1L);
                this.addConstant("fParagraph", 2L);
                this.addConstant("fSection", 3L);
                this.addConstant("fRuby", 4L);
                this.addConstant("fTable", 5L);
                this.addConstant("fTableColumn", 6L);
                this.addConstant("fTableRow", 7L);
                this.addConstant("fTableCell", 8L);
                this.addConstant("fGraphic", 9L);
                this.addConstant("fPresentation", 10L);
                this.addConstant("fDrawingPage", 11L);
                this.addConstant("fChart", 12L);
            }
        });
    }
}
