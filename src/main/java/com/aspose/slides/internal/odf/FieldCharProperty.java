/*
 * Models a field-character element with three attributes (a type decoded by ByteCodec and two
 * on/off flags) and at most one child, held as a named EffectEntry that is fldData, ffData or
 * numberingChange. When reading, readContent parses the attributes and then builds the child from
 * the reader. When creating an empty child, the fieldFactory delegate calls getOrCreateField.
 * writeXml writes the attributes, then passes the child to that child's own writeXml. One
 * NameIndex serves both roles: indices 0 to 2 are child names and 3 to 5 attribute names.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FieldCharProperty extends ElementBase {
    private int fieldType;

    private int fieldLock;

    private int dirty;

    /**
     * The single child, stored with its element name so writeXml can choose the right cast; null
     * when there is no child.
     */
    private EffectEntry fieldProperty;

    /**
     * Indices 0 to 2 are matched only against child element names and 3 to 5 only against
     * attribute names, so the case numbers in every switch must keep this order.
     */
    private static final NameIndex fieldAttributes = new NameIndex("fldData", "ffData", "numberingChange", "w_FldCharType", "w_FldLock", "w_Dirty");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before attributes are visited so the loop can stop at the matching closing node
        // by local name.
        String elementName = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;
        boolean skip = false;
        // after a skip the reader already stands on the next node
        while ((skip && !xmlReader.isEof()) || xmlReader.read()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && StringExtensions.areEqual(xmlReader.getLocalName(), elementName))
                break;

            if (xmlReader.getNodeType() == 1) {
                // Each recognised child is parsed by its own constructor from the reader. A later
                // recognised child replaces an earlier one, because nothing here checks whether a
                // child already exists, unlike getOrCreateField.
                switch (fieldAttributes.indexOf(xmlReader.getLocalName())) {
                    case 0: {
                        fieldProperty = new EffectEntry("fldData", new XmlSpaceElement(xmlReader));

                        break;
                    }
                    case 1: {
                        fieldProperty = new EffectEntry("ffData", new FormFieldData(xmlReader));

                        break;
                    }
                    case 2: {
                        fieldProperty = new EffectEntry("numberingChange", new OriginalElement(xmlReader));

                        break;
                    }
                    default: {
                        // Any other child, including a name from indices 3 to 5, is skipped whole.
                        skip = true;
                        xmlReader.skip();
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            boolean parsed = true;
            // A child name (indices 0 to 2) falls to default here and finds no case in the second
            // switch either, so an attribute with such a name is ignored.
            switch (fieldAttributes.indexOf(xmlReader.getName())) {

                case 3: {
                    fieldType = ByteCodec.parse(xmlReader.getValue());

                    break;
                }
                case 4: {
                    fieldLock = OnOffCodec.parse(xmlReader.getValue());

                    break;
                }
                case 5: {
                    dirty = OnOffCodec.parse(xmlReader.getValue());

                    break;
                }
                default: {
                    parsed = false;
                    break;
                }
            }
            if (!parsed) {
                // Fallback lookup through resolveName; an attribute still unmatched is ignored.
                switch (fieldAttributes.indexOf(resolveName(xmlReader))) {
                    case 3: {
                        fieldType = ByteCodec.parse(xmlReader.getValue());

                        break;
                    }
                    case 4: {
                        fieldLock = OnOffCodec.parse(xmlReader.getValue());

                        break;
                    }
                    case 5: {
                        dirty = OnOffCodec.parse(xmlReader.getValue());

                        break;
                    }
                }
            }
        }
        // Returns the reader to the element node before isEmptyElement is tested.
        xmlReader.moveToElement();
    }

    public FieldCharProperty(XmlReader xmlReader) {
        readFrom(xmlReader);

    }

    public FieldCharProperty() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Zero is the value writeXml treats as absent for both flags, so a fresh instance writes
        // neither flag.
        fieldType = 0;
        fieldLock = 0;
        dirty = 0;
    }

    /**
     * Set in initDelegates; its create calls are routed to getOrCreateField.
     */
    private EffectEntry.EffectFactory fieldFactory;

    @Override
    protected void initDelegates() {
        fieldFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_FldCharElementData.AddFieldPropertyInternal(System.String)";
            }

            @Override
            public EffectEntry create(String elementName) {
                return getOrCreateField(elementName);
            }

        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String elementName) {
        xmlWriter.addRelationship(prefix, elementName, null);
        // The field type is always written, even when 0, while the two flags below are written
        // only when nonzero.
        xmlWriter.setAttributeValue("w:fldCharType", ByteCodec.format(fieldType));
        if (fieldLock != 0) {
            xmlWriter.setAttributeValue("w:fldLock", OnOffCodec.format(fieldLock));
        }
        if (dirty != 0) {
            xmlWriter.setAttributeValue("w:dirty", OnOffCodec.format(dirty));
        }
        if (fieldProperty != null) {
            // The stored name selects the cast. Only the three names at indices 0 to 2 are ever
            // stored, by readContent or getOrCreateField, so one of these cases always matches.
            switch (fieldAttributes.indexOf(fieldProperty.getName())) {
                case 0: {
                    XmlSpaceElement fldData = (XmlSpaceElement) fieldProperty.getValue();
                    fldData.writeXml("w", xmlWriter, fieldProperty.getName());
                    break;
                }
                case 1: {
                    FormFieldData ffData = (FormFieldData) fieldProperty.getValue();
                    ffData.writeXml("w", xmlWriter, fieldProperty.getName());
                    break;
                }
                case 2: {
                    OriginalElement numberingChange = (OriginalElement) fieldProperty.getValue();
                    numberingChange.writeXml("w", xmlWriter, fieldProperty.getName());
                    break;
                }
            }
        }
        xmlWriter.endElement();
    }

    /**
     * Creates an empty child for the given element name and returns the same entry it stores. It
     * throws if a child already exists, so this path creates at most one child, and it throws for
     * any name other than fldData, ffData or numberingChange. For example, "ffData" maps to index
     * 1 and yields an entry wrapping an empty FormFieldData.
     */
    private EffectEntry getOrCreateField(String elementName) {
        if (fieldProperty != null)
            throw new com.aspose.slides.exceptions.Exception("FieldProperty already is initialized.");
        EffectEntry before;
        switch (fieldAttributes.indexOf(elementName)) {
            case 0: {
                before = fieldProperty = new EffectEntry("fldData", new XmlSpaceElement());
                break;
            }
            case 1: {
                before = fieldProperty = new EffectEntry("ffData", new FormFieldData());
                break;
            }
            case 2: {
                before = fieldProperty = new EffectEntry("numberingChange", new OriginalElement());
                break;
            }
            default: {
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", elementName));
            }
        }
        return before;
    }

}
