/*
 * Builds the ImageWriter that copies pixels from a BitmapData buffer back into a Bitmap, chosen by
 * the destination layout's format code. It accepts the same fifteen codes as ConverterFactory,
 * case for case, so a code supported for reading is also supported for writing. Codes 139273,
 * 2498570 and 925707 pick UnsignedByteWriter or IntPixelWriter from the raster's data buffer type,
 * and 8207 picks NormalizedWriter or ColorSpaceConverter from the image's color space. Each writer
 * is given the source BitmapData as the bytes it will later write, and an unknown code raises
 * ArgumentException.
 */
package com.aspose.slides.internal.converterselectex;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.bitmap3.PixelLayout;
import com.aspose.slides.internal.colorspace2.NormalizedColorSpace;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.pixelcodec.BigEndianWriter;
import com.aspose.slides.internal.pixelcodec.ColorSpaceConverter;
import com.aspose.slides.internal.pixelcodec.ImageWriter;
import com.aspose.slides.internal.pixelcodec.IntPixelWriter;
import com.aspose.slides.internal.pixelcodec.LittleEndianWriter;
import com.aspose.slides.internal.pixelcodec.MonochromeConverter;
import com.aspose.slides.internal.pixelcodec.NibblePixelEncoder;
import com.aspose.slides.internal.pixelcodec.NormalizedWriter;
import com.aspose.slides.internal.pixelcodec.PackedColorWriter;
import com.aspose.slides.internal.pixelcodec.Rgb24Writer;
import com.aspose.slides.internal.pixelcodec.Rgb565Writer;
import com.aspose.slides.internal.pixelcodec.Rgba32Decoder;
import com.aspose.slides.internal.pixelcodec.RgbaWriter;
import com.aspose.slides.internal.pixelcodec.RowCopier;
import com.aspose.slides.internal.pixelcodec.TriangleEdge;
import com.aspose.slides.internal.pixelcodec.UnsignedByteWriter;

import java.awt.image.DataBuffer;

public class ConverterFactoryEx {
    /**
     * Only the format code of destination drives the choice. The image is consulted just for its
     * raster buffer type or color space, and source is handed to the chosen writer's constructor.
     */
    public ImageWriter createConverter(Bitmap image, PixelLayout destination, BitmapData source) {
        switch (destination.getFormat()) {
            case 137224:
                return new Rgb24Writer(image, destination, source);
            case 139273:
                // A TYPE_BYTE buffer means samples are written as unsigned bytes, and any other
                // buffer type routes to IntPixelWriter.
                return image.getNativeImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new UnsignedByteWriter(image, destination, source)
                        : new IntPixelWriter(image, destination, source);
            case 197634:
                return new NibblePixelEncoder(image, destination, source);
            case 196865:
                return new MonochromeConverter(image, destination, source);
            case 1060876:
                return new Rgb565Writer(image, destination, source);
            case 3424269:
                return new PackedColorWriter(image, destination, source);
            case 1052676:
                return new TriangleEdge(image, destination, source);
            case 397319:
                return new RgbaWriter(image, destination, source);
            case 135173:
                return new BigEndianWriter(image, destination, source);
            case 2498570:
                return image.getNativeImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new UnsignedByteWriter(image, destination, source)
                        : new IntPixelWriter(image, destination, source);
            case 135174:
                return new LittleEndianWriter(image, destination, source);
            case 198659:
                return new RowCopier(image, destination, source);
            case 8207:
                // ColorSpaceConverter, the branch for any color space that is not a
                // NormalizedColorSpace, reads four bytes per pixel as CMYK when it has to convert
                // pixel by pixel.
                return image.getNativeImage().getColorModel().getColorSpace() instanceof NormalizedColorSpace
                        ? new NormalizedWriter(image, destination, source)
                        : new ColorSpaceConverter(image, destination, source);
            case 925707:
                return image.getNativeImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE
                        ? new UnsignedByteWriter(image, destination, source)
                        : new IntPixelWriter(image, destination, source);
            case 1851406:
                return new Rgba32Decoder(image, destination, source);
        }

        // Thrown for any code not listed, so callers must supply one of the fifteen supported
        // formats.
        throw new ArgumentException("Parameter is not valid");
    }
}
