/*
 * Reads glyph outlines in the TrueType glyf layout from a font source into LayoutCache objects,
 * and encodes LayoutCache glyphs back into glyph records that it collects and serializes as a
 * table. On the read path, loadGlyph picks a byte source, readGlyph takes metrics from hmtx and
 * reads the glyph header, then hands off to readSimpleGlyph or readCompositeGlyph.
 * readCompositeGlyph calls readGlyph again for each component and shares one depth counter, which
 * stops at 50. encodeGlyph fills glyphData and glyphIndices, the state shared with loadGlyph,
 * indexOf and serialize. A composite looks up its components in glyphIndices, so the components
 * need to be encoded before it.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.EndOfStreamException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.lang.CloneableValue;
import com.aspose.slides.internal.lang.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class GlyphTableWriter extends TableWriter3 {
    /**
     * Encoded glyph records in the order encodeGlyph added them. A record's list position is its
     * new glyph index. When isFresh() is true, loadGlyph and readCompositeGlyph read glyphs back
     * from here, and serialize joins these records to form the table.
     */
    private List<byte[]> glyphData = new List<byte[]>();
    /**
     * Maps the string from keyOf to a position in glyphData, masked to 16 bits. This lets a glyph
     * that was already encoded reuse its record instead of adding a second copy.
     */
    private Dictionary<String, Integer> glyphIndices = new Dictionary<String, Integer>();

    public GlyphTableWriter(FontTables tables, Type1Font source) {
        super(tables, source);
    }

    public GlyphTableWriter(FontContainer container, long offset, long length, long checksum) {
        super(container, offset, length, checksum);
    }

    /**
     * Any EndOfStreamException is handled inside loadGlyph, so a truncated glyph comes back as a
     * placeholder with mode 1 rather than as an exception.
     */
    public LayoutCache getGlyph(int glyphIndex) {
        return this.loadGlyph(glyphIndex);
    }

    /**
     * Walks the component records of a composite glyph and adds each component's glyph index,
     * wrapped in a CharCode, to charSet, skipping indices it already holds. Simple glyphs and
     * empty glyphs add nothing. Only the flags and the index are decoded; each record's arguments
     * and transform are skipped by their size.
     */
    public final void collectComponents(int glyphIndex, CharSet charSet) {
        FontDataReader reader = new FontDataReader(this.getSource().getGlyphSource(glyphIndex));
        try {
            long startOffset;
            long endOffset;
            // A GlyphSourceTable reader holds only this glyph, so its whole length is the range.
            // Otherwise the range comes from the loca entries at glyphIndex and glyphIndex + 1.
            // For example, offsets 100 and 100 give an empty glyph.
            if (TypeChecks.isInstance(this.getSource(), GlyphSourceTable.class)) {
                startOffset = 0;
                endOffset = (reader.getLength()) & 0xffffffffL;
            } else {
                startOffset = getTables().getLoca().getOffsets().getOffset(glyphIndex);
                endOffset = getTables().getLoca().getOffsets().getOffset(glyphIndex + 1);
            }
            // Equal start and end offsets mean an empty glyph with no outline and no
            // components, so nothing is collected.
            if (MathHelper.abs((int) endOffset - (int) startOffset) <= 0) {
                return;
            }

            // The seek position is getLength() plus startOffset, each taken as unsigned 32-bit,
            // with the sum also masked to 32 bits.
            reader.seek(((getLength()) & 0xffffffffL) + ((startOffset) & 0xffffffffL) & 0xffffffffL);

            // Only composite glyphs (negative contour count) reference other glyphs
            short contourCount = reader.readShort();
            if (contourCount >= 0) {
                return;
            }

            // Skip the bounding box
            reader.seek(reader.getPosition() + (8));

            // Flag bits as used here: 0x0020 means more components follow, 0x0001 means the two
            // arguments are 16-bit words rather than bytes, 0x0008 means one scale, 0x0040 means
            // separate x and y scales, and 0x0080 means a 2x2 matrix.
            int flags = 0;
            do {
                flags = reader.readUnsignedShort();

                CharCode charCode = new CharCode(((int) reader.readUnsignedShort() & 0xffff));
                if (!charSet.contains(charCode)) {
                    charSet.add(charCode);
                }

                // A record without 0x0020 is the last one, so the method returns before skipping
                // that record's arguments.
                if (((int) (flags) & 0xffff & (int) 0x0020) == 0) {
                    return;
                }

                // Bytes to skip after the index: the arguments (4 or 2) plus the transform. For
                // example, flags 0x0029 give 4 + 2 = 6 bytes. Flags 0x00A1 give 4 + 8 = 12 bytes.
                int advance = 0;
                if (((int) (flags) & 0xffff & (int) 0x0001) != 0) {
                    advance = 4;
                } else {
                    advance = 2;
                }

                if (((int) (flags) & 0xffff & (int) 0x0008) != 0) {
                    advance += 2;
                } else if (((int) (flags) & 0xffff & (int) 0x0040) != 0) {
                    advance += 4;
                }

                if (((int) (flags) & 0xffff & (int) 0x0080) != 0) {
                    advance += 8;
                }

                reader.seek(reader.getPosition() + (advance));
            } while (((int) (flags) & 0xffff & (int) 0x0020) != 0);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Parses one glyph into a LayoutCache and stamps it with unitsPerEm through setFlags. Once
     * glyphs have been encoded here (isFresh), the bytes come from glyphData at glyphIndex, that
     * is, from this writer's own output indices. Otherwise the font source supplies them. A
     * truncated glyph is logged and replaced by an empty LayoutCache with mode 1, which
     * encodeGlyph later writes as an empty record.
     */
    private LayoutCache loadGlyph(int glyphIndex) {
        LayoutCache glyph = null;

        FontSource source;
        if (!this.isFresh()) {
            source = this.getSource().getGlyphSource(glyphIndex);
        } else {
            source = new ByteArraySource(glyphData.get_Item(glyphIndex));
        }

        FontDataReader reader = new FontDataReader(source);
        try {
            int unused = 0;
            // One-element arrays act as out parameters. The depth counter starts at 0 for each
            // top-level load, and nested composite reads raise it.
            LayoutCache[] glyphRef = new LayoutCache[]{glyph};
            int[] unusedRef = new int[]{unused};
            readGlyph(reader, glyphIndex, glyphRef, unusedRef);
            glyph = glyphRef[0];
            unused = unusedRef[0];

            glyph.setFlags((int) getTables().getHead().getUnitsPerEm());
        } catch (EndOfStreamException e) {
            ParseLog.write(StringUtil.format("parsing of glyph#{0} failed. exception: {1}", glyphIndex, e.toString()));
            glyph = new LayoutCache();
            glyph.setFlags((int) getTables().getHead().getUnitsPerEm());
            glyph.setMode(1);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return glyph;
    }

    /**
     * Builds result[0] for one glyph, whether it is empty, simple or composite, then sets the same
     * metrics on each kind. The hmtx advance width becomes offsetX and the left side bearing
     * becomes width. The glyph's yMin becomes offsetY, height stays 0.0, and the header's bounding
     * box becomes the statistics. depth is shared with readCompositeGlyph to limit nesting.
     */
    private void readGlyph(FontDataReader reader, int glyphIndex, LayoutCache[] result, int[] depth) {
        long startOffset;
        long endOffset;
        if (TypeChecks.isInstance(this.getSource(), GlyphSourceTable.class)) {
            startOffset = 0;
            endOffset = (reader.getLength()) & 0xffffffffL;
        } else if (!this.isFresh()) {
            startOffset = getTables().getLoca().getOffsets().getOffset(glyphIndex);
            endOffset = getTables().getLoca().getOffsets().getOffset(glyphIndex + 1);
        } else {
            startOffset = 0;
            endOffset = (reader.getLength()) & 0xffffffffL;
        }

        double height = 0.0;
        double width = 0.0;

        double boundBoxY = 0.0;
        double boundBoxX = 0.0;

        BoundingBox bounds = new BoundingBox();

        double additionalWidth = 0.0;
        double additionalHeight = 0.0;

        if (getTables().getHmtx() != null) {
            // A single long metric applies to every glyph, including glyph 0.
            if (getTables().getHmtx().getLongMetrics().size() == 1) {
                boundBoxY = ((int) getTables().getHmtx().getLongMetrics().getMetric(0).getAdvanceWidth() & 0xffff);
                additionalWidth = getTables().getHmtx().getLongMetrics().getMetric(0).getLeftSideBearing();
            } else if (glyphIndex <= getTables().getHmtx().getLongMetrics().size() - 1) {
                boundBoxY = ((int) getTables().getHmtx().getLongMetrics().getMetric(glyphIndex).getAdvanceWidth() & 0xffff);
                additionalWidth = getTables().getHmtx().getLongMetrics().getMetric(glyphIndex).getLeftSideBearing();
            } else {
                if (getTables().getHhea() != null) {
                    // Past the long metrics, offsetX takes the last long metric's advance width. The
                    // bearing comes from the trailing array at glyphIndex minus the long-metric
                    // count; an index outside it leaves the bearing 0.
                    boundBoxY = ((int) getTables().getHmtx().getLongMetrics().getMetric(getTables().getHmtx().getLongMetrics().size() - 1).getAdvanceWidth() & 0xffff);
                    int index = glyphIndex - getTables().getHmtx().getLongMetrics().size();
                    if ((index >= 0) && (index < getTables().getHmtx().getLeftSideBearings().length)) {
                        additionalWidth = getTables().getHmtx().getLeftSideBearings()[index];
                    }
                }
            }
        }

        // Only a non-empty range has a header to read. The check uses the absolute difference of
        // the offsets cast to int.
        if (MathHelper.abs((int) endOffset - (int) startOffset) > 0) {
            reader.seek(((getLength()) & 0xffffffffL) + ((startOffset) & 0xffffffffL) & 0xffffffffL);

            short contourCount = reader.readShort();
            short xMin = reader.readShortValue();
            short yMin = reader.readShortValue();
            short xMax = reader.readShortValue();
            short yMax = reader.readShortValue();

            bounds = new BoundingBox();
            bounds.setXMin(xMin);
            bounds.setXMax(xMax);
            bounds.setYMin(yMin);
            bounds.setYMax(yMax);

            boundBoxX = yMin;

            // A non-negative contour count means a simple outline. A negative count means a
            // composite made of other glyphs.
            if (contourCount > -1) {
                result[0] = new LayoutCache();
                this.readSimpleGlyph(reader, glyphIndex, result[0], startOffset, contourCount);
            } else {
                GlyphReference ref = new GlyphReference();
                result[0] = ref;
                this.readCompositeGlyph(reader, glyphIndex, depth, ref);

                // Reaching 50 nested composite reads marks the glyph with mode 1. encodeGlyph
                // writes such a glyph as an empty record.
                if (depth[0] >= 50) {
                    result[0].setMode(1);
                }

            }
        } else {
            // Empty glyphs still get a resource, with an empty byte array and the glyph index as
            // CharCode. This gives them a key in keyOf.
            result[0] = new LayoutCache();
            result[0].setResource(new LayoutCache.Resource(this.getSource(), new CharCode(glyphIndex), new byte[0]));
            GlyphDataBuffer empty = GlyphDataBuffer.empty();
            result[0].setSource(empty);
        }
        // These metrics are applied after every branch, so empty, simple and composite glyphs
        // carry the same fields.
        result[0].setWidth(additionalWidth);
        result[0].setHeight(additionalHeight);
        result[0].setOffsetX(boundBoxY);
        result[0].setOffsetY(boundBoxX);
        result[0].setStatistics(bounds);
    }

    /**
     * Decodes a simple outline into a GlyphDataBuffer. It reads the contour end points and the
     * instructions, then one flag per point, the x deltas and the y deltas, in that order, and
     * adds up the deltas into absolute coordinates. Last, it reads again the raw bytes from the
     * glyph start to the current position and keeps them as the resource. encodeGlyph can then
     * copy those bytes unchanged.
     */
    private void readSimpleGlyph(FontDataReader reader, int glyphIndex, LayoutCache target, long glyphOffset, short contourCount) {
        // A zero-contour glyph gets an empty buffer, and no resource bytes are recorded for it.
        if (contourCount == 0) {
            target.setSource(GlyphDataBuffer.empty());
            return;
        }

        GlyphDataBuffer buffer = GlyphDataBuffer.create();
        target.setSource(buffer);

        buffer.contourCount = contourCount;
        buffer.endPoints = new int[contourCount];
        for (int k = 0; k < contourCount; k++) {
            buffer.endPoints[k] = reader.readUnsignedShort();
        }

        int instructionCount = reader.readUnsignedShort();
        byte[] instructions = new byte[((int) instructionCount & 0xffff)];
        for (int k = 0; k < ((int) instructionCount & 0xffff); k++) {
            instructions[k] = reader.readUnsignedByte();
        }

        // The point count is the largest end point index plus one. For example, end points 3 and 9
        // give 10 points.
        buffer.pointCount = 0;
        for (int endPointIndex : buffer.endPoints) {
            if (buffer.pointCount < ((int) endPointIndex & 0xffff)) {
                buffer.pointCount = ((int) endPointIndex & 0xffff);
            }
        }

        buffer.pointCount++;
        buffer.onCurve = new boolean[buffer.pointCount];
        buffer.touched = new boolean[buffer.pointCount];

        buffer.flags = new byte[buffer.pointCount];

        // With bit 0x08 set, the next byte is a repeat count. The inner loop is bounded by
        // pointCount, so a count that runs past the last point cannot overflow flags. For example,
        // a repeat of 3 at k = 0 fills flags 0 to 3, and the outer loop goes on at 4.
        for (int k = 0; k < buffer.pointCount; k++) {
            byte flag = reader.readUnsignedByte();
            buffer.flags[k] = flag;

            // Repeat flag: the next byte tells how many times this flag is repeated
            if (((int) (buffer.flags[k]) & 0xff & (int) 0x08) != 0) {
                int repeat = (int) (reader.readUnsignedByte()) & 0xff;
                for (int r = 0; r < repeat && k + 1 < buffer.pointCount; r++) {
                    k++;
                    buffer.flags[k] = flag;
                }
            }
        }

        short xval = 0;
        short[] xvalArr = new short[buffer.pointCount];
        buffer.x = new double[buffer.pointCount];

        // Bit 0x02 means a one-byte x delta, which 0x10 makes positive and its absence makes
        // negative. Without 0x02, bit 0x10 means the same x (delta 0), and no 0x10 means a signed
        // 16-bit delta. For example, deltas 10 and -5 give x values 10 and 5.
        for (int k = 0; k < buffer.pointCount; k++) {
            if (((int) (buffer.flags[k]) & 0xff & (int) 0x0002) != 0) {
                if (((int) (buffer.flags[k]) & 0xff & (int) 0x0010) != 0) {
                    xval = (short) ((int) (reader.readUnsignedByte()) & 0xff);
                } else {
                    xval = (short) -((int) (reader.readUnsignedByte()) & 0xff);
                }
            } else {
                if (((int) (buffer.flags[k]) & 0xff & (int) 0x0010) != 0) {
                    xval = 0;
                } else {
                    xval = reader.readShort();
                }
            }
            xvalArr[k] = xval;

            if (k == 0) {
                buffer.x[k] = xvalArr[k];
            } else {
                buffer.x[k] = xvalArr[k] + buffer.x[k - 1];
            }
        }

        short yval = 0;
        short[] yvalArr = new short[buffer.pointCount];
        buffer.y = new double[buffer.pointCount];

        // The y deltas follow all x deltas and use bits 0x04 and 0x20 in the same way that x uses
        // 0x02 and 0x10.
        for (int k = 0; k < buffer.pointCount; k++) {
            if (((int) (buffer.flags[k]) & 0xff & (int) 0x0004) != 0) {
                if (((int) (buffer.flags[k]) & 0xff & (int) 0x0020) != 0) {
                    yval = (short) ((int) (reader.readUnsignedByte()) & 0xff);
                } else {
                    yval = (short) -((int) (reader.readUnsignedByte()) & 0xff);
                }
            } else {
                if (((int) (buffer.flags[k]) & 0xff & (int) 0x0020) != 0) {
                    yval = 0;
                } else {
                    yval = reader.readShort();
                }
            }

            yvalArr[k] = yval;

            if (k == 0) {
                buffer.y[k] = yvalArr[k];
            } else {
                buffer.y[k] = yvalArr[k] + buffer.y[k - 1];
            }
        }

        // The length of the raw record is the end position minus the glyph's start position, which
        // is computed the same way as in readGlyph's seek.
        long endOffset = ((reader.getPosition()) & 0xffffffffL);
        reader.seek(((getLength()) & 0xffffffffL) + ((glyphOffset) & 0xffffffffL) & 0xffffffffL);
        byte[] glyphBytes = reader.readBytes((int) (((endOffset) & 0xffffffffL) - (((((getLength()) & 0xffffffffL) + (((glyphOffset) & 0xffffffffL)) & 0xffffffffL))) & 0xffffffffL));
        target.setResource(new LayoutCache.Resource(this.getSource(), new CharCode(glyphIndex), glyphBytes));
    }

    /**
     * Glyphs whose resource is DEFAULT have no key, so they are never reported as already encoded.
     */
    public final boolean contains(LayoutCache glyph) {
        if (glyph.getResource() != LayoutCache.Resource.DEFAULT) {
            String key = keyOf(glyph);
            return glyphIndices.containsKey(key);
        }

        return false;
    }

    /**
     * keyOf returns null for a DEFAULT resource, so callers should check contains first. The
     * stored value is the glyph's position in glyphData.
     */
    public final int indexOf(LayoutCache glyph) {
        String key = keyOf(glyph);
        return glyphIndices.get_Item(key);
    }

    /**
     * Reads the component records of a composite into ref as GlyphSource entries, each a nested
     * glyph with its transform, and raises the shared depth once per call. After the last record
     * it may read instructions and run the hinting interpreter. The resource records only the
     * glyph index, with null data, so encodeGlyph rebuilds composites from their components rather
     * than copying bytes.
     */
    private void readCompositeGlyph(FontDataReader reader, int glyphIndex, int[] depth, GlyphReference ref) {
        depth[0]++;

        int flags;
        do {
            flags = reader.readUnsignedShort();
            int subGlyphIndex = reader.readUnsignedShort();

            MatrixTransform transform = new MatrixTransform();

            short arg1, arg2;
            // Bit 0x0001 selects 16-bit arguments. Otherwise the arguments are signed bytes
            // widened to short.
            if (((int) (flags) & 0xffff & (int) 0x0001) != 0) {
                arg1 = reader.readShort();
                arg2 = reader.readShort();
            } else {
                arg1 = (short) reader.readSignedByte();
                arg2 = (short) reader.readSignedByte();
            }

            if (((int) (flags) & 0xffff & (int) 0x0008) != 0) {
                transform.setXx(reader.readF2Dot14());
                transform.setYy(transform.getXx());
            } else if (((int) (flags) & 0xffff & (int) 0x0040) != 0) {
                transform.setXx(reader.readF2Dot14());
                transform.setYy(reader.readF2Dot14());
            } else if (((int) (flags) & 0xffff & (int) 0x0080) != 0) {
                transform.setXx(reader.readF2Dot14());
                transform.setXy(reader.readF2Dot14());
                transform.setYx(reader.readF2Dot14());
                transform.setYy(reader.readF2Dot14());
            }

            // Each scale is the larger absolute value in that matrix row. For example, with 0x0080
            // and xx = 0.5, xy = 0, yx = 0, yy = 0.5, both scales are 0.5. No doubling happens,
            // because |xx| - |yx| and |yx| - |yy| are not zero.
            transform.setScaleX(MathHelper.max(MathHelper.abs(transform.getXx()), MathHelper.abs(transform.getXy())));
            transform.setScaleY(MathHelper.max(MathHelper.abs(transform.getYx()), MathHelper.abs(transform.getYy())));

            // When |xx| equals |yx|, scaleX is doubled. The next check does the same for scaleY
            // when |yx| equals |yy|.
            if (MathHelper.abs(MathHelper.abs(transform.getXx()) - MathHelper.abs(transform.getYx())) <= 0.0) {
                transform.setScaleX((double) (2.0 * transform.getScaleX()));
            }

            if (MathHelper.abs(MathHelper.abs(transform.getYx()) - MathHelper.abs(transform.getYy())) <= 0.0) {
                transform.setScaleY((double) (2.0 * transform.getScaleY()));
            }

            // With 0x0002 the arguments multiply the scales. Continuing the example above, with
            // arguments 10 and 20 the scales become 5 and 10.
            if (((int) (flags) & 0xffff & (int) 0x0002) != 0) {
                transform.setScaleX(transform.getScaleX() * arg1);
                transform.setScaleY(transform.getScaleY() * arg2);
            }

            // The position after this record's arguments is saved, because a nested read can move
            // the reader before the next record is parsed.
            long savedPosition = reader.getPosition();

            // Stop descending into too deeply nested components
            if (depth[0] >= 50) {
                break;
            }

            // A component that points at the glyph itself is skipped, which avoids direct
            // self-recursion.
            if (glyphIndex != ((int) subGlyphIndex & 0xffff)) {
                LayoutCache glyph = null;

                // A GlyphSourceTable gives each component its own reader. In the fresh case the
                // component comes from glyphData by index. Otherwise the same reader is used, and
                // readGlyph seeks to the component's loca offset.
                if (TypeChecks.isInstance(this.getSource(), GlyphSourceTable.class)) {
                    FontSource source = ((GlyphSourceTable) getSource()).getGlyphSource((int) subGlyphIndex & 0xffff);
                    if (source != null) {
                        FontDataReader subReader = new FontDataReader(source);
                        LayoutCache[] glyphRef = new LayoutCache[]{glyph};
                        readGlyph(subReader, (int) subGlyphIndex & 0xffff, glyphRef, depth);
                        glyph = glyphRef[0];
                    }
                } else if (this.isFresh()) {
                    FontDataReader subReader = new FontDataReader(new ByteArraySource(glyphData.get_Item((int) subGlyphIndex & 0xffff)));
                    try {
                        LayoutCache[] glyphRef = new LayoutCache[]{glyph};
                        readGlyph(subReader, (int) subGlyphIndex & 0xffff, glyphRef, depth);
                        glyph = glyphRef[0];
                    } finally {
                        subReader.dispose();
                    }
                } else {
                    LayoutCache[] glyphRef = new LayoutCache[]{glyph};
                    readGlyph(reader, (int) subGlyphIndex & 0xffff, glyphRef, depth);
                    glyph = glyphRef[0];
                }

                if (glyph != null) {
                    ref.getGlyphSources().addItem(new GlyphSource(glyph, transform));
                }
            }

            // Restores the position saved above, since the shared-reader branch leaves the reader
            // inside the component glyph.
            reader.seek(savedPosition);

        } while (((int) (flags) & 0xffff & (int) 0x0020) != 0);

        // Bit 0x0100 on the final record means an instruction count and the instruction bytes
        // follow the component records.
        if (((int) (flags) & 0xffff & (int) 0x0100) != 0) {
            byte[] instructions = new byte[reader.readUnsignedShort()];

            for (int k = 0; k < instructions.length; k++) {
                instructions[k] = reader.readUnsignedByte();
            }

            ((GlyphDataBuffer) ref.getSource()).instructions = instructions;

            // Hinting runs the prep program first on one interpreter. A second interpreter then
            // runs this glyph using the first one's context. A RuntimeException is rethrown unless
            // the font logger level is 1, in which case it is reported and the glyph is kept.
            try {
                if (getSource().getOptions().isHintingEnabled()) {
                    TrueTypeInterpreter interpreter = new TrueTypeInterpreter(getTables().getPrep().getProgram(), getTables().getPrep().getMaxStackDepth());
                    interpreter.execute();
                    interpreter.context.setGlyph(ref);

                    new TrueTypeInterpreter(ref, getSource(), interpreter.context).execute();
                }
            } catch (RuntimeException e) {
                if (FontLogger.getInstance().getLevel() != 1) {
                    throw e;
                }
                LogManager.getInstance().getLogger().getSink().report(e);
            }

        }

        ref.setResource(new LayoutCache.Resource(this.getSource(), new CharCode(glyphIndex), null));
    }

    /**
     * Encodes glyph as a record, returned in output[0]. added[0] is true only when a new record
     * was appended to glyphData. There are five cases: a known key reuses the stored bytes, mode 1
     * gives an empty record, a simple glyph from the same container copies its raw bytes, a
     * composite with components gets a new composite record, and anything else is built from the
     * glyph's outline items.
     */
    public final void encodeGlyph(LayoutCache glyph, byte[][] output, boolean[] added) {
        String key = keyOf(glyph);
        // A null key, from a DEFAULT resource, never matches, so such glyphs are encoded again on
        // every call.
        if ((key != null) && glyphIndices.containsKey(key)) {
            int index = glyphIndices.get_Item(key);
            output[0] = glyphData.get_Item(index & 0xffff);
            added[0] = false;
        } else {
            // Mode 1 covers glyphs whose parsing failed or whose nesting reached the depth limit.
            // Each gets a zero-length record but still takes an index.
            if (glyph.getMode() == 1) {
                output[0] = new byte[0];
                glyphData.addItem(output[0]);
                added[0] = true;
                if (key != null) {
                    glyphIndices.set_Item(key, (glyphData.size() - 1) & 0xffff);
                }

                return;
            }

            List<Contour> contours = new List<Contour>();
            Contour contour = null;

            int prevX = 0;
            int prevY = 0;

            GlyphReference ref = TypeChecks.tryCast(glyph, GlyphReference.class);
            // A raw copy needs three things: the glyph is not a GlyphReference, its resource is
            // not DEFAULT, and its container is the same non-null container as this writer's
            // source. output[0] is then the resource's stored bytes, as captured by
            // readSimpleGlyph.
            if ((((ref) == null) && (this.getSource().getContainer() != null)) && (glyph.getResource() != LayoutCache.Resource.DEFAULT) && (this.getSource().getContainer() == glyph.getResource().getContainer())) {
                MemoryStream2 stream = new MemoryStream2();
                try {
                    TableWriter2 writer = new TableWriter2(stream);
                    try {
                        output[0] = glyph.getResource().getData();
                        writer.writeBytes(output[0]);
                    } finally {
                        if (writer != null) {
                            writer.dispose();
                        }
                    }
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            } else if ((ref != null) && (ref.getGlyphSources().size() > 0)) {
                MemoryStream2 stream = new MemoryStream2();
                try {
                    TableWriter2 writer = new TableWriter2(stream);
                    try {
                        writer.writeInt16((short) (-1));

                        writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getXMin(), 14));
                        writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getYMin(), 14));
                        writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getXMax(), 14));
                        writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getYMax(), 14));

                        int flags = 0;
                        for (int j = 0; j < ref.getGlyphSources().size(); j++) {
                            GlyphSource source = ref.getGlyphSources().get_Item(j);

                            flags = 0;
                            // Each component gets flags 0x0083: word arguments (0x0001), a 2x2
                            // matrix (0x0080) and XY arguments (0x0002). Bit 0x0020 is added on
                            // all but the last. For example, three components get 0x00A3, 0x00A3
                            // and 0x0083.
                            flags = ((((((flags & 0xffff | 1) & 0xffff) & 0xffff | 0x0080) & 0xffff) & 0xffff | 2) & 0xffff);
                            if (j < ref.getGlyphSources().size() - 1) {
                                flags = ((flags & 0xffff | 0x0020) & 0xffff);
                            }

                            writer.writeUInt16((int) flags);
                            String componentKey = keyOf(ref.getGlyphSources().get_Item(j).getLayout());
                            // The component's new index comes from glyphIndices, so the component
                            // must already have been encoded through encodeGlyph.
                            writer.writeUInt16(glyphIndices.get_Item(componentKey));

                            // The two argument words hold the transform's scaleX and scaleY
                            // converted by toScaledInt, followed by the four matrix entries in
                            // F2Dot14.
                            int m3rd = TypeChecks.toScaledInt(source.getTransform().getScaleX(), 14);
                            int m6th = TypeChecks.toScaledInt(source.getTransform().getScaleY(), 14);

                            writer.writeInt16((short) m3rd);
                            writer.writeInt16((short) m6th);

                            writer.writeF2Dot14(source.getTransform().getXx());
                            writer.writeF2Dot14(source.getTransform().getXy());
                            writer.writeF2Dot14(source.getTransform().getYx());
                            writer.writeF2Dot14(source.getTransform().getYy());
                        }
                    } finally {
                        if (writer != null) {
                            writer.dispose();
                        }
                    }

                    stream.close();
                    output[0] = stream.toArray();
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            } else {
                // Converts outline items into contours. An ImageItem closes the current contour,
                // so the next drawable item starts a new one. PositionedItem and SizedItem each
                // add an on-curve point. A Matrix2D adds two off-curve points and its on-curve end
                // point (Dx, Dy). prevX and prevY carry over between contours, so each delta is
                // relative to the last point written.
                for (IMatrix item : glyph.getOutline().getItems()) {
                    PositionedItem positioned;
                    SizedItem sized;
                    Matrix2D matrix;

                    if (TypeChecks.isInstance(item, ImageItem.class)) {
                        contour = null;
                    } else {
                        if (contour == null) {
                            contour = new Contour();
                            contours.addItem(contour);
                        }

                        if ((positioned = TypeChecks.tryCast(item, PositionedItem.class)) != null) {
                            int[] prevXRef = new int[]{prevX};
                            int[] prevYRef = new int[]{prevY};
                            appendPoint(contour, TypeChecks.toScaledInt(positioned.getX(), 14), TypeChecks.toScaledInt(positioned.getY(), 14), (byte) 1, prevXRef, prevYRef);
                            prevX = prevXRef[0];
                            prevY = prevYRef[0];
                        } else if ((sized = TypeChecks.tryCast(item, SizedItem.class)) != null) {
                            int[] prevXRef = new int[]{prevX};
                            int[] prevYRef = new int[]{prevY};
                            appendPoint(contour, TypeChecks.toScaledInt(sized.getWidth(), 14), TypeChecks.toScaledInt(sized.getHeight(), 14), (byte) 1, prevXRef, prevYRef);
                            prevX = prevXRef[0];
                            prevY = prevYRef[0];
                        } else if ((matrix = TypeChecks.tryCast(item, Matrix2D.class)) != null) {
                            // Cubic segment approximated by two off-curve points and an on-curve end point
                            int px = prevX;
                            int py = prevY;

                            int[] prevXRef = new int[]{prevX};
                            int[] prevYRef = new int[]{prevY};
                            // The first control point is one quarter of the previous point plus
                            // three times (M11, M12). The second is one quarter of (Dx, Dy) plus
                            // three times (M21, M22).
                            appendPoint(contour, TypeChecks.toScaledInt((double) ((double) px + ((double) (3.0 * matrix.getM11()))) / 4.0, 14), TypeChecks.toScaledInt((double) ((double) py + ((double) (3.0 * matrix.getM12()))) / 4.0, 14), (byte) 0, prevXRef, prevYRef);
                            int savedX = prevXRef[0];
                            int savedY = prevYRef[0];
                            prevXRef[0] = savedX;
                            prevYRef[0] = savedY;

                            appendPoint(contour, TypeChecks.toScaledInt((double) ((double) matrix.getDx() + ((double) (3.0 * matrix.getM21()))) / 4.0, 14), TypeChecks.toScaledInt((double) ((double) matrix.getDy() + ((double) (3.0 * matrix.getM22()))) / 4.0, 14), (byte) 0, prevXRef, prevYRef);
                            savedX = prevXRef[0];
                            savedY = prevYRef[0];
                            prevXRef[0] = savedX;
                            prevYRef[0] = savedY;

                            appendPoint(contour, TypeChecks.toScaledInt(matrix.getDx(), 14), TypeChecks.toScaledInt(matrix.getDy(), 14), (byte) 1, prevXRef, prevYRef);
                            prevX = prevXRef[0];
                            prevY = prevYRef[0];
                        }
                    }
                }

                MemoryStream2 stream = new MemoryStream2();
                try {
                    TableWriter2 writer = new TableWriter2(stream);
                    try {
                        // With no contours, nothing is written and the glyph's record is zero
                        // bytes long.
                        if (contours.size() > 0) {
                            writer.writeInt16((short) contours.size());

                            writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getXMin(), 14));
                            writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getYMin(), 14));
                            writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getXMax(), 14));
                            writer.writeInt16(TypeChecks.toScaledShort(glyph.getStatistics().getYMax(), 14));

                            // End points are running totals minus one. For example, contours of 4
                            // and 6 points give end points 3 and 9, which readSimpleGlyph turns
                            // back into 10 points.
                            int total = 0;
                            Iterator<Contour> iterator = contours.iterator();
                            try {
                                while (iterator.hasNext()) {
                                    Contour c = iterator.next();
                                    total += c.size();
                                    writer.writeUInt16((total - 1) & 0xffff);
                                }
                            } finally {
                                if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                                    ((IDisposable) iterator).dispose();
                                }
                            }

                            // No instructions
                            writer.writeUInt16(0);

                            Iterator<Contour> iterator2 = contours.iterator();
                            try {
                                while (iterator2.hasNext()) {
                                    Contour c = iterator2.next();
                                    for (int k = 0; k < c.size(); k++) {
                                        writer.writeByte(c.pointAt(k).copy().flags);
                                    }
                                }
                            } finally {
                                if (TypeChecks.implementsInterface(iterator2, IDisposable.class)) {
                                    ((IDisposable) iterator2).dispose();
                                }
                            }

                            Iterator<Contour> iterator3 = contours.iterator();
                            try {
                                while (iterator3.hasNext()) {
                                    Contour c = iterator3.next();
                                    for (int k = 0; k < c.size(); k++) {
                                        // Deltas are cast to short, so values outside the 16-bit
                                        // range wrap.
                                        writer.writeInt16((short) c.pointAt(k).copy().dx);
                                    }
                                }
                            } finally {
                                if (TypeChecks.implementsInterface(iterator3, IDisposable.class)) {
                                    ((IDisposable) iterator3).dispose();
                                }
                            }

                            Iterator<Contour> iterator4 = contours.iterator();
                            try {
                                while (iterator4.hasNext()) {
                                    Contour c = iterator4.next();
                                    for (int k = 0; k < c.size(); k++) {
                                        writer.writeInt16((short) c.pointAt(k).copy().dy);
                                    }
                                }
                            } finally {
                                if (TypeChecks.implementsInterface(iterator4, IDisposable.class)) {
                                    ((IDisposable) iterator4).dispose();
                                }
                            }
                        }
                    } finally {
                        if (writer != null) {
                            writer.dispose();
                        }
                    }

                    stream.close();
                    output[0] = stream.toArray();
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }

            // The new record's index is its position in glyphData, masked to 16 bits, and that
            // index is what composite records and indexOf refer to.
            glyphData.addItem(output[0]);
            added[0] = true;

            if (key != null) {
                glyphIndices.set_Item(key, (glyphData.size() - 1) & 0xffff);
            }
        }
    }

    /**
     * Builds the key "containerHash-charCode". For example, a container hash of 1234 and a code of
     * 65 give "1234-65". A DEFAULT resource has no key and gives null.
     */
    private static String keyOf(LayoutCache glyph) {
        if (glyph.getResource() != LayoutCache.Resource.DEFAULT) {
            int hashCode = glyph.getResource().getContainer().hashCode();
            int value = ((CharCode) glyph.getResource().getKind()).getValue();
            return StringUtil.format("{0}-{1}", hashCode, value);
        }

        return null;
    }

    /**
     * Stores a point as a delta from the previous absolute point, then moves the previous point to
     * (x, y). For example, previous (100, 50) and new (130, 40) give dx 30 and dy -10. The flags
     * are ORed into the new point's initial flags.
     */
    private static void appendPoint(Contour contour, int x, int y, byte flags, int[] prevX, int[] prevY) {
        GlyphPoint point = new GlyphPoint();
        point.flags = (byte) ((int) point.flags & 0xff | (int) flags & 0xff);
        point.dx = x - prevX[0];
        point.dy = y - prevY[0];

        contour.add(point.copy());
        prevX[0] = x;
        prevY[0] = y;
    }

    @Override
    public void serialize(byte[][] tables, long[] offsets, long[] lengths) {
        if (!this.isFresh()) {
            super.serialize(tables, offsets, lengths);
        } else {
            MemoryStream2 stream = new MemoryStream2();
            try {
                TableWriter2 writer = new TableWriter2(stream, true);
                try {
                    Iterator<byte[]> iterator = glyphData.iterator();
                    try {
                        while (iterator.hasNext()) {
                            writer.writeBytes(iterator.next());
                        }
                    } finally {
                        if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }

                    this.finish(writer, stream, tables, offsets, lengths);
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
    }

    /**
     * A mutable point value that is copied on insert and read. Code holding one copy cannot change
     * a point stored in a Contour.
     */
    private static class GlyphPoint extends CloneableValue {
        public byte flags;
        public int dx;
        public int dy;

        public GlyphPoint() {
        }

        public void copyTo(GlyphPoint other) {
            other.flags = this.flags;
            other.dx = this.dx;
            other.dy = this.dy;
        }

        public GlyphPoint copy() {
            GlyphPoint copy = new GlyphPoint();
            this.copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Points are equal when flags, dx and dy all match. equals rejects null and other types
         * before comparing.
         */
        private boolean sameAs(GlyphPoint other) {
            return (other.flags == this.flags) && (other.dx == this.dx) && (other.dy == this.dy);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }

            if (!(obj instanceof GlyphPoint)) {
                return false;
            }

            return sameAs((GlyphPoint) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo(((GlyphPoint) target));
        }
    }

    /**
     * An ordered list of delta-encoded points for one contour. The point order sets the order of
     * flags, x deltas and y deltas in the record.
     */
    private static class Contour {
        private List<GlyphPoint> points = new List<GlyphPoint>();

        /**
         * Stores a copy, so a GlyphPoint passed in can change later without changing the contour.
         */
        public final void add(GlyphPoint point) {
            points.addItem(point.copy());
        }

        public final int size() {
            return points.size();
        }

        public final GlyphPoint pointAt(int index) {
            return points.get_Item(index);
        }
    }
}
