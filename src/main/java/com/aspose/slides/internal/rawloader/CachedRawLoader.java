/*
 * Decodes pixel data through a single pixel writer that is created on the first decode call and
 * reused afterwards. The first call's kind fixes the writer type: int input uses createWriter,
 * byte input uses createWriterWithProfile with the render settings. Every call wraps the caller's
 * sink in a new ForwardingSink, so the writer always outputs to the sink of the latest call.
 */
package com.aspose.slides.internal.rawloader;

import com.aspose.slides.internal.codec3.TiffWriterFactory;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.render4.FlushTarget;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;

public class CachedRawLoader extends TiffWriterFactory {
    private ForwardingSink sink;
    private PixelWriterBase loader;

    public CachedRawLoader(TiffOptions2 options, int dataFlags, int dataType) {
        super(options, dataFlags, dataType);
    }

    @Override
    public void decodeInts(int[] source, IntRectangle area, ByteSink sink) {
        // A null int source returns early, leaving both the sink and the writer unchanged.
        if (source == null)
            return;

        this.sink = new ForwardingSink(sink);

        if (loader == null)
            loader = createWriter(getWidth(), getHeight(), getBitsPerSample(), getSamplesPerPixel());

        loader.writeInts(source, this.sink);
    }

    @Override
    public void decodeBytes(byte[] source, IntRectangle area, ByteSink sink, RenderSettings settings) {
        this.sink = new ForwardingSink(sink);

        if (loader == null)
            loader = createWriterWithProfile(getWidth(), getHeight(), getBitsPerSample(), getSamplesPerPixel(), settings);

        loader.writeBytes(source, this.sink);
    }

    /**
     * Adapter that passes flush, advance and writeBytes straight through to the wrapped sink;
     * reset does nothing, so calling it from the constructor has no effect.
     */
    private static class ForwardingSink implements ByteSink, FlushTarget {
        private final ByteSink byteSink;

        public ForwardingSink(ByteSink byteSink) {
            this.byteSink = byteSink;
            reset();
        }

        @Override
        public final void flush() {
            byteSink.flush();
        }

        @Override
        public final void advance(int length) {
            byteSink.advance(length);
        }

        @Override
        public final void writeBytes(byte[] data, int length) {
            byteSink.writeBytes(data, length);
        }

        @Override
        public final void reset() {
        }
    }
}
