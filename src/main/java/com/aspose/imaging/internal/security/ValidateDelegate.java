/*
 * Wraps a certificate validation callback that answers true or false, so it can be called directly
 * or asynchronously. beginInvoke runs invoke inside an AsyncAction and pushes the boolean it
 * returns. endInvoke completes the call through AsyncHelper.end and then reads that value back.
 */
package com.aspose.imaging.internal.security;

import com.aspose.imaging.internal.certificates.Payload;
import com.aspose.imaging.internal.certificates.Policy;
import com.aspose.imaging.internal.delegates.AsyncAction;
import com.aspose.imaging.internal.delegates.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class ValidateDelegate extends MulticastDelegate {
    public abstract boolean invoke(Object sender, Payload certificate, Policy chain, int sslPolicyErrors);

    public final IAsyncResult beginInvoke(Object sender, Payload certificate, Policy chain,
            int sslPolicyErrors, AsyncCallback cb, Object state) {
        return AsyncHelper.begin(new AsyncAction(this, cb, state) {
            @Override
            public void run() {
                // The answer is stored on the delegate with pushResult so endInvoke can return it
                // after the asynchronous call ends.
                ValidateDelegate.this.pushResult(ValidateDelegate.this.invoke(sender, certificate, chain, sslPolicyErrors));
            }
        });
    }

    public final boolean endInvoke(IAsyncResult asyncResult) {
        AsyncHelper.end(this, asyncResult);
        // end runs first so the stored answer is read only once the call is complete; peekResult
        // gives back an object, which goes through ValueConverter.requireNonNull with
        // boolean.class before being unboxed with booleanValue.
        return ValueConverter.requireNonNull(peekResult(), boolean.class).booleanValue();
    }
}
