/*
 * Container of record type 61746 that orders its children as shape flags, then a 61762 property
 * with instance 1 only, then a blip store container. It gives typed access to the first child of
 * each type.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.typeutil.TypeChecks;

public class ShapeGroupContainer extends EscherContainer {
    private static final int[] childTypes = {
            61755,
            0x7FFFFFFF,
            61762,
            0x1,
            61738,
            0x7FFFFFFF
    };

    public ShapeGroupContainer() {
        super(61746);
        getHeader().setVersion((byte) 15);
    }

    public final ShapeFlags getShapeProperties() {
        return (ShapeFlags) findChild(61755);
    }

    public final StringProperty getTextBox() {
        // findChild matches 61762 at any instance. The result is cast to ByteArrayProperty, which
        // throws ClassCastException for another class, and then narrowed with TypeChecks.castTo.
        return TypeChecks.castTo((ByteArrayProperty) findChild(61762), StringProperty.class);
    }

    public final BlipStoreContainer getBlipContainer() {
        return (BlipStoreContainer) findChild(61738);
    }

    @Override
    protected int[] getChildTypes() {
        return childTypes;
    }
}
