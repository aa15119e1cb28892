package com.aspose.imaging.internal.compression;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;

/**
 Class of LZW-Decoder
 Class implements LZW-decoding algorithm used in GIF and
 TIFF image formats.
 */
public class LzwStreamDecoder extends LzwDecoder {
    private final int reserved;
    private final StreamContainer container;
    private byte[] blockBuffer;
    private int bitBuffer, bitCount;
    private int bufferPos, blockLength;
    private long streamPos;

    /**
     Initializes a new instance of the LzwStreamDecoder class.
     @param streamContainer The stream container.
     @param lzwMinimumCodeSize Size of minimum code.
     */
    public LzwStreamDecoder(StreamContainer streamContainer, int lzwMinimumCodeSize) {
        // One reserved byte holds the length byte that readBlock places at index 0.
        this(streamContainer, lzwMinimumCodeSize, 0, 1);
    }

    /**
     Initializes a new instance of the LzwStreamDecoder class.
     @param streamContainer The stream.
     @param lzwMinimumCodeSize Size of minimum code.
     @param interlacingPasses The interlacing passes.
     @param reserved The number of header bytes reserved in the block buffer.
     */
    protected LzwStreamDecoder(StreamContainer streamContainer, int lzwMinimumCodeSize, int interlacingPasses, int reserved) {
        super(lzwMinimumCodeSize, interlacingPasses);

        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        // The container is shared, so its position is read under its lock and kept privately.
        synchronized (streamContainer.getSyncRoot()) {
            this.container = streamContainer;
            this.streamPos = this.container.getPosition();
        }

        this.reserved = reserved;
        // Room for one full data block of up to 255 bytes after the reserved header bytes.
        this.blockBuffer = new byte[255 + this.reserved];
        this.blockLength = this.reserved;
        // An empty buffer forces readCode to load a block on first use.
        this.bufferPos = this.reserved;
    }

    /**
     Gets the block buffer repeatedly used to read 255 byte blocks of data.
     */
    protected byte[] getBlockBuffer() {
        return this.blockBuffer;
    }

    protected void setBlockBuffer(byte[] value) {
        this.blockBuffer = value;
    }

    /**
     Gets the input stream.
     */
    protected StreamContainer getContainer() {
        return this.container;
    }

    @Override
    protected StripDecodeStatus readCode() {
        StripDecodeStatus blockStatus;
        StripDecodeStatus decodeStatus = new StripDecodeStatus();
        decodeStatus.setSuccess(true);

        int code = getEndCode();

        // Fill bit buffer, if is necessary.
        while (this.bitCount < getCodeBits()) {
            if (this.bufferPos < this.blockLength) {
                // Use bytes from the block buffer.
                // read next byte
                this.bitBuffer |= (((int) this.blockBuffer[this.bufferPos++]) & 0xFF) << this.bitCount;

                this.bitCount += 8;
            } else {
                // Block buffer has no bytes, so read new block.
                blockStatus = this.readBlock();
                if (!blockStatus.isSuccess()) {
                    return blockStatus;
                }

                // A block size of 0 is a terminator and stops filling, leaving too few bits.
                this.blockLength = blockStatus.getValue();

                if (this.blockLength <= 0) {
                    // There is no data. End fill bit buffer.
                    break;
                } else {
                    // Data starts after the reserved bytes, so the end index moves by the same
                    // amount.
                    this.blockLength += this.reserved;
                    this.bufferPos = this.reserved;
                }
            }
        }

        // if arrive EOF-stream, return EndCode
        if (this.blockLength > 0) {
            code = this.bitBuffer & this.getCodeMask();
            this.bitBuffer >>= this.getCodeBits();
            this.bitCount -= this.getCodeBits();
        }

        decodeStatus.setValue(code);
        return decodeStatus;
    }

    /**
     Read block of data in stream.

     @return The status; on success it holds the size of the read block.
     */
    protected StripDecodeStatus readBlock() {
        StripDecodeStatus blockStatus = new StripDecodeStatus();
        blockStatus.setSuccess(false);

        synchronized (this.container.getSyncRoot()) {
            try {
                // Other readers may have moved the shared stream, so this decoder's own position
                // is restored first.
                this.container.setPosition(this.streamPos);
                int blockSize = this.container.read(this.blockBuffer, 0, 1);

                // Check first byte. Read only this.blockBuffer[0] byte + DataBlock
                if (blockSize != 1) {
                    // stream is over!
                    blockStatus.setError("Unexpected end of stream. Cannot decompress data.");
                } else {
                    // The first byte is the unsigned length of the data block that follows, 0 to
                    // 255.
                    blockSize = this.blockBuffer[0] & 0xFF;
                    int count = this.container.read(this.blockBuffer, 1, blockSize);
                    if (count == blockSize) {
                        blockStatus.setSuccess(true);
                        blockStatus.setValue(blockSize);
                    } else {
                        blockStatus.setError("Unexpected end of stream. Cannot decompress data.");
                    }
                }
            } finally {
                // The position is saved even when a read fails, so the next call resumes where
                // this one stopped.
                this.streamPos = this.container.getPosition();
            }
        }

        return blockStatus;
    }

}
