/*
 * Wraps a handler that returns a Payload so it can be called directly or asynchronously. The
 * asynchronous path runs invoke inside an AsyncAction and stores its return value on the delegate
 * with pushResult. endInvoke reads that value back with peekResult after AsyncHelper.end.
 */
package com.aspose.imaging.internal.security;

import com.aspose.imaging.internal.certificates.Options;
import com.aspose.imaging.internal.certificates.Payload;
import com.aspose.imaging.internal.delegates.AsyncAction;
import com.aspose.imaging.internal.delegates.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class ResultDelegate extends MulticastDelegate {
    public abstract Payload invoke(Object sender, String username, Options options, Payload evidence, String[] groups);

    public final IAsyncResult beginInvoke(Object sender, String username, Options options, Payload evidence, String[] groups, AsyncCallback cb, Object state) {
        return AsyncHelper.begin(new AsyncAction(this, cb, state) {
            @Override
            public void run() {
                // Pushing the result here is what lets endInvoke return it later.
                ResultDelegate.this.pushResult(ResultDelegate.this.invoke(sender, username, options, evidence, groups));
            }
        });
    }

    public final Payload endInvoke(IAsyncResult asyncResult) {
        // end runs before peekResult, so the stored result is read only after AsyncHelper.end
        // returns; the cast to Payload turns a null result into null.
        AsyncHelper.end(this, asyncResult);
        return (Payload) peekResult();
    }
}
