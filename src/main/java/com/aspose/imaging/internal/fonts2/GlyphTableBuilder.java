/*
 * Works on the loca and glyf tables of one font through a single shared reader. buildTables copies
 * a chosen set of glyphs into new glyf, loca and hmtx streams in new-index order, while readGlyphs
 * parses the outlines of the chosen glyphs into GlyphBuilder objects. Both first call
 * readLocaOffsets, and every step moves the reader's base stream, so calls must not overlap.
 * glyphIndexMap maps original index to new index, and remapGlyphIndexes inverts it. The stream
 * getters return null until buildTables has run.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BinaryWriter;
import com.aspose.imaging.internal.io.IntList;
import com.aspose.imaging.internal.io.SortedIntObjectList;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

class GlyphTableBuilder {
    private final BinaryReader reader;
    /**
     * True for the short loca form, where each stored offset is half the real byte offset.
     */
    private final boolean shortLoca;
    /**
     * Byte offsets of glyphs from the start of glyf; glyph i ends where entry i + 1 begins.
     */
    private int[] glyphOffsets;
    /**
     * Set for a glyph while readGlyph is inside it, so that cyclic composite references are
     * detected.
     */
    private boolean[] glyphsInProgress;
    /**
     * Start offset of each written glyph in the new glyf stream, plus one closing end offset.
     */
    private IntList newLocaOffsets;
    private MemoryStream locaStream;
    private MemoryStream glyfStream;
    private MemoryStream hmtxStream;

    MemoryStream getLocaStream() {
        return this.locaStream;
    }

    MemoryStream getGlyfStream() {
        return this.glyfStream;
    }

    MemoryStream getHmtxStream() {
        return this.hmtxStream;
    }

    GlyphTableBuilder(BinaryReader reader, boolean shortLoca) {
        this.reader = reader;
        this.shortLoca = shortLoca;
    }

    /**
     * The order is fixed: writeGlyfTable needs glyphOffsets, and writeLocaTable needs the offsets
     * it collects. The closing offset is why one is subtracted: 3 glyphs give 4 offsets and a
     * result of 3, which counts any component glyphs that were appended.
     */
    int buildTables(TableRecord loca, TableRecord glyf, GlyphProvider hmtx, SortedIntObjectList glyphIndexMap) {
        readLocaOffsets(loca);
        writeGlyfTable(glyf, hmtx, glyphIndexMap);
        writeLocaTable();
        return newLocaOffsets.getCount() - 1;
    }

    /**
     * Glyphs are stored under their position in new-index order. The parameter is reassigned to
     * the inverted map, which leaves the caller's map unchanged.
     */
    AttributeMap readGlyphs(TableRecord loca, TableRecord glyf, SortedIntObjectList glyphIndexMap, int maxPoints) {
        readLocaOffsets(loca);
        glyphsInProgress = new boolean[glyphOffsets.length];
        AttributeMap glyphs = new AttributeMap();
        glyphIndexMap = remapGlyphIndexes(glyphIndexMap);
        for (int i = 0; i < glyphIndexMap.getCount(); i++) {
            GlyphBuilder glyph = new GlyphBuilder(maxPoints);
            readGlyph(ValueConverter.<Integer>requireNonNull(glyphIndexMap.getValueAt(i), int.class).intValue(), glyf, glyph);
            glyphs.add(i, glyph);
        }
        return glyphs;
    }

    private void readGlyph(int index, TableRecord glyf, GlyphBuilder glyph) {
        // A glyph already in progress means a composite refers back to itself directly or through
        // other components.
        if (index < 0 || index >= glyphOffsets.length || glyphsInProgress[index]) {
            throw new IllegalStateException("Invalid glyph index.");
        }
        glyphsInProgress[index] = true;
        try {
            // An empty glyph has no outlines
            if (index + 1 < glyphOffsets.length && glyphOffsets[index + 1] == glyphOffsets[index]) {
                return;
            }
            // The last index has no following offset, so it is never treated as empty here.
            Stream stream = reader.getBaseStream();
            stream.setPosition((long) glyf.offset + glyphOffsets[index]);
            short numberOfContours = reader.readInt16();
            // The contour count is only peeked; the position moves back so both readers start at
            // the glyph header.
            stream.setPosition(stream.getPosition() - 2);
            if (numberOfContours < 0) {
                readCompositeGlyph(glyph, glyf);
            } else {
                readSimpleGlyph(glyph);
            }
        } finally {
            // Cleared in finally, so a glyph used by several composites is not taken for a cycle,
            // and the flag is reset even when parsing throws.
            glyphsInProgress[index] = false;
        }
    }

    /**
     * The points of every component go into the same GlyphBuilder and accumulate there. The
     * offsets and scale values are read only to move the stream forward past them.
     */
    private void readCompositeGlyph(GlyphBuilder glyph, TableRecord glyf) {
        // Skip the contour count and the bounding box.
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        int flags;
        do {
            flags = reader.readUInt32();
            int glyphIndex = reader.readUInt32();

            // Read transformation arguments.
            if ((flags & GlyphFlags.argsAreWords) != 0) {
                reader.readUInt32();
                reader.readUInt32();
            } else {
                reader.readByte();
                reader.readByte();
            }

            // Read transformation matrix.
            if ((flags & GlyphFlags.weHaveScale) != 0) {
                readF2Dot14();
            } else if ((flags & GlyphFlags.weHaveXyScale) != 0) {
                readF2Dot14();
                readF2Dot14();
            } else if ((flags & GlyphFlags.weHaveTwoByTwo) != 0) {
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
            }

            // readGlyph seeks to the component's own data, so the position in this component list
            // is saved and restored before the next record.
            long currentPos = reader.getBaseStream().getPosition();
            readGlyph(glyphIndex, glyf, glyph);
            reader.getBaseStream().setPosition(currentPos); // Restore position
        } while ((flags & GlyphFlags.moreComponents) != 0);

        // Skip instructions
        if ((flags & GlyphFlags.weHaveInstructions) != 0) {
            int numInstr = reader.readUInt32();
            reader.readBytes(numInstr);
        }
    }

    /**
     * Reads one simple outline in order: end points, instructions, flags, x values and y values,
     * then hands each point to the builder.
     */
    private void readSimpleGlyph(GlyphBuilder glyph) {
        // Header and bounding box (not used)
        short numberOfContours = reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();
        reader.readInt16();

        // Read the last point index of each contour
        int[] endPoints = new int[numberOfContours];
        for (int i = 0; i < numberOfContours; i++) {
            endPoints[i] = reader.readUInt32();
        }

        // Get total number of points
        int numPoints = 0;
        for (int i = 0; i < endPoints.length; i++) {
            // Example: end points {3, 7} give 1 + max(0, 3) = 4, then 1 + max(4, 7) = 8 points.
            numPoints = 1 + Math.max(numPoints, endPoints[i]);
        }

        // Instructions are not used
        int numInstr = reader.readUInt32();
        reader.readBytes(numInstr);

        // Read flags
        byte[] flags = new byte[numPoints];
        for (int i = 0; i < numPoints; i++) {
            byte currentFlag = reader.readByte();
            flags[i] = currentFlag;
            if (StringHelper.decodeFlags(flags[i])[3]) { // REPEAT
                // The flag is copied into the number of following slots given by this count, never
                // past numPoints, and the outer loop continues after them. Example: a count of 2
                // at i = 0 fills flags[1] and flags[2], and reading resumes at i = 3.
                int repeatCount = reader.readByte() & 0xFF;
                for (int j = 0; j < repeatCount && i + 1 < numPoints; j++) {
                    flags[++i] = currentFlag;
                }
            }
        }

        // Read X coordinates
        int[] xCoords = new int[numPoints];
        for (int i = 0; i < numPoints; i++) {
            boolean[] f = StringHelper.decodeFlags(flags[i]);
            if (f[1]) { // X_SHORT_VECTOR
                // One unsigned byte whose sign comes from f[4]: byte 5 with f[4] clear gives -5.
                xCoords[i] = (reader.readByte() & 0xFF) * (f[4] ? 1 : -1);
            } else {
                // With f[4] set and no short flag nothing is read, so the entry keeps the zero the
                // new array holds.
                xCoords[i] = f[4] ? xCoords[i] : reader.readInt16(); // ~X_IS_SAME
            }
        }
        // Read Y coordinates
        int[] yCoords = new int[numPoints];
        // Same scheme as x, using f[2] for the short form and f[5] for the sign or skip.
        for (int i = 0; i < numPoints; i++) {
            boolean[] f = StringHelper.decodeFlags(flags[i]);
            if (f[2]) { // Y_SHORT_VECTOR
                yCoords[i] = (reader.readByte() & 0xFF) * (f[5] ? 1 : -1);
            } else {
                yCoords[i] = f[5] ? yCoords[i] : reader.readInt16(); // ~Y_IS_SAME
            }
        }

        // j walks endPoints, so a point is marked as the end of a contour when its index equals
        // the next pending end point.
        for (int i = 0, j = 0; i < numPoints; i++) {
            boolean[] f = StringHelper.decodeFlags(flags[i]);
            boolean isEnd = j < endPoints.length && endPoints[j] == i;
            if (isEnd) {
                j++;
            }
            glyph.getPoints()
                    .addPoint(xCoords[i], yCoords[i], f[0], isEnd);
        }
    }

    /**
     * The arithmetic shift gives the signed integer part from the top 2 bits, and the low 14 bits
     * are divided by 16383. Example: 0x4000 gives 1.0, -16384 gives -1.0, and 0x2000 gives about
     * 0.50003.
     */
    private float readF2Dot14() {
        short val = reader.readInt16();
        return (val >> 14) + (val & 0x3FFF) / 16383.0f;
    }

    /**
     * The entry count is the table length divided by the entry size, and any odd remainder is
     * dropped. Short entries are masked to 16 bits and doubled: a stored 0x0010 becomes offset 32.
     */
    private void readLocaOffsets(TableRecord loca) {
        reader.getBaseStream()
                .setPosition(loca.offset);
        int numGlyphOffsets;
        if (shortLoca) {
            numGlyphOffsets = loca.length / 2;
            glyphOffsets = new int[numGlyphOffsets];
            for (int i = 0; i < numGlyphOffsets; i++) {
                glyphOffsets[i] = (reader.readUInt32() & 0xFFFF) * 2;
            }
        } else {
            numGlyphOffsets = loca.length / 4;
            glyphOffsets = new int[numGlyphOffsets];
            for (int i = 0; i < numGlyphOffsets; i++) {
                glyphOffsets[i] = reader.readInt32();
            }
        }
    }

    /**
     * This mirrors readLocaOffsets: in the short form each offset is halved, so 32 is written as
     * 16.
     */
    private void writeLocaTable() {
        locaStream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(locaStream);
        if (shortLoca) {
            for (int i = 0; i < newLocaOffsets.getCount(); i++) {
                writer.writeInt16(newLocaOffsets.get(i) / 2);
            }
        } else {
            for (int i = 0; i < newLocaOffsets.getCount(); i++) {
                writer.writeInt32(newLocaOffsets.get(i));
            }
        }
    }

    /**
     * For each new index in order, the builder records the glyph's start offset, copies or
     * rewrites its glyf data, then writes its hmtx record, so all three outputs share one glyph
     * numbering.
     */
    private void writeGlyfTable(TableRecord glyf, GlyphProvider hmtx, SortedIntObjectList glyphIndexMap) {
        // Maps new glyph indexes to the original ones.
        SortedIntObjectList remappedIndexes = remapGlyphIndexes(glyphIndexMap);

        newLocaOffsets = new IntList();

        glyfStream = new MemoryStream();
        BinaryWriter glyfWriter = new BinaryWriter(glyfStream);

        hmtxStream = new MemoryStream();
        BinaryWriter hmtxWriter = new BinaryWriter(hmtxStream);

        Stream source = reader.getBaseStream();
        Stream target = glyfWriter.getBaseStream();
        for (int i = 0; i < remappedIndexes.getCount(); i++) {
            // The start offset is recorded before writing, so an empty glyph gets the same offset
            // as the glyph after it.
            newLocaOffsets.add((int) target.getPosition());
            int index = ValueConverter.<Integer>requireNonNull(remappedIndexes.getValueAt(i), int.class).intValue();
            // index + 1 must exist because the glyph's length is taken from the next offset.
            if (index < 0 || index + 1 >= glyphOffsets.length) {
                throw new IllegalStateException("Invalid glyph index.");
            }

            // Move to offset
            source.setPosition((long) glyf.offset + glyphOffsets[index]);

            // Compute length of glyph data
            int length = glyphOffsets[index + 1] - glyphOffsets[index];

            // An empty glyph has no outlines
            if (length > 0) {
                // Read the number of contours
                short numContours = reader.readInt16();

                // A composite glyph has to be parsed to rewrite its component indexes
                if (numContours < 0) {
                    // Composite data is rewritten field by field because each component's glyph
                    // index changes.
                    glyfWriter.writeInt16(numContours);
                    // Copy bounding box
                    byte[] boundingBox = reader.readBytes(8);
                    glyfWriter.writeBytes(boundingBox, 0, boundingBox.length);

                    int flags;
                    do {
                        flags = reader.readUInt32();

                        // Write the original flag field
                        glyfWriter.writeInt16(flags);

                        int glyphIndex = reader.readUInt32();

                        // glyphIndexMap is keyed by original index, so a hit gives the component's
                        // new index.
                        Object newGlyphIndex = glyphIndexMap.get(glyphIndex);
                        int newIndex;
                        if (newGlyphIndex != null) {
                            newIndex = ValueConverter.<Integer>requireNonNull(newGlyphIndex, int.class).intValue();
                        } else {
                            // Append the component glyph after the last new index
                            newIndex = remappedIndexes.getKeyAt(remappedIndexes.getCount() - 1) + 1;
                            glyphIndexMap.add(glyphIndex, newIndex);
                            remappedIndexes.add(newIndex, glyphIndex);
                        }

                        // Arguments and transform values are copied unchanged; getOffsetSize gives
                        // their byte count.
                        byte[] offsets = reader.readBytes(GlyphTableBuilder.getOffsetSize(flags));

                        // Write the new glyph index.
                        glyfWriter.writeInt16(newIndex);
                        // Write the argument offsets.
                        glyfWriter.writeBytes(offsets, 0, offsets.length);
                    } while ((flags & GlyphFlags.moreComponents) != 0);

                    // The instruction flag is taken from the last component record, which is left
                    // in flags when the loop ends.
                    if ((flags & GlyphFlags.weHaveInstructions) != 0) {
                        // Read the instructions
                        int numInstr = reader.readUInt32();
                        byte[] instructions = reader.readBytes(numInstr);

                        // Rewrite the instruction length
                        glyfWriter.writeInt16(numInstr);
                        // Rewrite the instructions
                        glyfWriter.writeBytes(instructions, 0, instructions.length);
                    }
                } else {
                    // Step back over the contour count
                    source.setPosition(source.getPosition() - 2);
                    // Copy bytes. NOTE: reading from original stream and writing to new stream
                    byte[] bytes = reader.readBytes(length);
                    glyfWriter.writeBytes(bytes, 0, bytes.length);
                }
                // A padding byte is written when the position needs it; the byte is counted in the
                // next glyph's start offset.
                if (StringHelper.needsPadding(glyfWriter.getBaseStream().getPosition())) {
                    glyfWriter.writeByte((byte) 0);
                }
            }

            // Every glyph gets a metric record, empty ones included, so hmtx entries line up with
            // the new glyph numbers.
            hmtx.getMetric(index).writeTo(hmtxWriter);
        }

        // Closing offset that marks the end of the last glyph.
        newLocaOffsets.add((int) target.getPosition());
    }

    /**
     * Example: flags 0x0009 (word arguments plus one scale) give 4 + 2 = 6 bytes, and 0x0080 gives
     * 2 + 8 = 10.
     */
    private static int getOffsetSize(int flags) {
        // Arguments are either two words or two bytes.
        int args = (flags & GlyphFlags.argsAreWords) != 0 ? 4 : 2;

        // Scale value (0, 2, 4 or 8 bytes)
        if ((flags & GlyphFlags.weHaveScale) != 0) {
            args += 2;
        } else if ((flags & GlyphFlags.weHaveXyScale) != 0) {
            args += 4;
        } else if ((flags & GlyphFlags.weHaveTwoByTwo) != 0) {
            args += 8;
        }
        // Else no scale
        return args;
    }

    /**
     * Builds the reverse map, keyed by new index with the original index as value, so iteration
     * follows new-index order.
     */
    private static SortedIntObjectList remapGlyphIndexes(SortedIntObjectList glyphIndexes) {
        SortedIntObjectList temp = new SortedIntObjectList();

        for (int i = 0; i < glyphIndexes.getCount(); i++) {
            int oldIndex = glyphIndexes.getKeyAt(i);
            temp.add(ValueConverter.<Integer>requireNonNull(glyphIndexes.getValueAt(i), int.class).intValue(), oldIndex);
        }
        return temp;
    }

    /**
     * Bit values of a composite component's flag field, as tested by the readers above.
     */
    @TypeAttribute
    private static final class GlyphFlags extends Enum {
        public static final int argsAreWords = 0x0001;
        public static final int argsAreXyValues = 0x0002;
        public static final int roundXyToGrid = 0x0004;
        public static final int weHaveScale = 0x0008;
        public static final int reservedFlag = 0x0010;
        public static final int moreComponents = 0x0020;
        public static final int weHaveXyScale = 0x0040;
        public static final int weHaveTwoByTwo = 0x0080;
        public static final int weHaveInstructions = 0x0100;
        public static final int useMyMetrics = 0x0200;
        static {
            Enum.<GlyphFlagNames>register(new GlyphFlagNames());
        }

        private static final class GlyphFlagNames extends Enum.FlaggedEnum {
            GlyphFlagNames() {
                super(GlyphFlags.class, Integer.class);
                addConstant("ARG_1_AND_2_ARE_WORDS", GlyphFlags.argsAreWords);
                addConstant("ARGS_ARE_XY_VALUES", GlyphFlags.argsAreXyValues);
                addConstant("ROUND_XY_TO_GRID", GlyphFlags.roundXyToGrid);
                addConstant("WE_HAVE_A_SCALE", GlyphFlags.weHaveScale);
                addConstant("RESERVED", GlyphFlags.reservedFlag);
                addConstant("MORE_COMPONENTS", GlyphFlags.moreComponents);
                addConstant("WE_HAVE_AN_X_AND_Y_SCALE", GlyphFlags.weHaveXyScale);
                addConstant("WE_HAVE_A_TWO_BY_TWO", GlyphFlags.weHaveTwoByTwo);
                addConstant("WE_HAVE_INSTRUCTIONS", GlyphFlags.weHaveInstructions);
                addConstant("USE_MY_METRICS", GlyphFlags.useMyMetrics);
            }
        }
    }
}
