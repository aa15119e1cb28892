/*
 * Describes a brush by a type code, a source color and an index, and turns it into a paint object
 * through createBrush, which picks solid, hatch or no paint by type.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.drawing.SolidPaint;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.HatchPaint;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class BrushData extends ObjectBase {
    private int type;
    private ColorData source;
    private int index;

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    public final ColorData getSource() {
        return source;
    }

    public final void setSource(ColorData value) {
        source = value;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final TransformedPaint createBrush() {
        TransformedPaint result;

        // Types 0 and 2 read the source color, so it must be set. Type 1 returns null, so callers
        // must allow for no paint. Any other type falls back to a solid paint of the default
        // ArgbColor.
        switch (type) {
            case 0:
                result = new SolidPaint(getSource().toColor().toNativeColor());
                break;
            case 1:
                result = null;
                break;
            case 2:
                // Only the low 16 bits of the index are passed on as the hatch selector.
                result = new HatchPaint(getIndex() & 0xffff, getSource().toColor().toNativeColor());
                break;
            default:
                result = new SolidPaint(ArgbColor.getDefault().toNativeColor());
                break;
        }

        return result;
    }
}
