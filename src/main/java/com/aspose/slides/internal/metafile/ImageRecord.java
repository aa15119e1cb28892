package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.hatch.ImageKind;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/*
The EmfPlusImage object specifies an image.
*/
public final class ImageRecord extends FormatBase {
    private BitmapNode imageData;
    /*
        Type: This field can specify the following type values:
TypeBitmap: An EmfPlusBitmap object is specified in the ImageData field.
TypeMetafile: An EmfPlusMetafile object is specified in the ImageData field.
        */
    private long type;

    /*
        Returns or sets the image data.
        */
    public final BitmapNode getImageData() {
        return imageData;
    }

    public final void setImageData(BitmapNode value) {
        imageData = value;
    }

    /*
        Returns or sets the type of image data.
        */
    public final long getType() {
        return type;
    }

    public final void setType(long value) {
        type = value;
    }

    @Override
    public String toString() {
        return StringUtil.format("{0}, ImageData: {1}, Type: {2}", super.toString(), imageData, Enums.toEnumString(ImageKind.class, type));
    }

    private boolean equalsImageRecord(ImageRecord other) {
        return super.equalsBase(other) && ObjectHelper.equalsNullSafe(imageData, other.imageData) && type == other.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        return TypeChecks.isInstance(obj, ImageRecord.class) && equalsImageRecord((ImageRecord) obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = (hash * 397) ^ (imageData != null ? imageData.hashCode() : 0);
        // Only the low 32 bits of the type feed the hash.
        hash = (hash * 397) ^ (int) type;
        return hash;
    }

    @Override
    public int getDataSize() {
        // 8 bytes of fixed fields come before the image data.
        int size = 8;
        // Throws NullPointerException when no image data has been set.
        size += imageData.getDataSize();
        return size;
    }
}
