/*
 * Inflates one strip of deflate data into a ByteStore range, with or without the two-byte zlib
 * header and trailing Adler-32 checksum. decompress takes a snapshot from the ValueProvider and
 * returns a failed status when its length field is nonzero; otherwise it wraps the snapshot data
 * in a memory-backed stream, prepares a ChunkedSource over it and takes the zlib or raw path,
 * closing the stream in every case. The zlib path validates the header and inflates, and it
 * reports success only when the ChunkedSource says the stream is finished.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.compressors.DeflateCompressorException;
import com.aspose.imaging.internal.Exceptions.IO.EndOfStreamException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.checksum.Adler32Checksum;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.helpers.ValueProvider;
import com.aspose.imaging.system.io.MemoryStream;

public class ZlibDecompressor
{
    private final ValueProvider source;
    private final boolean zlibWrapped;
    private StreamContainer inputStream;
    private long adler;
    private final byte[] headerBytes = new byte[4];
    private ChunkedSource chunkedSource;
    private boolean hasDictionary;
    private static final boolean enabled = true;

    public ZlibDecompressor(ValueProvider source, boolean zlibWrapped)
    {
        this.source = source;
        this.zlibWrapped = zlibWrapped;
    }

    public final StripDecodeStatus decompress(ByteStore target, int offset, int end, boolean verifyChecksum)
    {
        StateSnapshot state = this.source.getValue();

        // A nonzero length on the snapshot is taken as failure: the status gets result false and
        // the snapshot's name, and no stream is opened.
        if (state.length != 0)
        {
            StripDecodeStatus status = new StripDecodeStatus();
            status.setResult(false);
            status.setResult(state.name);
            return status;
        }
        else
        {
            // state.offset serves as the number of bytes of state.data that are decoded.
            this.inputStream = new StreamContainer(new MemoryStream(state.data, 0, state.offset), true);

            StripDecodeStatus result;
            try
            {
                this.chunkedSource = new ChunkedSource(this.inputStream);
                this.chunkedSource.initialize();

                if (this.zlibWrapped)
                {
                    result = this.decompressZlib(target, offset, end, verifyChecksum);
                }
                else
                {
                    result = this.decompressRaw(target, offset, end);
                }
            }
            finally
            {
                this.inputStream.close();
            }

            return result;
        }
    }

    private StripDecodeStatus decompressZlib(ByteStore target, int offset, int end, boolean verifyChecksum)
    {
        // Adler-32 starts at 1 and is reset on every call, so the check below covers only the
        // bytes this call produces.
        this.adler = 1L;

        if (this.inputStream.read(this.headerBytes, 0, 2) != 2)
        {
            throw new EndOfStreamException("Can't read the header bytes.");
        }
        else
        {
            // CMF's low nibble is the compression method and its high nibble the window-size
            // exponent minus 8, so a value above 7 would mean a window larger than 32 KB.
            int cmf = this.headerBytes[0] & 0xFF;
            byte method = (byte) (cmf & 0x0F);
            byte info = (byte) ((cmf & 0xF0) >> 4);
            int flg = this.headerBytes[1] & 0xFF;
            byte dictFlag = (byte) ((flg & 0x10) >> 4);

            // The two header bytes read as a big-endian number must be a multiple of 31; for
            // example 0x78 0x9C gives 30876 = 31 × 996.
            if ((cmf << 8 | flg) % 31 != 0)
            {
                throw new DeflateCompressorException("Check bits for CMF and FLG error");
            }
            else
            {
                this.hasDictionary = (dictFlag & 0xFF) > 0;

                if (this.hasDictionary)
                {
                }

                StripDecodeStatus status = new StripDecodeStatus();

                switch (method & 0xFF)
                {
                    case 8:
                        if ((info & 0xFF) > 7)
                        {
                            throw new DeflateCompressorException("Window size value must be less than or equal to 7.");
                        }

                        // end is exclusive, so end - offset bytes of room are offered and n is the
                        // number actually written.
                        int n = this.chunkedSource.inflate(target, offset, end - offset);

                        // Only a finished stream is checksummed and given a byte count; otherwise
                        // the status just reports false.
                        if (this.chunkedSource.isFinished())
                        {
                            this.adler = Adler32Checksum.update(this.adler, target, offset, n);
                            status.setResult(n);

                            // Without verification the four checksum bytes are left unread.
                            if (!verifyChecksum)
                            {
                                status.setResult(true);
                            }
                            else
                            {
                                if (this.inputStream.read(this.headerBytes, 0, 4) != 4)
                                {
                                    throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                                }

                                // the stored checksum is big-endian
                                if ((this.adler & 0xFF) != (this.headerBytes[3] & 0xFF)
                                        || (this.adler >> 8 & 0xFF) != (this.headerBytes[2] & 0xFF)
                                        || (this.adler >> 16 & 0xFF) != (this.headerBytes[1] & 0xFF)
                                        || (this.adler >> 24 & 0xFF) != (this.headerBytes[0] & 0xFF))
                                {
                                    throw new DeflateCompressorException("Incorrect checksum.");
                                }

                                status.setResult(true);
                            }
                        }
                        else
                        {
                            status.setResult(false);
                        }

                        return status;

                    case 15:
                        // 15 is the reserved method code and gets its own not-supported error; any
                        // value other than 8 or 15 is rejected as unknown.
                        throw new NotSupportedException("CM (Compression method) = 15 is reserved.");

                    default:
                        throw new DeflateCompressorException("Unknown compression method.");
                }
            }
        }
    }

    /**
     * Raw data has no header or checksum, and the status reports true even when the ChunkedSource
     * has not reached the end of the stream.
     */
    private StripDecodeStatus decompressRaw(ByteStore target, int offset, int end)
    {
        StripDecodeStatus status = new StripDecodeStatus();
        status.setResult(this.chunkedSource.inflate(target, offset, end - offset));
        status.setResult(true);
        return status;
    }
}
