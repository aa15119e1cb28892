/*
 * Reads and writes an element with a name, a display mode, a data style name and its concatenated
 * text content. readAttributes maps the three attributes into fields, with the display mode
 * converted by DisplayModeConverter. readContent collects text and whitespace nodes into
 * textContent and skips child elements. writeXml emits the name unconditionally and the other
 * values only when they differ from the defaults. It passes the collected text to mapUri before
 * endElement.
 */
package com.aspose.slides.internal.odf;

public class SequenceDecl extends com.aspose.slides.internal.odf.ElementBase
{
    private String name;
    /**
     * An int code produced by DisplayModeConverter.parse. 0 is the default from setDefaults and is
     * never written out.
     */
    private int displayMode;
    private String dataStyleName;
    /**
     * Accumulated across every text, whitespace and significant-whitespace node, in document
     * order.
     */
    private String textContent;

    private static final com.aspose.slides.internal.helpers.NameIndex attributeKeys
        = new com.aspose.slides.internal.helpers.NameIndex("text:name", "text:display", "style:data-style-name");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        // Set after skip() so the loop condition does not call read() again. skip() has already
        // moved the reader onto the node after the skipped subtree.
        boolean __skipEndElement = false;
        // after skip() the reader already stands on the next node
        while (__skipEndElement && !reader.isEOF() || reader.read())
        {
            __skipEndElement = false;

            if (reader.getNodeType() == 1) // element
            {
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        __skipEndElement = true;
                        break;
                }
            }
            else if (reader.getNodeType() == 15) // end element
            {
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))
                    break;
            }
            else if (reader.getNodeType() == 3 ||   // text
                reader.getNodeType() == 13 ||         // whitespace
                reader.getNodeType() == 14)           // significant whitespace
            {
                // Pieces are appended in arrival order. For example, a text node "a" followed by a
                // whitespace node " " gives "a ".
                this.textContent = com.aspose.slides.ms.System.StringUtil.concat(this.textContent, reader.getValue());
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        boolean __process = true;
        while (reader.moveToNextAttribute())
        {
            __process = true;
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            
            // Looks up the qualified name first. Only when none of the three keys match does the
            // second switch retry with the name returned by resolveName.
            switch (attributeKeys.indexOf(reader.getName()))
            {
                case 0:
                    this.name = reader.getValue();
                    __process = false;
                    break;
                case 1:
                    // The raw attribute text goes through DisplayModeConverter, and writeXml turns
                    // the code back into text with DisplayModeConverter.format.
                    this.displayMode = DisplayModeConverter.parse(reader.getValue());
                    __process = false;
                    break;
                case 2:
                    this.dataStyleName = reader.getValue();
                    __process = false;
                    break;

            }

            if (!__process)
                continue;

            switch (attributeKeys.indexOf(resolveName(reader)))
            {
                case 0:
                    this.name = reader.getValue();
                    break;
                case 1:
                    this.displayMode = DisplayModeConverter.parse(reader.getValue());
                    break;
                case 2:
                    this.dataStyleName = reader.getValue();
                    break;
            }
        }

        reader.moveToElement();
    }

    public SequenceDecl(com.aspose.slides.ms.System.Xml.XmlReader reader) 
    {
        readFrom(reader);
    }

    public SequenceDecl()
    {
        initialize();
    }

    @Override
    protected void setDefaults() 
    {
        this.displayMode = 0;
    }

    @Override
    protected void initDelegates()
    {
        // no delegates
    }
    
    @Override
    protected void createChildren()
    {
        // no children
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) 
    {
        resolver.addRelationship(prefix, localName, null);
        resolver.setAttributeValue("text:name", this.name);
        // Any non-zero code is written. A source attribute that parses to 0 therefore disappears
        // on output.
        if (this.displayMode != 0)
            resolver.setAttributeValue("text:display", DisplayModeConverter.format(this.displayMode));

        if (this.dataStyleName != null)
            resolver.setAttributeValue("style:data-style-name", this.dataStyleName);

        // Runs after all attributes are set and before endElement, so the text follows the
        // attributes of this element.
        if (this.textContent != null)
            resolver.mapUri(this.textContent);
        resolver.endElement();
    }
}
