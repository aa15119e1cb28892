/*
 * Holds a sort state: flags for column sort and case sensitivity, a sort method, a range
 * reference, a list of sort conditions and an optional extension list. One name table serves both
 * parsing steps. Indexes 0 and 1 name the child elements sortCondition and extLst, handled in
 * readContent, and indexes 2 to 5 name the attributes handled in readAttributes. Each known child
 * is built by its own constructor from the shared reader, and other children are skipped. writeXml
 * emits non-default attributes, then every sort condition in list order, then the extension list
 * if one is set, all children under the ssml prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SortStateElement extends ElementBase
{
    private boolean columnSort;

    private boolean caseSensitive;

    /**
     * An int code from SortMethodConverter; the default is the code for none.
     */
    private int sortMethod;

    private String ref;

    /**
     * Created in setDefaults; readContent appends to it in document order.
     */
    private com.aspose.slides.Collections.Generic.List<SortConditionElement> sortConditions;

    /**
     * Null until an extLst child is read or setExtLst is called.
     */
    private ExtensionList2 extLst;

    private SortConditionElement.SortConditionAddDelegate addSortConditionDelegate;

    private SortConditionElement.SortConditionSetDelegate appendSortConditionDelegate;

    private ExtensionList2.ExtLstAddDelegate addExtLstDelegate;

    private ExtensionList2.ExtLstSetDelegate setExtLstDelegate;

    @Override
    protected void readContent(XmlReader source)
    {
        String mainElement = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
            return;

        boolean try_read_ended_element = false;
        // After skip() the reader already sits on the next node, so the flag makes the loop test
        // it before reading again.
        while (((try_read_ended_element) && (! source.atEndOfContent()))  || source.readNextNode())
        {
            if (source.getNodeType() == 15/*EndElement*/ && com.aspose.slides.ms.System.StringUtil.equals(source.getName(), mainElement))
            {
                break;
            }
            try_read_ended_element = false;

            if (source.getNodeType() != 1/*Element*/)
            {
                continue;
            }
            switch (attributeNames.indexOf(source.getName()))
            {
                case 0:
                {
                    // Each sortCondition child is parsed from the shared reader and appended;
                    // repeated children are all kept.
                    SortConditionElement newSortConditions = new SortConditionElement(source);
                    sortConditions.addItem(newSortConditions);
                    continue;
                }
                case 1:
                {
                    // Assigned, not added, so when several extLst children appear only the last is
                    // kept.
                    extLst = new ExtensionList2(source);
                    continue;
                }
                default:
                {
                    source.skip();
                    try_read_ended_element = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xr)
    {
        while (xr.moveToNextAttribute())
        {
            if ("xmlns".equals(xr.getAttributePrefix())) continue;
            boolean restored = true;
            int index = attributeNames.indexOf(xr.getAttributeName());

            // Only indexes 2 to 5 are attributes; an attribute named sortCondition or extLst
            // reaches default here and is then ignored by the second switch too.
            switch (index)
            {
                case 2:
                {
                    columnSort = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                            xr.getAttributeValue());
                    break;
                }
                case 3:
                {
                    caseSensitive = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                            xr.getAttributeValue());
                    break;
                }
                case 4:
                {
                    sortMethod = SortMethodConverter.parse(xr.getAttributeValue());
                    break;
                }
                case 5:
                {
                    ref = xr.getAttributeValue();
                    break;
                }
                default:
                    restored = false;
                    break;
            }

            if (restored)
                continue;

            // Second try with the name resolveName returns; attributes matching neither name are
            // dropped.
            index = attributeNames.indexOf(resolveName(xr));
            switch (index)
            {
                case 2:
                {
                    columnSort = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                            xr.getAttributeValue());
                    continue;
                }
                case 3:
                {
                    caseSensitive = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(
                            xr.getAttributeValue());
                    continue;
                }
                case 4:
                {
                    sortMethod = SortMethodConverter.parse(xr.getAttributeValue());
                    continue;
                }
                case 5:
                {
                    ref = xr.getAttributeValue();
                    continue;
                }
            }
        }
        // Moves the reader from its last attribute back to the element before readContent checks
        // isEmptyElement.
        xr.moveToElement();
    }

    public SortStateElement(XmlReader source)
    {
        this.readFrom(source);
    }

    public SortStateElement()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // ref and extLst have no default and stay null until read or set.
        columnSort = false;
        caseSensitive = false;
        sortMethod = DEFAULT_SORT_METHOD;
        // Must exist before readContent or writeXml, which both use it without a null check.
        sortConditions = new com.aspose.slides.Collections.Generic.List<SortConditionElement>();
    }

    @Override
    protected void initDelegates()
    {
        // These delegates only report a fixed id string, except setExtLstDelegate below.
        addSortConditionDelegate = new SortConditionElement.SortConditionAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortStateElementData.AddSortConditionInternal()";
            }
        };
        appendSortConditionDelegate = new SortConditionElement.SortConditionSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortStateElementData.AppendSortConditionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortConditionElementData)";
            }
        };
        addExtLstDelegate = new ExtensionList2.ExtLstAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortStateElementData.AddExtLstInternal()";
            }
        };
        // The only delegate here with an invoke body: it passes the value to setExtLst, replacing
        // any current extension list.
        setExtLstDelegate = new ExtensionList2.ExtLstSetDelegate() {
            @Override
            public void invoke(ExtensionList2 value) {
                setExtLst(value);
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SortStateElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        // The boolean attributes appear only when true, so each ternary yields 1; false is the
        // default and is left out.
        if (columnSort)
            resolver.setAttributeValue("columnSort", columnSort ? "1" : "0");
        if (caseSensitive)
            resolver.setAttributeValue("caseSensitive", caseSensitive ? "1" : "0");
        // The default, none, is omitted; any other code goes through SortMethodConverter.format.
        if (sortMethod != DEFAULT_SORT_METHOD)
            resolver.setAttributeValue("sortMethod", SortMethodConverter.format(sortMethod));
        resolver.setAttributeValue("ref", ref);
        // Conditions come after all attributes and before extLst, in list order, each with prefix
        // ssml and local name sortCondition.
        Iterator iterator = sortConditions.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((SortConditionElement) iterator.next()).writeXml("ssml", resolver, "sortCondition");
            }
        }
        finally
        {
            // Disposed only when the iterator implements IDisposable, and even if a condition
            // write throws.
            if (TypeChecks.is(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        // Left out when no extension list was read or set.
        if (extLst != null)
            extLst.writeXml("ssml", resolver, "extLst");
        resolver.endElement();
    }

    /**
     * Reached through setExtLstDelegate; a null value clears the list, so writeXml then omits
     * extLst.
     */
    private void setExtLst(ExtensionList2 value)
    {
        extLst = value;
    }

    /**
     * Computed once when the class loads, so setDefaults and writeXml compare against the same
     * code.
     */
    public static final int DEFAULT_SORT_METHOD = SortMethodConverter.parse("none");

    public abstract static class SortStateSetDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract void invoke(SortStateElement value);
    }

    public abstract static class SortStateAddDelegate extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * Indexes 0 and 1 are child element names and 2 to 5 are attribute names; readContent and
     * readAttributes both switch on these positions.
     */
    private static final NameIndex attributeNames = new NameIndex("sortCondition", "extLst", "columnSort", "caseSensitive", "sortMethod", "ref");
}
