/*
 * Moves images between bitmap objects, encoded bytes and base64 data URIs. toBytes encodes a
 * bitmap as JPEG into a memory stream. fromBytes loads an image from bytes, and if loading throws
 * any exception it falls back to converting the same stream to a BMP. toDataUri base64-encodes a
 * byte array behind a fixed "data:image/bmp;base64," prefix. Each method rejects null input and
 * releases its memory stream in a finally block.
 */
package com.aspose.imaging.internal.render2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.convert.ImageConverter;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Handles APS image serialization to bytes, restoration from bytes and data URI creation.
 */
public final class ImageBytes
{
    public static byte[] toBytes(Bitmap image)
    {
        if (image == null)
        {
            throw new ArgumentNullException("image");
        }

        MemoryStream stream = new MemoryStream();
        try
        {
            image.save(stream, ImageFormat.getJpeg());
            // The array is taken before the finally block disposes the stream.
            return stream.toArray();
        }
        finally
        {
            stream.dispose();
        }
    }

    public static BaseImage fromBytes(byte[] imageBytes)
    {
        if (imageBytes == null)
        {
            throw new ArgumentNullException("imageBytes");
        }

        MemoryStream stream = new MemoryStream(imageBytes);
        try
        {
            // Any exception from the normal loader is caught, and the same stream is handed to the
            // BMP converter instead.
            return BaseImage.load(stream);
        }
        catch (Exception ex)
        {
            return ImageConverter.convertStreamToBmp(stream);
        }
        finally
        {
            // The stream is closed after either path has finished, including when the fallback
            // also throws.
            stream.close();
        }
    }

    public static String toDataUri(byte[] imageBytes)
    {
        if (imageBytes == null)
        {
            throw new ArgumentNullException("imageBytes");
        }

        // The prefix is fixed and does not depend on the bytes being encoded.
        return StringUtils2.concat("data:image/bmp;base64,", Base64Encoder.encode(imageBytes));
    }

    private ImageBytes()
    {
    }
}
