/*
 * Finds the registered PixelDecoder whose matches check accepts a stream, probing from the most
 * recently registered handler down, and load turns the winner into decoded output or null. Each
 * probe runs with the position reset so every handler reads from the start, and afterwards the
 * probing wrapper is rewound and disposed. Calls are serialized by a class-wide lock, taken before
 * the stream's own sync object.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.jpeg5.JpegDetector;
import com.aspose.slides.internal.render4.DecodedOutput;
import com.aspose.slides.internal.render4.PixelDecoder;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.streams.FileStream2;
import com.aspose.slides.internal.streams.Stream2;

public class CodecDispatcher {
    static PixelDecoder findHandler(Stream2 stream, LoadOptions2 loadOptions, boolean dispose2) {
        synchronized (lock) {
            synchronized (SharedStream.syncRootOrDefault(
                    stream, new Object())) {
                SharedStream[] argRef4 = new SharedStream[1];
                argRef4[0] = null;
                // A shared stream backed by a FileStream2 that is still open is rewound to 0
                // before probing.
                boolean found = SharedStream.findSharedStream(stream, argRef4);
                SharedStream sharedSteam = argRef4[0];

                if (found && TypeChecks.isInstanceOf(
                        sharedSteam.getStream(), FileStream2.class) && !sharedSteam.isDisposed()) {
                    stream.setPosition(0L);
                }

                StreamWrapper wrapper = new StreamWrapper(stream);
                try {
                    // Handlers registered later are probed first.
                    int i = handlers.size() - 1;
                    while (i >= 0) {
                        PixelDecoder handler = handlers.get_Item(i);
                        synchronized (wrapper
                                .copy()) {
                            // Reset before each handler because a previous matches call may have
                            // advanced the position.
                            wrapper.resetPosition();
                            if (handler.matches(wrapper, loadOptions)) {
                                return handler;
                            }
                        }

                        --i;
                    }

                    return null;
                } finally {
                    synchronized (wrapper.copy()) {
                        // Only when dispose2 is set and the wrapper is still open is its shared
                        // stream released from the registry; the wrapper itself is disposed in
                        // every case.
                        if (!wrapper.isClosed() && dispose2) {
                            SharedStream[] wrapperRef = new SharedStream[1];
                            wrapperRef[0] = null;
                            boolean wrapperFound = SharedStream.findSharedStream(wrapper, wrapperRef);
                            SharedStream wrapperShared = wrapperRef[0];
                            if (wrapperFound) {
                                SharedStreamRegistry.getInstance().release(wrapperShared);
                            }
                        }
                    }

                    wrapper.resetPosition();
                    wrapper.dispose();
                }
            }
        }
    }

    static DecodedOutput load(Stream2 stream, LoadOptions2 loadOptions, boolean dispose2) {
        PixelDecoder handler = CodecDispatcher.findHandler(stream, loadOptions, dispose2);
        // Null when no handler matches, so the caller must check.
        DecodedOutput pixelDecoder = handler != null ? handler.createDecoder() : null;
        return pixelDecoder;
    }

    /**
     * Filled only in the static initializer below, which registers the JPEG detector.
     */
    private static final List<PixelDecoder> handlers = new List<>();
    private static Object lock = new Object();

    static {
        handlers.add(new JpegDetector());
    }
}
