/*
 * Holds the handout master element in parsed form and writes it back as XML. It has four children:
 * common slide data, colour map, header/footer and extension list. The object is filled either by
 * streaming a reader through readContent or, for a new instance, by createChildren plus the
 * add/set delegates. On write it declares the presentation namespace and any missing helper
 * prefixes, then writes its children in a fixed order and closes the element. The header/footer
 * and extension list are optional and may be null; the other two are written with no null check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HandoutMasterElementData extends BaseElement {
    private CommonSlideData commonSlideData;
    private ClrMap clrMap;
    private HeaderFooter headerFooter;
    private ExtensionList extLst;
    private HeaderFooter.HeaderFooterFactory addHeaderFooterDelegate;
    private HeaderFooter.HeaderFooterSetter setHeaderFooterDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    /**
     * The array position of each name is the case number used in readContent's switch, so
     * reordering this array changes which child each element name builds.
     */
    private static final NameIndex childElementNames
            = new NameIndex(new String[]{"cSld",
            "clrMap",
            "hf",
            "extLst"});

    /**
     * Reads child elements until the end tag whose local name matches the start element. Each
     * known child is parsed by its own constructor, and any other child is skipped.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children, and reading on would run into the parent's
        // following siblings.
        if (reader.isEmptyElement()) {
            return;
        }

        // After reader.skip() the reader already sits on the next node, so the flag suppresses the
        // next read() call; otherwise that node would be lost.
        boolean elementHandled = false;
        // node type 15 is an end element, 1 an element
        while ((elementHandled && !reader.isEof()
                || reader.read())
                && (reader.getNodeType() != 15
                || !StringUtil.areEqual(reader.getLocalName(), startName))) {
            elementHandled = false;
            if (reader.getNodeType() == 1) {
                // A second occurrence of the same child overwrites the first, because each case
                // simply reassigns its field.
                switch (childElementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        commonSlideData = new CommonSlideData(reader);
                        break;
                    case 1:
                        clrMap = new ClrMap(reader);
                        break;
                    case 2:
                        headerFooter = new HeaderFooter(reader);
                        break;
                    case 3:
                        extLst = new ExtensionList(reader);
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
     * The element takes no attributes, so nothing is consumed here and the reader stays on the
     * element for the isEmptyElement check.
     */
    private void readAttributes(XmlReader reader) {
    }

    public HandoutMasterElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    /**
     * Used when building a handout master from scratch rather than from a reader.
     */
    public HandoutMasterElementData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
    }

    /**
     * Wraps the private add and set methods for header/footer and extension list in delegate
     * objects. Each object carries a fixed string id and forwards to this instance, so outside
     * code can create or replace those children without direct access to the fields.
     */
    @Override
    protected void initDelegates() {
        this.addHeaderFooterDelegate = new HeaderFooter.HeaderFooterFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.HandoutMasterElementData.AddHfInternal()";
            }

            @Override
            public HeaderFooter create() {
                return HandoutMasterElementData.this.addHeaderFooter();
            }
        };
        this.setHeaderFooterDelegate = new HeaderFooter.HeaderFooterSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.HandoutMasterElementData.SetHfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HeaderFooterElementData)";
            }

            @Override
            public void apply(HeaderFooter arg) {
                HandoutMasterElementData.this.setHeaderFooter(arg);
            }
        };
        this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.HandoutMasterElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return HandoutMasterElementData.this.addExtLst();
            }
        };
        this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.HandoutMasterElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase arg) {
                HandoutMasterElementData.this.setExtLst(arg);
            }
        };
    }

    /**
     * Creates the two children that writeXml writes with no null check, so a new instance can be
     * serialized immediately.
     */
    @Override
    protected void createChildren() {
        this.commonSlideData = new CommonSlideData();
        this.clrMap = new ClrMap();
    }

    /**
     * Opens the element in the presentation namespace under prefix p. Each helper prefix (a, r, m,
     * w, wp, a14, mc, p14) is declared only when the resolver has no prefix yet for that URI,
     * which avoids duplicate declarations when an enclosing element already mapped it. Children
     * follow in schema order: cSld, clrMap, then hf and extLst only when present. endElement must
     * come last to close what addRelationship opened.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship("p", localName, "http://schemas.openxmlformats.org/presentationml/2006/main");
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "a", null,
                    "http://schemas.openxmlformats.org/drawingml/2006/main");
        }

        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships")
                == null) {
            resolver.addMappedRelationship("xmlns", "r", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }

        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null) {
            resolver.addMappedRelationship("xmlns", "m", null,
                    "http://schemas.openxmlformats.org/officeDocument/2006/math");
        }

        if (resolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "w", null,
                    "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        }

        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null) {
            resolver.addMappedRelationship("xmlns", "wp", null,
                    "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        }

        if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null) {
            resolver.addMappedRelationship("xmlns", "a14", null,
                    "http://schemas.microsoft.com/office/drawing/2010/main");
        }

        if (resolver.resolveUri("http://schemas.openxmlformats.org/markup-compatibility/2006") == null) {
            resolver.addMappedRelationship("xmlns", "mc", null,
                    "http://schemas.openxmlformats.org/markup-compatibility/2006");
        }

        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2010/main") == null) {
            resolver.addMappedRelationship("xmlns", "p14", null,
                    "http://schemas.microsoft.com/office/powerpoint/2010/main");
        }

        this.commonSlideData.writeXml("p", resolver, "cSld");
        this.clrMap.writeXml("p", resolver, "clrMap");
        if (this.headerFooter != null) {
            this.headerFooter.writeXml("p", resolver, "hf");
        }

        if (this.extLst != null) {
            this.extLst.writeXml("p", resolver, "extLst");
        }

        resolver.endElement();
    }

    public final HeaderFooter.HeaderFooterSetter getSetHeaderFooterDelegate() {
        return this.setHeaderFooterDelegate;
    }

    /**
     * Allows the header/footer to be created once. A second call throws instead of replacing an
     * existing child, so callers that need replacement must use the set delegate.
     */
    private HeaderFooter addHeaderFooter() {
        if (this.headerFooter != null) {
            throw new Exception("Only one <hf> element can be added.");
        } else {
            this.headerFooter = new HeaderFooter();
            return this.headerFooter;
        }
    }

    /**
     * Replaces the child unconditionally; passing null removes hf from the output.
     */
    private void setHeaderFooter(HeaderFooter headerFooter) {
        this.headerFooter = headerFooter;
    }

    public final ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate() {
        return this.setExtLstDelegate;
    }

    /**
     * Like addHeaderFooter, this creates the extension list only when none exists and throws
     * otherwise.
     */
    private ExtensionListBase addExtLst() {
        if (this.extLst != null) {
            throw new Exception("Only one <extLst> element can be added.");
        } else {
            this.extLst = new ExtensionList();
            return this.extLst;
        }
    }

    /**
     * The cast means only an ExtensionList is accepted; any other ExtensionListBase subtype raises
     * ClassCastException, while null is accepted and drops extLst from the output.
     */
    private void setExtLst(ExtensionListBase arg) {
        this.extLst = (ExtensionList) arg;
    }

    public final CommonSlideData getCommonSlideData() {
        return this.commonSlideData;
    }

    public final ClrMap getClrMap() {
        return this.clrMap;
    }

    public final HeaderFooter getHeaderFooter() {
        return this.headerFooter;
    }

    public final ExtensionListBase getExtLst() {
        return this.extLst;
    }
}
