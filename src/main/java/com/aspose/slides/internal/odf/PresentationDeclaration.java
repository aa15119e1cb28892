/*
 * Reads and writes an element carrying a presentation name, a source value, an optional style data
 * name, and its text content. readAttributes fills the three fields from the element's attributes.
 * readContent then gathers the text directly inside the element while skipping child elements.
 * writeXml writes attributes and text back, and only the text is exposed, through getText.
 */
package com.aspose.slides.internal.odf;

public class PresentationDeclaration extends ElementBase {
    private String presentationName;
    /**
     * Converted with PresentationSourceParser in both directions. It is 0 from setDefaults until
     * an attribute sets it.
     */
    private int source;
    private String styleName;
    /**
     * Stays null when the element holds no text nodes, and writeXml then writes no text.
     */
    private String text;

    private static final com.aspose.slides.internal.util.NameIndex keys = new com.aspose.slides.internal.util.NameIndex(
            "presentation:name", "presentation:source", "style:data-style-name");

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
                // No cases, so child elements are skipped whole and their text is not collected.
                // For <e>ab<c>d</c>ef</e>, the "d" is dropped.
                switch (keys.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        ok = true;
                        break;
                    }
                }
                continue;
            }
            // Text and whitespace nodes are collected as the element's content.
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {
                text = com.aspose.slides.ms.System.StringHelper.append(text, reader.getValue());
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry the xmlns prefix and are not data, so they are passed
            // over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean ok = true;
            // The first lookup uses the qualified name as written, such as presentation:name.
            switch (keys.indexOf(reader.getName())) {
                case 0: {
                    presentationName = reader.getValue();
                    break;
                }
                case 1: {
                    source = PresentationSourceParser.parse(reader.getValue());
                    break;
                }
                case 2: {
                    styleName = reader.getValue();
                    break;
                }
                default:
                    ok = false;
            }

            // Unknown by its plain name: retry with the name resolved by the base class.
            if (ok == false) {
                switch (keys.indexOf(resolveName(reader))) {
                    case 0: {
                        presentationName = reader.getValue();
                        break;
                    }
                    case 1: {
                        source = PresentationSourceParser.parse(reader.getValue());
                        break;
                    }
                    case 2: {
                        styleName = reader.getValue();
                        break;
                    }
                    default:
                    {
                    }
                }
            }
        }

        // Returns from the last attribute to the element, so readContent's isEmptyElement check
        // and read() start from the element itself.
        reader.moveToElement();
    }

    public PresentationDeclaration(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public PresentationDeclaration() {
        initialize();
    }

    /**
     * Only source gets a default. The string fields stay null until read or set.
     */
    @Override
    protected void setDefaults() {
        source = 0;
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
        // presentation:name and presentation:source are written every time, even if never read.
        resolver.setAttributeValue("presentation:name", presentationName);
        resolver.setAttributeValue("presentation:source", PresentationSourceParser.format(source));
        // The style name and the text are written only when present, so an absent attribute stays
        // absent.
        if (styleName != null)
            resolver.setAttributeValue("style:data-style-name", styleName);
        if (text != null)
            resolver.writeText(text);
        resolver.endElement();
    }

    public final String getText() {
        return text;
    }
}
