/*
 * Fills a CdrEllipse from width, height, two angles and a pie flag, each read at the coordinate
 * size set from the file version. Other object types are ignored without reading.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrEllipse;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class EllipseHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrEllipse value = ValueConverter.tryCast(input2, CdrEllipse.class);

        if (value == null) {
            return;
        }

        value.setWidth(input.readCoordinate(sender.getCoordSize()));
        value.setHeight(input.readCoordinate(sender.getCoordSize()));
        value.setAngle1(input.readAngle(sender.getCoordSize()));
        value.setAngle2(input.readAngle(sender.getCoordSize()));
        // The pie flag is true for any non-zero value, read at the same width as the coordinates.
        value.setPie(0 != input.readSizedInt(sender.getCoordSize()));
    }
}
