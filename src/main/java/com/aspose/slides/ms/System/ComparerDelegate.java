/*
 * Abstract comparison delegate returning an ordering int for two T values.
 */
package com.aspose.slides.ms.System;

public abstract class ComparerDelegate<T> extends ConversionBase {
    public abstract int compare(T x, T y);
}
