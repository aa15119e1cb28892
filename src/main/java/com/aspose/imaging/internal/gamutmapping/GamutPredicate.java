/*
 * An abstract, delegate-style test of whether a color is in gamut, with a begin/end pair that runs
 * the test through AsyncHelper. The begin call wraps isInGamut in an action that stores the
 * boolean with pushResult. The end call completes the call through endInvoke and reads that value
 * back with peekResult, so it needs the IAsyncResult returned by the begin call.
 */
package com.aspose.imaging.internal.gamutmapping;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class GamutPredicate extends MulticastDelegate {
    public abstract boolean isInGamut(float[] color);

    /**
     * The constructor is package-private, so subclasses such as the anonymous one in
     * CuspGamutMapper must live in this package.
     */
    GamutPredicate() {
    }

    public final IAsyncResult beginIsInGamut(float[] color, AsyncCallback callback, Object state) {
        return AsyncHelper.beginInvoke(new AsyncAction<Object>(this, callback, state) {
            @Override
            public void invoke() {
                GamutPredicate.this.pushResult(GamutPredicate.this.isInGamut(color));
            }
        });
    }

    public final boolean endIsInGamut(IAsyncResult asyncResult) {
        AsyncHelper.endInvoke(this, asyncResult);
        return ValueConverter.requireNonNull(peekResult(), boolean.class).booleanValue();
    }
}
