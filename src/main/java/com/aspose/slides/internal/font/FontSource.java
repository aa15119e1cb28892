/*
 * Abstract origin of font data: subclasses supply the stream and its stream class, while the base
 * stores a byte offset and reports itself seekable unless overridden.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.Stream2;

public abstract class FontSource {

    private long offset;

    public abstract Stream2 getStreamClass();

    public boolean canSeek() {
        return true;
    }

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public abstract Object openStream();
}
