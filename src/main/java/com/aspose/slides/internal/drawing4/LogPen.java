/*
 * Describes a pen as a packed style word, a width point and an RgbQuad colour, and converts it
 * into PenSettings for drawing. toPen reads three fields of the style word separately. The low
 * nibble selects the dash style, bits 8 to 11 the end cap and bits 12 to 15 the join. The width
 * comes from the x coordinate of the width point.
 */
package com.aspose.slides.internal.drawing4;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class LogPen extends ObjectBase {
    private int style;
    private ShortPoint width;
    private RgbQuad color;

    public final int getStyle() {
        return style;
    }

    public final void setStyle(int value) {
        style = value;
    }

    public final ShortPoint getWidth() {
        return width;
    }

    public final void setWidth(ShortPoint value) {
        width = value;
    }

    public final RgbQuad getColor() {
        return color;
    }

    public final void setColor(RgbQuad value) {
        color = value;
    }

    /**
     * Returns null when the pen type nibble of the style equals 5. Otherwise the colour must be set, since it
     * is read unconditionally.
     */
    public final PenSettings toPen() {
        // PS_NULL
        if ((getStyle() & 0xF) == 5) {
            return null;
        }
        // Alignment is set to 2 for every pen that is not null, whatever its style.
        PenSettings result = new PenSettings(getColor().toColor().toSystemColor());
        result.setAlignment(2);

        // PS_ALTERNATE
        if (getStyle() == 8) {
            DebugLog.writeLine("Implement support for PS_ALTERNATE");
        }
        // pen type
        switch (getStyle() & 0xFFFF & 0xF) {
            // Only the low nibble picks the dash style here. 0 and 6 both give 0, 1 to 4 map to
            // themselves, 5 has already returned, and 7 or 8 to 15 fall to the default and throw.
            case 0:
            case 6:
                result.setDashStyle(0);
                break;
            case 1:
                result.setDashStyle(1);
                break;
            case 2:
                result.setDashStyle(2);
                break;
            case 3:
                result.setDashStyle(3);
                break;
            case 4:
                result.setDashStyle(4);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        // end cap
        switch (getStyle() & 0xFFFF & 0xF00) {
            // End-cap bits 0x000, 0x100 and 0x200 give cap 2, 1 and 0. Any other value, such as
            // 0x300, leaves the cap as PenSettings set it. For example, style 0x1201 gives dash
            // style 1, end cap 0 and join 1.
            case 0:
                result.setEndCap(2);
                break;
            case 256:
                result.setEndCap(1);
                break;
            case 512:
                result.setEndCap(0);
                break;
            default:
                //'No representation
                break;
        }
        // join
        switch (getStyle() & 0xFFFF & 0xF000) {
            // Join bits 0x0000, 0x1000 and 0x2000 give join 2, 1 and 0. Other values leave the
            // join unchanged.
            case 0:
                result.setJoin(2);
                break;
            case 4096:
                result.setJoin(1);
                break;
            case 8192:
                result.setJoin(0);
                break;
            default:
                //'No representation
                break;
        }
        // A zero x width becomes 1, so a pen is never given zero width. The y coordinate is
        // ignored.
        result.setWidth(getWidth().getXCoord() == 0 ? 1F : (float) getWidth().getXCoord());
        return result;
    }
}
