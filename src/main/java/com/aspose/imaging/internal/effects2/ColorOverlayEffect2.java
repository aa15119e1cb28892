/*
 * Holds the solid fill of a colour overlay stroke painter and moves it between a SolidFill and a
 * StructuredValue descriptor. readFrom keeps the descriptor and binds the fill to it. reset later
 * passes that same fill and stored descriptor to EffectDescriptors.updateColor, so readFrom must
 * run first or reset receives a null descriptor. loadFromEffect works on a descriptor passed in
 * and rebuilds its colour items from the fill.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Color;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.serialized.StructuredValue;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdeffects.EffectDescriptors;
import com.aspose.imaging.internal.psdeffects.FillBase;
import com.aspose.imaging.internal.psdeffects.SolidFill;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.system.collections.Generic.List;

public class ColorOverlayEffect2 extends StrokePainter {
    @Override
    public void paintStroke(int[] colors, Rectangle rectangle, int effectAlpha, long effectBlendMode, PsdImage image) {
    }

    private StructuredValue descriptor;
    /**
     * Starts as a fresh SolidFill, so the colour getters work before readFrom is called.
     */
    private SolidFill fillSettings = SolidFill.create();

    @Override
    public FillBase getColor() {
        return fillSettings;
    }

    @Override
    public void setColor(FillBase value) {
        // Only the type is checked, and null also fails this check; an accepted value is
        // stored.
        if (!(value instanceof SolidFill)) {
            throw new PsdDecodeException("Fill Settings must be not null and have type ColorFillSettings");
        }
        fillSettings = (SolidFill)value;
    }

    public final Color getColor3() {
        return fillSettings.getColor();
    }

    public final void setColor(Color value) {
        fillSettings.setColor(value.Clone());
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void readFrom(DescriptorItem value) {
        // Kept so that reset can later pass the same descriptor to updateColor.
        descriptor = (StructuredValue)value;
        fillSettings.bindSource(value);
    }

    @Override
    public void loadFromEffect(StructuredValue descriptor) {
        // Copies the items into a growable list so buildColorItems can add or change entries; the
        // resulting array then replaces the descriptor's items.
        List<DescriptorItem> list = new List<DescriptorItem>(descriptor.getItems());
        EffectDescriptors.buildColorItems(fillSettings, list);
        descriptor.setItems(list.toArray(new DescriptorItem[]{}));
    }

    @Override
    public void reset() {
        EffectDescriptors.updateColor(fillSettings, descriptor);
    }

}
