/*
 * Base for descriptors that pair a Shape with private copies of its style and transform and a
 * level. reset and update first forward to the shape and then call the onReset or onUpdate hook,
 * so subclasses override the hooks rather than these final methods. Subclasses turn a Bounds into
 * a Snapshot with createSnapshot and a Snapshot into a Color2 with createResult. The nested
 * Snapshot, Segments and Bounds are value types that copy and compare field by field.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public abstract class Descriptor {
    protected Shape kind;

    public final Shape getKind() {
        return kind;
    }

    protected Style info;

    public final Style getInfo() {
        return info;
    }

    /**
     * Holds the deep-cloned transform after negateTranslation, not the caller's matrix.
     */
    protected Matrix3 bounds;

    protected int level;

    public final int getLevel() {
        return level;
    }

    /**
     * Style and transform are deep-cloned, so later changes to the caller's objects do not reach
     * this descriptor, while the shape is kept by reference. A null styles or xform throws
     * NullPointerException.
     */
    public Descriptor(Shape shape, Style styles, Matrix3 xform, int lv) {
        kind = shape;
        info = (Style) styles.deepClone();
        bounds = ((Matrix3) xform.deepClone()).negateTranslation();
        level = lv;
    }

    public final void reset() {
        kind.reset();
        onReset();
    }

    public final void update() {
        kind.update();
        onUpdate();
    }

    public abstract Snapshot createSnapshot(Bounds options);

    public abstract Color2 createResult(Snapshot context);

    /**
     * Empty by default; runs after the shape has been reset.
     */
    protected void onReset() {
    }

    protected void onUpdate() {
    }

    public static class Snapshot extends CloneableValue {
        public Color2 origin = new Color2();

        public Vector3F size = new Vector3F();

        public Vector2F angle = new Vector2F();

        public Vector3F scale = new Vector3F();

        /**
         * Copies this snapshot's fields into other, which is the destination; copy and CloneTo
         * rely on that direction.
         */
        public void copyFrom(Snapshot other) {
            origin.copyTo(other.origin);
            size.copyTo(other.size);
            angle.copyTo(other.angle);
            scale.copyTo(other.scale);
        }

        public Snapshot copy() {
            Snapshot target = new Snapshot();
            copyFrom(target);
            return target;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(Snapshot other) {
            return ObjectHelper.areEqual(other.origin, origin)
                    && ObjectHelper.areEqual(other.size, size)
                    && ObjectHelper.areEqual(other.angle, angle)
                    && ObjectHelper.areEqual(other.scale, scale);
        }

        @Override
        public boolean equals(Object other) {
            // Null and non-Snapshot arguments give false and the same object gives true; otherwise
            // each of the four fields must be equal.
            if (ObjectHelper.referenceEquals(null, other))
                return false;
            if (ObjectHelper.referenceEquals(this, other))
                return true;
            if (!(other instanceof Snapshot))
                return false;
            return isEqualTo((Snapshot) other);
        }

        /**
         * Clone and clone both return a new copy filled by copyFrom.
         */
        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyFrom((Snapshot) target);
        }

    }

    public static class Segments extends CloneableValue {
        public Bounds first = new Bounds();

        public Bounds second = new Bounds();

        public Bounds third = new Bounds();

        /**
         * Writes this value's three Bounds into other through Bounds.copyFrom, so other is the
         * destination.
         */
        public void copyFrom(Segments other) {
            first.copyFrom(other.first);
            second.copyFrom(other.second);
            third.copyFrom(other.third);
        }

        public Segments copy() {
            Segments target = new Segments();
            copyFrom(target);
            return target;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(Segments other) {
            return ObjectHelper.areEqual(other.first, first)
                    && ObjectHelper.areEqual(other.second, second)
                    && ObjectHelper.areEqual(other.third, third);
        }

        @Override
        public boolean equals(Object other) {
            if (ObjectHelper.referenceEquals(null, other))
                return false;
            if (ObjectHelper.referenceEquals(this, other))
                return true;
            // Equal only to another Segments whose first, second and third bounds are all equal.
            if (!(other instanceof Segments))
                return false;
            return isEqualTo((Segments) other);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyFrom((Segments) target);
        }

    }

    public static class Bounds extends CloneableValue {
        public Vector3F origin = new Vector3F();

        public Vector3F extent = new Vector3F();

        public Vector2F weight = new Vector2F();

        /**
         * Copies origin, extent and weight from this value into other.
         */
        public void copyFrom(Bounds other) {
            origin.copyTo(other.origin);
            extent.copyTo(other.extent);
            weight.copyTo(other.weight);
        }

        public Bounds copy() {
            Bounds target = new Bounds();
            copyFrom(target);
            return target;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(Bounds other) {
            return ObjectHelper.areEqual(other.origin, origin)
                    && ObjectHelper.areEqual(other.extent, extent)
                    && ObjectHelper.areEqual(other.weight, weight);
        }

        /**
         * Field-by-field equality over origin, extent and weight; null or another type gives
         * false.
         */
        @Override
        public boolean equals(Object other) {
            if (ObjectHelper.referenceEquals(null, other))
                return false;
            if (ObjectHelper.referenceEquals(this, other))
                return true;
            if (!(other instanceof Bounds))
                return false;
            return isEqualTo((Bounds) other);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Fills target from this value; target must be a Bounds or the cast throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object target) {
            copyFrom((Bounds) target);
        }

    }
}
