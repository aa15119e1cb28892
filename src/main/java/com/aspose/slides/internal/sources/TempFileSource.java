/*
 * Holds the data of a stream, with optional prefix bytes in front, either in memory or in a
 * temporary file whose path comes from the context's temp file service. writeToTempFile makes the
 * choice: when the context reports it is initialized, the data is buffered in memory; otherwise it
 * is spooled to the file. getBytes and openStream trigger that step on first use. getBytes then
 * loads the file into memory and deletes it, and dispose deletes any remaining file.
 */
package com.aspose.slides.internal.sources;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.blob.BlobOptions;
import com.aspose.slides.internal.blob.DataSource;
import com.aspose.slides.internal.blob.StreamUtils;
import com.aspose.slides.internal.blob.WrappedException;
import com.aspose.slides.internal.io.FileStream2;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class TempFileSource implements DataSource {
    private final BlobOptions context;
    private final Stream2 source;
    /**
     * Written ahead of the source data, and cleared once it has been copied into memory.
     */
    private byte[] prefix;
    private byte[] cachedBytes;
    private PathSource tempFile;

    public TempFileSource(BlobOptions context, Stream2 source, byte[] prefix) {
        if (source == null) throw new ArgumentNullException("sourceStream");
        this.context = context;
        this.prefix = prefix;
        this.source = source;
    }

    @Override
    public final void dispose() {
        if (hasTempFile())
            deleteTempFile();
    }

    @Override
    public final byte[] getBytes() {
        if (cachedBytes == null) {
            if (!hasTempFile())
                writeToTempFile();
            // Set when writeToTempFile buffered the data in memory, so there is no file to read.
            if (cachedBytes != null)
                return cachedBytes;
            // Once the bytes are cached the file is no longer needed, and later calls and
            // openStream use the cached bytes.
            cachedBytes = tempFile.getBytes();
            deleteTempFile();
        }
        return cachedBytes;
    }

    @Override
    public final Stream2 openStream() {
        if (cachedBytes == null) {
            if (!hasTempFile())
                writeToTempFile();
            if (cachedBytes != null)
                return new MemoryStream2(cachedBytes);
            // Each call opens a new stream over the temp file, which stays until getBytes or
            // dispose deletes it.
            return tempFile.openStream();
        } else
            return new MemoryStream2(cachedBytes);
    }

    @Override
    public final long getLength() {
        return TypeChecks.castToLong(cachedBytes == null ? 0 : cachedBytes.length, 9);
    }

    // Either buffers the data in memory or spools the prefix and the source into a temp file.
    public final void writeToTempFile() {
        if (context.isInitialized()) {
            loadIntoMemory();
            return;
        }
        createTempFile();
        // One-element holder so the anonymous chunk callback below can write to the stream.
        final FileStream2[] tempStream = {null};
        try {
            tempStream[0] = new FileStream2(tempFile.getPath(), 1, 2);
        } catch (RuntimeException ex) {
            if (tempStream[0] != null) tempStream[0].dispose();
            // A failure to open the file is rethrown together with its path.
            throw new WrappedException(StringUtil.format("Temp file '{0}' could not be created", tempFile.getPath()), ex);
        }
        try {
            if (prefix != null)
                tempStream[0].write(prefix, 0, prefix.length);
            // Copies the source in chunks of the context's buffer size; the callback returns true
            // to keep reading.
            StreamUtils.readChunks(source, new StreamUtils.ChunkCallback() {
                @Override
                public boolean handleChunk(byte[] chunk, int chunkLength) {
                    tempStream[0].write(chunk, 0, chunkLength);
                    return true;
                }
            }, context.getBufferSize());
        } finally {
            tempStream[0].dispose();
        }
    }

    /**
     * Failures are reported to the context's error handler instead of being thrown; tempFile is
     * then kept, so hasTempFile can still find the file.
     */
    private void deleteTempFile() {
        try {
            FileStreamFactory.delete(tempFile.getPath());
            tempFile.dispose();
            tempFile = null;
        } catch (RuntimeException e) {
            context.getErrorHandler().report(e.getMessage());
        }
    }

    private boolean hasTempFile() {
        // A file that was never written, or was removed, counts as absent, so callers write it
        // again.
        return tempFile != null && tempFile.exists();
    }

    private void createTempFile() {
        // Reuses the path already chosen, so a second write goes to the same file.
        if (tempFile != null) return;

        if (!context.getTempFileService().getInitialized())
            context.getTempFileService().init();
        String next = context.getTempFileService().getNextTempFilePath();

        tempFile = new PathSource(next);
    }

    private void loadIntoMemory() {
        MemoryStream2 memory = new MemoryStream2();
        try {
            if (prefix != null)
                memory.write(prefix, 0, prefix.length);
            byte[] data = StreamUtils.readBytes(source);
            memory.write(data, 0, data.length);
            cachedBytes = memory.toArray();
            prefix = null;
        } finally {
            if (memory != null) memory.dispose();
        }
    }
}
