/*
 * Container record built with type 61741 and header version 0x0F. Its getters find single children
 * by type, or by type and instance 1 for the StringProperty child, and childIds also lists
 * instances 2 and 3 of type 61762.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.util.TypeChecks;

public class ExtendedContainer extends EscherContainer {
    public ExtendedContainer() {
        super(61741);
        getHeader().setVersion((byte) 0x0F);
    }

    public final ShapeIdentifier getExtendedHeader() {
        return (ShapeIdentifier) findChild(61750);
    }

    public final StringProperty getExtendedInfo() {
        return TypeChecks.castTo(findChildByTypeAndInstance(61762, (short) 1), StringProperty.class);
    }

    public final BlipStoreContainer getExtendedFooter() {
        return (BlipStoreContainer) findChild(61738);
    }

    // Pairs of record type and instance.
    private static final int[] childIds = {
            61750, Integer.MAX_VALUE, 61762, 1, 61762, 2, 61762, 3, 61738, Integer.MAX_VALUE
    };


    @Override
    protected int[] getChildTypes() {
        return childIds;
    }
}
