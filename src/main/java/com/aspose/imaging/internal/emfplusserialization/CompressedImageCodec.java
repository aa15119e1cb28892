package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCompressedImage;
import com.aspose.imaging.internal.file.BinaryStreamWriter;

/**
 * Class for conversion stream to EmfPlusCompressedImage
 */
public final class CompressedImageCodec {
    /**
     * Create compressed image from its data
     *
     * @param dat compressed image data
     * @return EmfPlusCompressedImage
     */
    public static EmfPlusCompressedImage readCompressedImage(byte[] dat) {
        // The caller decides how many bytes belong to the image. Nothing is read from a stream
        // here, and the array is stored as given.
        EmfPlusCompressedImage result = new EmfPlusCompressedImage();
        result.setCompressedImageData(dat);
        return result;
    }

    /**
     * Serialize compressed image into stream
     *
     * @param image  EmfPlusCompressedImage
     * @param writer BinaryStreamWriter
     */
    public static void writeCompressedImage(EmfPlusCompressedImage image, BinaryStreamWriter writer) {
        // Writes the raw bytes with no length prefix, so the enclosing record must carry the size.
        writer.writeBytes(image.getCompressedImageData(), 0, image.getCompressedImageData().length);
    }

    private CompressedImageCodec() {
    }
}
