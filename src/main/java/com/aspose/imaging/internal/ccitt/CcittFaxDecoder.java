/*
 * Decodes CCITT-style bilevel strips into pixel buffers and hands them to a PaletteRowFiller.
 * decodeStrip builds a StripDecoder, which creates one TiffStripReader and one CcittRowDecoder and
 * shares them with the row decoder it picks from the compression value. That row decoder is one of
 * three kinds: run codes with or without an EOL before each row, a mixed form that picks per row,
 * or decoding against the previous row's changes through TwoDimensionalDecoder. For each
 * rectangle, prepareRow decodes the whole area into one int array, then copies parts of it to the
 * output through BufferedRowHandler. Errors go through BaseDecoder.fail, which, per the options
 * value, seeks ahead with the background color or throws.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.bytes.EolState;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RowLoop;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.bilevel.CcittRowDecoder;
import com.aspose.imaging.internal.bilevel.DecodeResult;
import com.aspose.imaging.internal.bilevel.Token;
import com.aspose.imaging.internal.bilevel.TiffStripReader;
import com.aspose.imaging.internal.ccitttables.CodeTables;
import com.aspose.imaging.internal.options2.TiffDirectory;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.tagerrors.TagErrorCodeException;
import com.aspose.imaging.internal.tiffenums.CompressionType;
import com.aspose.imaging.internal.tiffreader.TiffStreamReader2;

/**
 * <p> Decodes image stream using Ccitt Fax compression.</p>
 */
public class CcittFaxDecoder extends com.aspose.imaging.internal.tiff3.TiffStripDecoder
{
    /**
     * Decodes image region
     * 
     * @param stripReader
     *            Stream reader for decoding.
     * @param rect
     *            Image bounds.
     * @param output
     *            Output for draw image on it.
     */
    @Override
    public void decodeStrip(TiffStreamReader2 stripReader, Rectangle2 rect, PaletteRowFiller output)
    {
        // StripDecoder is a RowPreparer and is handed to RowLoop.process together with the
        // rectangle.
        StripDecoder stripDecoder = new StripDecoder(this, stripReader, output, rect.copy());
        RowLoop.process(rect.copy(), stripDecoder);
    }

    /**
     * Error-handling settings given to every decoder StripDecoder builds; when null, BaseDecoder
     * keeps mode 0 and every failure throws.
     */
    private final PixelColorSettings options;
    /**
     * Gets the maximum pixels for stream processing
     * 
     * @return the maximum pixels
     */
    public static int getMaxPixels()
    {
        return maxPixels;
    }

    /**
     * Sets the maximum pixels for stream processing
     * 
     * @param value the maximum pixels to set
     */
    public static void setMaxPixels(int value)
    {
        maxPixels = value;
    }
    
    /**
     * Shared by all instances and 0 by default. StripDecoder.prepareRow throws
     * OutOfMemoryException when a rectangle's pixel count exceeds it; zero or a negative value
     * turns the check off.
     */
    private static int maxPixels;
    
    /**
     * Constructor of CCITT Fax decoder
     * 
     * @param directory manager of tag values
     * @param width width of image
     * @param height height of image
     * @param options options for handling decoding errors
     */
    public CcittFaxDecoder(TiffDirectory directory, int width, int height, PixelColorSettings options)
    {
        super(directory, width, height);
        this.options = options;
    }

    /**
     * <p>Decode image stream by CCITT fax algorithm</p>
     */
    private static class StripDecoder implements RowPreparer
    {
        /**
         * Holds the reader and row decoder shared by a strip's decoders, plus the failure mode and
         * background color copied from the options.
         */
        private static abstract class BaseDecoder
        {
            private int mode;
            private int background;
            protected final TiffStripReader reader;
            protected final CcittRowDecoder rowDecoder;

            protected BaseDecoder(TiffStripReader reader, CcittRowDecoder rowDecoder, PixelColorSettings options)
            {
                this.reader = reader;
                this.rowDecoder = rowDecoder;

                if (options != null)
                {
                    this.mode = options.getValue();
                    this.background = options.getBackgroundColor();
                }
            }

            /**
             * Failing of processing
             * 
             * @param message Details of failing.
             */
            protected void fail(String message)
            {
                // Mode 2 resumes at the row after the current one and mode 1 at the row count
                // rounded by reader.roundUp, both filling through seek with the background color.
                // Any other mode, including 0 when options were null, throws with the strip index
                // and the message.
                if (this.mode == 2)
                {
                    int currentRow = rowDecoder.getRow();
                    rowDecoder.seek(currentRow + 1, this.background);
                }
                else if (this.mode == 1)
                {
                    int rows = rowDecoder.getRow();
                    rows = reader.roundUp(rows);
                    rowDecoder.seek(rows, this.background);
                }
                else
                {
                    throw new TagErrorCodeException(StringUtils2.concat(new String[] { "Cannot decode strip ", IntFormatter.toString(reader.getStripIndex()), ". Details: ", message }));
                }
            }
        }

        /**
         * Stores the left edge of the rectangle it was built with in width; decodeRow compares
         * each later rectangle's left edge to it to set reverse, which gates resetToStart.
         */
        private static abstract class AbstractRowDecoder extends BaseDecoder
        {
            private final int width;
            private boolean reverse;

            protected AbstractRowDecoder(TiffStripReader reader, CcittRowDecoder rowDecoder, PixelColorSettings options, Rectangle2 rect)
            {
                super(reader, rowDecoder, options);
                this.width = rect.getLeft();
            }

            public int[] decodeRow(Rectangle2 rect)
            {
                // One int per pixel of the area, e.g. a 200 by 8 rectangle gives 1600 entries; the
                // row decoder receives this buffer before decodeRows feeds it runs.
                int[] pixels = new int[rect.getWidth() * rect.getHeight()];
                // Recomputed on every call from the rectangle's left edge.
                reverse = width == rect.getLeft();
                rowDecoder.decodeRow(pixels, rect.copy());
                decodeRows();
                return pixels;
            }

            /**
             * Scans for an EOL: it first moves forward one bit at a time until the next 11 bits
             * peek as zero, then skips whole zero bytes, then skips the remaining zero bits and
             * the single set bit after them. Error code 2 marks the state invalid with the
             * reader's message; any other nonzero code stops the scan but leaves the state valid.
             */
            protected static EolState readEol(TiffStripReader reader)
            {
                boolean read = true;
                EolState eolState = new EolState();

                eolState.valid = true;

                while (true)
                {
                    DecodeResult result = reader.readBits(11, false).duplicate();
                    if (result.errorCode == 2)
                    {
                        read = false;
                        eolState.message = result.errorMessage;
                        eolState.valid = false;
                        break;
                    }

                    if (result.errorCode != 0)
                    {
                        read = false;
                        break;
                    }

                    // Eleven zero bits not yet found, so the loop shifts by one bit and tries
                    // again.
                    if (reader.peekBits(11) == 0)
                    {
                        break;
                    }
                    reader.skipBits(1);
                }

                if (read)
                {
                    while (true)
                    {
                        DecodeResult result = reader.readBits(8, false).duplicate();
                        if (result.errorCode == 2)
                        {
                            read = false;
                            eolState.message = result.errorMessage;
                            eolState.valid = false;
                            break;
                        }

                        if (result.errorCode != 0)
                        {
                            read = false;
                            break;
                        }

                        // A nonzero byte ahead means the zero fill is over; the last zero bits are
                        // handled bit by bit below.
                        if (reader.peekBits(8) != 0)
                        {
                            break;
                        }
                        reader.skipBits(8);
                    }

                    if (read)
                    {
                        // Consumes trailing zero bits one at a time, then the set bit that ends
                        // the EOL.
                        while (reader.peekBits(1) == 0)
                        {
                            reader.skipBits(1);
                        }
                        reader.skipBits(1);
                    }
                }
                return eolState;
            }

            protected abstract void decodeRows();

            /**
             * Acts only when reverse is set and the row decoder's current row equals
             * reader.getBoundedValue(); the strip reader is then reseeked at that row and true
             * tells callers that use a reference row to replace or drop it.
             */
            protected boolean resetToStart()
            {
                boolean result = false;
                if (reverse)
                {
                    if (reader.getBoundedValue() == rowDecoder.getRow())
                    {
                        int rows = rowDecoder.getRow();
                        reader.seekStrip(rows);
                        result = true;
                    }
                }
                return result;
            }
        }

        /**
         * Decodes every row against the previous row's changes with TwoDimensionalDecoder and no
         * EOL scanning. The first row uses {width, 0}, a single run over the whole width followed
         * by an empty run.
         */
        private static class RowDecoder extends AbstractRowDecoder
        {
            private final TwoDimensionalDecoder twoDimensional;
            private final int width;

            public RowDecoder(int width, TiffStripReader reader, CcittRowDecoder rowDecoder, PixelColorSettings options, Rectangle2 rect)
            {
                super(reader, rowDecoder, options, rect.copy());

                this.twoDimensional = new TwoDimensionalDecoder(rowDecoder, width, reader, options);

                this.twoDimensional.setChanges(new int[] { width, 0 });
                this.width = width;
            }

            @Override
            protected void decodeRows()
            {
                while (rowDecoder.hasMore())
                {
                    // A completed row's changes become the reference for the next row; after a
                    // reset the blank single-run reference is used instead.
                    if (rowDecoder.isFull())
                    {
                        int[] changes = rowDecoder.getChanges();
                        rowDecoder.nextRow();
                        if (resetToStart())
                        {
                            changes = new int[] { width, 0 };
                        }
                        twoDimensional.setChanges(changes);
                    }
                    twoDimensional.decodeRow();
                }
            }
        }

        /**
         * Each row starts with an EOL and one tag bit that picks how the row is decoded; changes
         * keeps the last completed row's changes for the reference path.
         */
        private static class Group3MixedDecoder extends ModeDecoder
        {
            private final TwoDimensionalDecoder twoDimensional;
            private boolean twoDimensionalMode;
            private int[] changes;

            public Group3MixedDecoder(int width, TiffStripReader reader, CcittRowDecoder rowDecoder, PixelColorSettings options, Rectangle2 rect)
            {
                super(width, reader, rowDecoder, options, rect.copy());
                this.twoDimensional = new TwoDimensionalDecoder(rowDecoder, width, reader, options);
            }

            @Override
            protected final void decodeRows()
            {
                while (rowDecoder.hasMore())
                {
                    if (rowDecoder.isFull())
                    {
                        changes = rowDecoder.getChanges();
                        rowDecoder.nextRow();
                        // With no reference after a reset, a later row that takes the reference
                        // path reaches fail through TwoDimensionalDecoder's null check.
                        if (resetToStart())
                        {
                            changes = null;
                        }
                    }

                    if (rowDecoder.isAtStart())
                    {
                        EolState eolState = readEol(reader).readBits();
                        // A bad EOL skips decoding; the loop rechecks hasMore after fail has moved
                        // the row decoder or thrown.
                        if (!eolState.valid)
                        {
                            fail(eolState.message);
                            continue;
                        }
                        // The tag bit is peeked, then skipped. Nonzero sends the row to
                        // decodeModes run codes; zero decodes it against the previous row's
                        // changes, which are loaded here so the position state restarts for that
                        // row.
                        DecodeResult result = reader.readBits(1, true).duplicate();
                        if (result.errorCode != 0)
                        {
                            fail(eolState.message);
                            continue;
                        }
                        twoDimensionalMode = result.value != 0;
                        reader.skipBits(1);

                        if (!twoDimensionalMode)
                        {
                            twoDimensional.setChanges(changes);
                        }
                    }

                    if (twoDimensionalMode)
                    {
                        decodeModes();
                    }
                    else
                    {
                        twoDimensional.decodeRow();
                    }
                }
            }
        }

        /**
         * Decodes each row from run codes only, scanning for an EOL before the first code of every
         * row.
         */
        private static class Group3Decoder extends ModeDecoder
        {
            public Group3Decoder(int width, TiffStripReader reader, CcittRowDecoder rowDecoder, PixelColorSettings options, Rectangle2 rect)
            {
                super(width, reader, rowDecoder, options, rect.copy());
            }

            @Override
            protected void decodeRows()
            {
                while (rowDecoder.hasMore())
                {
                    if (rowDecoder.isFull())
                    {
                        rowDecoder.nextRow();
                        resetToStart();
                    }

                    if (rowDecoder.isAtStart())
                    {
                        EolState eolState = readEol(reader).readBits();
                        if (!eolState.valid)
                        {
                            fail(eolState.message);
                            continue;
                        }
                    }
                    decodeModes();
                }
            }
        }

        /**
         * Decodes run codes row after row with no EOL; after each completed row the reader is
         * aligned to a byte boundary before the next row's codes.
         */
        private static class Group4Decoder extends ModeDecoder
        {
            public Group4Decoder(int width, TiffStripReader reader, CcittRowDecoder rowDecoder, PixelColorSettings options, Rectangle2 rect)
            {
                super(width, reader, rowDecoder, options, rect.copy());
            }

            @Override
            protected void decodeRows()
            {
                while (rowDecoder.hasMore())
                {
                    if (rowDecoder.isFull())
                    {
                        rowDecoder.nextRow();
                        resetToStart();
                        reader.alignToByte();
                    }
                    decodeModes();
                }
            }
        }

        /**
         * Decodes one row against a reference given as run lengths in changes. refPos is the
         * reference position reached by summing entries before changeIndex, and pos is the
         * position reached in the current row; setChanges resets both to 0 and restarts at the
         * first entry.
         */
        private static class TwoDimensionalDecoder extends BaseDecoder
        {
            private int[] changes;
            private int changeIndex;
            private int refPos;
            private int pos;
            private final int width;

            public TwoDimensionalDecoder(CcittRowDecoder rowDecoder, int width, TiffStripReader reader, PixelColorSettings options)
            {
                super(reader, rowDecoder, options);
                this.width = width;
            }

            public void setChanges(int[] changes)
            {
                this.changes = changes;
                this.changeIndex = 0;
                this.refPos = 0;
                this.pos = 0;
            }

            public void decodeRow()
            {
                // Caps the codes per row at twice the width; a row with more codes fails.
                final int doubleWidth = this.width * 2;
                Token[] tokens = new Token[doubleWidth];
                int index = 0;

                // No reference row: report through fail and mark the row done so the loop below is
                // skipped.
                if (changes == null)
                {
                    fail("Cannot perform 2d decoding. Missing changes from previous row.");
                    pos = width;
                }
                else
                {
                    while (pos < width)
                    {
                        {
                            // Peeks seven bits, looks up the mode token, then consumes only the
                            // number of bits held in the low byte of the token's flag.
                            DecodeResult result = reader.readBits(7, true).duplicate();
                            if (result.errorCode != 0)
                            {
                                fail(result.errorMessage);
                                pos = width;
                                return;
                            }

                            int code = result.value;
                            Token token = Token.fromTriple(CodeTables.getModeCodes(), code);
                            reader.skipBits(token.getFlag() & 0xff);
                            if (index >= tokens.length)
                            {
                                fail("Too many codes in a row.");
                                pos = width;
                                return;
                            }
                            tokens[index++] = token;
                            switch (token.getMode())
                            {
                                // pass mode
                                case 1:
                                    {
                                        // Pass needs two more reference entries; it moves refPos
                                        // over both and advances the row to it without calling
                                        // nextRun. E.g. refPos 0, pos 2, changes {5, 3, ...}:
                                        // refPos becomes 8, the row advances 6 and pos is 8.
                                        if (changeIndex + 1 >= changes.length)
                                        {
                                            fail("Cannot do pass. There is no more changes exist.");
                                            pos = width;
                                            continue;
                                        }
                                        refPos += changes[changeIndex++];
                                        refPos += changes[changeIndex++];
                                        int p0 = refPos - pos;
                                        rowDecoder.advance(p0);
                                        pos += p0;
                                        continue;
                                    }
                                // horizontal mode
                                case 2:
                                    {
                                        // Two runs follow, first of the current color and then of
                                        // the other. The first read peeks 12 bits when the color
                                        // is 0 and 13 otherwise, and the second uses the other
                                        // width. readCode picks the white or black table from the
                                        // color at each read.
                                        int mw = 12;
                                        int tw;
                                        if (rowDecoder.getCurrentColor() == 0)
                                        {
                                            tw = 12;
                                            mw = 13;
                                        }
                                        else
                                        {
                                            tw = 13;
                                        }

                                        if (readCode(tw) && readCode(mw))
                                        {
                                            // After both runs, skips reference pairs that end at
                                            // or before pos so refPos stays ahead of the current
                                            // position.
                                            while (changeIndex < changes.length - 1)
                                            {
                                                if (refPos + changes[changeIndex] <= pos)
                                                    refPos += changes[changeIndex++] + changes[changeIndex++];
                                                else
                                                    break;
                                            }
                                        }
                                        continue;
                                    }
                                // vertical modes
                                case 3:
                                {
                                    // Vertical modes use offset 0, plus the token's value for mode
                                    // 4, or minus it for mode 5.
                                    moveVertical(0);
                                    continue;
                                }
                                case 4:
                                {
                                    moveVertical(token.getValue());
                                    continue;
                                }
                                case 5:
                                {
                                    moveVertical(-token.getValue());
                                    continue;
                                }
                                // end of line
                                case 12:
                                {
                                    // End of line: advance the row decoder over the remaining
                                    // width, which ends the loop.
                                    int d = width - pos;
                                    if (d > 0)
                                    {
                                        rowDecoder.advance(d);
                                        pos += d;
                                    }
                                    continue;
                                }
                            }                            
                        }
                    }
                }
            }

            /**
             * Reads one run of the current color. Makeup tokens (modes 9 to 11) add up, and a
             * terminating token (mode 7 or 8) adds its value, advances the row and calls nextRun;
             * e.g. makeup 64 then terminating 5 advances 69 and moves pos by 69. The parameter is
             * the peek size and shadows the field, so this.width is the row width. A zero or
             * negative value, a read error or an EOL token (mode 0 or 12) fails, ends the row and
             * returns false.
             */
            private boolean readCode(int width)
            {
                boolean work = true;
                int code = 0;

                int[] table = CodeTables.getWhiteCodes();
                if (rowDecoder.getCurrentColor() == 1)
                {
                    table = CodeTables.getBlackCodes();
                }

                while (work)
                {
                    DecodeResult result = reader.readBits(width, true).duplicate();
                    int value = result.value;
                    int errorCode = result.errorCode;
                    if (value <= 0 || errorCode != 0)
                    {
                        fail(result.errorMessage);
                        pos = this.width;
                        return false;
                    }

                    Token token = Token.fromTriple(table, value);
                    reader.skipBits(token.getFlag() & 0xff);
                    switch (token.getMode())
                    {
                        case 0:
                        case 12:
                            fail("EOL has been found");
                            pos = this.width;
                            return false;
                        // makeup code
                        case 9:
                        case 10:
                        case 11:
                            code += token.getValue();
                            break;
                        // terminating code
                        case 7:
                        case 8:
                            code += token.getValue();
                            rowDecoder.advance(code);
                            rowDecoder.nextRun();
                            pos += code;
                            work = false;
                            break;
                    }
                }
                return true;
            }

            /**
             * Places the next change at offset from the next change in the reference. refCandidate
             * starts at refPos plus the next entry; except at row start with a non-negative
             * target, it steps two entries at a time until both it and its target lie right of
             * pos. The move must go forward (p3 > 0) unless changeIndex is 0. E.g. refPos 0, pos
             * 0, changes {4, 6, ...}, offset 1: target 5, advance 5, pos 5, then refPos 4 and
             * changeIndex 1.
             */
            private void moveVertical(int offset)
            {
                int refCandidate = refPos;
                if (changeIndex < changes.length)
                    refCandidate += changes[changeIndex];
                int i = 1;
                if (pos > 0 || refCandidate + offset < 0)
                {
                    while (changeIndex + i + 1 < changes.length)
                    {
                        if (refCandidate > pos && refCandidate + offset > pos)
                            break;
                        refCandidate += changes[changeIndex + i++];
                        refCandidate += changes[changeIndex + i++];
                    }
                }

                int pos2 = refCandidate + offset;
                int p3 = pos2 - pos;
                if (p3 > 0 || changeIndex <= 0)
                {
                    rowDecoder.advance(p3);
                    rowDecoder.nextRun();
                    pos = pos2;
                    // The target landed left of refPos, so refPos steps back one entry; at index 0
                    // there is nothing to step back over.
                    if (refPos > pos)
                    {
                        if (changeIndex == 0)
                        {
                            fail("Cannot adjust reference position backwards. No more changes exist.");
                            pos = width;
                        }
                        else
                            refPos -= changes[--changeIndex];
                    }
                    else if (changeIndex < changes.length)
                    {
                        refPos += changes[changeIndex++];
                        while (refPos < width)
                        {
                            if (changeIndex < changes.length - 1)
                            {
                                if (refPos + changes[changeIndex] <= pos)
                                    refPos += changes[changeIndex++] + changes[changeIndex++];
                                else
                                    break;
                            }
                            else
                                break;
                        }
                    }
                }
                else
                {
                    fail("Vertical code is incorrect.");
                    pos = width;
                }
            }
        }

        /**
         * Serves rectangles from one decoded buffer that covers bounds, stored row by row with
         * bounds' width as the stride.
         */
        private static class BufferedRowHandler implements RowPreparer
        {
            private final PaletteRowFiller filler;
            private final int[] pixels;
            private final Rectangle2 bounds = new Rectangle2();

            public BufferedRowHandler(int[] pixels, PaletteRowFiller filler, Rectangle2 rect)
            {
                this.filler = filler;
                this.pixels = pixels;
                rect.copyTo(this.bounds);
            }

            @Override
            public void prepareRow(Rectangle2 rect)
            {
                // A rectangle equal to bounds gets the whole buffer unchanged.
                if (Rectangle2.isEqual(rect, this.bounds))
                {
                    filler.fillRowsWithPalette(rect.copy(), this.pixels, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
                }
                else
                {
                    final int w = rect.getWidth();
                    final int count = rect.getWidth() * rect.getHeight();
                    final int[] buffer = new int[count];
                    int row = rect.getTop() - bounds.getTop();
                    final int w2 = bounds.getWidth();
                    // Same left and right as bounds means the rows are contiguous, so a single
                    // copy starts at row * w2. E.g. bounds top 10, rect top 12, width 100, height
                    // 3: 300 ints are copied from index 200.
                    if (rect.getLeft() == bounds.getLeft() && rect.getRight() == bounds.getRight())
                    {
                        System.arraycopy(this.pixels, row * w2, buffer, 0, count);
                    }
                    else
                    {
                        // For a narrower rectangle each row is copied from row * w2 + start; e.g.
                        // w2 100, row 2, start 20 copies the first w ints from index 220.
                        int start = rect.getLeft() - bounds.getLeft();
                        final int h = rect.getHeight();
                        for (int k = 0; k < h; k++)
                        {
                            int position = row++ * w2 + start;
                            System.arraycopy(this.pixels, position, buffer, k * w, w);
                        }
                    }
                    filler.fillRowsWithPalette(rect.copy(), buffer, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
                }
            }
        }

        /**
         * Decodes one row of alternating run codes, starting with the current color. startPos
         * counts pixels decoded in the row and resets at row start; runLength sums makeup codes
         * until a terminating code and is kept in a field between calls.
         */
        private static abstract class ModeDecoder extends AbstractRowDecoder
        {
            private final int width;
            private int runLength;
            private int startPos;

            protected ModeDecoder(int width, TiffStripReader reader, CcittRowDecoder rowDecoder, PixelColorSettings options, Rectangle2 rect)
            {
                super(reader, rowDecoder, options, rect.copy());
                this.width = width;
            }

            protected void decodeModes()
            {
                if (rowDecoder.isAtStart())
                    startPos = 0;

                boolean read = true;
                boolean success = true;
                int color = rowDecoder.getCurrentColor();
                while (startPos < width && read)
                {
                    int[] table;
                    int tw;
                    if (color == 0)
                    {
                        table = CodeTables.getWhiteCodes();
                        tw = 12;
                    }
                    else
                    {
                        table = CodeTables.getBlackCodes();
                        tw = 13;
                    }

                    // Peeks 12 bits for color 0 and 13 otherwise; only error code 2 aborts the
                    // row. Any other nonzero code uses Token.createDefault and still skips that
                    // token's flag bits.
                    DecodeResult result = reader.readBits(tw, true).duplicate();
                    if (result.errorCode != 2)
                    {
                        Token token;
                        if (result.errorCode == 0)
                            token = Token.fromTriple(table, result.value);
                        else
                            token = Token.createDefault();

                        reader.skipBits(token.getFlag() & 0xff);

                        switch (token.getMode())
                        {
                            // makeup code
                            case 9:
                            case 10:
                            case 11:
                                runLength += token.getValue();
                                break;
                            // terminating code
                            case 7:
                            case 8:
                                int code = runLength + token.getValue();
                                startPos += code;
                                runLength = 0;
                                rowDecoder.advance(code);
                                rowDecoder.nextRun();
                                color = rowDecoder.getCurrentColor();
                                break;
                            // end of line
                            case 12:
                                // An EOL token stops reading; the rest of the row is advanced
                                // below.
                                read = false;
                                break;
                        }
                    }
                    else
                    {
                        fail(result.errorMessage);
                        startPos = width;
                        read = false;
                        success = false;
                    }
                }
                // Pads out the row, e.g. width 1728 with 1700 decoded advances 28 more. This is
                // skipped after error code 2, since fail has already moved on or thrown.
                if (success)
                {
                    int rest = width - startPos;
                    if (rest > 0)
                        rowDecoder.advance(rest);
                }
            }
        }

        private final PaletteRowFiller output;
        private final AbstractRowDecoder decoder;


        public StripDecoder(CcittFaxDecoder decoder, TiffStreamReader2 reader, PaletteRowFiller output, Rectangle2 rect)
        {
            this.output = output;

            long[] strips = decoder.getDirectory().getStripOffsets();
            int predictor = decoder.getPredictor();
            TiffStripReader stripReader = new TiffStripReader(reader.getStream(), decoder.getDirectory(), decoder.getHeight(), strips.length,
                    predictor);
            // The strip reader spans every strip; seekStrip positions it at the strip holding the
            // rectangle's top row and returns the row count given to CcittRowDecoder.
            int rows = stripReader.seekStrip(rect.getY());

            // The last argument is true when the directory's photometric value is 0.
            CcittRowDecoder rowDecoder = new CcittRowDecoder(rect.copy(), decoder.getWidth(), rows, decoder.getDirectory().getPhotometric() == 0);
            PixelColorSettings options = decoder.options;

            // Compression 2 uses Group4Decoder, 3 one of the EOL-based decoders chosen by the T4
            // options, and 4 RowDecoder; any other value throws with the compression's enum name.
            switch (decoder.getCompression())
            {
            case 2:
                this.decoder = new Group4Decoder(decoder.getWidth(), stripReader, rowDecoder, options, rect.copy());
                break;
            case 3:
                long t4Options = decoder.getDirectory().getT4Options();
                // Bit value 2 of the T4 options is rejected; bit value 1 selects the mixed per-row
                // decoder, and otherwise plain Group3Decoder is used.
                if ((t4Options & 2) == 2)
                {
                    throw new TagErrorCodeException("Uncompressed mode is not supported for CcittFax3.");
                }
                else if ((t4Options & 1) == 1)
                {
                    this.decoder = new Group3MixedDecoder(decoder.getWidth(), stripReader, rowDecoder, options, rect.copy());
                }
                else
                {
                    this.decoder = new Group3Decoder(decoder.getWidth(), stripReader, rowDecoder, options, rect.copy());
                }
                break;
            case 4:
                this.decoder = new RowDecoder(decoder.getWidth(), stripReader, rowDecoder, options, rect.copy());
                break;
            default:
                throw new TagErrorCodeException(StringUtils2.concat(new String[] { "The compression ",
                        com.aspose.imaging.system.Enum.getName(CompressionType.class, decoder.getCompression()), " is not supported" }));
            }
        }

        @Override
        public void prepareRow(Rectangle2 rect)
        {
            final int count = rect.getWidth() * rect.getHeight();
            // A positive limit rejects larger areas before the pixel buffer is allocated.
            if (CcittFaxDecoder.getMaxPixels() > 0 && count > CcittFaxDecoder.getMaxPixels())
            {
                throw new OutOfMemoryException();
            }

            // Decodes the whole rectangle at once; BufferedRowHandler, run through
            // RowLoop.process, then copies whichever rectangle it is given out of this buffer.
            int[] pixels = decoder.decodeRow(rect.copy());

            BufferedRowHandler handler = new BufferedRowHandler(pixels, output, rect.copy());
            RowLoop.process(rect.copy(), handler);
        }
    }
}
