/*
 * Reads and writes a named style label that may hold five optional children: a 3-D scene, a 3-D
 * shape, text properties, a style block and an extension list. readContent parses the single name
 * attribute and returns at once for an empty element; otherwise it builds each recognised child
 * from the reader. writeXml emits the name and then whichever children are present, in a fixed
 * order. For building without a reader, delegate objects expose add and set operations: the add
 * methods refuse to create a second instance, while the setters overwrite.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StyleLabelDataElement extends BaseElement {

    /**
     * Empty abstract delegate types with no members beyond ConversionBase; nothing in this class
     * instantiates them.
     */
    public static abstract class AddDelegate extends ConversionBase {
    }

    public static abstract class SetDelegate extends ConversionBase {
    }

    /**
     * Stays null unless a name attribute is read, since setDefaults assigns nothing.
     */
    private String name;
    private Scene3dParser scene3d;
    private Shape3DElementData sp3d;
    private TextPropsDataElement txPr;
    private ChildElementsData style;
    private OfficeArtExtensionList extensionList;

    private Scene3dParser.Scene3dGetter addScene3dDelegate;
    private Scene3dParser.Scene3dSetter setScene3dDelegate;
    private Shape3DElementData.Getter addSp3dDelegate;
    private Shape3DElementData.Setter setSp3dDelegate;
    private TextPropsDataElement.AddDelegate addTxPrDelegate;
    private TextPropsDataElement.SetDelegate setTxPrDelegate;
    private ChildElementsData.AddChildElementDelegate addStyleDelegate;
    private ChildElementsData.StyleSetter setStyleDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    /**
     * Indexes 0 to 4 name child elements and 5 names the attribute. Both lookups share this table,
     * so every case label depends on this order.
     */
    private final static NameIndex attributeNames = new NameIndex("scene3d","sp3d","txPr","style","extLst","name");

    /**
     * Attributes are parsed before the empty-element check, so an empty element with a name
     * attribute still gets its name.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        parseAttributes(reader);
        boolean skipReader = false;
        if (reader.isEmptyElement())
            return;

        // Read child nodes until the end tag (node type 15) of this element.
        while ((skipReader || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), parentName))) {
            // Cleared on each pass and set again only after reader.skip(), which already moves
            // past the unknown child, so the next iteration must not call read().
            skipReader = false;
            // Node type 1 is an element start.
            if (reader.getNodeType() == 1) {
            // Children are matched by getName rather than by the local name. Any name outside
            // indexes 0 to 4, including a child element called "name", is skipped.
            int index = attributeNames.indexOf(reader.getName());
            switch (index) {
                case 0:
                    // A repeated child of any of the five kinds replaces the instance read before
                    // it.
                    scene3d = new Scene3dParser(reader);
                    break;
                case 1:
                    sp3d = new Shape3DElementData(reader);
                    break;
                case 2:
                    txPr = new TextPropsDataElement(reader);
                    break;
                case 3:
                    style = new ChildElementsData(reader);
                    break;
                case 4:
                    extensionList = new OfficeArtExtensionList(reader);
                    break;
                default:
                    reader.skip();
                    skipReader = true;
            }
        }
        }
    }

    /**
     * Only the name attribute (index 5) is kept. Namespace declarations are skipped, and any
     * attribute that matches neither its written name nor the form returned by resolveName is
     * ignored.
     */
    private void parseAttributes(XmlReader reader) {
        boolean skipReader = false;
        while ((reader.moveToNextAttribute())) {
            if ("xmlns".equals(reader.getAttributePrefix())) continue;
            skipReader = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 5:
                    this.name = reader.getAttributeValue();
                    break;
                default:
                    skipReader = false;
            }
            if (skipReader) {
                continue;
            }

            // Not matched by its plain name: try the resolved name.
            switch (attributeNames.indexOf(this.resolveName(reader))) {
                case 5:
                    this.name = reader.getAttributeValue();
                    break;
            }
        }
        // Puts the reader back on the element node, so readContent's isEmptyElement check and
        // child loop start from the start tag.
        reader.moveToElement();
    }

    public StyleLabelDataElement(XmlReader reader) {
        readFrom(reader);
    }

    public StyleLabelDataElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // No default values.
    }

    @Override
    protected void initDelegates() {
        // Add delegates forward to the add methods below, which throw when an instance already
        // exists; set delegates forward to the setters, which overwrite without checking.
        this.addScene3dDelegate = new Scene3dParser.Scene3dGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.AddScene3dInternal()";
            }
            @Override
            public Scene3dParser get() {
                return addScene3d();
            }
        };
        this.setScene3dDelegate = new Scene3dParser.Scene3dSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.SetScene3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Scene3DElementData)";
            }
            @Override
            public void apply(Scene3dParser scene3d) {
                setScene3d(scene3d);
            }
        };
        this.addSp3dDelegate = new Shape3DElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.AddSp3dInternal()";
            }
            @Override
            public Shape3DElementData get() {
                return addSp3d();
            }
        };
        this.setSp3dDelegate = new Shape3DElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.SetSp3dInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_Shape3DElementData)";
            }
            @Override
            public void apply(Shape3DElementData sp3d) {
                setSp3d(sp3d);
            }
        };
        // The txPr pair implements only getDelegateId, and this class has no add or set method for
        // txPr.
        this.addTxPrDelegate = new TextPropsDataElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.AddTxPrInternal()";
            }
        };
        this.setTxPrDelegate = new TextPropsDataElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_TextPropsElementData)";
            }
        };
        this.addStyleDelegate = new ChildElementsData.AddChildElementDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.AddStyleInternal()";
            }
            @Override
            public ChildElementsData get() {
                return addStyle();
            }
        };
        // Like the txPr pair, this setter carries only an identifier; style can be created through
        // addStyle but not replaced.
        this.setStyleDelegate = new ChildElementsData.StyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
            }
        };
        this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.AddExtLstInternal()";
            }
            @Override
            public ExtensionListBase get() {
                return addExtensionList();
            }
        };
        this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_StyleLabelElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
            @Override
            public void apply(ExtensionListBase extLst) {
                setExtensionList(extLst);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        // The name is set unconditionally. The children follow in the order scene3d, sp3d, txPr,
        // style, extLst, each with the dgm prefix whatever prefix this element has, and
        // closeElement comes last.
        resolver.addRelationship(prefix, elementName, null);
        resolver.setAttributeValue("name", name);

        if (scene3d != null) {
            scene3d.writeXml("dgm", resolver, "scene3d");
        }

        if (sp3d != null) {
            sp3d.writeXml("dgm", resolver, "sp3d");
        }

        if (txPr != null) {
            txPr.writeXml("dgm", resolver,"txPr");
        }

        if (style != null) {
            style.writeXml("dgm", resolver,"style");
        }

        if (extensionList != null) {
            extensionList.writeXml("dgm", resolver,"extLst");
        }

        resolver.closeElement();
    }

    /**
     * Throws if a scene already exists, whether it was read from a document or made by an earlier
     * call; otherwise stores and returns a new empty scene.
     */
    private Scene3dParser addScene3d() {
        if (scene3d != null) {
            throw new Exception("Only one <scene3d> element can be added.");
        }
        scene3d = new Scene3dParser();
        return scene3d;
    }

    /**
     * Replaces the scene without the single-instance check; passing null removes it from the
     * output.
     */
    private void setScene3d(Scene3dParser scene3d) {
        this.scene3d = scene3d;
    }

    /**
     * Same rule as addScene3d: a second 3-D shape cannot be added while one is held.
     */
    private Shape3DElementData addSp3d() {
        if (sp3d != null) {
            throw new Exception("Only one <sp3d> element can be added.");
        }
        sp3d = new Shape3DElementData();
        return sp3d;
    }

    private void setSp3d(Shape3DElementData sp3d) {
        this.sp3d = sp3d;
    }

    /**
     * Only one style may be created this way; a style read from the document also blocks it.
     */
    private ChildElementsData addStyle() {
        if (style != null) {
            throw new Exception("Only one <style> element can be added.");
        }
        style = new ChildElementsData();
        return style;
    }

    private ExtensionListBase addExtensionList() {
        if (extensionList != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }
        extensionList = new OfficeArtExtensionList();
        return extensionList;
    }

    private void setExtensionList(ExtensionListBase extLst) {
        // Any ExtensionListBase subtype other than OfficeArtExtensionList fails the cast with
        // ClassCastException; null clears the list.
        extensionList = (OfficeArtExtensionList) extLst;
    }

    public final String getName()
    {
        return name;
    }

    public final ChildElementsData getStyle()
    {
        return style;
    }
}
