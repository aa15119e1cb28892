/*
 * Reads and writes the locking flags of a graphic frame: six boolean attributes and an optional
 * extension list child. readContent parses the attributes, then walks the children, keeping only
 * extLst and skipping everything else. writeXml writes each flag only when it is true, followed by
 * the extension list. The list can also be added through the private createExtLst and setExtLst
 * methods, reached from outside through the delegate objects built in initDelegates.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Locking properties for a graphic frame (CT_GraphicalObjectFrameLocking).
 */
public class GraphicalObjectFrameLocking extends ElementBase {
    /**
     * Read from, and written as, the noGrp attribute.
     */
    private boolean noGroup;
    private boolean noDrilldown;
    private boolean noSelect;
    private boolean noChangeAspect;
    private boolean noMove;
    private boolean noResize;
    /**
     * Optional child; null until read, created or set.
     */
    private OfficeArtExtensionList extLst;

    /**
     * Delegates wrapping createExtLst and setExtLst; only the setter has a public getter.
     */
    private ExtensionListBase.ExtLstFactory extLstGetter;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Index 0 is the extLst child name used by readContent; indices 1 to 6 are the attribute names
     * used by parseAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex(
            "extLst",
            "noGrp",
            "noDrilldown",
            "noSelect",
            "noChangeAspect",
            "noMove",
            "noResize"
    );

    @Override
    protected void readContent(XmlReader r) {
        boolean diagContinue = false;
        String nameEnd = r.getLocalName();
        parseAttributes(r);
        if (r.isEmptyElement())
            return;
        diagContinue = false;
        // The next read is skipped when the reader is already on the next node
        while ((diagContinue && !r.isEof())
                || r.read()) {
            diagContinue = false;
            switch (r.getNodeType()) {
                case 1:
                    switch (attributeNames.indexOf(r.getLocalName())) {
                        default:
                            // Any child other than extLst is skipped; skip leaves the reader on
                            // the node after that child, so the flag makes the next pass examine
                            // that node instead of reading past it.
                            r.skip();
                            diagContinue = true;
                            break;
                        case 0:
                            extLst = new OfficeArtExtensionList(r);
                            break;
                    }
                    break;
                default: {
                }
                break;
                case 15:
            // Only the closing tag with this element's own local name ends the parse.
            if (StringUtil.areEqual(r.getLocalName(), nameEnd))
                    return;
            }
        }
    }

    /**
     * Looks each attribute up first by its qualified name and, when that hits no case, again by
     * the name resolveName returns. Attributes unknown under both lookups are ignored, unlike in
     * GraphicalObjectData, which throws.
     */
    private void parseAttributes(XmlReader r) {
        while (r.moveToNextAttribute()) {
            if ("xmlns".equals(r.getPrefix()))
                continue;
            switch (attributeNames.indexOf(r.getName())) {
                default:
                    switch (attributeNames.indexOf(
                            resolveName(r))) {
                        default:
                            break;
                        case 1:
                            noGroup = XmlNumberConverter.toBoolean(
                                    r.getValue());
                            break;
                        case 2:
                            noDrilldown = XmlNumberConverter.toBoolean(
                                    r.getValue());
                            break;
                        case 3:
                            noSelect = XmlNumberConverter.toBoolean(
                                    r.getValue());
                            break;
                        case 4:
                            noChangeAspect = XmlNumberConverter.toBoolean(
                                    r.getValue());
                            break;
                        case 5:
                            noMove = XmlNumberConverter.toBoolean(
                                    r.getValue());
                            break;
                        case 6:
                            noResize = XmlNumberConverter.toBoolean(
                                    r.getValue());
                            break;
                    }
                    break;
                case 1:
                    noGroup = XmlNumberConverter.toBoolean(
                            r.getValue());
                    break;
                case 2:
                    noDrilldown = XmlNumberConverter.toBoolean(
                            r.getValue());
                    break;
                case 3:
                    noSelect = XmlNumberConverter.toBoolean(
                            r.getValue());
                    break;
                case 4:
                    noChangeAspect = XmlNumberConverter.toBoolean(
                            r.getValue());
                    break;
                case 5:
                    noMove = XmlNumberConverter.toBoolean(
                            r.getValue());
                    break;
                case 6:
                    noResize = XmlNumberConverter.toBoolean(
                            r.getValue());
                    break;
            }
        }
        // Puts the reader back on the element so the empty-element check and the child loop in
        // readContent start from the element rather than its last attribute.
        r.moveToElement();
    }

    public GraphicalObjectFrameLocking(XmlReader r) {
        readFrom(r);
    }

    public GraphicalObjectFrameLocking() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // All flags start false; writeXml omits false flags, so a new instance writes no flag
        // attributes.
        noGroup = false;
        noDrilldown = false;
        noSelect = false;
        noChangeAspect = false;
        noMove = false;
        noResize = false;
    }

    @Override
    protected void initDelegates() {
        // The getter delegate's create() throws once an extension list exists.
        extLstGetter = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectFrameLockingElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return GraphicalObjectFrameLocking.this.createExtLst();
            }
        };
        // The setter delegate overwrites extLst directly, with no duplicate check.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectFrameLockingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase value) {
                GraphicalObjectFrameLocking.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rs, String localName) {
        // When the resolver maps the DrawingML main namespace to a prefix other than "a", the
        // namespace is passed explicitly; otherwise none is passed.
        if (!"a".equals(rs.resolveUri(
                "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            rs.addRelationship(prefix,
                    localName,
                    "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            rs.addRelationship(prefix, localName, null);
        }
        // Each flag is written only when true, so its value is always "1"; an explicit "0" read in
        // is dropped on output, and reading the output back still yields false.
        if (noGroup)
            rs.setAttributeValue("noGrp", noGroup ? "1" : "0");

        if (noDrilldown)
            rs.setAttributeValue("noDrilldown", noDrilldown ? "1" : "0");

        if (noSelect)
            rs.setAttributeValue("noSelect", noSelect ? "1" : "0");

        if (noChangeAspect)
            rs.setAttributeValue("noChangeAspect", noChangeAspect ? "1" : "0");

        if (noMove)
            rs.setAttributeValue("noMove", noMove ? "1" : "0");

        if (noResize)
            rs.setAttributeValue("noResize", noResize ? "1" : "0");
        // The extension list comes after all attributes, as the element's only content.
        if (extLst != null)
            extLst.writeXml("a", rs, "extLst");

        rs.endElement();
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Refuses to replace an existing list: throws if one is present, otherwise stores and returns
     * a new empty list.
     */
    private ExtensionListBase createExtLst() {
        if (extLst != null)
            throw new Exception("Only one <extLst> element can be added.");
        extLst = new OfficeArtExtensionList();
        return extLst;
    }

    private void setExtLst(ExtensionListBase extLst) {
        // The argument is cast to OfficeArtExtensionList, so any other ExtensionListBase subtype
        // throws ClassCastException; null clears the list.
        this.extLst = (OfficeArtExtensionList) extLst;
    }

    public final boolean getNoGroup() {
        return noGroup;
    }

    public final void setNoGroup(boolean value) {
        noGroup = value;
    }

    public final boolean getNoDrilldown() {
        return noDrilldown;
    }

    public final void setNoDrilldown(boolean value) {
        noDrilldown = value;
    }

    public final boolean getNoSelect() {
        return noSelect;
    }

    public final void setNoSelect(boolean value) {
        noSelect = value;
    }

    public final boolean getNoChangeAspect() {
        return noChangeAspect;
    }

    public final void setNoChangeAspect(boolean value) {
        noChangeAspect = value;
    }

    public final boolean getNoMove() {
        return noMove;
    }

    public final void setNoMove(boolean value) {
        noMove = value;
    }

    public final boolean getNoResize() {
        return noResize;
    }

    public final void setNoResize(boolean value) {
        noResize = value;
    }

    public final ExtensionListBase getExtLst() {
        return extLst;
    }

    public abstract static class ExtLstGetDelegate extends ConversionBase {
        public abstract GraphicalObjectFrameLocking create();
    }

    public abstract static class ExtLstSetDelegate extends ConversionBase {
    }
}
