/*
 * Passes one call with an offsets array and a stream on to every handler in the owner's invocation
 * list, in list order.
 */
package com.aspose.imaging;

import com.aspose.imaging.internal.helpers.LongArrayStreamOperation;
import com.aspose.imaging.system.io.Stream;

class ImageStreamForwarder extends LongArrayStreamOperation {
    ImageStreamForwarder(Image$1 owner) {
        super();
        this.owner = owner;
    }

    final Image$1 owner;

    @Override
    public void invoke(final long[] offsets, final Stream stream) {
        // Forwards the call to every handler in the invocation list.
        for (final LongArrayStreamOperation handler : owner.invocationList) {
            // All handlers get the same array and stream.
            handler.invoke(offsets, stream);
        }
    }
}
