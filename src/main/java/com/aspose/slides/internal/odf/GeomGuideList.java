/*
 * Keeps an ordered list of GeomGuideData, one per gd child element, and writes the guides back in
 * the same order. readContent builds guides directly from the reader, while the add delegate lets
 * other code append an empty guide through createGuide and fill it afterwards. The guides list is
 * assigned only in setDefaults, so readContent, createGuide and writeXml depend on that having run
 * first.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GeomGuideList extends ElementBase {
    private List<GeomGuideData> guides;

    @Override
    protected void readContent(XmlReader reader) {
        final String localName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // skipRead is true only after reader.skip(), which already leaves the reader past the
        // skipped element; a fresh read() at that point would drop the next node.
        boolean skipRead = false;
        while ((skipRead && !reader.isEof()) || reader.read()) {
            skipRead = false;

            // node type 15: end element
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), localName)) {
                break;
            }

            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }

            // The name is compared, as the reader reports it, against "gd". After a matched guide
            // is built, skipRead stays false, so the loop reads the next node.
            switch (GUIDE_KEY.indexOf(reader.getName())) {
                case 0:
                    guides.addItem(new GeomGuideData(reader));
                    break;
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public GeomGuideList(XmlReader reader) {
        readFrom(reader);
    }

    public GeomGuideList() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.guides = new List<GeomGuideData>();
    }

    @Override
    protected void initDelegates() {
        // The add delegate's create forwards to createGuide, so each call appends a new empty
        // guide and returns it.
        this.addDelegate = new GeomGuideData.GuideAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomGuideListElementData.AddGdInternal()";
            }

            @Override
            public GeomGuideData create() {
                return createGuide();
            }
        };
        this.appendDelegate = new GeomGuideData.GuideAppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomGuideListElementData.AppendGdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GeomGuideElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String defaultNs, RelationshipUriResolver relResolver, String elementBaseName) {
        relResolver.addRelationship(defaultNs, elementBaseName, null);
        // Each guide is written with the fixed prefix a and element name gd, whatever defaultNs
        // is; the iterator is disposed only when it implements IDisposable.
        Iterator<GeomGuideData> iterator = this.guides.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("a", relResolver, "gd");
            }
        } finally {
            if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        relResolver.endElement();
    }

    public final GeomGuideData.GuideAddDelegate getAddDelegate() {
        return this.addDelegate;
    }

    /**
     * The returned guide is already in the list, so values set on it later are written by writeXml
     * and returned by getGuides.
     */
    private GeomGuideData createGuide() {
        GeomGuideData data = new GeomGuideData();
        this.guides.addItem(data);
        return data;
    }

    /**
     * Returns the guides in the order they were read or added.
     */
    public final GeomGuideData[] getGuides() {
        return this.guides.toArray(new GeomGuideData[0]);
    }

    public static abstract class GuideListAppendDelegate extends ConversionBase {
    }

    public static abstract class GuideListAddDelegate extends ConversionBase {
        public abstract GeomGuideList create();
    }

    private GeomGuideData.GuideAddDelegate addDelegate;
    private GeomGuideData.GuideAppendDelegate appendDelegate;

    private static final NameIndex GUIDE_KEY = new NameIndex(new String[]
    { "gd" });
}
