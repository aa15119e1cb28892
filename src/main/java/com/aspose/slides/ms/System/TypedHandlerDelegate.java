/*
 * Abstract event handler that receives a sender and event arguments of type T.
 */
package com.aspose.slides.ms.System;

public abstract class TypedHandlerDelegate<T extends EventArgs> extends ConversionBase {
    public abstract void invoke(Object sender, T e);
}
