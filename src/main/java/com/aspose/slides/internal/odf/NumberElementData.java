/*
 * Holds five attributes of an ODF number element: minimum numerator, denominator and integer
 * digits, a denominator value, and grouping. readContent passes the attributes to parseAttributes,
 * then skips every child element until this element's own end tag, so no children are kept.
 * writeXml writes each attribute only when it differs from the zero or false default that
 * setDefaults assigns. Before each attribute it maps the datastyle namespace to prefix "number" if
 * the resolver has no mapping for it yet.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberElementData extends ElementData {
    private int minNumeratorDigits;
    private int minDenominatorDigits;
    private int denominatorValue;
    private int minIntegerDigits;
    private boolean grouping;
    /**
     * The position of each name is its case label in parseAttributes; indices 0 to 4 map in order
     * to the five fields.
     */
    private static final NameIndex NAMES = new NameIndex("number:min-numerator-digits",
            "number:min-denominator-digits", "number:denominator-value", "number:min-integer-digits", "number:grouping");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Kept before the attributes are visited, so this element's end tag can be told apart from
        // the tags of its children.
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
                return;
            }
            skipped = false;
            if (xmlReader.getNodeType() == 1) {
                // No case label exists, so each child element is skipped with its content whatever
                // its name, and skipped is set so the next pass does not call read().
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
            // Namespace declarations are not attributes of the element and are passed over.
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean found = true;
                switch (NAMES.indexOf(xmlReader.getName())) {
                    case 0:
                        this.minNumeratorDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                        break;
                    case 1:
                        this.minDenominatorDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                        break;
                    case 2:
                        // Stored as parsed; a value of 0 equals the default and is later left out
                        // on write.
                        this.denominatorValue = XmlNumberConverter.parseInt(xmlReader.getValue());
                        break;
                    case 3:
                        this.minIntegerDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                        break;
                    case 4:
                        this.grouping = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    default:
                        found = false;
                        break;
                }
                // When the qualified name misses, a second lookup uses the name from resolveName;
                // attributes that miss both lookups are dropped.
                if (!found) {
                    switch (NAMES.indexOf(resolveName(xmlReader))) {
                        case 0:
                            this.minNumeratorDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                            break;
                        case 1:
                            this.minDenominatorDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                            break;
                        case 2:
                            this.denominatorValue = XmlNumberConverter.parseInt(xmlReader.getValue());
                            break;
                        case 3:
                            this.minIntegerDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                            break;
                        case 4:
                            this.grouping = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Returns from the last attribute to the element, so readContent's isEmptyElement check
        // sees the element itself.
        xmlReader.moveToElement();
    }

    public NumberElementData(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public NumberElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Every field defaults to 0 or false, the same values writeXml treats as absent, so a new
        // instance writes a bare element.
        this.minNumeratorDigits = 0;
        this.minDenominatorDigits = 0;
        this.denominatorValue = 0;
        this.minIntegerDigits = 0;
        this.grouping = false;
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
        // Before each attribute, the datastyle URI is mapped to prefix "number" only when
        // resolveUri returns null for it; each count is written only when nonzero.
        if (this.minNumeratorDigits != 0) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:min-numerator-digits", XmlNumberConverter.formatInt(this.minNumeratorDigits));
        }
        if (this.minDenominatorDigits != 0) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:min-denominator-digits", XmlNumberConverter.formatInt(this.minDenominatorDigits));
        }
        // For example, denominator-value="4" reads as 4 and is written back as "4", while "0"
        // reads as the default and is not written.
        if (this.denominatorValue != 0) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:denominator-value", XmlNumberConverter.formatInt(this.denominatorValue));
        }
        if (this.minIntegerDigits != 0) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:min-integer-digits", XmlNumberConverter.formatInt(this.minIntegerDigits));
        }
        // Written only when true, so the text written here is always "true".
        if (this.grouping) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:grouping", this.grouping ? "true" : "false");
        }
        // Ends the element after all attribute calls.
        relationshipUriResolver.closeElement();
    }
}
