/*
 * Holds a diagram attribute pair, an int type and a string val, read from the XML attributes of
 * one element and written back the same way. readContent runs readAttributes first and then walks
 * the child nodes only to skip them, since its switch has no case but the default. The type text
 * becomes an index through IndexTables.indexOf when read and turns back into text through
 * IndexTables.nameOf when written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramAttributeElement extends ElementBase {
    private int type;
    private String value;

    @Override protected void readContent(XmlReader xmlReader)
    {
        String nodeName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        // Set after skip(). On the next pass the loop test then leaves out read() while the reader
        // is not at end of file, so the node skip() stopped on is examined rather than passed
        // over.
        boolean moveToNext = false;
        do
        {
            // after a skip the reader already stands on the next node
            if (!(moveToNext && !xmlReader.isEof() || xmlReader.read()))
                break;
            moveToNext = false;
            // A type-15 node ends the loop only when its local name equals the one captured on
            // entry; a type-15 node with any other name is ignored.
            if (xmlReader.getNodeType() ==15 && StringUtil.areEqual(xmlReader.getLocalName(), nodeName))
                break;
            if (xmlReader.getNodeType() == 1)
            {
                switch (attrNames.indexOf(xmlReader.getLocalName()))
                {

                    // Every type-1 child arrives here, because no other case exists.
                    default:
                        xmlReader.skip();
                        moveToNext = true;
                        break;
                }
            }
        }
        while (true);
    }

    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            boolean result = true;
            // The qualified name is tried first; only when it matches neither type nor val does
            // the second switch retry with resolveName's result.
            switch (attrNames.indexOf(xmlReader.getName()))

            {
                case 0:
                    type = IndexTables.indexOf(xmlReader.getValue());
                    break;
                case 1:
                    value = xmlReader.getValue();
                    break;


                default:
                    result = false;
                    break;
            }

            if (result)
                continue;
            switch(attrNames.indexOf(resolveName(xmlReader)))

            {
                case 0:
                    type = IndexTables.indexOf(xmlReader.getValue());
                    break;
                case 1:
                    value = xmlReader.getValue();
                    break;


            }
        }

        xmlReader.moveToElement();
    }

    public DiagramAttributeElement(XmlReader xmlReader){
        readFrom(xmlReader);
    }

    public DiagramAttributeElement(){
        initialize();
    }

    @Override protected void setDefaults()
    {
        // Only type gets a default here; value stays null until a val attribute is read.
        type = 0;
    }

    @Override protected void initDelegates()
    {

    }

    @Override protected void createChildren() {

    }

    @Override public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String nodeName)
    {
        xmlWriter.addRelationship(prefix, nodeName, null);
        xmlWriter.setAttributeValue("type", IndexTables.nameOf(type));
        xmlWriter.setAttributeValue("val", value);
        xmlWriter.endElement();
    }

    public final int getType() {
        return type;
    }

    public final String getVal() {
        return value;
    }

    public abstract static class AttributeSetterBase extends ConversionBase {


    }

    public abstract static class AttributeGetterBase extends ConversionBase {


    }

    private static final NameIndex attrNames;
    static
    {
        String[] names = new String[]{"type", "val"};
        attrNames = new NameIndex(names);
    }

}
