package com.aspose.imaging.internal.rawdata2;

import com.aspose.imaging.Rectangle;

/**
 * Represents a pattern for PatternFiller
 */
public abstract class HexWriter {
    /**
     * Gets the index of the tile.
     */
    private int tileIndex;

    /**
     * The tile index is only stored and returned here.
     */
    public int getTileIndex() {
        return this.tileIndex;
    }

    /**
     * Sets the index of the tile.
     */
    public void setTileIndex(int value) {
        this.tileIndex = value;
    }

    /**
     * Gets the width of the pattern.
     */
    public abstract int getWidth();

    /**
     * Sets the width of the pattern.
     */
    public abstract void setWidth(int value);

    /**
     * Gets the height of the pattern.
     */
    public abstract int getHeight();

    /**
     * Sets the height of the pattern.
     */
    public abstract void setHeight(int value);

    /**
     * Gets the bounds of the pattern.
     */
    public Rectangle getBounds() {
        // The pattern is always anchored at the origin, so intersecting it with a destination
        // rectangle keeps only the part inside (0, 0) to (width, height).
        return new Rectangle(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Gets the fill value.
     */
    public abstract byte getFillValue();

    /**
     * Gets the pattern data.
     */
    public abstract byte[] getData();

    /**
     * Set the pattern data.
     */
    public abstract void setData(byte[] value);

    /**
     * Gets a value indicating whether this <see cref="HexWriter"/> is filled.
     */
    public abstract boolean isFilled();
}
