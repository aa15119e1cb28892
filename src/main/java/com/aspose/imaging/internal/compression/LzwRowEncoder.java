package com.aspose.imaging.internal.compression;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

/** LZW compression encoder. Compress image data.
 */
public class LzwRowEncoder extends LzwEncoder {

    private static final int MAX_BLOCK = 0xff;
    private int headerSize;
    private final int blockCapacity;
    private final byte[] block;

    //bit buffer for compression. Whole bytes are moved to the block buffer.
    private int bitCount;
    private int bitBuffer;
    private int blockPos;

    private final IAdvancedBufferProcessor processor;

    /**

     @param initialCodeSize The initial code size.
     @param bufferProcessor The data processor.
     */
    public LzwRowEncoder(IAdvancedBufferProcessor bufferProcessor, int initialCodeSize) {
        this(bufferProcessor, initialCodeSize, 1, 0, 0, null, -1);
    }

    /**

     @param initialCodeSize The initial code size.
     @param bufferProcessor The data processor.
     @param lzwHeaderLen The number of header bytes before each block.
     @param interlacePasses The interlace passes.
     @param pixelHandingMode The pixel handling mode.
     @param usedPalette The used palette.
     @param imageTransparentColorIndex The transparent color index.
     */
    protected LzwRowEncoder(IAdvancedBufferProcessor bufferProcessor, int initialCodeSize, int lzwHeaderLen, int interlacePasses, int pixelHandingMode, IColorPalette usedPalette, int imageTransparentColorIndex) {
        super(initialCodeSize, interlacePasses, pixelHandingMode, usedPalette, imageTransparentColorIndex);

        if (bufferProcessor == null) {
            throw new ArgumentNullException("bufferProcessor");
        }

        this.processor = bufferProcessor;

        this.headerSize = lzwHeaderLen;
        // One block holds header bytes plus up to 255 data bytes; the count is written at index 0.
        this.block = new byte[MAX_BLOCK + this.headerSize];
        this.blockPos = this.headerSize;
        this.blockCapacity = this.block.length;
    }

    /**
     Gets the current data block of data (preallocated array of bytes).
     */
    protected byte[] resetTable() {
        return this.block;
    }

    /**
     Gets the data processor.
     */
    protected IAdvancedBufferProcessor getProcessor() {
        return this.processor;
    }

    @Override
    public void writeFinalCode(int lastPixel) {
        super.writeFinalCode(lastPixel);
        // The end code goes through the normal packer, so it may complete blocks before the final
        // flush.
        this.emitCode(this.getEndCode());

        if (this.blockPos != this.headerSize) {
            if (this.bitCount != 0) {
                // Leftover bits below a byte are padded into one last byte in the open block, or
                // into its own block when full.
                if (this.blockPos < this.blockCapacity) {
                    this.block[this.blockPos++] = (byte) (this.bitBuffer & 0xff);
                    this.flushBlock(this.blockPos - this.headerSize);
                } else {
                    this.flushBlock(this.blockPos - this.headerSize);
                    this.flushBits();
                }
            } else {
                this.flushBlock(this.blockPos - this.headerSize);
            }
        } else if (this.bitCount != 0) {
            this.flushBits();
        }

        // A zero-length block ends the block sequence after the data.
        this.flushEof();
        this.processor.finishRows(lastPixel);
    }

    /**
     Compress code with the current code bits.
     On overflow of block, a block is saved and block position restarts after the header.

     @param code The code.
     */
    @Override
    protected void emitCode(int code) {
        int codeValue = code & this.getCodeMask();

        // Codes are appended above the pending bits, least significant first.
        this.bitBuffer |= codeValue << this.bitCount;
        this.bitCount += this.getCodeBits();

        // Only whole bytes move out; fewer than 8 bits stay for the next code.
        while (this.bitCount >= 8) {
            if (this.blockPos < this.blockCapacity) {
                this.block[this.blockPos++] = (byte) (this.bitBuffer & 0xFF);

                // process next code
                this.bitBuffer >>= 8;
                this.bitCount -= 8;
            } else {
                // Save block.
                this.flushBlock(this.blockPos - this.headerSize);

                // After a full block is flushed, the pending byte is stored on the next pass of
                // the loop.
                this.blockPos = this.headerSize;
            }
        }
    }

    /**
     Writes block to buffer processor.

     @param countBytes The count bytes.
     */
    protected void flushBlock(int countBytes) {
        // Writes the count at index 0 and sends count + 1 bytes, which assumes a one-byte header.
        this.block[0] = (byte) countBytes;
        this.processor.processBuffer(this.block, countBytes + 1);
    }

    /**
     Writes End of file marker to buffer processor.
     */
    protected void flushEof() {
        this.processor.processBuffer(new byte[1], 1);
    }

    private void flushBits() {
        byte[] res;
        if (this.headerSize > 0) {
            // With a header the single leftover byte is sent as a one-byte block with a count of
            // 1.
            res = new byte[2];
            res[0] = (byte) 1;
            res[1] = (byte) (this.bitBuffer & 0xff);
        } else {
            res = new byte[1];
            res[0] = (byte) (this.bitBuffer & 0xff);
        }

        this.processor.processBuffer(res, res.length);
    }
}
