/*
 * Builder records a sequence of entries whose four parts are each optional, storing only the parts
 * present in separate lists and one flag byte per entry that tells which ones were stored. build
 * freezes these lists into arrays. Because absent parts take no slot, the value arrays can be
 * shorter than the flag array. Reading entries back means walking the flags in order and advancing
 * each array's position only when its bit is set.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.ArrayHelper;

public class PathData {
    static public class Scale {
        private int scaleX = 1;
        private int scaleY = 1;
    }

    static public class Builder {
        private List<Float> floats = new List<Float>();
        private List<Float> pointsX = new List<Float>();
        private List<Float> pointsY = new List<Float>();
        private List<Scale> intersections = new List<Scale>();
        private List<Byte> types = new List<Byte>();

        public final List<Scale> getItems() {
            return intersections;
        }

        public final List<Float> getFirstValues() {
            return floats;
        }

        public final List<Float> getSecondValues() {
            return pointsX;
        }

        public final List<Float> getThirdValues() {
            return pointsY;
        }

        public final List<Byte> getFlags() {
            return types;
        }

        public final void addValue(float value) {
            add(null, value, 0, 0);
        }

        /**
         * Bits are 0x01 value, 0x02 pointX, 0x04 pointY, 0x08 curve; e.g. add(null, 0, 3, 0) then
         * add(s, 2, 0, 5) gives flags [0x02, 0x0D], floats [2], pointsX [3], pointsY [5] and
         * intersections [s].
         */
        public final void add(Scale curve, float value, float pointX, float pointY) {
            byte flags = 0;

            // Only strictly positive values are stored, so a zero or negative value is recorded as
            // absent.
            if (value > 0) {
                floats.addItem(value);
                flags |= 0x01;
            }

            if (pointX != 0) {
                pointsX.addItem(pointX);
                flags |= 0x02;
            }

            if (pointY != 0) {
                pointsY.addItem(pointY);
                flags |= 0x04;
            }

            if (curve != null) {
                intersections.addItem(curve);
                flags |= 0x08;
            }

            types.addItem(flags);
        }

        public final PathData build() {
            PathData data = new PathData(this);

            return data;
        }
    }

    private float[] pointsY;
    private float[] pointsX;
    private Scale[] intersections;
    private float[] floats;
    private byte[] flags;

    public PathData() {
    }

    /**
     * Each array is sized by what was actually stored, not by the number of entries.
     */
    private PathData(Builder builder) {
        floats = toFloatArray(builder.getFirstValues());
        pointsX = toFloatArray(builder.getSecondValues());
        pointsY = toFloatArray(builder.getThirdValues());
        intersections = builder.getItems().toArray(new Scale[0]);
        flags = toByteArray(builder.getFlags());
    }

    private float[] toFloatArray(List<Float> list) {
        int count = list.size();
        float[] result = new float[count];
        ArrayHelper.copy(ArrayHelper.box(list.toArray(new Float[count])), ArrayHelper.box(result), count);
        return result;
    }

    private byte[] toByteArray(List<Byte> list) {
        int count = list.size();
        byte[] result = new byte[count];
        ArrayHelper.copy(ArrayHelper.box(list.toArray(new Byte[count])), ArrayHelper.box(result), count);
        return result;
    }
}
