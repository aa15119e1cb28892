package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.PackedBitRowReader;
import com.aspose.imaging.internal.fw.ReadResult;
import com.aspose.imaging.internal.fw.RunLengthRowReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;
import com.aspose.imaging.internal.helpers.LoaderOptions;

/**
 * The abstract class for all CCITT-based decoders.
 *
 */
public abstract class CcittDecoderBase extends StripDecoderBase {
    /**
     * The strip's left edge, captured once at construction. Later reads compare against it to
     * decide whether row-based recovery is allowed.
     */
    private final int left;
    private boolean sameLeft;

    /**
     * Initializes a new instance of the {@link CcittDecoderBase} class.
     *
     * @param reader Bit reader.
     * @param currentLine     Current line.
     * @param options       Decoding options.
     * @param bounds        The bounds.
     */
    protected CcittDecoderBase(TiffStripDecoder reader, IRunLengthReader currentLine, LoadOptions options, Rectangle bounds) {
        super(reader, currentLine, options);
        this.left = bounds.getLeft();
    }

    /**
     * Decodes a strip and stores an output into the <paramref name="bounds" /> as sequence of run-lengths.
     *
     * @param bounds The bounds where output of the decoding should be stored.
     * @return The output as sequence of run-lengths.
     */
    public final int[] readInts(Rectangle bounds) {
        // One slot is allocated per pixel of the bounds, width times height. The multiplication is
        // done in long so large bounds do not overflow int before allocation.
        int[] result = (int[]) AllocatorFactory.getSharedAllocator(2).allocate(int.class, (long) bounds.getWidth() * bounds.getHeight());
        // The flag must be set before decodeLine runs, because recover() consults it while rows
        // are decoded.
        this.sameLeft = (this.left == bounds.getLeft());
        ((RunLengthRowReader) this.getCurrentLine()).readRow(result, bounds);
        this.decodeLine();
        return result;
    }

    /**
     * Decodes a strip and stores an output into <paramref name="bounds" /> as 1bpp matrix.
     *
     * @param bounds The bounds where output of the decoding should be stored.
     * @return The output as 1bpp matrix.
     */
    public final byte[] readBytes(Rectangle bounds) {
        this.sameLeft = (this.left == bounds.getLeft());
        byte[] b = ((PackedBitRowReader) this.getCurrentLine()).readRow(bounds.Clone());
        this.decodeLine();
        return b;
    }

    /**
     * Detects beginning position of EOLs and options where could be one fillBits.
     *
     * @param reader The reader of bits sequence.
     * @return The result with flag and detail info.
     */
    protected static LoaderOptions findStartMarker(TiffStripDecoder reader) {
        // marker.flag stays true when the stream simply ends (any non-error, non-zero status).
        // Only status 2 turns it false and carries the error message.
        boolean readOk = true;
        LoaderOptions marker = new LoaderOptions();
        marker.flag = true;
        // Skip bits until eleven zero bits are ahead.
        while (true) {
            {
                // Peeks 11 bits without consuming them. The window then slides one bit at a time
                // until eleven zero bits are ahead.
                ReadResult result = reader.readBits(11, false).copy();
                if (result.status == 2) {
                    readOk = false;
                    marker.name = result.errorMessage;
                    marker.flag = false;
                    break;
                }
                else if (result.status != 0) {
                    readOk = false;
                    break;
                }
                int bits = reader.peekBits(11);
                if (bits == 0) {
                    break;
                }
                reader.skipBits(1);
            }
        }
        if (readOk) {
            // Skip zero fill bytes.
            while (true) {
                // Once eleven zeros have been found, whole zero bytes of fill are dropped before
                // the remaining zeros are scanned bit by bit.
                ReadResult result = reader.readBits(8, false).copy();
                if (result.status == 2) {
                    readOk = false;
                    marker.name = result.errorMessage;
                    marker.flag = false;
                    break;
                }
                else if (result.status != 0) {
                    readOk = false;
                    break;
                }
                int bits = reader.peekBits(8);
                if (bits != 0) {
                    break;
                }
                reader.skipBits(8);
            }
            if (readOk) {
                // Skip the remaining zero bits and the terminating one bit.
                while (reader.peekBits(1) == 0) {
                    reader.skipBits(1);
                }
                // Consumes the single one bit that terminates the marker, leaving the reader at
                // the first bit of row data.
                reader.skipBits(1);
            }
        }
        return marker;
    }

    /**
     * Must be overridden in the derived class. Implements decoding of lines of strip image.
     */
    protected abstract void decodeLine();

    /**
     * Checks current position for the minimal break and makes appropriate fixes if needed.
     *
     * @return Returns true if recovering is successful.
     */
    protected final boolean recover() {
        boolean result = false;
        // Recovery happens only when the left edge is unchanged and the reader's next strip row
        // matches the row now being decoded. Only then is the reader repositioned to that row.
        if (this.sameLeft && this.bitReader.getNextRowStrip() == this.getCurrentLine().getRowIndex()) {
            int rowIndex = this.getCurrentLine().getRowIndex();
            this.bitReader.seekStrip(rowIndex);
            result = true;
        }
        return result;
    }
}
