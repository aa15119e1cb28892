/*
 * Abstract function whose invoke takes two typed arguments and returns one result.
 */
package com.aspose.slides.internal.delegates;

import com.aspose.slides.ms.System.ConversionBase;

public abstract class BinaryFunction<TArg1, TArg2, TResult> extends ConversionBase {
    public abstract TResult invoke(TArg1 arg1, TArg2 arg2);
}
