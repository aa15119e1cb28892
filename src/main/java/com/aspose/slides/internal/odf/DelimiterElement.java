/*
 * Models a delimiter element: an optional dPr properties child followed by any number of e
 * argument children, kept in document order in items. readContent fills dPr and appends each <e>
 * to items, and writeXml writes dPr first and then every argument in list order. Builders use the
 * delegates: the e adder appends a new empty argument and returns it, the e setter appends a given
 * one, and the dPr setter replaces dPr. items is created in setDefaults and has to exist before
 * any of these paths add to it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DelimiterElement extends ElementBase
{
    private DelimiterParser dPr;
    /**
     * The argument list in document order; it may be empty, in which case only dPr, if present, is
     * written.
     */
    private List<OMathArgElement> items;
    private DelimiterParser.DelimiterAdder dPrAdder;
    private DelimiterParser.DelimiterSetter dPrSetter;
    private OMathArgElement.OMathArgFactory eAdder;
    private OMathArgElement.OMathArgSetDelegate eSetter;

    private static final NameIndex attributeNames =
        new NameIndex("dPr", "e");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        // The start element's local name; a matching end tag ends the loop.
        String names = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        
        // Once skip() has moved the reader to the next node, readAhead keeps the loop from calling
        // read() and passing over that node.
        boolean readAhead = false;
        while ((readAhead && !reader.isEof() || reader.read())
                        && (reader.getNodeType() != 15 || 
                                !StringUtil.areEqual(reader.getLocalName(), names)))
        {
            readAhead = false;
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            switch (attributeNames.indexOf(
                                         (reader.getLocalName())))
            {
                // A later dPr replaces an earlier one.
                case 0:
                    dPr = new DelimiterParser(reader);
                    break;
                // Every <e> is appended, so arguments keep document order and repeats are all
                // kept; three <e> children give an items list of size 3 in that order.
                case 1:
                    {
                        OMathArgElement itemEl = new OMathArgElement(reader);
                        items.addItem(itemEl);
                    }
                    break;
                // Any other child is skipped with its subtree and dropped.
                default:
                    reader.skip();
                    // skip() already moved the reader to the next node
                    readAhead = true;
                    break;
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
    }
    
    public DelimiterElement(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public DelimiterElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The list exists from here on; readContent, addE and appendE add to it without checking
        // for null.
        items = new List<OMathArgElement>();
    }
    
    @Override
    protected void initDelegates()
    {
        dPrAdder = new DelimiterParser.DelimiterAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DElementData.AddDPrInternal()";
            }
        };
      
        dPrSetter = new DelimiterParser.DelimiterSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DElementData.SetDPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DPrElementData)";
            }
            
            @Override
            public void set(DelimiterParser element)
            {
                setDPr(element);
            }
        };
        
        // build() goes to addE, which appends and returns a new argument; unlike rPr and ctrlPr,
        // there is no limit of one here.
        eAdder = new OMathArgElement.OMathArgFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DElementData.AddEInternal()";
            }
            
            @Override
            public OMathArgElement build()
            {
                return addE();
            }
        };
        
        // Despite the set name, this delegate appends through appendE rather than replacing
        // anything.
        eSetter = new OMathArgElement.OMathArgSetDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_DElementData.AppendEInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.m_CT_OMathArgElementData)";
            }
            
            @Override
            public void set(OMathArgElement element)
            {
                appendE(element);
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String mainName, RelationshipUriResolver resolver, String prefix)
    {
        // Opens the delimiter element; the children follow, and writeEndElement closes it.
        resolver.addRelationship(mainName, prefix, null);
        if (dPr != null)
        {
            dPr.writeXml("m", resolver, "dPr");
        }
        {
            // The iterator is disposed in finally when it implements IDisposable, so it is
            // released even if a child's writeXml throws.
            Iterator iter = items.iterator();
            try
            {
                while (iter.hasNext())
                {
                    ((OMathArgElement) iter.next()).writeXml("m", resolver, "e");
                }
            }
            finally
            {
                if (TypeChecks.isInstance(iter, IDisposable.class))
                {
                    ((IDisposable)iter).dispose();
                }
            }
        }
        resolver.writeEndElement();
    }

    public final DelimiterParser.DelimiterSetter getDPrSetter()
    {
        return this.dPrSetter;
    }
    
    private void setDPr(DelimiterParser value)
    {
        this.dPr = value;
    }
    
    public final OMathArgElement.OMathArgSetDelegate getESetter()
    {
        return this.eSetter;
    }
    
    /**
     * Creates an empty argument, appends it at the end and returns it so the caller can fill it;
     * two calls give two arguments.
     */
    private OMathArgElement addE()
    {
        OMathArgElement item = new OMathArgElement();
        items.addItem(item);
        return item;
    }
    
    private void appendE(OMathArgElement element)
    {
        items.addItem (element);
    }

    public final DelimiterParser getDPr()
    {
        return dPr;
    }
    
    /**
     * Returns the arguments as an array in list order; an empty list gives an empty array.
     */
    public final OMathArgElement[] getEArray()
    {
        return items.toArray(new OMathArgElement[0]);
    }
}
