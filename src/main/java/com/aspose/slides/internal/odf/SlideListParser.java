/*
 * Holds an ordered list of slide entries and converts it to and from XML. readContent builds a
 * SlideEntryParser for each sld child in document order. addSld appends an empty entry for callers
 * that build the list in code. writeXml writes the entries back in list order. Both adding paths
 * append to the list that setDefaults creates, so that list must exist first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SlideListParser extends ElementBase
{
    /**
     * Read entries keep document order and built entries keep insertion order; duplicates are
     * kept.
     */
    private List<SlideEntryParser> slides;
    private SlideEntryParser.AddSldDelegate addSldDelegate;
    private SlideEntryParser.AppendSldDelegate appendSldDelegate;

    @Override
    protected void readContent(XmlReader __xmlReader)
    {
        boolean isEmpty;
        String __localName = __xmlReader.getName();
        this.parseAttributes(__xmlReader);
        if (__xmlReader.isEmptyElement())
        {
            return;
        }
        isEmpty = false;
        // After a skip, isEmpty makes the next pass check isNodeEmpty before calling hasMoreNodes,
        // as in the other parsers here.
        while ((isEmpty && !__xmlReader.isNodeEmpty()) || __xmlReader.hasMoreNodes())
        {
            // 15 is the end element node type
            if ((__xmlReader.getNodeType() == 15) && StringUtil.isEqual(__xmlReader.getName(), __localName))
            {
                break;
            }
            isEmpty = false;
            // 1 is the element node type
            if (__xmlReader.getNodeType() == 1)
            {
                switch (nameTable.indexOf(__xmlReader.getName()))
                {
                    case 0:
                        SlideEntryParser elem;
                        // The child parser reads the whole sld element itself. isEmpty is left
                        // false here, so the next pass goes through hasMoreNodes.
                        elem = new SlideEntryParser(__xmlReader);
                        this.slides.addItem(elem);
                        break;
                    default:
                        __xmlReader.skip();
                        isEmpty = true;
                        break;

                }
            }

        }

    }

    private void parseAttributes(XmlReader __xmlReader)
    {
    }

    public SlideListParser(XmlReader __xmlReader)
    {
        this.readFrom(__xmlReader);
    }

    public SlideListParser()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
        this.slides = new List<SlideEntryParser>();
    }

    @Override
    protected void initDelegates()
    {
        // create maps to addSld, so each call appends a fresh, empty entry to slides and returns
        // it for the caller to fill.
        this.addSldDelegate = new SlideEntryParser.AddSldDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewSlideListElementData.AddSldInternal()";
            }

            @Override
            public SlideEntryParser create() {
                return addSld();
            }

        };
        // This delegate supplies only an id and overrides no factory or apply method.
        this.appendSldDelegate = new SlideEntryParser.AppendSldDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewSlideListElementData.AppendSldInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_OutlineViewSlideEntryElementData)";
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String __prefix, RelationshipUriResolver __uriResolver, String __name)
    {
        // Every entry is written as p:sld, regardless of __prefix or of the name it was read
        // under.
        __uriResolver.addRelationship(__prefix, __name, null);
        {
            Iterator < SlideEntryParser > tempEnumerator1 = slides.iterator();
            try {
                while (tempEnumerator1.hasNext())
                {
                    SlideEntryParser value = tempEnumerator1.next();
                    {
                        value.writeXml("p", __uriResolver, "sld");
                    }
                }
            } finally {
                // The iterator is disposed only if it implements IDisposable. The finally block
                // runs even when an entry's writeXml throws.
                if (TypeChecks.isInstance(tempEnumerator1, IDisposable.class)) {
                    ((IDisposable) tempEnumerator1).dispose();
                }
            }
        }
        __uriResolver.endElement();
    }

    public final SlideEntryParser.AddSldDelegate getAddSldDelegate()
    {
        return addSldDelegate;
    }

    private SlideEntryParser addSld()
    {
        SlideEntryParser result = new SlideEntryParser();
        this.slides.addItem(result);
        return result;
    }

    public final SlideEntryParser[] getSlides()
    {
        // Example: after two sld children are read, this returns a two-element array in that
        // order. An empty list gives a zero-length array.
        return this.slides.toArray(new SlideEntryParser[0]);
    }

    private static final NameIndex nameTable = new NameIndex("sld");
    public abstract static class SlideListSetter extends ConversionBase
    {
        public abstract void apply(SlideListParser slideList);
    }

    public abstract static class SlideListAdder extends ConversionBase
    {
    }
}
