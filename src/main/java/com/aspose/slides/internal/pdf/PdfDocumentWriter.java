package com.aspose.slides.internal.pdf;

import com.aspose.slides.internal.format.InvariantFormatter;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.util.SortedIntMap;

/**
 * Represents a PDF document writer.
 */
public class PdfDocumentWriter extends PdfStreamWriter {
    private final SortedIntMap xrefTable;

    /**
     * Initializes a new instance of the PdfDocumentWriter class.
     *
     * @param stream The stream.
     */
    public PdfDocumentWriter(Stream2 stream) {
        super(stream);
        xrefTable = new SortedIntMap();
        // Entry 0 stands for the free-list head, so object entries start at index 1.
        xrefTable.add(0, 0);
    }

    /**
     * Gets the size of the XREF table.
     *
     * @return the size of the XREF table.
     */
    public final int getXrefSize() {
        return xrefTable.size();
    }

    /**
     * Writes an object header.
     *
     * @param sender The sender.
     */
    public final void writeObjectHeader(PdfObject sender) {
        // The position is taken before the header is written, so the offset points at "N 0 obj".
        // The cast limits offsets to int range.
        xrefTable.add(sender.getObjectNumber(), (int) getStream().getPosition());
        writeFormattedLine("{0} 0 obj", InvariantFormatter.formatInt(sender.getObjectNumber()));
    }

    /**
     * Writes an object footer.
     */
    public final void writeObjectFooter() {
        writeNewLine();
        writeStringLine("endobj");
    }

    /**
     * Writes the reference table.
     *
     * @return The current stream position where reference table is stored.
     */
    public final int writeXref() {
        int xrefPos = (int) getStream().getPosition();
        writeStringLine("xref");
        writeFormattedLine("0 {0}", InvariantFormatter.formatInt(xrefTable.size()));
        // The head of the free list has generation 65535, as the PDF format requires for object 0.
        writeStringLine("0000000000 65535 f");
        for (int i = 1; i < xrefTable.size(); i++) {
            // The line is a 10-digit offset, " 00000 n" and CR LF: 20 bytes, the fixed PDF entry
            // size. Entries go in key order, with no gaps expected between object numbers.
            writeFormattedLine("{0} 00000 n", InvariantFormatter.formatIntDecimal10(TypeChecks.<Integer>cast(xrefTable.getValueAt(i), int.class).intValue()));
        }

        return xrefPos;
    }
}
