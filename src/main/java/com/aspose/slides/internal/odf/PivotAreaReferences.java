/*
 * Holds a list of pivot area reference elements with an optional count attribute, and reads and
 * writes them as XML. readContent reads count through readAttributes and then builds a
 * PivotAreaReference for each reference child, skipping other children. setDefaults must have
 * created the references list first. writeXml writes count only when it is set, then each
 * reference in list order, then closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PivotAreaReferences extends ElementBase
{
    /**
     * Unsigned 32-bit count attribute; 0xffffffff, set in setDefaults, means unset and is omitted
     * on write. It is stored as read and is not checked against the number of references.
     */
    private long count;

    private List<PivotAreaReference> references;

    private PivotAreaReference.AddReferenceDelegate addReferenceDelegate;

    private PivotAreaReference.AppendReferenceDelegate appendReferenceDelegate;

    /**
     * Index 0 is the child element name and index 1 is the attribute name; the switch cases depend
     * on this order.
     */
    private static final NameIndex referencesNames;

    static
    {
        referencesNames = new NameIndex("reference", "count");
    }

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // This element's own name, used below to find its closing tag.
        String string = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
        {
            return;
        }
        // Once skip() has run, the next pass must not call read() again, or a node would be lost.
        boolean isSkipping = false;
        // After skip() the reader already stands on the next node
        while ((isSkipping && !xmlReader.isEof()) || xmlReader.read())
        {
            if ((xmlReader.getNodeType() == 15
                && StringUtil.areEqual(xmlReader.getLocalName(),
                    string)))
            {
                break;
            }
            isSkipping = false;
            if (xmlReader.getNodeType() == 1)
            {
                // Each reference child is parsed by PivotAreaReference from the current position
                // and appended in document order; anything else, including a child named count, is
                // skipped.
                switch (referencesNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        PivotAreaReference item = new PivotAreaReference(xmlReader);
                        references.addItem(item);
                        break;
                    default:
                        xmlReader.skip();
                        isSkipping = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes.
            if ("xmlns".equals(xmlReader.getPrefix()))
            {
                continue;
            }
            boolean isDone = true;
            switch (referencesNames.indexOf((xmlReader.getName())))
            {
                case 1:
                    // Masking to 32 bits keeps the value unsigned; for example, an int of -1
                    // becomes 4294967295, which is the unset marker.
                    count = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                    break;
                default:
                    isDone = false;
                    break;
            }
            // The second lookup runs only when the raw qualified name missed.
            if (!isDone)
            {
                // Retry with the resolved attribute name
                switch (referencesNames.indexOf(resolveName(xmlReader)))
                {
                    case 1:
                        count = ((long)(XmlNumberConverter.toUInt32(xmlReader.getValue()))) & 0x00000ffffffffL;
                        break;
                    default:
                        break;

                }
            }
        }
        // Go back to the element so readContent can test for an empty element and read the
        // children.
        xmlReader.moveToElement();
    }

    public PivotAreaReferences(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public PivotAreaReferences()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        count = 0x00000ffffffffL;
        // Created here so that readContent can append to it.
        references = new List<>();
    }

    /**
     * Both delegates only return identifier strings through getDelegateId.
     */
    @Override
    protected void initDelegates()
    {
        addReferenceDelegate = new PivotAreaReference.AddReferenceDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferencesElementData.AddReferenceInternal()";
            }
        };
        appendReferenceDelegate = new PivotAreaReference.AppendReferenceDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferencesElementData.AppendReferenceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotAreaReferenceElementData)";
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver,
            String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        // count is omitted while it still holds 0xffffffff.
        if ((count & 0x00000ffffffffL) != 0x00000ffffffffL)
        {
            resolver.setAttributeValue("count", XmlNumberConverter.toXmlString(count));
        }
        // Each reference is written as a reference element under ssml, and the iterator is
        // disposed afterwards if it implements IDisposable.
        Iterator iterator = references.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((PivotAreaReference) iterator.next()).writeXml("ssml", resolver, "reference");
            }
        }
        finally
        {
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        resolver.endElement();
    }

    /**
     * Empty delegate base types with no members.
     */
    public abstract static class AddDelegate extends
            ConversionBase
    {
    }

    public abstract static class AppendDelegate extends
            ConversionBase
    {
    }
}
