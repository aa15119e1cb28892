package com.aspose.imaging.internal.fax;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.fw.IRunLengthReader;
import com.aspose.imaging.internal.fw.TiffStripDecoder;

/**
 * Implements fundamental members for all decoders.
 */
public abstract class StripDecoderBase {
    /**
     * The bit reader.
     */
    protected final TiffStripDecoder bitReader;
    /**
     * Recovery mode.
     */
    private final int recoveryMode;
    /**
     * The background color.
     */
    private final int backgroundColor;

    /**
     * The {@link IRunLengthReader} object to be helped by the decoders.
     */
    private IRunLengthReader currentLine;

    /**
     * Initializes a new instance of the {@link StripDecoderBase} class.
     *
     * @param reader Bit reader.
     * @param currentLine     Current line.
     * @param options       Decoding options.
     */
    protected StripDecoderBase(TiffStripDecoder reader, IRunLengthReader currentLine, LoadOptions options) {
        this.bitReader = reader;
        this.currentLine = currentLine;
        // A null options object gives recovery mode 0, which throws on the first error, and a
        // background value of 0.
        if (options != null) {
            this.recoveryMode = options.getDataRecoveryMode();
            this.backgroundColor = options.getDataBackgroundColor().toArgb();
        }
        else {
            this.recoveryMode = 0;
            this.backgroundColor = 0;
        }
    }

    /**
     * Gets the {@link IRunLengthReader} object to be used by the decoders.
     *
     * @return The {@link IRunLengthReader} object to be used by the decoders.
     */
    protected final IRunLengthReader getCurrentLine() {
        return this.currentLine;
    }

    /**
     * Sets the current line.
     *
     * @param currentLine The current line.
     */
    public void setCurrentLine(IRunLengthReader currentLine) {
        this.currentLine = currentLine;
    }

    /**
     * Moves current position.
     *
     * @param bitCount Quantity of bits to be skipped.
     */
    public final void skipBits(int bitCount) {
        this.bitReader.seekToStrip(bitCount);
    }

    /**
     * Reports an error according to the configured recovery mode.
     *
     * @param message The message.
     */
    protected final void reportError(String message) {
        this.handleError(this.recoveryMode, message);
    }

    /**
     * Reports an error according to the given recovery mode.
     *
     * @param mode  The mode.
     * @param message The message.
     */
    protected final void handleError(int mode, String message) {
        // Mode 0 aborts decoding with the strip index in the message. Mode 1 fills up to the
        // reader's strip boundary with the background. Mode 2 fills to the end of the current row.
        switch (mode) {
            case 0:
                throw new TiffImageException(StringUtils2.concat(new String[]{"Cannot decode strip ", IntFormatter.format(this.bitReader.getStripIndex()), ". Details: ", message}));
            case 1: {
                // The current row index is passed as an offset, and the resulting position becomes
                // the run end that is filled with the background.
                int currentRunLength = this.bitReader.findStripForOffset(this.currentLine.getRowIndex());
                this.currentLine.setRun(currentRunLength, this.backgroundColor);
            }
            break;
            case 2:
                this.currentLine.setRun(this.currentLine.getRowIndex() + 1, this.backgroundColor);
                break;
            default:
                // Any mode other than 0, 1 or 2 is rejected, including a mode passed directly from
                // a 2-D read result.
                throw new ArgumentException("recoveryMode");
        }
    }
}
