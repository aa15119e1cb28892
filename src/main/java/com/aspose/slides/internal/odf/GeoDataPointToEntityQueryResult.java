/*
 * Holds one query result made of up to two child elements, a point query and a point-to-entity
 * query, read from XML and written back as nested elements. readContent scans the children and
 * builds the matching element object for each recognized name, letting that object's constructor
 * consume the child; anything else is skipped. The element has no attributes of its own, so
 * readAttributes does nothing. initDelegates fills four handler fields with anonymous objects that
 * each report a fixed identifier string through getDelegateId. writeXml opens the element, writes
 * whichever children are present under the cx prefix, then closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoDataPointToEntityQueryResult extends BaseElement {
    private GeoDataEntityElementData pointQuery;
    private GeoEntityIdElementData pointToEntityQuery;
    private GeoDataEntityElementData.GeoDataEntityAdder addPointQueryHandler;
    private GeoDataEntityElementData.GeoDataEntitySetter setPointQueryHandler;
    private GeoEntityIdElementData.GeoEntityAdder addPointToEntityHandler;
    private GeoEntityIdElementData.GeoEntitySetter setPointToEntityHandler;
    /**
     * Index 0 maps to pointQuery and index 1 maps to pointToEntityQuery in readContent's switch.
     */
    private static final NameIndex childNames = new NameIndex("geoDataPointQuery", "geoDataPointToEntityQuery");

    @Override
    protected void readContent(XmlReader reader) {
        final String ROOT = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return; // no children
        }

        // Stays false after a recognized child, so the next pass calls hasNextNode to move on. It
        // becomes true only after skipElement, which already sits on the following node.
        boolean sibling = false;
        do {
            // InlineReadChildren
            while ((sibling || reader.hasNextNode())
                    && (reader.getNodeType() != 15 // end element
                    || !StringUtil.isEqual(reader.getName(), ROOT))) {
                sibling = false;
                if (reader.getNodeType() == 1) { // element
                    switch (childNames.indexOf(reader.getName())) {
                        case 0:
                            // If the same child name occurs twice, the later object replaces the
                            // earlier one.
                            pointQuery = new GeoDataEntityElementData(reader);
                            break;
                        case 1:
                            pointToEntityQuery = new GeoEntityIdElementData(reader);
                            break;
                        default:
                            reader.skipElement();
                            sibling = true;
                    }
                }
            }
        } while (false);
    }

    private void readAttributes(XmlReader reader) {}

    public GeoDataPointToEntityQueryResult(XmlReader reader) {
        readFrom(reader);
    }

    public GeoDataPointToEntityQueryResult() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each handler is a separate anonymous subclass, and the identifier string is the only
        // thing it supplies.
        this.addPointQueryHandler = new GeoDataEntityElementData.GeoDataEntityAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultElementData.AddGeoDataPointQueryInternal()";
            }
        };
        this.setPointQueryHandler = new GeoDataEntityElementData.GeoDataEntitySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultElementData.SetGeoDataPointQueryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointQueryElementData)";
            }
        };
        this.addPointToEntityHandler = new GeoEntityIdElementData.GeoEntityAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultElementData.AddGeoDataPointToEntityQueryInternal()";
            }
        };
        this.setPointToEntityHandler = new GeoEntityIdElementData.GeoEntitySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultElementData.SetGeoDataPointToEntityQueryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // Absent children are left out of the output, and when both are present the point query is
        // always written first.
        if (this.pointQuery != null) {
            this.pointQuery.writeXml("cx", resolver, "geoDataPointQuery");
        }

        if (this.pointToEntityQuery != null) {
            this.pointToEntityQuery.writeXml("cx", resolver, "geoDataPointToEntityQuery");
        }

        // Closes the element opened by addRelationship above, after its children have been
        // written.
        resolver.endElement();
    }

    public abstract static class SetQueryHandler extends ConversionBase {
    }

    public abstract static class AddQueryHandler extends ConversionBase {
    }
}
