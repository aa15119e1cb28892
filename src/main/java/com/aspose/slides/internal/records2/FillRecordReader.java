/*
 * Reads a type-coded node: a 32-bit code, then a component parsed by the reader that the code
 * selects. Codes 1 to 5 read a pair of further type-coded nodes through IndexedRecordReader, which
 * calls back into this reader, so nested pairs form a tree that is read depth-first.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.ComponentBase;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PairNode;
import com.aspose.slides.internal.metafile.RectangleF2;
import com.aspose.slides.internal.metafile.RegionNodePath;
import com.aspose.slides.internal.metafile.TypeCodeNode;

public class FillRecordReader extends RecordReader {
    @Override
    public Node2 readRecord(StreamReader2 streamReader) {
        TypeCodeNode plg = new TypeCodeNode();
        plg.setTypeCode(streamReader.readUInt32() & 0xFFFFFFFFl);

        ComponentBase value = null;
        switch ((int) plg.getTypeCode()) {
            case 1:
                // Codes 1 to 5 map to pair indexes 0 to 4; e.g. code 3 builds a pair with index 2.
                value = (PairNode) new IndexedRecordReader(0).readRecord(streamReader);
                break;
            case 2:
                value = (PairNode) new IndexedRecordReader(1).readRecord(streamReader);
                break;
            case 3:
                value = (PairNode) new IndexedRecordReader(2).readRecord(streamReader);
                break;
            case 4:
                value = (PairNode) new IndexedRecordReader(3).readRecord(streamReader);
                break;
            case 5:
                value = (PairNode) new IndexedRecordReader(4).readRecord(streamReader);
                break;
            // The two codes with bit 0x10000000 set select leaf components; any other code leaves
            // the component null without an error.
            case 268435456:
                value = (RectangleF2) new MatrixReader().readRecord(streamReader);
                break;
            case 268435457:
                value = (RegionNodePath) new TransformRecordReader().readRecord(streamReader);
                break;
        }

        plg.setComponent(value);

        return plg;
    }
}
