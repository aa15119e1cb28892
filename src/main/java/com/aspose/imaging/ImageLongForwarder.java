package com.aspose.imaging;

import com.aspose.imaging.internal.helpers.LongArrayLongAction;

/**
 * Combines several handlers into one, which invokes each of them in list order. If a handler
 * throws, the remaining handlers are not called.
 */
class ImageLongForwarder extends LongArrayLongAction {
    ImageLongForwarder(Image$2 owner) {
        super();
        this.owner = owner;
    }

    final Image$2 owner;

    @Override
    public void invoke(final long[] offsets, final long value) {
        // Forwards the call to every handler in the invocation list.
        for (final LongArrayLongAction handler : owner.invocationList) {
            handler.invoke(offsets, value);
        }
    }
}
