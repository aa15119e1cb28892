/*
 * Holds a list of blend colors on top of the positions kept by BlendPositions. The
 * gradient-building code pairs each color with the position at the same index, so both arrays are
 * read up to getPositionCount. Equality, hashing, text form and size all start from the base class
 * and then add the colors.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.typing.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public final class BlendBrushData extends BlendPositions {

    private ArgbColor[] blendColors;

    public final ArgbColor[] getBlendColors() {
        return blendColors;
    }

    public final void setBlendColors(ArgbColor[] value) {
        blendColors = value;
    }

    @Override
    public String toString() {
        StringAccumulator colorsString = new StringAccumulator();
        // Each color is followed by ", ", so the list keeps a trailing separator; for example, two
        // colors give "[a, b, ]".
        for (ArgbColor argbColor : blendColors) {
            colorsString.append(StringExtensions.concat(argbColor.toString(), ", "));
        }

        return StringExtensions.format("{0}, BlendColors: [{1}]", super.toString(), colorsString);
    }

    private boolean equalsBlendBrushData(BlendBrushData other) {
        return super.equalsBlendPositions(other) && DrawingHelper.equalsObjects(blendColors, other.blendColors);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstanceOf(obj, BlendBrushData.class) && equalsBlendBrushData((BlendBrushData) obj);
    }

    @Override
    public int hashCode() {
        // The factor 397 mixes the base hash with the hash of the boxed color array, and a null
        // array adds 0.
        return super.hashCode() * 397 ^ (blendColors != null ? ((Object) ArrayHolder.box(blendColors)).hashCode()
                : 0);
    }

    @Override
    public int getSize() {
        // Adds four bytes per position to the base size, masking each step to an unsigned 32-bit
        // value; for example, 3 positions add 12 bytes.
        return (int) (super.getSize() + ((getPositionCount() & 0xffffffffL) * 4L & 0xffffffffL) & 0xffffffffL);
    }
}
