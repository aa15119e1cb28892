/*
 * Adapts a RandomAccessFile to the library's Stream type so it can be read, written, resized and
 * positioned through that interface. The file pointer captured at construction becomes position
 * zero: getPosition, setPosition and seek with origin 0 all translate by that base. A stream
 * opened over a file whose pointer is at byte 100 therefore reports position 0 there. Each checked
 * java.io.IOException is rethrown as the library's unchecked IOException with the original as
 * cause, and dispose closes the file once and marks the stream unusable.
 */
package com.aspose.imaging.internal.streams;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.io.Stream;

import java.io.RandomAccessFile;

/**
 * Stream over a RandomAccessFile; positions are relative to the file pointer at creation.
 */
public class RandomAccessStream extends Stream {

    /**
     * Owned by this stream; set to null on dispose so the closed file is no longer reachable
     * through it.
     */
    private RandomAccessFile file;
    /**
     * Absolute file offset treated as stream position zero; fixed for the stream's life.
     */
    private final long basePosition;
    /**
     * Checked by setPosition, read, seek and write so that use after dispose raises
     * ObjectDisposedException.
     */
    private boolean disposed = false;

    public RandomAccessStream(RandomAccessFile file) {
        this.file = file;
        try {
            // Recorded once; every relative position below adds or subtracts this value.
            basePosition = file.getFilePointer();
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return false;
    }

    @Override
    public boolean canWrite() {
        return true;
    }

    @Override
    public long getLength() {
        try {
            // Reports the full file length, including bytes before basePosition. Example: base 100
            // and a 500-byte file give length 500, while the position at end of file is 400.
            return file.length();
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setLength(long value) {
        try {
            // The value is an absolute file length passed to RandomAccessFile.setLength, not a
            // length measured from basePosition.
            file.setLength(value);
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public long getPosition() {
        try {
            // Example: base 100 and file pointer 130 give position 30.
            return file.getFilePointer() - basePosition;
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void setPosition(long value) {
        if (basePosition < 0) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }

        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        try {
            // The value is relative to the base; with base 100, setPosition(30) puts the file
            // pointer at 130.
            file.seek(basePosition + value);
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void flush() {
        // not implemented
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        // The disposed check comes first, so a closed stream reports ObjectDisposedException
        // before any argument is validated.
        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (buffer == null) {
            throw new ArgumentNullException("buffer", "Buffer cannot be null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        // Subtraction instead of offset + count keeps the test free of int overflow. Example:
        // length 10, offset 8, count 3 fails because 2 < 3.
        if (buffer.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        try {
            int result = file.read(buffer, offset, count);
            // RandomAccessFile returns -1 at end of file; mapping it to 0 lets callers detect end
            // of stream by a zero-byte read.
            return result == -1 ? 0 : result;
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public long seek(long offset, int origin) {
        try {
            // Origins outside 0..2 are rejected before the disposed check, so an invalid origin on
            // a closed stream raises ArgumentException.
            if (origin < 0 || origin > 2) {
                throw new ArgumentException("Invalid seek origin.");
            }

            if (disposed) {
                throw new ObjectDisposedException("Cannot access a closed file.");
            }

            switch(origin) {
                case 0: // begin
                    file.seek(basePosition + offset);
                    break;
                case 1: // current
                    // Moves from the absolute pointer, so the base offset cancels out of a
                    // current-relative seek.
                    file.seek(file.getFilePointer() + offset);
                    break;
                case 2: // end
                    // Measured from the whole file length. Example: a 500-byte file, base 100 and
                    // seek(-10, 2) put the pointer at 490 and return 390.
                    file.seek(file.length() + offset);
                    break;
            }

            // Returned as a relative position, matching getPosition.
            return file.getFilePointer() - basePosition;
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (disposed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (buffer == null) {
            throw new ArgumentNullException("buffer", "Buffer cannot be null.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }

        if (buffer.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        try {
            // Writes at the current file pointer; RandomAccessFile extends the file when writing
            // past its end.
            file.write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        try {
            // The guard keeps a repeated dispose from closing the file again; a failure on close
            // is only traced, not propagated.
            if (!disposed && file != null) {
                file.close();
            }
        } catch (java.io.IOException e) {
            TraceWriter.writeException(e);
        } finally {
            // In finally so the stream is marked disposed and base cleanup runs even when close
            // throws.
            file = null;
            super.dispose(disposing);
            disposed = true;
        }
    }
}
