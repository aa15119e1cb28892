/*
 * Decodes 8-bit single-sample DICOM regions into ARGB pixels. decodeRegion checks the region,
 * seeks the shared stream to the pixel data offset and, for photometric modes 0 to 2, hands the
 * page loader a ColorLookupLoader that sits between the decoded bytes and the caller's ARGB
 * loader. ColorLookupLoader inverts MONOCHROME1 samples, turns each byte into an opaque gray or
 * palette colour through the red, green and blue tables, and forwards the int array. Mode 3 and
 * unknown modes fail before any data is read, and a fallback wrapper created for evaluation images
 * is disposed however decoding ends.
 */
package com.aspose.imaging.internal.dicomread;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.dicom.DicomImage;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.dicom.DicomPageLoader;
import com.aspose.imaging.internal.helpers.ArgbFallbackLoader;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

class DicomPaletteLoader extends AbstractDicomLoader
{
    /**
     * Loads image data
     */
    private static class ColorLookupLoader implements
            IPartialArgb32PixelLoader, IPartialRawDataLoader, com.aspose.imaging.internal.callbacks.LongTransform
    {
        /**
         * Lookup tables indexed by the 0 to 255 sample value; they may be null, which only fails
         * once paletteToArgb reads them.
         */
        private final byte[] redLut;
        private final byte[] greenLut;
        private final byte[] blueLut;
        /**
         * Receives every converted block; it is either the caller's loader or an
         * ArgbFallbackLoader around it.
         */
        private final IPartialArgb32PixelLoader loader;
        private final String photometricInterpretation;
        /**
         * Same code as the outer photometric value: 0 and 1 gray, 2 palette, 3 RGB, as
         * convertIndices reads it.
         */
        private final int pixelMode;

        public ColorLookupLoader(byte[] r, byte[] g, byte[] b, int pixelMode, String photoInterpretation, IPartialArgb32PixelLoader loader)
        {
            this.redLut = r;
            this.greenLut = g;
            this.blueLut = b;
            this.loader = loader;
            this.photometricInterpretation = photoInterpretation;
            this.pixelMode = pixelMode;
        }

        @Override
        public final void process(Rectangle rect, byte[] data, Point startLine, Point endLine)
        {
            // A null block is treated as a decode failure rather than passed on.
            if (data == null)
                throw new ImageLoadException("Decode error");

            // MONOCHROME1 stores the minimum value as white, so invert the samples.
            if ("MONOCHROME1".equals(photometricInterpretation))
                for (int i = 0; i < data.length; i++)
                    data[i] = (byte) (255 - (0xff & data[i]));

            // Width times height gives the expected pixel count; the conversion tolerates short or
            // long data by converting only the overlap.
            int[] argb = convertIndices(rect.getWidth(), rect.getHeight(), data);
            // The start and end points passed in are ignored; the whole rectangle, from its
            // top-left to its right and bottom edges, is reported instead.
            this.loader.process(rect, argb, rect.getLocation(), new Point(rect.getRight(), rect.getBottom()));
        }


        @Override
        public final void process(Rectangle rect, byte[] data, Point startLine, Point endLine, LoadOptions options)
        {
            // LoadOptions are dropped; the byte path does not depend on them.
            process(rect, data, startLine, endLine);
        }

        @Override
        public final void process(Rectangle rect, int[] data, Point startLine, Point endLine)
        {
            // Already ARGB, so the block goes straight through with the same rectangle-derived
            // points.
            this.loader.process(rect, data, rect.getLocation(), new Point(rect.getRight(), rect.getBottom()));
        }

        @Override
        public final long transform(long offset)
        {
            // This stage counts four per unit of offset, e.g. 100 gives 400, before any wrapped
            // loader's share is added.
            long add = offset * 4;

            // tryCast yields null when the target loader does not implement LongTransform, and
            // then only this stage's amount is returned.
            LongTransform t = ValueConverter.tryCast(this.loader, LongTransform.class);
            if (t != null)
                add += t.transform(offset);
            return add;
        }

        /**
         * Convert grayscale indices to ARGB int
         */
        private static int[] grayscaleToArgb(int width, int height, byte[] pixels)
        {
            int[] argb = new int[width * height];
            // Only the overlap is converted; if pixels is short, the remaining entries stay 0,
            // i.e. fully transparent black.
            int count = Math.min(pixels.length, argb.length);
            for (int idx = 0; idx < count; idx++)
            {
                byte pixel = pixels[idx];
                // The sample is masked to 0..255, then copied into red, green and blue with alpha
                // 255, so byte 0x80 gives 0xFF808080.
                argb[idx] = (255 << 24) | ((((int) pixel) & 0x000000FF) << 16) | ((((int) pixel) & 0x000000FF) << 8) | (((int) pixel) & 0x000000FF);
            }

            return argb;
        }

        /**
         * Convert palette/indexed colors to ARGB int
         */
        private int[] paletteToArgb(int width, int height, byte[] pixels)
        {
            int[] argb = new int[width * height];
            int count = Math.min(pixels.length, argb.length);
            for (int idx = 0; idx < count; idx++)
            {
                // Masking turns the signed byte into a table index from 0 to 255; without it
                // values above 127 would be negative.
                int index = pixels[idx] & 0x000000FF;
                argb[idx] = (255 << 24)
                        | (lookup(redLut, index) << 16)
                        | (lookup(greenLut, index) << 8)
                        | lookup(blueLut, index);
            }

            return argb;
        }

        private static int lookup(byte[] lut, int index)
        {
            // A missing table, or one too short for the index, is reported as a decode failure
            // instead of an array bounds error.
            if (lut == null || index >= lut.length)
                throw new ImageLoadException("Decode error");
            return ((int) lut[index]) & 0x000000FF;
        }

        /**
         * Convert pixel indices to ARGB int
         */
        private int[] convertIndices(int width, int height, byte[] pixels)
        {
            int[] pixelInt = null;
            // Modes 0 and 1 share the gray path because MONOCHROME1 inversion has already been
            // applied in process.
            switch (pixelMode)
            {
                case 0: // Monochrome1
                case 1: // Monochrome2
                    pixelInt = grayscaleToArgb(width, height, pixels);
                    break;
                case 2: // Palette
                    pixelInt = paletteToArgb(width, height, pixels);
                    break;
                case 3: // RGB
                    throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated"
                            + "equal 8 and when PhotometricInterpretation equals RGB is not supported.");
            }

            return pixelInt;
        }

    }

    /**
     * Inits DicomPaletteLoader
     *
     * @param stream     DataStreamContainer stream
     * @param info       DicomInfo
     * @param dataSource DicomPageLoader
     */
    public DicomPaletteLoader(Stream stream, DicomImageInfo info, DicomPageLoader dataSource)
    {
        super(stream, info, dataSource);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.aspose.imaging.internal.dicomread.AbstractDicomLoader#decodeRegion(com.
	 * aspose.imaging.fileformats.dicom.DicomImage, com.aspose.imaging.Rectangle,
	 * int, com.aspose.imaging.IPartialArgb32PixelLoader)
	 */
    /**
     * {@inheritDoc}
     */
    @Override
    protected void decodeRegion(DicomImage image, Rectangle rect, int page, IPartialArgb32PixelLoader loader)
    {
        validateRegion(rect, page);

        // The stream is shared with other loaders, so it is repositioned to this image's pixel
        // data offset before each decode.
        stream.setPosition(info.getOffset());

        switch (photometric)
        {
            case 0:
            case 1:
            case 2:
                // element is the loader that receives ARGB output; for evaluation images it
                // becomes a wrapper that this method owns and disposes.
                IPartialArgb32PixelLoader element = loader;
                if (RasterHelper.isEvaluation(image))
                    element = new ArgbFallbackLoader(image, loader);

                try
                {
                    ColorLookupLoader colorLoader = new ColorLookupLoader(
                            info.getReds(),
                            info.getGreens(),
                            info.getBlues(),
                            photometric,
                            info.getPhotoInterpretation(),
                            element);
                    // The same ColorLookupLoader fills both callback slots, as it implements both
                    // the byte and the ARGB interfaces.
                    dataSource.load(
                            rect,
                            page,
                            colorLoader,
                            colorLoader);
                }
                finally
                {
                    // Only a wrapper created above is disposed; the caller's own loader is left to
                    // its owner.
                    if (ValueConverter.isInstance2(element, ArgbFallbackLoader.class))
                        ((ArgbFallbackLoader) element).dispose();
                }
                break;
            case 3:
                throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 8"
                        + " and when PhotometricInterpretation equals RGB is not supported.");
            default:
                // Any photometric value outside 0 to 3 ends here.
                throw new ImageException("Image data is null");
        }
    }

}
