/*
 * Stores the fields of one text-output record on top of ArrayRecordBase: bounds, a graphics mode,
 * two float scales and an EmrText value. Nothing is parsed or validated, and the setters accept
 * any value, including null. toString, equals and hashCode build on the superclass results, so the
 * array-base state is part of each.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.EmrText;
import com.aspose.slides.internal.drawing4.IntRectangle;

public class ExtTextRecord extends ArrayRecordBase {
    public ExtTextRecord(RecordContext context) {
        super(context);
    }

    private IntRectangle bounds;

    public final IntRectangle getBounds() {
        return bounds;
    }

    public final void setBounds(IntRectangle value) {
        bounds = value;
    }

    /**
     * toString shows this as a GraphicsMode name through Enums.toEnumString; hashCode uses only
     * its low 32 bits.
     */
    private long graphicsMode;

    public final long getGraphicsMode() {
        return graphicsMode;
    }

    public final void setGraphicsMode(long value) {
        graphicsMode = value;
    }

    /**
     * Both scales are compared with SingleHelper.equals and hashed with SingleHelper.hashCode
     * rather than with == and a cast, so equality and hashing of the floats follow one helper's
     * rules.
     */
    private float exScale;

    public final float getExScale() {
        return exScale;
    }

    public final void setExScale(float value) {
        exScale = value;
    }

    private float eyScale;

    public final float getEyScale() {
        return eyScale;
    }

    public final void setEyScale(float value) {
        eyScale = value;
    }

    private com.aspose.slides.internal.bitmap.EmrText text;

    public final EmrText getText() {
        return text;
    }

    public final void setText(EmrText value) {
        text = value;
    }

    @Override
    public String toString() {
        // Two labels differ from the field names: graphicsMode prints as IGraphicsMode, and text
        // prints as WEmrText.
        return com.aspose.slides.ms.System.StringUtil.format("{0}, Bounds: {1}, IGraphicsMode: {2}, ExScale: {3}, EyScale: {4}, WEmrText: {5}", super.toString(), getBounds(), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.enums.GraphicsMode.class, getGraphicsMode()), getExScale(), getEyScale(), getText());
    }

    protected final boolean isEqualTo(ExtTextRecord other) {
        // super.isEqualTo runs first. The fields then compare in declaration order, and the
        // comparison stops at the first mismatch.
        return (super.isEqualTo(other) && com.aspose.slides.ms.System.ObjectHelper.equals(bounds, other.bounds) && graphicsMode == other.graphicsMode && com.aspose.slides.ms.System.SingleHelper.equals(exScale, other.exScale) && com.aspose.slides.ms.System.SingleHelper.equals(eyScale, other.eyScale) && com.aspose.slides.ms.System.ObjectHelper.equals(text, other.text));
    }

    @Override
    public boolean equals(Object obj) {
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))) {
            return false;
        }
        return isEqualTo((ExtTextRecord) obj);
    }

    @Override
    public int hashCode() {
        // Mixes in the fields in declaration order with the 397 multiply-and-XOR step; a null
        // bounds or text contributes 0.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((bounds != null) ? bounds.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((int) graphicsMode);
            hashCode = (hashCode * 397) ^ (com.aspose.slides.ms.System.SingleHelper.hashCode(exScale));
            hashCode = (hashCode * 397) ^ (com.aspose.slides.ms.System.SingleHelper.hashCode(eyScale));
            hashCode = (hashCode * 397) ^ ((text != null) ? text.hashCode() : 0);
            return hashCode;
        }
    }
}
