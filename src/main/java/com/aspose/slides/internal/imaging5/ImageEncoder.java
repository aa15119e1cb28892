/*
 * Decides whether image bytes can be kept as they are and re-encodes them when they cannot.
 * normalizeImage first asks isWellFormed, which maps the detected format code to a structural
 * check: a JPEG segment walk, a PNG chunk walk, or the TIFF decoder's support test. Bytes that
 * fail are decoded into an ImageSource and written again by encodeImage, and a runtime failure on
 * that path yields the placeholder bytes from ImageUtils.
 */
package com.aspose.slides.internal.imaging5;

import com.aspose.slides.internal.bitmap.ImageSource;
import com.aspose.slides.internal.imageformats.ImageFormatDetector;
import com.aspose.slides.internal.bitmapcodec.TiffDecoder;
import com.aspose.slides.internal.drawing5.ImageUtils;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.ioutil.StreamUtil;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.ms.System.StringUtil;

public class ImageEncoder {
    public static byte[] encodeImage(ImageSource image) {
        MemoryStream2 s = new MemoryStream2();
        // Colour types 4, 5 and 8 are written in their own type, type 7 is written as type 5, and
        // every other type falls back to writeQuality at 100.
        switch (image.getColorType()) {
            case 4:
            case 5:
            case 8: {
                image.writeColorType(s, image.getColorType());
                break;
            }
            case 7:
            {
                image.writeColorType(s, 5);
                break;
            }
            default: {
                image.writeQuality(s, 100);
                break;
            }
        }
        return StreamUtil.toByteArray(s);
    }

    public static byte[] normalizeImage(byte[] imageBytes)
    {
        if (isWellFormed(imageBytes))
            return imageBytes;
        try {
            ImageSource image = new ImageSource(imageBytes);
            try {
                return encodeImage(image);
            } finally {
                // Disposing in finally frees the decoded image whether encoding returns or throws.
                if (image != null) image.dispose();
            }
        }
        catch (RuntimeException e) {
            // Decoding or encoding errors do not escape; the caller gets placeholder bytes instead
            // of an exception.
            return ImageUtils.getNoImageBytes();
        }
    }

    private static boolean isWellFormed(byte[] imageBytes) {
        // Any detected code other than 4, 5 or 8 returns false, so those bytes are always
        // re-encoded.
        switch (ImageFormatDetector.detect(imageBytes)) {
            case 4:
                return isJpeg(imageBytes);
            case 5:
                return isPng(imageBytes);
            case 8:
                return isKnownFormat(imageBytes);
            default:
                return false;
        }
    }

    public static boolean isJpeg(byte[] imageBytes) {
        MemoryStream2 s = new MemoryStream2(imageBytes);
        try {
            DataReader reader = new DataReader(s);
            reader.readInt32(); //skip the start marker
            int marker = reader.readInt32();
            while (true) {
                // a start-of-frame marker before any application segment
                if ((marker & 0xffff & 0xFFF0) == 0xFFC0 && (marker & 0xffff) != 0xFFC4 && (marker & 0xffff) != 0xFFCC) {
                    return false;
                }
                switch (marker) {
                    case 0xffe0: //APP0
                    case 0xffe1: //APP1
                    case 0xffe2: //APP2
                    case 0xffed: //APP13
                    case 0xffee: //APP14
                        return true;
                    default:
                        // The segment length counts its own two bytes, so the seek relative to the
                        // current position skips length minus 2; a length of 0x0010 skips 14
                        // bytes.
                        s.seek((reader.readInt32() & 0xFFFF) - 2, 1);
                        marker = reader.readInt32();
                        continue;
                }
            }
        } finally {
            if (s != null) s.dispose();
        }
    }

    public static boolean isPng(byte[] imageBytes) {
        MemoryStream2 s = new MemoryStream2(imageBytes);
        String chunkName, firstChunkName = StringUtil.Empty, lastChunkName = StringUtil.Empty;
        try {
            DataReader reader = new DataReader(s);
            s.setPosition(8);
            boolean isFirstChunk = true;
            // The loop needs at least 8 bytes left for a length and a type; the first chunk after
            // the 8-byte signature and the last one reached decide the result.
            while (s.getPosition() <= s.getLength() - 8) {
                //Read chunk length
                long chunkLength = reader.readLong() & 0xFFFFFFFFL;
                //Read chunk type
                chunkName = StringUtil.newString(reader.readChars(4));
                if (isFirstChunk) {
                    firstChunkName = chunkName;
                    isFirstChunk = false;
                }
                lastChunkName = chunkName;
                //Go to the next chunk (chunkLength data, 4 bytes crc)
                s.seek((chunkLength + 4) & 0xFFFFFFFFL, 1);
            }
            // A file with 8 or more bytes after IEND fails, since those bytes are read as another
            // chunk and become the last name.
            return "IHDR".equals(firstChunkName) && "IEND".equals(lastChunkName);
        }
        finally {
            if (s != null)
                s.dispose();
        }
    }
    public static boolean isKnownFormat(byte[] imageBytes) {
        return new TiffDecoder(imageBytes).isSupported();
    }
}
