/*
 * Holds a solid fill color and keeps it in step with a structured descriptor. bindSource stores
 * the descriptor and reads each color entry into the fill's own color. applyColorToEntries writes
 * the current red, green and blue back into those same entries. bindSource must run first, because
 * applyColorToEntries walks the stored descriptor. setColor copies the given color and notifies
 * only when the value actually differs.
 */
package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.serialized.DoubleValue;
import com.aspose.imaging.internal.serialized.StructuredValue;

/**
 * A solid color settings
 *
 */
public class SolidFill extends FillBase implements FillFormat {

    /**
     * Owned instance. setColor and bindSource copy into it, and getColor returns it directly, so
     * callers get the live object.
     */
    private Color color = new Color();
    private StructuredValue source;
    /**
     * A key counts as a color entry when this map's indexOf gives 0 for its name.
     */
    private static final StringIndexMap colorTag = new StringIndexMap("Clr ");

    private SolidFill() {
    }

    public static SolidFill create() {
        return new SolidFill();
    }

    @Override
    public final Color getColor() {
        return this.color;
    }

    @Override
    public final void setColor(Color value) {
        // When the colors are equal, both the copy and the notification are skipped, so setting
        // the same value again fires no handlers.
        if (Color.op_Inequality(this.color, value)) {
            value.CloneTo(this.color);
            super.notifyChanged();
        }

    }

    @Override
    public int getKind() {
        return 0;
    }

    public final void applyColorToEntries() {
        // Throws NullPointerException if bindSource has not yet stored a source.
        for (DescriptorItem source : this.source.getItems()) {
            if (colorTag.indexOf(source.getKey().getName()) == 0) {
                // Casts each matching entry to a structured value and its first three items to
                // doubles, written in red, green, blue order. Every matching entry is overwritten,
                // not only the first. The & 0xff keeps the low eight bits, so each channel is
                // written as 0 to 255.
                StructuredValue entry = ((StructuredValue) source);
                ((DoubleValue) entry.getItems()[0]).setValue(this.color.getR() & 0xff);
                ((DoubleValue) entry.getItems()[1]).setValue(this.color.getG() & 0xff);
                ((DoubleValue) entry.getItems()[2]).setValue(this.color.getB() & 0xff);
            }
        }

    }

    /**
     * Replaces any previously bound source. When several entries match, the last one wins, because
     * each copies over the fill's color in turn. No change notification is raised here.
     */
    public final void bindSource(DescriptorItem source) {
        this.source = ((StructuredValue) source);
        for (DescriptorItem item : this.source.getItems()) {
            String key = item.getKey().getName();
            if (colorTag.indexOf(key) == 0) {
                Color color = EffectDescriptors.toColor((StructuredValue) item);
                color.CloneTo(this.color);
            }
        }

    }
}
