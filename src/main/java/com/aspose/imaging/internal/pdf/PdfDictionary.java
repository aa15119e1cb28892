/*
 * Writes PDF objects and the cross-reference section, remembering the stream offset at which each
 * object begins, keyed by object number in a sorted list.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.system.io.Stream;

public class PdfDictionary extends PdfWriter {

    private final com.aspose.imaging.internal.io.SortedIntObjectList xrefTable = new com.aspose.imaging.internal.io.SortedIntObjectList();

    public PdfDictionary(Stream stream) {
        super(stream);
        // Entry 0 stands for the head of the free list, so getObjectCount and the xref size
        // include it.
        xrefTable.add(0, 0);
    }

    public int getObjectCount() {
        return xrefTable.getCount();
    }

    public void beginObject(PdfObject object) {
        // The offset is taken before the header line is written, so it points at the object's own
        // header.
        xrefTable.add(object.getObjectNumber(), (int) getStream().getPosition());
        writeFormattedLine("{0} 0 obj", ColorConverter.toDecimalString(object.getObjectNumber()));
    }

    public void endObject() {
        writeNewLine();
        writeLine("endobj");
    }

    /**
     * Returns the offset at which the xref keyword starts; entry 0 is written as the fixed free
     * entry, so the loop starts at 1 and writes the stored offsets in sorted-key order.
     */
    public int writeCrossReferenceTable() {
        int startXref = (int) getStream().getPosition();

        writeLine("xref");
        writeFormattedLine("0 {0}", ColorConverter.toDecimalString(xrefTable.getCount()));
        writeLine("0000000000 65535 f");

        for (int i = 1; i < xrefTable.getCount(); ++i)
            writeFormattedLine("{0} 00000 n", ColorConverter.toPaddedString(com.aspose.imaging.internal.enums.ValueConverter.requireNonNull(xrefTable.getValueAt(i), int.class).intValue()));

        return startXref;
    }
}
