/*
 * Reads and writes a geography element. The reader constructor turns its attributes into two
 * integer codes and three strings, then scans the child elements for a geoCache and skips anything
 * else. writeXml emits the same data back and leaves out either code that still equals zero, so
 * untouched defaults produce no attribute. parseAttributes and readContent share the ELEMENT_NAMES
 * index, where the one child name sits at index 0 and the five attribute names at indexes 1 to 5.
 * The delegates built in initDelegates supply only an identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeographyData extends BaseElement {
    public abstract static class GeographySetterBase extends DelegateBase {
        public abstract void apply(GeographyData value);
    }

    public abstract static class GeographyAdderBase extends DelegateBase {
    }

    /**
     * Integer codes produced by ProjectionTypeCodes and ViewedRegionTypeCodes; zero is the
     * default, and writeXml never writes a zero code.
     */
    private int projectionType;
    private int viewedRegionType;
    private String cultureLanguage;
    private String cultureRegion;
    private String attribution;
    private GeoCacheElement geoCache;
    private GeoCacheElement.GeoCacheAdder addGeoCacheDelegate;
    private GeoCacheElement.GeoCacheSetter setGeoCacheDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attributes are visited, so the loop can stop on the end tag that
        // carries this same local name.
        String p = reader.getLocalName();
        parseAttributes(reader);
        // A self-closing element has no children and no end tag, so reading further would walk
        // into the parent's content.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean empty = false;
        // A skipped element already moved the reader on; node type 15 is the end of this element.
        while ((empty && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), p))) {
            empty = false;
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // A later geoCache child replaces an earlier one.
                        geoCache = new GeoCacheElement(reader);
                        break;
                    default:
                        // Skips an unknown child together with its whole subtree, so its
                        // descendants never reach this switch.
                        reader.skip();
                        empty = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are ignored.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // ps records whether the raw attribute name matched; only on a miss is the name run
            // through resolveName and matched a second time.
            boolean ps = true;
            // Index 0 is the geoCache child, so the attribute cases start at 1.
            switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                case 1:
                    projectionType = ProjectionTypeCodes.parse(reader.getValue());
                    break;
                case 2:
                    viewedRegionType = ViewedRegionTypeCodes.parse(reader.getValue());
                    break;
                case 3:
                    cultureLanguage = reader.getValue();
                    break;
                case 4:
                    cultureRegion = reader.getValue();
                    break;
                case 5:
                    attribution = reader.getValue();
                    break;
                default:
                    ps = false;
                    break;
            }

            if (!ps) {
                switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {
                    case 1:
                        projectionType = ProjectionTypeCodes.parse(reader.getValue());
                        break;
                    case 2:
                        viewedRegionType = ViewedRegionTypeCodes.parse(reader.getValue());
                        break;
                    case 3:
                        cultureLanguage = reader.getValue();
                        break;
                    case 4:
                        cultureRegion = reader.getValue();
                        break;
                    case 5:
                        attribution = reader.getValue();
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // check in readContent tests the element itself.
        reader.moveToElement();
    }

    public GeographyData(XmlReader reader) {
        readFrom(reader);
    }

    public GeographyData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        projectionType = 0;
        viewedRegionType = 0;
    }

    @Override
    protected void initDelegates() {
        addGeoCacheDelegate = new GeoCacheElement.GeoCacheAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeographyElementData.AddGeoCacheInternal()";
            }
        };
        setGeoCacheDelegate = new GeoCacheElement.GeoCacheSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeographyElementData.SetGeoCacheInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoCacheElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rels, String name) {
        // All attributes are set first, then the optional geoCache child, and endElement comes
        // last.
        rels.addRelationship(prefix, name, null);
        if (projectionType != 0)
            rels.setAttributeValue("projectionType", ProjectionTypeCodes.format(projectionType));
        if (viewedRegionType != 0)
            rels.setAttributeValue("viewedRegionType", ViewedRegionTypeCodes.format(viewedRegionType));
        rels.setAttributeValue("cultureLanguage", cultureLanguage);
        rels.setAttributeValue("cultureRegion", cultureRegion);
        rels.setAttributeValue("attribution", attribution);
        // The child is written with the cx prefix whatever prefix the caller passed.
        if (geoCache != null)
            geoCache.writeXml("cx", rels, "geoCache");
        rels.endElement();
    }

    /**
     * This order fixes the indexes that both switches use: geoCache is 0, and projectionType
     * through attribution are 1 to 5.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            // Children:
            "geoCache",
            // Attributes:
            "projectionType", "viewedRegionType", "cultureLanguage", "cultureRegion", "attribution");
}
