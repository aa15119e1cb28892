/*
 * Decodes three-sample, 8-bit DICOM regions into ARGB. decodeRegion validates the region and hands
 * the page loader a PlanarToArgbLoader that receives raw bytes and checks there are three per
 * pixel. In planar mode it rearranges the separate planes into interleaved triples, applying a
 * fixed-point Y′CbCr-to-RGB conversion when the colour transform value is 0. The interleaved bytes
 * are then packed as opaque ARGB and sent to the caller's loader or to an evaluation fallback
 * wrapper, which is disposed after loading.
 */
package com.aspose.imaging.internal.dicomread;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.dicom.DicomImage;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.callbacks.LongTransform;
import com.aspose.imaging.internal.dicom.DicomPageLoader;
import com.aspose.imaging.internal.helpers.ArgbFallbackLoader;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

class DicomYbrPlanarLoader extends AbstractDicomLoader
{

    private static class PlanarToArgbLoader implements
            IPartialArgb32PixelLoader, IPartialRawDataLoader, com.aspose.imaging.internal.callbacks.LongTransform
    {
        private final IPartialArgb32PixelLoader loader;
        /**
         * 1 means the data arrives as three whole planes; any other value is taken as already
         * interleaved.
         */
        private final int planarConfiguration;
        /**
         * Holds the outer photometric value; 0 selects arithmetic colour conversion, anything else
         * only reorders planes.
         */
        private final int colorTransform;


        public PlanarToArgbLoader(IPartialArgb32PixelLoader loader, int planarConfiguration, int colorTransform)
        {
            this.loader = loader;
            this.planarConfiguration = planarConfiguration;
            this.colorTransform = colorTransform;
        }

        @Override
        public final void process(Rectangle rect, int[] data, Point startLine, Point endLine)
        {
            // ARGB input passes straight through, with the start and end points rebuilt from the
            // rectangle.
            this.loader.process(rect, data, rect.getLocation(), new Point(rect.getRight(), rect.getBottom()));
        }

        @Override
        public final void process(Rectangle rect, byte[] data, Point startLine, Point endLine)
        {
            if (data == null)
                throw new ImageLoadException("Decode error");

            // Computed in long so width times height times three cannot overflow int; e.g. a 2 by
            // 2 region needs 12 bytes.
            long requiredLength = (long) rect.getWidth() * rect.getHeight() * 3;
            // Longer data is accepted and shorter data is a decode failure, which guarantees
            // packArgb never reads past the buffer.
            if (data.length < requiredLength)
                throw new ImageLoadException("Decode error");

            byte[] bytePixels;
            if (planarConfiguration == 1)
            {
                if (colorTransform == 0)
                    bytePixels = convertYbrToRgb(data, rect);
                else
                    bytePixels = interleavePlanes(data, rect);

            }
            else
            {
                // Interleaved input is packed as it stands, with no colour conversion.
                bytePixels = data;
            }

            int[] argb = packArgb(rect.getWidth(), rect.getHeight(), bytePixels);
            this.loader.process(rect, argb, rect.getLocation(), new Point(rect.getRight(), rect.getBottom()));
        }

        @Override
        public final void process(Rectangle rect, byte[] data, Point startLine, Point endLine, LoadOptions options)
        {
            process(rect, data, startLine, endLine);
        }

        @Override
        public final long transform(long offset)
        {
            long add = 0;
            // Planar mode adds three per offset unit, then every mode adds offset times
            // ValueConverter.sizeOf(9), and a wrapped LongTransform adds its own share.
            if (planarConfiguration == 1)
                add += offset * 3;
            add += offset * ValueConverter.sizeOf(9);

            LongTransform t = ValueConverter.tryCast(this.loader, LongTransform.class);
            if (t != null)
                add += t.transform(offset);
            return add;
        }

        /**
         * Conversion from Y′CbCr to R′G′B′
         *
         * @param original  - array of Y′CbCr values
         * @param rectangle - region of original
         * @return array of R′G′B′ values
         */
        private static byte[] convertYbrToRgb(byte[] original, Rectangle rectangle)
        {
            final int yOffset = 0; // Y offset
            // Planes lie back to back, each width times height bytes; for a 2 by 2 region Y starts
            // at 0, Cb at 4 and Cr at 8.
            final int cbOffset = rectangle.getWidth() * rectangle.getHeight(); // Cb offset
            final int crOffset = cbOffset + rectangle.getWidth() * rectangle.getHeight(); // Cr offset

            // The coefficients are scaled by 256, and the >> 8 below removes that scale.
            final int coEfY = 298;
            final int coEfRCr = 409;
            final int coEfGCb = 100;
            final int coEfGCr = 208;
            final int coEfBCb = 516;
            final int ySubtract = 16;
            final int cSubtract = 128;

            final int halfValue = 128; // Rounding offset: 0.5 scaled by 256 before the 8-bit shift.

            byte[] rgbArray = new byte[original.length];
            byte r, g, b;
            // Output pixel i gathers byte i from each plane; with 2 by 2, pixel 1 reads bytes 1, 5
            // and 9 and writes bytes 3 to 5.
            for (int i = 0, loc = 0; i < rgbArray.length / 3; i++, loc += 3)
            {
                byte yByte = original[i + yOffset];
                byte cbByte = original[i + cbOffset];
                byte crByte = original[i + crOffset];

                int y = ((int) yByte & 0xFF) - ySubtract;
                int cb = ((int) cbByte & 0xFF) - cSubtract;
                int cr = ((int) crByte & 0xFF) - cSubtract;

                // Worked case: Y 235 with Cb and Cr 128 gives y 219 and zero chroma, so each
                // channel is (298*219+128)>>8 = 255, white; Y 16 gives 128>>8 = 0, black.
                int red = ((coEfY * y) + (coEfRCr * cr) + halfValue) >> 8;
                int green = ((coEfY * y) - (coEfGCb * cb) - (coEfGCr * cr) + halfValue) >> 8;
                int blue = ((coEfY * y) + (coEfBCb * cb) + halfValue) >> 8;

                // Results can leave 0..255, e.g. a strong Cr drives red above 255, so each is
                // clamped before the byte cast would wrap it.
                r = (byte) (red < 0 ? 0 : Math.min(red, 255));
                g = (byte) (green < 0 ? 0 : Math.min(green, 255));
                b = (byte) (blue < 0 ? 0 : Math.min(blue, 255));

                rgbArray[loc] = r;
                rgbArray[loc + 1] = g;
                rgbArray[loc + 2] = b;
            }

            return rgbArray;
        }

        private static byte[] interleavePlanes(byte[] original, Rectangle rectangle)
        {
            int yOffset = 0; // Y offset
            int cbOffset = rectangle.getWidth() * rectangle.getHeight(); // Cb offset
            int crOffset = cbOffset + rectangle.getWidth() * rectangle.getHeight(); // Cr offset

            byte[] rgbArray = new byte[original.length];
            int loc = 0;
            // Same plane reordering as convertYbrToRgb, but the bytes are copied unchanged, giving
            // Y, Cb, Cr triples.
            for (int i = 0; i < original.length / 3; i++)
            {
                rgbArray[loc++] = original[i + yOffset];
                rgbArray[loc++] = original[i + cbOffset];
                rgbArray[loc++] = original[i + crOffset];
            }

            return rgbArray;
        }

        /**
         * Converts separated RGB colors to Argb
         */
        private static int[] packArgb(int width, int height, byte[] pixels)
        {
            int[] argb = new int[width * height];
            int offset = 0;
            for (int idx = 0; idx < argb.length; idx++)
            {
                // Bytes at offset, offset+1 and offset+2 become red, green and blue, with alpha
                // 255.
                argb[idx] =
                        (255 << 24)
                                | ((((int) pixels[offset + 0]) & 0x000000FF) << 16)
                                | ((((int) pixels[offset + 1]) & 0x000000FF) << 8)
                                | (((int) pixels[offset + 2]) & 0x000000FF);
                offset += 3;
            }

            return argb;
        }
    }


    public DicomYbrPlanarLoader(Stream stream, DicomImageInfo info, DicomPageLoader dataSource)
    {
        super(stream, info, dataSource);
    }

    @Override
    protected void decodeRegion(DicomImage image, Rectangle rect, int page, IPartialArgb32PixelLoader loader)
    {
        validateRegion(rect, page);

        IPartialArgb32PixelLoader element = loader;
        // Evaluation images get a fallback wrapper around the caller's loader; only that wrapper
        // is disposed in finally.
        if (RasterHelper.isEvaluation(image))
            element = new ArgbFallbackLoader(image, loader);

        try
        {
            // photometric is passed in as the colour transform value.
            PlanarToArgbLoader planarLoader = new PlanarToArgbLoader(
                    element,
                    info.getPlanarConfiguration(),
                    photometric);

            // The same object fills both callback slots, receiving bytes to convert and ARGB
            // blocks to forward.
            this.dataSource.load(
                    rect,
                    page,
                    planarLoader,
                    planarLoader);
        }
        finally
        {
            if (ValueConverter.isInstance2(element, ArgbFallbackLoader.class))
                ((ArgbFallbackLoader) element).dispose();
        }
    }

}
