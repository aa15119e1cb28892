/*
 * Reads a style table block and turns its records into CdrStyle objects added to the document's
 * style dictionary; the passed object is only type-checked, never filled. Lookup tables for fills,
 * outlines, fonts, aligns and indents are read first, each count clamped to the bytes left, and
 * several sections are skipped. Each style record is then resolved through those tables into
 * document fonts, fills and outlines, which must already be loaded. If reading the records fails
 * at version 800, the shared reader's version is changed to 801 and the whole block is re-read
 * from its start.
 */
package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrFill;
import com.aspose.imaging.fileformats.cdr.objects.CdrFont;
import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.fileformats.cdr.objects.CdrOutline;
import com.aspose.imaging.fileformats.cdr.objects.CdrStyle;
import com.aspose.imaging.internal.cdrstyle.StyleRecord;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;
import com.aspose.imaging.internal.dictionary.IntDoubleMap;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.dictionary.IntShortMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

/**
 * Reads a style table object from CDR.
 */
public class CdrStyleReader extends CdrObjectReader
{
    /**
     * Reads the style table by default way.
     * @param dr The data reader.
     * @param reader The CDR reader.
     * @param obj The object to fill.
     * @param size The block size.
     */
    @Override
    public void read(CdrDataReader dr, CdrReader reader, CdrObject obj, int size){

        // Check for null
        CdrStyle table = ValueConverter.tryCast(obj, CdrStyle.class);
        if (table == null)
        {
            return;
        }
        // The start position is saved so the version-800 retry can rewind and read the block
        // again.
        Stream stream = dr.getStream(); long pos = stream.getPosition();
        int numStyles = dr.readInt();
        // A zero style count ends reading here, with nothing else consumed.
        if (numStyles == 0)
        {
            return;
        }

        // Read the fills

        int numFills = dr.readInt();
        // Entry size is (2*32 + 32)/8 = 12 bytes: key, skipped int, fill id. From version 1300
        // another 48 bytes are added, giving 60, matching the loop's reads.
        int fillSize = (2 * Integer.SIZE + Integer.SIZE) / Byte.SIZE + (reader.getVersion() >= 1300 ? 48 : 0);

        // Clamping the count to whole entries left keeps a large count from reading past the data,
        // e.g. 100 bytes remaining with 12-byte entries allows at most 8.
        if (numFills > dr.remaining() / fillSize)
        {
            numFills = (int) (dr.remaining() / fillSize);
        }

        IntMap fillIds = new IntMap();
        for (int i = 0; i < numFills; i++)
        {
            int key = dr.readInt();
            stream.seek(Integer.SIZE / Byte.SIZE, 1);
            // Maps the style-local fill key to a document fill id, resolved when styles are
            // assembled.
            fillIds.add(key, dr.readInt());
            if (reader.getVersion() >= 1300)
            {
                stream.seek(48, 1);
            }
        }

        // Read the outlines

        int numOutlines = dr.readInt();
        // Each outline entry is 12 bytes: key, skipped int, outline id.
        if (numOutlines > dr.remaining() / 12)
        {
            numOutlines = (int)(dr.remaining() / 12);
        }
        IntMap outlineIds = new IntMap();
        for (int i = 0; i < numOutlines; i++)
        {
            int key = dr.readInt();
            stream.seek(Integer.SIZE / Byte.SIZE, 1);
            outlineIds.add(key, dr.readInt());
        }

        // Read the fonts

        int numFonts = dr.readInt();
        // Matches the loop: 16 bytes of key, shorts and skip, one coordinate and two skips of 12
        // or 20. Example: version 1000 or later with 32-bit coordinates gives 16 + 4 + 40 = 60.
        int fontSize = 4 * (Integer.SIZE / Byte.SIZE) + (reader.getCoordSize() == 16 ? 2 : 4) + 2 * (reader.getVersion() < 1000 ? 12 : 20);
        if (numFonts > dr.remaining() / fontSize)
        {
            numFonts = (int) (dr.remaining() / fontSize);
        }
        IntMap encodings = new IntMap();

        IntShortMap charsets = new IntShortMap();
        IntDoubleMap fontSizes = new IntDoubleMap();
        for (int i = 0; i < numFonts; i++)
        {
            int key = dr.readInt();

            if (reader.getVersion() < 1000)
            {
                stream.seek(12, 1);
            }
            else
            {
                stream.seek(20, 1);
            }
            // The first short is later used as a key into the document's fonts to get the font
            // name.
            encodings.add(key, dr.readShort());

            charsets.add(key, dr.readShort());

            stream.seek(8, 1);

            fontSizes.add(key, dr.readCoord(reader.getCoordSize()));

            if (reader.getVersion() < 1000)
            {
                stream.seek(12, 1);
            }
            else
            {
                stream.seek(20, 1);
            }
        }
        // Read the align values
        int numAligns = dr.readInt();
        // Align entries use the same 12-byte layout as outlines.
        if (numAligns > dr.remaining() / 12)
        {
            numAligns = (int) (dr.remaining() / 12);
        }
        IntMap alignIds = new IntMap();
        for (int i = 0; i < numAligns; i++)
        {
            int key = dr.readInt();
            stream.seek(Integer.SIZE / Byte.SIZE, 1);
            alignIds.add(key, dr.readInt());
        }

        // Read anything else without storing

        stream.seek(13L * (Integer.SIZE / Byte.SIZE) * dr.readInt(), 1);
        // With the seek above, three counted sections are skipped; each count is multiplied by 13,
        // 38 and 196 four-byte ints, and the long factor keeps the product in long arithmetic.
        stream.seek(38L * (Integer.SIZE / Byte.SIZE) * dr.readInt(), 1);
        stream.seek(196L * (Integer.SIZE / Byte.SIZE) * dr.readInt(), 1);
        int numTransforms = dr.readInt();
        // Transform entries vary in length, so they are skipped one by one, stopping once fewer
        // than 16 bytes remain.
        for (int i = 0; i < numTransforms && dr.remaining() >= Long.SIZE / Byte.SIZE * 2; i++)
        {
            stream.seek(40, 1);
            if (reader.getVersion() > 1300)
            {
                stream.seek(Integer.SIZE / Byte.SIZE, 1);
            }
            // From version 1300 a flag int chooses a 68- or 12-byte tail. Older versions skip 20
            // bytes, 8 more from version 1000, an optional 8 after a non-zero flag, then 8.
            if (reader.getVersion() >= 1300)
            {
                if (dr.readInt() != 0)
                {
                    stream.seek(68, 1);
                }
                else
                {
                    stream.seek(12, 1);
                }
            }
            else
            {
                stream.seek(20, 1);
                if (reader.getVersion() >= 1000)
                {
                    stream.seek(8, 1);
                }
                if (dr.readInt() != 0)
                {
                    stream.seek(8, 1);
                }
                stream.seek(8, 1);
            }
        }

        // Read the indents

        int numIndents = dr.readInt();
        // Example: with 32-bit coordinates the clamp divisor is 4 + 3*4 = 16 bytes.
        int indentSize = Integer.SIZE / Byte.SIZE + 3 * (reader.getCoordSize() == 16 ? 2 : 4);
        if (numIndents > dr.remaining() / indentSize)
        {
            numIndents = (int)(dr.remaining() / indentSize);
        }
        IntDoubleMap rightIndents = new IntDoubleMap();
        IntDoubleMap firstIndents = new IntDoubleMap();
        IntDoubleMap leftIndents = new IntDoubleMap();
        for (int i = 0; i < numIndents; i++)
        {
            int key = dr.readInt();
            stream.seek(3 * (Integer.SIZE / Byte.SIZE), 1);

            // Indents go through putValue so a repeated key keeps its last value.
            putValue(rightIndents,key,dr.readCoord(reader.getCoordSize()));

            putValue(firstIndents,key,dr.readCoord(reader.getCoordSize()));

            putValue(leftIndents,key, dr.readCoord(reader.getCoordSize()));
        }

        // Read some other things

        int numPtrs = dr.readInt();

        // Pointer entries take 32 bytes, 36 from version 1300; a counted section of 28-byte
        // entries follows and is skipped as well.
        long skip = 32; if (reader.getVersion() >= 1300) skip += (Integer.SIZE / Byte.SIZE);

        stream.seek(skip * numPtrs, 1);
        stream.seek(7L * 4 * dr.readInt(), 1);

        // Only failures from here on trigger the version-800 retry; the tables above are read
        // again anyway after the rewind.
        try
        {
            // Skip the extra block present after version 800

            boolean readExtras = false;
            if (reader.getVersion() > 800)
            {
                // The flag also decides below whether records carry a third extra field.
                readExtras = true;
                stream.seek(3L * (Integer.SIZE / Byte.SIZE) * dr.readInt(), 1);
            }

            // Read the table

            IntKeyedMap<StyleRecord> records = new IntKeyedMap<StyleRecord>();
            // Records are read while at least 32 bytes remain, so a truncated block yields fewer
            // styles rather than an overrun.
            for (int i = 0; i < numStyles && dr.remaining() >= (Long.SIZE / Byte.SIZE) * 4; i++)
            {
                // The count selects how many field groups follow: fill and outline always, font,
                // align and extras when above 1, indent and more when above 2.
                int count = dr.readInt();
                int id = dr.readInt();
                StyleRecord r = new StyleRecord();

                r.setParentId(dr.readInt());
                stream.seek((Long.SIZE / Byte.SIZE), 1);
                int n = dr.readInt();
                // From version 1200 the length field is doubled, so n = 5 skips 10 bytes.
                if (reader.getVersion() >= 1200)
                {
                    n *= 2;
                }
                stream.seek(n, 1);
                r.setFillId(dr.readInt());
                r.setOutlineId(dr.readInt());
                if (count > 1)
                {
                    r.setFontId(dr.readInt());
                    r.setAlignId(dr.readInt());
                    r.setExtra1(dr.readInt());
                    r.setExtra2(dr.readInt());
                    if (readExtras)
                    {
                        r.setExtra3(dr.readInt());
                    }
                }
                if (count > 2)
                {
                    r.setExtra4(dr.readInt());
                    r.setExtra5(dr.readInt());
                    r.setIndentId(dr.readInt());
                    r.setExtra6(dr.readInt());
                    r.setExtra7(dr.readInt());
                }
                r.setId(id);
                records.add(id, r);
            }

            // Combine the records to styles

            for (IntKeyedMap.IntKeyEntry pair : records)
            {
                CdrStyle style = new CdrStyle();

                // Set the font name and charset if available

                StyleRecord r = (StyleRecord) pair.getValue();
                int id = r.getFontId();
                if (id != 0)
                {
                    // The font id leads through the encodings table to a document font key, which
                    // supplies the name and a default charset.
                    if (encodings.containsKey(id))
                    {
                        int key = encodings.getValue(id);
                        if (reader.getDocument().getFonts().containsKey(key))
                        {
                            CdrFont font = (CdrFont) reader.getDocument().getFonts().getValue(key);
                            style.setFontName(font.getFontName());
                            style.setCharset(font.getEncoding());
                        }
                    }


                    // Checked after the document font, so a charset from the table overrides the
                    // font's encoding.
                    if (charsets.containsKey(id))
                    {
                        style.setCharset(charsets.getValue(id));
                    }

                    if (fontSizes.containsKey(id))
                    {
                        style.setFontSize(fontSizes.getValue(id));
                    }
                }

                // Set the align value if available

                id = r.getAlignId();
                // An id of zero means no reference in every lookup here.
                if (id != 0 && alignIds.containsKey(id))
                {
                    style.setAlign(alignIds.getValue(id));
                }

                // Set the indents if available

                id = r.getIndentId();
                if (id != 0)
                {
                    if (rightIndents.containsKey(id))
                    {
                        style.setRightIndent(rightIndents.getValue(id));
                    }
                    if (firstIndents.containsKey(id))
                    {
                        style.setFirstIndent(firstIndents.getValue(id));
                    }
                    if (leftIndents.containsKey(id))
                    {
                        style.setLeftIndent(leftIndents.getValue(id));
                    }
                }

                // Set the fill if available

                id = r.getFillId();
                if (id != 0 && fillIds.containsKey(id))
                {
                    // The table value is a document fill id, so fills must be loaded before this
                    // block.
                    style.setFill((CdrFill) reader.getDocument().getFills().getValue(fillIds.getValue(id)));
                }

                // Set the outline if available

                id = r.getOutlineId();
                if (id != 0 && outlineIds.containsKey(id))
                {
                    style.setOutLine((CdrOutline) reader.getDocument().getOutLines().getValue(outlineIds.getValue(id)));
                }

                // Set the parent ID and record ID

                if (r.getParentId() != 0)
                {
                    style.setParentId(r.getParentId());
                }
                style.setId(r.getId());

                // Add the style to the dictionary

                reader.getDocument().getStyles().add(style.getId(), style);
            }
        }
        catch (RuntimeException e)
        {
            // Only version 800 is retried; any other version rethrows the original exception.
            if (reader.getVersion() != 800)
            {
                throw e;
            }
            // Setting 801 makes the retry read the extra block and the third extra field. The
            // change stays on the shared reader, and a second failure rethrows because the version
            // is no longer 800.
            reader.setVersion(801);
            // Origin 0 seeks from the stream start, back to the style count saved earlier.
            stream.seek(pos, 0);
            read(dr, reader, table, size);
        }
    }

    /**
     * Replaces an existing value or adds a new key, so a duplicate id never reaches add.
     */
    private static void putValue(IntDoubleMap map, int id, double value) {

        if (map.containsKey(id)) {
            map.put(id, value);
        } else {
            map.add(id, value);
        }
    }
}
