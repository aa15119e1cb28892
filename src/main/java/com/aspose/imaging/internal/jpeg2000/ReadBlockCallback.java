/*
 * An abstract delegate for a block-read operation. Subclasses implement invoke, and beginInvoke
 * and endInvoke run that same invoke through AsyncHelper and return its boolean result. The
 * IAsyncResult that beginInvoke returns must be passed to endInvoke to collect that result.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

abstract class ReadBlockCallback extends MulticastDelegate
{
    public abstract boolean invoke(ReadStream stream, byte[] imageByte, long offset, long count);

    public final IAsyncResult beginInvoke(final ReadStream stream,final byte[] imageByte,final long offset,final long count, AsyncCallback callback, Object state)
    {
        return AsyncHelper.begin(new AsyncAction(this, callback, state)
        {
            @Override
			public void run()
            {
                // The parameters are final so that this anonymous action can capture them, and the
                // boolean from invoke is pushed onto the delegate so that endInvoke can read it
                // later.
                ReadBlockCallback.this.pushResult(ReadBlockCallback.this.invoke(stream, imageByte, offset, count));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult asyncResult)
    {
        AsyncHelper.end(this, asyncResult);
        // The result is read only after AsyncHelper.end returns, and is then unboxed to a
        // primitive boolean.
        return (ValueConverter.requireNonNull(peekResult(), boolean.class)).booleanValue();
    }
}
