/*
 * Process-wide registry that maps streams to one SharedStream per key, so streams on the same file
 * share one wrapper and its reference count. Each acquire adds one reference; release removes one
 * and evicts the entry at zero. All map access happens under one lock.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.render4.SharedStreamRegistry;
import com.aspose.slides.internal.streams.Stream2;

public class SharedStreamCache implements SharedStreamRegistry {
    private Dictionary<SharedStream.StreamKey, SharedStream> cache;
    private Object lock;
    private static SharedStreamRegistry instance;

    protected SharedStreamCache() {
        cache = new Dictionary<SharedStream.StreamKey, SharedStream>();
        lock = new Object();
    }

    public static SharedStreamRegistry getInstance() {
        // Created lazily on the first call and reused afterwards.
        return instance != null ? instance : (instance = new SharedStreamCache());
    }

    @Override
    public final SharedStream acquire(Stream2 stream) {
        return acquireAndMaybeDispose(stream, false);
    }

    @Override
    public final SharedStream acquireAndMaybeDispose(Stream2 stream, boolean dispose) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        synchronized (lock) {
            SharedStream value = null;
            SharedStream.StreamKey key = new SharedStream.StreamKey(stream);

            SharedStream[] syncStream = {value};
            boolean missing = !cache.tryGetValue(key, syncStream);
            value = syncStream[0];
            if (missing) {
                value = new SharedStream(stream);
                // The new wrapper starts at 1, so it is dropped to 0 before caching; the addRef
                // below brings it to 1 for this caller, and each later acquire adds one more.
                value.release();
                cache.addItem(key, value);
            }
            // When the cache already holds a wrapper around a different stream object, such as
            // another stream on the same file, the passed stream is not kept and is disposed if
            // the caller asked for that.
            if (!stream.equals(value.getStream()) && dispose) {
                stream.dispose();
            }
            value.addRef();
            return value;
        }
    }

    @Override
    public final void release(SharedStream sharedStream) {
        if (sharedStream == null) {
            throw new ArgumentNullException("syncStream");
        }
        synchronized (lock) {
            Stream2 stream = sharedStream.getStream();

            SharedStream value = null;
            SharedStream.StreamKey key = new SharedStream.StreamKey(stream);

            SharedStream[] syncStream = {value};
            if (cache.tryGetValue(key, syncStream)) {
                value = syncStream[0];
                value.release();
                // The entry leaves the map once no holder remains, so the next acquire builds a
                // new wrapper.
                if (value.getRefCount() <= 0) {
                    cache.removeItemByKey(key);
                }
            }
        }
    }

    public final void removeFromCache(StreamWrapper streamWrapper) {
        if (streamWrapper == null || streamWrapper.isDisposed()) {
            return;
        }
        synchronized (streamWrapper.getSyncRoot()) {
            // Only a wrapper that does not own its stream gives back a cache reference; the
            // wrapper itself is disposed either way.
            if (!streamWrapper.isOwnsStream()) {
                SharedStream[] sharedStream = new SharedStream[1];
                if (SharedStream.findSharedStream(streamWrapper, sharedStream)) {
                    SharedStreamCache.getInstance().release(sharedStream[0]);
                }
            }
            streamWrapper.dispose();
            streamWrapper = null;
        }
    }

}
