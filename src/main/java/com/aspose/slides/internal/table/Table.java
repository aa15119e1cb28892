/*
 * Adds a Record entry to Scanner and provides the builder base and factory for the typed tables.
 * TableBuilder.createBuilder picks a concrete builder from a record's key. The shared build logic
 * in ScannerBuilder then produces the Table, and applyEntry may replace its entry with a record
 * combining the builder's key and the built block's value.
 */
package com.aspose.slides.internal.table;

import com.aspose.slides.internal.fontformat.StreamFormat;
import com.aspose.slides.internal.fontdata.ByteBuffer2;
import com.aspose.slides.internal.fontdata.EncodedBlock;
import com.aspose.slides.internal.tables.GlyphAdvanceTable;
import com.aspose.slides.internal.tables.GlyphDataTable;
import com.aspose.slides.internal.tables.HeaderTable;
import com.aspose.slides.internal.tables.HorizontalMetricsTable;
import com.aspose.slides.internal.tables.LocationTable;
import com.aspose.slides.internal.tables.MaxpTable;
import com.aspose.slides.internal.tables.NameTable;
import com.aspose.slides.internal.tables.OS2Table;
import com.aspose.slides.internal.tables.PostTable;
import com.aspose.slides.internal.extratables.CffTable;
import com.aspose.slides.internal.extratables.OptionalFontPart;
import com.aspose.slides.internal.extratables.SvgTable;
import com.aspose.slides.internal.extratables.VerticalTable;
import com.aspose.slides.ms.System.StringUtil;

public class Table extends Scanner {
    /**
     * Set at construction and overwritten by TableBuilder.applyEntry after a build.
     */
    protected Record entry;

    public Table(Record entry, EncodedBlock source) {
        super(source);

        this.entry = entry;
    }

    /**
     * The length comes directly from the underlying block.
     */
    public final long getLength() {
        return source.getLength();
    }

    public final Record getEntry() {
        return entry;
    }

    public abstract static class TableBuilder extends ScannerBuilder {
        /**
         * The record this builder was made for; its key supplies the key of the replacement entry.
         */
        private Record table;

        protected TableBuilder(Record table, ByteBuffer2 buffer) {
            super(buffer);

            this.table = table;
        }

        @Override
        public final String toString() {
            // Names the builder by the record's toString text.
            return StringUtil.concatAll("Table Builder for - ", table.toString());
        }

        public final Record getTable() {
            return table;
        }

        @Override
        protected void applyEntry(Scanner result) {
            // The entry is replaced only if the builder was started, is scanning or is done. The
            // two-argument Record constructor gives the new entry the table's key, the built
            // block's getKey value as its weight, and zero index and extra. The cast requires
            // createScanner to return a Table.
            if (isEnded() || isStarted()) {
                Record entry = new Record(getTable().getKey(), result.getKey());
                ((Table)result).entry = entry;
            }
        }

        /**
         * The keys are tested in order and the first match wins. Some keys share a builder: both
         * maxp keys go to MaxpTable, and the generic and passthrough keys go to
         * DefaultTableBuilder.
         */
        public static TableBuilder createBuilder(Record kvp, ByteBuffer2 input) {
            int key = kvp.getKey();
            if (key == StreamFormat.TYPE_LOCATION) return LocationTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_MAXP) return MaxpTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_POST) return PostTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_GLYPH_ADVANCE) return GlyphAdvanceTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_GLYPH_DATA) return GlyphDataTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_NAME) return NameTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_HEADER) return HeaderTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_OS2) return OS2Table.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_OPTIONAL_FONT) return OptionalFontPart.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_CFF) return CffTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_VERTICAL) return VerticalTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_SVG ) return SvgTable.Builder.create(kvp,input);
            else if (key == StreamFormat.TYPE_GENERIC_DATA || key == StreamFormat.TYPE_GENERIC_BLOCK || key == StreamFormat.TYPE_GENERIC_RECORD) return DefaultTableBuilder.create(kvp, input);
            else if (key == StreamFormat.TYPE_HMTX) return HorizontalMetricsTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_MAXP_ALT) return MaxpTable.Builder.create(kvp, input);
            else if (key == StreamFormat.TYPE_PASSTHROUGH_DATA || key == StreamFormat.TYPE_PASSTHROUGH_BLOCK) return DefaultTableBuilder.create(kvp, input);
            // Keys not listed above also get a DefaultTableBuilder.
            return DefaultTableBuilder.create(kvp, input);
        }
    }
}
