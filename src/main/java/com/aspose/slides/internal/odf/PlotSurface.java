/*
 * Holds a plot-surface element with two optional children, shape properties and an extension list.
 * readContent fills them from an XmlReader, and writeXml writes them back under prefix cx, spPr
 * first. createDelegates builds the delegates through which other code adds or sets these
 * children: the spPr getter goes to addSpPr, and the spPr and extension-list setters go to setSpPr
 * and setExtLst. The nested PlotSurfaceFactory and PlotSurfaceSetter types are the delegate shapes
 * that PlotAreaRegion implements for its own plotSurface child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PlotSurface extends ElementBase {
    private ShapePropertiesElementData spPr;
    private ExtensionListElement extLst;

    private ShapePropertiesElementData.Getter spPrFactory;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private ExtensionListElement.ExtensionListFactory extLstFactory;
    private ExtensionListElement.ExtensionListSetter extLstSetter;

    /**
     * Index 0 is spPr and 1 is extLst, matching the switch cases in readContent; any other name
     * goes to the default branch.
     */
    private static final NameIndex childNames =
            new NameIndex(new String[]{
                    "spPr",
                    "extLst"
            });

    @Override
    protected void readContent(XmlReader reader) {
        String end = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // As in PlotAreaRegion, setting success after skipCurrent makes the loop test the current
        // node without another read(), so the node after a skipped child is not passed over.
        boolean success = false;
        // node type 15 is an end element, 1 is an element
        while ((success && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringExtensions.isEqual(reader.getName(), end))) {
            success = false;
            if ((reader.getNodeType() == 1)) {
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        // A repeated spPr child overwrites the earlier one rather than failing.
                        spPr = new ShapePropertiesElementData(reader);
                        continue;
                    case 1:
                        extLst = new ExtensionListElement(reader);
                        continue;
                    default:
                        reader.skipCurrent();
                        success = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {

    }


    /**
     * Builds the element by parsing from the reader through readFrom; the no-argument constructor
     * below calls initialize instead.
     */
    public PlotSurface(XmlReader reader) {

        super();
        readFrom(reader);
    }

    public PlotSurface() {
        super();
        initialize();
    }


    @Override
    protected void setDefaults() {
    }

    @Override
    protected void createDelegates() {
        spPrFactory = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotSurfaceElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };

        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotSurfaceElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData value) {
                setSpPr(value);
            }
        };

        extLstFactory = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotSurfaceElementData.AddExtLstInternal()";
            }
        };
        extLstSetter = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotSurfaceElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement value) {
                setExtLst(value);
            }
        };


    }

    @Override
    protected void initChildren() {
    }

    @Override
    public void writeXml(String scope, RelationshipUriResolver resolver, String name) {
        // Opens the element, writes each child only when it is non-null, and closes with
        // endElement, so a surface with neither child is written empty.
        resolver.addRelationship(scope, name, null);
        if (spPr != null) {
            spPr
                    .writeXml("cx",
                            resolver,
                            "spPr");
        }
        if (extLst != null) {
            extLst
                    .writeXml("cx",
                            resolver,
                            "extLst");
        }
        resolver.endElement();
    }


    public final ShapePropertiesElementData.Getter getSpPrFactory() {
        return spPrFactory;
    }

    /**
     * Reached through spPrFactory.get(); throws if shape properties already exist, whereas setSpPr
     * replaces them without a check.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPr != null) {
            throw new
                    Exception
                    ("Only one <spPr> element can be added.");
        }
        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    private void setSpPr(ShapePropertiesElementData value) {
        spPr = value;
    }


    public final ExtensionListElement.ExtensionListSetter getExtLstSetter() {
        return extLstSetter;
    }

    private void setExtLst(ExtensionListElement value) {
        extLst = value;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final ExtensionListElement getExtLst() {
        return extLst;
    }

    /**
     * PlotAreaRegion implements this, and its create() adds the single plot surface it allows.
     */
    public abstract static class PlotSurfaceFactory extends ConversionBase {
        public abstract PlotSurface create();
    }


    /**
     * Declares no members of its own; implementations supply only the delegate id.
     */
    public abstract static class PlotSurfaceSetter extends ConversionBase {

    }


}
