/*
 * Reads one scan record: three 16-bit fields, then kind/2 ScanLine entries, then a closing 16-bit
 * count that should repeat the first field, where a mismatch only logs a warning.
 */
package com.aspose.slides.internal.objects;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.drawing4.ScanLine;
import com.aspose.slides.internal.drawing4.SectionInfo;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.thumbnails.ObjectBase;

public class ScanListReader extends ObjectReader {
    public ObjectBase read(final StreamReader2 binaryReader) {

        final SectionInfo scan = new SectionInfo();

        scan.setKind(binaryReader.readUInt16());
        scan.setLevel(binaryReader.readUInt16());
        scan.setDepth(binaryReader.readUInt16());

        // Two count units make one line, so a count of 6 reads 3 lines and an odd count of 5 reads
        // 2.
        scan.setChildren(new ScanLine[((scan.getKind() & 0xFFFF) / 2)]);
        for(int i = 0; i < (scan.getKind() & 0xFFFF) / 2; i++)
        {
            ScanLineReader tr = new ScanLineReader();
            scan.getChildren()[i] = (ScanLine)tr.read(binaryReader);
        }

        scan.setSize(binaryReader.readUInt16());
        // The trailing count is compared to the leading one; a mismatch is logged and the record
        // is still returned.
        if ((scan.getKind() & 0xFFFF) != (scan.getSize() & 0xFFFF)) {
            DebugLog.writeLine("Warning: WmfScan.Count != WmfScan.Count2");
        }

        return scan;
    }
}
