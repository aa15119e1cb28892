/*
 * Serves a file path as a data source: getBytes reads the whole file once and caches it, while
 * openStream opens a fresh file stream on each call.
 */
package com.aspose.slides.internal.sources;

import com.aspose.slides.internal.blob.DataSource;
import com.aspose.slides.internal.io.FileStream2;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.util.TypeChecks;

public class PathSource implements DataSource {
    private final String path;
    private byte[] cachedBytes;

    public PathSource(String path) {
        this.path = path;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final byte[] getBytes() {
        if (cachedBytes == null)
            cachedBytes = FileStreamFactory.readAllBytes(path);
        return cachedBytes;
    }

    @Override
    public final Stream2 openStream() {
        return new FileStream2(path, 3, 1);
    }

    @Override
    public final long getLength() {
        // Returns 0 until getBytes has loaded the file, because only the cached bytes are
        // measured.
        return TypeChecks.castToLong(cachedBytes == null ? 0 : cachedBytes.length, 9);
    }

    public final String getPath() {
        return path;
    }

    public final boolean exists() {
        return FileStreamFactory.exists(path);
    }
}
