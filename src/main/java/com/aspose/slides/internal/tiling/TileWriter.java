/*
 * Assembles a rectangular image region from fixed-size tiles and writes it to a PixelSink one tile
 * row at a time. For each covered tile it asks the TileSource for the needed part in tile-local
 * coordinates and places it at image coordinates. When the region spans several tile columns, the
 * parts are gathered in a PixelBuffer for that tile row and written once; a single column is
 * written straight from the tile.
 */
package com.aspose.slides.internal.tiling;

import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.PixelBuffer;
import com.aspose.slides.internal.render4.PixelSink;

/**
 * Copies pixels from a tile source into an output sink.
 */
public class TileWriter {
    private final int imageWidth;
    private final int tileWidth;
    private final int tileHeight;
    private final PixelSink sink;

    public TileWriter(int imageWidth, int tileWidth, int tileHeight, PixelSink sink) {
        this.imageWidth = imageWidth;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.sink = sink;
    }

    public final void writeRegion(IntRectangle region, TileSource source) {
        // Rounds up: image width 1000 with 256-wide tiles gives 4 tiles per row, which tileIndex
        // uses for row-major numbering.
        int tilesPerRow = (imageWidth + tileWidth - 1) / tileWidth;

        int startTileY = region.getY() / tileHeight;
        // Uses the last covered pixel, so a region ending exactly on a tile edge does not reach
        // into the next tile.
        int endTileY = (region.getY() + region.getHeight() - 1) / tileHeight;
        int startTileX = region.getX() / tileWidth;
        int endTileX = (region.getX() + region.getWidth() - 1) / tileWidth;
        int tileIndex;

        for (int ty = startTileY; ty <= endTileY; ty++) {
            int tileTop = ty * tileHeight;
            // Only the first tile row starts partway in; copyHeight runs to the region bottom on
            // the last tile row and to the tile's end otherwise.
            int srcTop = (ty == startTileY) ? (region.getY() % tileHeight) : 0;
            int copyHeight = (ty == endTileY)
                    ? (region.getBottom() - tileTop - srcTop)
                    : (tileHeight - srcTop);

            if (endTileX > startTileX) {
                IntRectangle lineRect = new IntRectangle(
                        region.getX(), tileTop + srcTop, region.getWidth(), copyHeight);
                PixelBuffer lineBuf = new PixelBuffer(lineRect.copy());

                for (int tx = startTileX; tx <= endTileX; tx++) {
                    int tileLeft = tx * tileWidth;
                    // Example: 256-wide tiles and region x 300, width 400: tile 1 gives srcLeft 44
                    // and copyWidth 212, tile 2 gives srcLeft 0 and copyWidth 700 - 512 = 188,
                    // together 400.
                    int srcLeft = (tx == startTileX) ? (region.getX() % tileWidth) : 0;
                    int copyWidth = (tx == endTileX)
                            ? (region.getRight() - tileLeft - srcLeft)
                            : (tileWidth - srcLeft);

                    tileIndex = ty * tilesPerRow + tx;
                    IntRectangle srcRect = new IntRectangle(srcLeft, srcTop, copyWidth, copyHeight);
                    // The source receives tile-local coordinates; the same rectangle is then
                    // shifted by the tile origin to become the destination.
                    int[] tilePixels = source.readTile(tileIndex, tx, ty, srcRect.copy());

                    // A null tile is skipped, leaving its part of the buffer unwritten.
                    if (tilePixels != null) {
                        IntRectangle destRect = srcRect;
                        destRect.offset(tileLeft, tileTop);
                        lineBuf.write(destRect.copy(), tilePixels, destRect.getLocation().copy(),
                                new IntPoint2(destRect.getRight(), destRect.getBottom()));
                    }
                }

                if (lineBuf.getPixels() != null) {
                    sink.write(lineRect.copy(), lineBuf.getPixels(), lineRect.getLocation().copy(),
                            new IntPoint2(lineRect.getRight(), lineRect.getBottom()));
                }
            } else if (endTileX == startTileX) {
                int tx = startTileX;
                int tileLeft = tx * tileWidth;
                int srcLeft = region.getX() % tileWidth;
                int copyWidth = region.getRight() - tileLeft - srcLeft;

                tileIndex = ty * tilesPerRow + tx;
                IntRectangle srcRect = new IntRectangle(srcLeft, srcTop, copyWidth, copyHeight);
                int[] tilePixels = source.readTile(tileIndex, tx, ty, srcRect.copy());

                if (tilePixels != null) {
                    IntRectangle destRect = srcRect;
                    destRect.offset(tileLeft, tileTop);
                    sink.write(destRect.copy(), tilePixels, destRect.getLocation().copy(),
                            new IntPoint2(destRect.getRight(), destRect.getBottom()));
                }
            }
        }
    }
}
