package com.aspose.imaging.system.io;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.IO.IOException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.streamadapters.RandomAccessFileAdapter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.IAsyncResult;

import java.io.File;

/**
 * 
 * Provides a Stream for a file, supporting both synchronous and asynchronous
 * read and write operations.
 */
public class FileStream extends Stream {
    /**
     * Null after disposal. The closed flag, not this field, is what the public members check.
     */
    private RandomAccessFileAdapter randomAccessFile;
    private boolean readable;
    private boolean writable;
    private boolean seekable;
    private boolean closed = false;
    private final String name;

    /**
     * Simple constructor. When writeable and create are both set, an existing file is deleted
     * first, so the stream starts empty. When both are clear, the file must already exist. Mixed
     * combinations open or create the file without checks. The stream is always readable and
     * seekable.
     */
    public FileStream(String fileName, boolean writeable, boolean create) {
        this.name = fileName;

        if (writeable && create) {
            File f = new File(fileName);
            if (f.exists()) {
                f.delete();
            }
        } else if (!writeable && !create) {
            if (!new File(fileName).exists()) {
                throw new FileNotFoundException("Can't find read-only file: " + fileName);
            }
        }

        // Java's RandomAccessFile modes have no write-only form, so a writable stream is opened
        // "rw".
        randomAccessFile = new RandomAccessFileAdapter(fileName, writeable ? "rw" : "r");
        this.writable = writeable;
        this.readable = true;
        this.seekable = true;
    }

    /**
     * 
     * Initializes a new instance of the FileStream class for the specified
     * path, with the specified mode.
     * 
     * @param path
     *            [IN] A relative or absolute path for the file that the current
     *            FileStream object will encapsulate.
     * @param mode
     *            [IN] A constant that determines how to open or create the
     *            file.
     */
    public FileStream(String path, int mode) {
        // Append is only legal with write-only access, so it gets Write. Every other mode defaults
        // to ReadWrite.
        this(path, mode, mode == FileMode.Append ? FileAccess.Write : FileAccess.ReadWrite);
    }

    /**
     * 
     * Initializes a new instance of the FileStream class for the specified
     * path, with the specified mode and access.
     * 
     * @param path
     *            [IN] A relative or absolute path for the file that the current
     *            FileStream object will encapsulate.
     * @param mode
     *            [IN] A constant that determines how to open or create the
     *            file.
     * @param access
     *            [IN] A constant that determines how the file can be accessed
     *            by the FileStream object.
     */
    public FileStream(String path, int mode, int access) {
        // -2 marks the unbuffered case and is the only non-positive buffer size the private
        // constructor accepts.
        this(-2, path, mode, access);
    }

    /**
     * 
     * Initializes a new instance of the FileStream class for the specified
     * path, with the specified mode, access, and share permission.
     * 
     * @param path
     *            [IN] A relative or absolute path for the file that the current
     *            FileStream object will encapsulate.
     * @param mode
     *            [IN] A constant that determines how to open or create the
     *            file.
     * @param access
     *            [IN] A constant that determines how the file can be accessed
     *            by the FileStream object.
     * @param share
     *            [IN] Non-supported parameter. File share support is not supported.
     */
    public FileStream(String path, int mode, int access, int share) {
        // The share argument is ignored. Files are always opened with the defaults of the mode and
        // access.
        this(path, mode, access);
    }

    /**
     * 
     * Initializes a new instance of the FileStream class for the specified
     * path, with the specified mode, access, share permission and buffer size.  The non-supported share permission is ignored.
     * 
     * @param path
     *            [IN] A relative or absolute path for the file that the current
     *            FileStream object will encapsulate.
     * @param mode
     *            [IN] A constant that determines how to open or create the
     *            file.
     * @param access
     *            [IN] A constant that determines how the file can be accessed
     *            by the FileStream object.
     * @param share
     *            [IN] Non-supported parameter. File share support is not supported.
     * @param bufferSize
     *            [IN] A positive value that specifies the buffer size.
     */
    public FileStream(String path, int mode, int access, int share, int bufferSize) {
        // bufferSize must be positive here. 0 or a negative value is rejected by the private
        // constructor.
        this(bufferSize, path, mode, access);
    }

    // private constructor invoked by other constructors
    private FileStream(int bufferSize, String path, int mode, int access) {
        // -2 is the internal value for unbuffered. Any other value of zero or below is a caller
        // error.
        if (bufferSize == -2 || bufferSize > 0) {
            ;
        } else {
            throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
        }

        boolean useBuffer = bufferSize > 0;
        // Assigned before the null check because the field is final and the checks below may
        // throw.
        this.name = path;
        if (path == null) {
            throw new ArgumentNullException("path", "Path cannot be null.");
        }

        if (StringUtils2.trim(path).length() == 0) {
            throw new ArgumentException("Empty path name is not legal.");
        }

        // Valid FileMode values are 1 to 6. Valid FileAccess values are 1 to 3, so the full
        // ReadWrite combination is the upper bound.
        if (mode <= 0 || mode > 6) {
            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
        }

        if (access <= 0 || access > 3) {
            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
        }

        String fileMode = "";

        if (access == FileAccess.Read) {
            writable = false;
            readable = true;
            fileMode = "r";
        } else if (access == FileAccess.Write) {
            writable = true;
            readable = true;
            fileMode = "rw";
        } else {
            writable = true;
            readable = true;
            fileMode = "rw";
        }

        RandomAccessFileAdapter random;

        File file = new File(path);

        // Append needs write-only access. ReadWrite and Read get different messages.
        if (mode == FileMode.Append) {
            if (access == FileAccess.ReadWrite) {
                throw new ArgumentException("Append access can be requested only in write-only mode.");
            } else if (access == FileAccess.Read) {
                throw new ArgumentException(StringUtils2.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{Enum.getName(FileMode.class, mode), Enum.getName(FileAccess.class, access)}));
            }
        }

        // Modes that create or truncate the file cannot be combined with read-only access
        if ((mode == FileMode.CreateNew || mode == FileMode.Create || mode == FileMode.Truncate) && access == FileAccess.Read) {
            throw new ArgumentException(StringUtils2.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{Enum.getName(FileMode.class, mode), Enum.getName(FileAccess.class, access)}));
        }


        if (file.exists()) {
            if (mode == FileMode.CreateNew) {
                throw new IOException("Can't create new file. File '" + path + "' already exist.");
            }

            // Create and Truncate on an existing file delete it, so reopening below creates an
            // empty file of length 0.
            if (mode == FileMode.Create || mode == FileMode.Truncate) {
                file.delete();
            }

            if (useBuffer) {
                random = new RandomAccessFileAdapter(file, fileMode, bufferSize);
            } else {
                random = new RandomAccessFileAdapter(file, fileMode);
            }
            // Append starts at the current end. For a 100-byte file, the first write lands at
            // offset 100.
            if (mode == FileMode.Append) {
                random.seek(random.length());
            }
        } else {
            // Open and Truncate need an existing file. The other modes create it on open.
            if (mode == FileMode.Open || mode == FileMode.Truncate) {
                throw new FileNotFoundException("Can't find file: " + path + ".", path);
            }

            if (useBuffer) {
                random = new RandomAccessFileAdapter(file, fileMode, bufferSize);
            } else if (fileMode.equals("r") && mode == FileMode.OpenOrCreate) {
                // The file has to be created, so open it writable and then mark it read-only
                random = new RandomAccessFileAdapter(file, "rw");
                random.setReadOnly(true);
            } else {
                random = new RandomAccessFileAdapter(file, fileMode);
            }
        }

        // The handle is stored only after every check and the open have succeeded, so a failed
        // constructor leaves no adapter behind.
        this.randomAccessFile = random;

        seekable = true;
    }

    @Override
    public boolean canRead() {
        return readable;
    }

    @Override
    public boolean canSeek() {
        return seekable;
    }

    @Override
    public boolean canWrite() {
        return writable;
    }

    /**
     * Length, position and seek members check closed before seekability, so a disposed stream
     * always reports ObjectDisposedException.
     */
    @Override
    public long getLength() {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (!canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        }
        return randomAccessFile.length();
    }

    @Override
    public long getPosition() {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (!canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        }
        return randomAccessFile.getFilePointer();
    }

    @Override
    public void setPosition(long value) {
        // The argument is checked before the closed state, so a negative value reports
        // ArgumentOutOfRangeException even on a closed stream.
        if (value < 0) {
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        }

        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (!canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        }
        randomAccessFile.seek(value);
    }

    @Override
    public void flush() {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        randomAccessFile.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        // The origin range 0 to 2 covers Begin, Current and End. It is validated before the closed
        // check.
        if (origin < 0 || origin > 2) {
            throw new ArgumentException("Invalid seek origin.");
        }

        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (!canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        switch (origin) {
            case SeekOrigin.Begin:
                randomAccessFile.seek(offset);
                break;

            case SeekOrigin.Current:
                // Relative to the current pointer. At position 50, an offset of -10 moves to 40.
                randomAccessFile.seek(randomAccessFile.getFilePointer() + offset);
                break;

            case SeekOrigin.End:
                // Relative to the file end. With a 100-byte file, an offset of -4 moves to 96.
                randomAccessFile.seek((randomAccessFile.length() + offset));
                break;
        }

        return randomAccessFile.getFilePointer();
    }

    @Override
    protected void dispose(boolean disposing) {
        // The finally block clears the flags and marks the stream closed even if close throws.
        // Dispose can run again because the adapter is null-checked.
        try {
            if (randomAccessFile != null && !randomAccessFile.isClosed()) {
                randomAccessFile.close();
            }
        } finally {
            this.randomAccessFile = null;
            this.readable = false;
            this.writable = false;
            this.seekable = false;

            super.dispose(disposing);
            // Set after the base dispose, so closed becomes true only once base cleanup has run.
            this.closed = true;
        }
    }

    @Override
    public void setLength(long length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        // Long.MAX_VALUE is rejected as a length even though it is non-negative.
        if (length == Long.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "file length too big");
        }

        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (!canSeek()) {
            throw new NotSupportedException("Stream does not support seeking.");
        }

        // Writability is checked last, after range, closed state and seekability.
        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }

        randomAccessFile.setLength(length);
    }

    @Override
    public int read(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        // This is written as a subtraction so offset plus count cannot overflow int. With a
        // 10-byte array and offset 4, at most 6 bytes fit, so count 7 is rejected.
        if (array.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (readable) {
            int readCount = randomAccessFile.read(array, offset, count);
            // End of file is reported as 0 rather than -1, so callers loop until 0.
            return readCount == -1 ? 0 : readCount;
        }

        throw new NotSupportedException("Stream does not support reading.");
    }

    @Override
    public int readByte() {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (readable) {
            // No end-of-file mapping is done here. The result is whatever the adapter returns at
            // end of file.
            return randomAccessFile.readByte();
        }

        throw new NotSupportedException("Stream does not support reading.");
    }

    @Override
    public void write(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("array", "Buffer cannot be null.");
        }

        // Count is checked before offset here, while read checks offset first. With both negative,
        // the reported parameter name differs.
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }

        if (array.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (writable) {
            randomAccessFile.write(array, offset, count);
            return;
        }

        throw new NotSupportedException("Stream does not support writing.");
    }

    @Override
    public void writeByte(byte value) {
        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        if (writable) {
            // A single byte goes through the adapter's write, which is reached only when the
            // stream is writable and open.
            randomAccessFile.write(value);
            return;
        }

        throw new NotSupportedException("Stream does not support writing.");
    }

    /**
     * 
     * Gets the name of the file.
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * Begins an asynchronous read operation.
     * 
     * @param array
     *            The buffer to read data into.
     * @param offset
     *            The byte offset in array at which to begin reading.
     * @param numBytes
     *            The maximum number of bytes to read.
     * @param userCallback
     *            An optional asynchronous callback, to be called when the read
     *            is complete.
     * @param stateObject
     *            A user-provided object that distinguishes this particular
     *            asynchronous read request from other requests.
     * @return An IAsyncResult that represents the asynchronous read, which
     *         could still be pending.
     */
    @Override
    public IAsyncResult beginRead(byte[] array, int offset, int numBytes, AsyncCallback userCallback, Object stateObject) {
        // The null error names "buffer", while the other checks name "offset" and "numBytes".
        if (array == null) {
            throw new ArgumentNullException("buffer");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }

        if (numBytes < 0) {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }

        // This uses the same overflow-free bound check as read, before any work is handed to the
        // base class.
        if (array.length - offset < numBytes) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        return super.beginRead(array, offset, numBytes, userCallback, stateObject);
    }

    /**
     * 
     * Ends an asynchronous read.
     * 
     * @param asyncResult
     *            The pending asynchronous I/O request.
     * @return The number of bytes read from the stream.
     */
    @Override
    public int endRead(IAsyncResult asyncResult) {
        // Only null is checked here. Matching the result to this stream is left to the base class.
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }

        return super.endRead(asyncResult);
    }

    /**
     * 
     * Begins an asynchronous write operation.
     * 
     * @param array
     *            The buffer to write data from.
     * @param offset
     *            The byte offset in buffer to begin writing from.
     * @param numBytes
     *            The maximum number of bytes to write.
     * @param userCallback
     *            An optional asynchronous callback, to be called when the write
     *            is complete.
     * @param stateObject
     *            A user-provided object that distinguishes this particular
     *            asynchronous write request from other requests.
     * @return An IAsyncResult that represents the asynchronous write, which
     *         could still be pending.
     */
    @Override
    public IAsyncResult beginWrite(byte[] array, int offset, int numBytes, AsyncCallback userCallback, Object stateObject) {
        // These checks mirror beginRead, so a bad argument fails before any asynchronous work is
        // queued.
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        }

        if (numBytes < 0) {
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        }

        if (array.length - offset < numBytes) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (closed) {
            throw new ObjectDisposedException("Cannot access a closed file.");
        }

        return super.beginWrite(array, offset, numBytes, userCallback, stateObject);
    }

    /**
     * 
     * Ends an asynchronous write.
     * 
     * @param asyncResult
     *            The pending asynchronous I/O request.
     */
    @Override
    public void endWrite(IAsyncResult asyncResult) {
        if (asyncResult == null) {
            throw new ArgumentNullException("asyncResult");
        }

        super.endWrite(asyncResult);
    }
}
