/*
 * Reads and writes the subtotal rules of a table. The data is three boolean flags, an optional
 * SortByData for sort-groups, and an ordered list of SubtotalRule children. The readContent
 * override first reads the flags through readAttributes, then walks the child elements. A
 * sort-groups element replaces __sortGroups, while each subtotal-rule is appended to the list.
 * writeXml leaves out flags that hold their default value, and writes sort-groups before the
 * subtotal rules.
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

public class SubtotalRules extends ElementBase
{
    /**
     * Defaults to true in setDefaults; writeXml emits it only when it is false.
     */
    private boolean __bindStylesToContent;
    /**
     * Not set in setDefaults, so it starts as false; writeXml always emits it.
     */
    private boolean __caseSensitive;
    /**
     * Defaults to false; writeXml emits it only when it is true.
     */
    private boolean __pageBreaksOnGroupChange;
    /**
     * Remains null unless a sort-groups child is read; if several appear, the last one wins.
     */
    private SortByData __sortGroups;
    private List<SubtotalRule> __subtotalRules;
    
    @Override
    protected void readContent(XmlReader r)
    {
        // The local name is captured before the reader moves onto attributes; the loop below stops
        // at the end tag with this name.
        String elementName = r.get__LocalName();
        readAttributes(r);
        // An empty element has no children or end tag, so only its attributes are read.
        if (r.get__IsEmptyElement())
        {
            return; 
        }
       
        // Node type 1 is a start element, 15 is an end element.
        boolean skipped = false;
        // When skipped is true the reader is already on the node after a skipped subtree, so the
        // test checks EOF instead of calling read() and losing that node. Reading stops at the end
        // element whose local name matches, or at the end of input.
        while (((skipped && !r.get__EOF()) || r.read()) && (r.get__NodeType() != 15 || !StringHelper.areEqual(r.get__LocalName(), elementName)))
        {
            skipped = false;
            
            switch (r.get__NodeType())
            {
                case 1:
                {                     
                    // Child names index the same NameIndex as the attributes; 0 is sort-groups and
                    // 1 is subtotal-rule.
                    switch (attributeNames.indexOf(r.get__LocalName()))
                    {

                        case 0: // SortGroups
                        {
                            // A later sort-groups element overwrites an earlier one rather than
                            // being collected.
                            this.__sortGroups = new SortByData(r);
                        }
                        break;
                        
                        case 1: // SubtotalRule
                        {
                            // Each subtotal-rule parses itself from the shared reader and is
                            // appended in document order.
                            SubtotalRule el = new SubtotalRule(r);
                            __subtotalRules.addItem(el);
                        }
                        break;

                            default:
                            // A child with any other name is skipped with its entire subtree.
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

        // Each attribute is tried by raw qualified name, then by the resolveName result;
        // attributes that match neither are ignored.
        for (; r.moveToNextAttribute(); )
        {
            if ("xmlns".equals(r.__Name()))
            {
                continue;
            }

            boolean skip = false; 

            switch (attributeNames.indexOf(r.get__Name())) // DetectAttributes
            {

                case 2: // table:bind-styles-to-content
                {
                    // The attribute text is turned into a boolean by XmlNumberConverter.toBoolean.
                    this.__bindStylesToContent =
                        XmlNumberConverter.toBoolean(r.get__Value());
                }    

                    break;
                    
                case 3: // table:case-sensitive
                {
                    this.__caseSensitive =
                        XmlNumberConverter.toBoolean(r.get__Value());
                }    

                    break;
                    
                case 4: // table:page-breaks-on-group-change
                {
                    this.__pageBreaksOnGroupChange =
                        XmlNumberConverter.toBoolean(r.get__Value());
                }    

                    break;
                    
                    default:
                    skip = true;
                    break;

            }

            if (skip)
            {
                skip = false;

                // This fallback lookup has no default case, so names that resolve to nothing leave
                // the fields unchanged.
                switch (attributeNames.indexOf(resolveName(r))) // DetectAttributes
                {

                    case 2: // table:bind-styles-to-content
                    {
                        this.__bindStylesToContent =
                            XmlNumberConverter.toBoolean(r.get__Value());
                    }    
    
                        break;
                    case 3: // table:case-sensitive
                    {
                        this.__caseSensitive =
                            XmlNumberConverter.toBoolean(r.get__Value());
                    }    
    
                        break;
                    case 4: // table:page-breaks-on-group-change
                    {
                        this.__pageBreaksOnGroupChange =
                            XmlNumberConverter.toBoolean(r.get__Value());
                    }    
    
                        break;
                        
                        
                } 


            }
        }

        // Moving back to the element node is what lets readContent test IsEmptyElement on the
        // element itself.
        r.moveToElement(); 
    }
    
    /**
       Initializes a new instance of the class using the specified {@link XmlReader}.

        @param reader The {@link XmlReader} with underlying XML to deserialize from.
     */
    public SubtotalRules(XmlReader reader)
    {
        readFrom(reader);
    }

    /** Initializes a new instance of the class. */
    public SubtotalRules()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        // These defaults decide what writeXml omits: with bind=true, case=false and page=false,
        // only table:case-sensitive="false" is written.
        __bindStylesToContent = true;
        __pageBreaksOnGroupChange = false;
        __subtotalRules = new List<SubtotalRule>();
    }

    @Override
    protected void initDelegates()
    {
        // The four delegate objects only carry fixed identifier strings, returned by
        // getDelegateId.
        addSortGroupsDelegate = new SortByData.SortByDataProvider()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRulesElementData.AddSortGroupsInternal()";
                }
            };
        setSortGroupsDelegate = new SortByData.SortByDataSource()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRulesElementData.SetSortGroupsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SortGroupsElementData)";
                }
            };
        addSubtotalRuleDelegate = new SubtotalRule.AddSubtotalRuleDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRulesElementData.AddSubtotalRuleInternal()";
                }
            };
        appendSubtotalRuleDelegate = new SubtotalRule.AppendSubtotalRuleDelegate()
            {
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRulesElementData.AppendSubtotalRuleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_SubtotalRuleElementData)";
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
        // This opening call pairs with writeEndElement at the end of the method, so all attributes
        // and children must be written between them.
        uriResolver.addRelationship(nameSpace, elementName, null);

        // Because the value is always false inside this branch, the written text is always
        // "false".
        if (!this.__bindStylesToContent)
	        uriResolver.setAttributeValue("table:bind-styles-to-content", this.__bindStylesToContent ? "true" : "false");
	    // Written unconditionally, even when it holds the false default.
	    uriResolver.setAttributeValue("table:case-sensitive", this.__caseSensitive ? "true" : "false");
	    // Inside this branch the written text is always "true".
	    if (this.__pageBreaksOnGroupChange)
	        uriResolver.setAttributeValue("table:page-breaks-on-group-change", this.__pageBreaksOnGroupChange ? "true" : "false"); // MayBeOmit

	    // sort-groups is written before any subtotal-rule, and only when one was read or set.
	    if (this.__sortGroups != null) // Write sort groups
    	    this.__sortGroups.writeXml("table", uriResolver, "sort-groups");

        // Rules are written in list order as table:subtotal-rule elements.
        Iterator iterator = __subtotalRules.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((SubtotalRule) iterator.next()).writeXml("table", uriResolver, "subtotal-rule");
            }
        }
        finally
        {
            // When the iterator implements IDisposable, it is disposed even if writing a rule
            // throws.
            if (TypeHelper.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        uriResolver.writeEndElement();
    }

    private SortByData.SortByDataSource setSortGroupsDelegate;
    private SortByData.SortByDataProvider addSortGroupsDelegate;

    public static abstract class SetSubtotalRulesDelegate extends ConversionBase
    {
    }
    public static abstract class AddSubtotalRulesDelegate extends ConversionBase
    {
    }
    
    private SubtotalRule.AddSubtotalRuleDelegate addSubtotalRuleDelegate;
    private SubtotalRule.AppendSubtotalRuleDelegate appendSubtotalRuleDelegate;
    
    /**
     * The indexOf result is the case label: 0 and 1 are child element names, while 2 to 4 are
     * attributes. Reordering this list would break every switch in the class.
     */
    private static final NameIndex attributeNames = 
        new NameIndex("sort-groups", "subtotal-rule",
                      "table:bind-styles-to-content", "table:case-sensitive",
                      "table:page-breaks-on-group-change");
}
