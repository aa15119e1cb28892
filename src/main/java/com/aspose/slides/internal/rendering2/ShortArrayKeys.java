/*
 * Wraps short arrays as hash-map keys compared by content, with of as a factory.
 */
package com.aspose.slides.internal.rendering2;

import java.util.Arrays;

public class ShortArrayKeys {
    public static ShortArrayKey of(short[] values) {
        return new ShortArrayKey(values);
    }

    public static class ShortArrayKey {
        public ShortArrayKey(short[] values) {
            this.values = values;
            // The hash is fixed at construction, so the array must not change while the key is
            // stored.
            this.hashValue = Arrays.hashCode(values);
        }

        private short[] values;
        private final int hashValue;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShortArrayKey that = (ShortArrayKey) o;
            // Distinct arrays with equal contents compare equal.
            return Arrays.equals(values, that.values);
        }

        @Override
        public int hashCode() {
            return hashValue;
        }
    }
}
