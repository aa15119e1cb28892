/*
 * Converts a packed 1-bit glyph bitmap from a GlyphBitmapTable.HeadTable into filled rectangles on
 * the path of the LayoutCache given at construction, one rectangle per horizontal run of set
 * pixels. trace walks the bits and keeps at most one open Run at a time. Whenever a run ends,
 * trace hands it to emit, which scales it and appends five path items outlining a rectangle one
 * pixel high.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.util.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

class BitmapTracer {
    public BitmapTracer(LayoutCache cache, double scale) {
        this.cache = cache;
        this.scale = scale;
    }

    // Scans the 1-bit bitmap row by row and emits a rectangle for every horizontal run of set pixels.
    public final void trace(GlyphBitmapTable.HeadTable headTable) {
        // The working run starts as a copy of the NONE sentinel, so it never aliases the sentinel
        // object.
        Run current = Run.NONE.copy();
        for (int row = 0; row < headTable.getXMax(); row++) {
            // getYMin serves as the row width in pixels and getXMax as the row count.
            for (int col = 0; col < headTable.getYMin(); col++) {
                int bitIndex = (row * headTable.getYMin()) + col;
                // Bits are packed row after row with no per-row padding; e.g. width 10, row 1, col
                // 0 gives bit 10 in byte 1.
                int byteIndex = (int) (((double) bitIndex / (double) Byte.SIZE));
                int b = (int) headTable.getData()[byteIndex];
                // Bits are read most significant first: bit 10 sits at offset 2 in its byte, so
                // the mask is 1 << 5.
                int bit = (b & (1 << (Byte.SIZE - 1 - (bitIndex - (byteIndex * Byte.SIZE))))) != 0 ? 1 : 0;
                if (bit != 0) {
                    if (current.isEmpty()) {
                        current = new Run(col, row);
                    } else {
                        // Only consecutive set pixels reach here, so incrementing endX keeps it on
                        // the last set column of the run.
                        current.endX++;
                    }
                } else {
                    if (!current.isEmpty()) {
                        // emit gets a snapshot, because current is reset in place on the next
                        // line.
                        emit(headTable, current.copy());
                        Run.NONE.copyTo(current);
                    }
                }
            }
            // Flushing at the end of each row keeps a run from continuing into the next row.
            if (!current.isEmpty()) {
                emit(headTable, current.copy());
                Run.NONE.copyTo(current);
            }
        }
    }

    private void emit(GlyphBitmapTable.HeadTable headTable, Run current) {
        // getYMax is added as a horizontal offset; e.g. startX 2, endX 4, offset 1 and scale 0.5
        // give x 1.5 and right 2.5, and the extra scale on the far edge makes the width 1.5, three
        // whole pixels.
        double x = (current.startX + headTable.getYMax()) * scale;
        double right = (current.endX + headTable.getYMax()) * scale;
        // Reduces to (getMacStyle() - current.y) * scale, so later rows get smaller y values.
        double y = (headTable.getXMax() - current.y - (headTable.getXMax() - headTable.getMacStyle())) * scale;
        double height = 1 * scale;
        // Corners are added as (x, y), (x, y + height), (far, y + height), (far, y), then an
        // ImageItem back at the start point.
        cache.getItems().getPath().add(new PositionedItem(x, y));
        cache.getItems().getPath().add(new SizedItem(x, y + height));
        cache.getItems().getPath().add(new SizedItem(right + (1 * scale), y + height));
        cache.getItems().getPath().add(new SizedItem(right + (1 * scale), y));
        cache.getItems().getPath().add(new ImageItem(x, y));
    }

    private LayoutCache cache;

    private double scale;

    private static class Run extends CloneableValue {
        public Run() {
        }

        public Run(int startX, int y) {
            this.startX = startX;
            this.endX = this.startX;
            this.y = y;
        }

        public final boolean isEmpty() {
            // endX is not compared; a run built from a column and row of zero or more is never
            // empty.
            return (this.startX == Run.NONE.startX) && (this.y == Run.NONE.y);
        }

        public int startX;

        public int endX;

        public int y;

        /**
         * Shared sentinel with -1 fields; runs are reset by copying from it rather than by
         * assigning it.
         */
        public static Run NONE = new Run(-1, -1);

        public void copyTo(Run instance) {
            instance.startX = this.startX;
            instance.endX = this.endX;
            instance.y = this.y;
        }

        public Run copy() {
            Run instance = new Run();
            this.copyTo(instance);
            return instance;
        }

        private boolean sameAs(Run value) {
            // Compares all three fields, unlike isEmpty.
            return (value.startX == this.startX) && ((value.endX == this.endX) && (value.y == this.y));
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Run)) {
                return false;
            }
            return sameAs((Run) obj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object instance) {
            this.copyTo((Run) instance);
        }
    }
}
