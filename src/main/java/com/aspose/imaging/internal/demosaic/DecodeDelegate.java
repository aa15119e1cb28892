/*
 * Declares an abstract decode that takes single-element arrays as in/out parameters, plus a
 * begin/end pair that runs it asynchronously. beginDecode runs decode and then saves the three
 * arrays. endDecode must follow with the returned IAsyncResult; it copies element 0 of each saved
 * array back into the caller's arrays.
 */
package com.aspose.imaging.internal.demosaic;

import com.aspose.imaging.fileformats.dng.decoder.RawData;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class DecodeDelegate extends MulticastDelegate {
    public abstract void decode(FrameData[] frames, RawData[] rawDataArray,
                                DecodeContext[] contexts);

    // runs decode asynchronously and keeps the out/ref arguments for endDecode
    public final IAsyncResult beginDecode(
            FrameData[] frames, RawData[] rawDataArray, DecodeContext[] contexts,
            AsyncCallback callback, Object object) {
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, object) {
            @Override
            public void run() {
                DecodeDelegate.this.decode(frames, rawDataArray, contexts);
                // Pushed after decode returns, so the saved arrays carry whatever decode wrote
                // into them; indexes 0, 1 and 2 follow this argument order.
                DecodeDelegate.this.pushOutRefParams(frames, rawDataArray, contexts);
            }
        });
    }

    public final void endDecode(FrameData[] frames, RawData[] rawDataArray,
                                DecodeContext[] contexts, IAsyncResult asyncResult) {
        // Runs before any saved value is read, so the copies below happen only after endInvoke
        // returns.
        AsyncHelper.endInvoke(this, asyncResult);
        // copy the stored out/ref results back into the caller's arrays
        final FrameData[] decodeFrames = ((FrameData[]) peekOutRefParam(0));
        // Each caller array needs at least one element, or this assignment at index 0 throws.
        frames[0] = decodeFrames[0];
        final RawData[] decodeRawData = ((RawData[]) peekOutRefParam(1));
        rawDataArray[0] = decodeRawData[0];
        final DecodeContext[] decodeContext = ((DecodeContext[]) peekOutRefParam(2));
        contexts[0] = decodeContext[0];
    }
}
