/*
 * Effective bevel values that start at width 6, height 6 and type 2 and are overlaid by a bevel's
 * set values. assignFrom copies another effective instance, then applies the difference bevel
 * through load.
 */
package com.aspose.slides;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.ObjectHelper;

final class ShapeBevelEffectiveData extends EffectData<ShapeBevel, ShapeBevelEffectiveData>
        implements IShapeBevelEffectiveData {

    private double width = 6;
    private double height = 6;
    private int bevelType = 2;
    boolean dirty;

    ShapeBevelEffectiveData(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * The dirty flag is left as it is; only the three values return to their defaults.
     */
    final void reset() {
        width = 6;
        height = 6;
        bevelType = 2;
    }

    @Override
    public final double getWidth() {
        return width;
    }

    @Override
    public final double getHeight() {
        return height;
    }

    @Override
    public final int getBevelType() {
        return bevelType;
    }

    final void copyFrom(EffectData2 source) {
        ShapeBevelEffectiveData sourceBevel = (ShapeBevelEffectiveData) source;
        width = sourceBevel.width;
        height = sourceBevel.height;
        bevelType = sourceBevel.bevelType;
        dirty = sourceBevel.dirty;
    }

    @Override
    void assignFrom(EffectData2 source, ShapeBevel diffEffect) {
        copyFrom(source);
        load(diffEffect);
    }

    final void load(ShapeBevel bevelData) {
        if (bevelData.getBevelType() != -1) {
            // Nothing is taken when the bevel type is -1. Otherwise width or height are taken only
            // when they do not compare equal to NaN, and dirty always follows the bevel.
            if (!ObjectHelper.areEqual(bevelData.getWidth(), Double.NaN)) {
                width = bevelData.getWidth();
            }
            if (!ObjectHelper.areEqual(bevelData.getHeight(), Double.NaN)) {
                height = bevelData.getHeight();
            }
            if (bevelData.getBevelType() != -1) {
                bevelType = bevelData.getBevelType();
            }
            dirty = bevelData.isDirty();
        }
    }

    @Override
    boolean equalsData(ShapeBevelEffectiveData data) {
        if (data == null) {
            return false;
        }
        // dirty is not compared, so two instances that differ only in that flag count as equal.
        return CommonUtils.doublesEqual(width, data.width) && CommonUtils.doublesEqual(height, data.height) &&
                bevelType == data.bevelType;
    }
}
