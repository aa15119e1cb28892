package com.aspose.imaging;

import com.aspose.imaging.internal.helpers.IntAction;

/**
 * Combines several int handlers into one, which invokes each of them in list order.
 */
class DataStreamIntForwarder extends IntAction {
    DataStreamIntForwarder(DataStreamSupporter$2 owner) {
        super();
        this.owner = owner;
    }

    final DataStreamSupporter$2 owner;

    @Override
    public void invoke(final int imageBlockIndex) {
        // Forwards the call to every handler in the invocation list.
        for (final IntAction handler : owner.invocationList) {
            handler.invoke(imageBlockIndex);
        }
    }
}
