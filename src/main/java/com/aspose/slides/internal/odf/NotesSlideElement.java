/*
 * Reads and writes a notes slide element: two boolean attributes, showMasterSp and
 * showMasterPhAnim, both defaulting to true, and the children cSld, clrMapOvr and extLst.
 * readContent loads the attributes through readAttributes, then builds a child object for each
 * recognised child and skips the rest. writeXml opens the element under the p prefix, declares
 * namespaces the resolver cannot yet resolve, writes the booleans only when they differ from true,
 * then writes the children in the fixed order cSld, clrMapOvr, extLst. Adder delegates create a
 * child once and refuse a second; the extLst setter replaces it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NotesSlideElement extends BaseElement {
    // Attributes

    private boolean showMasterSp;
    /**
     * Both flags start true in createCollections, stay true when the attribute is absent, and
     * writeXml writes them only when false.
     */
    private boolean showMasterPhAnim;

    // Children

    private CommonSlideData commonSlideData;
    private ColorMapOverrideElement colorMapOverride;
    /**
     * cSld is created in initDefaults, while clrMapOvr and extLst stay null until read, added or
     * set.
     */
    private ExtensionList extLst;
    // Adders and setters

    private ColorMapOverrideElement.Adder _colorMapOverrideAdder;
    private ColorMapOverrideElement.Setter _colorMapOverrideSetter;
    private ExtensionListBase.ExtLstFactory _extLstAdder;
    private ExtensionListBase.ExtLstSetter2 _extLstSetter;

    /**
     * Positions 0 to 2 are child element names and 3 to 4 attribute names; readContent acts only
     * on 0 to 2 and readAttributes only on 3 to 4.
     */
    private static final NameIndex elementIndex = new NameIndex("cSld", "clrMapOvr", "extLst", "showMasterSp", "showMasterPhAnim");
    @Override
    protected void readContent(XmlReader xmlReader) {
        // Saved before attribute reading so the loop can match the element's own closing node by
        // name.
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing notes slide has no children to read.
        if (xmlReader.isEmptyElement())
            return;
        boolean noRead = false;
        // After a skip the reader already stands on the next node, so no read is needed
        while ((noRead && !xmlReader.isEof()) || xmlReader.read()) {
            noRead = false;
            if ((xmlReader.getNodeType() == 15) && StringUtil.areEqual(xmlReader.getLocalName(), name))
                break;
            // A repeated cSld, clrMapOvr or extLst replaces the earlier one, since each branch
            // overwrites its field.
            if (xmlReader.getNodeType() == 1)
                switch (elementIndex.getIndex(xmlReader.getLocalName())) {
                    case 0:// cSld
                        commonSlideData = new CommonSlideData(xmlReader);
                        break;
                    case 1:// clrMapOvr
                        colorMapOverride = new ColorMapOverrideElement(xmlReader);
                        break;
                    case 2:// extLst
                        extLst = new ExtensionList(xmlReader);
                        break;
                    default:
                        // Unknown children, including one named like an attribute such as
                        // showMasterSp, are skipped with their content, and the flag keeps the
                        // loop from reading again.
                        xmlReader.skip();
                        noRead = true;
                        break;
                }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations are not attributes of the element
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            boolean handled = true;
            // Tries the name as written first; the resolveName lookup below runs only when it
            // matched neither flag.
            switch (elementIndex.getIndex(xmlReader.getName()))
            {
                case 3:// showMasterSp
                    showMasterSp = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                case 4:// showMasterPhAnim
                    showMasterPhAnim = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }
            if (handled)
                continue;
            // Fallback lookup with the resolved name; a name matching neither lookup leaves both
            // flags as they were.
            switch (elementIndex.getIndex(resolveName(xmlReader)))
            {
                case 3:// showMasterSp
                    showMasterSp = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
                case 4:// showMasterPhAnim
                    showMasterPhAnim = XmlNumberConverter.toBoolean(xmlReader.getValue());
                    break;
            }
        }
        // Returns from the last attribute to the element node so readContent's isEmptyElement test
        // and read loop work on the element.
        xmlReader.moveToElement();
    }

    public NotesSlideElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    @Override
    protected void createCollections() {
        // Defaults of true match the check in writeXml, which leaves the attributes out when true,
        // so a read-then-write keeps an absent attribute absent.
        this.showMasterSp = true;
        this.showMasterPhAnim = true;
    }

    @Override
    protected void createDelegates() {
        _colorMapOverrideAdder = new ColorMapOverrideElement.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesSlideElementData.AddClrMapOvrInternal()";
            }

            @Override
            public ColorMapOverrideElement create() {
                // create goes to addColorMapOverride, which throws if a clrMapOvr already exists.
                return addColorMapOverride();
            }
        };
        _colorMapOverrideSetter = new ColorMapOverrideElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesSlideElementData.SetClrMapOvrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingOverrideElementData)";
            }
        };
        _extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesSlideElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        _extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.NotesSlideElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase value) {
                // apply replaces extLst; the value must be an ExtensionList, or the cast in
                // setExtLst throws ClassCastException.
                setExtLst(value);
            }
        };
    }

    public NotesSlideElement() {
        initialize();
    }

    @Override
    protected void initDefaults() {
        // Gives a new element a cSld, since writeXml writes cSld unconditionally.
        commonSlideData = new CommonSlideData();
    }

    @Override
    public void writeXml(String localNamespacePrefix, RelationshipUriResolver resolver, String name) {
        // Opens the element under the p prefix with the presentationml namespace, whatever
        // localNamespacePrefix the caller passes.
        resolver.addRelationship("p", name, "http://schemas.openxmlformats.org/presentationml/2006/main");

        // Each further prefix is declared only when the resolver cannot already resolve its
        // namespace, so a namespace already in scope is not declared twice.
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

        if (resolver.resolveUri("http://schemas.openxmlformats.org/markup-compatibility/2006") == null)
            resolver.addMappedRelationship("xmlns", "mc", null, "http://schemas.openxmlformats.org/markup-compatibility/2006");

        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2010/main") == null)
            resolver.addMappedRelationship("xmlns", "p14", null, "http://schemas.microsoft.com/office/powerpoint/2010/main");

        // Flags equal to their default of true are left out; a false flag is written as 0.
        if (showMasterSp != true)
            resolver.setAttributeValue("showMasterSp", showMasterSp ? "1" : "0");
        if (showMasterPhAnim != true)
            resolver.setAttributeValue("showMasterPhAnim", showMasterPhAnim ? "1" : "0");

        // cSld is always written and must not be null; clrMapOvr and extLst follow only when
        // present, and endElement closes the element last.
        commonSlideData.writeXml("p", resolver, "cSld");

        if (colorMapOverride != null)
            colorMapOverride.writeXml("p", resolver, "clrMapOvr");

        if (extLst != null)
            extLst.writeXml("p", resolver, "extLst");

        resolver.endElement();
    }

    public final ColorMapOverrideElement.Adder getAddColorMapOverrideDelegate() {
      return _colorMapOverrideAdder;
    }
    private ColorMapOverrideElement addColorMapOverride()
    {
        // At most one clrMapOvr: a second add throws instead of replacing the existing child.
        if (colorMapOverride != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <clrMapOvr> element can be added.");
        colorMapOverride = new ColorMapOverrideElement();
        return colorMapOverride;
    }
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
      return _extLstSetter;
    }
    private ExtensionListBase addExtLst()
    {
        // Same single-instance rule for extLst; setExtLst, by contrast, replaces it without a
        // check.
        if (extLst != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new ExtensionList();
        return extLst;
    }
    private void setExtLst(ExtensionListBase value)
    {
        extLst = (ExtensionList) value;
    }

    public final boolean getShowMasterSp()
    {
        return showMasterSp;
    }
    public final void setShowMasterSp(boolean value)
    {
        showMasterSp = value;
    }

    public final boolean getShowMasterPhAnim()
    {
        return showMasterPhAnim;
    }
    public final void setShowMasterPhAnim(boolean value)
    {
        showMasterPhAnim = value;
    }

    public final CommonSlideData getCommonSlideData()
    {
        return commonSlideData;
    }

    public final ColorMapOverrideElement getColorMapOverride()
    {
        return colorMapOverride;
    }

    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }
}
