package com.aspose.imaging.internal.codec2;

import com.aspose.imaging.internal.geometry.ImageBuffer;

/**
 * A shape with an index, an offset and a bitmap.
 */
public class Tile extends TileBase {
    private int index;
    private long offset;
    private ImageBuffer bitmap;

    /**
     * Instantiates a new Tile.
     *
     * @param index the index
     */
    public Tile(final int index) {
        // Unlike the no-argument constructor, this one starts with an empty, non-null bitmap.
        this.allocate(index);
    }

    /**
     * Instantiates a new Tile.
     */
    public Tile() {
        this.setIndex(0);
        this.setBitmap(null);
    }

    /**
     * Gets the index.
     *
     * @return the index
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Sets the index.
     *
     * @param value the index
     */
    public void setIndex(final int value) {
        if (this.index != value) {
            this.index = value;
        }
    }

    /**
     * Gets the offset.
     *
     * @return the offset
     */
    public long getOffset() {
        return this.offset;
    }

    /**
     * Sets the offset.
     *
     * @param value the offset
     */
    public void setOffset(final long value) {
        if (this.offset != value) {
            this.offset = value;
        }
    }

    /**
     * Gets the bitmap.
     *
     * @return the bitmap
     */
    public ImageBuffer getBitmap() {
        return this.bitmap;
    }

    /**
     * Sets the bitmap.
     *
     * @param value the bitmap
     */
    private void setBitmap(final ImageBuffer value) {
        if (bitmap != value) {
            bitmap = value;
        }
    }

    /**
     * Copy tile.
     *
     * @return the tile
     */
    public Tile copy() {
        final Tile tile = new Tile();
        tile.bitmap = this.bitmap;
        // The bitmap was already assigned just above, so this call changes nothing.
        tile.setBitmap(bitmap);
        tile.setIndex(this.getIndex());
        tile.setOffset(this.getOffset());
        if (tile.bitmap != null) {
            // The duplicate means changes to the copy's bitmap do not reach this tile.
            tile.bitmap = tile.bitmap.duplicate();
        }
        return tile;
    }

    /**
     * Initializes the current Tile object with the specified index.
     *
     * @param index the index
     * @return the tile
     */
    public Tile allocate(final int index) {
        this.setIndex(index);
        // Any earlier bitmap is replaced, not cleared in place.
        this.bitmap = new ImageBuffer();
        return this;
    }

}
