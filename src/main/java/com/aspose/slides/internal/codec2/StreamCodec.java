/*
 * Adapts one of three scan sources to PixelSource. The constructor's source type fixes a mode, and
 * encodeFrame uses it to choose TileRenderer, BooleanStage or ScanEncoder2 for the requested
 * rectangle. Each is given the block processor, the render settings, the current frame and the
 * load options. encodeStream is the packed-RGB entry point, which wraps a PixelSink and then takes
 * the same path. The frame set through setCurrentFrame is read again on each encodeFrame call, so
 * it is null until it is set.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.imaging.PixelSource;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.OperationRunner;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.jpegscan.DefaultScanContext;
import com.aspose.slides.internal.jpeg2.PngImageReader;
import com.aspose.slides.internal.jpeg2.ScanContext;
import com.aspose.slides.internal.jpeg2.ScanDecoder;
import com.aspose.slides.internal.reflection.TypeChecks;

public class StreamCodec implements PixelSource {

    private LoadOptions2 encoder;
    private ScanContext stream;
    private int mode;
    private IntPoint2 pending = new IntPoint2();
    private ScanSettings currentFrame;

    public StreamCodec(DefaultScanContext stream, LoadOptions2 encoder) {
        init(stream, encoder);
    }

    public StreamCodec(ScanDecoder stream, LoadOptions2 encoder) {
        init(stream, encoder);
    }

    public StreamCodec(PngImageReader stream, LoadOptions2 encoder) {
        init(stream, encoder);
    }

    /**
     * ScanDecoder gives mode 2, PngImageReader gives mode 3, and any other source gives mode 0,
     * which encodeFrame treats as a DefaultScanContext.
     */
    private void init(ScanContext stream, LoadOptions2 encoder) {
        this.stream = stream;
        this.encoder = encoder;
        if (TypeChecks.isInstanceOf(stream, ScanDecoder.class)) {
            this.mode = 2;
        } else if (TypeChecks.isInstanceOf(stream, PngImageReader.class)) {
            this.mode = 3;
        } else {
            this.mode = 0;
        }
    }

    public final void setPending(IntPoint2 value) {
        this.pending = value.copy();
    }

    public final ScanSettings getCurrentFrame() {
        return this.currentFrame;
    }

    public final void setCurrentFrame(ScanSettings value) {
        this.currentFrame = value;
    }

    @Override
    public final boolean hasMoreData() {
        return this.stream.getScanIndex() != 5;
    }

    public final int getMode() {
        return this.mode;
    }

    public final JpegDecodeState getStream() {
        return this.stream.getScan();
    }

    @Override
    public void encodeStream(IntRectangle bounds, PixelSink output) {
        // Rows are requested as packed 24-bit RGB at three bytes per pixel, so a 100-pixel-wide
        // rectangle gives a row length of 300. The wrapper around output receives them.
        RgbToArgbConverter wrapper = new RgbToArgbConverter(output);
        RenderSettings r = new RenderSettings();
        r.setOutput(PixelFormat2.getRgb24Packed());
        r.setLength(bounds.getWidth() * 3);
        encodeFrame(bounds.copy(), r, wrapper);
    }

    @Override
    public void encodeFrame(IntRectangle bounds, RenderSettings options, BlockProcessor decoder) {
        ScanSettings currentFrame2 = getCurrentFrame();
        // Modes 2 and 3 run their stage over the rectangle through OperationRunner. Mode 0 calls
        // ScanEncoder2 directly after casting the source back to the type its constructor
        // accepted.
        if (this.mode == 2) {
            TileRenderer tileRenderer = new TileRenderer((ScanDecoder) this.stream, decoder, options, currentFrame2, this.encoder);
            OperationRunner.run(bounds.copy(), tileRenderer);
        } else if (this.mode == 3) {
            BooleanStage booleanStage = new BooleanStage((PngImageReader) this.stream, decoder, options, currentFrame2, this.encoder);
            OperationRunner.run(bounds.copy(), booleanStage);
        } else {
            new ScanEncoder2((DefaultScanContext) this.stream, decoder, options, currentFrame2, this.encoder).encode(bounds.copy());
        }
    }
}
