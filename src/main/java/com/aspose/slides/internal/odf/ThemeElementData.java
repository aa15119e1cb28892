/*
 * Holds a DrawingML theme in parsed form and writes it back: an optional name attribute, the
 * themeElements child, and optional object defaults, extra colour schemes, custom colour list and
 * extension list. Reading runs readAttributes for the name and then readContent for the children.
 * A new instance instead gets an empty name from setDefaults and a fresh themeElements from
 * createChildren. The add/set delegates built in initDelegates let outside code create or replace
 * the optional children. writeXml emits the a namespace, the r prefix if missing, the name if
 * non-empty, and the children in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ThemeElementData extends BaseElement {
    private String name;
    private BaseStylesData themeElements;
    private ObjectDefaultsData objectDefaults;
    private ExtraClrSchemeLstData extraClrSchemeLst;
    private CustomColorList custClrLst;
    private OfficeArtExtensionList extLst;
    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addObjectDefaultsDelegate;
    private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate setObjectDefaultsDelegate;
    private ExtraClrSchemeLstData.AddExtraClrSchemeLstDelegate addExtraClrSchemeLstDelegate;
    private ExtraClrSchemeLstData.SetExtraClrSchemeLstDelegate setExtraClrSchemeLstDelegate;
    private CustomColorList.AddCustomColorListDelegate addCustClrLstDelegate;
    private CustomColorList.AppendCustomColorListDelegate setCustClrLstDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    /**
     * The first five entries map child element names to readContent's cases 0 to 4. The sixth,
     * "name", serves only as attribute index 5 in readAttributes, so a child element called name
     * falls to the default branch and is skipped.
     */
    private static final NameIndex childElementNames
            = new NameIndex(new String[]{"themeElements",
            "objectDefaults",
            "extraClrSchemeLst",
            "custClrLst",
            "extLst",
            "name"});

    /**
     * Parses children up to the matching end tag. Known children are built by their own
     * constructors and unknown ones are skipped.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // The flag tells the loop not to call read() again because the reader already stands on
        // the next node. It is set after skip() and also after objectDefaults, so the
        // ObjectDefaultsData constructor is expected to leave the reader past its element.
        boolean elementHandled = false;
        // node type 15 is an end element, 1 an element
        while ((elementHandled && !reader.isEof()
                || reader.read())
                && (reader.getNodeType() != 15
                || !StringUtil.areEqual(reader.getLocalName(), startName))) {
            elementHandled = false;
            if (reader.getNodeType() == 1) {
                switch (childElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.themeElements = new BaseStylesData(reader);
                        break;
                    case 1:
                        this.objectDefaults = new ObjectDefaultsData(reader);
                        elementHandled = true;
                        break;
                    case 2:
                        this.extraClrSchemeLst = new ExtraClrSchemeLstData(reader);
                        break;
                    case 3:
                        this.custClrLst = new CustomColorList(reader);
                        break;
                    case 4:
                        this.extLst = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        reader.skip();
                        elementHandled = true;
                        break;
                }
            }
        }

    }

    /**
     * Walks every attribute except namespace declarations with the xmlns prefix. The qualified
     * name is tried first; for example an attribute named name matches index 5 directly. Only if
     * that fails is the name returned by resolveName tried. moveToElement at the end puts the
     * reader back on the element, which the isEmptyElement check and the child loop in readContent
     * depend on.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean attrHandled = true;
                switch (childElementNames.indexOf(reader.getName())) {
                    case 5:
                        this.name = reader.getValue();
                        break;
                    default:
                        attrHandled = false;
                        break;
                }
                if (!attrHandled) {
                    switch (childElementNames.indexOf(resolveName(reader))) {
                        case 5:
                            this.name = reader.getValue();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        reader.moveToElement();
    }

    public ThemeElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    public ThemeElementData() {
        this.initialize();
    }

    /**
     * An empty name means no name attribute; writeXml checks for exactly this value.
     */
    @Override
    protected void setDefaults() {
        this.name = "";
    }

    /**
     * Builds delegate objects with fixed ids. The set delegates for object defaults, custom colour
     * list and extension list forward to the private setters, and the add delegates for extra
     * colour schemes and extension list forward to the private add methods.
     */
    @Override
    protected void initDelegates() {
        // AddObjectDefaultsDelegate declares no abstract method, so this object supplies only its
        // id.
        this.addObjectDefaultsDelegate = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.AddObjectDefaultsInternal()";
            }
        };
        this.setObjectDefaultsDelegate = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.SetObjectDefaultsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
            }

            @Override
            public void apply(UnsupportedOuterXmlElementData element) {
                ThemeElementData.this.setObjectDefaults(element);
            }
        };
        this.addExtraClrSchemeLstDelegate = new ExtraClrSchemeLstData.AddExtraClrSchemeLstDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.AddExtraClrSchemeLstInternal()";
            }

            @Override
            public ExtraClrSchemeLstData create() {
                return ThemeElementData.this.addExtraClrSchemeLst();
            }
        };
        this.setExtraClrSchemeLstDelegate = new ExtraClrSchemeLstData.SetExtraClrSchemeLstDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.SetExtraClrSchemeLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorSchemeListElementData)";
            }
        };
        this.addCustClrLstDelegate = new CustomColorList.AddCustomColorListDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.AddCustClrLstInternal()";
            }
        };
        this.setCustClrLstDelegate = new CustomColorList.AppendCustomColorListDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.SetCustClrLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_CustomColorListElementData)";
            }

            @Override
            public void apply(CustomColorList arg) {
                ThemeElementData.this.setCustClrLst(arg);
            }
        };
        this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return ThemeElementData.this.addExtLst();
            }
        };
        this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ThemeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase arg) {
                ThemeElementData.this.setExtLst(arg);
            }
        };
    }

    /**
     * themeElements is written without a null check, so a new instance must have it; the other
     * children stay null and are omitted.
     */
    @Override
    protected void createChildren() {
        this.themeElements = new BaseStylesData();
    }

    /**
     * The name attribute is set before any child is written, so it lands on this element's start
     * tag. For example, a theme named "Office" gets name="Office", while the default "" writes no
     * attribute. Children follow in the order themeElements, objectDefaults, extraClrSchemeLst,
     * custClrLst, extLst, skipping nulls.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship("a", localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships")
                == null) {
            resolver.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }

        if (!"".equals(this.name)) {
            resolver.setAttributeValue("name", this.name);
        }

        this.themeElements.writeXml("a", resolver, "themeElements");
        if (this.objectDefaults != null) {
            this.objectDefaults.writeXml("a", resolver, "objectDefaults");
        }

        if (this.extraClrSchemeLst != null) {
            this.extraClrSchemeLst.writeXml("a", resolver, "extraClrSchemeLst");
        }

        if (this.custClrLst != null) {
            this.custClrLst.writeXml("a", resolver, "custClrLst");
        }

        if (this.extLst != null) {
            this.extLst.writeXml("a", resolver, "extLst");
        }

        resolver.endElement();
    }

    public final UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getSetObjectDefaultsDelegate() {
        return this.setObjectDefaultsDelegate;
    }

    /**
     * The cast accepts only an ObjectDefaultsData (or null); any other
     * UnsupportedOuterXmlElementData raises ClassCastException.
     */
    private void setObjectDefaults(UnsupportedOuterXmlElementData element) {
        this.objectDefaults = (ObjectDefaultsData) element;
    }

    public final ExtraClrSchemeLstData.AddExtraClrSchemeLstDelegate getAddExtraClrSchemeLstDelegate() {
        return this.addExtraClrSchemeLstDelegate;
    }

    /**
     * Creates the extra colour scheme list once and throws if one already exists, whether it came
     * from parsing or from an earlier call.
     */
    private ExtraClrSchemeLstData addExtraClrSchemeLst() {
        if (this.extraClrSchemeLst != null) {
            throw new Exception("Only one <extraClrSchemeLst> element can be added.");
        } else {
            this.extraClrSchemeLst = new ExtraClrSchemeLstData();
            return this.extraClrSchemeLst;
        }
    }

    public final CustomColorList.AppendCustomColorListDelegate getSetCustClrLstDelegate() {
        return this.setCustClrLstDelegate;
    }

    private void setCustClrLst(CustomColorList custClrLst) {
        this.custClrLst = custClrLst;
    }

    public final ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate() {
        return this.setExtLstDelegate;
    }

    /**
     * Creates an OfficeArtExtensionList only when none exists, matching the type setExtLst casts
     * to.
     */
    private ExtensionListBase addExtLst() {
        if (this.extLst != null) {
            throw new Exception("Only one <extLst> element can be added.");
        } else {
            this.extLst = new OfficeArtExtensionList();
            return this.extLst;
        }
    }

    /**
     * Any ExtensionListBase that is not an OfficeArtExtensionList raises ClassCastException here.
     */
    private void setExtLst(ExtensionListBase arg) {
        this.extLst = (OfficeArtExtensionList) arg;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Setting "" suppresses the name attribute on write; null is not checked here.
     */
    public final void setName(String value) {
        this.name = value;
    }

    public final BaseStylesData getThemeElements() {
        return this.themeElements;
    }

    public final ObjectDefaultsData getObjectDefaults() {
        return this.objectDefaults;
    }

    public final ExtraClrSchemeLstData getExtraClrSchemeLst() {
        return this.extraClrSchemeLst;
    }

    public final CustomColorList getCustClrLst() {
        return this.custClrLst;
    }

    public final ExtensionListBase getExtLst() {
        return this.extLst;
    }
}
