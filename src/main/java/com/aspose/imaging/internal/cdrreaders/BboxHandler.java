/*
 * Fills a CdrBbox from four coordinates read in the order x0, y0, x1, y1, each at the reader's
 * coordinate size. Any other object type is left alone and no bytes are read.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrBbox;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BboxHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrBbox value = ValueConverter.tryCast(input2, CdrBbox.class);

        if (value == null) {
            return;
        }

        // The coordinate width depends on the coordinate size that VersionHandler sets from the
        // version chunk.
        value.setX0(input.readCoordinate(sender.getCoordSize()));
        value.setY0(input.readCoordinate(sender.getCoordSize()));
        value.setX1(input.readCoordinate(sender.getCoordSize()));
        value.setY1(input.readCoordinate(sender.getCoordSize()));
    }
}
