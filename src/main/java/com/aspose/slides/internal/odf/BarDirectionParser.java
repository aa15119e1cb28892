package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds the "val" attribute of a bar direction element as an int produced by BarDirectionMapper.
 */
public class BarDirectionParser extends ElementBase
{
    /// 
 ///  Represents the XML attribute "val" of the type <see cref="int"/>.
 /// 
    private int value;

    /**
     * Serves both for attribute names and, in readContent, for child names; "val" is never an
     * element, so every child falls to the skip branch.
     */
    private static final NameIndex valueNames = new NameIndex("val");

    /// 
 ///  Parses the data from the specified XML reader and sets element properties.
 /// 

 
 /// <param name="reader">         The XML reader. </param>
    @Override
    protected void readContent(XmlReader reader)
    {
        boolean skipRead = false;
        
        String name = reader.getLocalName();
        
        parseAttributes(reader);
        
        if (reader.isEmptyElement())
        {
            return;
        }
        
        // After a skip the reader already stands on the next node, so no read is needed then.
        // Node type 15 is an end element, 1 is an element.
        while ((skipRead && !reader.isEof() || reader.read()) &&
    !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), name)))
        {
            skipRead = false;
            
            if (reader.getNodeType() == 1)
            {
    // There is no case here, so any child element is skipped and not kept.
    switch (valueNames.indexOf(reader.getLocalName()))
    {
                    
                    default:
                        reader.skip();
                        skipRead = true;
                        continue;
    }
            }
        }
    }

    /// 
 ///  Parses all attributes of this element.
 /// 

 
 /// <param name="reader">         The XML reader. </param>
    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are ignored.
            if ("xmlns".equals(reader.getPrefix())) continue;
            
            boolean handled = true;
            
    switch (valueNames.indexOf(reader.getName()))
    {
                    case 0:
                        value = BarDirectionMapper.parse(reader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
    }
            
            // When the raw name does not match, the attribute is tried again under the name
            // resolveName returns, so a prefixed form can still be mapped.
            if (!handled)
            {
    switch (valueNames.indexOf(resolveName(reader)))
    {
                    case 0:
                        value = BarDirectionMapper.parse(reader.getValue());
                        continue;
                    
                    default:
                        continue;
    }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // for its empty-element check and name.
        reader.moveToElement();
    }

    /// 
 ///  Initializes a new instance of the <see cref="BarDirectionParser"/> class from the specified XML reader.
 /// 

 
 /// <param name="reader">         The XML reader. </param>
    public BarDirectionParser(XmlReader reader)
    {
        readFrom(reader);
    }

    /// 
 ///  Initializes a new instance of the <see cref="BarDirectionParser"/> class.
 /// 
    public BarDirectionParser()
    {
        initialize();
    }

    /// 
 ///  Sets default values for the element.
 /// 
    @Override
    protected void setDefaults()
    {
        // Without a "val" attribute the value stays this default, so a read element with no
        // attribute still writes "col".
        value = BarDirectionMapper.parse("col");
    }

    /// 
 ///  Initializes delegates that create and assign child elements.
 /// 
    @Override
    protected void initDelegates()
    {
    }

    /// 
 ///  Creates the child elements that are always present.
 /// 
    @Override
    protected void createChildren()
    {
    }

    /// 
 ///  Writes the element and its contents to the XML writer.
 /// 

 
 /// <param name="writer">         The XML writer. </param>
    @Override
    public void writeXml(final String prefix, final RelationshipUriResolver writer, final String localName)
    {
        writer.addRelationship(prefix,localName,null);
        // The value is always written, even when it equals the default, so output may carry an
        // attribute that input lacked.
        writer.setAttributeValue("val", BarDirectionMapper.format((int)getValue()));
        
        
        writer.writeEndElement();
    }




public final int getValue()
{
return value;
}

public final void setValue(int value)
{
this.value = value;
}
}
