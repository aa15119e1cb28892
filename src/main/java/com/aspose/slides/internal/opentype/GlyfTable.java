/*
 * Serializes glyph outlines into the TrueType glyf table layout. computeDataLength encodes each
 * simple glyph's points into flag and coordinate arrays. It also computes each glyph's byte size
 * and its length padded to a multiple of 4, stores the GlyphData array under "glyfs" and the total
 * under "tableSize", and sets the head table's indexToLocFormat. writeFields walks the glyphs by
 * position and writes headers, component records or contour data, reading per-glyph arrays from
 * the "glyfs" entry of the context's glyf table. The two size helpers follow the byte choices
 * writeFields makes, so a change to one encoding rule must be made in both places.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.util.ListUtils;
import com.aspose.slides.ms.System.Decimal;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

public class GlyfTable extends FontTable {
    public GlyfTable(Dictionary<String,Object> tables) {
        super("glyf");
        this.tables = tables;
        // A null map is replaced by an empty one so computeDataLength can store its "glyfs" and
        // "tableSize" entries without a null check.
        if (this.tables == null)
            this.tables = new Dictionary<String,Object>();
    }
    @Override
    public void writeFields(FontDataWriter writer, FontContext ctx) {
        // Position i also indexes data, so the GlyphData array must line up one to one with
        // ctx.getGlyphs().
        for (int i = 0; i < ctx.getGlyphs().length; i++) {
            Glyph g = ctx.getGlyphs()[i];
            // A simple glyph with no contours writes no bytes; simpleGlyphSize returns 0 for it,
            // so predicted and written sizes stay consistent.
            if (!g.isComposite() && g.getContours().size() == 0)
                continue;
            // numberOfContours is -1 for a composite glyph, otherwise the contour count.
            writer.writeInt16(g.isComposite() ? (short)-1 : (short) g.getContours().size());
            // The bounding box follows as four signed 16-bit values in xMin, yMin, xMax, yMax
            // order.
            writer.writeInt16(TypeChecks.toShort(g.getXMin(), 14));
            writer.writeInt16(TypeChecks.toShort(g.getYMin(), 14));
            writer.writeInt16(TypeChecks.toShort(g.getXMax(), 14));
            writer.writeInt16(TypeChecks.toShort(g.getYMax(), 14));
            GlyphData[] data = TypeChecks.cast(ctx.getTables().get_Item("glyf").getValue("glyfs"), GlyphData[].class);
            if (g.isComposite()) {
                int num = g.getComponents().size();
                for (int j = 0; j < num; j++) {
                    Component comp = g.getComponents().get_Item(j);
                    // Flags start at 6 (bits 2 and 4), and every component except the last adds 32
                    // so a reader knows another follows; with three components only j = 2 leaves
                    // 32 clear.
                    int flags = 6;
                    if (j < num - 1)
                        flags += 32;
                    ComponentArgs argus = comp.getArgs();
                    byte a = argus.getA();
                    byte b = argus.getB();
                    byte c = argus.getC();
                    byte d = argus.getD();
                    byte dx = argus.getDx();
                    byte dy = argus.getDy(); 
                    
                    // offsets outside 0..127 need 16-bit arguments
                    if (((int)dx & 0xFF) < 0 || ((int)dx & 0xFF) > 127 ||
                        ((int)dy & 0xFF) < 0 || ((int)dy & 0xFF) > 127) {
                        flags += 1;
                    }
                    // Scale choice: b and c zero with a and d both 1 adds nothing, equal a and d
                    // adds 8 (one scale), differing a and d adds 64 (separate x and y scales), and
                    // a nonzero b or c adds 128 (a 2x2 matrix). compositeGlyphSize adds 0, 2, 4 or
                    // 8 bytes for the same cases.
                    if (((int)b & 0xFF) == 0 && ((int)c & 0xFF) == 0) {
                        if (((int)a & 0xFF) == 1 && ((int)d & 0xFF) == 1) {
                        } else if (a == d) {
                            flags += 8;
                        } else if (((int)a & 0xFF) == 1 && ((int)d & 0xFF) == 1) {
                        } else {
                            flags += 64;
                        }
                    } else {
                        flags += 128;
                    }
                    writer.writeUInt16(flags);
                    writer.writeUInt16(comp.getGlyphIndex());
                    // Bit 1 selects 16-bit arguments; each byte is widened as its unsigned value,
                    // so a dx of -1 is written as 255 rather than sign-extended.
                    if ((flags & 1) != 0) {
                        writer.writeInt16((short)((int)dx & 255));
                        writer.writeInt16((short)((int)dy & 255));
                    } else {
                        writer.writeByte(dx);
                        writer.writeByte(dy);
                    }
                    // Each scale entry is the byte value divided by 16384, rounded half to even
                    // and written as a signed 16-bit field; one, two or four entries follow,
                    // matching the flag chosen above.
                    if ((flags & 8) != 0) {
                        writer.writeInt16(TypeChecks.toShort(MathHelper.roundToEven(Decimal.divide(TypeChecks.toDecimal(a, 6), TypeChecks.toDecimal(16384, 9)).getValue()), 15));
                    } else if ((flags & 64) != 0) {
                        writer.writeInt16(TypeChecks.toShort(MathHelper.roundToEven(Decimal.divide(TypeChecks.toDecimal(a, 6), TypeChecks.toDecimal(16384, 9)).getValue()), 15));
                        writer.writeInt16(TypeChecks.toShort(MathHelper.roundToEven(Decimal.divide(TypeChecks.toDecimal(d, 6), TypeChecks.toDecimal(16384, 9)).getValue()), 15));
                    } else if ((flags & 128) != 0) {
                        writer.writeInt16(TypeChecks.toShort(MathHelper.roundToEven(Decimal.divide(TypeChecks.toDecimal(a, 6), TypeChecks.toDecimal(16384, 9)).getValue()), 15));
                        writer.writeInt16(TypeChecks.toShort(MathHelper.roundToEven(Decimal.divide(TypeChecks.toDecimal(b, 6), TypeChecks.toDecimal(16384, 9)).getValue()), 15));
                        writer.writeInt16(TypeChecks.toShort(MathHelper.roundToEven(Decimal.divide(TypeChecks.toDecimal(c, 6), TypeChecks.toDecimal(16384, 9)).getValue()), 15));
                        writer.writeInt16(TypeChecks.toShort(MathHelper.roundToEven(Decimal.divide(TypeChecks.toDecimal(d, 6), TypeChecks.toDecimal(16384, 9)).getValue()), 15));
                    }
                }
            } else {
                // Starting at -1 turns running point totals into the index of each contour's last
                // point: contours of 4 and 3 points write 3 and then 6.
                int pointCount = -1;
                Iterator<Contour> contourIterator = g.getContours().iterator();
                try {
                    while (contourIterator.hasNext()) {
                        pointCount += contourIterator.next().getPointCount();
                        writer.writeUInt16(pointCount);
                    }
                } finally {
                    // release the enumerator if it holds resources
                    if (TypeChecks.isInstanceOf(contourIterator, IDisposable.class)) {
                        ((IDisposable) contourIterator).dispose();
                    }
                }
                // A zero instruction length means no hinting bytes follow; it is the last 2 of the
                // 12 fixed bytes counted in simpleGlyphSize.
                writer.writeUInt16((int)0);
                // The flag array includes the repeat counts inserted by encodeSimpleGlyph, and
                // every entry is written as one byte.
                int[] flags = data[i].getFlags();
                for (int i1 = 0; i1 < flags.length; i1++) {
                    writer.writeByte((byte)flags[i1]);
                }
                double[] xCoords = data[i].getXCoords();
                for (int x = 0, to_ = xCoords.length; x < to_; x++) {
                    // Values in 0..255 are short deltas already made positive by encodeSimpleGlyph
                    // and take one byte; anything else is a long delta written as signed 16 bits.
                    if (0 <= xCoords[x] && xCoords[x] <= 255)
                        writer.writeByte(TypeChecks.toByte(xCoords[x], 14));
                    else
                        writer.writeInt16(TypeChecks.toShort(xCoords[x], 14));
                }
                double[] yCoords = data[i].getYCoords();
                for (int y = 0, to_ = yCoords.length; y < to_; y++) {
                    if (0 <= yCoords[y] && yCoords[y] <= 255)
                        writer.writeByte(TypeChecks.toByte(yCoords[y], 14));
                    else
                        writer.writeInt16(TypeChecks.toShort(yCoords[y], 14));
                }
            }
            int glyphLength = data[i].getLength();
            if (glyphLength % 4 != 0) {
                writer.writeUInt32(4 - glyphLength % 4);
            }
        }
    }
    @Override
    public long computeDataLength(FontContext ctx) {
        long tableSize = 0;
        List<GlyphData> glyphs = new List<GlyphData>();
        for (Glyph g : ctx.getGlyphs()) {
            GlyphData gData = new GlyphData();
            // Composite glyphs keep an empty GlyphData, since their size depends only on their
            // components.
            if (!g.isComposite()) {
                gData = encodeSimpleGlyph(g, gData);
            }
            int glyphSize = g.isComposite() ? compositeGlyphSize(g) : simpleGlyphSize(g, gData);
            int glyphLength = glyphSize;
            // Each length is rounded up to a multiple of 4, so a size of 22 becomes 24 while 24
            // stays 24; the table size sums these padded lengths.
            if (glyphLength % 4 != 0) {
                glyphLength += 4 - glyphLength % 4;
            }
            gData.setSize(glyphSize);
            gData.setLength(glyphLength);
            glyphs.addItem(gData);
            tableSize = tableSize + glyphLength;
        }
        tables.addItem("glyfs", glyphs.toArray(new GlyphData[0]));
        tables.addItem("tableSize", Long.valueOf(tableSize));
        // When the summed padded lengths exceed 65536 the head table gets the long location format
        // (1), otherwise the short one (0).
        ctx.getTables().get_Item("head").setValue("indexToLocFormat", tableSize > 65536 ? (short)1 : (short)0);
        return tableSize;
    }
    /**
     * Builds the flag and coordinate streams for one simple glyph in two passes and stores them in
     * glyph, which is returned unchanged when there are no contours.
     */
    private GlyphData encodeSimpleGlyph(Glyph g, GlyphData glyph) {
        if (g.getContours().size() == 0) {
            return glyph;
        }
        List<Integer> pFlags = new List<Integer>();
        List<Double> pX = new List<Double>();
        List<Double> pY = new List<Double>();
        List<Contour> contours = g.getContours();
        Point2 prev = null;
        // zero marks the first point of the whole glyph, which keeps absolute coordinates; every
        // later point, including the first of a new contour, stores its delta from the previous
        // point, rounded to 5 decimals.
        boolean zero = true;
        for (int cIndex = 0, to_ = contours.size(); cIndex < to_; cIndex++) {
            Contour c = contours.get_Item(cIndex);
            for (int pIndex = 0, to2 = c.getPoints().size(); pIndex < to2; pIndex++) {
                Point2 p = c.getPoints().get_Item(pIndex);
                if (zero) {
                    pX.addItem(p.getX());
                    pY.addItem(p.getY());
                    zero = false;
                } else {
                    pX.addItem(MathHelper.round(p.getX() - prev.getX(), 5));
                    pY.addItem(MathHelper.round(p.getY() - prev.getY(), 5));
                }
                // Bit 1 marks an on-curve point.
                pFlags.addItem(p.isOnCurve() ? 1 : 0);
                prev = p;
            }
        }
        List<Integer> flags = new List<Integer>();
        List<Double> xCoords = new List<Double>();
        List<Double> yCoords = new List<Double>();
        int firstFlag = 0;
        int firstFlagIndex = -1;
        for (int idx = 0; idx < pFlags.size(); idx++) {
            int flag = pFlags.get_Item(idx);
            double curX = pX.get_Item(idx);
            double curY = pY.get_Item(idx);
            // The first point never uses the same-as-previous form: a value in -255..255 always
            // gets the short bit (2 or 4) and is stored as its magnitude, with 16 or 32 added when
            // it is zero or positive; x = -12 gives bit 2 and stores 12.
            if (idx == 0) {
                 if (-255 <= curX && curX <= 255) {
                     flag = flag + 2;
                     if (curX >= 0) {
                         flag = flag + 16;
                     }
                     curX = MathHelper.abs(curX);
                }
                if (-255 <= curY && curY <= 255) {
                    flag = flag + 4;
                    if (curY >= 0) {
                        flag = flag + 32;
                    }
                    curY = MathHelper.abs(curY);
                }
                firstFlag = flag;
                flags.addItem(flag);
                xCoords.addItem(curX);
                yCoords.addItem(curY);
            } else {
                // A zero delta sets 16 or 32 without the short bit and stores no coordinate, so
                // writeFields writes nothing for that axis.
                if (curX == 0) {
                    flag = flag + 16;
                } else if (-255 <= curX && curX <= 255) {
                    flag = flag + 2;
                    if (curX > 0) {
                        flag = flag + 16;
                    }
                    curX = MathHelper.abs(curX);
                    xCoords.addItem(curX);
                } else {
                    // Deltas outside -255..255 keep their sign and are later written as 16 bits.
                    xCoords.addItem(curX);
                }
                if (curY == 0) {
                    flag = flag + 32;
                } else if (-255 <= curY && curY <= 255) {
                    flag = flag + 4;
                    if (curY > 0) {
                        flag = flag + 32;
                    }
                    curY = MathHelper.abs(curY);
                    yCoords.addItem(curY);
                } else {
                    yCoords.addItem(curY);
                }
                // equal consecutive flags are stored once with the repeat bit and a count
                if (flag == firstFlag) {
                    // firstFlag holds the last distinct flag; the first match sets repeat bit 8 on
                    // that entry and appends a count of 1, and later matches raise that count, so
                    // three points sharing flag F give [F|8, 2].
                    if ((-1) == firstFlagIndex) {
                        firstFlagIndex = flags.size() - 1;
                        flags.set_Item(firstFlagIndex, flags.get_Item(firstFlagIndex) | 8);
                        flags.addItem(1);
                    } else {
                        flags.set_Item(firstFlagIndex + 1, flags.get_Item(firstFlagIndex + 1) + 1);
                    }
                } else {
                    // A different flag ends the run, so the next match starts a fresh count.
                    firstFlagIndex = -1;
                    firstFlag = flag;
                    flags.addItem(flag);
                }
             }
        }
        glyph.setFlags(ListUtils.toIntArray(flags));
        glyph.setXCoords(ListUtils.toDoubleArray(xCoords));
        glyph.setYCoords(ListUtils.toDoubleArray(yCoords));
        return glyph;
    }
    private int simpleGlyphSize(Glyph g, GlyphData data) {
        if (g.getContours().size() == 0) {
            return 0;
        }
        int numCountours = g.getContours().size();
        // 12 covers the 10-byte header plus the 2-byte instruction length, then 2 bytes per
        // contour end index; one contour of three points with flags [F|8, 2] and six one-byte
        // coordinates gives 12 + 2 + 2 + 6 = 22.
        int size = 12 + numCountours * 2;
        size += data.getFlags().length;
        for (double xCoord : data.getXCoords()) {
            // Uses the same 0..255 test as writeFields so predicted and written sizes agree.
            size += 0 <= xCoord && xCoord <= 255 ? 1 : 2;
        }
        for (double yCoord : data.getYCoords()) {
            size += 0 <= yCoord && yCoord <= 255 ? 1 : 2;
        }
        return size;
    }
    private int compositeGlyphSize(Glyph g) {
        // 10 is the header; each component adds 4 for flags and glyph index, 2 or 4 for its
        // offsets, and 0 to 8 for its scale, so one component with a = d = 1, b = c = 0 and small
        // offsets gives 10 + 4 + 2 = 16.
        int size = 10;
        Iterator<Component> componentIterator = g.getComponents().iterator();
        try {
            while (componentIterator.hasNext()) {
                ComponentArgs argus = componentIterator.next().getArgs();
                size += 4;
                // Offsets of 0..127 as unsigned bytes fit one byte each, the same test that leaves
                // flag bit 1 clear in writeFields.
                if (((int)argus.getDx() & 0xFF) >= 0 && ((int)argus.getDx() & 0xFF) <= 127 &&
                    ((int)argus.getDy() & 0xFF) >= 0 && ((int)argus.getDy() & 0xFF) <= 127) {
                    size += 2;
                } else {
                    size += 4;
                }
                if (((int)argus.getB() & 0xFF) == 0 && ((int)argus.getC() & 0xFF) == 0) {
                    if (((int)argus.getA() & 0xFF) == 1 && ((int)argus.getD() & 0xFF) == 1) {
                    } else {
                        size += argus.getA() == argus.getD() ? 2 : 4;
                    }
                } else {
                    size += 8;
                }
            }
        } finally {
            // release the enumerator if it holds resources
            if (TypeChecks.isInstanceOf(componentIterator, IDisposable.class)) {
                ((IDisposable) componentIterator).dispose();
            }
        }
        return size;
    }
}
