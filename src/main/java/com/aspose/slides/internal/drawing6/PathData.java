/*
 * Holds a float values array beside an ArgbColor types array, both exposed and replaced as live
 * references with no check that their lengths match. The default constructor gives one slot each;
 * count 0 gives empty arrays, and a negative count throws OverflowException.
 */
package com.aspose.slides.internal.drawing6;

import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public final class PathData {
    private float[] values;
    private ArgbColor[] types;

    public PathData() {
        this.values = new float[1];
        this.types = new ArgbColor[] { new ArgbColor()
        };
    }

    public PathData(int count) {
        if (count < 0) {
            throw new OverflowException("Arithmetic operation resulted in an overflow");
        }
        this.values = new float[count];
        this.types = (ArgbColor[]) (ArgbColor[]) ArrayHolder.unbox(ArrayHolder.createInstance(TypeChecks.typeOf(ArgbColor.class), count));
    }

    public ArgbColor[] getTypes() {
        return this.types;
    }

    public void setTypes(ArgbColor[] value) {
        this.types = value;
    }

    public float[] getValues() {
        return this.values;
    }

    public void setValues(float[] value) {
        this.values = value;
    }
}
