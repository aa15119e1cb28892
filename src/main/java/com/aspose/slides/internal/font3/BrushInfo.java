/*
 * Holds a brush as style, color and hatch, fills these from an 8-byte compact or a 12-byte full
 * record, and turns them into a paint object through createBrush; equals and hashCode compare all
 * three fields.
 */
package com.aspose.slides.internal.font3;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.paint.PatternBrush;
import com.aspose.slides.internal.paint.SolidPaint;
import com.aspose.slides.internal.paint.StringFormatRef;

import java.awt.Color;

public class BrushInfo {
    int style;
    Color color;
    int hatch;

    public BrushInfo() {
    }

    public BrushInfo(Color color) {
        this.color = color;
        this.style = 0;
        this.hatch = 0;
    }

    public BrushInfo(int hatch, Color color, int style) {
        this.hatch = hatch;
        this.color = color;
        this.style = style;
    }

    /**
     * Style 0 gives a solid paint of the color, style 1 a SolidPaint with a null color, and any
     * other style a PatternBrush built from hatch and color.
     */
    public StringFormatRef createBrush() {
        if (this.style == 0) {
            return new SolidPaint(this.color);
        } else if (this.style == 1) {
            return new SolidPaint(null);
        } else {
            return new PatternBrush(hatch, this.color);
        }
    }

    public boolean equals(Object obj) {
        if ((obj != null) && (obj instanceof BrushInfo)) {
            BrushInfo a = (BrushInfo) obj;
            if (this.style != a.style)
                return false;
            if ((this.color == null) ? (a.color != null) : (!this.color.equals(a.color)))
                return false;
            if (this.hatch != a.hatch)
                return false;
            return true;
        }

        return false;
    }

    public int hashCode() {
        // Uses the same three fields as equals, with a null color counting as 0, so equal brushes
        // hash alike.
        return ((this.style * 31 + (this.color != null ? this.color.hashCode() : 0)) * 13 + this.hatch);
    }

    /**
     * Reads a 16-bit style and hatch around a 4-byte color and always reports 8 bytes consumed;
     * readFull reads 32-bit style and hatch and reports 12.
     */
    public int readCompact(byte[] data, int i) {
        style = BinaryReader.readShort(data, i); // style: 2 bytes
        i += 2;
        color = BinaryReader.readColor(data, i); // color: 4 bytes
        i += 4;
        hatch = BinaryReader.readShort(data, i); // hatch: 2 bytes
        i += 2;

        return 8;
    }

    public int readFull(byte[] data, int i) {
        style = BinaryReader.readInt(data, i); // style: 4 bytes
        i += 4;
        color = BinaryReader.readColor(data, i); // color: 4 bytes
        i += 4;
        hatch = BinaryReader.readInt(data, i); // hatch: 4 bytes
        i += 4;

        return 12;
    }

    public Color getColor() {
        return this.color;
    }

    public int getStyle() {
        return this.style;
    }

    /**
     * Style 1, so createBrush on the default returns SolidPaint(null); the black color is set but
     * that branch does not read it.
     */
    public static final BrushInfo DEFAULT;

    static {
        DEFAULT = new BrushInfo();
        DEFAULT.style = 1;
        DEFAULT.color = Color.black;
        DEFAULT.hatch = 0;
    }
}
