/*
 * Encodes a requested region by having a ScanDecoder decode it in a single pass and passing the
 * decoder's output planes to the shared writeRows path. When FlushPolicy reports a positive memory
 * limit, a region whose width times height times a per-pixel type size exceeds it is rejected
 * before any decoding starts.
 */
package com.aspose.slides.internal.imagesaving;

import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.FlushPolicy;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.jpeg2.ScanDecoder;
import com.aspose.slides.internal.typeutils.TypeChecks;
import com.aspose.slides.internal.render4.BlockProcessor;
import com.aspose.slides.internal.render4.RegionEncoder;

import java.awt.image.BufferedImage;

/// <summary>
/// A class to save images to a rectangular memory buffer.
/// </summary>
public class IntImageSaver extends ImageSaveBase<ScanDecoder> implements RegionEncoder {
    public IntImageSaver(ScanDecoder source, BlockProcessor sink, RenderSettings colorSpace, ScanSettings resolution,
                         LoadOptions2 loadOptions, JpegImage2 settings, BufferedImage image) {
        super(source, sink, colorSpace, resolution, loadOptions, settings, image);
    }

    @Override
    public final void encode(IntRectangle region) {
        // A limit of zero or less turns the size check off entirely.
        if (FlushPolicy.getMemoryLimit() > 0) {
            // For a 100×50 region the product is 5000 times the per-pixel size, and it must not
            // exceed the limit.
            if (region.getWidth() * region.getHeight() * TypeChecks
                    .sizeOfType(9) > FlushPolicy.getMemoryLimit()) {
                throw new OutOfMemoryException();
            }
        }

        source.getDecodeState().getStream().toByteArray();
        // The whole region is decoded at once, with no banding or retry on memory errors, unlike
        // the tiled saver.
        source.decodeScan(source.getDecodeState().getStream(), region.copy());
        // This class never sets clipBounds or tileBounds, so writeRows works with their initial
        // rectangles.
        writeRows(source.getOutputPlanes());
    }
}
