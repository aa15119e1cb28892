/*
 * Holds an encoded image as a byte array and decodes it into a Bitmap on demand, through
 * ImageTypes.fromStream over an in-memory stream. Equality, hash and size are all based on the raw
 * bytes.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.drawing.ImageWrapper;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public final class CompressedImageData extends BitmapNode {
    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    private byte[] data;

    @Override
    public Bitmap createBitmap() {
        // Decoding runs on every call, and the result is cast to Bitmap, so the bytes must decode
        // to a bitmap.
        return (Bitmap) ImageTypes.fromStream(new MemoryStream2(getData()));
    }

    @Override
    public ImageBase toImage() {
        return new ImageWrapper(createBitmap());
    }

    @Override
    public byte[] getBytes() {
        // Returns the stored array itself, so changes the caller makes to it show up in this node.
        return getData();
    }

    private boolean contentEquals(CompressedImageData other) {
        return DrawingHelper.equalsBytes(data, other.data);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstance(obj, CompressedImageData.class) && contentEquals((CompressedImageData)obj);
    }

    @Override
    public int hashCode() {
        return (getData() != null) ? ArrayHolder.wrap(getData()).hashCode() : 0;
    }

    @Override
    public int getDataSize() {
        // The size is the byte length, or 0 when no data is set.
        if (getData() != null)
            return getData().length;
        else
            return 0;
    }

    @Override
    public String toString() {
        // The array is wrapped in an Object[] so it fills {0} as one argument instead of being
        // spread as the argument list.
        return StringUtil.format("CompressedImageData: {0}", new Object[] { getData() });
    }
}
