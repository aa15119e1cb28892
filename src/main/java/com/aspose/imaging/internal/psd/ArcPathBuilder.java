/*
 * Decodes the channel planes of a PSD layer into pixels for two kinds of consumer: packed ARGB32
 * integers for an IPartialArgb32PixelLoader, and interleaved CMYK or CMYKA bytes for an
 * IPartialRawDataLoader. The outer class keeps the layer, palette and header, and builds a fresh
 * region loader for each request. Each loader's saveRegion locks the layer's sync root, reads the
 * channel byte arrays keyed by resource type (-1 is alpha), picks a decoder by the header's color
 * mode, and hands the filled buffer to the consumer. When a CMYK layer has a channel profile,
 * decodeRawPixels runs an ICC conversion to RGB.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.pixelconvert.CachedGrayTransform;
import com.aspose.imaging.internal.imageresources.BitDepthUtils;
import com.aspose.imaging.internal.imageresources.ImageContainer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.raster2.PixelOperations;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.io.Stream;

/**
 * Shared configuration for both pixel paths; the layer can be swapped with setLayer, and each
 * later load request reads whichever layer is current then.
 */
public class ArcPathBuilder implements IRasterImageArgb32PixelLoader
{
	/**
	 * Not final because setLayer replaces it; region loaders copy the reference at construction,
	 * so a swap affects only requests made afterwards.
	 */
	private PsdImage layer;
	private final IColorPalette palette;
	private final com.aspose.imaging.internal.psdheader.PsdHeader colorTable;
	/**
	 * A single settings instance is returned by every getRawDataSettings call, so callers that
	 * change it change it for all of them.
	 */
	private final RawDataSettings rawDataSettings = new RawDataSettings();

	public ArcPathBuilder(PsdImage layer, IColorPalette palette, com.aspose.imaging.internal.psdheader.PsdHeader colorTable)
	{
		this.layer = layer;
		this.palette = palette;
		this.colorTable = colorTable;
	}

    /**
     * Mode 4 is also the only mode RawDataRegionLoader accepts; a null header reports no raw data
     * rather than failing.
     */
    @Override
    public boolean isRawDataAvailable() {
        // raw data is only provided for CMYK
        return colorTable != null && colorTable.getColorMode() == 4;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return rawDataSettings;
    }

    public PsdImage getLayer() { return layer; }
    public void setLayer(PsdImage value) { layer = value; }

    /// <summary>
    /// Transforms pixel data considering color transformation configured in the settings
    /// </summary>
    /// <param name="bounds">The bounds.</param>
    /// <param name="sourceData">The source data.</param>
    /// <param name="targetData">The target data.</param>
    /// <param name="channelSource">Channel profile</param>
    /// <param name="compositeSource">Composite profile</param>
    /// <param name="sourceFormat">Source pixel format</param>
    /// <param name="targetFormat">Target pixel format</param>
    /// <param name="userData">The associated user data</param>
    public static void decodeRawPixels(Rectangle bounds, byte[] sourceData, byte[] targetData, StreamSource channelSource, StreamSource compositeSource, PixelDataFormat sourceFormat, PixelDataFormat targetFormat, Object userData, com.aspose.imaging.internal.psdheader.PsdHeader header) {
        // Public entry point that always converts the whole rectangle as one area (index 0).
        decodeRawPixelsCore(bounds, sourceData, targetData, channelSource, compositeSource, sourceFormat, targetFormat, userData, header, 0);
    }

    /**
     * The source and target strides are width times the channel count of each format; for example,
     * a 100-pixel-wide CMYK source has 400 bytes per row and an RGB24 target has 300.
     */
    private static void decodeRawPixelsCore(Rectangle bounds, byte[] sourceData, byte[] targetData, StreamSource channelSource
            , StreamSource compositeSource, PixelDataFormat sourceFormat, PixelDataFormat targetFormat
            , Object userData, com.aspose.imaging.internal.psdheader.PsdHeader header, int areaIndex) {
        // A new converter per call, so no conversion state is carried from one region to the next.
        final com.aspose.imaging.internal.pixelconvert.IccCmykToRgbConverter converter = new com.aspose.imaging.internal.pixelconvert.IccCmykToRgbConverter();
        converter.configure(bounds.getWidth(), bounds.getHeight(), bounds.getWidth() * sourceFormat.getChannelsCount(),
                null, sourceFormat, bounds
                , null, targetFormat, bounds.getWidth() * targetFormat.getChannelsCount(), 0
                , null, null, 0, userData);

        // The channel stream gives the source profile; channelSource must not be null here,
        // because its stream is read unconditionally.
        StreamContainer srcProfileContainer = openStreamContainer(channelSource.getStream());
        // Without a composite profile, the built-in sRGB profile is the destination.
        StreamContainer destProfileContainer = compositeSource != null ? openStreamContainer(compositeSource.getStream()) : IccProfiles.getSrgbProfile().getStreamContainer();
        try {
            // Initialization must come before convert; both read from offset 0 of sourceData and
            // targetData, so the buffers must hold exactly this rectangle.
            converter.initialize(srcProfileContainer, destProfileContainer, false, true);
            converter.convert(bounds, sourceData, 0, targetData, 0);
        } finally {
            // Both containers are disposed even if initialization or conversion throws.
            StreamUtils.disposeContainer(srcProfileContainer);
            StreamUtils.disposeContainer(destProfileContainer);
        }
    }


    /**
     * The desired rectangle is also the loader's stored region, so saveRegion decodes the part of
     * each rectangle it receives that falls inside it.
     */
    @Override
    public void loadPartialArgb32Pixels(Rectangle desiredRect, IPartialArgb32PixelLoader interrupt)
    {
        RectangleProcessor.process(desiredRect, new Argb32RegionLoader(layer, palette, colorTable, desiredRect, interrupt, desiredRect));
    }

    /**
     * rawSettings is changed by the loader: its constructor and decodeCmykChannels set the line
     * size and pixel format on it.
     */
    @Override
    public void loadRawData(Rectangle desiredRect, RawDataSettings rawSettings, IPartialRawDataLoader interrupt) {
        RectangleProcessor.process(desiredRect, new RawDataRegionLoader(layer, palette, colorTable, desiredRect, interrupt, desiredRect, rawSettings));
    }

    /**
     * Throws unless the plane reaches the last byte the bounds will read, given row pitch and
     * sample width. Example: bounds at (2,3) of size 4x5 have bottom 8 and right 6; with pitch 10
     * and 1 byte per sample, 7*10+6 = 76 bytes are needed. A null plane fails the same way.
     */
    private static void checkChannelLength(byte[] data, Rectangle bounds, int pitch, int bytesPerSample)
    {
        // An empty or negative-sized area reads nothing, so even a null array passes.
        if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0) return;
        // The long cast keeps the product from overflowing int on large layers before the
        // comparison.
        long required = ((long) (bounds.getBottom() - 1) * pitch + bounds.getRight()) * bytesPerSample;
        if (data == null || data.length < required) {
            throw new PsdImageException("Channel data is too short for the image size");
        }
    }

    /**
     * Rewinds first so the profile is read from its start, even if the stream was read earlier.
     */
    private static StreamContainer openStreamContainer(Stream stream)
    {
        stream.setPosition(0);
        return new StreamContainer(stream);
    }

    /**
     * Decodes one region into ARGB32 ints, one per pixel in row-major order, with the row width
     * equal to the width of the intersected rectangle.
     */
    private static class Argb32RegionLoader implements RegionSaver {

        private final IPartialArgb32PixelLoader loader;

		private final PsdImage layer;

		private final IColorPalette palette;

		private final com.aspose.imaging.internal.psdheader.PsdHeader colorTable;

		/**
		 * A private copy of the requested bounds, so later changes to the caller's rectangle do
		 * not move the region.
		 */
		private final Rectangle region = new Rectangle();

		/**
		 * Initializes a new instance of the {@link Argb32RegionLoader} class.
		 *
		 * @param layer      the source layer
		 * @param palette    the color palette
		 * @param colorTable the color table
		 * @param bounds     the region to load
		 * @param loader     the ARGB32 pixel loader
		 * @param region     not used
		 */
		Argb32RegionLoader(PsdImage layer, IColorPalette palette, com.aspose.imaging.internal.psdheader.PsdHeader colorTable, Rectangle bounds, IPartialArgb32PixelLoader loader, Rectangle region) {
            this.layer = layer;
            // Only bounds is copied; the trailing region argument is ignored.
            bounds.CloneTo(this.region);
            this.loader = loader;
            this.palette = palette;
            this.colorTable = colorTable;

		}

		/**
		 * Loads the pixels of the specified region and passes them to the loader.
		 *
		 * @param desiredRect the requested bounds
		 */
        @Override
        public void saveRegion(final Rectangle desiredRect) {
            // Only the overlap of the requested and stored rectangles is decoded; if they don't
            // overlap, nothing is passed to the loader.
            final Rectangle bounds = Rectangle.intersect(this.region, desiredRect);
            if (bounds.isEmpty()) return;

            // The output is sized to the overlap, so every decoder indexes it as rowIndex * width
            // + colIndex relative to the overlap's top-left.
            final int[] argbData = new int[bounds.getWidth() * bounds.getHeight()];
            // Channel reads and the loader callback both happen under the layer's lock, so other
            // users of the same lock wait until the region has been delivered.
            synchronized (layer.getSyncRoot2()) {
                // The planes are rebuilt on every call from the layer's channel blocks, keyed by
                // resource type; red/cyan/gray are 0, and the following planes are 1, 2, 3.
                IntKeyedMap<byte[]> channelsData = new IntKeyedMap<byte[]>();
                for (PsdResourceBlock p : layer.getChannels()) {
                    channelsData.add(p.getResourceType(), p.getExtraData());
                }
                // Alpha is present only when a block with type -1 exists; decoders without alpha
                // write 255 into the top byte instead.
                final boolean hasAlphaChannel = channelsData.containsKey(-1);

                // Modes 1 and 8 share the grayscale decoder, and mode 3 splits by bit depth; any
                // value not listed throws, so supporting a new mode needs its own case.
                switch (colorTable.getColorMode()) {
                    case 1:
                    case 8:
                        decodeGrayscale(bounds, argbData, channelsData);
                        break;

                    case 3: {
                        // Depth 16 reads two bytes per sample; every other depth, including 8 and
                        // 32, goes to decodeRgb8.
                        if (this.colorTable.getDepth() == 16) {
                            decodeRgb16(bounds, channelsData, hasAlphaChannel, argbData);
                        } else // RGB8/32
                        {
                            decodeRgb8(bounds, channelsData, hasAlphaChannel, argbData);
                        }

                        break;
                    }

                    case 4: {
                        decodeCmyk(bounds, channelsData, hasAlphaChannel, argbData);
                        break;
                    }

                    case 7: {
                        decodeInvertedRgb(bounds, channelsData, hasAlphaChannel, argbData);
                        break;
                    }

                    case 2: {
                        decodePalette(bounds, channelsData, argbData);
                        break;
                    }

                    case 9: {
                        decodeLab(bounds, channelsData, argbData);
                        break;
                    }

                    default: {
                        throw new PsdImageException("Unknown color mode detected");
                    }
                }

                // The region is handed over with its top-left and its exclusive bottom-right
                // corner as points.
                loader.process(bounds, argbData, bounds.getLocation(), new Point(bounds.getRight(), bounds.getBottom()));
            }
        }

		/**
		 * Loads RGB data with 16 bits per channel
		 */
		private void decodeRgb16(Rectangle bounds, IntKeyedMap<byte[]> channels, boolean hasAlphaChannel, int[] imageData) {
            // RGB16
            final int bytesPerSample = colorTable.getDepth() != 0 ? BitDepthUtils.getBytesPerSample(colorTable.getDepth()) : 1;
            // Only depth 16 fills the buffer; for other depths the array is left as zeros.
            if (colorTable.getDepth() == 16) {
                final int rows = bounds.getHeight();
                final int columns = bounds.getWidth();
                final int row0 = bounds.getTop();
                final int pitch = layer.getWidth();
                final int column0 = bounds.getLeft();
                // The planes are checked with the same pitch and sample width that the loop uses,
                // so an out-of-range read becomes a PsdImageException, not an index error.
                checkChannelLength(channels.getValue(0), bounds, pitch, bytesPerSample);
                checkChannelLength(channels.getValue(1), bounds, pitch, bytesPerSample);
                checkChannelLength(channels.getValue(2), bounds, pitch, bytesPerSample);
                if (hasAlphaChannel) {
                    checkChannelLength(channels.getValue(-1), bounds, pitch, bytesPerSample);
                }
                for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                    int dstIndex = rowIndex * columns;
                    // The byte offset of a row start is the pixel row times layer width times 2,
                    // because planes span the whole layer and not just the region.
                    int srcIndex = ((row0 + rowIndex) * pitch) * bytesPerSample;
                    for (int colIndex = 0; colIndex < columns; ++colIndex) {
                        int sample = srcIndex + ((column0 + colIndex) * bytesPerSample);
                        // Every channel uses the same offset, because all planes share one layout.
                        byte r = Scale16ToByte(channels.getValue(0), sample);
                        byte g = Scale16ToByte(channels.getValue(1), sample);
                        byte b = Scale16ToByte(channels.getValue(2), sample);
                        // Opaque by default; only a -1 plane overrides it.
                        byte a = (byte) 255;
                        if (hasAlphaChannel) {
                            a = Scale16ToByte(channels.getValue(-1), sample);
                        }

                        // Masking with 255 before shifting stops sign extension of the byte values
                        // from spreading into the higher bytes.
                        imageData[dstIndex++] = ((a & 255) << 24) | ((r & 255) << 16) | ((g & 255) << 8) | (b & 255);
                    }
                }
            }
        }

		/**
		 * Loads RGB data with 8 or 32 bits per channel
		 */
        private void decodeRgb8(Rectangle bounds, IntKeyedMap<byte[]> channels, boolean hasAlphaChannel, int[] imageData) {
            // RGB8/32
            final int bytesPerSample = colorTable.getDepth() != 0 ? BitDepthUtils.getBytesPerSample(colorTable.getDepth()) : 1;
            // bytesPerSample depends on the depth, and a depth of 0 is treated as one byte per
            // sample.
            final int rows = bounds.getHeight();
            final int columns = bounds.getWidth();
            final int row0 = bounds.getTop();
            final int pitch = layer.getWidth();
            // All three colour planes are needed; a missing one gives null, which
            // checkChannelLength rejects.
            byte[] redChannel = channels.getValue(0);
            byte[] greenChannel = channels.getValue(1);
            byte[] blueChannel = channels.getValue(2);
            byte[] alphaChannel = null;
            if (hasAlphaChannel) {
                alphaChannel = channels.getValue(-1);
            }

            final int column0 = bounds.getLeft();
            checkChannelLength(redChannel, bounds, pitch, bytesPerSample);
            checkChannelLength(greenChannel, bounds, pitch, bytesPerSample);
            checkChannelLength(blueChannel, bounds, pitch, bytesPerSample);
            if (hasAlphaChannel) {
                checkChannelLength(alphaChannel, bounds, pitch, bytesPerSample);
            }
            // Depth 32 holds one 4-byte float per sample and needs a gamma curve; other depths
            // copy bytes directly.
            if (this.colorTable.getDepth() == 32) {
                for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                    int dstIndex = rowIndex * columns;
                    int srcIndex = ((row0 + rowIndex) * pitch) * bytesPerSample;
                    for (int colIndex = 0; colIndex < columns; ++colIndex) {
                        // The offset points to the first of the 4 bytes for this pixel, in every
                        // plane.
                        int offset = srcIndex + ((column0 + colIndex) * bytesPerSample);
                        // The gamma encoding already yields a byte; the mask only keeps the value
                        // within 0..255 when it is packed.
                        byte r = (byte) (encodeGammaComponent(redChannel, offset) & 255);
                        byte g = (byte) (encodeGammaComponent(greenChannel, offset) & 255);
                        byte b = (byte) (encodeGammaComponent(blueChannel, offset) & 255);
                        // This default is always overwritten by one of the two branches below.
                        byte a = (byte) 0;
                        if (hasAlphaChannel) {
                            a = (byte) (encodeGammaComponent(alphaChannel, offset) & 255);
                        } else {
                            a = (byte) 255;
                        }

                        imageData[dstIndex++] = ((a & 255) << 24) | ((r & 255) << 16) | ((g & 255) << 8) | (b & 255);
                    }
                }
            } else {
                // Direct copy path: each plane byte at the sample offset becomes one ARGB
                // component.
                for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                    int dstIndex = rowIndex * columns;
                    int srcIndex = ((row0 + rowIndex) * pitch) * bytesPerSample;
                    for (int colIndex = 0; colIndex < columns; ++colIndex) {
                        int sample = srcIndex + ((column0 + colIndex) * bytesPerSample);
                        int a;
                        if (hasAlphaChannel) {
                            // Alpha is moved straight into the top byte; without it, 0xff000000
                            // makes the pixel opaque.
                            a = (alphaChannel[sample] & 255) << 24;
                        }
                        else {
                            a = 0xff000000;
                        }

                        // The byte order is A, R, G, B, from the high byte to the low byte.
                        imageData[dstIndex++] = a | ((redChannel[sample] & 255) << 16) | ((greenChannel[sample] & 255) << 8) | (blueChannel[sample] & 255);
                    }
                }
            }
        }

		/**
		 * Uses a simple formula with no profile when the container has no channel profile;
		 * otherwise the ICC path in decodeCmykCropped is taken.
		 */
		private void decodeCmyk(Rectangle bounds, IntKeyedMap<byte[]> channels, boolean hasAlphaChannel, int[] imageData) {
            // CMYK
            if (((ImageContainer) layer.getContainer()).getChannelSource() == null) {
                // Only the one-byte-per-sample layout is supported here; the checks below use a
                // sample width of 1.
                final int rows = bounds.getHeight();
                final int columns = bounds.getWidth();
                final int row0 = bounds.getTop();
                final int pitch = layer.getWidth();
                int dstIndex = 0;
                final int column0 = bounds.getLeft();
                byte[] cyanChannel = channels.getValue(0);
                byte[] magentaChannel = channels.getValue(1);
                byte[] yellowChannel = channels.getValue(2);
                byte[] blackChannel = channels.getValue(3);
                checkChannelLength(cyanChannel, bounds, pitch, 1);
                checkChannelLength(magentaChannel, bounds, pitch, 1);
                checkChannelLength(yellowChannel, bounds, pitch, 1);
                checkChannelLength(blackChannel, bounds, pitch, 1);
                if (hasAlphaChannel) {
                    checkChannelLength(channels.getValue(-1), bounds, pitch, 1);
                }
                for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                    dstIndex = rowIndex * columns;
                    int srcIndex = (row0 + rowIndex) * pitch;
                    for (int colIndex = 0; colIndex < columns; ++colIndex) {
                        int sample = srcIndex + (column0 + colIndex);
                        // Stored values are inverted first, so a stored 255 means no ink (0) and a
                        // stored 0 means full ink (255).
                        int cyan = 255 - (cyanChannel[sample] & 255);
                        int magenta = 255 - (magentaChannel[sample] & 255);
                        int yellow = 255 - (yellowChannel[sample] & 255);
                        int black = 255 - (blackChannel[sample] & 255);

                        // CMYK to RGB without a color profile: each ink is combined with black
                        final int max = 255;
                        // Each ink is added to black, scaled by what black leaves, clamped at 255,
                        // and subtracted from 255. Example: stored C=0 and M=Y=K=255 give cyan 255
                        // and black 0, so r = 255 - min(255, 255) = 0, while g and b stay at 255.
                        int r = max - MathUtils.min(max, (cyan * (max - black)) / max + black);
                        int g = max - MathUtils.min(max, (magenta * (max - black)) / max + black);
                        int b = max - MathUtils.min(max, (yellow * (max - black)) / max + black);
                        int argb;
                        if (hasAlphaChannel) {
                            // The alpha plane is indexed at the same sample offset as the inks.
                            argb = (channels.getValue(-1)[sample] & 255) << 24;
                        } else {
                            argb = 0xff000000;
                        }

                        argb |= (r & 255) << 16;
                        argb |= (g & 255) << 8;
                        argb |= (b & 255);
                        imageData[dstIndex++] = argb;
                    }
                }
            } else {
                // Reached when the container provides a channel profile stream.
                decodeCmykCropped(bounds, channels, hasAlphaChannel, imageData);
            }
        }

		/**
		 * Converts through ICC profiles. The region is shifted by any negative layer offset and
		 * clipped to the layer bounds; the four ink planes are cut to that area, interleaved,
		 * converted to RGB24, and merged with alpha.
		 */
		private void decodeCmykCropped(Rectangle bounds, IntKeyedMap<byte[]> channels, boolean hasAlphaChannel, int[] imageData) {
			// prepare intersection rectangle and offset
			Rectangle layerBounds = layer.getBounds().Clone();
			int numberOfChannels = 4;
			// A layer with a negative left or top is shifted back by that amount, so a left of -5
			// adds 5 to the requested x.
			int offsetX = layer.getLeft() < 0 ? -layer.getLeft() : 0;
            int offsetY = layer.getTop() < 0 ? -layer.getTop() : 0;


            // The intersection starts at the requested location plus the offset and has the
            // requested size. Rows and columns follow the intersection, not the bounds.
            Rectangle intersectRect = Rectangle.intersect(new Rectangle(bounds.getLeft() + offsetX, bounds.getTop() + offsetY, bounds.getWidth(), bounds.getHeight()), layerBounds);
            // Loop sizes come from the clipped rectangle, so a region that extends past the layer
            // produces fewer rows and columns than the output buffer has room for.
            final int rows = intersectRect.getHeight();
            final int columns = intersectRect.getWidth();
            // The ICC converter writes three bytes per pixel in this format.
            PixelDataFormat targetFormat = PixelDataFormat.getRgb24Bpp();
            if (hasAlphaChannel) {
                // Alpha is checked against the whole-layer pitch because the merge loop reads it
                // from the layer-sized plane, not from a cut copy.
                checkChannelLength(channels.getValue(-1), intersectRect, layer.getWidth(), 1);
            }
            // cut the CMYK channels to the intersection
            byte[] cyan = PixelOperations.cutMask(channels.getValue(0), layerBounds, intersectRect);
            byte[] magenta = PixelOperations.cutMask(channels.getValue(1), layerBounds, intersectRect);
            byte[] yellow = PixelOperations.cutMask(channels.getValue(2), layerBounds, intersectRect);
            byte[] black = PixelOperations.cutMask(channels.getValue(3), layerBounds, intersectRect);
            // interleave the channels into CMYK pixels
            byte[] mask2 = new byte[numberOfChannels * black.length];
            int mask2Index = 0;
            for (int i = 0; i < black.length; i++) {
                mask2[mask2Index++] = cyan[i];
                mask2[mask2Index++] = magenta[i];
                mask2[mask2Index++] = yellow[i];
                mask2[mask2Index++] = black[i];
            }

            ImageContainer container = (ImageContainer) layer.getContainer();
            // Sized to exactly the clipped area, because decodeRawPixels writes from offset 0.
            byte[] dstImageData = new byte[columns * rows * targetFormat.getChannelsCount()];
            // obtain RGB data
            ArcPathBuilder.decodeRawPixels(intersectRect, mask2, dstImageData, container.getChannelSource(), container.getCompositeSource()
                    , PixelDataFormat.getCmyk(), targetFormat, container.getUserData(), colorTable);
            // merge RGB data with alpha channel
            for (int rowIndex = 0, dstIndex = 0; rowIndex < rows; ++rowIndex) {
                // Despite the name, this is the start of an output row: rowIndex times the clipped
                // width.
                int pitch = rowIndex * columns;
                // The alpha index uses layer coordinates: the row times the layer width plus the
                // clipped left edge.
                int srcIndex = ((intersectRect.getTop() + rowIndex) * layer.getWidth()) + intersectRect.getLeft();
                int column0 = rowIndex * columns;
                for (int colIndex = 0; colIndex < columns; ++colIndex) {
                    int argb;
                    if (hasAlphaChannel) {
                        argb = (channels.getValue(-1)[srcIndex + colIndex] & 255) << 24;
                    } else {
                        argb = 0xff000000;
                    }

                    // The converted triplet is read from the back: byte 2 goes to the red slot,
                    // byte 1 to green and byte 0 to blue.
                    argb |= (dstImageData[(column0 + colIndex) * targetFormat.getChannelsCount() + 2] & 255) << 16;
                    argb |= (dstImageData[(column0 + colIndex) * targetFormat.getChannelsCount() + 1] & 255) << 8;
                    argb |= (dstImageData[(column0 + colIndex) * targetFormat.getChannelsCount()] & 255);
                    // Output rows are packed with the clipped width, matching the loop bounds.
                    imageData[pitch + colIndex] = argb;
                    dstIndex++;
                }
            }
        }

		/**
		 * Same layout as the 8-bit RGB path, but every colour byte is subtracted from 255, so a
		 * stored 0 becomes 255; alpha is not inverted.
		 */
		private void decodeInvertedRgb(Rectangle bounds, IntKeyedMap<byte[]> channels, boolean hasAlphaChannel, int[] imageData) {
            final int rows = bounds.getHeight();
            final int columns = bounds.getWidth();
            final int row0 = bounds.getTop();
            final int pitch = layer.getWidth();
            int dstIndex = 0;
            byte[] redChannel = channels.getValue(0);
            byte[] greenChannel = channels.getValue(1);
            byte[] blueChannel = channels.getValue(2);
            byte[] alphaChannel = null;
            if (hasAlphaChannel) {
                alphaChannel = channels.getValue(-1);
            }

            checkChannelLength(redChannel, bounds, pitch, 1);
            checkChannelLength(greenChannel, bounds, pitch, 1);
            checkChannelLength(blueChannel, bounds, pitch, 1);
            if (hasAlphaChannel) {
                checkChannelLength(alphaChannel, bounds, pitch, 1);
            }

            // Inverted RGB
            for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                dstIndex = rowIndex * columns;
                int srcIndex = ((row0 + rowIndex) * pitch);
                for (int colIndex = 0; colIndex < columns; ++colIndex) {
                    int sample = srcIndex + (bounds.getLeft() + colIndex);
                    // The masked byte keeps the result within 0..255, so no clamping is needed.
                    int r = 255 - (redChannel[sample] & 255);
                    int g = 255 - (greenChannel[sample] & 255);
                    int b = 255 - (blueChannel[sample] & 255);
                    int argb;
                    if (hasAlphaChannel) {
                        argb = (alphaChannel[sample] & 255) << 24;
                    } else {
                        argb = 0xff000000;
                    }

                    argb |= (r & 255) << 16;
                    argb |= (g & 255) << 8;
                    argb |= (b & 255);
                    imageData[dstIndex++] = argb;
                }
            }
        }

		/**
		 * Expands one gray plane into equal R, G and B values, either directly or through an ICC
		 * gray transform; the alpha bits come from PixelSource.
		 */
		private void decodeGrayscale(Rectangle bounds, int[] imageData, IntKeyedMap<byte[]> channels) {
            // The sampler is built from the same channel map, and its value is ORed into each
            // pixel, so it supplies the alpha byte while the gray fills the low 24 bits.
            final PixelSource pixelSource = PixelSource.create(layer, channels);

            final int rows = bounds.getHeight();
            final int columns = bounds.getWidth();
            final int row0 = bounds.getTop();
            final int pitch = layer.getWidth();
            final int column0 = bounds.getLeft();
            byte[] gray = channels.getValue(0);
            checkChannelLength(gray, bounds, pitch, 1);
            int dstIndex = 0;
            ImageContainer container = (ImageContainer) layer.getContainer();
            final LoadOptions loadOptions = container.getLayerAndMaskInfo().getLoadOptions();
            // Takes the direct path unless the container has a layer profile, load options exist,
            // and those options turn on ICC conversion; a missing value at any step keeps the
            // direct path.
            if (container.getLayerSource() == null || loadOptions == null || !loadOptions.getUseIccProfileConversion()) {
                for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                    dstIndex = rowIndex * columns;
                    int srcIndex = (row0 + rowIndex) * pitch;
                    for (int colIndex = 0; colIndex < columns; ++colIndex) {
                        int sample = srcIndex + column0 + colIndex;
                        final int argb = pixelSource.sample(colIndex, rowIndex, sample);
                        // The same gray byte is placed in all three colour positions, so 0x80
                        // becomes 0x808080 under the sampled alpha.
                        imageData[dstIndex++] = argb | ((gray[sample] & 255) << 16) | ((gray[sample] & 255) << 8) | (gray[sample] & 255);
                    }
                }
            }
            else {
                // The layer profile is the source and the composite profile the target; in this
                // branch the composite source is read without a null check.
                final CachedGrayTransform grayTransform = new CachedGrayTransform(container.getLayerSource().getStream(), container.getCompositeSource().getStream(), false, false);
                final byte[] result = new byte[3];
                for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                    dstIndex = rowIndex * columns;
                    int srcIndex = (row0 + rowIndex) * pitch;
                    for (int colIndex = 0; colIndex < columns; ++colIndex) {
                        int sample = srcIndex + column0 + colIndex;
                        // The 3-byte buffer is reused for every pixel and refilled before it is
                        // read.
                        grayTransform.convertGray(gray[sample], result);
                        final int argb = pixelSource.sample(colIndex, rowIndex, sample);
                        imageData[dstIndex++] = argb | ((result[0] & 255) << 16) | ((result[1] & 255) << 8) | (result[2] & 255);
                    }
                }
            }
        }

		/**
		 * Maps one index plane through the palette. The three lookups per pixel are index,
		 * index+256 and index+512, and each result is used as one colour component.
		 */
		private void decodePalette(Rectangle bounds, IntKeyedMap<byte[]> channels, int[] imageData) {
            final int rows = bounds.getHeight();
            final int columns = bounds.getWidth();
            final int row0 = bounds.getTop();
            final int pitch = layer.getWidth();
            final int column0 = bounds.getLeft();
            byte[] channel = channels.getValue(0);
            checkChannelLength(channel, bounds, pitch, 1);
            for (int rowIndex = 0, dstIndex = 0; rowIndex < rows; ++rowIndex) {
                int srcIndex = ((row0 + rowIndex) * pitch);
                for (int colIndex = 0; colIndex < columns; ++colIndex) {
                    // Masking makes the index unsigned, so the offsets run from 0 to 767 across
                    // the three lookups.
                    int index = channel[srcIndex + column0 + colIndex] & 255;
                    // The values are shifted without a mask, so the palette entries must already
                    // fit in 0..255 or they spill into the neighbouring bytes.
                    int r = palette.getArgb32Color(index);
                    int g = palette.getArgb32Color(index + 256);
                    int b = palette.getArgb32Color(index + (256 * 2));
                    // Palette pixels are always opaque; any -1 plane is ignored.
                    imageData[dstIndex++] = (255 << 24) | (r << 16) | (g << 8) | b;
                }
            }
        }

		/**
		 * Converts three 8-bit Lab planes to opaque sRGB pixel by pixel, through XYZ with the
		 * reference white set in labToXyz.
		 */
		private void decodeLab(Rectangle bounds, IntKeyedMap<byte[]> channels, int[] imageData) {
            final int rows = bounds.getHeight();
            final int columns = bounds.getWidth();
            final int row0 = bounds.getTop();
            final int pitch = this.layer.getWidth();
            final int column0 = bounds.getLeft();
            byte[] redChannel = channels.getValue(0);
            byte[] greenChannel = channels.getValue(1);
            byte[] blueChannel = channels.getValue(2);
            checkChannelLength(redChannel, bounds, pitch, 1);
            checkChannelLength(greenChannel, bounds, pitch, 1);
            checkChannelLength(blueChannel, bounds, pitch, 1);
            for (int rowIndex = 0, dstIndex = 0; rowIndex < rows; rowIndex++) {
                int srcIndex = (row0 + rowIndex) * pitch;
                dstIndex = rowIndex * columns;
                for (int colIndex = 0; colIndex < columns; colIndex++) {
                    int index = srcIndex + column0 + colIndex;
                    byte a = redChannel[index];
                    byte b = greenChannel[index];
                    byte c = blueChannel[index];
                    // One-element arrays act as output parameters for labToXyz, which fills all
                    // five.
                    double[] Yw = {0.0};
                    double[] Zw = {0.0};
                    double[] fy = {0.0};
                    double[] fx = {0.0};
                    double[] fz = {0.0};
                    // The return value is the white X; the Y and Z whites come back through the
                    // arrays.
                    double Xw = labToXyz(a, b, c, Yw, Zw, fy, fx, fz);
                    double x = Xw * fx[0];
                    double y = Yw[0] * fy[0];
                    double z = Zw[0] * fz[0];
                    int[] g = {0};
                    int[] b2 = {0};
                    // Red is returned and green and blue come back through the arrays, each
                    // clamped to 0..255.
                    int r = xyzToSrgb(x, y, z, g, b2);
                    imageData[dstIndex++] = (255 << 24) | ((r & 255) << 16) | ((g[0] & 255) << 8) | (b2[0] & 255);
                }
            }
        }

		/**
		 * Applies a linear matrix from XYZ to RGB and sRGB companding, then scales by 256 and
		 * clamps. Example: X=Y=Z=0 gives linear 0, then 12.92*0 = 0, so black; a companded value
		 * of 1.0 gives 256, which is clamped to 255.
		 */
		private static int xyzToSrgb(double x, double y, double z, int[] g, int[] b2) {
			x = x / 100.0; //X from 0 to  95.047
			y = y / 100.0; //Y from 0 to 100.000
			z = z / 100.0; //Z from 0 to 108.883
			// Input was divided by 100 above, so the matrix works on XYZ in the 0..1 range.
			double varR = x * 3.2406 + y * -1.5372 + z * -0.4986;
			double varG = x * -0.9689 + y * 1.8758 + z * 0.0415;
			double varB = x * 0.0557 + y * -0.2040 + z * 1.0570;
			// sRGB companding
			varR = varR > 0.0031308 ? 1.055 * MathUtils.pow(varR, (1.0 / 2.4)) - 0.055 : 12.92 * varR;
			varG = varG > 0.0031308 ? 1.055 * MathUtils.pow(varG, (1.0 / 2.4)) - 0.055 : 12.92 * varG;
			varB = varB > 0.0031308 ? 1.055 * MathUtils.pow(varB, (1.0 / 2.4)) - 0.055 : 12.92 * varB;
			// The factor is 256, not 255, so values near 1.0 can exceed 255 and depend on the
			// clamp below.
			int r = ValueConverter.toInt(varR * 256);
			g[0] = ValueConverter.toInt(varG * 256);
			b2[0] = ValueConverter.toInt(varB * 256);
			// Negative results, from out-of-gamut colours, become 0.
			if (r < 0)
				r = 0;
			else if (r > 255)
				r = 255;
			if (g[0] < 0)
				g[0] = 0;
			else if (g[0] > 255)
				g[0] = 255;
			if (b2[0] < 0)
				b2[0] = 0;
			else if (b2[0] > 255)
				b2[0] = 255;
			return r;
		}

		/**
		 * Decodes stored Lab bytes into the f-values of the inverse CIELAB transform and returns
		 * the white X; the caller multiplies each f by its white to get XYZ.
		 */
		private static double labToXyz(byte a, byte b, byte c, double[] yW, double[] zW, double[] fy,
										double[] fx, double[] fz) {
			// lightness
			double i = a & 255;
			// chroma a and b, stored as 0..255
			double ca = b & 255;
			double cb = c & 255;
			// reference white
			double Xw = 95.047;
			double Yw = 100;
			double Zw = 108.883;
			yW[0] = Yw;
			zW[0] = Zw;
			// Lightness 0..255 is scaled down to about 0..100 by dividing by 2.56.
			int l = ValueConverter.toInt(i / 2.56);
			// The chroma bytes are stored with a 128 offset, so 128 means 0 and 0 means -128.
			int a2 = ValueConverter.toInt(ca / 1.0 - 128);
			int b2 = ValueConverter.toInt(cb / 1.0 - 128);
			// Example: a stored lightness of 0 gives l = 0, so fy = 16/116 ≈ 0.138; its cube is
			// below 0.008856, so the linear branch below is used.
			fy[0] = (l + 16) / 116.0;
			fx[0] = a2 / 500.0 + fy[0];
			fz[0] = fy[0] - b2 / 200.0;
			// Each f is cubed when its cube exceeds 0.008856; otherwise a linear form is used for
			// dark values.
			if (MathUtils.pow(fy[0], 3) > 0.008856)
				fy[0] = MathUtils.pow(fy[0], 3);
			else
				fy[0] = (fy[0] - 0.13793103396892548) / 7.787;
			if (MathUtils.pow(fx[0], 3) > 0.008856)
				fx[0] = MathUtils.pow(fx[0], 3);
			else
				fx[0] = (fx[0] - 0.13793103396892548) / 7.787;
			if (MathUtils.pow(fz[0], 3) > 0.008856)
				fz[0] = MathUtils.pow(fz[0], 3);
			else
				fz[0] = (fz[0] - 0.13793103396892548) / 7.787;
			// Returned separately because fx has to be multiplied by this white.
			return Xw;
		}

        /**
         * Scales 16 bit data into 8 bit data
         *
         * @return byte value
         */
        private static byte Scale16ToByte(byte[] data, int offset)
        {
            // Reads two bytes per sample: the byte at offset + 1 gives the whole part and the byte
            // at offset adds a fraction of up to 1, then the result is rounded half-even and
            // clamped. Example: bytes 0x80 then 0x12 give 18 + 128/255 ≈ 18.50, which rounds to
            // 19.
            return ValueConverter.toUnsignedByte(MathUtils.min(255d, MathUtils.max(0d, MathUtils.roundHalfEven((data[offset + 1] & 0xFF) + ((data[offset] & 0xFF) / 255d)))));
        }

		/// <summary>
		/// Encodes the floating point gamma.
		/// </summary>
		/// <param name="data">The data.</param>
		/// <param name="offset">The offset.</param>
        private static byte encodeGammaComponent(byte[] data, int offset)
        {
            // The gamma exponent applied to each linear float before it is scaled to a byte.
            double gamma = 0.4547069271758437;

            // Exactly four bytes are copied; a plane ending before offset + 4 makes arraycopy
            // throw.
            byte[] buffer = new byte[4];
            System.arraycopy(data, offset, buffer, 0, buffer.length);

            // The four bytes are read as one float, in the byte order that ByteConverter uses.
            float sample = com.aspose.imaging.internal.conversion.ByteConverter.readSingle(buffer, 0);

            // A sample of 1.0 maps to 255 and 0.0 to 0; values between them follow the gamma
            // curve.
            return ValueConverter.toUnsignedByte((double) 255 * MathUtils.pow((double) sample, gamma));
        }
    }

    /**
     * Copies a CMYK layer's channels into one interleaved byte buffer, with no colour conversion,
     * for a raw data consumer.
     */
    static class RawDataRegionLoader implements RegionSaver {

        private final IPartialRawDataLoader loader;

		private final PsdImage layer;

		private final com.aspose.imaging.internal.psdheader.PsdHeader colorTable;

		private final Rectangle region = new Rectangle();

		/**
		 * The caller's settings object: the constructor and decodeCmykChannels both write to it.
		 */
		private final RawDataSettings settings;

		/**
		 * Initializes a new instance of the {@link RawDataRegionLoader} class.
		 */
		public RawDataRegionLoader(PsdImage layer, IColorPalette palette, com.aspose.imaging.internal.psdheader.PsdHeader colorTable, Rectangle bounds, IPartialRawDataLoader loader, Rectangle region, RawDataSettings settings) {
			this.layer = layer;
			bounds.CloneTo(this.region);
			this.loader = loader;
			this.colorTable = colorTable;
			this.settings = settings;
			// The first line size is the channel count times the region width; decodeCmykChannels
			// replaces it once the pixel stride is known.
			this.settings.setLineSize((layer.getChannelCount() & 0xffff) * this.region.getWidth());
		}

		@Override
		public void saveRegion(final Rectangle desiredRect) {
            // The rectangle is the stored region intersected with itself, so it is always the full
            // constructor bounds, whatever desiredRect holds.
            final Rectangle bounds = Rectangle.intersect(region, region);
            if (bounds.isEmpty()) return;

            // Locks the same object as the ARGB path, so the two paths cannot read one layer at
            // the same moment.
            synchronized (layer.getSyncRoot2()) {
                // Only mode 4 is accepted; every other mode throws.
                switch (colorTable.getColorMode()) {
                    case 4:
                        decodeCmykChannels(bounds, layer.getChannels());
                        break;
                    default:
                        throw new PsdImageException("Unknown color mode detected");
                }
            }
        }

        /**
         * Finds the planes by resource type, sets the CMYK or CMYKA format, checks that the needed
         * planes exist and are long enough, and then writes the pixels.
         */
        private void decodeCmykChannels(Rectangle bounds, PsdResourceBlock[] channels) {
            // A layer with no channels delivers nothing to the loader and leaves the settings as
            // they are.
            if (channels.length == 0) return;

            boolean hasAlpha = false;
            byte[] alpha = null;
            byte[] cyan = null;
            byte[] magenta = null;
            byte[] yellow = null;
            byte[] black = null;

            // Unknown resource types are skipped; if a type appears twice, the later block wins.
            for (PsdResourceBlock p : channels) {
                switch (p.getResourceType()) {
                    case -1:
                        alpha = p.getExtraData();
                        hasAlpha = true;
                        break;
                    case 0:
                        cyan = p.getExtraData();
                        break;
                    case 1:
                        magenta = p.getExtraData();
                        break;
                    case 2:
                        yellow = p.getExtraData();
                        break;
                    case 3:
                        black = p.getExtraData();
                        break;
                    default:
                        break;
                }
            }

            // The format is set before the completeness check, so it stays changed even when the
            // check below throws.
            settings.setPixelDataFormat(hasAlpha ? PixelDataFormat.getCmyka() : PixelDataFormat.getCmyk());
            // All four ink planes are required, and alpha is required only when a -1 block was
            // seen; a -1 block with null data fails here.
            if (cyan != null &&
                    magenta != null &&
                    yellow != null &&
                    black != null &&
                    (alpha != null || !hasAlpha)) {
                // Each pixel writes 4 bytes, or 5 with alpha. The rows, the line size and the skip
                // at the end of each row follow this stride.
                int bytesPerPixel = hasAlpha ? 5 : 4;
                // Example: 10 pixels wide with alpha gives a line size of 5*10 = 50 bytes.
                settings.setLineSize(bytesPerPixel * bounds.getWidth());
                // Bytes past the copied area stay zero, because new arrays are zero-filled.
                byte[] iData = new byte[bytesPerPixel * bounds.getWidth() * bounds.getHeight()];
                int iDataIndex = 0;
                // Rows and columns are clamped to the layer size, so a region bigger than the
                // layer reads only what the layer holds.
                final int rows = MathUtils.min(bounds.getHeight(), layer.getHeight());
                final int columns = MathUtils.min(bounds.getWidth(), layer.getWidth());
                // The bytes skipped at the end of each output row. Example: region width 10, layer
                // width 8 and alpha give (10-8)*5 = 10 bytes.
                final int dstOffset = (bounds.getWidth() - columns) * bytesPerPixel;
                final Rectangle sourceArea = new Rectangle(0, 0, columns, rows);
                // The planes are treated as packed at the clamped width, so each must hold at
                // least rows*columns bytes.
                checkChannelLength(cyan, sourceArea, columns, 1);
                checkChannelLength(magenta, sourceArea, columns, 1);
                checkChannelLength(yellow, sourceArea, columns, 1);
                checkChannelLength(black, sourceArea, columns, 1);
                if (hasAlpha) {
                    checkChannelLength(alpha, sourceArea, columns, 1);
                }
                int srcIndex = 0;

                // The source index runs on without a row jump, while the destination adds
                // dstOffset at the end of each row.
                for (int rowIndex = 0; rowIndex < rows; ++rowIndex) {
                    for (int colIndex = 0; colIndex < columns; ++colIndex) {

                        iData[iDataIndex++] = cyan[srcIndex];
                        iData[iDataIndex++] = magenta[srcIndex];
                        iData[iDataIndex++] = yellow[srcIndex];
                        iData[iDataIndex++] = black[srcIndex];
                        if (hasAlpha) {
                            iData[iDataIndex++] = alpha[srcIndex];
                        }

                        srcIndex++;

                    }

                    // Moves the destination to the next region row, past the padding.
                    iDataIndex += dstOffset;
                }

                // The buffer always starts at the region's top-left, and its row length matches
                // the line size set above.
                loader.process(bounds, iData, bounds.getLocation(), new Point(bounds.getRight(), bounds.getBottom()));
            } else {
                // Thrown when an ink plane is missing, or when alpha was announced but has no
                // data.
                throw new ArgumentNullException("Information about colors is not enough");
            }
        }
    }
}
