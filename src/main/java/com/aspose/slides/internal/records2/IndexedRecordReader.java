/*
 * Reads two type-coded nodes in sequence into a pair and tags the pair with the index given at
 * construction.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PairNode;
import com.aspose.slides.internal.metafile.TypeCodeNode;

public class IndexedRecordReader extends RecordReader {
    /**
     * Index stored on the pair; FillRecordReader passes 0 to 4 for codes 1 to 5.
     */
    private final int index;

    public IndexedRecordReader(int index) {
        this.index = index;
    }


    public Node2 readRecord(StreamReader2 streamReader) {
        PairNode value = new PairNode();
        // Recursion through FillRecordReader means each side may itself contain further pairs.
        value.setFirst((TypeCodeNode) new FillRecordReader().readRecord(streamReader));
        value.setSecond((TypeCodeNode) new FillRecordReader().readRecord(streamReader));
        value.setIndex(index);

        return value;
    }
}
