/*
 * Reads a diagram layout definition element from an XmlReader into fields and writes it back out
 * through a RelationshipUriResolver. Parsing runs in two steps: readAttributes fills the three
 * attributes, then readContent hands each recognised child element to that child's own reader
 * constructor. Names are recognised through the shared childNames index. Title and description
 * children accumulate in lists, while every other child occupies a single field. writeXml emits
 * namespace declarations, then only the attributes that differ from the setDefaults values, then
 * the children in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class LayoutDefElementData extends ElementBase {
    /**
     * The three attributes of the element; writeXml leaves out any whose value equals the one
     * assigned in setDefaults.
     */
    private String uniqueId;
    private String minVer;
    private String defStyle;

    /**
     * Every title and desc child is appended here in document order; for the single-valued
     * children below, a repeated element replaces the earlier one.
     */
    private List<LangValElement2> titles;
    private List<LangElementData> descriptions;

    private CategoriesElement catLst;
    private SampleDataElement sampData;
    private SampleDataElement styleData;
    private SampleDataElement clrData;
    private LayoutNodeElement layoutNode;
    private OfficeArtExtensionList extLst;

    /**
     * Paired add/set delegate objects; of these, only the extLst pair override apply to call back
     * into this class.
     */
    private LangValElement2.LangValProvider addTitleDelegate;
    private LangValElement2.LangValSetter appendTitleDelegate;
    private LangElementData.LangAdder addDescDelegate;
    private LangElementData.LangSetter appendDescDelegate;

    private CategoriesElement.AddDelegate addCatLstDelegate;
    private CategoriesElement.SetDelegate setCatLstDelegate;

    private SampleDataElement.AddDataModelDelegate addSampDataDelegate;
    private SampleDataElement.SetDataModelDelegate setSampDataDelegate;

    private SampleDataElement.AddDataModelDelegate addStyleDataDelegate;
    private SampleDataElement.SetDataModelDelegate setStyleDataDelegate;

    private SampleDataElement.AddDataModelDelegate addClrDataDelegate;
    private SampleDataElement.SetDataModelDelegate setClrDataDelegate;

    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    /**
     * Walks every attribute of the current element and stores the three known ones; attributes
     * with any other name are ignored.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes literally named xmlns are skipped before any name lookup.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            boolean found = true;
            // The first lookup uses the local name. Only positions 8 to 10 are attributes, so a
            // child element name used as an attribute, such as title at 0, falls to default like
            // any unknown name.
            switch (childNames.indexOf(reader.getLocalName())) {
                case 8: // uniqueId
                    uniqueId = reader.getValue();
                    break;
                case 9: // minVer
                    minVer = reader.getValue();
                    break;
                case 10: // defStyle
                    defStyle = reader.getValue();
                    break;
                default:
                    found = false;
                    break;
            }

            if (!found) {
                // As a second chance, the name returned by resolveName is looked up in the same
                // index; if that also misses, the attribute is dropped.
                switch (childNames.indexOf(resolveName(reader))) {
                    case 8: // uniqueId
                        uniqueId = reader.getValue();
                        break;
                    case 9: // minVer
                        minVer = reader.getValue();
                        break;
                    case 10: // defStyle
                        defStyle = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // and end-tag checks in readContent apply to the element itself.
        reader.moveToElement(); // move back to element
    }

    /**
     * Holds child element and attribute names in a single index: positions 0 to 7 drive the
     * readContent switch, and 8 to 10 drive readAttributes.
     */
    private static final NameIndex childNames =
            new NameIndex("title", "desc", "catLst", "sampData", "styleData", "clrData", "layoutNode", "extLst", "uniqueId", "minVer", "defStyle");

    @Override
    protected void readContent(XmlReader reader) {
        // The element's name is captured before the attributes are read, so the loop can stop at
        // the end tag carrying this same name.
        String elem = reader.getName();
        readAttributes(reader);

        // A self-closing element has no children to read, so the method returns right after the
        // attributes.
        if (reader.isEmptyElement()) return;

        boolean skipRead = false;

        // after a skip the reader already stands on the next node; 15 is an end element, 1 an element
        while ((skipRead && !reader.isEof() || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), elem))) {
            // Cleared so the next test advances with hasMoreNodes, unless this pass skips again.
            skipRead = false;
            // Only element nodes are dispatched; text, whitespace and other node kinds are passed
            // over by the next loop test.
            if (reader.getNodeType() == 1) {
                // The lookup uses the full name from getName, unlike readAttributes, which first
                // tries the local name.
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        // Each title becomes a new list entry, so two title elements yield two
                        // entries.
                        LangValElement2 title = new LangValElement2(reader);
                        titles.addItem(title);
                        break;
                    case 1:
                        LangElementData desc = new LangElementData(reader);
                        descriptions.addItem(desc);
                        break;
                    case 2:
                        // A second catLst would overwrite this field; the same rule holds for the
                        // other single-valued children below.
                        catLst = new CategoriesElement(reader);
                        break;
                    case 3:
                        sampData = new SampleDataElement(reader);
                        break;
                    case 4:
                        styleData = new SampleDataElement(reader);
                        break;
                    case 5:
                        clrData = new SampleDataElement(reader);
                        break;
                    case 6:
                        layoutNode = new LayoutNodeElement(reader);
                        break;
                    case 7:
                        extLst = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        // Unknown children are skipped together with their subtree. The flag
                        // records that the reader has already moved on, so the loop test checks
                        // isEof instead of calling hasMoreNodes first.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Builds the object straight from the reader through the base class readFrom.
     */
    public LayoutDefElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty instance through the base class initialize.
     */
    public LayoutDefElementData() {
        initialize();
    }

    /**
     * These values double as the comparison baseline in writeXml: an attribute still holding its
     * default is never written.
     */
    @Override
    protected void setDefaults() {
        uniqueId = "";
        // The default minVer is the diagram namespace URI, the same string that writeXml compares
        // against.
        minVer = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
        defStyle = "";
        titles = new List<LangValElement2>();
        descriptions = new List<LangElementData>();

    }

    /**
     * Each delegate carries an identifying string. Only the extLst factory and setter also
     * implement apply, routing to addExtLst and setExtLst.
     */
    @Override
    protected void initDelegates() {
        addTitleDelegate = new LangValElement2.LangValProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AddTitleInternal()";
            }
        };
        appendTitleDelegate = new LangValElement2.LangValSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AppendTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_NameElementData)";
            }
        };
        addDescDelegate = new LangElementData.LangAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AddDescInternal()";
            }
        };
        appendDescDelegate = new LangElementData.LangSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AppendDescInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_DescriptionElementData)";
            }
        };
        addCatLstDelegate = new CategoriesElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AddCatLstInternal()";
            }
        };
        setCatLstDelegate = new CategoriesElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.SetCatLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CategoriesElementData)";
            }
        };
        addSampDataDelegate = new SampleDataElement.AddDataModelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AddSampDataInternal()";
            }
        };
        setSampDataDelegate = new SampleDataElement.SetDataModelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.SetSampDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SampleDataElementData)";
            }
        };
        addStyleDataDelegate = new SampleDataElement.AddDataModelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AddStyleDataInternal()";
            }
        };
        setStyleDataDelegate = new SampleDataElement.SetDataModelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.SetStyleDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SampleDataElementData)";
            }
        };
        addClrDataDelegate = new SampleDataElement.AddDataModelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AddClrDataInternal()";
            }
        };
        setClrDataDelegate = new SampleDataElement.SetDataModelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.SetClrDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_SampleDataElementData)";
            }
        };
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase apply() {
                return addExtLst();
            }
        };
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.LayoutDefElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase arg) {
                setExtLst(arg);
            }
        };
    }

    /**
     * Builds only layoutNode, the one child that writeXml writes without a null check.
     */
    @Override
    protected void createChildren() {
        layoutNode = new LayoutNodeElement();
    }

    /**
     * The prefix argument is not used: this element and all of its children are written with the
     * dgm prefix. Output order is namespaces, attributes, titles, descriptions, catLst, sampData,
     * styleData, clrData, layoutNode, extLst, and finish comes last.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String xmlRoot) {
        // Associates the dgm prefix and the diagram namespace with the root name given by the
        // caller.
        resolver.addRelationship("dgm", xmlRoot, "http://schemas.openxmlformats.org/drawingml/2006/diagram");
        // Each further namespace is declared only when the resolver cannot already resolve it, so
        // a prefix bound higher up is not declared again.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
            resolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
            resolver.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
            resolver.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
            resolver.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
            resolver.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
        // For example, a uniqueId still equal to the empty default from setDefaults produces no
        // uniqueId attribute at all.
        if (!"".equals(uniqueId))
            resolver.setAttributeValue("uniqueId", uniqueId);
        if (!"http://schemas.openxmlformats.org/drawingml/2006/diagram".equals(minVer))
            resolver.setAttributeValue("minVer", minVer);
        if (!"".equals(defStyle))
            resolver.setAttributeValue("defStyle", defStyle);
        {
            // The iterator is disposed in the finally block when it implements IDisposable, even
            // if one title's writeXml throws.
            Iterator<LangValElement2> enumerator = titles.iterator();
            try {
                while (enumerator.hasNext()) {
                    enumerator.next().writeXml("dgm", resolver, "title");
                }
            } finally {
                if (TypeChecks.isInstance(enumerator, IDisposable.class)) ((IDisposable) enumerator).dispose();
            }
        }
        {
            Iterator<LangElementData> enumerator = descriptions.iterator();
            try {
                while (enumerator.hasNext()) {
                    enumerator.next().writeXml("dgm", resolver, "desc");
                }
            } finally {
                if (TypeChecks.isInstance(enumerator, IDisposable.class)) ((IDisposable) enumerator).dispose();
            }
        }
        if (catLst != null)
            catLst.writeXml("dgm", resolver, "catLst");
        if (sampData != null)
            sampData.writeXml("dgm", resolver, "sampData");
        if (styleData != null)
            styleData.writeXml("dgm", resolver, "styleData");
        if (clrData != null)
            clrData.writeXml("dgm", resolver, "clrData");
        // Written with no null check, so layoutNode must be set by createChildren or by reading
        // before this call.
        layoutNode.writeXml("dgm", resolver, "layoutNode");
        if (extLst != null)
            extLst.writeXml("dgm", resolver, "extLst");
        resolver.finish();
    }

    /**
     * Ensures there is at most one extension list: a second call throws instead of replacing the
     * existing one.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    /**
     * The value must be an OfficeArtExtensionList, or the cast throws ClassCastException; null
     * passes the cast and clears the field.
     */
    private void setExtLst(ExtensionListBase value) {
        extLst = (OfficeArtExtensionList) value;
    }

    public final String getUniqueId() {
        return uniqueId;
    }

    public final CategoriesElement getCatLst() {
        return catLst;
    }

    public final LayoutNodeElement getLayoutNode() {
        return layoutNode;
    }
}
