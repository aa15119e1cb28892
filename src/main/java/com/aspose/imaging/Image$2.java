package com.aspose.imaging;

import com.aspose.imaging.internal.helpers.ArrayInvoker;
import com.aspose.imaging.system.Event;

// Stores a forwarder bound to this event in Image on creation.
final class Image$2 extends Event<ArrayInvoker>
{
    Image$2() {
        // The static field is overwritten each time, so the last instance created wins.
        Image.longForwarder = new ImageLongForwarder(this);
    }
}
