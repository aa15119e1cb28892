package com.aspose.slides.internal.imaging3;

import com.aspose.slides.ms.System.ConversionBase;

/**
 * Abstract test over one value, for use where a condition is passed as an object.
 */
public abstract class Predicate<T> extends ConversionBase {
    /**
     * Test predicate.
     *
     * @param val checked value.
     * @return the test result.
     */
    public abstract boolean test(T val);
}
