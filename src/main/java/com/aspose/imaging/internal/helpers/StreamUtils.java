package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.callbacks.ImageCodec;
import com.aspose.imaging.internal.conversion.Console;
import com.aspose.imaging.internal.disposal.Releasable;
import com.aspose.imaging.system.io.Stream;

import java.util.HashMap;

/**
 * Class contains utility methods to work with streams for image objects.
 */
public class StreamUtils implements ImageCodec {
    /**
     * A single process-wide instance, whose map is only touched while holding lock.
     */
    private static final ImageCodec INSTANCE = new StreamUtils();

    /**
     * Keys are StreamKey values, so FileStreams on the same path map to one entry.
     */
    private final HashMap<CachedProfile.StreamKey, CachedProfile> streams = new HashMap<>();
    private final Object lock = new Object();

    private int lastReportedCount;

    protected StreamUtils() {
        lastReportedCount = 0;
    }

    /**
     * Gets the instance.
     *
     * @return Static instance of stream utils.
     */
    public static ImageCodec getInstance() {
        return INSTANCE;
    }

    /**
     * Disposes specified container with preventing of disposing <see cref="System.IO.Stream"/>.
     *
     * @param container Stream container to be disposed.
     */
    public static void disposeContainer(StreamContainer container) {
        if (container != null && !container.getDisposed()) {
            synchronized (container.getSyncRoot()) {
                // When the container will not dispose its stream, its cache reference is released
                // first. The shared stream is then dropped only once no other holder remains.
                if (!container.isStreamDisposedOnClose()) {
                    CachedProfile[] baseStream = {null};
                    boolean found = CachedProfile.tryGetSyncStream(container, baseStream);
                    CachedProfile syncStream = baseStream[0];
                    if (found) {
                        getInstance().setImage(syncStream);
                    }
                }

                container.dispose();
            }
        }
    }

    // Logs the streams still registered; returns true when none are left.
    boolean reportActiveStreams() {
        synchronized (lock) {
            int streamsCount = streams.size();
            if (streamsCount != 0) {
                Console.writeLine("Active streams count: {0}", streamsCount);
                // The count is logged on every call while streams remain, but up to the first
                // three keys are listed only when the count changed since the last listing. An
                // empty cache resets the count, so the next nonzero count is listed again.
                if (lastReportedCount != streamsCount) {
                    int idx = 0;
                    for (CachedProfile.StreamKey key : streams.keySet()) {
                        if (idx >= 3) {
                            break;
                        }

                        Console.writeLine("[{0}] {{ SourcePath = {1}, Stream = {2} }}", idx++, key.sourcePath, key.stream);
                    }

                    lastReportedCount = streamsCount;
                }

                return false;
            }

            lastReportedCount = 0;
            return true;
        }
    }

    /**
     * Gets or creates instance of {@see CachedProfile}.
     *
     * @param stream Stream to share.
     * @return Instance of {@see CachedProfile} associated with specified stream.
     */
    @Override
    public CachedProfile loadImage(Stream stream) {
        return loadImage(stream, false, false);
    }

    /**
     * Get instance of {@see CachedProfile}, if not found, creates new one.
     *
     * @param stream    Stream to share.
     * @param disposeDuplicate True when duplicated stream must be disposed.
     * @return Instance of {@see CachedProfile} associated with specified stream.
     */
    @Override
    public CachedProfile loadImage(Stream stream, boolean disposeDuplicate) {
        return loadImage(stream, disposeDuplicate, false);
    }

    /**
     * Gets or creates instance of {@see CachedProfile}.
     *
     * @param stream         Stream to share.
     * @param disposeDuplicate True when duplicated stream must be disposed.
     * @param ownsStream     True when container owns stream given.
     * @return Instance of {@see CachedProfile} associated with specified stream.
     */
    @Override
    public CachedProfile loadImage(Stream stream, boolean disposeDuplicate, boolean ownsStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        synchronized (lock) {
            CachedProfile.StreamKey key = new CachedProfile.StreamKey(stream);
            CachedProfile r = streams.get(key);

            // A new entry starts with a count of one. ownsStream applies only when the entry is
            // created, and an existing entry keeps its own setting.
            if (r == null) {
                r = new CachedProfile(stream, ownsStream);
                streams.put(key, r);
            } else {
                r.addRef();
            }

            // A different stream object can map to an existing entry, such as a second FileStream
            // on the same path. With disposeDuplicate set, the caller's stream is disposed and the
            // cached one is returned.
            if (!stream.equals(r.getStream()) && disposeDuplicate) {
                stream.dispose();
            }

            return r;
        }
    }

    /**
     * Get instance of cached stream for specified source stream.
     *
     * @param sourceStream Source stream to seek.
     * @param result         Instance of stream if found; otherwise <c>null</c>.
     * @return <c>true</c> if stream was found; otherwise, <c>false</c>.
     */
    public boolean tryGet(Stream sourceStream, CachedProfile[] result) {
        if (sourceStream == null) {
            throw new ArgumentNullException("stream");
        }

        synchronized (lock) {
            CachedProfile.StreamKey key = new CachedProfile.StreamKey(sourceStream);
            // Looks up without adding a reference. result needs at least one slot.
            result[0] = streams.get(key);
            return result[0] != null;
        }
    }

    /**
     * Decreases reference counter of the cached stream and removes it from cache when it is no longer referenced.
     *
     * @param stream Stream to release from cache.
     */
    @Override
    public void setImage(CachedProfile stream) {
        if (stream == null) {
            throw new ArgumentNullException("syncStream");
        }

        synchronized (lock) {
            Stream baseStream = stream.getStream();
            // The inner stream was already dropped, so there is nothing left to release.
            if (baseStream == null) {
                return;
            }

            CachedProfile.StreamKey key = new CachedProfile.StreamKey(baseStream);
            CachedProfile syncStream = streams.get(key);
            if (syncStream != null) {
                // Releases the entry registered under the key, which can be a different
                // CachedProfile than the argument when several wrap equal streams. The entry
                // leaves the cache at zero or below.
                int rc = syncStream.release();
                if (rc <= 0) {
                    streams.remove(key);
                }
            }
        }
    }

    /**
     * Class releases specified <see cref="StreamContainer"/> after processing.
     */
    public static final class ContainerReleaser implements Releasable {
        private final StreamContainer container;

        /**
         * Initializes a new instance of the {@see ContainerReleaser} class.
         *
         * @param container The container to release after processing.
         */
        public ContainerReleaser(StreamContainer container) {
            this.container = container;
        }

        /**
         * Computes hash code value for this instance.
         *
         * @return Hash code of the container.
         */
        @Override
        public int hashCode() {
            return container.hashCode();
        }

        /**
         * Checks the equality between two <see cref="ContainerReleaser"/> objects.
         *
         * @param obj Object to be checked with the current one for equality.
         * @return <c>true</c> if both instances are equal; otherwise <c>false</c>.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof ContainerReleaser)) {
                return false;
            }

            // Equality is by container identity.
            return ((ContainerReleaser) obj).container == container;
        }

        /**
         * Disposes the container.
         */
        @Override
		public void execute() {
            disposeContainer(container);
        }
    }
}
