/*
 * Holds a mutable pair of int coordinates with value semantics: equals and hashCode look only at x
 * and y. Every copy path (copy, clone, Clone, CloneTo) goes through copyTo, which writes both
 * fields into an existing point.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public class IntPoint extends CloneableBase {
        private int x;
        private int y;

        public IntPoint() {
        }

        public IntPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

         public void setX(int value) {
            x = value;
        }

        public int getY() {
            return y;
        }

         public void setY(int value) {
            y=value;
        }

        /**
         * Overwrites both coordinates of target; a null target throws NullPointerException.
         */
        public void copyTo(IntPoint target) {
            target.x = x;
            target.y = y;
        }
        public IntPoint copy() {
            IntPoint point = new IntPoint();
            copyTo(point);
            return point;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameCoordinates(IntPoint point) {
            return point.x == x && point.y == y;
        }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here with AssertionError; with them
        // disabled the check below returns false.
        assert(obj != null);
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof IntPoint)) {
            return false;
        }
        return sameCoordinates((IntPoint) obj);
    }

    public static boolean equalValues(IntPoint point1, IntPoint point2)  {
        return point1.equals(point2);
    }

    @Override
    public int hashCode() {
        // Equal points always hash alike; for example (1, 2) gives 31 * 1 + 2 = 33, and large
        // values wrap on int overflow.
        return 31 * x + y;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException if target is not an IntPoint.
        copyTo((IntPoint) target);
    }
}
