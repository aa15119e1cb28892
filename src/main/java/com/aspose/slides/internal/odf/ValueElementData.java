/*
 * Wraps a single val attribute as a byte code obtained through ByteValueType, with -1 standing for
 * absent. Reading keeps val and skips every child element. Writing emits val only when the code is
 * not -1, so an element read without val is written back without it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueElementData extends ElementBase
{
    /**
     * -1 when unset; any other value is passed to ByteValueType.toName on write.
     */
    private byte value;
    
    @Override
    protected void readContent(XmlReader reader)
    {
        final String localName = reader.getLocalName();
        
        readAttributes(reader);
        
        if (reader.isEmptyElement()) return;

        boolean __continue = false;
        
        // reader.skip() already positions the reader on the next node, so __continue stops the
        // loop from calling read() and missing that node.
        while ((__continue && !reader.isEof()) || reader.read())
        {
            // node type 15 is an end element
            if (reader.getNodeType() == 15 &&
                StringExtensions.areEqual(reader.getLocalName(), localName))
                break;
            __continue = false;
            
            // node type 1 is an element
            if (reader.getNodeType() == 1)
            {
                // NAMES lists only the attribute, so each child element is skipped with its
                // subtree.
                switch (NAMES.indexOf(reader.getLocalName()))
                {
                    default:
                        reader.skip();
                        __continue = true;
                        break;
                }
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            
            boolean it = true;

            // The qualified name is tried first, then the name from resolveName; only val, at
            // index 0, is stored.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 0:
                    this.value = ByteValueType.fromName(reader.getValue());
                    break;
                default:
                    it = false;
                    break;
            }
            
            if (!it)
            {
                switch (NAMES.indexOf(resolveName(reader)))
                {
                    case 0:
                        this.value = ByteValueType.fromName(reader.getValue());
                        continue;
                }
            }
        }
        
        // Returns the reader to the element node before readContent checks isEmptyElement.
        reader.moveToElement();
    }

    public ValueElementData(XmlReader source)
    {
        super();
        readFrom(source);
    }
    public ValueElementData()
    {
        super();
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        this.value = -1;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver uriResolver, String elementName)
    {
        uriResolver.addRelationship(namespace, elementName, null);

        // The byte widens to long for the comparison, so only a stored -1 suppresses the
        // attribute.
        if (this.value != -1L)
            uriResolver.setAttributeValue("val", ByteValueType.toName(this.value));

        uriResolver.closeElement();
    }
    
    public final byte getValue()
    {
        return value;
    }

    public final void setValue(byte value)
    {
        this.value = value;
    }
    
    private static final NameIndex NAMES = new NameIndex("val");
}
