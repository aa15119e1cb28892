/*
 * Holds the attributes of an ODF date-style element (textual, possessive form, style code,
 * calendar), fills them from an XmlReader and writes them back through a RelationshipUriResolver.
 * readContent passes the attributes to parseAttributes and then skips every child element until it
 * reaches this element's own end tag. Each attribute is looked up in NAMES by its qualified name
 * and, if that misses, by the name resolveName returns. The values set in setDefaults are the ones
 * writeXml leaves out, so default fields come back as absent attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DateStyleElementData extends ElementData {
    private boolean textual;
    private boolean possessiveForm;
    private int style;
    private String calendar;
    /**
     * Computed once through the codec, so comparisons use the exact code it gives "short"; an
     * input style of "short" parses to this same value and is therefore omitted on write.
     */
    public static final int SHORT_STYLE = NumberStyleCodec.parseStyle("short");
    /**
     * The position of each name is the case label in parseAttributes, so reordering these names
     * changes which field an attribute fills.
     */
    private static final NameIndex NAMES = new NameIndex("number:textual",
            "number:possessive-form", "number:style", "number:calendar");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // The element's local name is kept before the attributes are visited, so the loop below
        // can recognise this element's own end tag.
        String uri = xmlReader.getLocalName();
        parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // After skip() the reader already stands on the next node, so only read when needed.
        while (skipped && !xmlReader.isEof() || xmlReader.read()) {
            // Node type 15 is an end element, 1 a start element.
            if (xmlReader.getNodeType() == 15 && StringUtil.areEqual(xmlReader.getLocalName(), uri)) {
                // Returning here leaves the reader on this element's end tag; otherwise the loop
                // ends when read() returns false.
                return;
            }
            skipped = false;
            if (xmlReader.getNodeType() == 1) {
                // No case label exists, so every child element is skipped with its content
                // whatever its name, and skipped is set so the next pass does not call read()
                // again.
                switch (NAMES.indexOf(xmlReader.getLocalName())) {
                    default:
                        xmlReader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            // Namespace declarations carry no date-style data and are passed over.
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean found = true;
                switch (NAMES.indexOf(xmlReader.getName())) {
                    case 0:
                        this.textual = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    case 1:
                        this.possessiveForm = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    case 2:
                        this.style = NumberStyleCodec.parseStyle(xmlReader.getValue());
                        break;
                    case 3:
                        this.calendar = xmlReader.getValue();
                        break;
                    default:
                        found = false;
                        break;
                }
                // The qualified name missed, so a second lookup uses resolveName's result; an
                // attribute that misses both lookups is ignored.
                if (!found) {
                    switch (NAMES.indexOf(resolveName(xmlReader))) {
                        case 0:
                            this.textual = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                            break;
                        case 1:
                            this.possessiveForm = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                            break;
                        case 2:
                            this.style = NumberStyleCodec.parseStyle(xmlReader.getValue());
                            break;
                        case 3:
                            this.calendar = xmlReader.getValue();
                            break;
                    }
                }
            }
        }
        // Moves back from the last attribute to the element, so the isEmptyElement check and the
        // child loop in readContent work on the element itself.
        xmlReader.moveToElement();
    }

    public DateStyleElementData(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public DateStyleElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These defaults match the conditions under which writeXml omits an attribute; calendar is
        // left null, which is also omitted.
        this.textual = false;
        this.possessiveForm = false;
        this.style = SHORT_STYLE;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        relationshipUriResolver.addRelationship(prefix, localName, null);
        // Each field is written only when it differs from its default, so false flags and a null
        // calendar write nothing. Before each such number: attribute, the datastyle URI is mapped
        // to prefix "number" only when resolveUri returns null for it.
        if (this.textual) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:textual", this.textual ? "true" : "false");
        }
        if (this.possessiveForm) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:possessive-form", this.possessiveForm ? "true" : "false");
        }
        // The style is written as text from formatStyle only when it is not SHORT_STYLE.
        if (this.style != SHORT_STYLE) {
            relationshipUriResolver.setAttributeValue("number:style", NumberStyleCodec.formatStyle(this.style));
        }
        if (this.calendar != null) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:calendar", this.calendar);
        }
        relationshipUriResolver.closeElement();
    }
}
