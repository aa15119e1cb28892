/*
 * Holds four number-formatting values read from an element's attributes: minimum exponent digits,
 * decimal places, minimum integer digits and digit grouping. It writes them back through a
 * RelationshipUriResolver. readContent first pulls the attributes through readAttributes, then
 * walks and skips any child elements until the element's own end tag. setDefaults sets every field
 * to zero or false, and writeXml emits only the fields that differ from those defaults, adding the
 * datastyle namespace mapping on first need. The reading constructor goes through the inherited
 * readFrom and the empty one through initialize.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberProperties extends BaseElement {

    private int minExponentDigits;
    private int decimalPlaces;
    private int minIntegerDigits;
    private boolean grouping;
    /**
     * Attribute names in the order the readAttributes cases expect, so index 0 fills
     * minExponentDigits and index 3 fills grouping; reordering this list silently sends values to
     * the wrong fields.
     */
    private static final NameIndex attributeIndex = new NameIndex("number:min-exponent-digits", "number:decimal-places", "number:min-integer-digits", "number:grouping");

    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured before readAttributes moves the reader, so the loop below can
        // recognise this element's closing tag.
        String rootName = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so reading ends once the
        // attributes are taken.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // After reader.skip() the reader already stands on the node that follows the skipped
        // subtree, so the skip flag makes the loop test that node instead of calling moveToNext,
        // which would step over it and could miss the closing tag.
        while ((skip && !reader.isEnd()) || reader.moveToNext()) {
            skip = false;
            // Node type 15 is the end tag; stop at the one closing this element
            if ((reader.getNodeType() == 15) && StringUtil.equalsName(reader.getName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element, whatever its name,
                // is skipped together with its content.
                switch (attributeIndex.indexOf(reader.getName())) {
                    default:
                    {
                        reader.skip();
                        skip = true;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only an attribute named exactly xmlns is passed over; prefixed declarations go
            // through the lookups below and are ignored when neither of them matches.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean isResolved = false;
            // The first lookup uses the local name, and isResolved records a hit. The second
            // lookup uses the name resolveName returns and runs only when the first found nothing;
            // attributes matching neither are dropped.
            switch (attributeIndex.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    minExponentDigits = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    isResolved = true;
                    break;
                case 1:
                    decimalPlaces = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    isResolved = true;
                    break;
                case 2:
                    minIntegerDigits = XmlNumberConverter.parseInt(reader.getAttributeValue());
                    isResolved = true;
                    break;
                case 3:
                    grouping = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    isResolved = true;
                    break;
            }
            if (!isResolved) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 0:
                        minExponentDigits = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    case 1:
                        decimalPlaces = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    case 2:
                        minIntegerDigits = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    case 3:
                        grouping = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // before it tests isEmptyElement and walks the children.
        reader.moveToElement();
    }

    public NumberProperties(XmlReader reader) {
        readFrom(reader);
    }

    public NumberProperties() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These values double as the omission test in writeXml: a field equal to zero or false is
        // not written, so an explicit 0 or false in the input comes back out as an absent
        // attribute.
        this.minExponentDigits = 0;
        this.decimalPlaces = 0;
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
    public void writeXml(String elementName, RelationshipUriResolver uriResolver, String hintNs) {
        // Every attribute below is set between this call and the finish call at the end.
        uriResolver.addRelationship(elementName, hintNs, null);
        // A zero exponent-digit count skips the whole block, including the namespace check.
        if (minExponentDigits != 0) {
            {
                // The datastyle namespace is declared only once, the first time any attribute needs it.
                if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                    uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
                }
                uriResolver.setAttributeValue("number:min-exponent-digits", XmlNumberConverter.formatInt(minExponentDigits));
            }
        }
        // Example: with decimalPlaces 2 and the other fields at their defaults, only
        // number:decimal-places="2" is set, and the namespace mapping is added by this block's
        // check.
        if (decimalPlaces != 0) {
            {
                if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                    uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
                }
                uriResolver.setAttributeValue("number:decimal-places", XmlNumberConverter.formatInt(decimalPlaces));
            }
        }
        if (minIntegerDigits != 0) {
            {
                if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                    uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
                }
                uriResolver.setAttributeValue("number:min-integer-digits", XmlNumberConverter.formatInt(minIntegerDigits));
            }
        }
        // This block runs only when grouping is true, so the conditional below always yields
        // "true"; "false" is never written.
        if (grouping) {
            {
                if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                    uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
                }
                uriResolver.setAttributeValue("number:grouping", ((grouping) ? "true" : "false"));
            }
        }
        uriResolver.finish();
    }

}
