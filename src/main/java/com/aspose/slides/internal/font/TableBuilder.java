/*
 * Concatenates byte chunks into one buffer while recording cumulative end offsets. It then
 * packages the bytes, offsets, chunk count and format byte into a TableData.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.MemoryStream2;

class TableBuilder {
    private List < Integer > offsets = new List < Integer > ( );
    private MemoryStream2 output;
    private int totalLength = 0;
    private byte format = 0;
    public TableBuilder(byte format) {
        output = new MemoryStream2( );
        this.format = format;
    }
    public final void append(byte[] data) {
        // The leading 0 is added on the first append, so offsets holds one more entry than there
        // are chunks: appending 3 then 5 bytes gives [0, 3, 8].
        if (offsets.size( ) == 0) {
            offsets.addItem(0);
        }
        output.write(data, 0, data.length);
        totalLength += data.length;
        offsets.addItem(totalLength);
    }
    public final TableData build() {
        TableData tableData = new TableData( );
        output.close( );
        tableData.setData(output.toArray( ));
        // With no appends, offsets is empty and the count set here is -1.
        tableData.setGlyphCount(offsets.size( ) - 1);
        tableData.setGlyphIds(OffsetUtil.toIntArray(offsets));
        tableData.setFormat(format);
        return tableData;
    }
}
