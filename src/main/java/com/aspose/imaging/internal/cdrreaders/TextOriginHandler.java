/*
 * Sets a CdrArtisticText's origin from two coordinates read at the current coordinate size. Other
 * object types are ignored without reading.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrArtisticText;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.types.PointD;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.cdrreader.IconReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class TextOriginHandler extends CdrObjectReader {
    @Override
    public void read(IconReader input, CdrReader sender, CdrObject input2, int chunkSize) {
        CdrArtisticText value = ValueConverter.tryCast(input2, CdrArtisticText.class);
        if (value == null) {
            return;
        }

        // Java evaluates constructor arguments left to right, so the first coordinate read becomes
        // x.
        value.setOrigin(new PointD(input.readCoordinate(sender.getCoordSize()), input.readCoordinate(sender.getCoordSize())));
    }
}
