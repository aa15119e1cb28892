package com.aspose.slides.internal.pixelwriters;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.CachedPalette;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.PixelSource;

/**
 * Pixels streamer class.
 */
public class PixelStreamer {

    private final int[] intData;
    private final ColorPalette2 palette;
    private final byte[] byteData;

    /**
     * Initializes a new instance of the {@link PixelStreamer} class.
     *
     * @param data Pixels data.
     * @param sink Pixels sink.
     */
    public PixelStreamer(int[] data, ColorPalette2 sink) {
        intData = data;
        palette = sink;
        // Exactly one of intData and byteData is non-null; the constructor used decides which
        // write path works.
        byteData = null;
    }

    /**
     * Initializes a new instance of the {@link PixelStreamer} class.
     *
     * @param data Pixels data.
     * @param sink Pixels sink.
     */
    public PixelStreamer(byte[] data, ColorPalette2 sink) {
        intData = null;
        palette = sink;
        byteData = data;
    }

    /**
     * Creates the stream.
     *
     * @return Created stream
     */
    public final PixelSource createStream() {
        return new DeferredStreamer(this);
    }

    /**
     * Writes pixels to given output stream of pixels.
     *
     * @param trs  Bounds to render pixels to.
     * @param dev Destination to render pixels to output stream.
     */
    public final void writeTo(IntRectangle trs, PixelSink dev) {
        writeIntPixels(trs, dev);
    }

    /**
     * Writes pixels to given device context.
     *
     * @param trs  Bounds to render pixels to.
     * @param scs  Source used to render pixels to output.
     * @param dev Destination to render pixels to device context.
     */
    public final void renderBytes(IntRectangle trs, RenderSettings scs, BlockProcessor dev) {
        // Passes the right and bottom edges as the far corner, so a rectangle not at the origin
        // covers more than its own width and height.
        dev.processBlock(trs, this.byteData,
                new IntPoint2(0, 0), new IntPoint2(trs.getRight(), trs.getBottom()));
    }

    /**
     * Each pixel is mapped through the cached source lookup and then the palette, overwriting the
     * input array.
     */
    private static void applyPalette(int[] dat, ColorPalette2 pal) {
        CachedPalette mapper = new CachedPalette(pal);

        for (int i = 0; i < dat.length; i++) {
            dat[i] = pal.mapColor(mapper.source(dat[i]));
        }
    }

    /**
     * The extent passed is right and bottom, not width and height, so it counts from zero rather
     * than from the rectangle's location.
     */
    private void writeIntPixels(IntRectangle trs, PixelSink dev) {
        int[] dat = intData;
        int fw = trs.getRight();
        int fh = trs.getBottom();
        if (palette != null) {
            // Done on every call, so writing twice applies the palette twice to the same data.
            applyPalette(dat, palette);
        }
        dev.write(trs.copy(),
                dat, trs.getLocation().copy(), new IntPoint2(fw, fh));
    }
       
    /**
     * Adapter that hands the streamer to OperationRunner as a PixelSource; it holds no pixel data
     * of its own.
     */
    private static class DeferredStreamer implements PixelSource {

        private final PixelStreamer streamer;

        /**
         * Initializes a new instance of the {@link DeferredStreamer} class.
         *
         * @param streamer Pixels streamer.
         */
        public DeferredStreamer(PixelStreamer streamer) {
            this.streamer = streamer;
        }

        /**
         * Not implemented.
         */
        @Override
        public final boolean hasByteData() { throw new NotImplementedException(); }

        /**
         * Writes pixels to given output stream of pixels.
         *
         * @param trs  Bounds to render pixels to.
         * @param dev Destination to render pixels to output stream.
         */
        @Override
        public final void writePixels(IntRectangle trs, PixelSink dev) {
            streamer.writeTo(trs.copy(), dev);
        }

        /**
         * Writes pixels to given device context.
         *
         * @param trs  Bounds to render pixels to.
         * @param scs  Source used to render pixels to output.
         * @param dev Destination to render pixels to device context.
         */
        @Override
        public final void renderPixels(IntRectangle trs, RenderSettings scs, BlockProcessor dev) {
            streamer.renderBytes(trs, scs, dev);
        }
    }
}
