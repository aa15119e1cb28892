/*
 * Moves pixel data between CmxRasterImage records and Bitmap images. toBitmap and maskedToBitmap
 * lock the whole bitmap, fill each row at y × stride, and unlock it before returning it.
 * toRasterImage reads a locked bitmap back into packed 24-bit rows padded to four bytes.
 * renderToBitmap redraws an image into a new bitmap of a given size.
 */
package com.aspose.imaging.internal.cmxreader2;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.ViewSettings;
import com.aspose.imaging.internal.buffers.ByteAccessor;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.RasterData;

public final class RasterImageConverter
{
    private RasterImageConverter() {
    }

    public static BaseImage renderToBitmap(BaseImage image, Size2 size) {
        return renderToBitmap(image, size, 5);
    }

    public static BaseImage renderToBitmap(BaseImage image, Size2 size, int quality) {
        IntRect _entireImage = new IntRect(0, 0, size.getWidth(), size.getHeight());
        Bitmap bitmap = new Bitmap(size.getWidth(), size.getHeight());
        // A zero resolution on either axis falls back to 300 for that axis alone.
        bitmap.setResolution(image.getHorizontalResolution() != 0.0F ? image.getHorizontalResolution() : 300.0F, image.getVerticalResolution() != 0.0F ? image.getVerticalResolution() : 300.0F);
        ViewSettings view = ViewSettings.createPrimary(bitmap);
        // The finally blocks dispose the attributes and the view even when drawing throws; the
        // bitmap itself goes back to the caller.
        try {
            view.setAlphaRule(1);
            view.setLineJoin(2);
            view.setStrokeHint(quality);
            view.setAntialiasing(2);
            view.setInterpolation(2);
            ImageAttributes2 attrs = new ImageAttributes2();
            try {
                attrs.resetBackColor(3);
                // The whole source image, from (0,0) to its own width and height, is drawn
                // stretched over the requested size.
                view.drawRoundRectIntStyled(image, _entireImage.toRect(), 0, 0, image.getWidth5(), image.getHeight4(), 2, attrs);
            } finally {
                attrs.dispose();
            }
        } finally {
            view.dispose();
        }
        return bitmap;
    }

    public static BaseImage toBitmap(CmxRasterImage[] images, boolean resizeMask) {
        if (images == null || images.length == 0) {
            return null;
        }
        // The second image becomes the alpha mask only when flagged as a mask; any further images
        // are ignored. resizeMask is passed on as the byte-order flag that convertToRaster
        // receives.
        CmxRasterImage mask = images.length > 1 && images[1].isMask() ? images[1] : null;
        return toBitmapWithAlpha(images[0], mask, resizeMask);
    }

    public static BaseImage maskedToBitmap(CmxRasterImage image, ArgbColor colorZero, ArgbColor colorOne) {
        if (image == null || image.getRawData() == null) {
            return null;
        }
        // Each pixel takes one bit of raw data: colorOne for 1, colorZero for 0. The bit index
        // runs on across rows with no row padding, so with width 10 the second row starts at bit
        // 10.
        Bitmap bitmap = new Bitmap((int)image.getWidth(), (int)image.getHeight());
        int maskRowOffset = 0;
        int y = 0;
        RasterData bmpData = bitmap.lockRegion(new IntRect(0, 0, bitmap.getWidth5(), bitmap.getHeight4()), 3, bitmap.getPixelFormat());
        int bytesPerPixel = BaseImage.getBitsPerSample(bitmap.getPixelFormat()) / 8;
        int height = bmpData.getHeight();
        // width counts bytes, not pixels, so x steps by bytesPerPixel.
        int width = bmpData.getWidth() * bytesPerPixel;
        int stride = bmpData.getStride();
        while (y < height) {
            int rowOffset = y * stride;
            int x = 0;
            while (x < width) {
                int[] maskRowOffset_ref = {maskRowOffset};
                ArgbColor clr = pickColor(image, colorZero, colorOne, maskRowOffset_ref);
                maskRowOffset = maskRowOffset_ref[0];
                // Writes blue first in each pixel, matching convertToRaster's b, g, r order.
                ByteAccessor.setByte(bmpData.getData(), rowOffset + x, clr.getBlue());
                ByteAccessor.setByte(bmpData.getData(), rowOffset + x + 1, clr.getGreen());
                ByteAccessor.setByte(bmpData.getData(), rowOffset + x + 2, clr.getRed());
                ByteAccessor.setByte(bmpData.getData(), rowOffset + x + 3, (byte)0xFF);
                x += bytesPerPixel;
            }
            y++;
        }
        bitmap.unlockRegion(bmpData);
        return bitmap;
    }

    public static CmxRasterImage toRasterImage(BaseImage image) {
        CmxRasterImage rasterImage = new CmxRasterImage();
        // The result is always model 1 at 24 bits, the case convertToRaster copies without a
        // converter. A source that is not a Bitmap is first copied into one.
        rasterImage.setColorModel(1);
        rasterImage.setWidth(image.getWidth5() & 0xffffffffL);
        rasterImage.setHeight(image.getHeight4() & 0xffffffffL);
        Bitmap bitmap = ValueConverter.isInstance2(image, Bitmap.class) ? (Bitmap)image : new Bitmap(image);
        RasterData bmpData = bitmap.lockRegion(new IntRect(0, 0, bitmap.getWidth5(), bitmap.getHeight4()), 3, bitmap.getPixelFormat());
        int bytesPerPixel = BaseImage.getBitsPerSample(bitmap.getPixelFormat()) / 8;
        int height = bmpData.getHeight();
        int width = bmpData.getWidth() * bytesPerPixel;
        rasterImage.setBitsPerPixel(24L);
        // Width 5 gives 15 bytes, rounded up to 16.
        rasterImage.setBytesPerLine(((bmpData.getWidth() * 3 + 3) / 4 * 4) & 0xffffffffL);
        // The buffer is sized with the locked pixel size, so width 5 at 4 bytes per pixel gets 20
        // bytes per row for 16 needed.
        rasterImage.setRawData(new byte[height * width]);
        int srcOffset = 0;
        int stride = bmpData.getStride();
        byte[] dst = rasterImage.getRawData();
        CacheLocker src = bmpData.getData();
        for (int y = 0; y < height; y++) {
            int rowOffset = y * stride;
            for (int x = 0; x < width; x += bytesPerPixel) {
                // Only the first three bytes of each pixel are kept, so the fourth, alpha, byte is
                // dropped.
                dst[srcOffset++] = ByteAccessor.getByte(src, rowOffset + x);
                dst[srcOffset++] = ByteAccessor.getByte(src, rowOffset + x + 1);
                dst[srcOffset++] = ByteAccessor.getByte(src, rowOffset + x + 2);
            }
            // Each output row is padded to a 4-byte boundary.
            int paddingRemainder = srcOffset % 4;
            if (paddingRemainder > 0) {
                srcOffset += 4 - paddingRemainder;
            }
        }
        bitmap.unlockRegion(bmpData);
        return rasterImage;
    }

    /**
     * Each row goes through convertToRaster, and the source advances by BytesPerLine, so source
     * row padding is skipped.
     */
    private static BaseImage toBitmapWithAlpha(CmxRasterImage image, CmxRasterImage mask, boolean isBgr) {
        if (image == null || image.getRawData() == null) {
            return null;
        }
        Bitmap bitmap = new Bitmap((int)image.getWidth(), (int)image.getHeight());
        if (image.getColorPalette() == null) {
            RasterData bmpData = bitmap.lockRegion(new IntRect(0, 0, bitmap.getWidth5(), bitmap.getHeight4()), 3, bitmap.getPixelFormat());
            int height = bmpData.getHeight();
            int bytesPerPixel = BaseImage.getBitsPerSample(bitmap.getPixelFormat()) / 8;
            int width = bmpData.getWidth() * bytesPerPixel;
            int srcOffset = 0;
            int stride = bmpData.getStride();
            CacheLocker dstRow = bmpData.getData();
            int y = 0;
            while (y < height) {
                int dstOffset = y * stride;
                ColorConverter.convertToRaster(image.getRawData(), srcOffset, (int)image.getWidth(), (int)image.getBitsPerPixel(), (int)image.getColorModel(), dstRow, dstOffset, isBgr);
                srcOffset += (int)image.getBytesPerLine();
                y++;
            }
            // An 8-bit mask supplies the alpha channel.
            if (mask != null && (mask.getColorModel() & 0xffffffffL) == 5L && (mask.getBitsPerPixel() & 0xffffffffL) == 8L) {
                int maskOffset = 0;
                byte[] maskData = mask.getRawData();
                y = 0;
                while (y < height) {
                    int maskRow = maskOffset;
                    // A mask that runs out stops the loop, and later rows keep the 0xFF alpha
                    // written by convertToRaster.
                    if (maskRow < 0 || (long)maskRow + width / bytesPerPixel > maskData.length) {
                        break;
                    }
                    int dstRowOffset = y * stride;
                    int x = 0;
                    while (x < width) {
                        // The mask byte replaces byte 3 of each pixel.
                        ByteAccessor.setByte(dstRow, dstRowOffset + x + 3, maskData[maskRow++]);
                        x += bytesPerPixel;
                    }
                    maskOffset += (int)mask.getBytesPerLine();
                    y++;
                }
            }
            bitmap.unlockRegion(bmpData);
        }
        else {
            throw new NotSupportedException("Image with color palette is not supported.");
        }
        return bitmap;
    }

    // Reads the next bit of the raw data (least significant bit first) and advances the bit index.
    private static ArgbColor pickColor(CmxRasterImage image, ArgbColor colorZero, ArgbColor colorOne, int[] indexRef) {
        byte[] rawData = image.getRawData();
        int byteIndex = indexRef[0] / 8;
        // An index past the data reads as 0 and yields colorZero. Example: index 10 tests byte 1
        // with mask 1 << 2.
        boolean bit0 = byteIndex >= 0 && byteIndex < rawData.length && (rawData[byteIndex] & 0xFF & 1 << indexRef[0] % 8) > 0;
        indexRef[0]++;
        return bit0 ? colorOne : colorZero;
    }
}
