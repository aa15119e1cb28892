/*
 * Reads glyph offsets and outlines from a font stream and either rebuilds glyf, loca and hmtx data
 * for only the glyphs in a caller's map, or loads outlines into GlyphOutlineSet objects. Both
 * public entry points call readLocaOffsets first, which fills glyphOffsets and resets the
 * recursion guard. When rebuilding, composite component indices are renumbered and unseen
 * components are added to the caller's map. Every method moves the one shared reader's stream
 * position, so composite handling saves and restores it around nested reads.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.common.BinaryStreamReader;
import com.aspose.imaging.internal.common.BinaryStreamWriter;
import com.aspose.imaging.internal.common.FontUtils;
import com.aspose.imaging.internal.common.IntList;
import com.aspose.imaging.internal.common.SortedIntMap;
import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.io.MemoryStream;

public class GlyphTableWriter {
    /**
     * Bit values tested against a component's flags word; the static block registers the same
     * values with the Enum registry under upper-case names.
     */
    @TypeAttribute
    private static final class CompositeFlags extends Enum {
        public static final int argsAreWords = 1;
        public static final int argsAreXyValues = 2;
        public static final int roundXyToGrid = 4;
        public static final int weHaveAScale = 8;
        public static final int reserved = 0x10;
        public static final int moreComponents = 0x20;
        public static final int weHaveXyScale = 0x40;
        public static final int weHaveTwoByTwo = 0x80;
        public static final int weHaveInstructions = 0x100;
        public static final int useMyMetrics = 0x200;

        static {
            Enum.register(new Enum.FlaggedEnum(CompositeFlags.class, Integer.class) {
                {
                    addConstant("ARG_1_AND_2_ARE_WORDS", 0x0001L);
                    addConstant("ARGS_ARE_XY_VALUES", 0x0002L);
                    addConstant("ROUND_XY_TO_GRID", 0x0004L);
                    addConstant("WE_HAVE_A_SCALE", 0x0008L);
                    addConstant("RESERVED", 0x0010L);
                    addConstant("MORE_COMPONENTS", 0x0020L);
                    addConstant("WE_HAVE_AN_X_AND_Y_SCALE", 0x0040L);
                    addConstant("WE_HAVE_A_TWO_BY_TWO", 0x0080L);
                    addConstant("WE_HAVE_INSTRUCTIONS", 0x0100L);
                    addConstant("USE_MY_METRICS", 0x0200L);
                }
            });
        }
    }

    /**
     * Shared by all methods, each of which moves its stream position.
     */
    private final BinaryStreamReader reader;
    /**
     * When true, loca entries are 2 bytes holding half offsets; otherwise they are 4 bytes, for
     * both reading and writing.
     */
    private final boolean shortLoca;
    /**
     * Glyph start offsets relative to the glyf table; entry i+1 serves as the end of glyph i.
     */
    private int[] glyphOffsets;
    /**
     * Marks the glyphs on the current nesting path, so a composite that reaches itself again is
     * rejected instead of recursing forever.
     */
    private boolean[] activeGlyphs;
    /**
     * Output glyf offsets: one start per written glyph plus a final end offset.
     */
    private IntList locaTable;

    public final MemoryStream getLocaStream() {
        return locaStream;
    }

    private MemoryStream locaStream;

    public final MemoryStream getGlyfStream() {
        return glyfStream;
    }

    private MemoryStream glyfStream;

    public final MemoryStream getHmtxStream() {
        return hmtxStream;
    }

    private MemoryStream hmtxStream;

    public GlyphTableWriter(BinaryStreamReader reader, boolean shortLoca) {
        this.reader = reader;
        this.shortLoca = shortLoca;
    }

    /**
     * Order matters: writeGlyphData needs the offsets just read, and writeLoca needs the locaTable
     * it fills. The result is the glyph count, so three glyphs give a locaTable size of 4 and
     * return 3. fontHeader may grow with component glyphs during the call.
     */
    public final int writeGlyphTables(TableRecord loca, TableRecord glyf, HorizontalMetricsTable hmtx,
                                      SortedIntMap fontHeader) {
        this.readLocaOffsets(loca);
        this.writeGlyphData(glyf, hmtx, fontHeader);
        this.writeLoca();

        return this.locaTable.size() - 1;
    }

    /**
     * Builds one GlyphOutlineSet per map entry, stored under the entry's position in key order
     * rather than under its glyph index. Composite components are drawn into the same set.
     */
    public final AttributeMap loadGlyphs(TableRecord loca, TableRecord glyf, SortedIntMap fontHeader, int glyphSize) {
        this.readLocaOffsets(loca);
        AttributeMap glyphs = new AttributeMap();
        SortedIntMap map = invertGlyphMap(fontHeader);
        for (int i = 0; i < map.size(); i++) {
            GlyphOutlineSet glyph = new GlyphOutlineSet(glyphSize);
            this.loadGlyph(ValueConverter.<Integer>requireNonNull(map.keyAt(i), int.class), glyf, glyph);
            glyphs.put(i, glyph);
        }

        return glyphs;
    }

    /**
     * Bounds-checks the index, guards against cycles, then dispatches on the sign of the contour
     * count. An empty glyph adds nothing.
     */
    private void loadGlyph(int glyphIndex, TableRecord glyf, final GlyphOutlineSet glyph) {
        checkGlyphIndex(glyphIndex, this.glyphOffsets.length);
        if (this.activeGlyphs[glyphIndex]) {
            throw new IllegalStateException("Composite glyph " + glyphIndex + " refers to itself.");
        }

        // Cleared in finally, so a glyph may recur as a later sibling component; only a glyph
        // already on the current path is refused.
        this.activeGlyphs[glyphIndex] = true;
        try {
            // Equal consecutive offsets mean the glyph has no outline data. The last index has no
            // successor and is always read.
            if (glyphIndex + 1 < this.glyphOffsets.length
                    && this.glyphOffsets[glyphIndex + 1] == this.glyphOffsets[glyphIndex]) {
                return;
            }
            this.reader.getStream().setPosition(glyf.offset + this.glyphOffsets[glyphIndex]);
            short contourCount = this.reader.readInt16();
            // Steps back over the count so the chosen reader can parse the full header itself.
            this.reader.getStream().setPosition(this.reader.getStream().getPosition() - 2);
            if (contourCount < 0) {
                this.readCompositeGlyph(glyph, glyf);
            } else {
                this.readSimpleGlyph(glyph);
            }
        } finally {
            this.activeGlyphs[glyphIndex] = false;
        }
    }

    /**
     * count is exclusive; writeGlyphData passes one less than the offset count because it also
     * reads the next offset.
     */
    private static void checkGlyphIndex(int glyphIndex, int count) {
        if (glyphIndex < 0 || glyphIndex >= count) {
            throw new IndexOutOfBoundsException("Glyph index " + glyphIndex + " is outside the loca table.");
        }
    }

    /**
     * Transform values are read and discarded. Only the x/y argument offset is applied to the path
     * before each component is loaded recursively.
     */
    private void readCompositeGlyph(final GlyphOutlineSet glyph, TableRecord glyf) {
        // header
        short contourCount = this.reader.readInt16();
        short xMin = this.reader.readInt16();
        short yMin = this.reader.readInt16();
        short xMax = this.reader.readInt16();
        short yMax = this.reader.readInt16();

        // content
        int flags;
        do {
            flags = this.reader.readInt32Raw() & 0xffff;
            int glyphIndex = this.reader.readInt32Raw() & 0xffff;

            int arg1;
            int arg2;
            // Word arguments are cast to signed 16-bit values; otherwise each argument is a single
            // readByte.
            if ((flags & CompositeFlags.argsAreWords) != 0) {
                arg1 = (short) (this.reader.readInt32Raw() & 0xffff);
                arg2 = (short) (this.reader.readInt32Raw() & 0xffff);
            } else {
                arg1 = this.reader.readByte();
                arg2 = this.reader.readByte();
            }

            // transformation
            if ((flags & CompositeFlags.weHaveAScale) != 0) {
                // single float
                this.readF2Dot14();
            } else if ((flags & CompositeFlags.weHaveXyScale) != 0) {
                // two floats
                this.readF2Dot14();
                this.readF2Dot14();
            } else if ((flags & CompositeFlags.weHaveTwoByTwo) != 0) {
                // four floats, don't use for now
                this.readF2Dot14();
                this.readF2Dot14();
                this.readF2Dot14();
                this.readF2Dot14();
            }

            // save position, we're going to return to it later
            long savedPosition = this.reader.getStream().getPosition();

            // apply glyph displacement
            if ((flags & CompositeFlags.argsAreXyValues) != 0) {
                glyph.getGlyphPath().setOffset(arg1, arg2);
            }

            // finally, read this glyph and its contours into the original glyph array
            this.loadGlyph(glyphIndex, glyf, glyph);

            // point stream back after loading the component
            this.reader.getStream().setPosition(savedPosition);
        } while ((flags & CompositeFlags.moreComponents) != 0);
        // The last component's flags decide whether an instruction block follows; its 16-bit
        // length is read and the bytes are skipped.
        if ((flags & CompositeFlags.weHaveInstructions) != 0) {
            // skip instructions
            int count = this.reader.readInt32Raw() & 0xffff;
            this.reader.readBytes(count);
        }
    }

    /**
     * Parses end points, instructions, packed flags and coordinates, then passes each point to the
     * path. A point is on-curve from flag bit 0 and a contour end when its index matches the next
     * end point.
     */
    private void readSimpleGlyph(final GlyphOutlineSet glyph) {
        final short contours = this.reader.readInt16();
        // bounding box, not used
        short xMin = this.reader.readInt16();
        short yMin = this.reader.readInt16();
        short xMax = this.reader.readInt16();
        short yMax = this.reader.readInt16();

        // A negative contour count never arrives here, since loadGlyph sends those glyphs to
        // readCompositeGlyph.
        int[] endPts = new int[contours];
        for (int i = 0; i < contours; i++) {
            endPts[i] = this.reader.readInt32Raw() & 0xffff;
        }

        // Ends as the point count: each pass keeps the larger of the running value and the end
        // point, then adds one. End points {2, 5} give 3, then 6.
        int instructionCount = 0;
        for (int i = 0; i < endPts.length; i++) {
            instructionCount = instructionCount < endPts[i] ? endPts[i] : instructionCount;
            instructionCount = instructionCount + 1;
        }

        int instructionLength = this.reader.readInt32Raw() & 0xffff;
        byte[] instructions = this.reader.readBytes(instructionLength);

        byte[] flags = new byte[instructionCount];
        for (int i = 0; i < instructionCount; i++) {
            byte b = this.reader.readByte();
            flags[i] = b;

            boolean[] f = FontUtils.decodeFlags(flags[i]);

            // repeated flag: the next byte tells how many times it is repeated
            if (f[3]) {
                // A flag with the repeat bit and a count of 2 fills three entries; the i + 1 bound
                // stops copies past the point count.
                int cnt = this.reader.readByte() & 0xff;
                for (int j = 0; j < cnt && i + 1 < instructionCount; j++) {
                    i++;
                    flags[i] = b;
                }
            }
        }

        // x coordinates: an unsigned byte signed by flag bit 4, or a short unless bit 4 keeps the value
        int[] x = new int[instructionCount];
        for (int i = 0; i < instructionCount; i++) {
            boolean[] f = FontUtils.decodeFlags(flags[i]);
            if (f[1]) {
                x[i] = (int) (this.reader.readByte() & 0xff) * (f[4] ? 1 : -1);
            } else {
                // With bit 1 clear and bit 4 set, no bytes are read and x[i] keeps the array
                // default 0.
                x[i] = f[4] ? x[i] : this.reader.readInt16();
            }
        }

        // y coordinates: same scheme with flag bits 2 and 5
        int[] y = new int[instructionCount];
        for (int i = 0; i < instructionCount; i++) {
            boolean[] f = FontUtils.decodeFlags(flags[i]);
            if (f[2]) {
                y[i] = (int) (this.reader.readByte() & 0xff) * (f[5] ? 1 : -1);
            } else {
                y[i] = f[5] ? y[i] : this.reader.readInt16();
            }
        }

        int contour = 0;
        for (int i = 0; i < instructionCount; i++) {
            boolean[] f = FontUtils.decodeFlags(flags[i]);
            // endPts is consumed in order, so a point closes a contour only when it equals the
            // next unmatched end point.
            boolean e = contour < endPts.length && endPts[contour] == i;
            if (e) {
                contour++;
            }
            glyph.getGlyphPath().addPoint(x[i], y[i], f[0], e);
        }
    }

    /**
     * The integer part comes from an arithmetic shift and the fraction from the low 14 bits over
     * 16383. 0x4000 gives 1.0, 0xC000 gives -1.0, and 0x2000 gives about 0.50003.
     */
    private float readF2Dot14() {
        short val = this.reader.readInt16();
        return (float) (val >> 14) + (val & 0x3fff) / 16383f; // 2^14 - 1
    }

    /**
     * The entry count comes from the record length at 2 or 4 bytes each, and activeGlyphs is
     * reallocated to match, dropping earlier marks.
     */
    private void readLocaOffsets(TableRecord loca) {
        this.reader.getStream().setPosition(loca.offset);
        if (this.shortLoca) {
            int count = loca.length / 2;
            this.glyphOffsets = new int[count];
            // A stored 0x0010 becomes offset 32.
            for (int i = 0; i < count; i++) {
                // short offsets are stored divided by two
                this.glyphOffsets[i] = (this.reader.readInt32Raw() & 0xffff) * 2;
            }
        } else {
            int count = loca.length / 4;
            this.glyphOffsets = new int[count];
            for (int i = 0; i < count; i++) {
                this.glyphOffsets[i] = this.reader.readInt32();
            }
        }
        this.activeGlyphs = new boolean[this.glyphOffsets.length];
    }

    /**
     * Writes into a fresh stream, halving each offset in short mode to undo the doubling done when
     * reading.
     */
    private void writeLoca() {
        this.locaStream = new MemoryStream();
        BinaryStreamWriter writer = new BinaryStreamWriter(this.locaStream);
        int size = this.locaTable.size();
        if (this.shortLoca) {
            for (int i = 0; i < size; i++) {
                writer.writeInt16(this.locaTable.get(i) / 2);
            }
        } else {
            for (int i = 0; i < size; i++) {
                writer.writeInt32(this.locaTable.get(i));
            }
        }
    }

    /**
     * Walks the map in key order, records each glyph's output start, copies its bytes to
     * glyfStream and its metric to hmtxStream. Composites are rewritten field by field so
     * component indices can be renumbered; simple glyphs are copied whole.
     */
    private void writeGlyphData(TableRecord glyf, HorizontalMetricsTable hmtx, SortedIntMap fontHeader) {
        SortedIntMap map = invertGlyphMap(fontHeader);
        this.locaTable = new IntList();

        this.glyfStream = new MemoryStream();
        BinaryStreamWriter glyfWriter = new BinaryStreamWriter(this.glyfStream);

        this.hmtxStream = new MemoryStream();
        BinaryStreamWriter hmtxWriter = new BinaryStreamWriter(this.hmtxStream);
        // map.size() is re-read on every pass because unseen components are added to map inside
        // the loop.
        for (int i = 0; i < map.size(); i++) {
            this.locaTable.add((int) glyfWriter.getStream().getPosition());

            int glyphIndex = ValueConverter.<Integer>requireNonNull(map.keyAt(i), int.class);
            // glyphIndex + 1 is read below, so the last offset cannot start a glyph.
            checkGlyphIndex(glyphIndex, this.glyphOffsets.length - 1);
            this.reader.getStream().setPosition(glyf.offset + this.glyphOffsets[glyphIndex]);

            // glyph length as in file
            int length = this.glyphOffsets[glyphIndex + 1] - this.glyphOffsets[glyphIndex];
            // A zero-length glyph writes no glyf bytes but still gets a loca entry and an hmtx
            // record.
            if (length > 0) {
                short contourCount = this.reader.readInt16();

                if (contourCount < 0) {
                    // composite glyph. we have to take component glyphs (which can also be composite)
                    // and write them to the end of the output file.

                    // header
                    glyfWriter.writeInt16(contourCount);
                    // The eight header bytes after the count, xMin to yMax, are copied unchanged.
                    byte[] reghdr = this.reader.readBytes(8);
                    glyfWriter.writeBytes(reghdr, 0, reghdr.length);

                    // content
                    int flags;
                    do {
                        flags = this.reader.readInt32Raw() & 0xffff;
                        glyfWriter.writeInt16(flags);
                        int componentGlyphIndex = this.reader.readInt32Raw() & 0xffff;

                        // fontHeader maps source glyph indices to output indices, and the mapped
                        // value is what gets written.
                        Object mapped = fontHeader.get(componentGlyphIndex);
                        int creal;
                        if (mapped != null) {
                            creal = ValueConverter.<Integer>requireNonNull(mapped, int.class);
                        } else {
                            // An unseen component gets one more than the value at the map's last
                            // position, so it gets 7 when that value is 6. It is put into both
                            // maps, so the caller's map gains the entry.
                            creal = map.valueAt(map.size() - 1) + 1;
                            fontHeader.put(componentGlyphIndex, creal);
                            map.put(componentGlyphIndex, creal);
                        }

                        // transformation and arguments cannot be remapped, so just copy them
                        int esize = getComponentSize(flags);
                        // Argument and transform bytes cannot be renumbered, so getComponentSize's
                        // count of them is copied as one block.
                        byte[] v = this.reader.readBytes(esize);

                        glyfWriter.writeInt16(creal);
                        glyfWriter.writeBytes(v, 0, v.length);
                    } while ((flags & CompositeFlags.moreComponents) != 0);

                    // The length and instruction bytes are copied as they are when the final
                    // component's flags call for them.
                    if ((flags & CompositeFlags.weHaveInstructions) != 0) {
                        // instructions. copy them verbatim
                        int count = this.reader.readInt32Raw() & 0xffff;
                        byte[] instructions = this.reader.readBytes(count);
                        glyfWriter.writeInt16(count);
                        glyfWriter.writeBytes(instructions, 0, instructions.length);
                    }
                } else {
                    // simple glyph, just copy the memory

                    this.reader.getStream().setPosition(this.reader.getStream().getPosition() - 2);

                    // The position was stepped back over the contour count, so length bytes cover
                    // the whole glyph record.
                    byte[] data = this.reader.readBytes(length);
                    glyfWriter.writeBytes(data, 0, data.length);
                }

                // offsets have to be aligned
                if (FontUtils.needsPadding(glyfWriter.getStream().getPosition())) {
                    // One zero byte is written when FontUtils.needsPadding flags the current
                    // position; the next glyph then starts after it.
                    glyfWriter.writeByte((byte) 0);
                }
            }

            // copy this glyph metrics to the output
            HorizontalMetric metric = hmtx.getMetric(glyphIndex);
            // getMetric supplies a metric even past the full records, reusing the last advance
            // width.
            metric.copy().writeTo(hmtxWriter);
        }

        // one more to make up an offset + length for the last one
        this.locaTable.add((int) glyfWriter.getStream().getPosition());
    }

    /**
     * Argument bytes (2, or 4 for words) plus 2, 4 or 8 for a single scale, x/y scales or a 2x2
     * matrix; flags 0x0009 give 4 + 2 = 6.
     */
    private static int getComponentSize(int flags) {
        int size = (flags & CompositeFlags.argsAreWords) != 0 ? 4 : 2;
        if ((flags & CompositeFlags.weHaveAScale) != 0) {
            size += 2;
        } else if ((flags & CompositeFlags.weHaveXyScale) != 0) {
            size += 4;
        } else if ((flags & CompositeFlags.weHaveTwoByTwo) != 0) {
            size += 8;
        }

        return size;
    }

    /**
     * Copies each key/value pair unchanged, keys and values not swapped, into a new SortedIntMap.
     */
    private static SortedIntMap invertGlyphMap(SortedIntMap fontMap) {
        SortedIntMap result = new SortedIntMap();
        int size = fontMap.size();
        for (int i = 0; i < size; i++) {
            int value = fontMap.valueAt(i);
            result.put(ValueConverter.<Integer>requireNonNull(fontMap.keyAt(i), int.class), value);
        }

        return result;
    }
}
