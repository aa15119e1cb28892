/*
 * Container record built with type 61742. Its getters return the first child of type 61751, the
 * instance-1 child of type 61762 and the child of type 61738.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.util.TypeChecks;

public class SlideContainer extends EscherContainer {
    public SlideContainer() {
        super(61742);
    }

    public final TextStyleRecord getSlideAtom() {
        // The direct cast throws ClassCastException if the child it finds is not a
        // TextStyleRecord.
        return (TextStyleRecord) findChild(61751);
    }

    public final StringProperty getSlideProperties() {
        return TypeChecks.castTo(findChildByTypeAndInstance(61762, (short) 1), StringProperty.class);
    }

    public final BlipStoreContainer getTextHeaders() {
        return (BlipStoreContainer) findChild(61738);
    }

    // Pairs of record type and instance.
    private static final int[] childIds = {
            61751, Integer.MAX_VALUE, 61762, 1, 61738, Integer.MAX_VALUE
    };


    @Override
    protected int[] getChildTypes() {
        return childIds;
    }
}
