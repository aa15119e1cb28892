/*
 * Builds a Pen2 from pen records in compact 16-bit, standard 32-bit and extended layouts; the
 * extended layout can carry a hatch index or a bitmap. The read methods fill in color, width,
 * flags and kind, and createPen later turns them into a pen whose dash, cap and join come from bit
 * fields of flags. Each read path and setFlags ends with disableNullStyle, so style 5 makes
 * createPen return null.
 */
package com.aspose.slides.internal.metafile2;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.bitmapcodec.BitmapReader;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.pen.HatchBrush2;
import com.aspose.slides.internal.pen.ImageBrush;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.ms.System.MathHelper;

public class PenObject implements MetafileObject {
    private float width = 1;
    private Color2 color = Color2.Black;
    /**
     * 0 means no pen, 1 a solid color pen, 2 a hatch brush and 3 an image brush; createPen's
     * default branch covers 1.
     */
    private int kind = 1;
    /**
     * Bits 0-3 hold the dash style, bits 8-11 the end cap and bits 12-15 the join.
     */
    private int flags = 0;
    private int objectIndex;
    private int brushIndex = 0;
    private byte[] data;

    public final void readFromCompact(CompactMetafileReader reader) {
        flags = reader.readShort();
        // Width is clamped to at least 1, so a stored 0 or negative width becomes 1.
        width = MathHelper.max(reader.readShort(), (short) 1);
        reader.readShort();
        color = reader.readColor();
        disableNullStyle();
    }

    public final void read(MetafileReader reader) {
        objectIndex = reader.readInt();
        flags = reader.readInt();
        width = MathHelper.max(reader.readInt(), 1);
        reader.readInt();
        color = reader.readColor();
        disableNullStyle();
    }

    public final void readExtended(MetafileReader reader) {
        objectIndex = reader.readInt();
        reader.readInt();
        int sourceRectX = reader.readInt();
        reader.readInt();
        int sourceRectY = reader.readInt();
        flags = (int)reader.readUInt32();
        width = MathHelper.max(reader.readInt(), 1);
        int brushType = (int)reader.readUInt32();
        // Types 0 and 2 carry a color; for any other type the int in that slot is skipped.
        switch (brushType) {
            case 0:
            case 2:
                color = reader.readColor();
                break;
            default:
                reader.readInt();
                break;
        }
        brushIndex = reader.readInt();
        // The test (brushType & 2) also matches types 3, 6 and 7; type 6 is switched to kind 3
        // below.
        if ((brushType & 2) == 2)
            kind = 2;
        // A count-prefixed int array is read and discarded to reach the bitmap data.
        reader.readIntArray();
        if (brushType == 6) {
            kind = 3;
            reader.readInt();
            data = BitmapReader.readBitmap(reader, sourceRectX, sourceRectY);
        }
        disableNullStyle();
    }

    public final Pen2 createPen(Color2 backColor) {
        Pen2 pen = null;
        switch (kind) {
            default:
                pen = new Pen2(color, width);
                break;
            case 0:
                return null;
            case 2:
                HatchBrush2 hb = new HatchBrush2(brushIndex, color, backColor);
                pen = new Pen2(hb, width);
                break;
            case 3:
                ImageBrush ib = new ImageBrush(data, 0);
                pen = new Pen2(ib, width);
                break;
        }
        // Each helper gets its bit field unshifted, so the cap arrives as 0, 256 or 512 and the
        // join as 0, 4096 or 8192; flags 0x1102 give dash 2, cap 1 and join 1.
        applyPenStyle(pen, flags & 0xF);
        applyEndCap(pen, flags & 0xF00);
        applyJoin(pen, flags & 0xF000);
        return pen;
    }

    // Style 5 in the low bits means no pen is created.
    private void disableNullStyle() {
        if ((flags & 0xF) == 5)
            kind = 0;
    }

    /**
     * Values 0 to 4 map directly to dash styles; any other value leaves the pen's dash style
     * unchanged.
     */
    private static void applyPenStyle(Pen2 pen, int flags) {
        switch (flags) {
            case 1:
                pen.setDashStyle(1);
                break;
            case 2:
                pen.setDashStyle(2);
                break;
            case 3:
                pen.setDashStyle(3);
                break;
            case 4:
                pen.setDashStyle(4);
                break;
            case 0:
                pen.setDashStyle(0);
                break;
        }
    }

    private static void applyEndCap(Pen2 pen, int flags) {
        int cap;
        switch (flags) {
            case 256:
                cap = 1;
                break;
            case 0:
                cap = 2;
                break;
            case 512:
                cap = 0;
                break;
            default:
                throw new InvalidOperationException("Unknown pen end cap style.");
        }
        pen.setStartCap(cap);
        pen.setEndCap(cap);
    }

    private static void applyJoin(Pen2 pen, int flags) {
        switch (flags) {
            case 4096:
                pen.setLineJoin(1);
                break;
            case 0:
                pen.setLineJoin(2);
                break;
            case 8192:
                pen.setLineJoin(0);
                break;
            // A join field other than 0, 0x1000 or 0x2000 throws, just as an unknown cap field
            // does in applyEndCap.
            default:
                throw new InvalidOperationException("Unknown pen join style.");
        }
    }

    @Override
    public final int getObjectType() {
        return 2;
    }

    @Override
    public final int getIndex() {
        return objectIndex;
    }

    @Override
    public final void setIndex(int value) {
        objectIndex = value;
    }

    /**
     * Once kind has been set to 0, later flags other than style 5 do not restore it.
     */
    public final void setFlags(int value) {
        flags = value;
        disableNullStyle();
    }

    public final void setColor(Color2 value) {
        color = value;
    }
}
