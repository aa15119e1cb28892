/*
 * Holds a container of dxf entries and its optional count attribute. readContent reads count
 * through readAttributes, then builds one DxfElementData for each dxf child and appends it to the
 * list, skipping all other children. setDefaults creates the empty list and sets count to the
 * all-ones marker for "unset". writeXml writes count only when it differs from that marker, then
 * writes every dxf in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * <b>SpreadsheetML</b>'s <b>Formats for Differential Style (dxf) container
 * element data item.</b> Corresponds to CT_Dxfs XSD complex type.
 *
 * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfsElementData
 */
public class DxfsElementData extends ElementBase {
    /**
     * Value of the {@code count} attribute; 0xFFFFFFFF when not set.
     */
    private long count;
    /**
     * Parsed dxf children in document order; setDefaults creates it empty and readContent appends
     * to it.
     */
    private List<DxfElementData> dxfs;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfsElementData.AddDxfInternal
     */
    private DxfElementData.DxfAdder dxfAdder;
    /**
     * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfsElementData.AppendDxfInternal
     */
    private DxfElementData.DxfSetter dxfSetter;

    /**
     * One table serves both children and attributes. The child switch acts only on index 0 (dxf)
     * and the attribute switch only on index 1 (count), so a child named count or an attribute
     * named dxf is ignored.
     */
    private static final NameIndex NAMES = new NameIndex(
            "dxf",
            "count"
    );

    @Override
    protected void readContent(XmlReader reader) {
        final String elementName = reader.getLocalName();

        this.readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skipReading = false;
        // Node type 1 is an element start, 15 an element end.
        while ((skipReading && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipReading = false;
            if (reader.getNodeType() != 1)
                continue;

            switch (NAMES.indexOf(reader.getLocalName())) {
                case 0: {
                    // Each dxf parses its own subtree. Duplicates are all kept, so list order
                    // matches the order of dxf elements in the XML.
                    DxfElementData dxf = new DxfElementData(reader);
                    this.dxfs.addItem(dxf);
                    break;
                }

                default:
                    reader.skip();
                    skipReading = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean known = true;

            switch (NAMES.indexOf(reader.getName())) {

                case 1:
                    // The mask keeps the value within the unsigned 32-bit range; for example, a
                    // parse result carried as int -1 becomes 4294967295L instead of a negative
                    // long.
                    this.count = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;

                default:
                    known = false;
                    break;
            }

            if (!known) {
                switch (NAMES.indexOf(resolveName(reader))) {
                    case 1:
                        this.count = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    public DxfsElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    /**
     * Initializes a new instance of the {@link DxfsElementData} class.
     */
    public DxfsElementData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // The all-ones default marks count as unset, so a missing count attribute stays missing on
        // output.
        this.count = 0xFFFFFFFFL;
        this.dxfs = new List<DxfElementData>();
    }

    @Override
    protected void initDelegates() {
        // Both delegates only report fixed ids; neither forwards to a method of this class.
        this.dxfAdder = new DxfElementData.DxfAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfsElementData.AddDxfInternal()";
            }
        };

        this.dxfSetter = new DxfElementData.DxfSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfsElementData.AppendDxfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_DxfElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        // Because an explicit count of 4294967295 equals the unset marker, such a count is not
        // written back. Count is never recomputed from the list size, so it is written exactly as
        // held.
        if ((this.count & 0xFFFFFFFFL) != 0xFFFFFFFFL) {
            resolver.setAttributeValue("count", XmlNumberConverter.toString(this.count));
        }

        // Items are written in stored order, each as an ssml dxf element, after the count
        // attribute and before the end element.
        Iterator<DxfElementData> iterator = this.dxfs.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("ssml", resolver, "dxf");
            }
        } finally {
            // Placed in finally so that an IDisposable iterator is released even when writing a
            // child throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    /**
     * Abstract delegate whose implementations receive a whole DxfsElementData through apply.
     */
    public static abstract class DxfsSetter extends ConversionBase {
        public abstract void apply(DxfsElementData item);
    }

    public static abstract class DxfsAdder extends ConversionBase {
    }
}
