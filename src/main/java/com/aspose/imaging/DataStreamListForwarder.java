/*
 * Passes one call with an offsets array and a stream to every handler in the owner's invocation
 * list, in list order.
 */
package com.aspose.imaging;

import com.aspose.imaging.system.io.Stream;

import com.aspose.imaging.internal.helpers.LongArrayStreamTask;

class DataStreamListForwarder extends LongArrayStreamTask {
    DataStreamListForwarder(DataStreamSupporter$1 owner) {
        super();
        this.owner = owner;
    }

    final DataStreamSupporter$1 owner;

    @Override
    public void invoke(final long[] offsets, final Stream stream) {
        // Forwards the call to every handler in the invocation list.
        for (final LongArrayStreamTask handler : owner.invocationList) {
            // An exception from one handler stops the rest.
            handler.invoke(offsets, stream);
        }
    }
}
