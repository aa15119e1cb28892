/*
 * Reads TrueType, OpenType and TrueType collection data and extracts the 'name' table of each font
 * face. parseFonts detects the format from the first four bytes and hands the data to
 * parseFontFace or parseFontCollection, which build FontFace objects from records made by
 * parseTableRecord. parseFonts then copies each table's bytes out of the whole file and calls
 * load, which decodes the strings when the table is a NameTable. The directory loaders feed every
 * file through the same path, and the parser keeps no state between calls.
 */
package com.aspose.imaging.internal.fonttables;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * The TTF parser.
 */
public class FontParser
{
    /**
     * The number of tables offset.
     */
    public static final int NUM_TABLES_OFFSET = 4;

    /**
     * True type version must be stored in first 4 bytes
     */
    public static final long TRUE_TYPE_VERSION = 65536;

    /**
     * The "OTTO" OpenType signature.
     */
    public static final long OTTO_SIGNATURE = 1330926671;

    /**
     * The table record size.
     */
    public static final int TABLE_RECORD_SIZE = 16;

    /**
     * The table directory offset.
     */
    public static final int TABLE_DIRECTORY_OFFSET = 12;

    /**
     * TTC signature.
     */
    public static final String TTC_TAG = "ttcf";

    /**
     * The number of TTC fonts offset.
     */
    public static final int TTC_NUM_FONTS_OFFSET = 8;

    /**
     * The table area start offset (font offset table) in TTC files.
     */
    public static final int TTC_OFFSET_TABLE_START = 12;

    /**
     * A lookup for string indexes to table types.
     */
    public static final StringIndexMap TABLE_TYPE_LOOKUP = new StringIndexMap("name");


    /**
     * Gets the system fonts.
     *
     * @return System fonts collection.
     */
    public FontFace[] getSystemFonts()
    {
        // The folder returned for code 37 is used only to find its parent; fonts are read from the
        // 'Fonts' folder under that parent.
        String fonts = SystemEnvironment.getFolderPath(37);
        String fontsDir = DirectoryUtils.getParent(fonts).getFullName();
        return this.loadFontsFromDirectory(PathResolver.combine(fontsDir, "Fonts"));
    }

    /**
     * Loads fonts from a directory.
     *
     * @param path The directory path.
     * @return Fonts collection.
     */
    public FontFace[] loadFontsFromDirectory(String path)
    {
        List<FontFace> fontFaces = new List<FontFace>();
        // A missing directory yields an empty array instead of an error, and a file that is not a
        // recognized font adds no faces.
        if (DirectoryUtils.exists(path))
        {
            FontParser fontParser = new FontParser();
            String[] files = DirectoryUtils.getFiles(path);
            for (String file : files)
            {
                FontFace[] parsedFonts = fontParser.parseFonts(FileUtils2.readAllBytes(file));
                fontFaces.addRange(ArrayFactory.asEnumerable(parsedFonts));
            }
        }

        return fontFaces.toArray(new FontFace[0]);
    }

    /**
     * Parses the font file.
     *
     * @param data The loaded font file data.
     */
    public FontFace[] parseFonts(byte[] data)
    {
        FontFace[] fontFaces = new FontFace[0];
        if ((data != null) && (data.length > NUM_TABLES_OFFSET))
        {
            // Null data or data of 4 bytes or fewer stays empty. Otherwise the TrueType version or
            // the OTTO signature means a single font, the ASCII tag 'ttcf' means a collection, and
            // any other start returns no faces.
            long version = BigEndianReader.readUnsignedInt(data, 0);

            if (((version & 0xFFFFFFFFL) == TRUE_TYPE_VERSION) || ((version & 0xFFFFFFFFL) == OTTO_SIGNATURE))
            {
                fontFaces = new FontFace[] { this.parseFontFace(data) };
            }
            else
            {

                String tag = AsciiEncoding2.getAscii().getString(data, (int) 0, 4);

                if (TTC_TAG.equals(tag))
                {
                    fontFaces = this.parseFontCollection(data);
                }
            }
        }

        for (FontFace fontFace : fontFaces)
        {
            Iterator iterator = fontFace.tableRecords.iterator();
            try {
                while (iterator.hasNext())
                {
                    FontTable fontTable = (FontTable) iterator.next();

                    long tableOffset = fontTable.getOffset() & 0xFFFFFFFFL;
                    long tableLength = fontTable.getLength() & 0xFFFFFFFFL;
                    // Offsets and lengths are treated as unsigned 32-bit values. A table is loaded
                    // only when both are positive and the table ends inside the file; for example,
                    // offset 200 with length 60 needs at least 260 bytes. Faces from a collection
                    // are also resolved against the full file data here, not against their copied
                    // slice.
                    if ((tableOffset > 0) && (tableLength > 0) && (tableOffset + tableLength <= data.length))
                    {
                        // setData must come before load, because NameTable.load reads the table
                        // through getData.
                        fontTable.setData(new byte[(int)tableLength]);
                        System.arraycopy(data, (int)tableOffset, fontTable.getData(), 0, (int)tableLength);
                        fontTable.load();
                    }
                }
            }
            finally {
                // Disposes the iterator when it implements IDisposable, even if a table load
                // throws.
                if (ValueConverter.isDisposable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return fontFaces;
    }

    /**
     * Parses the font face.
     *
     * @param data The data.
     * @return The <see cref="FontFace" />.
     */
    private FontFace parseFontFace(byte[] data)
    {
        // Records start at byte 12 and are 16 bytes each. Record i is read only if 12+16*(i+1)
        // does not exceed the data length, so a 40-byte buffer allows only record 0.
        int numTables = (int)BigEndianReader.readUnsignedShort(data, NUM_TABLES_OFFSET);
        FontFace fontFace = new FontFace();
        byte[] tableRecordData = new byte[TABLE_RECORD_SIZE];
        for (int i = 0; i < (numTables & 0xFFFF); i++)
        {
            if (TABLE_DIRECTORY_OFFSET + ((long) (i + 1) * TABLE_RECORD_SIZE) > data.length)
            {
                break;
            }

            System.arraycopy(data, TABLE_DIRECTORY_OFFSET + (i * TABLE_RECORD_SIZE), tableRecordData, 0, TABLE_RECORD_SIZE);

            FontTable fontTable = this.parseTableRecord(tableRecordData);
            // Only the first 'name' record is kept and the scan stops there, so a face holds one
            // table record or none.
            if ("name".equals(fontTable.getTag()))
            {
                fontFace.tableRecords.addItem(fontTable);
                break;
            }
        }

        return fontFace;
    }

    /**
     * Parses the font collection.
     *
     * @param data The data.
     * @return Font faces.
     */
    private FontFace[] parseFontCollection(byte[] data)
    {
        long fontCount = BigEndianReader.readUnsignedInt(data, TTC_NUM_FONTS_OFFSET);
        // Rejects a count whose 4-byte offset entries cannot fit after byte 12. With 100 bytes of
        // data at most (100-12)/4 = 22 fonts pass, and an oversized count returns no faces.
        if ((fontCount & 0xFFFFFFFFL) > (long) (data.length - TTC_OFFSET_TABLE_START) / 4)
        {
            return new FontFace[0];
        }

        FontFace[] fontFaces = new FontFace[(int) (fontCount & 0xFFFFFFFFL)];

        for (int i = 0; i < (fontCount & 0xFFFFFFFFL); i++)
        {
            long position = BigEndianReader.readUnsignedInt(data, TTC_OFFSET_TABLE_START + (i * 4));
            // Each face's slice is its 12-byte header plus numTables 16-byte records, with
            // numTables read at the face offset plus 4. With 10 tables the slice is 12+160 = 172
            // bytes.
            long length = TTC_OFFSET_TABLE_START + ((BigEndianReader.readUnsignedShort(data, (int) (position & 0xFFFFFFFFL) + NUM_TABLES_OFFSET) & 0xFFFF) * TABLE_RECORD_SIZE);
            byte[] newFont = new byte[(int)length];
            System.arraycopy(data, (int) (position & 0xFFFFFFFFL), newFont, 0, (int)length);
            fontFaces[i] = this.parseFontFace(newFont);
        }

        return fontFaces;
    }

    /**
     * Parse and return a single font table record.
     *
     * @param data The data.
     * @return The <see cref="FontTable" />.
     */
    private FontTable parseTableRecord(byte[] data)
    {
        // Each record is a 4-byte tag followed by three 32-bit fields. Bytes 4 to 7 are skipped,
        // and the offset and length are read from bytes 8 and 12.
        byte fontTableTagBytes[] = new byte[4];
        System.arraycopy(data, 0, fontTableTagBytes, 0, 4);

        String tag = AsciiEncoding2.getAscii().getString(fontTableTagBytes, 0, 4);
        long offset = BigEndianReader.readUnsignedInt(data, 8);
        long length = BigEndianReader.readUnsignedInt(data, 12);
        FontTable fontTable;
        // Index 0 is the lookup's single 'name' entry and produces a NameTable that parses itself
        // on load. Every other tag becomes a plain FontTable, whose load does nothing.
        switch (TABLE_TYPE_LOOKUP.indexOf(tag))
        {
            case 0:
                fontTable = new NameTable(fontTableTagBytes, offset, length);
                break;
            default:
                fontTable = new FontTable(fontTableTagBytes, offset, length);
                break;
        }

        return fontTable;
    }

}
