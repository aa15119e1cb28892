/*
 * Reads the page size record, stores the width and height on the CdrMcfg, and sets the document's
 * pixel dimensions from them through CdrPaintConverter. Versions before 400 give the page as two
 * corner points, later ones as a width and a height.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrMcfg;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrpaint.CdrPaintConverter;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Cdr mcfg reader implementation.
 */
public class CdrMcfgReader extends CdrObjectReader
{
    /**
     * Reads a CdrMcfg object.
     *
     * @param dataReader Data reader.
     * @param reader     Cdr reader.
     * @param obj        Cdr object which properties should be set by the method.
     * @param block      Current block info.
     */
    @Override
    public void read(final CdrDataReader dataReader, final CdrReader reader,
                     CdrObject obj, int block)
    {
        CdrMcfg cdrMcfg = ValueConverter.tryCast(obj, CdrMcfg.class);
        if (cdrMcfg == null)
            return;

        // Leading padding is 12 bytes from 1300, 4 bytes from 900, 28 bytes for 600 to 699, and
        // none for other versions.
        if (reader.getVersion() >= 1300)
        {
            dataReader.getStream().seek(12, 1);
        }
        else if (reader.getVersion() >= 900)
        {
            dataReader.getStream().seek(4, 1);
        }
        else if (reader.getVersion() < 700 && reader.getVersion() >= 600)
        {
            dataReader.getStream().seek(28, 1);
        }

        double width, height;

        if (reader.getVersion() < 400)
        {
            dataReader.getStream().seek(2, 1);
            final double x1 = dataReader.readDoubleCoordinate(reader.getCoordSize());
            final double y1 = dataReader.readDoubleCoordinate(reader.getCoordSize());
            final double x2 = dataReader.readDoubleCoordinate(reader.getCoordSize());
            final double y2 = dataReader.readDoubleCoordinate(reader.getCoordSize());
            // abs makes the size independent of corner order, e.g. x1 of 5 and x2 of 2 give width
            // 3.
            width = MathUtils.abs(x2 - x1);
            height = MathUtils.abs(y2 - y1);
        }
        else
        {
            width = dataReader.readDoubleCoordinate(reader.getCoordSize());
            height = dataReader.readDoubleCoordinate(reader.getCoordSize());
        }

        cdrMcfg.setWidth(width);
        cdrMcfg.setHeight(height);

        // The document's pixel size is overwritten each time such a record is read.
        reader.getDocument().setPixelWidth(CdrPaintConverter.toPixels(width));
        reader.getDocument().setPixelHeight(CdrPaintConverter.toPixels(height));
    }
}
