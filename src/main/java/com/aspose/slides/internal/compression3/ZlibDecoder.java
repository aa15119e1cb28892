package com.aspose.slides.internal.compression3;

import com.aspose.slides.exceptions.EndOfStreamException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.checksum.Adler32;
import com.aspose.slides.internal.imaging3.ColorParams;
import com.aspose.slides.internal.imaging3.StreamOptions;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.render4.ByteSource;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.zlibformat.ZlibFormatException;

/**
 Decoder of ZLIB or raw deflate data.
 */
public class ZlibDecoder {
    /**
     * Source of compressed chunks; each decompress call opens and reads exactly one chunk from it.
     */
    private final ByteSource reader;
    private final boolean hasHeader;
    private StreamWrapper inflater;
    private long adler32;
    private byte[] headerBytes = new byte[4];
    private DeflateDecoder decoder;
    private boolean presetDictionary;
    private boolean allowPresetDictionary = true;

    /**
     Creates a new instance of the ZlibDecoder class.

     @param reader The reader supplying the compressed data.
     @param hasHeader If it is <b>true</b>, it expects ZLIB headers.
     */
    public ZlibDecoder(ByteSource reader, boolean hasHeader) {
        this.reader = reader;
        this.hasHeader = hasHeader;
    }

    /**
     Decompress the buffer.

     @param buffer A buffer receiving the decompressed data.
     @param bufferSizeLimit The offset in the <paramref name="buffer"/> to start with.
     @param bufferSize The end position in the <paramref name="buffer"/>.
     @return The decoding status and the number of decompressed bytes.
     */
    public final StreamOptions decompress(byte[] buffer, int bufferSizeLimit, int bufferSize) {
        // The phase of reading stream header.
        ColorParams readerResult = reader.openChunk().read();
        // A nonzero bitDepth marks a failed read; the failure text from colorSpaceName is passed
        // on and nothing is decoded.
        if (readerResult.bitDepth != 0) {
            StreamOptions result = new StreamOptions();
            result.enabled = false;
            result.label = readerResult.colorSpaceName;
            return result;
        }

        // The inflater wraps only the bytes of this one chunk and is disposed in the finally
        // block, so no state carries over between calls.
        inflater = new StreamWrapper(new MemoryStream2(readerResult.palette, 0, readerResult.colorModel), true);
        try {
            decoder = new DeflateDecoder(inflater);

            // The deflate header is read after any zlib header bytes are taken from the same
            // wrapper.
            if (hasHeader) {
                return readZlibHeader(buffer, bufferSizeLimit, bufferSize);
            } else {
                decoder.readHeader();
                return readRawBlock(buffer, bufferSizeLimit, bufferSize);
            }
        } finally {
            if (inflater != null) {
                inflater.dispose();
            }
        }
    }

    private StreamOptions readZlibHeader(byte[] buffer, int bufferSizeLimit, int bufferSize) {
        // Adler-32 starts at 1, so every call checks only the data decoded in that call.
        this.adler32 = 1L;

        // The phase of reading the zlib headers.
        int readedBytes = inflater.readRange(headerBytes, 0, 2);
        if (readedBytes != 2) {
            throw new EndOfStreamException("Can't read the header bytes.");
        }

        // CMF low nibble is the compression method and high nibble is CINFO; bit 5 of FLG is
        // FDICT.
        byte cm = (byte) (headerBytes[0] & 15);
        byte cinfo = (byte) ((headerBytes[0] & 240) >> 4);
        byte fdict = (byte) ((headerBytes[1] & 16) >> 4);

        // CMF and FLG form a 16-bit big-endian value that must be a multiple of 31, for example
        // 0x789C = 30876 = 31 * 996.
        int fv = ((headerBytes[0] & 255) << 8) | (headerBytes[1] & 255);
        if (fv % 31 != 0) {
            throw new ZlibFormatException("Check bits for CMF and FLG error");
        }

        presetDictionary = (fdict & 255) > 0;
        if (presetDictionary && !allowPresetDictionary) {
            throw new NotSupportedException("Preset dictionary not supported.");
        }

        StreamOptions result = new StreamOptions();
        switch (cm & 255) {
            case 8:
                // CINFO above 7 would mean a window larger than 32 KiB, which zlib does not allow.
                if ((cinfo & 255) > 7) {
                    throw new ZlibFormatException("Window size value must be less than or equal to 7.");
                }

                decoder.readHeader();
                int decodedBytesCount = decoder.decode(buffer, bufferSizeLimit, bufferSize - bufferSizeLimit);

                // The checksum trailer follows only the final block, so it is read and checked
                // only then; otherwise the result reports not finished.
                if (decoder.isFinal()) {
                    // Compute Adler32 checksum.
                    adler32 = Adler32.update(adler32, buffer, bufferSizeLimit, decodedBytesCount);
                    // The count is the value returned by decode.
                    result.count = decodedBytesCount;
                    // The phase of reading bytes of Adler-32 checksum.
                    readedBytes = inflater.readRange(headerBytes, 0, 4);

                    if (readedBytes != 4) {
                        throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                    }

                    // The trailer stores Adler-32 big-endian, so the lowest checksum byte is
                    // compared with headerBytes[3] and the highest with headerBytes[0].
                    boolean isValid = (adler32 & 4294967295L & 255 & 4294967295L) == (headerBytes[3] & 255)
                            && ((adler32 & 4294967295L) >> 8 & 4294967295L & 255 & 4294967295L) == (headerBytes[2] & 255)
                            && ((adler32 & 4294967295L) >> 16 & 4294967295L & 255 & 4294967295L) == (headerBytes[1] & 255)
                            && ((adler32 & 4294967295L) >> 24 & 4294967295L & 255 & 4294967295L) == (headerBytes[0] & 255);

                    if (!isValid) {
                        throw new ZlibFormatException("Incorrect checksum.");
                    }

                    result.enabled = true;
                    return result;
                } else {
                    result.count = decodedBytesCount;
                    result.enabled = false;
                    return result;
                }
            case 15:
                throw new NotSupportedException("CM (Compression method) = 15 is reserved.");
            default:
                throw new ZlibFormatException("Unknown compression method.");
        }
    }

    private StreamOptions readRawBlock(byte[] buffer, int bufferSizeLimit, int bufferSize) {
        StreamOptions result = new StreamOptions();
        // Raw deflate has no header or trailer, so the result is always reported as complete.
        result.count = decoder.decode(buffer, bufferSizeLimit, bufferSize - bufferSizeLimit);
        result.enabled = true;
        return result;
    }
}
