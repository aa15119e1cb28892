/*
 * Holds one diagram data-model element as up to five child objects: a point list, a connection
 * list, a background, a whole-formatting block and an extension list. The reading constructor
 * walks the element's children, hands each known one to that child type's reading constructor, and
 * skips everything else. The no-argument constructor goes through initialize, and createChildren
 * builds only the point list up front. Factory objects made in initDelegates let callers create
 * each optional child once, with a second creation throwing. writeXml declares the namespaces it
 * needs, then writes the children in a fixed order under the dgm prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsingutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class DataModelElementData extends ElementBase {
    /**
     * The only child writeXml writes without a null check; the no-argument path fills it in
     * createChildren, the reading path only if a ptLst element is present.
     */
    private PointListElementData ptLst;
    private CxnListElementData cxnLst;
    private BackgroundFormattingData bg;
    private FormattingElementData whole;
    private OfficeArtExtensionList extLst;
    /**
     * These delegate objects are built in initDelegates; each factory forwards to the matching add
     * method, and of the setters only extLstSetter overrides set, forwarding to setExtLst.
     */
    private CxnListElementData.CT_CxnListElementDataGetter cxnLstFactory;
    private CxnListElementData.CT_CxnListElementDataSetter cxnLstSetter;
    private BackgroundFormattingData.a_CT_BackgroundFormattingElementDataFactory bgFactory;
    private BackgroundFormattingData.a_CT_BackgroundFormattingElementDataSetter bgSetter;
    private FormattingElementData.CT_WholeE2oFormattingElementDataFactory wholeFactory;
    private FormattingElementData.CT_WholeE2oFormattingElementDataSetter wholeSetter;
    private ExtensionListBase.CT_ExtensionListFactory extLstFactory;
    private ExtensionListBase.BaseCT_ExtensionListElementDataSetter extLstSetter;

    /**
     * The index order matters: readContent's switch maps 0 to ptLst, 1 to cxnLst, 2 to bg, 3 to
     * whole and 4 to extLst.
     */
    private static final NameIndex childNames = new NameIndex("ptLst", "cxnLst", "bg", "whole", "extLst");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // The name is captured before the loop because the loop stops at the end element carrying
        // this same local name, after child readers have moved the reader on.
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // When set, the next loop test checks only isEof instead of calling read(), so the node
        // skip() landed on is examined rather than passed over.
        boolean unknownElement = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((unknownElement && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            unknownElement = false;
            // Only element nodes are dispatched; text, whitespace and other node types fall
            // through to the next read.
            if (reader.getNodeType() == 1) {
                switch (childNames.indexOf(reader.getLocalName())) {
                    // A repeated child element builds a new object and replaces the earlier one,
                    // so the last occurrence wins.
                    case 0: ptLst = new PointListElementData(reader); break;
                    case 1: cxnLst = new CxnListElementData(reader); break;
                    case 2: bg = new BackgroundFormattingData(reader); break;
                    case 3: whole = new FormattingElementData(reader); break;
                    case 4: extLst = new OfficeArtExtensionList(reader); break;
                    default: reader.skip(); unknownElement = true; break;
                }
            }
        }
        return;
    }

    /**
     * Takes no attributes; any attributes on the element are left unread.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public DataModelElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public DataModelElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // get() goes through addCxnLst, so a second call on the same instance throws instead of
        // replacing an existing list.
        cxnLstFactory = new CxnListElementData.CT_CxnListElementDataGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.AddCxnLstInternal()";
            }

            @Override
            public CxnListElementData get() {
                return addCxnLst();
            }
        };

        cxnLstSetter = new CxnListElementData.CT_CxnListElementDataSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.SetCxnLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_CxnListElementData)";
            }
        };

        bgFactory = new BackgroundFormattingData.a_CT_BackgroundFormattingElementDataFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.AddBgInternal()";
            }

            @Override
            public BackgroundFormattingData create() {
                return addBg();
            }
        };

        bgSetter = new BackgroundFormattingData.a_CT_BackgroundFormattingElementDataSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.SetBgInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackgroundFormattingElementData)";
            }
        };

        wholeFactory = new FormattingElementData.CT_WholeE2oFormattingElementDataFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.AddWholeInternal()";
            }

            @Override
            public FormattingElementData create() {
                return addWhole();
            }
        };

        wholeSetter = new FormattingElementData.CT_WholeE2oFormattingElementDataSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.SetWholeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_WholeE2oFormattingElementData)";
            }
        };

        extLstFactory = new ExtensionListBase.CT_ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.BaseCT_ExtensionListElementDataSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.DataModelElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase extensionList) {
                setExtLst(extensionList);
            }
        };
    }

    @Override
    protected void createChildren() {
        // Only the point list is created eagerly; the other children stay null until parsed or
        // created through their factories.
        ptLst = new PointListElementData();
    }

    @Override
    public void writeXml(
        String ns,
        RelationshipUriResolver uriResolver,
        String tagName)
    {
        // The element is always opened with the dgm prefix and its diagram namespace; the ns
        // argument is not used here.
        uriResolver.addRelationship("dgm", tagName, "http://schemas.openxmlformats.org/drawingml/2006/diagram");
        // Each namespace is declared only when the resolver cannot already resolve it, so a
        // mapping already in scope is not declared again.
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            uriResolver.addMappedRelationship("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            uriResolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null) {
            uriResolver.addMappedRelationship("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
        }
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null) {
            uriResolver.addMappedRelationship("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        }
        if (uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null) {
            uriResolver.addMappedRelationship("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        }
        if (uriResolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null) {
            uriResolver.addMappedRelationship("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
        }
        // Children are written in the same order as the childNames indexes; only ptLst is written
        // unconditionally.
        ptLst.writeXml("dgm", uriResolver, "ptLst");
        if (cxnLst != null) {
            cxnLst.writeXml("dgm", uriResolver, "cxnLst");
        }
        if (bg != null) {
            bg.writeXml("dgm", uriResolver, "bg");
        }
        if (whole != null) {
            whole.writeXml("dgm", uriResolver, "whole");
        }
        if (extLst != null) {
            extLst.writeXml("dgm", uriResolver, "extLst");
        }
        // Closes the element opened at the start, so it must come after every child write.
        uriResolver.closeElement();
    }

    public final CxnListElementData.CT_CxnListElementDataGetter getCxnLstFactory() {
        return cxnLstFactory;
    }

    /**
     * Allows at most one connection list: with cxnLst already parsed or added, this throws and
     * leaves the existing list in place.
     */
    private CxnListElementData addCxnLst() {
        if (cxnLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <cxnLst> element can be added.");
        }
        cxnLst = new CxnListElementData();
        return cxnLst;
    }

    public final BackgroundFormattingData.a_CT_BackgroundFormattingElementDataFactory getBgFactory() {
        return bgFactory;
    }

    /**
     * Same one-instance rule as addCxnLst, applied to the background child.
     */
    private BackgroundFormattingData addBg() {
        if (bg != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <bg> element can be added.");
        }
        bg = new BackgroundFormattingData();
        return bg;
    }

    public final FormattingElementData.CT_WholeE2oFormattingElementDataFactory getWholeFactory() {
        return wholeFactory;
    }

    /**
     * Same one-instance rule, applied to the whole-formatting child.
     */
    private FormattingElementData addWhole() {
        if (whole != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <whole> element can be added.");
        }
        whole = new FormattingElementData();
        return whole;
    }

    public final ExtensionListBase.CT_ExtensionListFactory getExtLstFactory() {
        return extLstFactory;
    }

    public final ExtensionListBase.BaseCT_ExtensionListElementDataSetter getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Same one-instance rule; the created list is the concrete OfficeArtExtensionList type that
     * extLst holds.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    /**
     * The cast means only an OfficeArtExtensionList (or null, which clears the child) can be
     * stored; any other ExtensionListBase subtype throws ClassCastException.
     */
    private void setExtLst(ExtensionListBase extensionList) {
        extLst = (OfficeArtExtensionList)extensionList;
    }

    public final PointListElementData getPtLst() {
        return ptLst;
    }

    public final CxnListElementData getCxnLst() {
        return cxnLst;
    }

    public final BackgroundFormattingData getBg() {
        return bg;
    }

    public final FormattingElementData getWhole() {
        return whole;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }
}
