/*
 * Builds a Windows version resource in memory and serializes it as a VS_VERSION_INFO block tree.
 * String entries live in an AttributeMap seeded by the constructor, while file and product
 * versions are also kept as packed 64-bit numbers that setFileVersion, parseFileVersion and
 * setProductVersion update together with their strings. write emits the fixed-info header, a
 * VarFileInfo/Translation block and a StringFileInfo table, writing each length word as zero and
 * patching it afterwards with writeBlockLength, innermost block first. language and codePage feed
 * both the Translation value and the string table key.
 */
package com.aspose.imaging.internal.resources3;

import com.aspose.imaging.internal.Exceptions.FormatException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.collections.ItemCollection;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.system.io.Stream;

class VersionInfo extends Win32Resource
{
    /**
     * Fixed-info fields written by write in declaration order; only fileVersion, productVersion
     * and language can change after construction, the rest are constants.
     */
    private final long signature = 0xFEEF04BDL;
    private final int structVersion = 0x00010000;
    private long fileVersion;
    private long productVersion;
    private final int fileFlagsMask = 0x3F;
    private final int fileFlags = 0;
    private final int fileOs = 4;
    private final int fileType = 2;
    private final int fileSubtype = 0;
    private final long fileDate = 0;
    /**
     * Written as the first word of the Translation value and as the first four hex digits of the
     * string table key.
     */
    private int language;
    private final int codePage = 1200;
    /**
     * Key-to-string map; every entry, including ones added through setEntry, becomes its own
     * String block in write.
     */
    private final AttributeMap values;
    /**
     * Keys seeded by the constructor; LegalCopyright and FileDescription are not listed here and
     * are seeded separately with a single space.
     */
    public String[] infoKeys = new String[] { "Comments", "CompanyName", "FileVersion", "InternalName", "LegalTrademarks", "OriginalFilename", "ProductName", "ProductVersion" };

    /**
     * Seeds every value before any setter runs, so each getter returns a string from the start.
     */
    public VersionInfo(int baseOffset, int length, boolean neutralLanguage)
    {
        // 16 is the version resource type
        super(16, baseOffset, length);
        language = neutralLanguage ? 0 : 0x7f;
        values = new AttributeMap();
        // A neutral-language resource gets empty seed strings; otherwise each entry starts as a
        // single space.
        String defaultValue = neutralLanguage ? StringUtils2.EMPTY : " ";
        for (String infoKey : infoKeys)
        {
            values.set(infoKey, defaultValue);
        }

        setLegalCopyright(" ");
        setFileDescription(" ");
    }

    public String formatFileVersion()
    {
        return StringUtils2.concat(new Object[] { "", fileVersion >> 48, ".", (fileVersion >> 32) & 0xffff, ".", (fileVersion >> 16) & 0xffff, ".", fileVersion & 0xffff });
    }

    public void parseFileVersion(String version)
    {
        long[] buffer = new long[] { 0, 0, 0, 0 };
        if (version != null)
        {
            String[] numbersStr = StringUtils2.split(version, '.');
            try
            {
                for (int i = 0; i < numbersStr.length; i++)
                {
                    // Only the first four dot-separated parts are used; any further parts are
                    // skipped.
                    if (i < buffer.length)
                    {

                        buffer[i] = IntFormatter.parse(numbersStr[i]);
                    }
                }
            }
            catch (FormatException e)
            {
                // parts after an unparsable one stay zero
            }
        }

        // four 16-bit parts packed into one 64-bit value
        fileVersion = (buffer[0] << 48) | (buffer[1] << 32) | ((buffer[2] << 16) + buffer[3]);
        values.set("FileVersion", formatFileVersion());
    }

    /**
     * Accepts any key, not only the known ones, and does not apply the empty-to-space rule of the
     * named setters.
     */
    public void setEntry(String key, String value)
    {
        values.set(key, value);
    }

    public String getComments()
    {
        return (String) values.get("Comments");
    }

    public void setComments(String value)
    {
        // An empty string is replaced by a single space, the same rule used by the other named
        // string setters.
        values.set("Comments", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public String getCompanyName()
    {
        return (String) values.get("CompanyName");
    }

    public void setCompanyName(String value)
    {
        values.set("CompanyName", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public String getLegalCopyright()
    {
        return (String) values.get("LegalCopyright");
    }

    public void setLegalCopyright(String value)
    {
        values.set("LegalCopyright", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public String getLegalTrademarks()
    {
        return (String) values.get("LegalTrademarks");
    }

    public void setLegalTrademarks(String value)
    {
        values.set("LegalTrademarks", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public String getOriginalFilename()
    {
        return (String) values.get("OriginalFilename");
    }

    public void setOriginalFilename(String value)
    {
        values.set("OriginalFilename", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public String getProductName()
    {
        return (String) values.get("ProductName");
    }

    public void setProductName(String value)
    {
        values.set("ProductName", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public String getProductVersion()
    {
        return (String) values.get("ProductVersion");
    }

    public void setProductVersion(String value)
    {
        // The packed productVersion comes from the leading numeric parts as in parseFileVersion,
        // but the stored string keeps the text as given, or a single space when null or empty.
        if (value == null || value.length() == 0)
        {
            value = " ";
        }

        long[] buffer = new long[] { 0, 0, 0, 0 };
        String[] numbersStr = StringUtils2.split(value, '.');
        try
        {
            for (int i = 0; i < numbersStr.length; i++)
            {
                if (i < buffer.length)
                {

                    buffer[i] = IntFormatter.parse(numbersStr[i]);
                }
            }
        }
        catch (FormatException e)
        {
            // parts after an unparsable one stay zero
        }
        values.set("ProductVersion", value);
        productVersion = (buffer[0] << 48) | (buffer[1] << 32) | ((buffer[2] << 16) + buffer[3]);
    }

    public String getInternalName()
    {
        return (String) values.get("InternalName");
    }

    public void setInternalName(String value)
    {
        values.set("InternalName", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public String getFileDescription()
    {
        return (String) values.get("FileDescription");
    }

    public void setFileDescription(String value)
    {
        values.set("FileDescription", StringUtils2.areEqual(value, StringUtils2.EMPTY) ? " " : value);
    }

    public int getLanguage()
    {
        return language;
    }

    public void setLanguage(int value)
    {
        language = value;
    }

    public String getFileVersion()
    {
        return (String) values.get("FileVersion");
    }

    /**
     * Keeps the caller's text, so getFileVersion can differ from formatFileVersion: "1.2" stays
     * "1.2" while the packed value is 1.2.0.0.
     */
    public void setFileVersion(String value)
    {
        if (value == null || value.length() == 0)
        {
            value = " ";
        }

        long[] buffer = new long[] { 0, 0, 0, 0 };
        String[] numbersStr = StringUtils2.split(value, '.');
        try
        {
            for (int i = 0; i < numbersStr.length; i++)
            {
                if (i < buffer.length)
                {

                    buffer[i] = IntFormatter.parse(numbersStr[i]);
                }
            }
        }
        catch (FormatException e)
        {
            // parts after an unparsable one stay zero
        }

        values.set("FileVersion", value);
        fileVersion = (buffer[0] << 48) | (buffer[1] << 32) | ((buffer[2] << 16) + buffer[3]);
    }

    private void alignToDword(BinaryStreamWriter writer)
    {
        // positions are always even, so one padding word reaches the next 4-byte boundary
        if ((writer.getBaseStream().getPosition() % 4) != 0)
        {
            // One zero word moves a position that is 2 mod 4 to the next multiple of four, for
            // example 34 to 36.
            writer.writeInt16((short) 0);
        }
    }

    private void writeUnicodeChars(BinaryStreamWriter writer, char[] chars)
    {
        // each char is written as one UTF-16 code unit
        for (char c : chars)
        {
            writer.writeInt16((short) c);
        }
    }

    private void writeBlockLength(BinaryStreamWriter writer, long blockStartOffset)
    {
        // patches the length word at the block start with the size written since then
        Stream stream = writer.getBaseStream();
        // Only the low 16 bits of the size are stored, so a block longer than 65535 bytes would
        // wrap.
        long position = stream.getPosition();
        stream.setPosition(blockStartOffset);
        // A block starting at 100 with the position now at 160 gets length 60.
        writer.writeInt16((short) (position - blockStartOffset));
        // Restoring the position lets writing continue after the block and lets an enclosing block
        // be patched later with a size that includes this one.
        stream.setPosition(position);
    }

    @Override
    public void write(Stream outputStream)
    {
        // Text goes through writeUnicodeChars as 16-bit units, so the ASCII encoding given here
        // does not shape the strings below.
        BinaryStreamWriter writer = new BinaryStreamWriter(outputStream, AsciiEncoding2.getInstance());
        try
        {
            // Root header: length placeholder patched at the end, value length 52 for the thirteen
            // 32-bit fixed-info fields that follow, and type 0.
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 52);
            writer.writeInt16((short) 0);
            writeUnicodeChars(writer, StringUtils2.toCharArray("VS_VERSION_INFO"));
            writer.writeInt16((short) 0);

            // Alignment is computed from the stream position, so the fixed-info value starts on a
            // 4-byte boundary only if this resource starts at one.
            alignToDword(writer);

            writer.writeUInt32(signature);
            writer.writeInt32(structVersion);
            writer.writeInt32((int) (fileVersion >> 32));
            writer.writeInt32((int) (fileVersion & 0xffffffff));
            writer.writeInt32((int) (productVersion >> 32));
            writer.writeInt32((int) (productVersion & 0xffffffff));
            writer.writeInt32(fileFlagsMask);
            writer.writeInt32(fileFlags);
            writer.writeInt32(fileOs);
            writer.writeInt32(fileType);
            writer.writeInt32(fileSubtype);
            writer.writeInt32((int) (fileDate >> 32));
            writer.writeInt32((int) (fileDate & 0xffffffff));

            alignToDword(writer);

            // VarFileInfo header: length patched after its Translation child is written, value
            // length 0, type 1.
            long varBlockOffset = outputStream.getPosition();
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 1);
            writeUnicodeChars(writer, StringUtils2.toCharArray("VarFileInfo"));
            writer.writeInt16((short) 0);

            alignToDword(writer);

            // Translation header: value length 4 covers the two 16-bit words language and codePage
            // written below, type 0.
            long transBlockOffset = outputStream.getPosition();
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 4);
            writer.writeInt16((short) 0);
            writeUnicodeChars(writer, StringUtils2.toCharArray("Translation"));
            writer.writeInt16((short) 0);

            alignToDword(writer);

            writer.writeInt16((short) language);
            writer.writeInt16((short) codePage);

            // Patch the inner Translation block first, then VarFileInfo, whose length then spans
            // its child.
            writeBlockLength(writer, transBlockOffset);
            writeBlockLength(writer, varBlockOffset);

            // StringFileInfo header, type 1 with no value; its length is patched only after the
            // whole string table is written.
            long stringFileInfoOffset = outputStream.getPosition();
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 1);
            writeUnicodeChars(writer, StringUtils2.toCharArray("StringFileInfo"));

            alignToDword(writer);

            long strTableOffset = outputStream.getPosition();
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 0);
            writer.writeInt16((short) 1);
            // Table key is language followed by codePage as four hex digits each; language 0 fills
            // the first four with 0000.
            writeUnicodeChars(writer, StringUtils2.toCharArray(StringUtils2.format("{0:x4}{1:x4}", new Object[] { language, codePage })));

            alignToDword(writer);

            // One String block per map entry, in the order getKeys yields them; the cast assumes
            // every key is a String.
            for (String key : (ItemCollection<String>) values.getKeys())
            {
                String value = (String) values.get(key);
                long stringOffset = outputStream.getPosition();
                writer.writeInt16((short) 0);
                // Value length counts 16-bit units including the terminator; a value of a single
                // space gives 2.
                writer.writeInt16((short) (StringUtils2.toCharArray(value).length + 1));
                writer.writeInt16((short) 1);
                writeUnicodeChars(writer, StringUtils2.toCharArray(key));
                writer.writeInt16((short) 0);

                // Padding after the key puts the value text on a 4-byte boundary.
                alignToDword(writer);

                writeUnicodeChars(writer, StringUtils2.toCharArray(value));
                writer.writeInt16((short) 0);

                // Padding before patching makes the entry length include it, so the next sibling
                // starts aligned.
                alignToDword(writer);

                writeBlockLength(writer, stringOffset);
            }

            // Close the table, then StringFileInfo, then the root, inner to outer; patching the
            // root at offset 0 assumes the stream was at position 0 when write began.
            writeBlockLength(writer, strTableOffset);
            writeBlockLength(writer, stringFileInfoOffset);
            writeBlockLength(writer, 0);

        }
        finally
        {
            if (writer != null)
            {
                // Runs even when a write above throws, so the writer is always disposed.
                writer.dispose();
            }
        }
    }


}
