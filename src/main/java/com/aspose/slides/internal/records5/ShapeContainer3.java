/*
 * Shape container of record type 61733 whose children are kept in the order bounds, then special
 * settings. Its typed getters return the first child of each type, or null.
 */
package com.aspose.slides.internal.records5;

public class ShapeContainer3 extends EscherContainer {
    public ShapeContainer3() {
        super(61733);
    }

    public ShapeContainer3(int value) {
        super(61733);
        // The int is narrowed to short, so only its low 16 bits become the instance.
        header.setInstance((short) value);
    }


    private static final int[] childTypes = {
            61736,
            0x7FFFFFFF,
            61756,
            0x7FFFFFFF,
    };

    public final ShapeBounds getShapeBounds() {
        return (ShapeBounds) findChild(61736);
    }

    public final SpecialSettingsRecord getClientData() {
        return (SpecialSettingsRecord) findChild(61756);
    }

    @Override
    protected int[] getChildTypes() {
        return childTypes;
    }


}
