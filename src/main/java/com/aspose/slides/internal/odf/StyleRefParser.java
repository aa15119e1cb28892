/*
 * Reads and writes a style reference element whose only kept data is its ref attribute. Every
 * child element is skipped while parsing, and writing emits the element, with ref only when a
 * value is held.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StyleRefParser extends BaseElement 
{
    /**
     * Holds the ref attribute value, or null when the element had none and none was parsed.
     */
    private String reference;
        
        
    @Override
    protected void readContent(XmlReader reader)
    {
        String endName = reader.getName();
        parseAttributes(reader);

        if (reader.isEmptyElement())
        return;

        boolean skipRead = false;

        // after skip() the reader already stands on the next node, so read only when nothing was skipped
        while ((skipRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), endName)))
        {
            skipRead = false;

            if (reader.getNodeType() == 1)
            {
                // names holds only "ref", which is read as an attribute, so no element name maps
                // to a handled case. Every child therefore takes the default branch and is
                // skipped.
                switch (names.indexOf(reader.getName()))
                {
                    default:
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }  

    private void parseAttributes(XmlReader reader)
    {

        while (reader.moveToNextAttribute())
        {

            // Namespace declaration attributes are passed over, never stored as ref.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            boolean skip = true;

            // A local name of "ref" is taken directly. Any other attribute falls through to the
            // lookup of resolveName's result, which may still map it to ref.
            switch (names.indexOf(reader.getLocalName()))
            {
                case 0:
                        reference = reader.getValue();
                        break;

                default:
                    skip = false;
                    break;
            }

            if (skip)
                continue;

            switch (names.indexOf(resolveName(reader)))
            {
                case 0:
                        reference = reader.getValue();
                        break;                           
            }
        }
        // Moves the reader from the attributes back to the element, so readContent's
        // isEmptyElement check and loop start from the element node.
        reader.moveToElement();        
    }

    
    public StyleRefParser(XmlReader xmlReader)
    {
        readFrom (xmlReader);
    }
    
    public StyleRefParser()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
    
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
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);

        // When reference is null, the ref attribute is left out entirely rather than written
        // empty.
        if (reference != null)
        {
            uriResolver.setAttributeValue("ref", reference);            
        }
        uriResolver.endElement();
    }
    
    
    private static final NameIndex names = new NameIndex(
            "ref"
    );    
}
