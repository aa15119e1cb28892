/*
 * Reads a fonts element into an optional count attribute and a list of font children, and writes
 * both back. Each font child is parsed whole by FontElement and appended in document order; other
 * children are skipped. count is held as an unsigned 32-bit value in a long, and the maximum value
 * serves as the not-given marker, so writeXml leaves the attribute out while count equals it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FontsElement extends ElementBase {
    private long count;
    private List<FontElement> fonts;
    private FontElement.FontPropertyAdder fontAdder;
    private FontElement.FontPropertySetter fontSetter;

    /**
     * font is position 0 for child elements and count is position 1 for attributes; a child named
     * count or an attribute named font gets a position that no case uses.
     */
    private static final NameIndex NAMES = new NameIndex("font", "count");

    @Override
    protected void readContent(XmlReader reader) {
        String ownerName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // after skip() the reader already stands on the next node, so no read is needed then
        boolean advance = false;
        // node type 15 is an end element, 1 is an element
        while ((advance && !reader.isEof() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), ownerName))) {
            advance = false;
            if (reader.getNodeType() == 1) {
                FontElement font;
                switch (NAMES.indexOf(reader.getName())) {
                    case 0:
                        font = new FontElement(reader);
                        // Fonts are kept in read order with duplicates included, and count is not
                        // checked against how many fonts were read.
                        fonts.addItem(font);
                        continue;
                    default:
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) continue;
            boolean matched = true;
            switch (NAMES.indexOf(reader.getAttributeLocalName())) {
                case 1:
                    // The mask keeps the low 32 bits, so a parse result held as a signed int, such
                    // as -1, becomes 4294967295 instead of a negative long.
                    count = (XmlNumberConverter.parseUnsignedInt(reader.getValue())) & 0xFFFFFFFFL;
                    break;
                default:
                    matched = false;
            }

            if (!matched) {
                switch (NAMES.indexOf(resolveName(reader))) {
                    case 1:
                        count = (XmlNumberConverter.parseUnsignedInt(reader.getValue())) & 0xFFFFFFFFL;
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public FontsElement(XmlReader reader) {
        readFrom(reader);
    }

    public FontsElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // the unsigned maximum marks a count that was not given
        count = 4294967295L;
        fonts = new List();
    }

    @Override
    protected void initDelegates() {
        // Both delegates only supply fixed identifier strings through getDelegateId, and they are
        // typed with FontElement's nested classes.
        fontAdder = new FontElement.FontPropertyAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FontsElementData.AddFontInternal()";
            }
        };
        fontSetter = new FontElement.FontPropertySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FontsElementData.AppendFontInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_FontElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String localPrefix, RelationshipUriResolver relNamespaces, String elementName) {
        relNamespaces.addRelationship(localPrefix, elementName, null);
        // Example: count="3" is read as 3 and written back; a missing count, or one read as
        // 4294967295, equals the marker and is omitted.
        if ((count) != 4294967295L)
            relNamespaces.setAttributeValue("count", XmlNumberConverter.formatLong(count));
        Iterator enumerator = fonts.iterator();
        try {
            while (enumerator.hasNext()) {
                FontElement item = (FontElement) enumerator.next();
                // Every font is written with the element name font and the ssml prefix, whatever
                // localPrefix this element got.
                item.writeXml("ssml", relNamespaces, "font");
            }
        } finally {
            // This runs in finally, so the iterator is released even when writing a font throws.
            if (TypeChecks.isInstance(enumerator, IDisposable.class))
                ((IDisposable)enumerator).dispose();
        }
        relNamespaces.endElement();
    }

    public static abstract class FontAppender extends ConversionBase {
        public abstract void append(FontsElement source);
    }

    public static abstract class FontAdder extends ConversionBase {
    }
}
