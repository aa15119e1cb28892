/*
 * Holds one position choice among extremeValue, number and percent, stored as an EffectEntry that
 * pairs the choice name with its element object. Reading reads no attributes and builds the entry
 * from each known child, so the last one read is kept, while other children are skipped.
 * setPosition creates an empty entry by name for the delegate path and refuses a second one.
 * writeXml picks the element type from the stored name and writes it under the cx prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

/**
 * Value Color End Position Type
 */
public class ValueColorEndPositionElement extends ElementBase {
    /**
     * Null until a position is read or created; the entry name decides whether its element is an
     * EmptyElement6, a ValueData2 or a DoubleValue3, and writeXml casts on that basis.
     */
    private EffectEntry position; // "extremeValue" | "number" | "percent"

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        int skipped = 0;
        String name = reader.getName();
        readAttributes(reader);

        // No children can follow an empty element, so position stays as it was and the method
        // ends.
        if (reader.isEmptyElement()) {
            return;
        }

        // after a skip the reader already stands on the next node
        while ((skipped != 0) || (reader.moveToNextNode())) {
            skipped = 0;
            if (reader.getNodeType() == 15) { // end element
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(),name)) {
                    return;
                }
            }
            else if (reader.getNodeType() == 1) { // element
                // Indexes 0, 1 and 2 map to extremeValue, number and percent; each case stores
                // that same name in the entry, so writeXml's lookup gives back the same index.
                switch (ct_index.indexOf(reader.getName())) {

                    case 0:
                        {

                            // No check for an existing position here: a later known child replaces
                            // the earlier entry, whereas setPosition throws.
                            position = new EffectEntry("extremeValue", new EmptyElement6(reader));

                            break;
                        }
                    case 1:
                        {

                            position = new EffectEntry("number", new ValueData2(reader));

                            break;
                        }
                    case 2:
                        {

                            position = new EffectEntry("percent", new DoubleValue3(reader));

                            break;
                        }

                    default:
                        // Skip unknown elements
                        reader.skip();
                        // The reader already stands past the skipped child, so the flag stops the
                        // next test from moving on and dropping a node.
                        skipped = 1;
                        break;

                }

            }
        }

    }



    // CT_ValueColorEndPositionElementData element names
    private static final com.aspose.slides.internal.helpers.NameIndex ct_index = new com.aspose.slides.internal.helpers.NameIndex(
        new String[]
        {
            "extremeValue",
            "number",
            "percent"


        });

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {}

    // CT_ValueColorEndPositionElementData Constructors

    public ValueColorEndPositionElement(com.aspose.slides.ms.System.Xml.XmlReader encodedResource) {
        readFrom(encodedResource);

    }

    public ValueColorEndPositionElement() {

        initialize();

    }

    // CT_ValueColorEndPositionElementData Default Values

    @Override
    protected void setDefaults() {}

    /**
     * Builds a single factory delegate whose create call goes to setPosition, so a position
     * created by name through it obeys the same rules.
     */
    @Override
    protected void initDelegates() {
        /** -------------------- AddPositionInternal -------------------- */
        addPositionDelegate = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
return
            "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ValueColorEndPositionElementData.AddPositionInternal(System.String)";
}

            @Override
            public EffectEntry create(String name) {
                return setPosition(name);
            }
        };
    }
    private EffectEntry.EffectFactory addPositionDelegate;

    @Override
    protected void createChildren() {}

    // element writer

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        writer.addRelationship(ns, name, null);

        // Fill the structure

        if (position != null) {
            // Looks the stored name up in the same index and casts the element to the matching
            // type; a name outside the three writes no child, but the element is still closed
            // below.
            switch (ct_index.indexOf(position.getName())) {
                case 0:
                {
                    EmptyElement6 elem = (EmptyElement6)position.getElement();
                    // The child's tag is the entry name and its prefix is always cx, whatever ns
                    // was passed in.
                    elem.writeXml("cx", writer, position.getName());
                    break;
                }
                case 1:
                {
                    ValueData2 elem = (ValueData2)position.getElement();
                    elem.writeXml("cx", writer, position.getName());
                    break;
                }
                case 2:
                {
                    DoubleValue3 elem = (DoubleValue3)position.getElement();
                    elem.writeXml("cx", writer, position.getName());
                    break;
                }
                default:
                    break;
            }
        }

        writer.writeEndElement();
    }

    private EffectEntry setPosition(String name) {
        // The null check runs before the name lookup, so once a position exists even an unknown
        // name gets the already-initialized exception rather than the wrong-element one.
        if (position != null) {
            throw new com.aspose.slides.exceptions.Exception("Position already is initialized.");
        }
        // Example: setPosition("percent") gives index 2 and stores a new DoubleValue3 under the
        // name percent; a second call then throws.
        switch (ct_index.indexOf(name)) {
            case 0:
            {
                position = new EffectEntry("extremeValue", new EmptyElement6());
                break;
            }
            case 1:
            {
                position = new EffectEntry("number", new ValueData2());
                break;
            }
            case 2:
            {
                position = new EffectEntry("percent", new DoubleValue3());
                break;
            }
            default:
                // An unknown name throws before position is assigned, so position stays null.
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
        }

        return this.position;
    }

    public abstract static class AddDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }
}
