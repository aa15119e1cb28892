/*
 * Builds images from EMF+ image headers. Raw pixel data is copied into a newly allocated bitmap,
 * while encoded bytes are wrapped in a MemoryStream2 and decoded by Bitmap or ImageWrapper. An
 * unrecognized source type throws IllegalArgumentException at each level of the dispatch.
 */
package com.aspose.slides.internal.converters;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.emfplus.CompressedImageData;
import com.aspose.slides.internal.emfplus.EmfPlusBitmapObject;
import com.aspose.slides.internal.emfplus.EmfPlusImageData;
import com.aspose.slides.internal.emfplus.ImageDataHeader;
import com.aspose.slides.internal.emfplus.RasterDataSource;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.streams.MemoryStream2;

public class ImageConverter {
    public static ImageTypes toImage(ImageDataHeader header) {
        if (header.getSource() instanceof RasterDataSource) {
            return toBitmap((RasterDataSource)header.getSource());
        } else if (header.getSource() instanceof CompressedImageData) {
            return toEmbeddedImage((CompressedImageData)header.getSource());
        } else {
            throw new IllegalArgumentException("Unknown type of EMF+ Image");
        }
    }

    private static Bitmap toBitmap(RasterDataSource source) {
        if (source.getSource() instanceof EmfPlusImageData) {
            byte[] bytes = ((EmfPlusImageData)source.getSource()).getData();
            // Width, height and pixel format all come from the source, so the raw bytes must
            // already use that layout.
            Bitmap bitmap = new Bitmap(source.getWidth(), source.getHeight(), source.getPixelFormat());

            // Locks the full bitmap rectangle with mode 3 and the bitmap's own pixel format.
            BitmapData bitmapData = bitmap.lockBits(new IntRectangle(0, 0, bitmap.getWidth(), 
                bitmap.getHeight()), 
                3, bitmap.getPixelFormat());
            
            // Copies bytes.length bytes from the start of the locked buffer. If the data is longer
            // than the buffer, arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(bytes, 0, (byte[])bitmapData.getPixelBuffer()
                .getBuffer().getArray(), 0, bytes.length);
            
            // Paired with lockBits and must come after the copy.
            bitmap.unlockBits(bitmapData);

            return bitmap;
        } else if (source.getSource() instanceof EmfPlusBitmapObject) {
            EmfPlusBitmapObject bitmapObject = (EmfPlusBitmapObject)source.getSource();
            // This path passes encoded image bytes to the Bitmap stream constructor for decoding;
            // it does not copy raw pixels.
            return new Bitmap(new MemoryStream2(bitmapObject.getImage().getSource()));
        } else {
            throw new IllegalArgumentException("Unknown type of EMF+ Bitmap");
        }
    }

    private static ImageWrapper toEmbeddedImage(CompressedImageData compressed) {
        return new ImageWrapper(new MemoryStream2(compressed.getImageData().getSource()));
    }
}
