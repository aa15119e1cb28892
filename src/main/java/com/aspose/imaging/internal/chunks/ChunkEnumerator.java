package com.aspose.imaging.internal.chunks;

import com.sun.imageio.plugins.common.InputStreamAdapter;
import com.sun.imageio.plugins.common.SubImageInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.imageio.stream.ImageInputStream;

/**
 * Enumerates consecutive 'IDAT' chunks of a stream, exposing the data of each chunk as an input stream.
 */
class ChunkEnumerator implements Enumeration {
    ImageInputStream stream;
    int length;
    boolean first = true;

    /**
     * Reads the first chunk's length and then its type word, leaving the stream at the start of
     * that chunk's data.
     */
    public ChunkEnumerator(ImageInputStream stream) throws java.io.IOException {
        this.stream = stream;
        this.length = stream.readInt();
        stream.readInt();
    }

    public InputStream openStream() {
        try {
            this.first = false;
            // Each element is a view limited to the current chunk's length, so callers cannot read
            // past it into the trailing int.
            SubImageInputStream subStream = new SubImageInputStream(this.stream, this.length);
            return new InputStreamAdapter(subStream);
        } catch (java.io.IOException e) {
            return null;
        }

    }

    @Override
    public boolean hasMoreElements() {
        // The first chunk's header was already read by the constructor, so the first call must not
        // consume another header.
        if (this.first) return true;
        try {
            // skips the trailing int of the previous chunk, then reads the next chunk's length and type
            this.stream.readInt();
            this.length = this.stream.readInt();
            var type = this.stream.readInt();
            // Any type other than IDAT ends the enumeration, and so does an I/O failure while
            // reading the header.
            if (type != 0x49444154/*'IDAT'*/) return false;
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Override
    public Object nextElement() {
        return this.openStream();
    }
}
