/*
 * Compresses bytes written to it with a DeflateCompressor and sends the compressed output to a
 * wrapped base stream. Each write hands the caller's array to the compressor and drains its output
 * through a lazily created 8192-byte buffer. Close runs finish, which writes the compressor's
 * remaining output. When writeTrailer is set, finish then appends the CRC-32 and byte count of the
 * uncompressed input. The stream is write-only: read, seek and both position accessors throw
 * NotImplementedException.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.coreexceptions.CompressorException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.io.Stream;

/**
Implements a stream that compresses data by using the deflate algorithm.
*/
public class DeflateOutputStream extends Stream {
    private final boolean leaveOpen;
    private final int windowBits;
    private final boolean writeTrailer;
    protected Stream baseStream;
    protected byte[] buffer;
    protected int bufferSize = 8192;
    /**
     * Exists only when writeTrailer is set. It accumulates the checksum and count of every
     * uncompressed byte passed to write.
     */
    private Crc32 crc;
    private boolean disposed;
    private DeflateCompressor deflater;

    /**
     * leaveOpen decides whether close also closes the base stream. windowBits and writeTrailer are
     * passed to the compressor when it is first created.
     */
    public DeflateOutputStream(Stream stream, int windowBits, boolean writeTrailer, boolean leaveOpen) {
        baseStream = stream;
        this.leaveOpen = leaveOpen;
        this.windowBits = windowBits;
        this.writeTrailer = writeTrailer;
        if (this.writeTrailer) {
            crc = new Crc32();
        }
    }

    /** Returns value indicating whether the base stream can read.
    */
    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    /** Returns value indicating whether the base stream can seek.
    */
    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    /** Returns value indicating whether the base stream can write.
    */
    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    /** Returns a value indicating the length.
    */
    @Override
    public long getLength() {
        // Reports the base stream's length, not the number of uncompressed bytes written.
        return baseStream.getLength();
    }

    /** Returns a value indicating the position.
     @throws NotImplementedException
    */
    @Override
    public long getPosition() {
        throw new NotImplementedException();
    }

    /** Sets a value indicating the position.
     @param position
     @throws NotImplementedException
    */
    @Override
    public void setPosition(long position) {
        throw new NotImplementedException();
    }

    /**
     Gets Deflater.
    */
    private DeflateCompressor getDeflater() {
        if (deflater == null) {
            deflater = new DeflateCompressor();
            deflater.status = 0;
            deflater.initWithLevelAndFlush(windowBits, writeTrailer);
        }
        return deflater;
    }

    private byte[] getBuffer() {
        if (buffer == null) {
            buffer = new byte[bufferSize];
        }
        return buffer;
    }

    /**
     Closes the stream.
     */
    @Override
    public void close() {
        // A null base stream marks the stream as already closed, so a second close does nothing.
        if (baseStream != null) {
            try {
                finish();
            } finally {
                // Runs even if finish throws, so the compressor is ended and the base stream is
                // closed (unless leaveOpen) either way.
                if (deflater != null) {
                    deflater.end();
                    deflater = null;
                }

                if (!leaveOpen) {
                    baseStream.close();
                }

                baseStream = null;
            }
        }
    }

    /**
     Flushes unwritten data in the stream to its backing store.
     */
    @Override
    public void flush() {
        // Only the base stream is flushed. Output still held inside the compressor is written only
        // by later writes or by finish.
        baseStream.flush();
    }

    /**
     @throws NotImplementedException
    */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotImplementedException();
    }

    /**
     @throws NotImplementedException
    */
    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    /**
     Set length of this stream.
    */
    @Override
    public void setLength(long length) {
        baseStream.setLength(length);
    }

    /**
     Writes compressed data to the output stream.
    */
    @Override
    public void write(byte[] source, int sourceOffset, int length) {
        // The checksum is updated before the empty check, over exactly the range the caller
        // passes.
        if (crc != null) {
            crc.update(source, sourceOffset, length);
        }

        if (length == 0) {
            return;
        }

        IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();

        getDeflater().input = source;
        deflater.inputPos = sourceOffset;
        deflater.inputAvail = length;

        int count = 0;
        do {
            // Checks the thread's interrupt monitor about once every hundred passes, so a long
            // compression can be cancelled with OperationInterruptedException.
            if (count++ > 100) {
                if (interruptMonitor.isInterrupted()) {
                    throw new OperationInterruptedException("The operation has been interrupted.");
                }
                count = 0;
            }
            // getBuffer must run here before buffer.length is read below.
            deflater.output = getBuffer();
            deflater.outputPos = 0;
            deflater.outputAvail = buffer.length;

            int status = deflater.deflate(false);
            if (status != 0 && status != 1) {
                throw new CompressorException("deflating error ");
            }

            // Writes only what this pass produced. The loop repeats while input remains or while
            // the buffer came back completely full, since a full buffer may mean more output is
            // pending.
            baseStream.write(buffer, 0, buffer.length - deflater.outputAvail);
        } while (deflater.inputAvail != 0 || deflater.outputAvail == 0);
    }

    /**
     Disposes this instance.

     @param disposing true to release both managed and unmanaged resources; false to release only unmanaged
     resources.
     */
    @Override
    protected void dispose(boolean disposing) {
        // The disposed flag makes repeat calls no-ops. close runs only for managed disposal and
        // only if the stream is still open.
        if (!disposed) {
            if (disposing && (baseStream != null)) {
                close();
            }

            disposed = true;
        }
    }

    private void finish() {
        // With no non-empty write there is no compressor, so nothing is written, not even the
        // trailer.
        if (deflater == null) {
            return;
        }

        int status;

        do {
            deflater.output = getBuffer();
            deflater.outputPos = 0;
            deflater.outputAvail = buffer.length;

            status = deflater.deflate(true);

            if (status != 1 && status != 0) {
                throw new CompressorException(StringUtils2.format("deflating error.", new Object[0]));
            }

            if (buffer.length - deflater.outputAvail > 0) {
                baseStream.write(buffer, 0, buffer.length - deflater.outputAvail);
            }
        } while (deflater.inputAvail != 0 || deflater.outputAvail == 0);
        flush();

        // The trailer is eight bytes: the CRC-32, then the input count truncated to 32 bits. For
        // example, 5,000,000,000 bytes written gives a count field of 705,032,704.
        if (writeTrailer) {
            int n = crc.getValue();
            baseStream.write(ByteConverter.getInt32Bytes(n), 0, 4);
            n = (int) (crc.getCount() & 0xffffffffL);
            baseStream.write(ByteConverter.getInt32Bytes(n), 0, 4);
        }
    }
}
