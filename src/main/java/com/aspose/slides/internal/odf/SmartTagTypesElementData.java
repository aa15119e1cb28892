/*
 * Collects a list of smart tag types, parsed from child elements named smartTagType, and writes
 * them back in list order. readContent takes no attributes. It hands each matching child to the
 * SmartTagTypeElementData constructor, which reads it from the same reader, and skips any other
 * child. setDefaults creates the list, so it has to run before readContent adds to it. writeXml
 * nests each item under the ssml prefix, whatever prefix was given for the outer element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SmartTagTypesElementData extends ElementBase
{
    /**
     * Filled in document order; repeated children are kept as separate entries.
     */
    private com.aspose.slides.Collections.Generic.List<SmartTagTypeElementData> smartTagTypes;

    private SmartTagTypeElementData.SmartTagTypeAdder addSmartTagTypeDelegate;

    private SmartTagTypeElementData.SmartTagTypeSetter appendSmartTagTypeDelegate;

    @Override
    protected void readContent(XmlReader source)
    {
        String mainElement = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
            return;

        // After skip() the reader already sits on the next node, so the flag makes the loop test
        // that node before reading further.
        boolean try_read_ended_element = false;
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
                // Index 0 is smartTagType; the child constructor is given the shared reader, and
                // the next readNextNode continues from where it left it.
                case 0:
                {
                    SmartTagTypeElementData newSmartTagTypes = new SmartTagTypeElementData(source);
                    smartTagTypes.addItem(newSmartTagTypes);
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

    /**
     * The element carries no attributes of its own, so nothing is read and the reader stays on the
     * element.
     */
    private void readAttributes(XmlReader xr)
    {
        // no attributes to read
    }

    public SmartTagTypesElementData(XmlReader source)
    {
        this.readFrom(source);
    }

    public SmartTagTypesElementData()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The only place the list is created; readContent and writeXml both call it without a null
        // check.
        smartTagTypes = new com.aspose.slides.Collections.Generic.List<SmartTagTypeElementData>();
    }

    @Override
    protected void initDelegates()
    {
        // Each delegate only reports a fixed id string through getDelegateId.
        addSmartTagTypeDelegate = new SmartTagTypeElementData.SmartTagTypeAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagTypesElementData.AddSmartTagTypeInternal()";
            }
        };
        appendSmartTagTypeDelegate = new SmartTagTypeElementData.SmartTagTypeSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagTypesElementData.AppendSmartTagTypeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_SmartTagTypeElementData)";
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
        // Items go out with prefix ssml and local name smartTagType, matching the name readContent
        // accepts.
        Iterator iterator = smartTagTypes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((SmartTagTypeElementData) iterator.next()).writeXml("ssml", resolver, "smartTagType");
            }
        }
        finally
        {
            // The finally block disposes the iterator when it implements IDisposable, even if a
            // child write throws.
            if (TypeChecks.is(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
        resolver.endElement();
    }

    public abstract static class SmartTagTypesSetter extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract void invoke(SmartTagTypesElementData value);
    }

    public abstract static class SmartTagTypesAdder extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * Despite the field name, index 0 is the child element name that readContent matches.
     */
    private static final NameIndex attributeNames = new NameIndex("smartTagType");

}
