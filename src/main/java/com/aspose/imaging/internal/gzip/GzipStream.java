/*
 * Stream that produces or consumes GZIP data by wrapping a GzipBaseStream, which does the deflate
 * work, and adding GZIP header handling. On writing, the first write made while the inner stream
 * is in mode 2 calls prepareWriter, writes the header (magic bytes, flags, time, name, comment)
 * straight to the base stream, then passes the data to the inner stream. On reading, the first
 * read copies the file name and comment that the inner stream holds. Disposing closes the inner
 * stream once and keeps its compressed length, and static helpers compress and decompress whole
 * byte arrays in memory.
 */
package com.aspose.imaging.internal.gzip;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.bytes.ByteConverters;
import com.aspose.imaging.internal.colors.ColorFactory;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.GarbageCollector;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class GzipStream extends Stream implements IDisposable {
    /**
     * MIN_VALUE serves as "unset"; writeHeader replaces it with the current time before encoding
     * it.
     */
    private DateTimeValue lastModified = DateTimeValue.MIN_VALUE.copy();
    /**
     * Byte count of the header written by writeHeader, which is added to the position while
     * writing.
     */
    private int headerLength;
    GzipBaseStream innerStream;
    private boolean disposed;
    /**
     * Set on the first read, so name and comment are copied from the inner stream only once.
     */
    private boolean headerRead;
    private String fileName;
    private String comment;
    private int compressedLength;

    /**
     * <p>Gets or sets the comment attached to the GZIP header.</p>
     * <p>This property is <c>null</c> if you have not set it.</p>
     * <p>When reading, the value is taken from the underlying stream after the first call to <c>read()</c>.</p>
     * <p>When writing, setting this property to null is the same as not setting it at all.</p>
     */

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        } else {
            comment = value;
        }
    }


    /**
     * <p>Gets or sets the FileName for a GZIP file.</p>
     * <p>When reading, the value is taken from the underlying stream after the first call to <c>read()</c>.</p>
     * <p>Slash characters are changed to backslashes. A name ending in a backslash is rejected,
     * and a name containing a backslash is reduced to its file name part.</p>
     * <p>When writing, set this property before calling <c>write()</c>.</p>
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        } else {
            // The raw value is stored first and then normalised in place, so if the
            // trailing-backslash check throws, the field already holds the slash-converted text.
            fileName = value;
            if (fileName == null) {
                return;
            }

            // Forward slashes become backslashes so the checks below see only one separator:
            // "dir/" becomes "dir\" and is rejected, while "a/b.txt" becomes "a\b.txt" and is
            // reduced by PathResolver.getFileName.
            if (StringUtils2.indexOf(fileName, "/") != -1) {
                fileName = StringUtils2.replace(fileName, "/", "\\");
            }
            if (StringUtils2.endsWith(fileName, "\\")) {
                throw new InvalidOperationException("Illegal filename");
            }
            if (StringUtils2.indexOf(fileName, "\\") != -1) {
                fileName = PathResolver.getFileName(fileName);
            }

        }
    }

    /**
     * Returns the value taken from the underlying stream when this stream is disposed.
     */

    public int getCompressedLength() {
        return compressedLength;
    }


    /**
     * Creates a <c>GZipStream</c> instance using the default compression level.
     */
    public GzipStream(Stream compressedData, int operationMode) {
        // Uses level 6 and leaveOpen false, and passes the operation mode through unchanged to
        // GzipBaseStream.
        this(compressedData, operationMode, 6, false);
    }

    public GzipStream(Stream stream, int operationMode, int level) {
        this(stream, operationMode, level, false);
    }

    /**
     * Creates a <c>GZipStream</c> instance using the default compression level and the given leaveOpen flag.
     */
    public GzipStream(Stream compressedData, int operationMode, boolean leaveOpen) {
        this(compressedData, operationMode, 6, leaveOpen);
    }

    /**
     * Creates a <c>GZipStream</c> instance using the given operation mode, compression level
     * and leaveOpen flag.
     */
    public GzipStream(Stream stream, int operationMode, int level, boolean leaveOpen) {
        // All compression settings, including level and leaveOpen, are held by the inner stream;
        // this class keeps only header data and disposal state.
        this.innerStream = new GzipBaseStream(stream, operationMode, level, 1952, leaveOpen);
    }

    /**
     * Gets or sets the compression level  of the underlying deflate stream.
     */

    public int getCompressionLevel() {
        return innerStream.compressionLevel;
    }

    public void setCompressionLevel(int value) {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        } else {
            this.innerStream.compressionLevel = value;
        }
    }

    /**
     * Gets or sets the working buffer size for the <c>GZipStream</c>.
     */

    public int getWorkingBufferSize() {
        return this.innerStream.bufferSize;
    }

    /**
     * Only allowed before the inner stream has allocated its working buffer, and values below 128
     * are refused; an accepted size is stored on the inner stream.
     */
    public void setWorkingBufferSize(int value) {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        } else if (this.innerStream.workingBuffer != null) {
            throw new GeometryPath("The working buffer is already set.");
        } else if (value < 128) {
            throw new GeometryPath(StringUtils2.format("Don't be silly. {0} bytes?? Use a bigger buffer.", new Object[]{Integer.valueOf(value)}));
        } else {
            this.innerStream.bufferSize = value;
        }
    }

    public long getBaseStreamPosition() {
        return this.innerStream.codec.getTotalBytesIn();
    }

    public long getBaseStreamLength() {
        return this.innerStream.codec.getTotalBytesOut();
    }

    @Override
    public void close() {
        dispose(true);
        GarbageCollector.suppressFinalize(this);
    }

    @Override
    protected void dispose(boolean disposing) {
        // The disposed flag makes repeated calls no-ops, so the inner stream is closed and the
        // compressed length captured at most once.
        if (!this.disposed) {
            if (disposing && this.innerStream != null) {
                this.innerStream.close();
                // Read after the close, so the length includes whatever the close wrote.
                this.compressedLength = this.innerStream.getCompressedLength();
            }
            this.disposed = true;
        }
    }

    @Override
    public boolean canRead() {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        } else {
            return innerStream.baseStream.canRead();
        }
    }

    @Override
    public boolean canSeek() {
        // Seeking is not supported; getLength, setPosition, seek and setLength each throw
        // NotImplementedException.
        return false;
    }

    @Override
    public boolean canWrite() {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        } else {
            return innerStream.baseStream.canWrite();
        }
    }

    @Override
    public void flush() {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        } else {
            innerStream.flush();
        }
    }

    @Override
    public long getLength() {
        throw new NotImplementedException();
    }

    @Override
    public long getPosition() {
        // In mode 0 the position counts codec output plus the header written here. In mode 1 it
        // counts codec input plus the header bytes the inner stream counted, and any other mode
        // reports 0.
        if (innerStream.mode == 0) {
            return innerStream.codec.getTotalBytesOut() + headerLength;
        } else if (innerStream.mode == 1) {
            return innerStream.codec.getTotalBytesIn() + innerStream.headerByteCount;
        } else {
            return 0;
        }
    }

    @Override
    public void setPosition(long value) {
        throw new NotImplementedException();
    }


    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        }

        // The inner read comes first so its header fields are available. Copying them through the
        // setters normalises the name, so a name ending in a backslash throws
        // InvalidOperationException here.
        int n = this.innerStream.read(buffer, offset, count);
        if (!headerRead) {
            headerRead = true;
            setFileName(this.innerStream.fileName);
            setComment(this.innerStream.comment);
        }
        return n;
    }

    @Override
    public long seek(long offset, int origin) {
        throw new NotImplementedException();
    }

    @Override
    public void setLength(long value) {
        throw new NotImplementedException();
    }


    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (disposed) {
            throw new ObjectDisposedException("GZipStream");
        }

        // The header is written only while the inner stream reports mode 2 and only after
        // prepareWriter returns true; otherwise InvalidOperationException is thrown before any
        // data goes out. A name or comment set after this point does not reach the header.
        if (innerStream.mode == 2) {
            if (!innerStream.prepareWriter()) {
                throw new InvalidOperationException();
            }

            headerLength = writeHeader();
        }
        innerStream.write(buffer, offset, count);
    }

    private int writeHeader() {
        // Name and comment are encoded as ISO-8859-1, and each takes its byte count plus one
        // terminating zero; a null value takes no space.
        byte[] iso8859_1_bytes = comment == null ? null : latin1Encoding.getBytes(comment);
        byte[] fname = fileName == null ? null : latin1Encoding.getBytes(fileName);
        int cLength = iso8859_1_bytes == null ? 0 : iso8859_1_bytes.length + 1;
        int nameLength = fname == null ? 0 : fname.length + 1;


        // Ten fixed bytes plus the optional fields: a comment "ab" and a name "f.txt" give 10 + 3
        // + 6 = 19 bytes.
        byte[] header = new byte[10 + cLength + nameLength];
        int i = 0;
        // GZIP magic bytes and the deflate method
        header[i++] = 31;
        header[i++] = -117;
        header[i++] = 8;

        // Flag bits follow the GZIP format, with 16 marking a comment and 8 a file name; XOR on
        // these distinct bits just sets them, so both together give 24.
        byte flags = 0;
        if (comment != null) {
            flags = (byte) (flags & 255 ^ 16);
        }

        if (fileName != null) {
            flags = (byte) (flags & 255 ^ 8);
        }

        header[i++] = flags;
        if (DateTimeValue.areEqual(lastModified, DateTimeValue.MIN_VALUE)) {
            DateTimeValue.getNow().cloneTo(lastModified);
        }

        // modification time relative to 1970-01-01
        int time = ValueConverter.toInt(DateTimeValue.subtract(lastModified, epoch).getTotalSeconds());

        // The seconds elapsed since 1970 are truncated to int and stored little-endian at bytes 4
        // to 7.
        ByteConverters.LITTLE_ENDIAN.putInt32(time, header, i);
        i += 4;
        // Extra-flags byte 0 and OS byte 255 (-1 as a Java byte), which the GZIP format uses for
        // an unknown system.
        header[i++] = 0;
        header[i++] = -1;

        // The name goes before the comment, as the GZIP format orders these fields. Each is copied
        // without its reserved final byte, which is then set to zero.
        if (nameLength != 0) {
            System.arraycopy(fname, 0, header, i, nameLength - 1);
            i += nameLength - 1;
            header[i++] = 0;
        }

        if (cLength != 0) {
            System.arraycopy(iso8859_1_bytes, 0, header, i, cLength - 1);
            i += cLength - 1;
            header[i] = 0;
        }
        // The header bypasses the compressor and goes straight to the base stream; its length is
        // returned for getPosition.
        this.innerStream.baseStream.write(header, 0, header.length);
        return header.length;
    }

    public static byte[] compressString(String s) {
        // Text is encoded with AsciiEncoding2 before compression, and decompressToString decodes
        // with the same encoding.
        byte[] buffer = AsciiEncoding2.getInstance().getBytes(s);
        return compress(buffer);
    }


    public static byte[] compress(byte[] buffer) {
        MemoryStream ms = new MemoryStream();
        try {

            // Uses mode 0 and level 9. The compressor is disposed before ms.toArray(), so whatever
            // closing the inner stream writes is part of the result.
            Stream compressor = new GzipStream(ms, 0, 9);
            try {
                compressor.write(buffer, 0, buffer.length);
            } finally {
                compressor.dispose();
            }
            return ms.toArray();
        } finally {
            ms.dispose();
        }
    }

    public static String decompressToString(byte[] compressed) {
        byte[] working = decompress(compressed);
        return AsciiEncoding2.getInstance().getString(working, 0, working.length);
    }

    public static byte[] decompress(byte[] compressed) {
        // Data is pulled in 8192-byte chunks until read returns 0, then the collected bytes are
        // returned; the streams are disposed in reverse order of creation.
        byte[] workingBuffer = new byte[8192];
        MemoryStream ms = new MemoryStream();
        try {
            MemoryStream memoryStream = new MemoryStream(compressed);
            try {
                Stream memory = new GzipStream(memoryStream, 1);
                try {
                    int n;
                    while ((n = memory.read(workingBuffer, 0, workingBuffer.length)) != 0) {
                        ms.write(workingBuffer, 0, n);
                    }
                } finally {
                    memory.dispose();
                }
                return ms.toArray();
            } finally {
                memoryStream.dispose();
            }
        } finally {
            ms.dispose();
        }
    }

    /**
     * Releases all resources used by the <see cref="Stream" />
     */
    @Override
    public void dispose() {
        dispose(true);
        GarbageCollector.suppressFinalize(this);
    }

    /**
     * Reference point for the header's modification time, built with the invariant culture's
     * calendar.
     */
    static DateTimeValue epoch = new DateTimeValue(1970, 1, 1, 0, 0, 0, 0, CultureInfo.getInvariantCulture().getCalendar());
    /**
     * Encoding used by writeHeader for the name and comment bytes.
     */
    static AsciiEncoding2 latin1Encoding = ColorFactory.getEncoding("iso-8859-1");
}
