/*
 * Reads and writes one subtotal rule of a table: a group-by field number kept as an unsigned
 * 32-bit value, plus an ordered list of SubtotalFieldElement children. The reader constructor
 * hands the XmlReader to readFrom. The readContent override takes the attributes through
 * readAttributes, then walks the child elements until it reaches the matching end tag. writeXml
 * emits the group-by attribute and then every collected field as a table:subtotal-field child, in
 * list order. __subtotalFields is created in setDefaults, and both readContent and writeXml
 * dereference it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SubtotalRule extends ElementBase
{
    /**
     * Unsigned 32-bit group-by field number held in a long. writeXml always emits it; if the
     * attribute was never read, it keeps Java's default of 0.
     */
    private long __groupByFieldNumber;
    private List<SubtotalFieldElement> __subtotalFields;
    
    @Override
    protected void readContent(XmlReader r)
    {
        // The local name is captured before readAttributes moves the reader onto attributes. It is
        // the name the loop below waits for in the closing tag.
        String elementName = r.get__LocalName();
        readAttributes(r);
        // An empty element such as <table:subtotal-rule .../> has no end tag to wait for, so
        // reading stops after the attributes.
        if (r.get__IsEmptyElement())
        {
            return; 
        }
       
        // Node type 1 is a start element, 15 is an end element.
        boolean skipped = false;
        // After r.skip() the reader already sits on the node that follows the skipped subtree. The
        // skipped flag makes the next test check only EOF instead of calling read(), which would
        // lose that node. The loop ends at an end element whose local name equals elementName, or
        // when read() returns false.
        while (((skipped && !r.get__EOF()) || r.read()) && (r.get__NodeType() != 15 || !StringHelper.areEqual(r.get__LocalName(), elementName)))
        {
            skipped = false;
            
            // Only start elements are acted on; text, whitespace, comments and other node types
            // fall through and are ignored.
            switch (r.get__NodeType())
            {
                case 1:
                {                     
                    // Child elements are looked up by local name in the same NameIndex as the
                    // attributes; here only index 0, subtotal-field, is a child.
                    switch (attributeNames.indexOf(r.get__LocalName()))
                    {

                        case 0: // SubtotalField
                        {
                            // The child constructor is given the shared reader positioned on the
                            // subtotal-field start element, and the result is appended in document
                            // order.
                            SubtotalFieldElement el = new SubtotalFieldElement(r);
                            __subtotalFields.addItem(el);
                        }
                        break;

                            default:
                            // A child with any other name is skipped together with its whole
                            // subtree.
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

        // Each attribute is matched first by its raw qualified name and, failing that, by the name
        // resolveName returns. An attribute that matches neither is ignored.
        for (; r.moveToNextAttribute(); )
        {
            if ("xmlns".equals(r.__Name()))
            {
                continue;
            }

            boolean skip = false; 

            switch (attributeNames.indexOf(r.get__Name())) // DetectAttributes
            {

                case 1: // table:group-by-field-number
                {
                    // Masking with 0xffffffffL keeps the value within 0..4294967295, so an
                    // all-ones 32-bit pattern is stored as 4294967295 rather than -1.
                    this.__groupByFieldNumber =
                        XmlNumberConverter.toUInt32(r.get__Value())&0xffffffffL; // UInt32    
                }    

                    break;
                    
                    default:
                    skip = true;
                    break;

            }

            if (skip)
            {
                skip = false;

                // This second lookup has no default case, so an attribute that resolves to no
                // known name changes nothing.
                switch (attributeNames.indexOf(resolveName(r))) // DetectAttributes
                {

                    case 1: // table:group-by-field-number
                    {
                        this.__groupByFieldNumber =
                            XmlNumberConverter.toUInt32(r.get__Value())&0xffffffffL; // UInt32    
                    }    
    
                        break;
                        
                        
                } 


            }
        }

        // Moving back to the element node lets readContent's IsEmptyElement test and its following
        // read() work from the element rather than from its last attribute.
        r.moveToElement(); 
    }
    
    /**
       Initializes a new instance of the class using the specified {@link XmlReader}.

        @param reader The {@link XmlReader} with underlying XML to deserialize from.
     */
    public SubtotalRule(XmlReader reader)
    {
        readFrom(reader);
    }

    /** Initializes a new instance of the class. */
    public SubtotalRule()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Only the field list is set up here; __groupByFieldNumber is left at 0.
        __subtotalFields = new List<SubtotalFieldElement>();
    }

    @Override
    protected void initDelegates()
    {
        // Each delegate object only carries a fixed identifier string, returned by getDelegateId.
        addFieldDelegate = new SubtotalFieldElement.SubtotalFieldProvider()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRuleElementData.AddSubtotalFieldInternal()";
                }
            };
        appendFieldDelegate = new SubtotalFieldElement.SubtotalFieldSource()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRuleElementData.AppendSubtotalFieldInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalFieldElementData)";
                }
            };
    }

    @Override
    protected void createChildren()
    {
    }


    @Override
    public void writeXml(String nameSpace, RelationshipUriResolver uriResolver, String elementName)
    {
        uriResolver.addRelationship(nameSpace, elementName, null);

	    // The group-by field number is written unconditionally, as a decimal string.
	    uriResolver.setAttributeValue("table:group-by-field-number", XmlNumberConverter.toString(this.__groupByFieldNumber));

        // Fields are written in list order, each as a table:subtotal-field element.
        Iterator iterator = __subtotalFields.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((SubtotalFieldElement) iterator.next()).writeXml("table", uriResolver, "subtotal-field");
            }
        }
        finally
        {
            // When the iterator implements IDisposable, it is disposed even if a child's writeXml
            // throws.
            if (TypeHelper.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // This call pairs with the addRelationship call at the top of the method, so all child
        // output has to come between the two.
        uriResolver.writeEndElement();
    }

    private SubtotalFieldElement.SubtotalFieldProvider addFieldDelegate;
    private SubtotalFieldElement.SubtotalFieldSource appendFieldDelegate;

    public static abstract class AddSubtotalRuleDelegate extends ConversionBase
    {
    }
    
    public static abstract class AppendSubtotalRuleDelegate extends ConversionBase
    {
    }
    
    /**
     * Positions in this list are the case labels used above: 0 is the child element and 1 is the
     * attribute. Inserting a name would shift the labels and break both switches.
     */
    private static final NameIndex attributeNames =
        new NameIndex("subtotal-field", "table:group-by-field-number");    
}
