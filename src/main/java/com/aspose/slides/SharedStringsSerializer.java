/*
 * Moves shared strings between a package part's XML and a workbook's SharedStringTable.
 * readSharedStrings scans the part for "sst" start elements and appends their items and extension
 * list to the table. writeSharedStrings builds one "sst" element from the table's counts, items
 * and extension list and writes it out. Each method works between its begin and end call.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.SharedStringItem;
import com.aspose.slides.internal.odf.SharedStringTableElement;
import com.aspose.slides.internal.opc.PackagePart2;

class SharedStringsSerializer extends PartSerializer {
    /// Reads the shared strings.

    /// <param name="workbook">The workbook.</param>
    void readSharedStrings(ChartDataWorkbook workbook) {
        beginRead();

        while (getXmlReader().read()) {
            // Node type 1 is a start element, so end tags and text are passed over.
            if (getXmlReader().getNodeType() == 1
                    && getXmlReader().getLocalName().equals("sst")) {
                SharedStringTableElement sharedStr = new SharedStringTableElement(getXmlReader());

                // Items are appended after any already in the table, which is not cleared first,
                // so they keep their file order as indices.
                for (SharedStringItem s : sharedStr.getItems()) {
                    workbook.sharedStringTable.addItem(s);
                }
                // If several "sst" elements appear, the last extension list read is the one kept.
                workbook.sharedStringTable.setExtLst(sharedStr.getExtLst());
            }
        }

        endRead();
    }


    /// Writes the shared strings.

    /// <param name="workbook">The workbook.</param>
    void writeSharedStrings(ChartDataWorkbook workbook) {
        beginWrite();

        SharedStringTableElement sharedStr = new SharedStringTableElement();

        // Both counts are copied from the table's fields as they stand and are not derived from
        // the number of items written.
        sharedStr.setTotalCount(workbook.sharedStringTable.totalCount);
        sharedStr.setCount(workbook.sharedStringTable.count);

        // Items go out in index order, so an index used by a cell still points at the same string
        // after a round trip.
        for (int i = 0; i < workbook.sharedStringTable.getCount(); i++) {
            sharedStr.getItemList().add(workbook.sharedStringTable.getItem(i));
        }

        sharedStr.getExtLstHolder().set(workbook.sharedStringTable.getExtLst());


        sharedStr.write(null, getXmlWriter(), "sst");

        endWrite();
    }

    public SharedStringsSerializer(PackagePart2 part, XmlReadContext ctx) {
        super(part, ctx);
    }

    public SharedStringsSerializer(PackagePart2 part, SerializationContext ctx) {
        super(part, ctx);
    }
}
