package com.aspose.imaging;

import com.aspose.imaging.internal.helpers.LongArrayStreamOperation;
import com.aspose.imaging.system.Event;

// Stores a forwarder bound to this event in Image on creation.
final class Image$1 extends Event<LongArrayStreamOperation>
{
    Image$1() {
        // The static field is overwritten each time, so the last instance created wins.
        Image.streamForwarder = new ImageStreamForwarder(this);
    }
}
