/*
 * Builds a drawable image from an EMF+ image record by checking the class of its data: BlendEffect
 * data becomes a Bitmap, MetafileImage data becomes a Metafile, and anything else throws
 * IllegalArgumentException. A Bitmap comes either from raw pixels copied into a new bitmap of the
 * record's size and pixel format, or from encoded bytes that the Bitmap constructor reads through
 * a MemoryStream.
 */
package com.aspose.imaging.internal.converters;

import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.records5.BlendEffect;
import com.aspose.imaging.internal.records5.BufferHolder;
import com.aspose.imaging.internal.records5.MetafileImage;
import com.aspose.imaging.internal.records5.OperationData;
import com.aspose.imaging.internal.records5.Region2;
import com.aspose.imaging.system.io.MemoryStream;

public class ImageConverter
{
    public static BaseImage convertImage(final Region2 image) {
        if (image.getImageData() instanceof BlendEffect) {
            return convertBitmap((BlendEffect)image.getImageData());
        }
        if (image.getImageData() instanceof MetafileImage) {
            return convertMetafile((MetafileImage)image.getImageData());
        }
        throw new IllegalArgumentException("Unknown type of EMF+ Image");
    }

    private static Bitmap convertBitmap(final BlendEffect effect) {
        if (effect.getBitmapData() instanceof OperationData) {
            final byte[] data = ((OperationData)effect.getBitmapData()).getPixels();
            final Bitmap res = new Bitmap(effect.getWidth(), effect.getHeight(), effect.getPixelFormat());
            // copy the raw pixels straight into the locked bitmap memory
            final RasterData rd = res.lockRegion(new IntRect(0, 0, res.getWidth(), res.getHeight()), 3, res.getPixelFormat());
            final byte[] buffer = (byte[])(byte[])rd.getData().getBuffer().getArray();
            // Copies only the shorter of the two lengths: pixel data longer than the locked buffer
            // is cut off, and shorter data leaves the tail of the buffer as lockRegion returned
            // it.
            System.arraycopy(data, 0, buffer, 0, Math.min(data.length, buffer.length));
            // The lockRegion above is paired with this unlockRegion before the bitmap is returned.
            res.unlockRegion(rd);
            return res;
        }
        if (effect.getBitmapData() instanceof BufferHolder) {
            final BufferHolder buf = (BufferHolder)effect.getBitmapData();
            return new Bitmap(new MemoryStream(buf.getData().toArray()));
        }
        throw new IllegalArgumentException("Unknown type of EMF+ Bitmap");
    }

    private static Metafile convertMetafile(final MetafileImage image) {
        return new Metafile(new MemoryStream(image.getData().toArray()));
    }
}
