/*
 * Detects and decodes animated PNG streams. isApng walks the chunks after the signature and
 * answers from whichever comes first: an animation control chunk or image data. load reads every
 * chunk in order. Header chunks update an ImageHeader, and animation, frame-control, frame-data
 * and image-data chunks go to an ApngSequenceBuilder. At the end chunk, that builder produces an
 * ApngImage whose frames decode their own chunks and are blended over an earlier frame chosen by
 * the disposal ops. Frame control and frame data chunks share one sequence counter that must run
 * 0, 1, 2… without gaps.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.apng.ApngFrame;
import com.aspose.imaging.fileformats.apng.ApngImage;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.internal.apngchunks.AnimationControlChunk;
import com.aspose.imaging.internal.apngchunks.AnimationControlChunkType;
import com.aspose.imaging.internal.apngchunks.ApngChunkType;
import com.aspose.imaging.internal.apngchunks.ApngChunkTypes;
import com.aspose.imaging.internal.apngchunks.FrameControlChunk;
import com.aspose.imaging.internal.apngchunks.FrameDataChunk;
import com.aspose.imaging.internal.blending.BlendingRasterLoader;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.pngchunks.EndChunk;
import com.aspose.imaging.internal.pngchunks.ImageDataChunk;
import com.aspose.imaging.internal.pngchunks.PngChunk;
import com.aspose.imaging.internal.pngchunktypes.ImageDataChunkType;
import com.aspose.imaging.internal.pngchunktypes.PngChunkType;
import com.aspose.imaging.internal.pngchunktypes.PngChunkTypes;
import com.aspose.imaging.internal.pngcore.DataStream;
import com.aspose.imaging.internal.pngcore.ImageHeader;
import com.aspose.imaging.internal.pngraster.ChunkRasterLoader;
import com.aspose.imaging.internal.processing.CacheBuilder2;
import com.aspose.imaging.internal.processing.CachedRasterImage2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Receives its allocation context from DefaultContextHolder; load passes it on to the frame
 * decoders as the BufferFactory.
 */
public class ApngLoader extends DefaultContextHolder implements IImageLoader {
    /**
     * Returns true only when an animation control chunk appears before any image data chunk. A
     * stream whose image data comes first is reported as not animated, as is one with neither.
     */
    public static boolean isApng(StreamContainer streamContainer) {
        if (!PngStreamUtils.hasPngSignature(streamContainer)) {
            return false;
        }

        DataStream dataStream = new DataStream(streamContainer.getBaseStream());
        try {
            while (streamContainer.getPosition() < streamContainer.getLength()) {
                PngChunkType chunkType = PngChunkTypes.find(dataStream);
                if (chunkType instanceof ImageDataChunkType) {
                    return false;
                }

                // The PNG chunk table did not recognise the type, so the APNG-specific table is
                // consulted.
                if (chunkType == null) {
                    ApngChunkType chunk = ApngChunkTypes.find(dataStream);
                    if (chunk instanceof AnimationControlChunkType) {
                        return true;
                    }
                }

                // Every iteration advances past one chunk, so the loop ends once the position
                // reaches the stream length.
                ApngChunkType.skip(dataStream);
            }

            return false;
        }
        finally {
            dataStream.close();
        }
    }

    public final Image load(StreamContainer streamContainer, LoadOptions params) {
        // Rewinds first, because a detection scan over the same container may have left the
        // position anywhere inside the stream.
        streamContainer.seekBegin();

        if (!PngStreamUtils.hasPngSignature(streamContainer)) {
            throw new ImageLoadException("Not a valid png image.");
        }

        DataStream dataStream = new DataStream(streamContainer.getBaseStream());
        try {
            ImageHeader imageHeader = new ImageHeader();
            ApngSequenceBuilder builder = new ApngSequenceBuilder();
            while (streamContainer.getPosition() < streamContainer.getLength()) {
                // readChunk returns null for types neither table knows; those chunks are skipped
                // unread.
                PngChunk chunk = readChunk(dataStream, params);
                if (chunk == null) {
                    ApngChunkType.skip(dataStream);
                } else if (!PngStreamUtils.applyHeaderChunk(chunk, imageHeader)) {
                    AnimationControlChunk animationControlChunk = null;
                    if ((animationControlChunk = chunk instanceof AnimationControlChunk ? (AnimationControlChunk) chunk : null) != null) {
                        builder.setAnimationControl(animationControlChunk);
                    } else {
                        FrameControlChunk frameChunk = null;
                        if ((frameChunk = chunk instanceof FrameControlChunk ? (FrameControlChunk) chunk : null) != null) {
                            builder.addFrame(frameChunk);
                        } else {
                            FrameDataChunk frameDataChunk = null;
                            if ((frameDataChunk = chunk instanceof FrameDataChunk ? (FrameDataChunk) chunk : null) != null) {
                                builder.addFrameData(frameDataChunk);
                            } else {
                                ImageDataChunk plainChunk = null;
                                if ((plainChunk = chunk instanceof ImageDataChunk ? (ImageDataChunk) chunk : null) != null) {
                                    // Plain image data is attached to the current frame if a frame
                                    // control chunk has been seen, otherwise kept for the default
                                    // image.
                                    builder.addChunk(plainChunk);
                                } else if (chunk instanceof EndChunk) {
                                    // The end chunk finishes loading immediately, so anything
                                    // after it is never read.
                                    return builder.build(imageHeader, params, getContext());
                                }
                            }
                        }
                    }
                }
            }

            // Reached when the stream runs out without an end chunk.
            return null;
        }
        finally {
            dataStream.close();
        }
    }

    /**
     * Tries the PNG chunk table first and the APNG table second, and returns null when neither
     * matches.
     */
    private static PngChunk readChunk(DataStream stream, LoadOptions params) {
        PngChunkType type = PngChunkTypes.find(stream);
        if (type != null) {
            return type.read(stream, params);
        }

        ApngChunkType ihdr = ApngChunkTypes.find(stream);
        if (ihdr != null) {
            return ihdr.read(stream, params);
        }

        return null;
    }

    /**
     * One frame: its control chunk, the data chunks that followed it, and a link to the previously
     * added node. Walking parent links lets build find the frame to compose over.
     */
    private static class ApngFrameNode {
        public final FrameControlChunk chunk;
        public final ApngFrameNode parent;
        public final List<ImageDataChunk> chunks = new List<ImageDataChunk>();
        /**
         * Set during build. Parents are always earlier in the node list, so a parent's frame
         * exists before any child looks it up.
         */
        private ApngFrame frame;

        public ApngFrameNode(FrameControlChunk chunk, ApngFrameNode parent) {
            this.chunk = chunk;
            this.parent = parent;
        }

        public final ApngFrame getFrame() {
            return this.frame;
        }

        public final void setFrame(ApngFrame value) {
            frame = value;
        }
    }

    /**
     * Collects frames in stream order while checking sequence numbers, then turns them into an
     * ApngImage. The methods must be called in chunk order, because currentNode always refers to
     * the most recent frame control chunk.
     */
    private static class ApngSequenceBuilder {
        private final List<ApngFrameNode> nodes = new List<ApngFrameNode>();
        private final List<ImageDataChunk> trailingChunks = new List<ImageDataChunk>();

        private AnimationControlChunk animationControl;
        /**
         * Starts at -1 so the first sequenced chunk must carry 0.
         */
        private int lastSequenceNumber = -1;
        private ApngFrameNode currentNode;

        public final void setAnimationControl(AnimationControlChunk value) {
            animationControl = value;
        }

        public final void addFrame(FrameControlChunk chunk) {
            checkSequenceNumber(chunk.getSequenceNumber());
            currentNode = new ApngFrameNode(chunk, currentNode);
            nodes.addItem(currentNode);
        }

        /**
         * Requires an earlier frame control chunk, since the data is appended to currentNode's
         * list. Frame data chunks are stored alongside plain image data chunks.
         */
        public final void addFrameData(FrameDataChunk frameData) {
            checkSequenceNumber(frameData.getSequenceNumber());
            currentNode.chunks.addItem(frameData);
        }

        /**
         * Image data seen before the first frame control chunk goes to trailingChunks and later
         * becomes the default image. Data seen after it belongs to that frame.
         */
        public final void addChunk(ImageDataChunk chunk) {
            if (currentNode != null) {
                currentNode.chunks.addItem(chunk);
            } else {
                trailingChunks.addItem(chunk);
            }
        }

        public final ApngImage build(ImageHeader imageHeader, LoadOptions imageOptions, BufferFactory bufferFactory) {
            // For example, an animation control chunk declaring 3 frames with only 2 frame control
            // chunks read fails with "Expected 3, but was 2".
            if (animationControl.getFrameCount() != nodes.size()) {
                throw new ImageLoadException(StringExtensions.format(
                        "Unexpected number of frames. Expected {0}, but was {1}",
                        animationControl.getFrameCount(),
                        nodes.size()));
            }

            List frames = new List<>();
            Rectangle canvasBounds = new Rectangle(0, 0, (int) imageHeader.getWidth(), (int) imageHeader.getHeight());
            Iterator<ApngFrameNode> iterator = nodes.iterator();
            try {
                while (iterator.hasNext()) {
                    ApngFrameNode nextNode = iterator.next();
                    // Chooses the frame this one is composed over by skipping ancestors whose
                    // dispose op is 2. For frames A (op 0), B (op 2), C: C skips B and uses A.
                    ApngFrameNode prevNode = nextNode.parent;
                    // dispose op 2: restore to previous
                    while (prevNode != null && prevNode.chunk.getDisposeOp() == 2) {
                        prevNode = prevNode.parent;
                    }

                    // Stays empty unless the chosen base frame has dispose op 1, in which case
                    // that frame's rectangle is the region passed along for clearing.
                    Rectangle prevRegion = Rectangle.getEmpty();
                    // dispose op 1: clear to background
                    if (prevNode != null && prevNode.chunk.getDisposeOp() == 1) {
                        prevRegion = new Rectangle(
                                prevNode.chunk.getXOffset(),
                                prevNode.chunk.getYOffset(),
                                prevNode.chunk.getWidth(),
                                prevNode.chunk.getHeight());
                    }

                    // The per-frame header keeps the image's other settings but takes the frame's
                    // size, so the chunk decoder produces only the frame's sub-rectangle. Masking
                    // with 0xffffffffL reads the int sizes as unsigned.
                    ImageHeader frameHeader = (ImageHeader) imageHeader.copy();
                    frameHeader.setWidth(nextNode.chunk.getWidth() & 0xffffffffL);
                    frameHeader.setHeight(nextNode.chunk.getHeight() & 0xffffffffL);

                    ChunkRasterLoader frameRasterLoader = new ChunkRasterLoader(
                            frameHeader,
                            nextNode.chunks,
                            imageOptions,
                            bufferFactory);

                    // Null for the first frame, or when every ancestor was skipped for op 2.
                    ApngFrame previousFrame = prevNode != null
                            ? prevNode.getFrame()
                            : null;

                    Rectangle frameRegion = new Rectangle(
                            nextNode.chunk.getXOffset(),
                            nextNode.chunk.getYOffset(),
                            nextNode.chunk.getWidth(),
                            nextNode.chunk.getHeight());

                    // Gets the decoded frame, the base frame, the frame and clear rectangles, the
                    // frame's blend op and the header background colour as ARGB.
                    BlendingRasterLoader blendingLoader = new BlendingRasterLoader(
                            frameRasterLoader,
                            previousFrame,
                            frameRegion,
                            prevRegion,
                            nextNode.chunk.getBlendOp(),
                            imageHeader.getBackgroundColor().toArgb(),
                            bufferFactory);

                    // The cache is sized to the whole canvas, not to the frame rectangle, so every
                    // frame is held as a full image.
                    CacheBuilder2 cacheBuilder = new CacheBuilder2(canvasBounds.getWidth(), canvasBounds.getHeight(), imageHeader.getPixelFormat(), bufferFactory);
                    CachedRasterImage2 cachingRasterImage = new CachedRasterImage2(cacheBuilder, blendingLoader, canvasBounds);

                    ApngFrame frame = ApngFrame.create(imageHeader, nextNode.chunk, cachingRasterImage);
                    // Links the cache back to its owning frame, which only exists after
                    // ApngFrame.create.
                    cachingRasterImage.setImage(frame);
                    // Stored on the node so later frames that reach it through parent links can
                    // use it as their base.
                    nextNode.setFrame(frame);
                    frames.addItem(frame);
                }
            }
            finally {
                // Releases the iterator if the list's iterator type is disposable, whether or not
                // building succeeded.
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    IDisposable autoDisposableIterator = (IDisposable) iterator;
                    autoDisposableIterator.dispose();
                }
            }

            RasterImage defaultImage;

            // Image data that came before any frame control chunk is decoded with the full header
            // as a separate PngImage. Otherwise the first animation frame serves as the default
            // image.
            if (!trailingChunks.isEmpty()) {
                defaultImage = PngImage.create(imageHeader, new ChunkRasterLoader(imageHeader, trailingChunks, imageOptions, bufferFactory));
            } else {
                defaultImage = (RasterImage) frames.get_Item(0);
            }

            return ApngImage.create(imageHeader, animationControl, frames, defaultImage);
        }

        /**
         * Frame control and frame data chunks draw from one counter. For example, fcTL 0, fdAT 1,
         * fcTL 2 is accepted, while a repeat or gap throws. The counter only advances after a
         * match.
         */
        private void checkSequenceNumber(int actual) {
            if (actual != lastSequenceNumber + 1) {
                throw new ImageLoadException(
                        StringExtensions.format(
                                "Unexpected sequence number in frame animation chunk. Expected {0}, but was {1}",
                                lastSequenceNumber + 1,
                                actual));
            }

            lastSequenceNumber++;
        }
    }
}
