/*
 * Extracts a face's localized full names and PostScript names from an sfnt source and wraps them
 * in a FaceRecord. parse stores the source and calls readTables, which reads the table directory
 * and jumps to the name table. From there it collects name IDs 4 and 6 per language through
 * readName, keeping the first non-empty string for each language. The collected names become
 * LocalizedNames for a FaceRecord whose single FontTableRecord covers the whole source, and a
 * stream that ends early is tolerated only in error mode 1.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.exceptions.EndOfStreamException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

public class FontParser {

    private FontSource source;
    /**
     * Result of the last readTables; it is not cleared before parsing, so a tolerated early end of
     * stream returns the previous result, or null on a new instance.
     */
    private FaceRecord r;

    public final FaceRecord parse(FontSource source) {
        try {
            this.source = source;
            reset();
            readTables();
        } catch (EndOfStreamException e) {
            if (FontLogger.getInstance().getErrorMode() != 1) {
                throw new FontLoadException("Unexpected font parsing exception", e);
            }
        } catch (FontParseException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new FontLoadException("Unexpected font parsing exception", e);
        }
        return r;
    }

    private void reset() {

    }

    private void readTables() {
        FontDataReader reader = new FontDataReader(source);
        try {
            FontTables tables = FontTables.create();
            reader.seek(source.getOffset());
            tables.setHeader(new FontTableDirectory(reader.readUnsignedInt(), reader.readUnsignedShort(),
                    reader.readUnsignedShort(), reader.readUnsignedShort(), reader.readUnsignedShort()));
            Hashtable fullNameTable = new Hashtable();
            Hashtable postScriptNameTable = new Hashtable();
            // Each directory entry is 16 bytes (tag, checksum, offset, length); only the name
            // entry's offset is used.
            for (int i = 0; i < TypeChecks.intValue(tables.getHeader().getTableCount(), 8); i++) {
                String tag = reader.readString(4);
                reader.readUnsignedInt(); // checksum
                long offset = reader.readUnsignedInt();
                reader.readUnsignedInt(); // length
                // The tag is normalised and lowercased before the compare, so a NAME tag also
                // matches.
                if ("name".equals(StringExtensions.toLowerCase(StringExtensions.normalize(tag)))) {
                    reader.seek(TypeChecks.toLongChecked(offset, 10));
                    reader.readUnsignedShort(); // format
                    // The name table header holds format, record count and the offset of string
                    // storage from the table start.
                    int recordCount = reader.readUnsignedShort();
                    int stringOffset = reader.readUnsignedShort();

                    for (int j = 0; j < TypeChecks.intValue(recordCount, 8); j++) {
                        // Each 12-byte name record gives platform, encoding, language, name ID,
                        // string length and the string's offset within storage.
                        int platformId = reader.readUnsignedShort();
                        int encodingId = reader.readUnsignedShort();
                        int languageId = reader.readUnsignedShort();
                        int nameId = reader.readUnsignedShort();
                        int len = TypeChecks.toInt(reader.readUnsignedShort(), 8);
                        int nameOffset = TypeChecks.toInt(reader.readUnsignedShort(), 8);

                        if (TypeChecks.intValue(Integer.valueOf(nameId), 8) == TypeChecks.intValue(Integer.valueOf(4), 8)) {
                            String name = readName(reader, offset, platformId, languageId, encodingId, stringOffset, nameOffset, len);
                            // Only the first non-empty name per language ID is kept; later records
                            // for the same language are ignored.
                            if (!StringExtensions.isNullOrEmpty(name) && !fullNameTable.containsKey(languageId)) {
                                fullNameTable.addItem(languageId, name);
                            }


                        } else if (TypeChecks.intValue(Integer.valueOf(nameId), 8) == TypeChecks.intValue(Integer.valueOf(6), 8)) {
                            String name = readName(reader, offset, platformId, languageId, encodingId, stringOffset, nameOffset, len);
                            if (!StringExtensions.isNullOrEmpty(name) && !postScriptNameTable.containsKey(languageId)) {
                                postScriptNameTable.addItem(languageId, name);
                            }
                        }
                    }

                    // The scan stops after the name table, since the reader now sits inside it
                    // rather than in the directory.
                    break;
                }
            }
            // Names move into LocalizedNames in the Hashtables' key order, keyed by language ID.
            LocalizedNames fullNames = new LocalizedNames();
            LocalizedNames postScriptNames = new LocalizedNames();
            Iterator fullNameKeys = fullNameTable.getKeys().iterator();
            try {
                while (fullNameKeys.hasNext()) {
                    int key = TypeChecks.castTo(fullNameKeys.next(), int.class).intValue();
                    fullNames.addName((String) fullNameTable.get_Item(key), TypeChecks.toInt(key, 8));
                }
            } finally {
                if (TypeChecks.implementsInterface(fullNameKeys, IDisposable.class)) {
                    ((IDisposable) fullNameKeys).dispose();
                }
            }

            Iterator postScriptNameKeys = postScriptNameTable.getKeys().iterator();
            try {
                while (postScriptNameKeys.hasNext()) {
                    int key = TypeChecks.castTo(postScriptNameKeys.next(), int.class).intValue();
                    postScriptNames.addName((String) postScriptNameTable.get_Item(key), TypeChecks.toInt(key, 8));
                }
            } finally {
                if (TypeChecks.implementsInterface(postScriptNameKeys, IDisposable.class)) {
                    ((IDisposable) postScriptNameKeys).dispose();
                }
            }

            // The record spans the whole source, with the language-keyed names attached.
            r = new FaceRecord(fullNames, postScriptNames, 0, new FontTableRecord(source));
        } finally {
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     * Returns the empty string unless the platform ID equals the logger's threshold; otherwise
     * picks a charset, reads len bytes at the string, and restores the reader so the record loop
     * continues at the next record.
     */
    private static String readName(FontDataReader reader, long offset, int platformId, int languageId, int encodingId, int stringOffset, int nameOffset, int len) {
        String name = StringExtensions.EMPTY;
        if (TypeChecks.toInt(Integer.valueOf(platformId), 8) == FontLogger.getInstance().getThreshold()) {
            long pos = reader.getPosition();
            // Platforms 0 and 3 use UTF-16BE, platform 2 maps encodings 0, 1 and 2 to US-ASCII,
            // UCS-2 and ISO-8859-1, and every other case keeps ISO-8859-1.
            String encoding = "ISO-8859-1";
            if (TypeChecks.intValue(Integer.valueOf(platformId), 8) == 0) {
                encoding = "utf-16be";
            } else if (TypeChecks.intValue(Integer.valueOf(platformId), 8) == 1) {
                // platform 1 keeps the default encoding
            } else if (TypeChecks.intValue(Integer.valueOf(platformId), 8) == 3) {
                encoding = "utf-16be";
            } else if (TypeChecks.intValue(Integer.valueOf(platformId), 8) == 2) {
                if (TypeChecks.intValue(Integer.valueOf(encodingId), 8) == 0) {
                    encoding = "us-ascii";
                } else if (TypeChecks.intValue(Integer.valueOf(encodingId), 8) == 1) {
                    encoding = "ISO-10646-UCS-2";
                } else if (TypeChecks.intValue(Integer.valueOf(encodingId), 8) == 2) {
                    encoding = "ISO-8859-1";
                }
            }
            // The absolute position is table offset + storage offset + record offset, e.g. 400 +
            // 54 + 10 = 464.
            reader.seek(TypeChecks.toLong(TypeChecks.toLongChecked(TypeChecks.toLong(offset, 10) + TypeChecks.toLong(stringOffset, 8), 10) + nameOffset, 11));
            name = reader.readEncodedStringChecked(len, encoding, true);
            reader.seek(pos);
        }
        return name;
    }

}
