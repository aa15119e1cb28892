/*
 * Holds the attributes of an ODF number element with decimal settings (decimal replacement,
 * display factor, decimal places, minimum integer digits, grouping), plus an ordered list of
 * embedded-text children. readContent passes the attributes to parseAttributes. Then, up to its
 * own end tag, it turns each embedded-text child into an OdfNumberPosition appended to
 * allEmbeddedTexts and skips every other child. writeXml writes the non-default attributes first,
 * then each embedded text in list order, then closes the element. setDefaults creates the list
 * that readContent appends to.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DecimalNumberElementData extends ElementData {
    private String decimalReplacement;
    private double displayFactor;
    private int decimalPlaces;
    private int minIntegerDigits;
    private boolean grouping;
    /**
     * Document order is kept: children are appended as they are read and written back in the same
     * order.
     */
    private List<OdfNumberPosition> allEmbeddedTexts;
    private OdfNumberPosition.PositionGetter addEmbeddedTextDelegate;
    private OdfNumberPosition.PositionSetter appendEmbeddedTextDelegate;
    /**
     * Index 0 matches a child element's local name in readContent; indices 1 to 5 are the
     * attribute case labels in parseAttributes.
     */
    private static final NameIndex NAMES = new NameIndex("embedded-text",
            "number:decimal-replacement", "number:display-factor", "number:decimal-places", "number:min-integer-digits",
            "number:grouping");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Stored before the attributes are visited, so the loop can match this element's end tag.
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
                // Only embedded-text children become objects. Any other child is skipped whole,
                // and skipped is set so the next pass does not read past the node that skip()
                // landed on.
                switch (NAMES.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        // The child is built from the reader while it stands on the child's start
                        // tag; skipped stays false here, so the loop calls read() next.
                        this.allEmbeddedTexts.addItem(new OdfNumberPosition(xmlReader));
                        break;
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
            // Attributes with the xmlns prefix are namespace declarations and carry no value for
            // this element.
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean found = true;
                switch (NAMES.indexOf(xmlReader.getName())) {
                    case 1:
                        this.decimalReplacement = xmlReader.getValue();
                        break;
                    case 2:
                        this.displayFactor = parseDoubleValue(xmlReader.getValue());
                        break;
                    case 3:
                        this.decimalPlaces = XmlNumberConverter.parseInt(xmlReader.getValue());
                        break;
                    case 4:
                        this.minIntegerDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                        break;
                    case 5:
                        this.grouping = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    default:
                        found = false;
                        break;
                }
                // A miss on the qualified name retries with resolveName's result. An attribute
                // that misses both, including one named embedded-text, is dropped because 0 has no
                // case here.
                if (!found) {
                    switch (NAMES.indexOf(resolveName(xmlReader))) {
                        case 1:
                            this.decimalReplacement = xmlReader.getValue();
                            break;
                        case 2:
                            this.displayFactor = parseDoubleValue(xmlReader.getValue());
                            break;
                        case 3:
                            this.decimalPlaces = XmlNumberConverter.parseInt(xmlReader.getValue());
                            break;
                        case 4:
                            this.minIntegerDigits = XmlNumberConverter.parseInt(xmlReader.getValue());
                            break;
                        case 5:
                            this.grouping = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Returns the reader from its last attribute to the element; the isEmptyElement check and
        // the child loop in readContent depend on this.
        xmlReader.moveToElement();
    }

    public DecimalNumberElementData(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public DecimalNumberElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The display factor defaults to 1.0 and the counts to 0, exactly the values writeXml
        // omits, so a default object writes only the element and its embedded texts.
        this.displayFactor = 1.0d;
        this.decimalPlaces = 0;
        this.minIntegerDigits = 0;
        this.grouping = false;
        this.allEmbeddedTexts = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate overrides only getDelegateId, which returns a constant identifier string.
        this.addEmbeddedTextDelegate = new OdfNumberPosition.PositionGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_NumberElementData.AddEmbeddedTextInternal()";
            }
        };
        this.appendEmbeddedTextDelegate = new OdfNumberPosition.PositionSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_NumberElementData.AppendEmbeddedTextInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_EmbeddedTextElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        relationshipUriResolver.addRelationship(prefix, localName, null);
        if (this.decimalReplacement != null) {
            if (relationshipUriResolver.resolveUri("http://www.w3.org/2001/XMLSchema") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
            }
            relationshipUriResolver.setAttributeValue("number:decimal-replacement", this.decimalReplacement);
        }
        // The factor is compared exactly against 1.0, so any other factor, such as 1000.0, is
        // written as formatDouble text.
        if (this.displayFactor != 1.0d) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:display-factor", XmlNumberConverter.formatDouble(this.displayFactor));
        }
        // Zero is the default and is omitted. decimal-places="2" reads as 2 and is written back as
        // "2" through formatInt. Because the test is != 0, a negative value is written too.
        if (this.decimalPlaces != 0) {
            if (relationshipUriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                relationshipUriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            relationshipUriResolver.setAttributeValue("number:decimal-places", XmlNumberConverter.formatInt(this.decimalPlaces));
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
        // Embedded texts come after all attribute calls, each written in list order with prefix
        // "number" and local name "embedded-text".
        Iterator it = this.allEmbeddedTexts.iterator();
        try {
            while (it.hasNext()) {
                ((OdfNumberPosition) it.next()).writeXml("number", relationshipUriResolver, "embedded-text");
            }
        } finally {
            // The iterator is disposed in finally, and only when it implements IDisposable, so
            // this runs even if a child's writeXml throws.
            if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        relationshipUriResolver.closeElement();
    }
}
