/*
 * Collects one font's names, metrics, flags, glyph table and font program, and measures text with
 * them. Most fields are plain values set by callers, while readNameRecords fills the name fields
 * from a NameTable. Measurement sums each character's advance width from the glyph table in font
 * units and scales the total by resolution / unitsPerEm, so setGlyphMap and setUnitsPerEm must
 * both run first. getFileName returns the font program's own file name when it is file based, and
 * otherwise builds a repeatable name from the family name and checksum.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.io.StringHelper;

    public class ViewSettings
    {
        private String familyName;
        private String subFamilyName;
        private String fullName;
        private String postScriptName;
        private boolean embeddable;
        private int checksum;
        private int unitsPerEm;
        private int ascent;
        private int descent;
        private int capHeight;

        private int weight;
        private int widthClass;
        private int underlinePosition;
        private int underlineThickness;
        private int strikeoutPosition;
        private int strikeoutThickness;
        private int maxAdvance;
        private int minAdvance;
        private int leadingSpace;
        private int avgCharWidth;
        private int flags;
        private int glyphCount;
        private float fontSize;
        private FontSource2 fontProgram;
        private byte[] rawData;

        /**
         * Holds every family name found by readNameRecords; matchesFamilyName loops over it, so
         * readNameRecords must run first.
         */
        private String[] aliases;
        private short fsType;
        private short fsSelection = 0;
        private short macStyle = 0;
        private boolean openTypeOutlines;
        /**
         * isValid reads this directly, so setTableDirectory must be called before isValid.
         */
        private FontSourceImpl tableDirectory;
        private boolean fixedPitch;

        public ViewSettings()
        {
        }

        public String getFamilyName()
        {
            return this.familyName;
        }

        public String getSubFamilyName()
        {
            return this.subFamilyName;
        }

        public String getFullName()
        {
            return this.fullName;
        }

        public String getPostScriptName()
        {
            return this.postScriptName;
        }

        /**
         * Returns null when there is no font program, the program's own file name when it is a
         * FileFontSource, and otherwise a generated name that is the same for any two fonts with
         * equal family name and checksum.
         */
        public String getFileName()
        {
            if (this.fontProgram == null)
            {
                return null;
            }

            if (ValueConverter.is(this.fontProgram, FileFontSource.class))
            {
                return ((FileFontSource)this.fontProgram).getFileName();
            }

            return buildFileName();
        }

        public GlyphTable getGlyphMap()
        {
            return this.glyphMap;
        }

        public void setGlyphMap(GlyphTable value)
        {
            this.glyphMap = value;
        }

        public int getChecksum()
        {
            return this.checksum;
        }

        public void setChecksum(int value)
        {
            this.checksum = value;
        }

        public int getUnitsPerEm()
        {
            return this.unitsPerEm;
        }

        public void setUnitsPerEm(int value)
        {
            this.unitsPerEm = value;
        }

        public int getAscent()
        {
            return this.ascent;
        }

        public void setAscent(int value)
        {
            this.ascent = value;
        }

        public int getDescent()
        {
            return this.descent;
        }

        public void setDescent(int value)
        {
            this.descent = value;
        }

        /**
         * Sum of the stored ascent and descent with no sign change; for example, 800 and 200 give
         * 1000.
         */
        public int getHeight()
        {
            return this.ascent + this.descent;
        }

        public int getCapHeight()
        {
            return this.capHeight;
        }

        public void setCapHeight(int value)
        {
            this.capHeight = value;
        }

        public int getWeight()
        {
            return this.weight;
        }

        public void setWeight(int value)
        {
            this.weight = value;
        }

        public int getWidthClass()
        {
            return this.widthClass;
        }

        public void setWidthClass(int value)
        {
            this.widthClass = value;
        }

        public int getUnderlinePosition()
        {
            return this.underlinePosition;
        }

        public void setUnderlinePosition(int value)
        {
            this.underlinePosition = value;
        }

        public int getUnderlineThickness()
        {
            return this.underlineThickness;
        }

        public void setUnderlineThickness(int value)
        {
            this.underlineThickness = value;
        }

        public int getStrikeoutPosition()
        {
            return this.strikeoutPosition;
        }

        public void setStrikeoutPosition(int value)
        {
            this.strikeoutPosition = value;
        }

        public int getStrikeoutThickness()
        {
            return this.strikeoutThickness;
        }

        public void setStrikeoutThickness(int value)
        {
            this.strikeoutThickness = value;
        }

        public int getMaxAdvance()
        {
            return this.maxAdvance;
        }

        public void setMaxAdvance(int value)
        {
            this.maxAdvance = value;
        }

        public int getMinAdvance()
        {
            return this.minAdvance;
        }

        public void setMinAdvance(int value)
        {
            this.minAdvance = value;
        }

        public int getLeadingSpace()
        {
            return this.leadingSpace;
        }

        public void setLeadingSpace(int value)
        {
            this.leadingSpace = value;
        }

        public int getAvgCharWidth()
        {
            return this.avgCharWidth;
        }

        public void setAvgCharWidth(int value)
        {
            this.avgCharWidth = value;
        }

        public int getFlags()
        {
            return this.flags;
        }

        public void setFlags(int value)
        {
            this.flags = value;
        }

        public int getGlyphCount()
        {
            return this.glyphCount;
        }

        public void setGlyphCount(int value)
        {
            this.glyphCount = value;
        }

        public float getFontSize()
        {
            return this.fontSize;
        }

        public void setFontSize(float value)
        {
            this.fontSize = value;
        }

        public float measureString(String value, float resolution)
        {
            return measureStringRange(value, 0, value.length(), resolution);
        }

        /**
         * Advances are summed as integers in font units and scaled once at the end, and the end
         * index is clamped to the string length while startIndex is used as given; for example,
         * advances 500 and 600 with unitsPerEm 1000 at resolution 72 give 1100 / (1000 / 72) =
         * 79.2.
         */
        public float measureStringRange(String value, int startIndex, int length, float resolution)
        {
            int w = 0;
            int maxLength = startIndex + length;
            if (maxLength > value.length())
            {
                maxLength = value.length();
            }

            for (int i = startIndex; i < maxLength; i++)
            {
                w += getCharAdvance(value.charAt(i));
            }

            return scaleWidth(w, resolution);
        }

        public float measureChar(char ch, float resolution)
        {
            return scaleWidth(getCharAdvance(ch), resolution);
        }

        /**
         * Depends on glyphMap having been set; the advance comes from whatever glyph the table
         * returns for the character.
         */
        private int getCharAdvance(char ch)
        {
            return this.glyphMap.getGlyph(ch).getAdvanceWidth();
        }

        /**
         * Equals w * resolution / unitsPerEm; with unitsPerEm 0 the divisor is zero, and float
         * division then yields an infinite or NaN result rather than an exception.
         */
        public float scaleWidth(float w, float resolution)
        {
            return w / ((float)this.unitsPerEm / resolution);
        }

        /**
         * Read by getCharAdvance for every measurement and set only through setGlyphMap.
         */
        private GlyphTable glyphMap;

        public void readNameRecords(NameTable reader)
        {
            // Family, subfamily and full names go through getName, the PostScript name goes
            // through getRawName, and aliases receives every family name record rather than just
            // one.
            this.familyName = reader.getName(FontNameId.familyName);
            this.subFamilyName = reader.getName(FontNameId.subFamilyName);
            this.fullName = reader.getName(FontNameId.fullFontName);
            this.postScriptName = reader.getRawName(FontNameId.postScriptName);
            this.aliases = reader.getAllNames(FontNameId.familyName);
        }

        /**
         * True when any alias equals the given name under StringHelper.areEqual; an empty alias
         * array gives false.
         */
        public boolean matchesFamilyName(String familyName)
        {
            String[] fontFamilies = this.aliases;

            for (String fontFamily : fontFamilies)
            {
                if (StringHelper.areEqual(fontFamily, familyName))
                {
                    return true;
                }
            }

            return false;
        }

        FontSourceImpl getTableDirectory()
        {
            return this.tableDirectory;
        }

        void setTableDirectory(FontSourceImpl value)
        {
            this.tableDirectory = value;
        }

        public boolean isFixedPitch()
        {
            return this.fixedPitch;
        }

        void setFixedPitch(boolean value)
        {
            this.fixedPitch = value;
        }

        public boolean isOpenTypeOutlines()
        {
            return this.openTypeOutlines;
        }

        void setOpenTypeOutlines(boolean value)
        {
            this.openTypeOutlines = value;
        }

        public boolean isEmbeddable()
        {
            return this.embeddable;
        }

        void setEmbeddable(boolean value)
        {
            this.embeddable = value;
        }

        public FontSource2 getFontProgram()
        {
            return this.fontProgram;
        }

        public void setFontProgram(FontSource2 value)
        {
            this.fontProgram = value;
        }

        /**
         * Validity here means only that the table directory reports a symbol subtable.
         */
        public boolean isValid()
        {
            return this.tableDirectory.hasSymbolSubtable();
        }

        public byte[] getRawData()
        {
            return this.rawData;
        }

        public void setRawData(byte[] value)
        {
            this.rawData = value;
        }

        public short getFsType()
        {
            return this.fsType;
        }

        public void setFsType(short value)
        {
            this.fsType = value;
        }

        public short getFsSelection()
        {
            return this.fsSelection;
        }

        public void setFsSelection(short value)
        {
            this.fsSelection = value;
        }

        public short getMacStyle()
        {
            return this.macStyle;
        }

        public void setMacStyle(short value)
        {
            this.macStyle = value;
        }

        private String buildFileName()
        {
            // generate file name for in-memory font
            byte[] uuidBytes = new byte[16];

            // The 16 bytes hold the family name's hash in the first four and the checksum in the
            // next four, with the rest left zero, so the name depends on those two values alone;
            // familyName must be non-null.
            StringHelper.writeInt32(this.familyName.hashCode(), uuidBytes, 0);
            StringHelper.writeInt32(this.checksum, uuidBytes, 4);

            String uuid = new Guid(uuidBytes).toString("D");
            // The extension follows the outline flag, otf when openTypeOutlines is set and ttf
            // otherwise, and it is joined to the Guid text in its D form.
            String extension = this.openTypeOutlines ? "otf" : "ttf";
            String fontName = StringUtils2.format("{0}.{1}", new Object[]{ uuid, extension });
            return fontName;
        }
    }
