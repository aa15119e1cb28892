/*
 * Maps a destination layout's format code to the Type3Font converter that reads pixels out of the
 * given Bitmap into that layout. Most codes map to one fixed converter class. Three codes (139273,
 * 2498570, 925707) choose between a byte-sample and an int-sample converter by the Java data
 * buffer type of the image's raster, and 8207 chooses by whether the image's color space is a
 * NormalizedColorSpace. Every converter receives the same image and destination pair, and a code
 * with no case falls out of the switch into an ArgumentException. ConverterFactoryEx handles the
 * same fifteen codes for the writing direction, so the two switches must be changed together.
 */
package com.aspose.slides.internal.converterselect;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.colorspace2.NormalizedColorSpace;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.pixelcodec.BigEndianConverter;
import com.aspose.slides.internal.pixelcodec.ColorCubePixelEncoder;
import com.aspose.slides.internal.pixelcodec.IccPixelEncoder;
import com.aspose.slides.internal.pixelcodec.IndexedPixelEncoder;
import com.aspose.slides.internal.pixelcodec.IntPixelConverter;
import com.aspose.slides.internal.pixelcodec.LittleEndianConverter;
import com.aspose.slides.internal.pixelcodec.NibbleConverter;
import com.aspose.slides.internal.pixelcodec.NormalizedConverter;
import com.aspose.slides.internal.pixelcodec.PackedColorConverter;
import com.aspose.slides.internal.pixelcodec.PaletteConverter;
import com.aspose.slides.internal.pixelcodec.Rgb24Converter;
import com.aspose.slides.internal.pixelcodec.Rgb565Converter;
import com.aspose.slides.internal.pixelcodec.RgbaConverter;
import com.aspose.slides.internal.pixelcodec.ThresholdConverter;
import com.aspose.slides.internal.pixelcodec.Type3Font;
import com.aspose.slides.internal.pixelcodec.UnsignedByteConverter;

import java.awt.image.DataBuffer;

public class ConverterFactory {
    public Type3Font createConverter(Bitmap image, PixelLayout destination) {
        switch (destination.getFormat()) {
            case 137224:
                return new Rgb24Converter(image, destination);
            case 139273:
                // Rasters backed by DataBuffer.TYPE_BYTE get UnsignedByteConverter, and any other
                // buffer type, such as TYPE_INT, gets IntPixelConverter. Codes 2498570 and 925707
                // repeat the same test.
                return image.getNativeImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new UnsignedByteConverter(image, destination)
                        : new IntPixelConverter(image, destination);
            case 197634:
                return new NibbleConverter(image, destination);
            case 196865:
                return new ThresholdConverter(image, destination);
            case 1060876:
                return new Rgb565Converter(image, destination);
            case 3424269:
                return new PackedColorConverter(image, destination);
            case 1052676:
                return new PaletteConverter(image, destination);
            case 397319:
                return new RgbaConverter(image, destination);
            case 135173:
                return new BigEndianConverter(image, destination);
            case 2498570:
                return image.getNativeImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new UnsignedByteConverter(image, destination)
                        : new IntPixelConverter(image, destination);
            case 135174:
                return new LittleEndianConverter(image, destination);
            case 198659:
                return new ColorCubePixelEncoder(image, destination);
            case 8207:
                // A NormalizedColorSpace is read with NormalizedConverter, and any other color
                // space goes to IccPixelEncoder.
                return image.getNativeImage().getColorModel().getColorSpace() instanceof NormalizedColorSpace
                        ? new NormalizedConverter(image, destination)
                        : new IccPixelEncoder(image, destination);
            case 925707:
                return image.getNativeImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new UnsignedByteConverter(image, destination)
                        : new IntPixelConverter(image, destination);
            case 1851406:
                return new IndexedPixelEncoder(image, destination);
        }

        // Reached only for a format code with no case above, so no converter is created for it.
        throw new ArgumentException("Parameter is not valid");
    }
}
