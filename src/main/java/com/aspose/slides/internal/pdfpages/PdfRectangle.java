/*
 * Holds a rectangle as a four-entry array in the order left, bottom, right, top, which is also
 * what getValue exposes. Constructors take a size, an origin plus a size, or an existing
 * four-number array, and the getters derive width and height from the stored edges.
 */
package com.aspose.slides.internal.pdfpages;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.cos.BaseArray;
import com.aspose.slides.internal.cos.IntegerObject;
import com.aspose.slides.internal.cos.NullObject;
import com.aspose.slides.internal.cos.RealObject;
import com.aspose.slides.internal.cos.ReferenceObject;
import com.aspose.slides.ms.System.MathHelper;

public class PdfRectangle implements ReferenceObject {

    /**
     * Always four entries: [left, bottom, right, top].
     */
    private final BaseArray values;

    public static PdfRectangle createDefault() {
        // Gives [0, 0, 612, 792], so width 612 and height 792.
        return new PdfRectangle(612, 792);
    }

    public final float getWidth() {
        // Each edge getter converts the whole array again, so width and height each run two
        // conversions.
        return getRight() - getLeft();
    }

    public final float getHeight() {
        return getTop() - getBottom();
    }

    public final float getLeft() {
        // The getters read entries as numbers, so they fit rectangles built from an array and
        // the width and height constructors, which store RealObject entries.
        return this.values.toFloatArray()[0];
    }

    public final float getBottom() {
        return this.values.toFloatArray()[1];
    }

    public final float getRight() {
        return this.values.toFloatArray()[2];
    }

    public final float getTop() {
        return this.values.toFloatArray()[3];
    }

    public PdfRectangle(float width, float height) {
        this(0, 0, width, height);
    }

    public PdfRectangle(float left, float bottom, float width, float height) {
        values = new BaseArray();
        RealObject leftValue = new RealObject(left);
        this.values.addItem(leftValue);
        RealObject bottomValue = new RealObject(bottom);
        this.values.addItem(bottomValue);
        // Stores edges rather than size: left 10, bottom 20, width 100, height 50 give [10, 20,
        // 110, 70].
        RealObject rightValue = new RealObject(left + width);
        this.values.addItem(rightValue);
        RealObject topValue = new RealObject(bottom + height);
        this.values.addItem(topValue);
    }

    public PdfRectangle(BaseArray array) {
        // Rejects with ArgumentException any array that does not have exactly four entries.
        if (array.size() != 4)
            throw new ArgumentException("Array size is not valid.");

        float[] floatValues = array.toFloatArray();
        this.values = new BaseArray();
        // Corners may come in any order, so min and max are taken per axis: [100, 200, 0, 0]
        // becomes [0, 0, 100, 200].
        float left = MathHelper.min(floatValues[0], floatValues[2]);
        IntegerObject leftValue = new IntegerObject(left);
        this.values.addItem(leftValue);
        float bottom = MathHelper.min(floatValues[1], floatValues[3]);
        IntegerObject bottomValue = new IntegerObject(bottom);
        this.values.addItem(bottomValue);
        float right = MathHelper.max(floatValues[0], floatValues[2]);
        IntegerObject rightValue = new IntegerObject(right);
        this.values.addItem(rightValue);
        float top = MathHelper.max(floatValues[1], floatValues[3]);
        IntegerObject topValue = new IntegerObject(top);
        this.values.addItem(topValue);
    }

    @Override
    public final NullObject getValue() {
        return values;
    }
}
