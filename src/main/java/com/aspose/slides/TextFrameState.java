/*
 * Mutable value that bundles a transform point, a font, a width and a clip point, with copy, clone
 * and value equality. copyTo writes the point values into the target's own PointF2 objects, which
 * the constructor always allocates, while the font reference is shared between the two states.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawing.FontInfo;
import com.aspose.slides.internal.events2.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class TextFrameState extends CloneableValue {
    public PointF2 transform;
    public FontInfo paint;
    public float width;
    public PointF2 clip;

    public void copyTo(TextFrameState value) {
        this.transform.copyTo(value.transform);
        value.paint = this.paint;
        value.width = this.width;
        this.clip.copyTo(value.clip);
    }

    public TextFrameState copy() {
        TextFrameState result = new TextFrameState();
        this.copyTo(result);
        return result;
    }

    public TextFrameState() {
        this.transform = new PointF2();
        this.clip = new PointF2();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsState(TextFrameState other) {
        // Compares points and font through ObjectHelper.areEqual and width with ==, so a NaN width
        // never matches.
        return ObjectHelper.areEqual(other.transform, this.transform) && ObjectHelper.areEqual(other.paint, this.paint) && other.width == this.width && ObjectHelper.areEqual(other.clip, this.clip);
    }

    @Override
    public boolean equals(Object obj) {

        if (ObjectHelper.referenceEquals(null, obj))
            return false;


        if (ObjectHelper.referenceEquals(this, obj))
            return true;


        if (!(obj instanceof TextFrameState))
            return false;


        return this.equalsState((TextFrameState) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        this.copyTo((TextFrameState) o);
    }
}
