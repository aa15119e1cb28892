/*
 * Reads an outline record (line style, caps, join, width, stretch, angle, color, arrow heads, and
 * start and end marker IDs) into a CdrOutline and registers it in the document's outline table
 * under its ID. From version 1300 the data sits in a chain of keyed sections and the reader first
 * jumps to the section keyed 1. Older versions read the fields right after the ID, with
 * version-dependent padding.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrOutline;
import com.aspose.imaging.fileformats.cdr.types.CdrColor;
import com.aspose.imaging.internal.cdrcolor.CdrColorConverter;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.lists.BitPlaneTable;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Cdr reader implementation for outline objects.
 */
public class CdrOutlineReader extends CdrObjectReader
{
    /**
     * Reads a CdrOutline object.
     *
     * @param dataReader Data reader.
     * @param reader     Cdr reader.
     * @param obj        Cdr object which properties should be set by the method.
     * @param block      Current block info.
     */
    @Override
    public void read(final CdrDataReader dataReader, final CdrReader reader,
                     final CdrObject obj, int block)
    {
        CdrOutline cdrOutline = ValueConverter.tryCast(obj, CdrOutline.class);
        if (cdrOutline == null)
            return;

        final int outlineID = dataReader.readInt32();
        final Stream stream = dataReader.getStream();
        if (reader.getVersion() >= 1300)
        {
            // Skip keyed sections until the one with key 1.
            int keyID = 0;
            int pos = 0;
            // Each section header is a 32-bit key followed by a 32-bit length that is skipped
            // before the next header; pos starts at 0, so the first header is read in place.
            while (keyID != 1)
            {
                // A negative length, or fewer than 8 bytes left for a header, ends the read
                // without storing the outline.
                if (pos < 0)
                    return;
                stream.seek(pos, 1);
                if (stream.getLength() - stream.getPosition() < 8)
                    return;
                keyID = dataReader.readInt32();
                pos = dataReader.readInt32();
            }
        }
        short lineStyle = dataReader.readInt16();
        short lineCaps = dataReader.readInt16();
        short lineJoin = dataReader.readInt16();
        if (reader.getVersion() < 1300 && reader.getVersion() >= 600)
        {
            stream.seek(2, 1);
        }
        double lineWidth = dataReader.readDoubleCoordinate(reader.getCoordSize());
        // The stretch is stored in hundredths, so 100 means 1.0.
        double lineStretch = dataReader.readInt16() / 100.0;
        if (reader.getVersion() >= 600)
        {
            stream.seek(2, 1);
        }
        double lineAngle = dataReader.readAngle(reader.getCoordSize());

        if (reader.getVersion() >= 1300)
        {
            stream.seek(46, 1);
        }
        else if (reader.getVersion() >= 600)
        {
            stream.seek(52, 1);
        }
        CdrColor bkColor = dataReader.readColor(reader.getVersion());
        stream.seek(reader.getVersion() < 600 ? 10 : 16, 1);
        short arrowCount = dataReader.readInt16();
        // The arrow count is capped at the number of 16-bit values left in the data.
        if (arrowCount > (dataReader.getRemainingLength() / 2))
        {
            arrowCount = (short) (dataReader.getRemainingLength() / 2);
        }
        long t = stream.getPosition();
        BitPlaneTable bitPlane = new BitPlaneTable();

        for (int i = 0; i < arrowCount; i++)
        {
            bitPlane.add(dataReader.readInt16());
        }
        // The markers are read 20 bytes after the start of the arrow list, however many arrow
        // entries were read.
        stream.seek(t + 20, 0);
        final int startMarker = dataReader.readInt32();
        final int endMarker = dataReader.readInt32();

        cdrOutline.setId(outlineID);
        cdrOutline.setLineType(lineStyle);
        cdrOutline.setCapsType(lineCaps);
        cdrOutline.setJoinType(lineJoin);
        cdrOutline.setLineWidth(lineWidth);
        cdrOutline.setStretch(lineStretch);
        cdrOutline.setAangle(lineAngle);
        cdrOutline.setColor(bkColor);
        cdrOutline.getColor().setRgbColorValue(
                CdrColorConverter.toRgb(bkColor,
                        reader.getProfileStreams()));

        cdrOutline.setArrowHeads(bitPlane);

        cdrOutline.setStartMarkerId(startMarker);
        cdrOutline.setEndMarkerId(endMarker);

        // The outline is registered under the ID read at the start of the record.
        reader.getDocument().getOutLines().add(outlineID, cdrOutline);
    }
}
