/*
 * Turns a FaceRecord into a loaded Type1Font. validate picks one of four paths and then
 * createWriter runs it. validate resets state, checks the input, and prepares builtFont,
 * glyphLoader and the shared tables. States 0 and 1 then only read the sfnt table directory; state
 * 2 reads it and rebuilds the font from the primary entries, and state 3 builds glyphs from the
 * secondary entries. States 2 and 3 finish by saving the font to memory and parsing those bytes
 * back with FontFactory.create, and validate must run first since every later step reads the
 * fields it sets.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.EndOfStreamException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PathHelper;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

public class BinaryWriter extends WriterFactory {
    private FaceRecord font;
    private Type1Font builtFont;
    private GlyphLoader glyphLoader;
    /**
     * Created once per instance and shared with the Type1Font and glyph loader that validate
     * creates for states 0 to 2, so readTableDirectory fills the same object they read; a reused
     * writer keeps it across calls.
     */
    private FontTables tables = FontTables.create();
    /**
     * Selects the path in createWriter: 0 a plain sfnt record, 1 a ttc or eot container decoded to
     * ttf, 2 OpenTypeTables with an OutlineHeader, 3 any other OpenTypeTables; validate resets it
     * to 0 before choosing.
     */
    private int state = 0;

    /**
     * Runs validate and then the steps for the chosen state; runtime failures other than
     * FontParseException are wrapped in FontLoadException, and the result is whatever builtFont
     * holds when the steps end.
     */
    @Override
    public FontFactory createWriter(FaceRecord font) {
        try {
            this.font = font;
            validate();
            switch (state) {
                case 0:
                case 1:
                    readTableDirectory();
                    break;
                case 2:
                    readTableDirectory();
                    buildOpenTypeFont();
                    break;
                case 3:
                    buildType1Font();
                    break;
            }
        } catch (EndOfStreamException e) {
            // With error mode 1 a stream that ends early is tolerated and builtFont is returned as
            // it stands; any other mode wraps the exception.
            if (FontLogger.getInstance().getErrorMode() != 1)
                throw new FontLoadException("Unexpected font parsing exception", e);
        } catch (FontParseException e) {
            // Caught before the general clause below so parse errors keep their own type rather
            // than being wrapped.
            throw e;
        } catch (RuntimeException e) {
            throw new FontLoadException("Unexpected font parsing exception", e);
        }
        return builtFont;
    }

    /**
     * Rejects a null font, then picks the state and creates builtFont and glyphLoader for it; font
     * itself is replaced when a container has to be decoded.
     */
    private void validate() {
        if (font == null) {
            throw new FontNotFoundException("Font creation error. Could not find the font.");
        }
        state = 0;


        if (TypeChecks.isInstance(font, OpenTypeTables.class)) {

            // An OutlineHeader gives state 2 with an OpenTypeFontLoader over the tables; any other
            // header gives state 3 with an empty Type1Font and no new loader.
            if (TypeChecks.isInstance(((OpenTypeTables) font).getHeader(), OpenTypeTables.OutlineHeader.class)) {
                builtFont = new Type1Font(font, tables);
                glyphLoader = new OpenTypeFontLoader((OpenTypeTables) font, builtFont, tables);
                state = 2;
            } else {
                builtFont = new Type1Font();
                state = 3;
            }
        } else {
            String format = null;
            FontTableRecord record = null;
            FontTableRecord fontRecord = null;
            // A single untyped record takes its format from the source path's extension, e.g. a
            // path ending in .ttc yields ttc and goes to the container branch; without a
            // NamedStreamSource the format stays null and becomes ttf below.
            if (font.getRecords().length == 1 && font.getRecords()[0].getType() == null) {
                NamedStreamSource source = TypeChecks.as(font.getRecords()[0].getSource(), NamedStreamSource.class);
                if (source != null) {
                    format = StringExtensions.substringAfterLast(StringExtensions.normalize(PathHelper.getExtension(source.getPath())), '.');
                }
                record = font.getRecords()[0];
            } else {
                // Scans from last to first without breaking, so the first record with one of the
                // five known types wins: for types [otf, ttf] index 1 sets ttf, then index 0
                // overwrites it with otf.
                for (int i = font.getRecords().length - 1; i >= 0; i--) {
                    if (StringExtensions.equalsIgnoreCase(font.getRecords()[i].getType(), FontFormatNames.ttf())
                            || StringExtensions.equalsIgnoreCase(font.getRecords()[i].getType(), FontFormatNames.otf())
                            || StringExtensions.equalsIgnoreCase(font.getRecords()[i].getType(), FontFormatNames.woff())
                            || StringExtensions.equalsIgnoreCase(font.getRecords()[i].getType(), FontFormatNames.ttc())
                            || StringExtensions.equalsIgnoreCase(font.getRecords()[i].getType(), FontFormatNames.eot())) {
                        format = font.getRecords()[i].getType();
                        record = font.getRecords()[i];
                    }
                }
            }
            if (StringExtensions.isNullOrEmpty(format)) {
                format = "ttf";
            }
            // record stays null when no record carries a known type, including an empty record
            // list, which leads to the FontCreationException below.
            if (record != null) {
                if (StringExtensions.equalsIgnoreCase(format, FontFormatNames.ttf())
                        || StringExtensions.equalsIgnoreCase(format, FontFormatNames.otf())
                        || StringExtensions.equalsIgnoreCase(format, FontFormatNames.woff())) {
                    fontRecord = record;
                } else if (StringExtensions.equalsIgnoreCase(format, FontFormatNames.ttc())
                        || StringExtensions.equalsIgnoreCase(format, FontFormatNames.eot())) {
                    state = 1;
                    // the container is decoded into a plain "ttf" font before reading
                    Stream2 stream = record.getSource().getStreamClass();
                    try {
                        MemoryStream2 stream2 = new MemoryStream2();
                        try {
                            new EncodedStream(stream).writeTo(stream2);
                            stream2.close();
                            // font is replaced by a single-record ttf FaceRecord over the decoded
                            // bytes, so the Type1Font and GlyphLoader created below read the
                            // decoded font rather than the container.
                            font = new FaceRecord(0, "ttf", new BinaryData(stream2.toArray()));
                            fontRecord = font.getRecords()[0];
                        } finally {
                            if (stream2 != null)
                                stream2.dispose();
                        }
                    } finally {
                        if (stream != null)
                            stream.dispose();
                    }
                }
            }


            // Reached without a record when the chosen format is none of the five names, e.g. an
            // untyped record whose path extension is unrecognised.
            if (fontRecord == null) {
                throw new FontCreationException("could not load font");
            }
            builtFont = new Type1Font(font, tables);
            glyphLoader = new GlyphLoader(fontRecord, builtFont, tables);
        }
    }

    /**
     * State 2: names the font from the header, attaches an empty glyf table bound to the loader,
     * converts builtFont into a fresh Type1Font, copies in one glyph per primary entry, then
     * re-parses the saved result.
     */
    private void buildOpenTypeFont() {

        OpenTypeTables openTypeFont = TypeChecks.as(font, OpenTypeTables.class);
        if (openTypeFont != null) {
            builtFont.setFullName(openTypeFont.getHeader().getName());
            builtFont.setGlyphMap(new LocalizedNames(openTypeFont.getName()));
            builtFont.setFamilyName(openTypeFont.getHeader().getName());
            builtFont.getFontData().setGlyf(new GlyfTable(this.glyphLoader, 0L, 0L, 0L));
            Type1Font type1Font = (Type1Font) FontFactory.convert(0, this.builtFont, new ParseOptions(false));
            type1Font.setFullName(openTypeFont.getHeader().getName());
            type1Font.setGlyphMap(new LocalizedNames(openTypeFont.getHeader().getName()));
            int index = 0;


            Iterator keys = openTypeFont.getPrimaryEntries().getKeys().iterator();
            try {
                while (keys.hasNext()) {

                    // Each key is a char code that is also passed to getGlyphByIndex; the matching
                    // entry supplies the underline position and char code used below.
                    int charCode = TypeChecks.castTo(keys.next(), int.class).intValue();
                    index++;
                    OpenTypeTables.PostTable postTable = (OpenTypeTables.PostTable) openTypeFont.getPrimaryEntries().get_Item(charCode);
                    LayoutCache glyph = this.builtFont.getGlyphByIndex(charCode);
                    if (TypeChecks.isInstance(glyph, GlyphReference.class))
                        glyph = ((GlyphReference) glyph).copy();
                    // Only when builtFont has no hmtx table does the entry's underline position
                    // become the glyph's x offset.
                    if (this.builtFont.getFontData().getHmtx() == null) {
                        glyph.setOffsetX(postTable.getUnderlinePosition());
                    }
                    // addGlyphComponents returns the new glyph's index in type1Font, and the
                    // entry's char code, cast to char, is stored under that index.
                    int glyphIndex = type1Font.addGlyphComponents(glyph);
                    type1Font.getCharCodes().put(glyphIndex, (char) postTable.getCharCode());
                }
            } finally {
                if (TypeChecks.implementsInterface(keys, IDisposable.class))
                    ((IDisposable) keys).dispose();
            }

            // Serialising to memory and parsing the bytes back with FontFactory.create makes the
            // returned font the parsed form of what FontSaver wrote.
            MemoryStream2 stream = new MemoryStream2();
            byte[] data;
            try {
                FontSaver.create(type1Font, stream).save();
                stream.close();
                data = stream.toArray();
            } finally {
                if (stream != null) stream.dispose();
            }

            builtFont = (Type1Font) FontFactory.create(0, new BinaryData(data));
        }
    }

    /**
     * State 3: names builtFont from the header with style Regular, appends one scaled glyph per
     * secondary entry directly to builtFont, then does the same save-and-reparse step.
     */
    private void buildType1Font() {

        OpenTypeTables openTypeFont = TypeChecks.as(this.font, OpenTypeTables.class);
        if (openTypeFont != null) {
            builtFont.setFullName(openTypeFont.getHeader().getName());
            builtFont.setGlyphMap(new LocalizedNames(openTypeFont.getName()));
            builtFont.setFamilyName(openTypeFont.getHeader().getName());
            builtFont.setStyleName("Regular");
            int numGlyphs = ((OpenTypeTables.NumberedTable) openTypeFont.getHeader()).getGlyphCount();
            // Units per em, masked to an unsigned 32-bit value, divided by glyphCount * version /
            // 72; e.g. 1000 units, 10 glyphs and version 1 give 1000 / (10 / 72.0) = 7200, and a
            // zero glyph count makes the divisor 0.
            double scaleFactor = (this.builtFont.getCharSet().getUnitsPerEm() & 4294967295l) / (numGlyphs * openTypeFont.getHeader().getVersion() / 72.0);
            Iterator keys = openTypeFont.getSecondaryEntries().getKeys().iterator();
            try {
                while (keys.hasNext()) {

                    int key = TypeChecks.castTo(keys.next(), int.class).intValue();
                    OpenTypeTables.HeadTable glyph = (OpenTypeTables.HeadTable) openTypeFont.getSecondaryEntries().get_Item(key);
                    LayoutCache glyphCache = new LayoutCache();
                    new GlyphScaler(glyphCache, scaleFactor).apply(glyph);
                    // The x offset is a quarter of the underline position times the same factor,
                    // e.g. 40 / 4.0 * 7200 = 72000.
                    glyphCache.setOffsetX((glyph.getUnderlinePosition() / 4.0) * scaleFactor);
                    int index = this.builtFont.addGlyphComponents(glyphCache);
                    this.builtFont.getCharCodes().put(index, (char) glyph.getCharCode());
                }
            } finally {
                if (TypeChecks.implementsInterface(keys, IDisposable.class))
                    ((IDisposable) keys).dispose();
            }


            MemoryStream2 stream = new MemoryStream2();
            byte[] data;
            try {
                FontSaver.create(this.builtFont, stream).save();
                stream.close();
                data = stream.toArray();
            } finally {
                if (stream != null) stream.dispose();
            }
            this.builtFont = (Type1Font) FontFactory.create(0, new BinaryData(data));
        }
    }

    /**
     * Reads the offset table at the loader source's offset (a uint32 version, then four uint16
     * fields), registers each 16-byte directory entry with builtFont, then loads the known tables
     * and copies name strings into builtFont.
     */
    private void readTableDirectory() {

        FontDataReader reader = new FontDataReader(glyphLoader.getSource());
        try {
            reader.seek(glyphLoader.getSource().getOffset());
            long tableVersion = reader.readUnsignedInt();
            int tableCount = reader.readUnsignedShort();
            int searchRange = reader.readUnsignedShort();
            int entrySelector = reader.readUnsignedShort();
            int rangeShift = reader.readUnsignedShort();
            tables.setHeader(new FontTableDirectory(tableVersion, tableCount, searchRange, entrySelector, rangeShift));
            // The count is masked to 16 bits so it reads as unsigned.
            for (int i = 0; i < (tables.getHeader().getTableCount() & 0xffff); i++) {
                String tag = reader.readString(4);
                long checksum = reader.readUnsignedInt();
                long offset = reader.readUnsignedInt();
                long length = reader.readUnsignedInt();
                builtFont.addTable(tag, this.glyphLoader, checksum, offset, length);
            }
            // Only head and maxp are required; the other tables are skipped silently when absent
            // or not shorter than the data.
            loadRequiredTable("head", this.tables.getHead(), reader);
            loadTable("name", this.tables.getName(), reader, false);
            loadRequiredTable("maxp", this.tables.getMaxp(), reader);
            loadTable("loca", this.tables.getLoca(), reader, false);
            loadTable("cmap", this.tables.getCmap(), reader, false);
            loadTable("hhea", this.tables.getHhea(), reader, false);
            loadTable("hmtx", this.tables.getHmtx(), reader, false);
            loadTable("post", this.tables.getPost(), reader, false);
            loadTable("glyf", this.tables.getGlyf(), reader, false);
            loadTable("kern", this.tables.getKern(), reader, false);
            loadTable("cff", this.tables.getCff(), reader, false);
            loadTable("cvt", this.tables.getCvt(), reader, false);
            loadTable("fpgm", this.tables.getFpgm(), reader, false);
            loadTable("prep", this.tables.getPrep(), reader, false);
            loadTable("OS/2", this.tables.getOs2(), reader, false);
            loadTable("GDEF", this.tables.getGdef(), reader, false);
            loadTable("GSUB", this.tables.getGsub(), reader, false);
            loadTable("GPOS", this.tables.getGpos(), reader, false);
            // Name IDs 4, 1 and 2 give the full, family and style names; localized ID 4 names go
            // to setGlyphMap and ID 6 names to setRemap.
            if (this.builtFont.getFontData().getName() != null) {
                this.builtFont.setFullName(this.builtFont.getFontData().getName().getNameString(4));
                this.builtFont.setGlyphMap(this.builtFont.getFontData().getName().getLocalizedNames(4));
                this.builtFont.setRemap(this.builtFont.getFontData().getName().getLocalizedNames(6));
                this.builtFont.setFamilyName(this.builtFont.getFontData().getName().getNameString(1));
                this.builtFont.setStyleName(this.builtFont.getFontData().getName().getNameString(2));
            }
        } finally {
            if (reader != null) reader.dispose();
        }
    }

    private void loadRequiredTable(String name, TableWriter3 table, FontDataReader reader) {
        loadTable(name, table, reader, true);
    }

    /**
     * Parses a table only when it exists and its length, read as unsigned 32-bit, is below the
     * reader's length; the position is saved and restored around writeRaw so the next load starts
     * where the caller left the reader.
     */
    private static void loadTable(String name, TableWriter3 table, FontDataReader reader, boolean required) {
        if (table != null && (table.getLength() & 4294967295l) < reader.getLength()) {
            try {
                long position = reader.getPosition();
                table.writeRaw(reader);
                reader.seek(position);
            } catch (EndOfStreamException e) {
                if (FontLogger.getInstance().getErrorMode() != 1)
                    throw new FontLoadException("Unexpected font parsing exception", e);
            } catch (RuntimeException e) {
                throw new FontTableException(StringExtensions.format("Parsing of table '{0}' has failed.", name), e);
            }
        } else if (required) {
            if (table == null) {
                throw new FontTableException(StringExtensions.format("The required table '{0}' was not found.", name));
            }
            throw new FontTableException(StringExtensions.format("The required table '{0}' is out of file. The font file is broken.", name));
        }
    }

}
