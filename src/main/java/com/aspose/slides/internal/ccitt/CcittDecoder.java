/*
 * Decodes fax-coded (CCITT) TIFF strips or tiles into int pixel arrays and writes them to a
 * PixelSink. readImageData picks a StripDecoder or, for tiled images, a ReferenceTileDecoder. Its
 * constructor builds a BitStreamReader and one row decoder chosen from the compression value and
 * the T4 options. decodeRegion checks the size limit, fills an array through decodeToArray and
 * decodeRowBody, and hands it to RowCopier. A row decoder and its inner ChangeLineDecoder share
 * one ErrorDiffusionDither row state, so setRowState overrides must forward it. Every decoding
 * error goes through DecoderBase.handleError, which throws or recovers according to the configured
 * error mode.
 */
package com.aspose.slides.internal.ccitt;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.bitstream.BitReadResult;
import com.aspose.slides.internal.bitstream.BitStreamReader;
import com.aspose.slides.internal.bitstream.ErrorDiffusionDither;
import com.aspose.slides.internal.bitstream.PaletteEntry;
import com.aspose.slides.internal.codetables.CodeTables;
import com.aspose.slides.internal.tiff2.Compression2;
import com.aspose.slides.internal.drawing.IntPoint;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.errors.StripDataException;
import com.aspose.slides.internal.tiff.TiffImageDataReader;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.OperationRunner;
import com.aspose.slides.internal.imaging.RunPairResult;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.tiles.TileSink;
import com.aspose.slides.internal.tiling.TileWriter;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerExtensions;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * Reader for the CCITT compression values; the geometry, tile tables and options it reads come
 * from TiffImageDataReader.
 */
public class CcittDecoder extends TiffImageDataReader {
    // Maximum pixel count of a decoded region; a value of 0 or less disables the check.
    private static int limit;

    /**
     * Load options whose error mode and threshold reach every DecoderBase; they may be null, which
     * leaves those settings at zero.
     */
    private final LoadOptions2 parameters;

    public CcittDecoder(TiffOptions2 options, int width, int height, LoadOptions2 parameters) {
        super(options, width, height);
        this.parameters = parameters;
    }

    public static int getLimit() {
        return limit;
    }

    @Override
    public void readImageData(DataReader reader, IntRectangle rect, PixelSink sink) {
        // For tiled data the decoder works in tile coordinates, so its rectangle is one tile at
        // the origin; strip data keeps the requested rectangle.
        IntRectangle rectangle = (tiled) ? new IntRectangle(0, 0, tileWidth, tileHeight).copy() : rect.copy();
        StripDecoder decoder = (tiled) ? new ReferenceTileDecoder(this, reader, sink, rectangle.copy()) : new StripDecoder(this, reader, sink, rect.copy());
        // The requested rectangle, not the tile rectangle, is passed on, so a tiled request still
        // covers the caller's area.
        OperationRunner.run(rect.copy(), decoder);
    }

    /**
     * Decodes tiled data by letting a TileWriter split the request into tiles and calling back
     * decodeBlock once per tile.
     */
    private static class ReferenceTileDecoder extends StripDecoder implements TileSink {
        private final CcittDecoder owner;

        public ReferenceTileDecoder(CcittDecoder owner, DataReader reader, PixelSink sink, IntRectangle rect) {
            super(owner, reader, sink, rect.copy());
            this.owner = owner;
        }

        /**
         * Applies the same pixel-count limit as StripDecoder, then lets TileWriter combine the
         * per-tile arrays into the target sink.
         */
        @Override
        public void decodeRegion(IntRectangle rect) {
            int count = rect.getWidth() * rect.getHeight();
            if (getLimit() > 0 && count > getLimit()) {
                throw new OutOfMemoryException();
            }
            TileWriter tileWriter = new TileWriter(owner.getWidth(), owner.tileWidth, owner.tileHeight, target);
            tileWriter.writeRegion(rect.copy(), this);
        }

        /**
         * Each tile starts from a fresh row state with row index 0 and the tile width, because
         * tiles are coded independently. The setRowState overrides forward this new state to any
         * inner ChangeLineDecoder. skipBits then moves the reader to the tile with this index
         * before decoding. The left and top arguments are not used here.
         */
        @Override
        public final int[] decodeBlock(int index, int left, int top, IntRectangle rect) {
            rowDecoder.setRowState(new ErrorDiffusionDither(rect.copy(), owner.tileWidth, 0, owner.getOptions().getPhotometricInterpretation() == 0));
            rowDecoder.skipBits(index);
            return rowDecoder.decodeToArray(rect.copy());
        }
    }

    /**
     * Decodes a strip region into one int array through a row decoder chosen once in the
     * constructor, then copies it out through RowCopier.
     */
    private static class StripDecoder implements RegionEncoder {
        protected final PixelSink target;
        protected final BitmapRowDecoder rowDecoder;

        public StripDecoder(CcittDecoder owner, DataReader reader, PixelSink sink, IntRectangle rect) {
            target = sink;
            // A coded line is one tile wide for tiled data and one image wide otherwise; every row
            // decoder measures its runs against this width.
            int line = (owner.tiled) ? owner.tileWidth : owner.getWidth();
            BitStreamReader bitsReader = new BitStreamReader(reader, owner.getOptions(), owner.getHeight(), owner.tileOffsets, owner.tileByteCounts, owner.getRowLimit());
            // selectIndex maps the first requested row to an index, and the row state starts from
            // that index so decoding begins at the matching strip.
            int index = bitsReader.selectIndex(rect.getY());
            ErrorDiffusionDither rowState = new ErrorDiffusionDither(rect.copy(), owner.getWidth(), index, owner.getOptions().getPhotometricInterpretation() == 0);
            LoadOptions2 loadParameters = owner.parameters;
            // Compression value 2 selects Group4Decoder, 3 selects one of the Group 3 decoders
            // according to the T4 options, and 4 selects ByteAlignedDecoder; any other value
            // throws.
            switch (owner.getCompression()) {
                case 2: {
                    Group4Decoder g4decoder = new Group4Decoder(line, bitsReader, rowState, loadParameters, rect.copy());
                    rowDecoder = g4decoder;
                    break;
                }
                case 3: {
                    long t4options = owner.getOptions().getT4Options();
                    // As the message states, the T4 option bit with value 2 is rejected before any
                    // decoder is built.
                    if ((t4options & 2) == 2) {
                        throw new StripDataException("Uncompressed mode is not supported for CcittFax3.");
                    }
                    // The T4 option bit with value 1 selects the decoder that allows
                    // two-dimensional lines; without it every line is decoded as plain runs.
                    if ((t4options & 1) == 1) {
                        Group3TwoDimDecoder g32Ddecoder = new Group3TwoDimDecoder(line, bitsReader, rowState, loadParameters, rect.copy());
                        rowDecoder = g32Ddecoder;
                    } else {
                        Group3Decoder g3decoder = new Group3Decoder(line, bitsReader, rowState, loadParameters, rect.copy());
                        rowDecoder = g3decoder;
                    }
                    break;
                }
                case 4: {
                    ByteAlignedDecoder identityDecoder = new ByteAlignedDecoder(line, bitsReader, rowState, loadParameters, rect.copy());
                    rowDecoder = identityDecoder;
                    break;
                }
                default:
                    throw new StripDataException(StringExtensions.concat("The compression ", Enums.toEnumString(Compression2.class, owner.getCompression()), " is not supported"));
            }
        }

        /**
         * Rejects the region before allocating when width times height exceeds a positive limit,
         * for example a 5000 by 5000 region against a limit of 20,000,000.
         */
        @Override
        public void decodeRegion(IntRectangle rect) {
            int count = rect.getWidth() * rect.getHeight();
            if (getLimit() > 0 && count > getLimit()) {
                throw new OutOfMemoryException();
            }
            // The array covers exactly this rectangle, so RowCopier is built with the same
            // rectangle to detect sub-rectangle requests.
            int[] values = rowDecoder.decodeToArray(rect.copy());
            RowCopier copier = new RowCopier(values, target, rect.copy());
            OperationRunner.run(rect.copy(), copier);
        }

        /**
         * Decodes one line coded relative to a reference line, which is held in changes as run
         * lengths taken in pairs. refPosition is the reference-line column reached so far,
         * changeIndex the next unread entry, and columnPos the current column on the line being
         * decoded.
         */
        private static class ChangeLineDecoder extends DecoderBase {
            private final int width;
            private int[] changes;
            private int changeIndex;
            private int refPosition;
            private int columnPos;

            public ChangeLineDecoder(ErrorDiffusionDither rowState, int width, BitStreamReader reader, LoadOptions2 parameters) {
                super(reader, rowState, parameters);

                this.width = width;
            }

            /**
             * Must be called before each line; it also rewinds all positions to column 0. A null
             * array makes decodeLine report an error instead of decoding.
             */
            public final void setChanges(int[] changes) {
                this.changes = changes;
                this.changeIndex = 0;
                this.refPosition = 0;
                this.columnPos = 0;
            }

            /**
             * Reads mode codes until columnPos reaches the width, advancing the shared row state
             * for every run it settles. On a read failure, with result.length non-zero, that
             * length is handed to handleError as the error mode; otherwise the configured mode
             * applies. Any error sets columnPos to the width so the loop ends.
             */
            public final void decodeLine() {
                PaletteEntry[] entries = new PaletteEntry[this.width * 2];
                int pos = 0;
                if (changes != null) {
                    while (columnPos < width) {
                        // Seven bits look up a row of the mode table; only entry.getGreen() bits
                        // are consumed afterwards, the true length of the matched code.
                        BitReadResult result = bits.readBits(7, true).copy();
                        if (result.value == 2) {
                            if (result.length != 0) {
                                handleError(result.length, result.text);
                            } else {
                                reportError(result.text);
                            }
                            columnPos = width;
                            return;
                        }
                        int row = result.position;
                        PaletteEntry entry = PaletteEntry.fromArray(CodeTables.modeCodes(), row);
                        bits.consumeBits(entry.getGreen() & 255);
                        entries[pos++] = entry;
                        // entry.getRed() holds the mode kind and entry.getBlue() the vertical
                        // offset. Kind 1 is pass, 2 reads two runs, 3 to 5 are vertical offsets of
                        // zero, plus and minus, and 12 fills the rest of the line.
                        switch (entry.getRed()) {
                            case 1:
                                // A pass needs two more entries. For example, changes {5, 3, 7, 2}
                                // at refPosition 0 and columnPos 0 move refPosition to 8 and
                                // advance the row by 8 columns with no color change.
                                if (changeIndex + 1 >= changes.length) {
                                    reportError("Cannot do pass. There is no more changes exist.");
                                    columnPos = width;
                                    break;
                                }
                                refPosition += changes[changeIndex++];
                                refPosition += changes[changeIndex++];
                                row = refPosition - columnPos;
                                rowState.advanceBy(row);
                                columnPos += row;
                                break;
                            case 2:
                                // The two runs use different code lengths by color: 12 bits for a
                                // white run and 13 for a black one, matching the table
                                // readCodeWord selects.
                                int first = 13;
                                int second = 12;
                                if (rowState.getColor() == 0) {
                                    first = 12;
                                    second = 13;
                                }

                                if (readCodeWord(first) && readCodeWord(second)) {
                                    // After both runs, reference pairs that end at or before the
                                    // new column are skipped so the next vertical or pass code
                                    // measures from the right change.
                                    while (changeIndex < changes.length - 1 && refPosition + changes[changeIndex] <= columnPos) {
                                        refPosition += changes[changeIndex++];
                                        refPosition += changes[changeIndex++];
                                    }
                                }
                                break;
                            case 3:
                                applyVerticalCode(0);
                                break;
                            case 4:
                                applyVerticalCode(entry.getBlue());
                                break;
                            case 5:
                                applyVerticalCode(-entry.getBlue());
                                break;
                            // Paints the remaining columns, so a line that ends early is still
                            // exactly width columns long.
                            case 12:
                                row = this.width - this.columnPos;
                                if (row > 0) {
                                    rowState.advanceBy(row);
                                    columnPos += row;
                                }
                        }

                    }
                } else {
                    reportError("Cannot perform 2d decoding. Missing changes from previous row.");
                    columnPos = this.width;
                }
            }

            /**
             * Reads one run from the white or black table, adding makeup codes (kinds 9 to 11)
             * until a terminating code (kind 7 or 8) closes it. The run is then passed to the row
             * state and the color toggled through advance(). It returns false on a read failure or
             * an EOL code, and in both cases columnPos is set to the width.
             */
            private boolean readCodeWord(int bitCount) {
                int count = 0;
                int[] table = CodeTables.whiteRuns();
                if (rowState.getColor() == 1) {
                    table = CodeTables.blackRuns();
                }

                boolean completed = false;
                boolean continues = true;
                while (!completed) {
                    BitReadResult result = bits.readBits(bitCount, true).copy();
                    int position = result.position;
                    int value = result.value;
                    // A usable read has value 0 and a positive table position; anything else ends
                    // the line as an error.
                    if (position > 0 && value == 0) {
                        PaletteEntry entry = PaletteEntry.fromArray(table, position);
                        bits.consumeBits(entry.getGreen() & 255);
                        switch (entry.getRed()) {
                            // After an EOL code the flags are set and control falls into the
                            // default continue, which leaves the loop because completed is now
                            // true.
                            case 0:
                            case 12:
                                reportError("EOL has been found");
                                columnPos = width;
                                completed = true;
                                continues = false;
                            default:
                                continue;
                            case 7:
                            case 8:
                                count += entry.getBlue();
                                rowState.advanceBy(count);
                                rowState.advance();
                                columnPos += count;
                                completed = true;
                                break;
                            // Makeup codes only add to count; the run is applied once a
                            // terminating code follows. For example, 64 plus 3 gives a run of 67.
                            case 9:
                            case 10:
                            case 11:
                                count += entry.getBlue();
                        }
                    } else {
                        reportError(result.text);
                        columnPos = width;
                        continues = false;
                        break;
                    }
                }

                return continues;
            }

            /**
             * Applies a vertical code, where value is the offset from the next reference change.
             * For example, with refPosition 0, changes {10, 4}, columnPos 0 and value 1, ref is 10
             * and the run is 11 columns. refPosition then moves to 10 and changeIndex to 1, and
             * since 10 plus 4 is beyond 11 no further pair is skipped.
             */
            private void applyVerticalCode(int value) {
                int ref = refPosition;
                if (changeIndex < changes.length) {
                    ref += changes[changeIndex];
                }

                int index = 1;
                // Past the line start, or when the offset would land before column 0, reference
                // pairs are skipped two at a time until the reference change lies beyond the
                // current column.
                if (columnPos > 0 || ref + value < 0) {
                    while (changeIndex + index + 1 < changes.length && (ref <= columnPos || ref + value <= columnPos)) {
                        ref += changes[changeIndex + index++];
                        ref += changes[changeIndex + index++];
                    }
                }

                int position = ref + value;
                int length = position - columnPos;
                // A run of zero or negative length is only accepted at the very first change of
                // the reference line.
                if (length <= 0 && changeIndex > 0) {
                    reportError("Vertical code is incorrect.");
                    columnPos = width;
                } else {
                    rowState.advanceBy(length);
                    rowState.advance();
                    columnPos = position;
                    // When the new column falls before refPosition, the last consumed change is
                    // undone so the next code measures from the earlier reference change.
                    if (refPosition > columnPos) {
                        if (changeIndex == 0) {
                            reportError("Cannot adjust reference position backwards. No more changes exist.");
                            columnPos = width;
                        } else {
                            refPosition -= changes[--changeIndex];
                        }
                    } else if (changeIndex < changes.length) {
                        // Otherwise the reference moves past one change, then past whole pairs
                        // that end at or before the new column, stopping at the width or at the
                        // last entry.
                        refPosition += changes[changeIndex++];

                        while (refPosition < width && changeIndex < changes.length - 1 && refPosition + changes[changeIndex] <= columnPos) {
                            refPosition += changes[changeIndex++];
                            refPosition += changes[changeIndex++];
                        }
                    }
                }
            }
        }

        /**
         * Decodes lines coded as alternating white and black runs. A line can be resumed across
         * calls, because runIndex is only reset when the row state reports the line start.
         */
        protected abstract static class RunLengthRowDecoder extends BitmapRowDecoder {
            private final int lineWidth;
            /**
             * Sum of makeup codes waiting for their terminating code; it carries across calls, so
             * a run split between calls is still added in full.
             */
            private int pendingRun;
            /**
             * Columns of the current line already covered by runs.
             */
            private int runIndex;

            protected RunLengthRowDecoder(int width, BitStreamReader reader, ErrorDiffusionDither rowState, LoadOptions2 parameters, IntRectangle rect) {
                super(reader, rowState, parameters, rect.copy());

                this.lineWidth = width;
            }

            /**
             * Ends when the line is full, when an end code (kind 12) appears, or on a read
             * failure. Only when no failure occurred are the remaining columns filled, so a line
             * cut short by an end code is still padded to lineWidth.
             */
            protected final void decodeRuns() {
                if (rowState.isAtStart()) {
                    runIndex = 0;
                }
                boolean hasRun = true;
                boolean resumed = true;
                int red = rowState.getColor();
                while (runIndex < lineWidth && hasRun) {
                    // White runs use a 12-bit lookup and black runs a 13-bit one; the color is
                    // reread after each terminating code, so the table alternates run by run.
                    int tableBits = 13;
                    int[] table = CodeTables.blackRuns();
                    if (red == 0) {
                        table = CodeTables.whiteRuns();
                        tableBits = 12;
                    }

                    BitReadResult result = bits.readBits(tableBits, true).copy();
                    if (result.value != 2) {
                        PaletteEntry entry;
                        // A non-zero, non-failure value yields an empty entry. It is reported like
                        // a read failure and ends the row.
                        if (result.value == 0) {
                            entry = PaletteEntry.fromArray(table, result.position);
                        } else {
                            entry = PaletteEntry.empty();
                            reportError(result.text);
                            runIndex = lineWidth;
                            resumed = false;
                            break;
                        }

                        bits.consumeBits(entry.getGreen() & 255);
                        switch (entry.getRed()) {
                            case 7:
                            case 8: {
                                // For example, a pending makeup of 128 plus a terminating 5 gives
                                // a run of 133, which moves runIndex and the row state by 133
                                // columns.
                                int run = pendingRun + entry.getBlue();
                                runIndex += run;
                                pendingRun = 0;
                                rowState.advanceBy(run);
                                rowState.advance();
                                red = rowState.getColor();
                                break;
                            }
                            case 9:
                            case 10:
                            case 11:
                                pendingRun += entry.getBlue();
                                break;
                            case 12:
                                hasRun = false;
                                break;
                        }
                    } else {
                        reportError(result.text);
                        runIndex = lineWidth;
                        resumed = false;
                        break;
                    }
                }

                if (resumed) {
                    int length = lineWidth - runIndex;
                    if (length > 0) {
                        rowState.advanceBy(length);
                    }
                }
            }
        }

        /**
         * Decodes each line as plain runs with no line markers. When a line is done it resets the
         * row state, may reposition the reader, and calls finishRow before the next line.
         */
        protected static class Group4Decoder extends RunLengthRowDecoder {
            public Group4Decoder(int width, BitStreamReader reader, ErrorDiffusionDither rowState, LoadOptions2 parameters, IntRectangle rect) {
                super(width, reader, rowState, parameters, rect.copy());
            }

            @Override
            protected void decodeRowBody() {
                while (rowState.hasMore()) {
                    if (rowState.isAtLimit()) {
                        rowState.reset();
                        advanceReference();
                        bits.finishRow();
                    }

                    decodeRuns();
                }
            }
        }

        /**
         * Decodes lines as plain runs, each starting with an end-of-line marker that readRunPair
         * skips.
         */
        protected static class Group3Decoder extends RunLengthRowDecoder {
            public Group3Decoder(int width, BitStreamReader reader, ErrorDiffusionDither rowState, LoadOptions2 parameters, IntRectangle rect) {
                super(width, reader, rowState, parameters, rect.copy());
            }

            @Override
            protected void decodeRowBody() {
                while (rowState.hasMore()) {
                    if (rowState.isAtLimit()) {
                        rowState.reset();
                        advanceReference();
                    }

                    if (rowState.isAtStart()) {
                        RunPairResult runPair = readRunPair(bits).copy();
                        // A failed marker search is reported; unless the error mode throws, the
                        // loop tries again with whatever state the error handling left.
                        if (!runPair.valid) {
                            reportError(runPair.text);
                            continue;
                        }
                    }

                    decodeRuns();
                }
            }
        }

        /**
         * Decodes lines that each begin with a marker plus one tag bit choosing plain runs or a
         * line coded against the previous one through the ChangeLineDecoder fallback.
         */
        protected static class Group3TwoDimDecoder extends RunLengthRowDecoder {
            private final ChangeLineDecoder fallback;
            /**
             * Tag bit of the current line: true for plain runs, false for reference coding.
             */
            private boolean pixelBit;
            /**
             * Run values of the finished line, used as reference for the next one; null when the
             * reader was repositioned, and then a reference-coded line reports an error.
             */
            private int[] savedChanges;

            public Group3TwoDimDecoder(int width, BitStreamReader reader, ErrorDiffusionDither rowState, LoadOptions2 parameters, IntRectangle rect) {
                super(width, reader, rowState, parameters, rect.copy());
                fallback = new ChangeLineDecoder(rowState, width, reader, parameters);
            }

            /**
             * The fallback must use the same row state, or its runs would not reach the array
             * being filled.
             */
            @Override
            public void setRowState(ErrorDiffusionDither rowState) {
                super.setRowState(rowState);
                fallback.setRowState(rowState);
            }

            @Override
            protected final void decodeRowBody() {
                while (rowState.hasMore()) {
                    // The previous line's values are captured before reset clears them.
                    if (this.rowState.isAtLimit()) {
                        savedChanges = rowState.getValues();
                        rowState.reset();
                        if (advanceReference()) {
                            savedChanges = null;
                        }
                    }

                    if (rowState.isAtStart()) {
                        RunPairResult runPair = readRunPair(bits).copy();
                        if (!runPair.valid) {
                            reportError(runPair.text);
                            continue;
                        }

                        // After the marker, one bit is inspected and then consumed; a non-zero
                        // read value is reported as an error and the line is retried.
                        BitReadResult bitResult = bits.readBits(1, true).copy();
                        if (bitResult.value != 0) {
                            reportError(bitResult.text);
                            continue;
                        }

                        this.pixelBit = bitResult.position != 0;
                        bits.consumeBits(1);
                        if (!pixelBit) {
                            fallback.setChanges(savedChanges);
                        }
                    }

                    if (pixelBit) {
                        decodeRuns();
                    } else {
                        fallback.decodeLine();
                    }
                }
            }
        }

        /**
         * Decodes every line against a reference line. Each line's values become the reference for
         * the next, and {width, 0}, one change at the width, stands in whenever no earlier line
         * applies.
         */
        protected static class ByteAlignedDecoder extends BitmapRowDecoder {
            private final ChangeLineDecoder rowDecoder;
            private final int width;

            /**
             * A new row state, such as one per tile, starts again from the {width, 0} reference.
             */
            @Override
            public void setRowState(ErrorDiffusionDither rowState) {
                super.setRowState(rowState);
                this.rowDecoder.setRowState(rowState);
                this.rowDecoder.setChanges(new int[] { this.width, 0 });
            }

            public ByteAlignedDecoder(int width, BitStreamReader reader, ErrorDiffusionDither rowState, LoadOptions2 parameters, IntRectangle rect) {
                super(reader, rowState, parameters, rect.copy());

                rowDecoder = new ChangeLineDecoder(rowState, width, reader, parameters);
                rowDecoder.setChanges(new int[] { width, 0 });
                this.width = width;
            }

            @Override
            protected void decodeRowBody() {
                while (rowState.hasMore()) {
                    if (rowState.isAtLimit()) {
                        // The finished line's values are taken before reset clears the state, then
                        // passed on as the next reference.
                        int[] changes = rowState.getValues();
                        rowState.reset();
                        // When the reader was repositioned, the captured line is not the one above
                        // the next line, so the {width, 0} reference is used instead.
                        if (advanceReference()) {
                            changes = new int[] { this.width, 0 };
                        }

                        rowDecoder.setChanges(changes);
                    }

                    rowDecoder.decodeLine();
                }
            }
        }

        /**
         * Common base that owns the output array step and reader repositioning for the row
         * decoders.
         */
        protected abstract static class BitmapRowDecoder extends DecoderBase {
            private final int columns;
            /**
             * True when the rectangle being decoded starts at the same column as the one given at
             * construction; advanceReference only repositions the reader in that case.
             */
            private boolean sameSize;

            protected BitmapRowDecoder(BitStreamReader reader, ErrorDiffusionDither rowState, LoadOptions2 parameters, IntRectangle rect) {
                super(reader, rowState, parameters);

                this.columns = rect.getLeft();
            }

            /**
             * The new array is handed to rowState.dither together with the rectangle before
             * decodeRowBody runs, and that same array is returned afterwards. Its size is width
             * times height of the rectangle.
             */
            public final int[] decodeToArray(IntRectangle rect) {
                int[] rgb = new int[rect.getWidth() * rect.getHeight()];
                sameSize = this.columns == rect.getLeft();
                rowState.dither(rgb, rect.copy());
                decodeRowBody();
                return rgb;
            }

            // Skips fill bits up to and including the next EOL marker.
            protected static RunPairResult readRunPair(BitStreamReader reader) {
                // First slides one bit at a time until eleven zero bits are ahead; a read failure
                // marks the result invalid with its text. Next, whole zero bytes are consumed, and
                // finally single zeros up to and including the first 1 bit. For twelve zeros and a
                // 1, eight zeros go in the byte step and four zeros plus the 1 in the bit step.
                boolean completed = true;
                RunPairResult result = new RunPairResult();
                result.valid = true;
                while (true) {
                    BitReadResult bitResult = reader.readBits(11, false).copy();
                    if (bitResult.value == 2) {
                        completed = false;
                        result.text = bitResult.text;
                        result.valid = false;
                        break;
                    }
                    // A non-failure, non-zero read stops the search without consuming anything and
                    // leaves the result valid.
                    if (bitResult.value != 0) {
                        completed = false;
                        break;
                    }
                    if (reader.peekBits(11) == 0) {
                        break;
                    }
                    reader.consumeBits(1);
                }
                if (completed) {
                    while (true) {
                        BitReadResult bitResult = reader.readBits(8, false).copy();
                        if (bitResult.value == 2) {
                            completed = false;
                            result.text = bitResult.text;
                            result.valid = false;
                            break;
                        }
                        if (bitResult.value != 0) {
                            completed = false;
                            break;
                        }
                        if (reader.peekBits(8) != 0) {
                            break;
                        }
                        reader.consumeBits(8);
                    }
                    if (completed) {
                        while (reader.peekBits(1) == 0) {
                            reader.consumeBits(1);
                        }
                        reader.consumeBits(1);
                    }
                }
                return result;
            }

            protected abstract void decodeRowBody();

            /**
             * Returns true only when sameSize holds and readNext() equals the row state's current
             * position; the reader is then moved to that index, and callers drop their saved
             * reference line.
             */
            protected final boolean advanceReference() {
                boolean advanced = false;
                if (this.sameSize && this.bits.readNext() == this.rowState.getCurrentPos()) {
                    int position = this.rowState.getCurrentPos();
                    this.bits.selectIndex(position);
                    advanced = true;
                }
                return advanced;
            }
        }

        /**
         * Holds the reader and row state shared by all decoders, and turns every decoding error
         * into the action chosen by the error mode.
         */
        protected abstract static class DecoderBase {
            protected final BitStreamReader bits;
            protected ErrorDiffusionDither rowState;
            /**
             * Stays 0 when no load options are given, so errors then throw StripDataException.
             */
            private int errorMode;
            private int threshold;

            protected DecoderBase(BitStreamReader reader, ErrorDiffusionDither rowState, LoadOptions2 parameters) {
                this.bits = reader;
                this.rowState = rowState;
                if (parameters != null) {
                    this.errorMode = parameters.getErrorMode();
                    this.threshold = parameters.getScanSettings().getThreshold();
                }
            }

            public void setRowState(ErrorDiffusionDither rowState) {
                this.rowState = rowState;
            }

            /**
             * Moves the reader to the tile with this index; ReferenceTileDecoder calls it before
             * decoding each tile.
             */
            public final void skipBits(int toSkip) {
                bits.selectTile(toSkip);
            }

            protected final void reportError(String message) {
                handleError(errorMode, message);
            }

            /**
             * Mode 0 throws with the reader's bit position in the message. Mode 1 finds a limit
             * through seekTile and emits a run up to it. Mode 2 emits a run just one past the
             * current position. Both emitting modes use the threshold. Any other mode throws
             * ArgumentException.
             */
            protected final void handleError(int mode, String message) {
                switch (mode) {
                    case 0:
                        throw new StripDataException(StringExtensions.concat("Cannot decode strip ", IntegerExtensions.toString(bits.getPosition()), ". Details: ", message));
                    case 1:
                        int limit = bits.seekTile(rowState.getCurrentPos());
                        rowState.emitRun(limit, threshold);
                        break;
                    case 2:
                        rowState.emitRun(rowState.getCurrentPos() + 1, threshold);
                        break;
                    default:
                        throw new ArgumentException("recoveryMode");
                }
            }
        }

        /**
         * Copies a decoded array, laid out for the rectangle given at construction, into the sink
         * for either that same rectangle or a rectangle inside it.
         */
        protected static class RowCopier implements RegionEncoder {
            private final PixelSink output;
            private final int[] changes;
            private final IntRectangle previousState = new IntRectangle();

            public RowCopier(int[] changes, PixelSink output, IntRectangle rect) {
                this.output = output;
                this.changes = changes;
                rect.copyTo(previousState);
            }

            @Override
            public final void decodeRegion(IntRectangle rect) {
                // An identical rectangle writes the whole array at once; otherwise the requested
                // rows are cut out of it.
                if (IntRectangle.areEqual(rect, previousState)) {
                    output.writePixels(rect.copy(), changes, rect.getLocation().copy(), new IntPoint(rect.getRight(), rect.getBottom()));
                } else {
                    int destLength = rect.getWidth();
                    int count = destLength * rect.getHeight();
                    int[] rgb = new int[count];
                    // y is the first source row; with equal left and right edges those rows are
                    // contiguous, so one copy of count values is enough.
                    int y = rect.getTop() - previousState.getTop();
                    int sourceLength = previousState.getWidth();
                    if (rect.getLeft() == previousState.getLeft() && rect.getRight() == previousState.getRight()) {
                        ArrayHolder.copyRange(changes, y * sourceLength, rgb, 0, count);
                    } else {
                        // For example, a source of (0, 0, 100, 50) and a request of (10, 20, 30,
                        // 5) copy 30 values per row, starting from source index 2010, then 2110,
                        // and so on.
                        int spanX = rect.getLeft() - previousState.getLeft();
                        int heights = rect.getHeight();
                        for (int i = 0; i < heights; i++) {
                            int sourceIndex = (y++ * sourceLength) + spanX;
                            int dstIndex = i * destLength;
                            ArrayHolder.copyRange(changes, sourceIndex, rgb, dstIndex, destLength);
                        }
                    }

                    output.writePixels(rect.copy(), rgb, rect.getLocation().copy(), new IntPoint(rect.getRight(), rect.getBottom()));
                }
            }
        }
    }
}
