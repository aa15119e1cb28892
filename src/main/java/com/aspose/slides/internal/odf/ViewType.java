/*
 * Registers named integer constants with EnumBase when the class is first initialized, from
 * "NotDefined" at 0 through "vtSldThumbnailView" at 8. The private constructor prevents instances,
 * so the class serves only as the type these constants are registered under.
 */
package com.aspose.slides.internal.odf;

public final class ViewType extends com.aspose.slides.ms.System.EnumBase {
    static {
        register(new EnumRegistration(ViewType.class, Integer.class) {
            {
                addConstant("NotDefined", 0L); //$NON-NLS-1$
                addConstant("vtSldView", 1L); //$NON-NLS-1$
                addConstant("vtSldMasterView", 2L); //$NON-NLS-1$
                addConstant("vtNotesView", 3L); //$NON-NLS-1$
                addConstant("vtHandoutView", 4L); //$NON-NLS-1$
                addConstant("vtNotesMasterView", 5L); //$NON-NLS-1$
                addConstant("vtOutlineView", 6L); //$NON-NLS-1$
                addConstant("vtSldSorterView", 7L); //$NON-NLS-1$
                addConstant("vtSldThumbnailView", 8L); //$NON-NLS-1$
            }
        });
    }

    private ViewType() {
    }
}
