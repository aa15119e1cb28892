/*
 * Writes XML to a Stream through an XmlTextWriter. It adds optional tab indentation, removal of
 * characters XML cannot hold, and Base64 output wrapped by LineWrapper. writeStartElement and
 * writeEndElement open and close the whole document around the root element. writeName,
 * writeElement and the closing methods handle the nested elements in between. makeUniqueNames is a
 * standalone helper that maps names that are not valid XML names to valid, unique replacements.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.collections.IterableCollection;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.raster.MapFactory;
import com.aspose.imaging.internal.raster.TextStreamFactory;
import com.aspose.imaging.internal.xml.XmlTextWriter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import java.util.HashSet;
import java.util.Set;

public class XmlWriter {
    private final XmlTextWriter writer;
    private final TextBuilder buffer;

    public XmlWriter(Stream stream, AsciiEncoding2 encoding, boolean humanReadable) {
        // Code page 65000 (UTF-7) without a preamble: write the preamble explicitly
        if(encoding.getCodePage() == 65000 && encoding.getPreamble().length == 0) {
            byte[] preamble = CodePages.getUtf7Preamble();
            stream.write(preamble, 0, preamble.length);
        }

        writer = TextStreamFactory.createStreamWriter(stream, encoding);
        buffer = new TextBuilder(2048);
        writer.setNamespaces(false);
        if(humanReadable)
        {
            // Formatting mode 1, with indentation 1 and a tab character, indents each nesting
            // level by one tab.
            writer.setFormatting(1);
            writer.setIndentation(1);
            writer.setIndentChar('\t');
        }
    }

    /**
     * The flag is passed on as humanReadable, so it selects indentation. The encoding is always
     * AsciiEncoding2.getDefault().
     */
    public XmlWriter(Stream stream, boolean useUtf8) {
        this(stream, AsciiEncoding2.getDefault(), useUtf8);
    }

    public XmlTextWriter getWriter() {
        return writer;
    }

    /**
     * Starts the document before the element, so this is meant for the root element. Pair it with
     * writeEndElement, which ends the document and flushes.
     */
    public void writeStartElement(String name) {
        writer.writeStartDocument(true);
        writeName(name);
    }

    public void writeEndElement() {
        writer.writeEndElement();

        writer.writeEndDocument();
        writer.flush();
    }

    public void writeName(String name) {
        writer.writeStartElement(name);
    }

    public void closeStartTag() {
        writer.writeEndElement();
    }

    public void closeStartTag(String ignored) {
        writer.writeEndElement();
    }

    /**
     * Uses writeFullEndElement rather than the writeEndElement call that closeStartTag makes. The
     * name argument of the overload below is ignored.
     */
    public void closeEmptyTag() {
        writer.writeFullEndElement();
    }

    public void closeEmptyTag(String name) {
        writer.writeFullEndElement();
    }

    public void writeRaw(String value) {
        writer.writeRaw(value);
    }

    public void writeElement(String name) {
        writeElement(name, (String) null);
    }

    public void writeElement(String name, String content) {
        writeName(name);
        writeText(content);
        closeStartTag();
    }

    public void writeElementIfNotEmpty(String name, String content) {
        if (StringHelper.isNotEmpty(content))
        {
            writeElement(name, content);
        }
    }

    /**
     * Values whose year is 1 or less are omitted. Other values are written as the number from
     * toNumber, formatted by ColorConverter.
     */
    public void writeListElement(String name, DateTimeValue list) {
        if(list.getYear() > 1) {
            writeElement(name, ColorConverter.format(list.toNumber()));
        }
    }

    public void writeIntElement(String name, int value) {
        writeElement(name, ColorConverter.format(value));
    }

    public void writeText(String content) {
        writer.writeString(filterInvalidChars(content));
    }

    public void writeAttribute(String name, String value) {
        writer.writeAttributeString(name, filterInvalidChars(value));
    }

    public void writeStream(Stream stream) {
        // A MemoryStream's backing buffer is encoded directly, and any other stream is read into a
        // byte array first. In both cases the encoded length comes from getLength, not from the
        // array size.
        MemoryStream m = ValueConverter.tryCast(stream, MemoryStream.class);
        if (m != null)
        {
            writeBase64(m.getBuffer(), 0, (int)stream.getLength());
        }
        else
        {
            writeBase64(StringHelper.readAllBytes(stream), 0, (int)stream.getLength());
        }
    }

    /**
     * Each line of at most 76 Base64 characters is written as text followed by a CRLF whitespace
     * node, so an empty range writes nothing.
     */
    public void writeBase64(byte[] buffer, int index, int length) {
        LineWrapper wrapper = new LineWrapper(buffer, index, length);
        while(!wrapper.isAtEnd()) {
            writeText(wrapper.nextLine());
            writer.writeWhitespace("\r\n");
        }
    }

    public String filterInvalidChars(String value, boolean replaceInvalidChars) {
        if (!containsInvalidChars(value))
        {
            return value;
        }

        buffer.setLength(0);
        int length = value.length();
        for (int i = 0; i < length; i++)
        {
            char c = value.charAt(i);

            if (isValidXmlChar(c))
            {
                buffer.append(c);
            }
            else if (replaceInvalidChars)
            {
                buffer.append(" ");
            }
        }

        return buffer.toString();
    }

    public String filterInvalidChars(String value) {
        return filterInvalidChars(value, false);
    }

    private static boolean containsInvalidChars(String value) {
        if (!StringHelper.isNotEmpty(value))
        {
            return false;
        }

        int length = value.length();
        for (int i = 0; i < length; i++)
        {
            if (!isValidXmlChar(value.charAt(i)))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Accepts tab, line feed, carriage return and the ranges 0x20–0xD7FF and 0xE000–0xFFFD. Every
     * other char value, including the other control characters, is rejected.
     */
    private static boolean isValidXmlChar(char c) {
        return c == 0x9 || c == 0xA || c == 0xD || c >= ' ' && c <= 0xD7FF || c >= 0xE000 && c <= 0xFFFD;
    }

    /**
     * Returns null when every key is already a valid name. Otherwise the map holds only the
     * invalid keys, each mapped to a replacement. The replacement turns each disallowed character
     * into '_'. If that collides with an existing key or an earlier replacement, suffixes _1 to
     * _998 are tried in turn, and a name for which all are taken gets no entry. For example, "1a"
     * becomes "_a", or "_a_1" when "_a" is already a key.
     */
    public static IndexMap makeUniqueNames(IndexMap names) {
        IndexMap result = null;

        TextBuilder validName = new TextBuilder(1024);
        Set<String> usedNames = new HashSet<String>();
        for (String name : (IterableCollection<String>) names.getKeys())
        {
            if (!isValidName(name))
            {
                if (result == null)
                {
                    result = MapFactory.create();
                }

                appendValidName(name, validName);
                String validNameStr = validName.toString();
                String adjustedName = validNameStr;
                for (int i = 1; i < 1000; i++)
                {
                    if (!names.containsKey(adjustedName) && !usedNames.contains(adjustedName))
                    {
                        result.put(name, adjustedName);
                        usedNames.add(adjustedName);
                        break;
                    }

                    adjustedName = StringUtils2.format("{0}_{1}", new Object[]{validNameStr, Integer.valueOf(i)});
                }
            }
        }

        return result;
    }

    private static boolean isValidName(String name) {
        if (name.length() == 0 || !isNameStartChar(name.charAt(0)))
        {
            return false;
        }

        for (int i = 1; i < name.length(); i++)
        {
            if (!isNameChar(name.charAt(i)))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * The builder is cleared first, and an empty name leaves it empty. Each character keeps its
     * place, so the replacement has the same length as the input.
     */
    private static void appendValidName(String name, TextBuilder builder) {
        builder.setLength(0);
        if (name.length() == 0)
        {
            return;
        }

        builder.append(isNameStartChar(name.charAt(0)) ? name.charAt(0) : '_');
        for (int i = 1; i < name.length(); i++)
        {
            builder.append(isNameChar(name.charAt(i)) ? name.charAt(i) : '_');
        }
    }

    /**
     * Colon is not among the accepted characters, so a prefixed name such as "a:b" counts as
     * invalid and is renamed to "a_b".
     */
    private static boolean isNameStartChar(char c) {
        return c >= 'A' && c <= 'Z' ||
               c == '_' ||
               c >= 'a' && c <= 'z' ||
               c >= 0xC0 && c <= 0xD6 ||
               c >= 0xD8 && c <= 0xF6 ||
               c >= 0xF8 && c <= 0x2FF ||
               c >= 0x370 && c <= 0x37D ||
               c >= 0x37F && c <= 0x1FFF ||
               c >= 0x200C && c <= 0x200D ||
               c >= 0x2070 && c <= 0x218F ||
               c >= 0x2C00 && c <= 0x2FEF ||
               c >= 0x3001 && c <= 0xD7FF ||
               c >= 0xF900 && c <= 0xFDCF ||
               c >= 0xFDF0 && c <= 0xFFFD;
        }

    /**
     * Adds hyphen, period, digits, middle dot 0xB7 and the ranges 0x300–0x36F and 0x203F–0x2040;
     * these may follow the first character but not start a name.
     */
    private static boolean isNameChar(char c) {
        return isNameStartChar(c) ||
               c == '-' ||
               c == '.' ||
               c >= '0' && c <= '9' ||
               c == 0xB7 ||
               c >= 0x300 && c <= 0x36F ||
               c >= 0x203F && c <= 0x2040;
    }
}
