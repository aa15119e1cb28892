/*
 * Holds the list of pivot cache entries, reading each pivotCache child into a PivotCache and
 * writing them back in order. The element has no attributes of its own, so readAttributes does
 * nothing. setDefaults creates the list that readContent appends to, and writeXml closes the
 * element after the last entry.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PivotCaches extends ElementBase
{
    /**
     * Entries in document order; writeXml emits them in that order.
     */
    private List<PivotCache> pivotCaches;

    private PivotCache.AddPivotCacheDelegate addPivotCacheDelegate;

    private PivotCache.AppendPivotCacheDelegate appendPivotCacheDelegate;

    private static final NameIndex pivotCachesNames;

    static
    {
        // There is a single child name, so case 0 is pivotCache.
        pivotCachesNames = new NameIndex("pivotCache");
    }

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String string = xmlReader.getLocalName();
        // readAttributes is empty here, so the reader never leaves the element and the empty check
        // below still sees the start tag.
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
        {
            return;
        }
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
                // pivotCache children are parsed from the current position and appended; others
                // are skipped.
                switch (pivotCachesNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        PivotCache item = new PivotCache(xmlReader);
                        pivotCaches.addItem(item);
                        break;
                    default:
                        xmlReader.skip();
                        isSkipping = true;
                        break;
                }
            }
        }
    }

    /**
     * Takes no attributes and does not move the reader, so no moveToElement call is needed.
     */
    private void readAttributes(XmlReader xmlReader)
    {
    }

    public PivotCaches(XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public PivotCaches()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Must run before readContent, which appends to this list.
        pivotCaches = new List<>();
    }

    /**
     * Both delegates carry only identifier strings.
     */
    @Override
    protected void initDelegates()
    {
        addPivotCacheDelegate = new PivotCache.AddPivotCacheDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotCachesElementData.AddPivotCacheInternal()";
            }
        };
        appendPivotCacheDelegate = new PivotCache.AppendPivotCacheDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotCachesElementData.AppendPivotCacheInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_PivotCacheElementData)";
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
        // Entries go out as pivotCache elements under ssml; the iterator is disposed afterwards
        // when it implements IDisposable.
        Iterator iterator = pivotCaches.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((PivotCache) iterator.next()).writeXml("ssml", resolver, "pivotCache");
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
     * An empty base type with no members.
     */
    public abstract static class AddDelegate extends
            ConversionBase
    {
    }

    /**
     * Unlike AddDelegate, this type declares an apply method taking a PivotCaches, which every
     * concrete subclass must implement.
     */
    public abstract static class AppendDelegate extends
            ConversionBase
    {
        public abstract void apply(PivotCaches pivotcaches);
    }
}
