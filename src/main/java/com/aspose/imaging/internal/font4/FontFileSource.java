/*
 * Font source backed by a file path: it opens, measures and checks the file through the file
 * helpers. Two sources are equal exactly when their paths are equal, null paths included.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.system.io.Stream;

public class FontFileSource extends FontSource {

    private final String path;

    public final String getPath() {
        return path;
    }

    public FontFileSource(String path) {

        this.path = path;
    }

    @Override
    public Stream openStream() {

        return FileUtils2.openRead(getPath());
    }

    @Override
    public int getLength() {

        // A null path or a missing file reports length 0 instead of failing.
        if (!isAvailable()) {
            return 0;
        }

        com.aspose.imaging.internal.file.FileInfo fi = new com.aspose.imaging.internal.file.FileInfo(getPath());
        // The long file length is narrowed to int by this cast.
        return (int)fi.getLength();
    }

    @Override
    public boolean isAvailable()  {

        if (getPath() == null) {
            return false;
        }

        return FileUtils2.fileExists(getPath());
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FontFileSource that = (FontFileSource)obj;
        // Equality and hashCode both depend only on path, so they stay consistent; a null path
        // hashes to 0.
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {

        return path != null ? path.hashCode() : 0;
    }
}
