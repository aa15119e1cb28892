package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds the "val" attribute of a grouping element as an int produced by GroupingMapper.
 */
public class GroupingParser extends ElementBase
{
    /// 
 ///  Represents the XML attribute "val" of the type <see cref="int"/>.
 /// 
    private int value;

    
    /**
     * Getter hands out the parser; Setter declares no methods of its own here.
     */
    public abstract static class GroupingGetter extends ConversionBase
    {
        public abstract GroupingParser getParser();
    }

    public abstract static class GroupingSetter extends ConversionBase
    {
    }

    /**
     * Used for both attribute and child names; as no child is called "val", every child element is
     * skipped.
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
                        value = GroupingMapper.parse(reader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
    }
            
            if (!handled)
            {
    // Second attempt under the resolved name, for attributes whose raw name did not match "val".
    switch (valueNames.indexOf(resolveName(reader)))
    {
                    case 0:
                        value = GroupingMapper.parse(reader.getValue());
                        continue;
                    
                    default:
                        continue;
    }
            }
        }
        // Moves back from the attributes to the element so readContent sees its name and
        // empty-element state.
        reader.moveToElement();
    }

    /// 
 ///  Initializes a new instance of the <see cref="GroupingParser"/> class from the specified XML reader.
 /// 

 
 /// <param name="reader">         The XML reader. </param>
    public GroupingParser(XmlReader reader)
    {
        readFrom(reader);
    }

    /// 
 ///  Initializes a new instance of the <see cref="GroupingParser"/> class.
 /// 
    public GroupingParser()
    {
        initialize();
    }

    /// 
 ///  Sets default values for the element.
 /// 
    @Override
    protected void setDefaults()
    {
        // Applies when no "val" attribute is present; writeXml then emits "clustered".
        value = GroupingMapper.parse("clustered");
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
        // The attribute is always written, including when it holds the default.
        writer.setAttributeValue("val", GroupingMapper.format((int)getValue()));
        
        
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
