package com.aspose.imaging.fileformats.djvu;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Callback run after each page is exported from a DjVu document.
 */
public abstract class OnPageExportedAction extends MulticastDelegate {
    /**
     * Represents the callback for notifying a page is exported.
     *
     * @param page The page that has been exported from the source document.
     */
    public abstract void invoke(DjvuPage page);

    /**
     * Runs invoke asynchronously through AsyncHelper. Pass the returned result to endInvoke to
     * wait for completion.
     */
    public final IAsyncResult beginInvoke(final DjvuPage page, AsyncCallback callback, Object object) {
        return AsyncHelper.begin(new AsyncAction<Object>(this, callback, object) {
            @Override
            public void execute() {
                OnPageExportedAction.this.invoke(page);
            }
        });
    }

    public final void endInvoke(IAsyncResult result) {
        AsyncHelper.end(this, result);
    }
}
