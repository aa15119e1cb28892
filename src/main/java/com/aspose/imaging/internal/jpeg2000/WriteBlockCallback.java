/*
 * Mirrors ReadBlockCallback for writing blocks. Subclasses implement invoke over a byte buffer
 * with an int offset and count, and beginInvoke and endInvoke run that call through AsyncHelper.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

abstract class WriteBlockCallback extends MulticastDelegate
{
    public abstract boolean invoke(WriteStream stream,  byte[] buffer,  int offset,  int count);

    public final IAsyncResult beginInvoke(final WriteStream stream, final byte[] buffer,final int offset,final int count, AsyncCallback callback, Object state)
    {
        return AsyncHelper.begin(new AsyncAction(this, callback, state)
        {
            @Override
			public void run()
            {
                // The result of invoke is pushed onto the delegate so that endInvoke can retrieve
                // it, and the parameters are final so that this anonymous action can capture them.
                WriteBlockCallback.this.pushResult(WriteBlockCallback.this.invoke(stream, buffer, offset, count));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult asyncResult)
    {
        AsyncHelper.end(this, asyncResult);
        // The peeked result is unboxed to a primitive boolean only after AsyncHelper.end returns
        // for the given IAsyncResult.
        return (ValueConverter.requireNonNull(peekResult(), boolean.class)).booleanValue();
    }
}
