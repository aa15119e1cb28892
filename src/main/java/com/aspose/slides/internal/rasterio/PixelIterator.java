/*
 * Walks a rectangle of rows by columns, calling the action once per pixel with the shared cursor
 * and bit buffer, then advancing both to their next rows.
 */
package com.aspose.slides.internal.rasterio;

public class PixelIterator {
    private int startBit;
    private int stride;
    private int columns;
    private int rows;
    private RasterCursor cursor;
    private PackedBuffer bits;

    public PixelIterator(int startBit, int stride, int columns, int rows, RasterCursor cursor, PackedBuffer bits) {
        this.startBit = startBit;
        this.stride = stride;
        this.columns = columns;
        this.rows = rows;
        this.cursor = cursor;
        this.bits = bits;
    }

    public void forEachPixel(PixelAction action) {
        for (int i = 0; i < rows; i++) {
            // The action does all reading and writing; the iterator itself only counts columns and
            // advances rows.
            for (int j = 0; j < columns; j++) { action.accept(cursor, bits); }

            cursor.nextRow();
            bits.nextRow();
        }
    }

    public interface PixelAction { void accept(RasterCursor cursor, PackedBuffer bits); }
}
