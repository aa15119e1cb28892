/*
 * Holds an ordered list of format override elements and converts it to and from XML. readContent
 * reads each fmtOvr child into a FormatOverrideElement built from the reader and appends it to the
 * list. Other children are skipped, and the element has no attributes to read. writeXml emits the
 * children in list order, each under the cx prefix and the name fmtOvr. The list is created only
 * in setDefaults, and both readContent and writeXml rely on it being non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class FormatOverridesElement extends ElementBase
{
    @Override
    protected void readContent(XmlReader source)
    {
        String endTag = source.getName();
        readAttributes(source);
        if (source.isEmptyElement())
        {
            return;
        }
        boolean skipRead = false;
        // When skipRead is set, skip() has already advanced the reader, so only isContentEnded is
        // tested. Otherwise hasContent advances to the next node.
        while ((skipRead && !source.isContentEnded()) || source.hasContent())
        {
            skipRead = false;
            // node type 15 is an element end, 1 an element start
            if (source.getNodeType() == 15 && StringExtensions.equals(source.getName(), endTag))
            {
                break;
            }
            if (source.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(source.getName()))
                {
                    case 0:
                    {
                        // Each fmtOvr child reads itself from the reader. skipRead stays false, so
                        // hasContent moves on afterwards, and a repeated child adds another entry
                        // instead of replacing one.
                        FormatOverrideElement item = new FormatOverrideElement(source);
                        formatOverrides.addItem(item);
                        break;
                    }
                    default:
                        skipRead = true;
                        source.skip();
                        break;
                }
            }
        }
    }

    /**
     * No attributes are defined, so the reader never leaves the element node and readContent can
     * test isEmptyElement directly.
     */
    private void readAttributes(XmlReader source)
    {
    }

    private List<FormatOverrideElement> formatOverrides;

    private static final NameIndex attributeNames = new NameIndex("fmtOvr");

    public FormatOverridesElement(XmlReader source)
    {
        readFrom(source);
    }

    public FormatOverridesElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        formatOverrides = new List<FormatOverrideElement>();
    }

    /**
     * These delegate holders are created in initDelegates and override only getDelegateId.
     */
    private FormatOverrideElement.FormatOverrideAdder addFormatOverrideDelegate;

    private FormatOverrideElement.FormatOverrideSetter appendFormatOverrideDelegate;

    @Override
    protected void initDelegates()
    {
        addFormatOverrideDelegate = new FormatOverrideElement.FormatOverrideAdder()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverridesElementData.AddFmtOvrInternal()";
            }
        };
        appendFormatOverrideDelegate = new FormatOverrideElement.FormatOverrideSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverridesElementData.AppendFmtOvrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormatOverrideElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
    {
        uriResolver.addRelationship(prefix, name, null);
        // The finally block disposes the iterator only when it implements IDisposable, and it does
        // so even if a child write throws. An empty list still writes the wrapper element with no
        // children.
        Iterator iterator = formatOverrides.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((FormatOverrideElement) iterator.next()).writeXml("cx", uriResolver, "fmtOvr");
            }
        }
        finally
        {
            // release the iterator if it holds resources
            if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        uriResolver.endElement();
    }

    public abstract static class FormatOverridesSetter extends ConversionBase
    {
        public abstract void apply(FormatOverridesElement data);
    }

    public abstract static class FormatOverridesAdder extends ConversionBase
    {
    }
}
