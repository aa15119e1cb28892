package com.aspose.slides;

import com.aspose.slides.internal.odf.ShapeGeometryData;

/**
 * Shape Bevel converter.
 */
class ShapeBevelConverter {

    /**
     * Reads 'bevel' subelement.
     *
     * @param bevel ShapeBevel state.
     * @param geometry Geometry data.
     */
    public static void loadBevel(IShapeBevel bevel, ShapeGeometryData geometry) {
        if (geometry == null) return;

        // All three values are copied as stored, including unset ones.
        bevel.setWidth(geometry.getWidth());
        bevel.setHeight(geometry.getHeight());
        bevel.setBevelType(geometry.getPreset());
    }

    /**
     * Writes 'bevel' subelement.
     *
     * @param bevel Shape Bevel state.
     * @param factory ValueFactory factory.
     */
    public static void saveBevel(IShapeBevel bevel, ShapeGeometryData.ValueFactory factory) {
        // An unset bevel, with type -1, writes no element at all.
        if (bevel.getBevelType() == -1) return;

        ShapeGeometryData geometry = factory.create();
        geometry.setWidth(bevel.getWidth());
        geometry.setHeight(bevel.getHeight());
        geometry.setPreset(bevel.getBevelType());
    }
}
