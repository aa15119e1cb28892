/*
 * Cloneable value holding a collection of pen styles, a byte array and a list of colors. copyTo is
 * the single copying path: duplicate, both clone variants and CloneTo all go through it. Equality
 * compares the three fields.
 */
package com.aspose.slides.internal.imagestate;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.internal.pen.PenStyle;
import com.aspose.slides.internal.pen.RgbColor;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class ImageState extends CloneableValue {
    public com.aspose.slides.internal.common.ItemCollection<PenStyle> items = new com.aspose.slides.internal.common.ItemCollection<>();
    public byte[] data;
    public IGenericList<RgbColor> chunks;

    public void copyTo(ImageState destination) {
        // Items go through the collection's own copyTo into the destination's existing collection.
        // data and chunks are plain reference assignments, so both states share the same array and
        // list.
        items.copyTo(destination.items);

        destination.data = data;
        destination.chunks = chunks;
    }

    public ImageState duplicate() {
        ImageState instance = new ImageState();
        copyTo(instance);
        return instance;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean matches(ImageState obj2) {
        return ObjectHelper.areEqual(obj2.items, items) && ObjectHelper.areEqual(obj2.data, data) && ObjectHelper.areEqual(obj2.chunks, chunks);
    }

    @Override
    public boolean equals(Object obj) {
        // Null and self are settled first, and after that the three fields are compared with
        // ObjectHelper.areEqual.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof ImageState)) {
            return false;
        }
        return matches((ImageState) obj);
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object destination) {
        copyTo((ImageState) destination);
    }
}
