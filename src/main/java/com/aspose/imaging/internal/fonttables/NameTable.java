/*
 * Holds the decoded strings of a font's 'name' table and fills them when FontParser calls load
 * after setting the table bytes. The nested parser first decodes every name record into a
 * NameRecord array. It then walks that array to pick the first acceptable value for each known
 * name ID. Finally it fills the family, subfamily and full name from one another where some are
 * missing. All setters are private, so these values change only through this parsing.
 */
package com.aspose.imaging.internal.fonttables;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.regex.Regex;

/**
 * Represents a 'name' font table.
 */
public final class NameTable extends FontTable
{
    /**
     * The parser.
     */
    public static final NameTableParser PARSER = new NameTableParser();

    /**
     * Gets the PostScript name.
     */
    private String postScriptName;

    /**
     * Returns null before load has run, and stays null or empty when no name ID 6 record passes
     * the checks, since this name has no fallback.
     */
    public final String getPostScriptName()
    {
        return postScriptName;
    }

    private void setPostScriptName(String value)
    {
        postScriptName = value;
    }

    /**
     * Gets the CID findfont name.
     */
    private String cidFindfontName;

    public final String getCidFindfontName()
    {
        return cidFindfontName;
    }

    private void setCidFindfontName(String value)
    {
        cidFindfontName = value;
    }

    /**
     * Gets the variations prefix.
     */
    private String variationsPrefix;

    public final String getVariationsPrefix()
    {
        return variationsPrefix;
    }

    private void setVariationsPrefix(String value)
    {
        variationsPrefix = value;
    }

    /**
     * Gets the family.
     */
    private String family;

    public final String getFamily()
    {
        return family;
    }

    private void setFamily(String value)
    {
        family = value;
    }

    /**
     * Gets the subfamily.
     */
    private String subfamily;

    public final String getSubfamily()
    {
        return subfamily;
    }

    private void setSubfamily(String value)
    {
        subfamily = value;
    }

    /**
     * Gets the full name.
     */
    private String fullName;

    public final String getFullName()
    {
        return fullName;
    }

    private void setFullName(String value)
    {
        fullName = value;
    }

    /**
     * Gets the WWS family.
     */
    private String wwsFamily;

    public final String getWwsFamily()
    {
        return wwsFamily;
    }

    private void setWwsFamily(String value)
    {
        wwsFamily = value;
    }

    /**
     * Gets the WWS subfamily.
     */
    private String wwsSubfamily;

    public final String getWwsSubfamily()
    {
        return wwsSubfamily;
    }

    private void setWwsSubfamily(String value)
    {
        wwsSubfamily = value;
    }

    /**
     * Gets the typographic family.
     */
    private String typographicFamily;

    public final String getTypographicFamily()
    {
        return typographicFamily;
    }

    private void setTypographicFamily(String value)
    {
        typographicFamily = value;
    }

    /**
     * Gets the typographic subfamily.
     */
    private String typographicSubfamily;

    public final String getTypographicSubfamily()
    {
        return typographicSubfamily;
    }

    private void setTypographicSubfamily(String value)
    {
        typographicSubfamily = value;
    }

    /**
     * Gets the records.
     */
    private NameRecord[] records;

    /**
     * Returns the array stored by readRecords, which is null until load has run.
     */
    public final NameRecord[] getRecords()
    {
        return records;
    }

    private void setRecords(NameRecord[] value)
    {
        records = value;
    }

    /**
     * Initializes a new instance of the NameTable class.
     *
     * @param data   The data.
     * @param offset The offset.
     * @param length The length.
     */
    public NameTable(byte[] data, long offset, long length)
    {
        super(data, offset, length);
    }

    @Override
    public void load()
    {
        // PARSER is one shared instance with no per-call fields; every result is written onto the
        // table passed in.
        PARSER.parse(this);
    }

    /**
     * Parses strings from the 'name' table.
     */
    private static class NameTableParser
    {

        /**
         * The must have offset of the record count in the name table.
         */
        public static final int COUNT_OFFSET = 2;

        /**
         * The must have offset of the string storage within the name table.
         */
        public static final int STORAGE_OFFSET = 4;

        /**
         * The must have offset of the first name record within the name table.
         */
        public static final int RECORDS_OFFSET = 6;

        /**
         * The must have name record size.
         */
        public static final int RECORD_SIZE = 12;

        /**
         * The valid name pattern.
         */
        public static final Regex VALID_NAME_PATTERN = new Regex("^[a-zA-Z0-9\\s-_]*$", 0);

        /**
         * Parses the specified name record.
         *
         * @param nameTable The name table.
         */
        public void parse(NameTable nameTable)
        {
            // applyFallbackNames iterates the array that readRecords stores, so the two calls
            // cannot be swapped.
            readRecords(nameTable);
            applyFallbackNames(nameTable);
        }

        /**
         * Reads the name records.
         *
         * @param nameTable The name table.
         */
        private void readRecords(NameTable nameTable)
        {
            // The table starts with a 16-bit record count at byte 2 and a 16-bit string storage
            // offset at byte 4, followed by 12-byte records from byte 6.
            byte[] data = nameTable.getData();
            int count = BigEndianReader.readUnsignedShort(data, COUNT_OFFSET);
            NameRecord[] records = new NameRecord[count & 0xFFFF];
            int storageOffset = BigEndianReader.readUnsignedShort(data, STORAGE_OFFSET);

            for (int index = 0; index < (count & 0xFFFF); index++)
            {
                // Each record holds six 16-bit values in order: platform, encoding, language, name
                // ID, string length and string offset. Record 2, for example, starts at 6+12*2 =
                // 30, and its length is at byte 38.
                long platformId = BigEndianReader.readUnsignedShort(data, RECORDS_OFFSET + (RECORD_SIZE * index)) & 0xFFFF;
                long encodingId = BigEndianReader.readUnsignedShort(data, RECORDS_OFFSET + (RECORD_SIZE * index) + 2) & 0xFFFF;
                long languageId = BigEndianReader.readUnsignedShort(data, RECORDS_OFFSET + (RECORD_SIZE * index) + 4) & 0xFFFF;
                long nameId = BigEndianReader.readUnsignedShort(data, RECORDS_OFFSET + (RECORD_SIZE * index) + 6) & 0xFFFF;
                long length = BigEndianReader.readUnsignedShort(data, RECORDS_OFFSET + (RECORD_SIZE * index) + 8) & 0xFFFF;
                long offset = BigEndianReader.readUnsignedShort(data, RECORDS_OFFSET + (RECORD_SIZE * index) + 10) & 0xFFFF;
                AsciiEncoding2 encoding;

                // Platform IDs 0 and 3 are decoded as big-endian Unicode; any other platform is
                // decoded as ASCII.
                if (platformId == 0 || platformId == 3)
                {
                    encoding = AsciiEncoding2.getBigEndianUnicode();
                }
                else
                    {
                    encoding = AsciiEncoding2.getAscii();
                }

                String value;
                // The string is read at the storage offset plus the record offset. It is decoded
                // only if it is non-empty and lies fully inside the table; for example, storage
                // 100, offset 20 and length 10 need at least 130 bytes. Otherwise the value is the
                // empty string.
                if (length > 0 && (storageOffset & 0xFFFF) + offset + length <= data.length)
                {
                    value = encoding.getString(data, (int)((storageOffset & 0xFFFF) + (offset & 0xFFFFFFFFL) & 0xFFFFFFFFL), (int)(length & 0xFFFFFFFFL));
                }
                else
                    {
                    value = StringUtils2.EMPTY;
                }

                // The array keeps the font's record order, so the first-match rule below follows
                // that order.
                records[index] = new NameRecord(platformId, encodingId, languageId, nameId, length, offset, value);
            }

            nameTable.setRecords(records);
        }

        /**
         * Applies the fallback names.
         *
         * @param nameTable The name table.
         */
        private void applyFallbackNames(NameTable nameTable)
        {
            // A slot is filled only while it is still null or empty and the value matches
            // VALID_NAME_PATTERN, so the first acceptable record wins. For example, family records
            // 'Arial' and then 'Arial Bold' leave the family as 'Arial'. An empty value matches
            // the pattern, but the slot still counts as empty, so a later record can replace it.
            // Name IDs without a case are ignored.
            for (NameRecord nameRecord : nameTable.getRecords())
            {
                String value = nameRecord.getValue();
                // Name IDs map to slots as follows: 1 family, 2 subfamily, 4 full name, 6
                // PostScript name, 16 and 17 typographic family and subfamily, 20 CID findfont
                // name, 21 and 22 WWS family and subfamily, 25 variations prefix.
                switch ((int) nameRecord.getNameId())
                {
                    case 1:
                        if (StringUtils2.isNullOrEmpty(nameTable.getFamily()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setFamily(value);
                        }

                        break;
                    case 2:
                        if (StringUtils2.isNullOrEmpty(nameTable.getSubfamily()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setSubfamily(value);
                        }

                        break;
                    case 4:
                        if (StringUtils2.isNullOrEmpty(nameTable.getFullName()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setFullName(value);
                        }

                        break;
                    case 6:
                        if (StringUtils2.isNullOrEmpty(nameTable.getPostScriptName()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setPostScriptName(value);
                        }

                        break;
                    case 16:
                        if (StringUtils2.isNullOrEmpty(nameTable.getTypographicFamily()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setTypographicFamily(value);
                        }

                        break;
                    case 17:
                        if (StringUtils2.isNullOrEmpty(nameTable.getTypographicSubfamily()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setTypographicSubfamily(value);
                        }

                        break;
                    case 20:
                        if (StringUtils2.isNullOrEmpty(nameTable.getCidFindfontName()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setCidFindfontName(value);
                        }

                        break;
                    case 21:
                        if (StringUtils2.isNullOrEmpty(nameTable.getWwsFamily()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setWwsFamily(value);
                        }

                        break;
                    case 22:
                        if (StringUtils2.isNullOrEmpty(nameTable.getWwsSubfamily()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setWwsSubfamily(value);
                        }

                        break;
                    case 25:
                        if (StringUtils2.isNullOrEmpty(nameTable.getVariationsPrefix()) && VALID_NAME_PATTERN.isMatch(value))
                        {
                            nameTable.setVariationsPrefix(value);
                        }

                        break;
                }
            }

            // Family and typographic family mirror each other. When exactly one is empty it takes
            // the other's value; when both are set or both are empty, neither changes.
            if (StringUtils2.isNullOrEmpty(nameTable.getTypographicFamily()) && !StringUtils2.isNullOrEmpty(nameTable.getFamily()))
            {
                nameTable.setTypographicFamily(nameTable.getFamily());
            }
            else if (!StringUtils2.isNullOrEmpty(nameTable.getTypographicFamily()) && StringUtils2.isNullOrEmpty(nameTable.getFamily()))
            {
                nameTable.setFamily(nameTable.getTypographicFamily());
            }

            // Subfamily and typographic subfamily follow the same rule, so after these steps each
            // pair is either both empty or both set.
            if (StringUtils2.isNullOrEmpty(nameTable.getTypographicSubfamily()) && !StringUtils2.isNullOrEmpty(nameTable.getSubfamily()))
            {
                nameTable.setTypographicSubfamily(nameTable.getSubfamily());
            }
            else if (!StringUtils2.isNullOrEmpty(nameTable.getTypographicSubfamily()) && StringUtils2.isNullOrEmpty(nameTable.getSubfamily()))
            {
                nameTable.setSubfamily(nameTable.getTypographicSubfamily());
            }

            // Runs after the mirroring, so a missing full name is built even when only name ID 1
            // was present. A typographic family 'Roboto' with subfamily 'Bold' gives 'Roboto
            // Bold', and it gives just 'Roboto' when there is no subfamily.
            if (StringUtils2.isNullOrEmpty(nameTable.getFullName()) && !StringUtils2.isNullOrEmpty(nameTable.getTypographicFamily()))
            {
                nameTable.setFullName(nameTable.getTypographicFamily());
                if (!StringUtils2.isNullOrEmpty(nameTable.getTypographicSubfamily()))
                {
                    nameTable.setFullName(nameTable.getFullName() + StringUtils2.concat(new String[]{" ", nameTable.getTypographicSubfamily()}));
                }
            }
        }
    }
}
