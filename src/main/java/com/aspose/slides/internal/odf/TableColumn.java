/*
 * Reads and writes one table column description: a repeat count, a visibility code, a style name
 * and a default cell style name. The readContent override reads only attributes; it skips every
 * child element, because none of the names in attributeNames can match a child's unprefixed local
 * name. writeXml omits each attribute that still holds its default. A repeat count of 1,
 * visibility equal to visibleValue, or a null style name therefore produces no attribute.
 * getStyleName and setStyleName expose the style name, and null means it is left out on write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableColumn extends ElementBase
{
    
    /**
     * Unsigned 32-bit count held in a long; it defaults to 1.
     */
    private long __columnsRepeated;
    /**
     * Holds the code that AttributeEnum.parse returns, and is turned back into text with
     * AttributeEnum.format.
     */
    private int __visibility;
    private String __styleName;
    private String __defaultCellStyleName;

    /**
     * The code for "visible", used both as the default and as the value writeXml leaves out.
     */
    public static final int visibleValue = AttributeEnum.parse("visible");
    
    @Override
    protected void readContent(XmlReader r)
    {
        // Captured before the attribute walk so the loop can recognize this element's own end tag.
        String elementName = r.get__LocalName();
        readAttributes(r);
        // Only a non-empty element needs the child loop below.
        if (r.get__IsEmptyElement())
        {
            return; 
        }
       
        // Node type 1 is a start element, 15 is an end element.
        boolean skipped = false;
        // After r.skip() the reader already stands on the next node, so skipped replaces the
        // read() call with an EOF check for one round.
        while (((skipped && !r.get__EOF()) || r.read()) && (r.get__NodeType() != 15 || !StringHelper.areEqual(r.get__LocalName(), elementName)))
        {
            skipped = false;
            
            switch (r.get__NodeType())
            {
                case 1:
                {                     
                    // The NameIndex holds only table:-prefixed attribute names, so a child's local
                    // name never matches and every child is skipped.
                    switch (attributeNames.indexOf(r.get__LocalName()))
                    {

                            default:
                            r.skip();
                            skipped = true;
                            break;

                    }
                }

                break;

            }
        }
        
    }
    
    private void readAttributes(XmlReader r)
    {

        // Each attribute is matched by raw qualified name first, then by the resolveName result;
        // unmatched attributes are ignored.
        for (; r.moveToNextAttribute(); )
        {
            if ("xmlns".equals(r.__Name()))
            {
                continue;
            }

            boolean skip = false; 

            switch (attributeNames.indexOf(r.get__Name())) // DetectAttributes
            {

                case 0: // table:number-columns-repeated
                {
                    // The mask keeps the count within 0..4294967295, so an all-ones value becomes
                    // 4294967295 rather than -1.
                    this.__columnsRepeated =
                        XmlNumberConverter.toUInt32(r.get__Value())&0xffffffffL; // UInt32    
                }    

                    break;
                    
                case 1: // table:style-name
                {
                    this.__styleName =
                        r.get__Value(); // StringType    
                }    

                    break;
                    
                case 2: // table:visibility
                {
                    // Visibility text is stored as the AttributeEnum code rather than as a string.
                    this.__visibility =
                        AttributeEnum.parse(r.get__Value());
                }    

                    break;
                    
                case 3: // table:default-cell-style-name
                {
                    this.__defaultCellStyleName =
                        r.get__Value(); // StringType    
                }    

                    break;
                    
                    default:
                    skip = true;
                    break;

            }

            if (skip)
            {
                skip = false;

                // This fallback switch has no default case, so unknown names leave the fields
                // unchanged.
                switch (attributeNames.indexOf(resolveName(r))) // DetectAttributes
                {

                    case 0: // table:number-columns-repeated
                    {
                        this.__columnsRepeated =
                            XmlNumberConverter.toUInt32(r.get__Value())&0xffffffffL; // UInt32    
                    }    
    
                        break;
                    case 1: // table:style-name
                    {
                        this.__styleName =
                            r.get__Value(); // StringType    
                    }    
    
                        break;
                    case 2: // table:visibility
                    {
                        this.__visibility =
                            AttributeEnum.parse(r.get__Value());
                    }    
    
                        break;
                    case 3: // table:default-cell-style-name
                    {
                        this.__defaultCellStyleName =
                            r.get__Value(); // StringType    
                    }    
    
                        break;
                        
                        
                } 


            }
        }

        // Returning to the element node lets readContent check IsEmptyElement on the element
        // rather than on an attribute.
        r.moveToElement(); 
    }
    
    /**
       Initializes a new instance of the class using the specified {@link XmlReader}.

        @param reader The {@link XmlReader} with underlying XML to deserialize from.
     */
    public TableColumn(XmlReader reader)
    {
        readFrom(reader);
    }

    /** Initializes a new instance of the class. */
    public TableColumn()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Both defaults are omitted by writeXml, so a column built with the no-argument
        // constructor writes no attributes at all.
        this.__columnsRepeated = 1;
        this.__visibility = visibleValue; // DefaultValue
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
    public void writeXml(String nameSpace, RelationshipUriResolver uriResolver, String elementName)
    {
        // This opening call pairs with writeEndElement at the end; the attributes go between the
        // two.
        uriResolver.addRelationship(nameSpace, elementName, null);

        // A count of 2, for example, is written as table:number-columns-repeated="2", while 1 is
        // omitted.
        if (this.__columnsRepeated != 1) // MayBeOmit
        uriResolver.setAttributeValue("table:number-columns-repeated", XmlNumberConverter.toString(this.__columnsRepeated));
    if (this.__styleName != null) // MayBeOmit
        uriResolver.setAttributeValue("table:style-name", this.__styleName);
    // The visibility attribute appears only when it differs from visible, for example after
    // reading "collapse".
    if (this.__visibility != visibleValue) // DefaultValue
        uriResolver.setAttributeValue("table:visibility", AttributeEnum.format(this.__visibility));
    if (this.__defaultCellStyleName != null) // MayBeOmit
        uriResolver.setAttributeValue("table:default-cell-style-name", this.__defaultCellStyleName);

        uriResolver.writeEndElement();
    }


    public static abstract class TableColumnAdder extends ConversionBase
    {
    }
    public static abstract class TableColumnAppender extends ConversionBase
    {
    }
    
    /** Gets name of the style. */
    public final String getStyleName()
    {
	    return __styleName;
    }
    /** Sets name of the style. */
    public final void setStyleName(String value)
    {
	    __styleName = value;
    }
    
    /**
     * The indexOf result is the case label, from 0 to 3 in this order.
     */
    private static final NameIndex attributeNames =
        new NameIndex(
                      "table:number-columns-repeated", "table:style-name",
                      "table:visibility", "table:default-cell-style-name");    
}
