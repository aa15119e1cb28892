/*
 * Decodes one fill record from the current stream position into a CdrFill and registers it in the
 * document's fill table under the record's ID. The record layout depends on the file version from
 * the CdrReader. From version 1300 it also depends on a style ID read from the header. Each
 * fill-type branch skips its own padding and reads its own fields: solid fills set the first
 * color, gradient fills build a stop list, and types 7 to 11 build a CdrImageFill. Both main
 * colors are converted to RGB at the end whatever the type, so colors a branch never reads are
 * converted from their default values.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.types.CdrColor;
import com.aspose.imaging.fileformats.cdr.types.CdrGradient;
import com.aspose.imaging.fileformats.cdr.types.CdrGradientStop;
import com.aspose.imaging.fileformats.cdr.types.CdrImageFill;
import com.aspose.imaging.internal.cdrcolor.CdrColorConverter;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Cdr fill objects reader class.
 */
public class CdrFillReader extends CdrObjectReader
{

    /**
     * Reads a CdrFill object.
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
        // Objects of any other type are left untouched and nothing is read, so the stream position
        // stays where the caller left it.
        CdrFill cdrFill = ValueConverter.tryCast(obj, CdrFill.class);
        if (cdrFill == null)
            return;

        // The fill ID comes first in every version and later keys the fill table entry.
        final int fillID = dataReader.readInt32();
        // styleID stays 0 below version 1300, so the style-dependent skips further down only take
        // effect from 1300 on.
        short styleID = 0;
        if (reader.getVersion() >= 1300)
        {
            // From 1300 the header holds four skipped bytes, then the 16-bit style ID, then two
            // more skipped bytes before the type.
            dataReader.getStream().seek(4, 1);
            styleID = dataReader.readInt16();
            dataReader.getStream().seek(2, 1);
        }
        // fillType drives the switch below, which has no default branch: an unlisted type such as
        // 0 leaves both colors default, the gradient empty and imageFill null.
        short fillType = dataReader.readInt16();

        // Defaults are created up front so every branch, including unmatched types, hands non-null
        // colors and a gradient to the setters at the end.
        CdrColor color1 = new CdrColor(), color2 = new CdrColor();
        CdrImageFill imageFill = null;
        CdrGradient gradient = new CdrGradient();

        switch (fillType)
        {
            // Single color fill.
            case 1:
            {
                // The padding before the color is 13 bytes from version 1300 and 2 bytes before
                // it.
                dataReader.getStream().seek(reader.getVersion() >= 1300 ? 13 : 2, 1);
                final int filler = reader.getVersion();
                // readColor receives the file version through filler and picks the color layout
                // from it.
                color1 = dataReader.readColor(filler);
                break;
            }
            // Gradient fill.
            case 2:
            {
                dataReader.getStream().seek(
                        reader.getVersion() >= 1300 ? 8 : 2, 1);
                int filler = dataReader.readByte();
                // The gradient type is one unsigned byte; masking with 0xFF turns a stored 0xFF
                // into 255 rather than -1.
                gradient.setType(filler & 0xFF);

                // The edge offset's position and width vary: from 1300 it is a 16-bit value after
                // 17 bytes, from 600 a 32-bit value after 19 bytes, and otherwise a 16-bit value
                // after 11 bytes.
                if (reader.getVersion() >= 1300)
                {
                    dataReader.getStream().seek(17, 1);
                    gradient.setEdgeOffset(dataReader.readInt16());
                }
                else if (reader.getVersion() >= 600)
                {
                    dataReader.getStream().seek(19, 1);
                    gradient.setEdgeOffset(dataReader.readInt32());
                }
                else
                {
                    dataReader.getStream().seek(11, 1);
                    gradient.setEdgeOffset(dataReader.readInt16());
                }

                // The angle and both center offsets are read with the reader's coordinate size, so
                // their byte width follows that setting.
                gradient.setAngle(dataReader.readAngle(reader.getCoordSize()));
                gradient.setCenterXOffset(dataReader.readCoordinate(reader.getCoordSize()));
                gradient.setCenterYOffset(dataReader.readCoordinate(reader.getCoordSize()));

                if (reader.getVersion() >= 600)
                {
                    dataReader.getStream().seek(2, 1);
                }
                filler = dataReader.readInteger(reader.getCoordSize());
                // Only the low byte of the coordinate-sized integer is kept, so the mode stays in
                // 0..255.
                gradient.setMode((byte) (filler & 0xFF) & 0xFF);
                // The midpoint is stored as a percentage byte and becomes a fraction, e.g. 50
                // gives 0.5.
                gradient.setMidPoint((dataReader.readByte() & 0xFF) / 100.0);
                dataReader.getStream().seek(1, 1);
                // The stop count keeps only the low 16 bits in a signed short, e.g. a raw 0x10003
                // gives 3, while a value with bit 15 set turns negative and the loop below does
                // not run.
                final short numStops = (short) (dataReader.readInteger(reader.getCoordSize()) & 0xFFFF);
                if (reader.getVersion() >= 1300)
                {
                    dataReader.getStream().seek(3, 1);
                }

                for (int i = 0; i < numStops; i++)
                {
                    CdrGradientStop stop = new CdrGradientStop();

                    // Each stop color is converted to RGB here because stops are not revisited
                    // with the two main colors at the end of the method.
                    stop.setColor(dataReader.readColor(reader.getVersion()));
                    stop.getColor().setRgbColorValue(CdrColorConverter.toRgb(stop.getColor(),
                            reader.getProfileStreams()));
                    if (reader.getVersion() >= 1300)
                    {
                        // From 1300 a stop has 5 bytes after its color, or 26 when the style ID is
                        // 158, or when it is 298 in version 1600 and later.
                        if (styleID != 158
                                && !(reader.getVersion() >= 1600 && styleID == 298))
                        {
                            dataReader.getStream().seek(5, 1);
                        }
                        else
                        {
                            dataReader.getStream().seek(26, 1);
                        }
                    }
                    // Stop offsets are percentage bytes like the midpoint, so 100 maps to 1.0.
                    stop.setOffset((dataReader.readByte() & 0xFF) / 100.0);
                    if (reader.getVersion() >= 1300)
                    {
                        // From 1300 each stop ends with 6 more bytes, which must be skipped so the
                        // next stop's color is read from the right place.
                        dataReader.getStream().seek(6, 1);
                    }

                    gradient.getStopList().addItem(stop);
                }
                break;
            }
            // Image fills with foreground and background colors.
            case 7:
            // Types 7 and 8 share one layout: a 32-bit bitmap ID, a size, a transform block, then
            // a foreground color and a background color.
            case 8:
            {
                if (reader.getVersion() >= 1300)
                {
                    dataReader.getStream().seek(8, 1);
                }
                else
                {
                    dataReader.getStream().seek(2, 1);
                }
                int bitmapID = dataReader.readInt32();
                final int rawWidth = dataReader.readCoordinate(reader.getCoordSize());
                double width = rawWidth;
                final int rawHeight = dataReader.readCoordinate(reader.getCoordSize());
                double height = rawHeight;
                double transX = 0, transY = 0;

                // Before 900 the translation is stored as two 16-bit hundredths; from 900 on those
                // 4 bytes are skipped and transX and transY stay 0.
                if (reader.getVersion() < 900)
                {
                    transX = dataReader.readInt16() / 100.0;
                    transY = dataReader.readInt16() / 100.0;
                }
                else
                {
                    dataReader.getStream().seek(4, 1);
                }

                // The angle is stored in hundredths, so 4500 reads as 45.0.
                double angle = dataReader.readInt16() / 100.0;
                byte flags = dataReader.readByte();
                // Sizes are divided by 1000 before version 600 and by 254000 from 600, e.g. a raw
                // width of 508000 in a version 600 file gives 2.0.
                width /= reader.getVersion() < 600 ? 1000.0 : 254000.0;
                height /= reader.getVersion() < 600 ? 1000.0 : 254000.0;
                boolean isRelative = false;

                // Before 900, flag bit 0x4 marks a relative size and replaces the scaled values
                // with hundredths of the raw ones, e.g. 150 becomes 1.5.
                if ((flags & 0xFF & 0x4) != 0 && reader.getVersion() < 900)
                {
                    width = rawWidth / 100.0;
                    height = rawHeight / 100.0;
                    isRelative = true;
                }

                // The gap before the first color is 6 bytes from 1300 and 1 byte otherwise.
                dataReader.getStream().seek(reader.getVersion() >= 1300 ? 6 : 1, 1);
                color1 = dataReader.readColor(reader.getVersion());
                if (reader.getVersion() >= 1300)
                {
                    // From 1300 the gap between the two colors is 31 bytes for style ID 148, or
                    // for 140 in version 1600 and later, and 10 bytes for other IDs.
                    if (styleID != 148
                            && !(reader.getVersion() >= 1600 && styleID == 140))
                    {
                        dataReader.getStream().seek(10, 1);
                    }
                    else
                    {
                        dataReader.getStream().seek(31, 1);
                    }
                }
                color2 = dataReader.readColor(reader.getVersion());
                imageFill = new CdrImageFill(bitmapID, width, height,
                        isRelative, transX, transY, angle, flags);
                break;
            }
            // Type 10 reads its first bitmap ID as a coordinate-sized integer, and from version
            // 600 replaces it with a second ID found after the transform block.
            case 10:
            {
                if (reader.getVersion() >= 1300)
                {
                    // From 1300 a style ID of 78 puts the bitmap ID 28 bytes further on instead of
                    // 4.
                    dataReader.getStream().seek(styleID == 78 ? 28 : 4, 1);
                }
                else
                {
                    dataReader.getStream().seek(2, 1);
                }
                int bitmapID = dataReader.readInteger(reader.getCoordSize());
                final int rawWidth = dataReader.readInteger(reader.getCoordSize());
                final int rawHeight = dataReader.readInteger(reader.getCoordSize());
                double width = rawWidth;
                double height = rawHeight;
                double transX = 0, transY = 0;

                if (reader.getVersion() < 900)
                {
                    transX = dataReader.readInt16() / 100.0;
                    transY = dataReader.readInt16() / 100.0;
                }
                else
                {
                    dataReader.getStream().seek(4, 1);
                }
                double angle = dataReader.readInt16() / 100.0;
                byte flags = dataReader.readByte();
                width /= reader.getVersion() < 600 ? 1000.0 : 254000.0;
                height /= reader.getVersion() < 600 ? 1000.0 : 254000.0;
                boolean isRelative = false;

                if ((flags & 0xFF & 0x4) != 0 && reader.getVersion() < 900)
                {
                    width = rawWidth / 100.0;
                    height = rawHeight / 100.0;
                    isRelative = true;
                }

                // The trailing skip is 17 bytes from 1300 and 21 otherwise, and the second bitmap
                // ID read next depends on it being exact.
                dataReader.getStream().seek(reader.getVersion() >= 1300 ? 17 : 21, 1);
                // Before version 600 the first bitmap ID is kept, since no second one is read.
                if (reader.getVersion() >= 600)
                {
                    bitmapID = dataReader.readInteger(reader.getCoordSize());
                }
                imageFill = new CdrImageFill(bitmapID, width, height,
                        isRelative, transX, transY, angle, flags);
                break;
            }
            // Type 9 reads like type 10, but it always skips 2 bytes before the first bitmap ID
            // and has version-dependent padding between that ID and the size.
            case 9:
            {
                // Versions before 600 store this fill as type 10.
                if (reader.getVersion() < 600)
                {
                    // Only the value later passed to setFillType changes; the rest of this branch
                    // still reads the type 9 layout.
                    fillType = 10;
                }
                dataReader.getStream().seek(2, 1);
                int bitmapID = dataReader.readInteger(reader.getCoordSize());

                // The padding between the bitmap ID and the size is 26 bytes from 1600, 2 bytes
                // from 1300, and none earlier.
                if (reader.getVersion() >= 1600)
                {
                    dataReader.getStream().seek(26, 1);
                }
                else if (reader.getVersion() >= 1300)
                {
                    dataReader.getStream().seek(2, 1);
                }
                final int rawWidth = dataReader.readInteger(reader.getCoordSize());
                final int rawHeight = dataReader.readInteger(reader.getCoordSize());
                double width = rawWidth;
                double height = rawHeight;
                double transX = 0, transY = 0;

                if (reader.getVersion() < 900)
                {
                    transX = dataReader.readInt16() / 100.0;
                    transY = dataReader.readInt16() / 100.0;
                }
                else
                {
                    dataReader.getStream().seek(4, 1);
                }
                double angle = dataReader.readInt16() / 100.0;
                byte flags = dataReader.readByte();
                width /= reader.getVersion() < 600 ? 1000.0 : 254000.0;
                height /= reader.getVersion() < 600 ? 1000.0 : 254000.0;
                boolean isRelative = false;

                if ((flags & 0xFF & 0x4) != 0 && reader.getVersion() < 900)
                {
                    width = rawWidth / 100.0;
                    height = rawHeight / 100.0;
                    isRelative = true;
                }

                dataReader.getStream().seek(reader.getVersion() >= 1300 ? 17 : 21, 1);

                if (reader.getVersion() >= 600)
                {
                    bitmapID = dataReader.readInteger(reader.getCoordSize());
                }
                imageFill = new CdrImageFill(bitmapID, width, height, isRelative, transX, transY, angle, flags);
                break;
            }
            // Type 11 defaults to a relative 1 by 1 size with no transform; only from version 600
            // does the record carry its own size, transform, flags and second bitmap ID.
            case 11:
            {
                // Versions before 600 store this fill as type 10.
                if (reader.getVersion() < 600)
                {
                    fillType = 10;
                }
                if (reader.getVersion() >= 1300)
                {
                    // From 1300 a style ID of 398 puts the bitmap ID 36 bytes further on instead
                    // of 1.
                    dataReader.getStream().seek(styleID == 398 ? 36 : 1, 1);
                }
                else
                {
                    dataReader.getStream().seek(2, 1);
                }
                int bitmapID = dataReader.readInt32();
                double width = 1.0;
                double height = 1.0;
                boolean isRelative = true;
                double transX = 0, transY = 0;
                double angle = 0;
                byte flags = 0;

                if (reader.getVersion() >= 600)
                {
                    final int w = dataReader.readInteger(reader.getCoordSize());
                    final int h = dataReader.readInteger(reader.getCoordSize());
                    if (reader.getVersion() < 900)
                    {
                        transX = dataReader.readInt16() / 100.0;
                        transY = dataReader.readInt16() / 100.0;
                    }
                    else
                    {
                        dataReader.getStream().seek(4, 1);
                    }
                    angle = dataReader.readInt16() / 100.0;
                    flags = dataReader.readByte();
                    // Sizes here are always divided by 254000, because this block only runs from
                    // version 600.
                    width = w / 254000.0;
                    height = h / 254000.0;
                    isRelative = false;

                    if ((flags & 0xFF & 0x4) != 0 && reader.getVersion() < 900)
                    {
                        width = w / 100.0;
                        height = h / 100.0;
                        isRelative = true;
                    }

                    dataReader.getStream().seek(reader.getVersion() >= 1300 ? 17 : 21, 1);
                    bitmapID = dataReader.readInteger(reader.getCoordSize());
                }
                imageFill = new CdrImageFill(bitmapID, width, height, isRelative, transX, transY, angle, flags);
                break;
            }
        }

        // Results are stored only after the switch, so if a read above throws, cdrFill receives
        // none of these fields.
        cdrFill.setId(fillID);
        cdrFill.setFillType(fillType);
        cdrFill.setColor1(color1);
        cdrFill.getColor1().setRgbColorValue(CdrColorConverter.toRgb(color1,
                reader.getProfileStreams()));
        cdrFill.setColor2(color2);
        cdrFill.getColor2().setRgbColorValue(CdrColorConverter.toRgb(color2,
                reader.getProfileStreams()));
        cdrFill.setGradient(gradient);
        cdrFill.setImageFill(imageFill);
        // The fill is registered under the ID read at the start; there is no containsKey check
        // here, so a repeated ID is left to the fill table's add.
        reader.getDocument().getFills().add(fillID, cdrFill);
    }
}
