/*
 * Holds a pair of long values read from the n and d attributes of an element and writes them back
 * as n and d. readContent first collects the attributes, then steps past every child element
 * without keeping any, so only the two numbers survive a read and write cycle. writeXml emits both
 * attributes every time, including when a value is zero.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BoundEdge extends ElementBase
{
    /**
     * Filled from attribute n (NAMES index 0) and written back as n. When the attribute is absent
     * it keeps Java's default of 0, since setDefaults assigns nothing.
     */
    private long numerator;
    private long denominator;
    
    @Override
    protected void readContent(XmlReader reader)
    {
        // Captured before the attributes are read so the loop can stop at this element's own end
        // tag rather than at an end tag with some other name.
        final String localName = reader.getLocalName();
        
        readAttributes(reader);
        
        if (reader.isEmptyElement()) return;

        // Set right after reader.skip(), which already leaves the reader on the following node.
        // The loop condition then examines that node without calling read() again, so the sibling
        // after a skipped element is not lost.
        boolean __continue = false;
        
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
                // NAMES holds only attribute names here, so every child element, whatever its
                // name, reaches the default branch and is skipped together with its subtree.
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
            // Namespace declarations carry no data for this element and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            
            boolean it = true;

            // The qualified name as written is tried first. When it matches neither n nor d, the
            // name produced by resolveName is tried next, so either spelling fills the same field.
            switch (NAMES.indexOf(reader.getName()))
            {
                case 0:
                    this.numerator = XmlNumberConverter.parseLong(reader.getValue());
                    break;
                case 1:
                    this.denominator = XmlNumberConverter.parseLong(reader.getValue());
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
                        this.numerator = XmlNumberConverter.parseLong(reader.getValue());
                        continue;
                    case 1:
                        this.denominator = XmlNumberConverter.parseLong(reader.getValue());
                        continue;
                }
            }
        }
        
        // Moves the reader from the last attribute back to the element node, so the isEmptyElement
        // check and the content reads in readContent start from the element.
        reader.moveToElement();
    }

    public BoundEdge(XmlReader source)
    {
        super();
        readFrom(source);
    }
    public BoundEdge()
    {
        super();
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
    public void writeXml(String namespace, RelationshipUriResolver uriResolver, String elementName)
    {
        // Opens the element with no explicit namespace URI; both attributes are set between this
        // call and closeElement.
        uriResolver.addRelationship(namespace, elementName, null);

        uriResolver.setAttributeValue("n", XmlNumberConverter.formatLong(this.numerator));
        uriResolver.setAttributeValue("d", XmlNumberConverter.formatLong(this.denominator));

        uriResolver.closeElement();
    }
    
    public final long getNumerator()
    {
        return numerator;
    }
    public final void setNumerator(long value)
    {
        numerator = value;
    }
    public final void setDenominator(long value)
    {
        denominator = value;
    }
    
    /**
     * Index 0 is n and index 1 is d; the case labels in readAttributes depend on this order.
     */
    private static final NameIndex NAMES = new NameIndex("n", "d");
}
