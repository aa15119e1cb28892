/*
 * Abstract callback that takes a sender and a SettingsHolder, with begin and end methods that run
 * invoke asynchronously through AsyncHelper.
 */
package com.aspose.imaging.internal.printing;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class SettingsDelegate extends MulticastDelegate {

    public abstract void invoke(Object sender, SettingsHolder e);

    public final IAsyncResult beginInvoke(final Object sender, final SettingsHolder e, AsyncCallback callback, Object object) {
        // sender and e are captured when this is called, so the asynchronous invoke sees exactly
        // these arguments; callback and object go to AsyncAction.
        return AsyncHelper.begin(new AsyncAction(this, callback, object) {

            @Override
            public void execute() {
                SettingsDelegate.this.invoke(sender, e);
            }

        });
    }

    public final void endInvoke(IAsyncResult result) {
        AsyncHelper.end(this, result);
    }

}
