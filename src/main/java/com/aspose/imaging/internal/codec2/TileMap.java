package com.aspose.imaging.internal.codec2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.internal.geometry.ImageBuffer;
import com.aspose.imaging.internal.geometry.IntRect;
import com.aspose.imaging.internal.bitplanes.BitPlaneTable;
import com.aspose.imaging.internal.parallel.Parallel;
import com.aspose.imaging.internal.parallel.ParallelTask;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * The Tile map.
 */
public class TileMap extends ShapeGroup {

    /**
     * Each entry places one shape, picked by its mode, at a pixel offset; entries are only added
     * through setHandler, which checks the mode.
     */
    private final List<PixelOffset> tiles;
    private int height;
    private int width;

    /**
     * Instantiates a new Tile map.
     */
    public TileMap() {
        this.tiles = new List<PixelOffset>();
    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Sets the height.
     *
     * @param value the height
     */
    public void setHeight(final int value) {
        if (this.height != value) {
            this.height = value;
        }
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Sets the width.
     *
     * @param value the width
     */
    public void setWidth(final int value) {
        if (this.width != value) {
            this.width = value;
        }
    }

    /**
     * Gets the tiles.
     *
     * @return the tiles
     */
    public List<PixelOffset> getTiles() {
        return this.tiles;
    }

    /**
     * Create default bitmap image buffer.
     *
     * @return the image buffer
     */
    public ImageBuffer createDefaultBitmap() {
        return this.createScaledBitmap(1);
    }

    /**
     * Create scaled bitmap image buffer.
     *
     * @param scale the scale
     * @return the image buffer
     */
    public ImageBuffer createScaledBitmap(final int scale) {
        return this.createBitmap(scale, 1);
    }

    /**
     * Create bitmap image buffer.
     *
     * @param scale     the scale
     * @param alignment the alignment
     * @return the image buffer
     */
    public ImageBuffer createBitmap(final int scale, final int alignment) {
        if (this.width != 0 && this.height != 0) {
            // Ceiling division so a partial block still gets a pixel, e.g. width 10 at scale 3
            // gives 4 columns.
            final int scaledWidth = (this.width + scale - 1) / scale;
            final int scaledHeight = (this.height + scale - 1) / scale;
            // Rounds the width up to a multiple of alignment, which must be a power of two for the
            // mask to work; e.g. 13 with alignment 8 gives 16, so 3 pixels of padding.
            final int paddingRight = ((scaledWidth + alignment - 1) & ~(alignment - 1)) - scaledWidth;
            // The buffer sits in a one-element array so the parallel task can reach it through its
            // fields.
            final ImageBuffer[] buffers = {new ImageBuffer()};
            buffers[0].init(scaledHeight, scaledWidth, paddingRight);
            // With scale s, one output pixel covers s*s source pixels, so it can take s*s+1
            // distinct gray levels.
            buffers[0].setGrayLevels(1 + scale * scale);
            // Every tile blits into the same buffer from parallel tasks; tiles that fail to render
            // are dropped silently inside the task.
            Parallel.forRange(0, this.tiles.size(), new TileRenderTask(this, buffers, scale));
            return buffers[0];
        }
        // A zero width or height means nothing was decoded or the map was reset.
        throw new SystemException("Image can not create bitmap");
    }

    /**
     * Render region image buffer.
     *
     * @param desiredRect the desired rect
     * @return the image buffer
     */
    public ImageBuffer renderRegion(final IntRect desiredRect) {
        return this.renderRegionScaled(desiredRect, 1);
    }

    /**
     * Render region scaled image buffer.
     *
     * @param desiredRect the desired rect
     * @param scale       the scale
     * @return the image buffer
     */
    public ImageBuffer renderRegionScaled(final IntRect desiredRect, final int scale) {
        return this.renderRegionAligned(desiredRect, scale, 1);
    }

    /**
     * Render region aligned image buffer.
     *
     * @param desiredRect the desired rect
     * @param scale       the scale
     * @param alignment   the alignment
     * @return the image buffer
     */
    public ImageBuffer renderRegionAligned(final IntRect desiredRect, final int scale, final int alignment) {
        return this.renderRegionOffset(desiredRect, scale, alignment, 0);
    }

    /**
     * Render region offset image buffer.
     *
     * @param desiredRect the desired rect
     * @param scale       the scale
     * @param alignment   the alignment
     * @param rightOffset the right offset
     * @return the image buffer
     */
    public ImageBuffer renderRegionOffset(final IntRect desiredRect, final int scale, final int alignment, final int rightOffset) {
        if (this.width != 0 && this.height != 0) {
            // The rectangle's origin is scaled into source pixels, but its width and height are
            // used as given, already in output pixels.
            final int desiredLeft = desiredRect.getLeft() * scale;
            final int desiredTop = desiredRect.getTop() * scale;
            final int desiredWidth = desiredRect.getWidth();
            final int desiredHeight = desiredRect.getHeight();
            final int stride = 0 + desiredWidth + alignment - 1 & ~(alignment - 1);
            final int paddingRight = stride - desiredWidth;
            final ImageBuffer imageBuffer = new ImageBuffer();
            imageBuffer.init(desiredHeight, desiredWidth, paddingRight);
            imageBuffer.setGrayLevels(1 + scale * scale);
            for (int i = 0; i < this.tiles.size(); i++) {
                final PixelOffset tile = this.getTile(i);
                final Tile shape = this.getShape(tile.getMode());
                if (shape.getBitmap() != null) {
                    // The Y offset is paired with the left edge and the X offset with the top, so
                    // the arguments are passed in that crossed order.
                    imageBuffer.blit(shape.getBitmap(), tile.getOffsetY() - desiredLeft, rightOffset + tile.getOffsetX() - desiredTop, scale);
                }
            }
            return imageBuffer;
        }
        throw new SystemException("Image can not create bitmap");
    }

    /**
     * Render region with callback image buffer.
     *
     * @param desiredRect  the desired rect
     * @param scale        the scale
     * @param alignment    the alignment
     * @param rightOffset  the right offset
     * @param pixelsUpdate the pixels update
     * @return the image buffer
     */
    public ImageBuffer renderRegionWithCallback(final IntRect desiredRect, final int scale, final int alignment, final int rightOffset, final BitPlaneTable pixelsUpdate) {
        // With no table to record updates, this is the same as the plain offset render.
        if (pixelsUpdate == null) {
            return this.renderRegionOffset(desiredRect, scale, alignment, rightOffset);
        }
        if (this.width != 0 && this.height != 0) {
            final int desiredLeft = desiredRect.getLeft() * scale;
            final int desiredTop = desiredRect.getTop() * scale;
            final int desiredWidth = desiredRect.getWidth();
            final int desiredHeight = desiredRect.getHeight();
            final int stride = 0 + desiredWidth + alignment - 1 & ~(alignment - 1);
            final int paddingRight = stride - desiredWidth;
            final ImageBuffer imageBuffer = new ImageBuffer();
            imageBuffer.init(desiredHeight, desiredWidth, paddingRight);
            imageBuffer.setGrayLevels(1 + scale * scale);
            for (int i = 0; i < this.tiles.size(); i++) {
                final PixelOffset tile = this.getTile(i);
                final Tile shape = this.getShape(tile.getMode());
                // The bit for tile i is set only when blit reports that it changed the output.
                if (shape.getBitmap() != null && imageBuffer.blit(shape.getBitmap(), tile.getOffsetY() - desiredLeft, rightOffset + tile.getOffsetX() - desiredTop, scale)) {
                    pixelsUpdate.setBit(i);
                }
            }
            return imageBuffer;
        }
        throw new SystemException("Image can not create bitmap");
    }

    /**
     * Gets the tile.
     *
     * @param index the index
     * @return the tile
     */
    public PixelOffset getTile(final int index) {
        return this.tiles.get_Item(index);
    }

    /**
     * Decode.
     *
     * @param stream the stream
     * @param set    the set
     */
    @Override
    public void decodeWithParent(final DataInput stream, final ShapeGroup set) {
        // Reset comes first so a second decode does not stack its tiles on the earlier ones.
        this.reset();
        final RegionDecoder decoder = new RegionDecoder();
        decoder.initialize(stream, set);
        decoder.processImage(this);
    }

    @Override
    public void reset() {
        this.setHeight(0);
        this.setWidth(0);
        this.tiles.clear();
        // Own fields are cleared before the shared shape state is reset.
        super.reset();
    }

    /**
     * Adds a tile after checking that its shape index is in range.
     *
     * @param tile the tile
     */
    void setHandler(final PixelOffset tile) {
        // Modes must be below getEnd(), so later getShape lookups stay in range.
        if (tile.getMode() >= this.getEnd()) {
            throw new ArgumentException("Image bad shape");
        }
        this.tiles.addItem(tile);
    }

    private static class TileRenderTask extends ParallelTask<TileMap, Integer> {

        private final ImageBuffer[] bitmaps;
        private final int scale;

        public TileRenderTask(final TileMap tileMap, final ImageBuffer[] bitmaps, final int scale) {
            super(tileMap);
            this.bitmaps = bitmaps;
            this.scale = scale;
        }

        @Override
        public void renderTile(final Integer index) {
            try {
                final PixelOffset tile = this.owner.getTile(index);
                final Tile shape = this.owner.getShape(tile.getMode());
                if (shape.getBitmap() != null) {
                    synchronized (this.bitmaps) {
                        this.bitmaps[0].blit(shape.getBitmap(), tile.getOffsetY(), tile.getOffsetX(), this.scale);
                    }
                }
            } catch (final Throwable t) {
            }
        }

    }
}
