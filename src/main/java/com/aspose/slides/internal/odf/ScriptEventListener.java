/*
 * Reads and writes an element that ties an event name to a script through attributes: event name,
 * language, macro name, an xlink reference, its link type and its actuate value. Only attributes
 * are kept: readContent discards any children, and writeXml writes an element with attributes
 * only. The values from setDefaults let writeXml leave out xlink:type and xlink:actuate when they
 * still hold those values.
 */
package com.aspose.slides.internal.odf;

public class ScriptEventListener extends ElementBase {
    private String eventName;
    private String language;
    private String macroName;
    private String href;
    /**
     * Parsed and formatted with FontFaceFormatType, and compared against SIMPLE_TYPE when writing.
     */
    private int type;
    private int actuate;

    /**
     * Computed once when the class loads. It serves as the default for type and as the value
     * writeXml omits.
     */
    public static final int SIMPLE_TYPE = FontFaceFormatType.parse("simple");

    /**
     * Used for attribute names and also for child names in readContent. No child case exists, so
     * every child element is skipped.
     */
    private static final com.aspose.slides.internal.util.NameIndex attributeKeys = new com.aspose.slides.internal.util.NameIndex(
            "script:event-name", "script:language", "script:macro-name", "xlink:href", "xlink:type", "xlink:actuate");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String opName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean ok = false;
        // Read up to the matching end element; a skipped child has already moved the reader on.
        while ((ok && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15
                        || !com.aspose.slides.ms.System.StringHelper.areEqual(reader.getLocalName(), opName))) {
            ok = false;
            if (reader.getNodeType() == 1) {
                // Children are skipped with their subtrees, and nothing from them is stored.
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        ok = true;
                        break;
                    }
                }
                continue;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not listener data and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean ok = true;
            // The first attempt matches the qualified attribute name as written, such as
            // script:event-name.
            switch (attributeKeys.indexOf(reader.getName())) {
                case 0: {
                    eventName = reader.getValue();
                    break;
                }
                case 1: {
                    language = reader.getValue();
                    break;
                }
                case 2: {
                    macroName = reader.getValue();
                    break;
                }
                case 3: {
                    href = reader.getValue();
                    break;
                }
                case 4: {
                    // xlink:type is parsed with FontFaceFormatType, the same parser that produces
                    // SIMPLE_TYPE, so "simple" compares equal to it.
                    type = FontFaceFormatType.parse(reader.getValue());
                    break;
                }
                case 5: {
                    actuate = ActuateConverter.parse(reader.getValue());
                    break;
                }
                default:
                    ok = false;
            }

            // Unknown by its plain name: retry with the name resolved by the base class.
            if (ok == false) {
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 0: {
                        eventName = reader.getValue();
                        break;
                    }
                    case 1: {
                        language = reader.getValue();
                        break;
                    }
                    case 2: {
                        macroName = reader.getValue();
                        break;
                    }
                    case 3: {
                        href = reader.getValue();
                        break;
                    }
                    case 4: {
                        type = FontFaceFormatType.parse(reader.getValue());
                        break;
                    }
                    case 5: {
                        actuate = ActuateConverter.parse(reader.getValue());
                        break;
                    }
                    default:
                    {
                    }
                }
            }
        }

        // Returns from the attributes to the element so the emptiness check and read() in
        // readContent act on it.
        reader.moveToElement();
    }

    public ScriptEventListener(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ScriptEventListener() {
        initialize();
    }

    /**
     * An element read without xlink:type or xlink:actuate keeps these values, so writing it again
     * leaves both attributes out.
     */
    @Override
    protected void setDefaults() {
        type = SIMPLE_TYPE;
        actuate = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String tagName, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
                         String ns) {
        resolver.addRelationship(tagName, ns, null);
        // Event name and language are written unconditionally. The remaining attributes depend on
        // their values.
        resolver.setAttributeValue("script:event-name", eventName);
        resolver.setAttributeValue("script:language", language);
        if (macroName != null)
            resolver.setAttributeValue("script:macro-name", macroName);
        if (href != null)
            resolver.setAttributeValue("xlink:href", href);
        // Input with xlink:type="simple" parses to SIMPLE_TYPE, so that attribute is not written
        // back out.
        if (type != SIMPLE_TYPE)
            resolver.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
        // Likewise an actuate of 0, set by default or by parsing, is left out of the output.
        if (actuate != 0)
            resolver.setAttributeValue("xlink:actuate", ActuateConverter.format(actuate));

        resolver.endElement();
    }
}
