/*
 * Wraps one spacing value that is either a percent (spcPct, SpacingPercent) or a point amount
 * (spcPts, SpacingPoints). The value is kept together with its child name in a NamedElement2.
 * Reading turns the matching child element into that pair, the factory delegate builds an empty
 * pair by name, and writing dispatches on the stored name to write the child with the a prefix.
 * The order in typeKeys, spcPct then spcPts, drives all three switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextSpacing extends BaseElement {
    public TextSpacing(XmlReader reader) {
        readFrom(reader);
    }

    public TextSpacing() {
        initialize();
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Stays null until a child is read or addSpacing runs; while it is null, writeXml emits only
     * the empty wrapper.
     */
    private NamedElement2 spacing;
    public final NamedElement2 getSpacing() {
        return this.spacing;
    }

    private NamedElement2.ElementFactory spacingFactory;
    public final NamedElement2.ElementFactory getSpacingFactory() {
        return this.spacingFactory;
    }

    /**
     * Builds an empty child for the given name: "spcPct" gives a SpacingPercent and "spcPts" gives
     * a SpacingPoints. Any other name throws, and so does a second call once spacing is set.
     */
    private NamedElement2 addSpacing(String name) {
        if (spacing != null)
            throw new com.aspose.slides.exceptions.Exception("TextSpacing already is initialized.");
        switch (typeKeys.indexOf(name)) {
            case 0:
                spacing = new NamedElement2("spcPct", new com.aspose.slides.internal.odf.SpacingPercent());
                break;
            case 1:
                spacing = new NamedElement2("spcPts", new com.aspose.slides.internal.odf.SpacingPoints());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        return spacing;
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // create(name) forwards to addSpacing, so callers using the factory get the same once-only
        // and known-name rules.
        spacingFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextSpacingElementData.AddTextSpacingInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return addSpacing(name);
            }
        };
    }

    private void readAttributes(XmlReader reader) {
    }

    private static final NameIndex typeKeys = new NameIndex("spcPct", "spcPts");
    @Override
    protected void readContent(XmlReader reader) {
        String nodeQName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // After skipElement the reader is already on the next node, so readNext is called only
        // when skip is false or the children are exhausted.
        while ((skip && !reader.isEndOfChildren()) || reader.readNext()) {
            skip = false;
            if ((reader.getNodeType() == 15) && StringUtil.isSameName(reader.getName(), nodeQName))
                break;
            switch (reader.getNodeType()) {
                case 1:
                    switch (typeKeys.indexOf(reader.getName())) {
                        case 0:
                            // Each spcPct or spcPts child is assigned to spacing, so if several
                            // appear, the last one read is kept. The child's constructor consumes
                            // its element, so skip stays false.
                            spacing = new NamedElement2("spcPct", new com.aspose.slides.internal.odf.SpacingPercent(reader));
                            break;
                        case 1:
                            spacing = new NamedElement2("spcPts", new com.aspose.slides.internal.odf.SpacingPoints(reader));
                            break;
                        default:
                            reader.skipElement();
                            skip = true;
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver writer, String parentQName) {
        writer.addRelationship(tag, parentQName, null);
        if (spacing != null) {
            // Chooses the cast from the stored name. A NamedElement2 whose name is neither spcPct
            // nor spcPts writes no child, only the wrapper.
            switch (typeKeys.indexOf(spacing.getName())) {
                case 0:
                    ((com.aspose.slides.internal.odf.SpacingPercent) spacing.getElement()).writeXml("a",
                        writer, spacing.getName()
                    );
                    break;
                case 1:
                    ((com.aspose.slides.internal.odf.SpacingPoints) spacing.getElement()).writeXml("a",
                        writer, spacing.getName()
                    );
                    break;
            }
        }

        writer.endElement();
    }

    /**
     * Abstract delegate bases for code that creates or receives a TextSpacing, following the
     * pattern of the other elements here.
     */
    public static abstract class TextSpacingBase extends ConversionBase {
    }

    public static abstract class TextSpacingFactory extends ConversionBase {
        public abstract TextSpacing create();
    }

}
