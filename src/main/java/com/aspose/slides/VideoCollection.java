/*
 * Holds the videos of one presentation and keeps identical content from being stored twice. The
 * byte-array, plain-stream and IVideo add paths all lead into addOrFindVideo. It hashes the bytes
 * and compares them against every stored video, reusing a match; otherwise it wraps the bytes in a
 * blob from the presentation's blob manager and appends a new Video. addVideoWithBehavior and
 * addVideoFromData append without any duplicate check. A single list backs size, indexing, copying
 * and iteration.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.io.InputStream;
import java.util.Iterator;

public class VideoCollection extends com.aspose.slides.DomObject<com.aspose.slides.Presentation> implements IVideoCollection {
    /**
     * Insertion-ordered backing list; the indices used by get_Item follow the order in which
     * videos were appended.
     */
    private final List<IVideo> videos = new List<IVideo>();

    VideoCollection(Presentation parentImmediate) {
        super(parentImmediate);
    }

    @Override public final int size() {
        return videos.size();
    }

    @Override public final IVideo get_Item (int index) {
        return (Video)videos.get_Item(index);
    }

    /**
     * A video object already in the list is found by reference comparison and returned unchanged.
     * Any other video is re-added through its raw bytes, content type and file name, so the result
     * may be an existing entry with equal content or a new Video owned by this collection, not the
     * argument itself.
     */
    @Override public final IVideo addVideo(IVideo video) {
        Video typedVideo = (Video)(video);
        Iterator vidEnum = videos.iterator();
        try {
            while (vidEnum.hasNext()) {
                if (typedVideo == (Video)vidEnum.next()) {
                    return video;
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(vidEnum, IDisposable.class)) {
                ((IDisposable)vidEnum).dispose();
            }
        }

        return addOrFindVideo(typedVideo.getRawData(), typedVideo.getContentType(), typedVideo.getFileName());
    }

    @Override public final IVideo addVideo(InputStream stream) {
        return addVideoFromStream(com.aspose.slides.internal.io.Stream2.fromJava(stream));
    }
    /**
     * Reads the whole stream into memory and stores it with no content type or file name.
     */
    IVideo addVideoFromStream(com.aspose.slides.internal.io.Stream2 videoStream) {
        byte[] data = com.aspose.slides.internal.blob.StreamUtils.readBytes(videoStream);

        return addOrFindVideo(data, null, null);
    }

    @Override public final IVideo addVideo(InputStream stream, int loadingStreamBehavior) {
        return addVideoWithBehavior(com.aspose.slides.internal.io.Stream2.fromJava(stream), loadingStreamBehavior);
    }

    IVideo addVideoWithBehavior(com.aspose.slides.internal.io.Stream2 stream, int loadingStreamBehavior) {
        com.aspose.slides.internal.blob.DataSource blobDataSource;

        // A value of 0 copies the stream's remaining bytes into a blob, 1 hands the stream itself
        // to the blob manager, and any other value raises ArgumentOutOfRangeException naming the
        // LoadingStreamBehavior value.
        if (loadingStreamBehavior == 0) {
            byte[] data = com.aspose.slides.internal.blob.StreamUtils.readToEnd(stream);
            blobDataSource = presentation.getBlobManager().createFromLoadedBytes(data, false, true);
        } else if (loadingStreamBehavior == 1) {
            blobDataSource = presentation.getBlobManager().createFromLockedStream(stream);
        } else {
            throw new ArgumentOutOfRangeException("loadingStreamBehavior", com.aspose.slides.ms.System.Enums.toObject(com.aspose.slides.LoadingStreamBehavior.class, loadingStreamBehavior), null);
        }
        Video video = new Video(this, blobDataSource);

        // Appended without the content comparison used by addOrFindVideo, so the same data added
        // twice here yields two entries.
        videos.addItem(video);
        return video;
    }

    @Override public final IVideo addVideo(byte[] videoData) {
        // The array is cloned so that later changes by the caller cannot alter the stored video or
        // its hash.
        return addOrFindVideo(videoData.clone(), null, null);
    }
    final Video addOrFindVideo(byte[] videoData, String contentType, String filename) {
        Video[] realVideo = new Video[] { null };
        if (findExistingVideo(videoData, realVideo)) {
            return realVideo[0];
        }

        com.aspose.slides.internal.blob.DataSource blobDataSource = presentation.getBlobManager().createFromBytes(videoData);
        Video video = new Video(this, blobDataSource, contentType, filename);
        videos.addItem(video);
        return video;
    }

    /**
     * Returns true and puts the match in findResult[0] on success; on failure findResult[0] stays
     * null. Hash and length act as a cheap filter before the byte-by-byte comparison, so a hash
     * collision alone never produces a match.
     */
    private boolean findExistingVideo(byte[] videoData, Video[] findResult) {
        findResult[0] = null;
        long hash = com.aspose.slides.internal.hashing.HashCalculator.compute(videoData);
        Iterator vidEnum = videos.iterator();
        try {
            while (vidEnum.hasNext()) {
                Video imgItemEx = (Video)vidEnum.next();
                // only the low 32 bits of the hashes are compared
                if (((imgItemEx.getHash() & 0xffffffffL) == (hash & 0xffffffffL)) && (imgItemEx.getRawData().length == videoData.length)) {
                    byte[] imgBytes = imgItemEx.getRawData();

                    boolean sameBytes = true;
                    for (int i = 0; i < videoData.length; i++) {
                        if (videoData[i] != imgBytes[i]) {
                            sameBytes = false;
                            break;
                        }
                    }
                    if (sameBytes) {
                        findResult[0] = imgItemEx;
                        return true;
                    }
                }
            }
            return false;
        } finally {
            if (TypeChecks.isInstanceOf(vidEnum, IDisposable.class)) {
                ((IDisposable)vidEnum).dispose();
            }
        }
    }

    final Video addVideoFromData(com.aspose.slides.internal.storage.DataEntry videoData, String contentType, String filename) {
        // Locking is requested for the blob only when the load options' presentation locking
        // behavior equals 1.
        boolean optPresLock = presentation.getLoadOptions().getBlobManagementOptions().getPresentationLockingBehavior() == 1;
        com.aspose.slides.internal.blob.DataSource blobDataSource = presentation.getBlobManager().createFromSource(videoData, optPresLock);
        Video video = new Video(this, blobDataSource, contentType, filename);
        videos.addItem(video);
        return video;
    }

    @Override public final void copyTo(com.aspose.slides.ms.System.ArrayBase array, int index) {
        videos.copyTo(array, index);
    }

    /**
     * No locking is done here, and the sync root is the collection itself.
     */
    @Override public final boolean isSynchronized() {
        return false;
    }

    @Override public final Object getSyncRoot() {
        return (Object)(this);
    }

    @Override public final IGenericEnumerator<IVideo> iterator() {
        return (IGenericEnumerator<IVideo>)videos.iterator();
    }

    @Override public final IGenericEnumerator<IVideo> iteratorJava() {
        return (IGenericEnumerator<IVideo>)videos.iteratorJava();
    }

    final Presentation getParentPresentation() {
        return presentation;
    }
}
