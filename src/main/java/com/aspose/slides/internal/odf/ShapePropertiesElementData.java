/*
 * Models shape-properties markup: an optional bwMode attribute, a transform, one geometry choice,
 * one fill choice, a line, one effect choice, 3D scene and shape settings, and an extension list.
 * Parsing matches each child by its index in childElementNames and builds the matching object,
 * storing each choice group as a NamedElement2 pair of element name and object. writeXml emits
 * whatever is set, in a fixed order, casting each choice back by its stored name. Builders reach
 * the private add and set methods through delegate objects made in initDelegates; each add method
 * refuses to replace an existing value, while each set method overwrites.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.ms.System.StringUtil;

public class ShapePropertiesElementData extends BaseElement
{
    /**
     * A value of -1 means no bwMode. setDefaults starts the field there, and writeXml leaves the
     * attribute out while it stays -1.
     */
    private byte blackWhiteMode;
    private ElementAttributesData xfrm;

    /**
     * Holds either custGeom or prstGeom; the name in the NamedElement2 decides how writeXml casts
     * the element.
     */
    private NamedElement2 geometry;
    /**
     * Holds exactly one of the six fill kinds, which are at indices 3 to 8 of childElementNames.
     */
    private NamedElement2 fillProperties;
    private LineProperties lineProperties;

    /**
     * Holds either effectLst or effectDag, at indices 10 and 11.
     */
    private NamedElement2 effectProperties;

    private Scene3dParser scene3d;
    private Shape3DElementData shape3d;
    private OfficeArtExtensionList extLst;

    /**
     * The delegate fields below are built in initDelegates. Each one forwards to the matching
     * private add or set method of this instance.
     */
    private ElementAttributesData.XfrmAdder xfrmAdder;
    private ElementAttributesData.SetElementAttributesDelegate xfrmSetter;

    private NamedElement2.ElementFactory effectPropertiesAdder;
    private NamedElement2.ElementFactory fillPropertiesAdder;

    private LineProperties.LinePropertiesFactory lnAdder;
    private LineProperties.LinePropertiesConsumer lnSetter;

    private NamedElement2.ElementFactory geometryAdder;

    private Scene3dParser.Scene3dGetter scene3dAdder;
    private Scene3dParser.Scene3dSetter scene3dSetter;

    private Shape3DElementData.Getter sp3dAdder;
    private Shape3DElementData.Setter sp3dSetter;

    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * One list serves both the children and the bwMode attribute. Indices 0 to 14 are element
     * names, and 15 is matched only in readAttributes, so a child element named bwMode reaches the
     * default branch and is skipped.
     */
    private static final com.aspose.slides.internal.events2.NameIndex childElementNames =
                                 new com.aspose.slides.internal.events2.NameIndex("xfrm", "custGeom", "prstGeom",
                                                                                     "noFill", "solidFill", "gradFill", "blipFill",
                                                                                     "pattFill", "grpFill", "ln", "effectLst", "effectDag",
                                                                                     "scene3d", "sp3d", "extLst", "bwMode");

    @Override
    protected void readContent(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        // Captured before readAttributes moves onto the attributes, for the end test in the loop
        // below.
        String rootName = reader.getName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean wasRealRead = false;
        // The loop ends at a node of type 15 named like the root. After a skip(), the current node
        // is tested without another moveNext().
        while ((wasRealRead || reader.moveNext())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), rootName)))
        {
            wasRealRead = false;
            if (reader.getNodeType() == 1)
            {
                // Within one group, a later child replaces an earlier one: a solidFill followed by
                // a gradFill leaves fillProperties holding the gradient.
                switch (childElementNames.indexOf(reader.getName()))
                {
                    case 0:
                        xfrm = new ElementAttributesData(reader);
                        break;
                    case 1:
                        // The stored name must be the element name, because writeXml looks it up
                        // again in childElementNames to choose the cast.
                        geometry = new NamedElement2("custGeom", new CustomGeometry2D(reader));
                        break;
                    case 2:
                        geometry = new NamedElement2("prstGeom", new BinaryWriter(reader));
                        break;
                    case 3:
                        fillProperties = new NamedElement2("noFill", new DrawingMlNamespaceElement(reader));
                        break;
                    case 4:
                        fillProperties = new NamedElement2("solidFill", new ColorChoice2(reader));
                        break;
                    case 5:
                        fillProperties = new NamedElement2("gradFill", new GradientFill(reader));
                        break;
                    case 6:
                        fillProperties = new NamedElement2("blipFill", new BlipFillProperties(reader));
                        break;
                    case 7:
                        fillProperties = new NamedElement2("pattFill", new PatternFillProperties(reader));
                        break;
                    case 8:
                        fillProperties = new NamedElement2("grpFill", new GroupFillData(reader));
                        break;
                    case 9:
                        lineProperties = new LineProperties(reader);
                        break;
                    case 10:
                        effectProperties = new NamedElement2("effectLst", new EffectListParser(reader));
                        break;
                    case 11:
                        effectProperties = new NamedElement2("effectDag", new EffectDagData(reader));
                        break;
                    case 12:
                        scene3d = new Scene3dParser(reader);
                        break;
                    case 13:
                        shape3d = new Shape3DElementData(reader);
                        break;
                    case 14:
                        extLst = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        // Unknown children are passed over with skip(), and wasRealRead keeps the
                        // loop from advancing a second time.
                        reader.skip();
                        wasRealRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // An attribute named exactly xmlns is not looked up.
            if ("xmlns".equals(reader.getAttrName()))
            {
                continue;
            }
            boolean readSuccess = true;
            // The first attempt uses the attribute's local name. Only index 15 (bwMode) is handled
            // here, so any other attribute falls through to the resolveName attempt.
            switch (childElementNames.indexOf(reader.getAttrLocalName()))
            {
                case 15:
                    blackWhiteMode = BlackWhiteMode.parse(reader.getAttrValue());
                    break;
                default:
                    readSuccess = false;

            }
            if (!readSuccess)
            {
                // The second attempt uses the name returned by resolveName. An attribute that
                // matches neither attempt is ignored without error.
                switch (childElementNames.indexOf(resolveName(reader)))
                {
                    case 15:
                        blackWhiteMode = BlackWhiteMode.parse(reader.getAttrValue());
                        break;
                }
            }
        }
        // Moves the reader back from the attribute list to the element, so the isEmptyElement and
        // node checks in readContent apply to the element itself.
        reader.moveToElement();
    }

    public ShapePropertiesElementData(final com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        readFrom(reader);
    }


    public ShapePropertiesElementData()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Marks bwMode as unset; writeXml omits the attribute while it holds -1.
        blackWhiteMode = -1;
    }

    @Override
    protected void initDelegates()
    {
        // Each anonymous adapter reaches this instance through ShapePropertiesElementData.this, so
        // a delegate acts only on the object that built it. Its getDelegateId returns a fixed
        // identifier string.
        xfrmAdder = new ElementAttributesData.XfrmAdder() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddXfrmInternal()";
            }
            @Override
            public ElementAttributesData create() {
                return ShapePropertiesElementData.this.addXfrm();
            }
        };

        xfrmSetter = new ElementAttributesData.SetElementAttributesDelegate() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.SetXfrmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Transform2DElementData)";
            }
            @Override
            public void apply(ElementAttributesData value) {
                ShapePropertiesElementData.this.setXfrm(value);
            }
        };

        geometryAdder = new NamedElement2.ElementFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddGeometryInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String name) {
                return ShapePropertiesElementData.this.addGeometry(name);
            }
        };

        fillPropertiesAdder = new NamedElement2.ElementFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddFillPropertiesInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String name) {
                return ShapePropertiesElementData.this.addFillProperties(name);
            }
        };

        lnAdder = new LineProperties.LinePropertiesFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddLnInternal()";
            }
            @Override
            public LineProperties create() {
                return ShapePropertiesElementData.this.addLn();
            }
        };

        lnSetter = new LineProperties.LinePropertiesConsumer() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.SetLnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_LinePropertiesElementData)";
            }
            @Override
            public void accept(LineProperties lineProps) {
                ShapePropertiesElementData.this.setLn(lineProps);
            }
        };

        effectPropertiesAdder = new NamedElement2.ElementFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddEffectPropertiesInternal(System.String)";
            }
            @Override
            public NamedElement2 create(String name) {
                return ShapePropertiesElementData.this.addEffectProperties(name);
            }
        };

        scene3dAdder = new Scene3dParser.Scene3dGetter() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddScene3dInternal()";
            }
            @Override
            public Scene3dParser get() {
                return ShapePropertiesElementData.this.addScene3d();
            }
        };

        scene3dSetter = new Scene3dParser.Scene3dSetter() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.SetScene3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData)";
            }
            @Override
            public void apply(Scene3dParser scene) {
                ShapePropertiesElementData.this.setScene3d(scene);
            }
        };

        sp3dAdder = new Shape3DElementData.Getter() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddSp3dInternal()";
            }
            @Override
            public Shape3DElementData get() {
                return ShapePropertiesElementData.this.addSp3d();
            }
        };

        sp3dSetter = new Shape3DElementData.Setter() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.SetSp3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData)";
            }
            @Override
            public void apply(Shape3DElementData sp3d) {
                ShapePropertiesElementData.this.setSp3d(sp3d);
            }
        };

        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.AddExtLstInternal()";
            }
            @Override
            public ExtensionListBase create() {
                return ShapePropertiesElementData.this.addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
            @Override
            public void apply(ExtensionListBase ext) {
                ShapePropertiesElementData.this.setExtLst(ext);
            }
        };
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(final String ns, final com.aspose.slides.internal.markup.RelationshipUriResolver rels, final String rootName)
    {
        // The element opened here is closed by writeEndElement at the end. bwMode is written right
        // after opening, ahead of every child.
        rels.addRelationship(ns, rootName, null);
        if (blackWhiteMode != -1)
        {
            rels.setAttributeValue("bwMode", BlackWhiteMode.format(blackWhiteMode));
        }

        // Children come out in a fixed order, whatever order they were read in: xfrm, geometry,
        // fill, ln, effect, scene3d, sp3d, extLst. Any that are unset are left out.
        if (xfrm != null)
        {
            xfrm.writeXml("a", rels, "xfrm");
        }

        if (geometry != null)
        {
            // The stored name selects the cast: custGeom (index 1) is written through
            // CustomGeometry2D and prstGeom (index 2) through BinaryWriter. A name at any other
            // index writes nothing.
            switch (childElementNames.indexOf(geometry.getName()))
            {
                case 1:
                    {
                        ((CustomGeometry2D)geometry.getElement()).writeXml("a", rels, geometry.getName());
                        break;
                    }
                case 2:
                    {
                        ((BinaryWriter)geometry.getElement()).writeXml("a", rels, geometry.getName());
                        break;
                    }
            }
        }

        if (fillProperties != null)
        {
            // Fill names map to indices 3 to 8. The element object must be the type paired with
            // its name in readContent or addFillProperties, or the cast fails.
            switch (childElementNames.indexOf(fillProperties.getName()))
            {
                case 3:
                    {
                        ((DrawingMlNamespaceElement)fillProperties.getElement()).writeXml("a", rels, fillProperties.getName());
                        break;
                    }
                case 4:
                    {
                        ((ColorChoice2)fillProperties.getElement()).writeXml("a", rels, fillProperties.getName());
                        break;
                    }
                case 5:
                    {
                        ((GradientFill)fillProperties.getElement()).writeXml("a", rels, fillProperties.getName());
                        break;
                    }
                case 6:
                    {
                        ((BlipFillProperties)fillProperties.getElement()).writeXml("a", rels, fillProperties.getName());
                        break;
                    }
                case 7:
                    {
                        ((PatternFillProperties)fillProperties.getElement()).writeXml("a", rels, fillProperties.getName());
                        break;
                    }
                case 8:
                    {
                        ((GroupFillData)fillProperties.getElement()).writeXml("a", rels, fillProperties.getName());
                        break;
                    }
            }
        }

        if (lineProperties != null)
        {
            lineProperties.writeXml("a", rels, "ln");
        }

        if (effectProperties != null)
        {
            // effectLst maps to 10 and effectDag to 11; any other stored name writes nothing.
            switch (childElementNames.indexOf(effectProperties.getName()))
            {
                case 10:
                    {
                        ((EffectListParser)effectProperties.getElement()).writeXml("a", rels, effectProperties.getName());
                        break;
                    }
                case 11:
                    {
                        ((EffectDagData)effectProperties.getElement()).writeXml("a", rels, effectProperties.getName());
                        break;
                    }
            }
        }

        if (scene3d != null)
        {
            scene3d.writeXml("a", rels, "scene3d");
        }

        if (shape3d != null)
        {
            shape3d.writeXml("a", rels, "sp3d");
        }

        if (extLst != null)
        {
            extLst.writeXml("a", rels, "extLst");
        }

        rels.writeEndElement();
    }

    public final ElementAttributesData.XfrmAdder getXfrmAdder()
    {
        return xfrmAdder;
    }

    /**
     * Throws if an xfrm is already present, so at most one can be added this way; setXfrm is the
     * way to replace one.
     */
    private ElementAttributesData addXfrm()
    {
        if (xfrm != null)
        {
            throw new Exception("Only one <xfrm> element can be added.");
        }
        xfrm = new ElementAttributesData();
        return xfrm;
    }

    /**
     * Replaces the transform without any check. Passing null clears it, and writeXml then omits
     * it.
     */
    private void setXfrm(ElementAttributesData xfrm)
    {
        this.xfrm = xfrm;
    }

    /**
     * Line builders get both the once-only adder and the replacing setter.
     */
    public final LineProperties.LinePropertiesFactory getLnAdder()
    {
        return lnAdder;
    }


    public final LineProperties.LinePropertiesConsumer getLnSetter()
    {
        return lnSetter;
    }

    /**
     * Follows the same once-only rule as addXfrm, here for the line properties.
     */
    private LineProperties addLn()
    {
        if (lineProperties != null)
        {
            throw new Exception("Only one <ln> element can be added.");
        }
        else
        {
            this.lineProperties = new LineProperties();
            return lineProperties;
        }
    }

    private void setLn(LineProperties lineProperties)
    {
        this.lineProperties = lineProperties;
    }

    public final Scene3dParser.Scene3dGetter getScene3dAdder()
    {
        return scene3dAdder;
    }

    public final Scene3dParser.Scene3dSetter getScene3dSetter()
    {
        return scene3dSetter;
    }

    /**
     * A second call throws rather than discarding the scene already built.
     */
    private Scene3dParser addScene3d()
    {
        if (scene3d != null)
        {
            throw new Exception("Only one <scene3d> element can be added.");
        }
        scene3d = new Scene3dParser();
        return scene3d;
    }

    private void setScene3d(Scene3dParser scene3d)
    {
        this.scene3d = scene3d;
    }

    public final Shape3DElementData.Getter getSp3dAdder()
    {
        return sp3dAdder;
    }

    public final Shape3DElementData.Setter getSp3dSetter()
    {
        return sp3dSetter;
    }

    /**
     * A second call throws once a shape3d exists, whether it came from parsing or from an earlier
     * add.
     */
    private Shape3DElementData addSp3d()
    {
        if (shape3d != null)
        {
            throw new Exception("Only one <sp3d> element can be added.");
        }
        shape3d = new Shape3DElementData();
        return shape3d;
    }

    private void setSp3d(Shape3DElementData shape3d)
    {
        this.shape3d = shape3d;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
    {
        return extLstSetter;
    }

    /**
     * Creates the concrete OfficeArtExtensionList, although callers receive it as an
     * ExtensionListBase.
     */
    private ExtensionListBase addExtLst()
    {
        if (extLst != null)
        {
            throw new Exception("Only one <extLst> element can be added.");
        }
        else
        {
            this.extLst = new OfficeArtExtensionList();
            return extLst;
        }
    }

    /**
     * Because of the cast, the argument must be an OfficeArtExtensionList or null; any other
     * ExtensionListBase subtype throws ClassCastException.
     */
    private void setExtLst(ExtensionListBase ext)
    {
        this.extLst = (OfficeArtExtensionList)ext;
    }


    public final NamedElement2.ElementFactory getEffectPropertiesAdder()
    {
        return effectPropertiesAdder;
    }

    /**
     * The already-set check runs first, so a second call throws even with a valid name. Otherwise
     * effectLst builds an EffectListParser, effectDag builds an EffectDagData, and any other name
     * throws.
     */
    private NamedElement2 addEffectProperties(String name)
    {
        if (effectProperties != null)
        {
            throw new Exception("EffectProperties already is initialized.");
        }
        switch (childElementNames.indexOf(name))
        {
            case 10:
                effectProperties = new NamedElement2("effectLst", new EffectListParser());
                break;
            case 11:
                effectProperties = new NamedElement2("effectDag", new EffectDagData());
                break;
            default:
                throw new Exception(StringUtil.concatAll("Wrong element: ", name));
        }
        return effectProperties;
    }

    public final NamedElement2.ElementFactory getFillPropertiesAdder()
    {
        return fillPropertiesAdder;
    }

    /**
     * For example, "gradFill" maps to index 5 and stores a new GradientFill under that name. "ln"
     * maps to 9, outside the fill range 3 to 8, so it ends in the Wrong element exception.
     */
    private NamedElement2 addFillProperties(String name)
    {
        if (fillProperties != null)
        {
            throw new Exception("FillProperties already is initialized.");
        }
        switch (childElementNames.indexOf(name))
        {
            case 3:
                fillProperties = new NamedElement2("noFill", new DrawingMlNamespaceElement());
                break;
            case 4:
                fillProperties = new NamedElement2("solidFill", new ColorChoice2());
                break;
            case 5:
                fillProperties = new NamedElement2("gradFill", new GradientFill());
                break;
            case 6:
                fillProperties = new NamedElement2("blipFill", new BlipFillProperties());
                break;
            case 7:
                fillProperties = new NamedElement2("pattFill", new PatternFillProperties());
                break;
            case 8:
                fillProperties = new NamedElement2("grpFill", new GroupFillData());
                break;
            default:
                throw new Exception(StringUtil.concatAll("Wrong element: ", name));
        }
        return fillProperties;
    }

    public final NamedElement2.ElementFactory getGeometryAdder()
    {
        return geometryAdder;
    }

    /**
     * Accepts only custGeom or prstGeom, building an empty CustomGeometry2D or BinaryWriter for
     * it; any other name throws.
     */
    private NamedElement2 addGeometry(String name)
    {
        if (geometry != null)
        {
            throw new Exception("Geometry already is initialized.");
        }

        switch (childElementNames.indexOf(name))
        {
            case 1:
                geometry = new NamedElement2("custGeom", new CustomGeometry2D());
                break;
            case 2:
                geometry = new NamedElement2("prstGeom", new BinaryWriter());
                break;
            default:
                throw new Exception(StringUtil.concatAll("Wrong element: ", name));
        }
        return geometry;
    }

    public final byte getBlackWhiteMode()
    {
        return blackWhiteMode;
    }
    /**
     * There is no range check: any value other than -1 is written through BlackWhiteMode.format.
     */
    public final void setBlackWhiteMode(byte value)
    {
        blackWhiteMode = value;
    }

    public final ElementAttributesData getXfrm()
    {
        return xfrm;
    }
    public final NamedElement2 getGeometry()
    {
        return geometry;
    }
    /**
     * Unlike addGeometry, this setter and the fill and effect setters skip the once-only and name
     * checks. The name inside the value still decides what writeXml writes.
     */
    public final void setGeometry(NamedElement2 value)
    {
        geometry = value;
    }
    public final NamedElement2 getFillProperties()
    {
        return fillProperties;
    }
    public final void setFillProperties(NamedElement2 value)
    {
        fillProperties = value;
    }
    public final LineProperties getLn()
    {
        return lineProperties;
    }
    public final NamedElement2 getEffectProperties()
    {
        return effectProperties;
    }
    public final void setEffectProperties(NamedElement2 value)
    {
        effectProperties = value;
    }
    public final Scene3dParser getScene3d()
    {
        return scene3d;
    }
    public final Shape3DElementData getShape3d()
    {
        return shape3d;
    }
    /**
     * Returned as an ExtensionListBase, although the field is always an OfficeArtExtensionList.
     */
    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }


    /**
     * Callback types: ShapePropertiesSetter receives a ShapePropertiesElementData, and Getter
     * supplies one.
     */
    public static abstract class ShapePropertiesSetter extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract void accept(ShapePropertiesElementData shapePr);
    }

    public static abstract class Getter extends com.aspose.slides.ms.System.ConversionBase
    {
        public abstract ShapePropertiesElementData get();
    }
}
