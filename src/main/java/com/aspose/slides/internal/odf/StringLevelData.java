/*
 * Holds one level of string data: a declared point count, an optional name and an ordered list of
 * string points. Reading takes ptCount and name from the attributes and then appends each pt child
 * as a StringValueData; every other child is skipped. Points can also be added through the point
 * factory, which appends an empty point and returns it. Writing emits ptCount, name if present,
 * then each point as cx:pt in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class StringLevelData extends BaseElement {
    /**
     * Unsigned 32-bit count held in a long; it is stored and written as given and is never derived
     * from the size of points.
     */
    private long pointCount;
    private String name;
    private List<StringValueData> points;

    @Override
    protected void readContent(XmlReader reader) {
        // The local name of this element, used to find its end tag; it shadows the name field,
        // which readAttributes fills from the name attribute.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // set after a skip, which already moved the reader to the next node
        boolean flag = false;

        // node type 15 is an end element, 1 is an element
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name))) {
            flag = false;

            if (reader.getNodeType() == 1) {
                // Only pt, index 0 of the table, is a child; a child called ptCount or name maps
                // to 1 or 2, falls to the default branch and is skipped.
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        StringValueData pt = new StringValueData(reader);
                        points.addItem(pt);
                        break;
                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean flag = true;

                switch (attrNames.indexOf(reader.getName())) {
                    case 1:
                        // The mask keeps the low 32 bits as a non-negative long, so a 32-bit
                        // pattern of all ones reads as 4294967295 rather than -1.
                        pointCount = XmlNumberConverter.toUInt32(reader.getValue())
                                & 0xFFFF_FFFFL;
                        break;
                    case 2:
                        name = reader.getValue();
                        break;
                    default:
                        flag = false;
                        break;
                }

                // Retries with the name resolved through resolveName when the raw name matched
                // nothing.
                if (flag == false) {
                    switch (attrNames.indexOf(resolveName(reader))) {
                        case 1:
                            pointCount = XmlNumberConverter.toUInt32(reader.getValue())
                                    & 0xFFFF_FFFFL;
                            break;
                        case 2:
                            name = reader.getValue();
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Leaves the reader back on the element so readContent can test for an empty element and
        // read its children.
        reader.moveToElement();
    }

    public StringLevelData(XmlReader reader) {
        readFrom(reader);
    }

    public StringLevelData() {
        initialize();
    }


    //#region BaseElement override
    @Override
    protected void setDefaults() {
        // Only the point list needs creating; pointCount stays 0 and name stays null until set, so
        // a level built in code writes ptCount as 0.
        points = new List<>();
    }

    private StringValueData.AddPointDelegate pointFactory;
    private StringValueData.AppendPointDelegate     appendPointDelegate;

    @Override
    protected void initDelegates() {
        pointFactory = new StringValueData.AddPointDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringLevelElementData.AddPtInternal()";
            }


            @Override
            public StringValueData create() {
                return StringLevelData.this.createPoint();
            }
        };
        appendPointDelegate = new StringValueData.AppendPointDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringLevelElementData.AppendPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringValueElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementPrefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementPrefix, elementName, null);
        // Always written, even when nothing set it.
        resolver.writeAttribute("ptCount", XmlNumberConverter.toXmlString(pointCount));

        // An absent name is left out rather than written empty.
        if (name != null)
            resolver.writeAttribute("name", name);

        Iterator iterator = points.iterator();
        try {
            while (iterator.hasNext()) {
                ((StringValueData) iterator.next()).writeXml("cx", resolver, "pt");
            }
        } finally {
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    public final StringValueData.AddPointDelegate getPointFactory() {
        return pointFactory;
    }

    private StringValueData createPoint() {
        // Each call adds a new empty point; nothing checks for a repeated index.
        StringValueData pt = new StringValueData();
        points.addItem(pt);
        return pt;
    }

    public final long getPointCount() {
        return pointCount;
    }

    public final void setPointCount(long value) {
        pointCount = value;
    }

    public final StringValueData[] getPoints() {
        return points.toArray(new StringValueData[0]);
    }
    //#endregion


    //#region Constants
    private static final NameIndex attrNames =
            new NameIndex("pt", "ptCount",
                    "name");
    //#endregion


    //#region Nested types
    public abstract static class AddLevelDelegate extends ConversionBase {
        public abstract StringLevelData create();
    }

    public abstract static class AppendLevelDelegate extends ConversionBase {
    }
    //#endregion
}
