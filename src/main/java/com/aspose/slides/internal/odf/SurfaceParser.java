/*
 * Holds an element with optional thickness, spPr, pictureOptions and extLst children, parsed from
 * an XmlReader and written back through a RelationshipUriResolver. readContent stores each
 * recognised child by constructing it from the reader and treats the pictureOptions parser as
 * leaving the reader already advanced. It skips unknown children, which are therefore lost on
 * write. createChildren sets nothing and writeXml null-checks each child, so every child may be
 * absent. Delegates built in initDelegates give outside code the private add builders, which allow
 * one of each child, and setters that replace a child outright.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SurfaceParser extends BaseElement {
    /**
     * Subclasses supply create(), which returns a SurfaceParser.
     */
    public static abstract class Factory extends ConversionBase {
        public abstract SurfaceParser create();
    }

    public static abstract class Setter extends ConversionBase {
    }

    /**
     * Holds the thickness child; getThickness returns it and addThickness creates it.
     */
    private LongAttribute parse;
    private ShapePropertiesElementData spPr;
    private PictureOptionsElementData pictureOptions;
    private ExtensionListElementData extLst;
    private LongAttribute.Factory addThicknessDelegate;
    private LongAttribute.Reader2 setThicknessDelegate;
    private ShapePropertiesElementData.Getter addSpPrDelegate;
    private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;
    private UnsupportedOuterXmlElementDataParser.Getter addPictureOptionsDelegate;
    private UnsupportedOuterXmlElementDataParser.Setter setPictureOptionsDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
    /**
     * Maps child names to switch cases: thickness 0, spPr 1, pictureOptions 2, extLst 3; any other
     * name is skipped.
     */
    private static final NameIndex surfaceChildNames = new NameIndex("thickness", "spPr", "pictureOptions", "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        String tagName = reader.getLocalName();
        preParse(reader);
        if (reader.isEmptyElement()) return;
        // isRead: the reader already stands past the element just handled; node type 1 = element, 15 = end element
        boolean isRead = false;
        while ((isRead && !reader.isEof() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.sameOrEqual((reader.getLocalName()), tagName))) {
            isRead = false;
            if (reader.getNodeType() == 1) {
                switch (surfaceChildNames.indexOf((reader.getLocalName()))) {
                    case 0:
                    {
                        // A later thickness child replaces an earlier one; duplicates are refused
                        // only by addThickness.
                        this.parse = new LongAttribute(reader);
                        break;
                    }
                    case 1:
                    {
                        this.spPr = new ShapePropertiesElementData(reader);
                        break;
                    }
                    case 2:
                    {
                        // Unlike the other known children, isRead is set after this constructor.
                        // The loop then tests the node where PictureOptionsElementData left the
                        // reader instead of calling read(), so that parser is taken to stop on the
                        // node after its own element, as skip() does.
                        this.pictureOptions = new PictureOptionsElementData(reader);
                        isRead = true;
                        break;
                    }
                    case 3:
                    {
                        this.extLst = new ExtensionListElementData(reader);
                        break;
                    }
                    default:
                    {
                        reader.skip();
                        isRead = true;
                        break;
                    }
                }
            }
        }
    }

    private void preParse(XmlReader reader) {

    }

    public SurfaceParser(XmlReader reader) {
        readFrom(reader);
    }

    public SurfaceParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        // Each delegate carries the identifier from getDelegateId and, where a method is defined,
        // forwards to a private builder or setter of this element.
        addThicknessDelegate = new LongAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.AddThicknessInternal()";
            }

            @Override
            public LongAttribute create() {
                return addThickness();
            }
        };
        setThicknessDelegate = new LongAttribute.Reader2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.SetThicknessInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
            }
        };
        addSpPrDelegate = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void accept(ShapePropertiesElementData shapeProperties) {
                setSpPr(shapeProperties);
            }
        };
        // The pictureOptions delegates use the UnsupportedOuterXmlElementDataParser type while the
        // field is PictureOptionsElementData, which addPictureOptions creates and
        // setPictureOptions casts to.
        addPictureOptionsDelegate = new UnsupportedOuterXmlElementDataParser.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.AddPictureOptionsInternal()";
            }

            @Override
            public UnsupportedOuterXmlElementDataParser create() {
                return addPictureOptions();
            }
        };
        setPictureOptionsDelegate = new UnsupportedOuterXmlElementDataParser.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.SetPictureOptionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedXmlDocumentElementDataParser)";
            }

            @Override
            public void apply(UnsupportedOuterXmlElementDataParser element) {
                setPictureOptions(element);
            }
        };
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase element) {
                setExtLst(element);
            }
        };
    }

    /**
     * Creates no children, so until children are added or set, writeXml produces only what
     * addRelationship and endElement write.
     */
    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver resolver, String rootName) {
        resolver.addRelationship(namespace, rootName, null);
        // Each child is optional and written only when set, in the order thickness, spPr,
        // pictureOptions, extLst, with the fixed c prefix.
        if (this.parse != null)
            this.parse.writeXml("c", resolver, "thickness");
        if (this.spPr != null) {
            this.spPr.writeXml("c", resolver, "spPr");
        }
        if (this.pictureOptions != null) {
            this.pictureOptions.writeXml("c", resolver, "pictureOptions");
        }
        if (this.extLst != null) {
            this.extLst.writeXml("c", resolver, "extLst");
        }
        resolver.endElement();
    }

    public final LongAttribute.Factory getAddThicknessDelegate() {
        return addThicknessDelegate;
    }

    private LongAttribute addThickness() {
        if (this.parse != null) throw new Exception("Only one <thickness> element can be added.");
        this.parse = new LongAttribute();
        return this.parse;
    }

    public final ShapePropertiesElementData.Getter getAddSpPrDelegate() {
        return addSpPrDelegate;
    }

    private ShapePropertiesElementData addSpPr() {
        if (this.spPr != null) throw new Exception("Only one <spPr> element can be added.");
        this.spPr = new ShapePropertiesElementData();
        return this.spPr;
    }

    private void setSpPr(ShapePropertiesElementData spPr) {
        this.spPr = spPr;
    }

    public final UnsupportedOuterXmlElementDataParser.Getter getAddPictureOptionsDelegate() {
        return addPictureOptionsDelegate;
    }

    public final UnsupportedOuterXmlElementDataParser.Setter getSetPictureOptionsDelegate() {
        return setPictureOptionsDelegate;
    }

    /**
     * Creates a PictureOptionsElementData but returns it as the delegate's base type; throws if
     * one was already read or added.
     */
    private UnsupportedOuterXmlElementDataParser addPictureOptions() {
        if (this.pictureOptions != null)
            throw new Exception("Only one <pictureOptions> element can be added.");
        this.pictureOptions = new PictureOptionsElementData();
        return this.pictureOptions;
    }

    private void setPictureOptions(UnsupportedOuterXmlElementDataParser element) {
        // The cast requires a PictureOptionsElementData; another
        // UnsupportedOuterXmlElementDataParser subtype throws ClassCastException, and null clears
        // the child.
        this.pictureOptions = (PictureOptionsElementData)element;
    }

    public final ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate() {
        return setExtLstDelegate;
    }

    private ExtensionListBase addExtLst() {
        if (this.extLst != null) throw new Exception("Only one <extLst> element can be added.");
        this.extLst = new ExtensionListElementData();
        return this.extLst;
    }

    /**
     * The same cast rule applies to extLst: only an ExtensionListElementData or null is accepted.
     */
    private void setExtLst(ExtensionListBase element) {
        this.extLst = (ExtensionListElementData)element;
    }

    public final LongAttribute getThickness() {
        return this.parse;
    }

    public final ShapePropertiesElementData getSpPr() {
        return this.spPr;
    }

    public final PictureOptionsElementData getPictureOptions() {
        return this.pictureOptions;
    }

    /**
     * Returns the field as the base type ExtensionListBase, the same type the extLst delegates
     * use.
     */
    public final ExtensionListBase getExtLst() {
        return this.extLst;
    }
}
