/*
 * Adapts a scan decoder to the progressive decoder interface. decodeInto wraps the row filler in
 * an RGB pixel writer and requests 24-bit BGR output. decodeRawInto hands the source, writer,
 * settings and current bitmap to a new TileImageWriter for each rectangle.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.ProgressiveDecoder;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.jpeg5.JpegScanDecoder;

public class RenderTask implements ProgressiveDecoder {
    private final JpegScanDecoder source;
    private JpegImage2 bitmap;

    public RenderTask(JpegScanDecoder source) {
        this.source = source;
    }

    @Override
    public boolean isSupported() {
        // Reports unsupported only when the source's scan index is 5.
        return getSource().getScanIndex() != 5;
    }

    @Override
    public RawDataSettings2 getRawDataSettings() {
        return getSource().getScanHeader();
    }

    public JpegScanDecoder getSource() {
        return source;
    }

    public JpegImage2 getBitmap() {
        return bitmap;
    }

    public void setBitmap(JpegImage2 value) {
        bitmap = value;
    }

    @Override
    public void decodeInto(Rectangle2 rect, PaletteRowFiller filler) {
        RgbPixelWriter pixelWriter = new RgbPixelWriter(filler);
        RawDataSettings2 newSettings = new RawDataSettings2();

        newSettings.setPixelFormat(RenderSettings.bgr24());
        decodeRawInto(rect.copy(), newSettings, pixelWriter);
    }

    @Override
    public void decodeRawInto(Rectangle2 rect, RawDataSettings2 newSettings, RowWriter pixelWriter) {
        // The bitmap is passed as currently set, so it is null here unless setBitmap was called
        // first.
        new TileImageWriter(getSource(), pixelWriter, newSettings, getBitmap()).write(rect.copy());
    }
}
