/*
 * Base delegate whose invoke method receives a state value of type T.
 */
package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.system.MulticastDelegate;

abstract class CallbackBase<T> extends MulticastDelegate {
    public abstract void invoke(T state);
}
