/*
 * Reads an element but ignores its attributes and skips all of its children, then writes it back
 * as an empty element. Its name table holds only an empty string, so no real child name selects a
 * case and every child goes to the default branch. The setup hooks do nothing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;

public class FixedLayout extends BaseElement {
    @Override protected  void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        String parentElementName = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;

        // The loop stops at the end tag (node type 15) whose local name matches this element. A
        // nested element with the same name cannot stop it early, because skip consumes that
        // element whole.
        boolean unknown = false;
        // after a skipped element the reader already stands on the next node
        while (((unknown && !xmlReader.isEof()) || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getLocalName(),parentElementName)))
        {
            unknown = false;
            if (xmlReader.getNodeType() == 1)
            {
                int index = nameIndex.indexOf(xmlReader.getLocalName());
                switch(index)
                    {

                        default:
                            // Skipping consumes the child's entire subtree and leaves the reader
                            // on the node that follows it. That is why the unknown flag suppresses
                            // the next read().
                            xmlReader.skip();
                            unknown = true;
                            break;
                    }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
    }

    private static final NameIndex nameIndex = new NameIndex("");

    public FixedLayout(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public FixedLayout() {
        initialize();
    }

    
    @Override protected  void setDefaults()
    {
    }

    
    @Override protected  void initDelegates()
    {
    }

    
    @Override protected  void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName)
    {
        // Opens the element under the caller's prefix and ends it at once, so nothing seen by
        // readContent is ever written back.
        resolver.addRelationship(prefix, elementName, null);
        resolver.writeEndElement();
    }

}
