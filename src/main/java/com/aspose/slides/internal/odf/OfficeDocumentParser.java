/*
 * Reads and writes the root element of an ODF document: the office:mimetype and office:version
 * attributes plus the meta, settings, scripts, font-face-decls, styles, automatic-styles,
 * master-styles and body children. readContent collects the attributes through parseAttributes,
 * then walks the child nodes until its own end tag. It hands the reader to each known child type's
 * constructor and skips unknown elements. writeXml declares the namespaces the children use,
 * writes the attributes, emits whichever children are set in a fixed order, and closes the
 * element. The parameterless constructor calls initialize, and createChildren supplies an empty
 * body, which writeXml writes without a null check.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OfficeDocumentParser extends BaseElement {
    private String mimeType;
    private String version;
    private OfficeMetaContent meta;
    private SettingsElementData settings;
    private ScriptsElementData scripts;
    private FontFaceDeclsElement fontFaceDecls;
    private StylesElement styles;
    private AutomaticStyles automaticStyles;
    private MasterStylesElement masterStyles;
    /**
     * Unlike the other children, writeXml writes body with no null check, so body must come from
     * createChildren or from a parsed body element before writing.
     */
    private OfficeBodyElement body;

    /**
     * The adders for meta, settings, styles, automatic-styles and master-styles call the matching
     * addX method, which throws if that child already exists.
     */
    private OfficeMetaContent.ElementFactory metaAdder;
    private OfficeMetaContent.ElementDelegate metaSetter;
    private SettingsElementData.ConfigItemSetFactory settingsAdder;
    private SettingsElementData.ConfigItemSetAppender settingsSetter;
    private ScriptsElementData.ElementFactory scriptsAdder;
    private ScriptsElementData.ElementHandler2 scriptsSetter;
    private FontFaceDeclsElement.AddFontFaceDelegate fontFaceDeclsAdder;
    private FontFaceDeclsElement.AppendFontFaceDelegate fontFaceDeclsSetter;
    private StylesElement.StylesFactory stylesAdder;
    private StylesElement.ItemHolderBase stylesSetter;
    private AutomaticStyles.ElementFactory automaticStylesAdder;
    private AutomaticStyles.ElementFactoryBase automaticStylesSetter;
    private MasterStylesElement.MasterStylesElementFactory masterStylesAdder;
    private MasterStylesElement.MasterStylesElementBase masterStylesSetter;
    /**
     * Positions 0 to 7 are child element local names and 8 and 9 are the two attributes, so the
     * element switch uses cases 0 to 7 and the attribute switches use only 8 and 9. For example,
     * office:body gives body at index 7, and any index not listed in a switch goes to default.
     */
    private static final NameIndex elementIndex = new NameIndex("meta", "settings", "scripts", "font-face-decls",
        "styles", "automatic-styles", "master-styles", "body", "office:mimetype", "office:version");

    @Override
    protected void readContent(XmlReader reader) {
        // Keeping the start tag's qualified name lets the loop end on this element's own end tag
        // rather than on a child's.
        String startName = reader.getName();
        parseAttributes(reader);
        // A self-closing root has no children and no end tag, so reading on would run into
        // whatever follows it.
        if (reader.isEmptyElement()) {
            return;
        }
        // Set after skip(), which already leaves the reader on the next node, so the next test
        // checks isEof instead of calling readNext. For example, with <office:foo/> then
        // <office:body>, skipping foo lands on body; without the flag, readNext would step past
        // body's start tag and body would never be parsed.
        boolean isAlreadyRead = false;
        // node type 15 is an end element, 1 is an element
        while ((isAlreadyRead && !reader.isEof() || reader.readNext()) && !(reader.getNodeType() == 15 &&
            com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), startName))) {
            isAlreadyRead = false;
            // Text, whitespace and other non-element nodes reach no branch and are passed over.
            if (reader.getNodeType() == 1) {
                // Only the text after the first colon is compared, so office:styles gives styles
                // and index 4; a name with no colon makes indexOf return -1, and substring(0)
                // keeps the whole name.
                switch (elementIndex.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0:
                        // Each child constructor receives the reader on that child's start tag. A
                        // second child of the same kind overwrites the earlier one here, while the
                        // addX methods throw instead.
                        meta = new OfficeMetaContent(reader);
                        break;
                    case 1:
                        settings = new SettingsElementData(reader);
                        break;
                    case 2:
                        scripts = new ScriptsElementData(reader);
                        break;
                    case 3:
                        fontFaceDecls = new FontFaceDeclsElement(reader);
                        break;
                    case 4:
                        styles = new StylesElement(reader);
                        break;
                    case 5:
                        automaticStyles = new AutomaticStyles(reader);
                        break;
                    case 6:
                        masterStyles = new MasterStylesElement(reader);
                        break;
                    case 7:
                        body = new OfficeBodyElement(reader);
                        break;
                    default:
                        // skip() already moves the reader to the next node
                        reader.skip();
                        isAlreadyRead = true;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declaration attributes are skipped; only mimetype and version are stored,
            // and every other attribute is dropped.
            if ("xmlns".equals(reader.getAttributeName())) continue;;
            boolean isParsed = true;
            switch (elementIndex.indexOf(reader.getAttributeLocalName())) {
                case 8:
                    mimeType = reader.getValue();
                    break;
                case 9:
                    version = reader.getValue();
                    break;
                default:
                    isParsed = false;
            }
            if (!isParsed) {
                // Fallback when the local name gives neither 8 nor 9: the name returned by
                // resolveName is looked up in the same list, so a qualified form such as
                // office:mimetype can still reach case 8.
                switch (elementIndex.indexOf(resolveName(reader))) {
                    case 8:
                        mimeType = reader.getValue();
                        break;
                    case 9:
                        version = reader.getValue();
                        break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, which readContent's
        // isEmptyElement check and child loop need.
        reader.moveToElement();
    }

    public OfficeDocumentParser(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Used to build a document in code rather than read one; initialize is called here instead of
     * readFrom.
     */
    public OfficeDocumentParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Only the adders for meta, settings, styles, automatic-styles and master-styles, and the
        // settings setter, override anything beyond getDelegateId; the other delegates only return
        // their fixed id string.
        metaAdder = new OfficeMetaContent.ElementFactory() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.AddMetaInternal()"; }
            @Override public OfficeMetaContent create() { return addMeta(); }
        };
        metaSetter = new OfficeMetaContent.ElementDelegate() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.SetMetaInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_OfficeMetaContentElementData)"; }
        };
        settingsAdder = new SettingsElementData.ConfigItemSetFactory() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.AddSettingsInternal()"; }
            @Override public SettingsElementData create() { return addSettings(); }
        };
        settingsSetter = new SettingsElementData.ConfigItemSetAppender() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.SetSettingsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_SettingsElementData)"; }
            @Override public void apply(SettingsElementData value) { setSettings(value); }
        };
        scriptsAdder = new ScriptsElementData.ElementFactory() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.AddScriptsInternal()"; }
        };
        scriptsSetter = new ScriptsElementData.ElementHandler2() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.SetScriptsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptsElementData)"; }
        };
        fontFaceDeclsAdder = new FontFaceDeclsElement.AddFontFaceDelegate() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.AddFontFaceDeclsInternal()"; }
        };
        fontFaceDeclsSetter = new FontFaceDeclsElement.AppendFontFaceDelegate() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.SetFontFaceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FontFaceDeclsElementData)"; }
        };
        stylesAdder = new StylesElement.StylesFactory() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.AddStylesInternal()"; }
            @Override public StylesElement create() { return addStyles(); }
        };
        stylesSetter = new StylesElement.ItemHolderBase() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.SetStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_StylesElementData)"; }
        };
        automaticStylesAdder = new AutomaticStyles.ElementFactory() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.AddAutomaticStylesInternal()"; }
            @Override public AutomaticStyles create() { return addAutomaticStyles(); }
        };
        automaticStylesSetter = new AutomaticStyles.ElementFactoryBase() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.SetAutomaticStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_AutomaticStylesElementData)"; }
        };
        masterStylesAdder = new MasterStylesElement.MasterStylesElementFactory() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.AddMasterStylesInternal()"; }
            @Override public MasterStylesElement create() { return addMasterStyles(); }
        };
        masterStylesSetter = new MasterStylesElement.MasterStylesElementBase() {
            @Override public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentElementData.SetMasterStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_MasterStylesElementData)"; }
        };
    }

    @Override
    protected void createChildren() {
        // An empty body is the one default child; every other child stays null until it is read or
        // added, and writeXml omits it while it is null.
        body = new OfficeBodyElement();
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name) {
        // The office namespace and element name are registered first. ooo and officeooo are
        // declared every time, while each prefix below is declared only when resolveUri finds no
        // binding for its URI, so a binding already in scope is not declared twice.
        resolver.addRelationship("office", name, "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
        resolver.addMappedRelationship("xmlns", "ooo", null, "http://openoffice.org/2004/office");
        resolver.addMappedRelationship("xmlns", "officeooo", null, "http://openoffice.org/2009/office");
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:meta:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "meta", null, "urn:oasis:names:tc:opendocument:xmlns:meta:1.0");;
        }
        if (resolver.resolveUri("http://purl.org/dc/elements/1.1/") == null)  {
            resolver.addMappedRelationship("xmlns", "dc", null, "http://purl.org/dc/elements/1.1/");;
        }
        if (resolver.resolveUri("http://www.w3.org/1999/xlink") == null)  {
            resolver.addMappedRelationship("xmlns", "xlink", null, "http://www.w3.org/1999/xlink");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "text", null, "urn:oasis:names:tc:opendocument:xmlns:text:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:config:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "config", null, "urn:oasis:names:tc:opendocument:xmlns:config:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:script:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "script", null, "urn:oasis:names:tc:opendocument:xmlns:script:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "presentation", null, "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:style:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "style", null, "urn:oasis:names:tc:opendocument:xmlns:style:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "svg", null, "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:chart:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "chart", null, "urn:oasis:names:tc:opendocument:xmlns:chart:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "draw", null, "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "fo", null, "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "dr3d", null, "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:table:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "table", null, "urn:oasis:names:tc:opendocument:xmlns:table:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "smil", null, "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:form:1.0") == null)  {
            resolver.addMappedRelationship("xmlns", "form", null, "urn:oasis:names:tc:opendocument:xmlns:form:1.0");;
        }
        if (resolver.resolveUri("http://www.w3.org/2002/xforms") == null)  {
            resolver.addMappedRelationship("xmlns", "xforms", null, "http://www.w3.org/2002/xforms");;
        }
        if (resolver.resolveUri("http://openoffice.org/2010/draw") == null)  {
            resolver.addMappedRelationship("xmlns", "drawooo", null, "http://openoffice.org/2010/draw");;
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:animation:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "anim", null, "urn:oasis:names:tc:opendocument:xmlns:animation:1.0");
        }
        // mimeType is passed even when it is null, unlike version, which is written only when set.
        resolver.setAttributeValue("office:mimetype", mimeType);
        if (version != null) {
            resolver.setAttributeValue("office:version", version);
        }
        // Children are written in this fixed order whatever order they were read in, and each one
        // is left out while its field is null.
        if (meta != null) {
            meta.writeXml("office", resolver, "meta");
        }
        if (settings != null) {
            settings.writeXml("office", resolver, "settings");
        }
        if (scripts != null) {
            scripts.writeXml("office", resolver, "scripts");
        }
        if (fontFaceDecls != null) {
            fontFaceDecls.writeXml("office", resolver, "font-face-decls");
        }
        if (styles != null) {
            styles.writeXml("office", resolver, "styles");
        }
        if (automaticStyles != null) {
            automaticStyles.writeXml("office", resolver, "automatic-styles");
        }
        if (masterStyles != null) {
            masterStyles.writeXml("office", resolver, "master-styles");
        }
        body.writeXml("office", resolver, "body");
        // Called after every child has been written, so it must stay last.
        resolver.endElement();
    }

    /**
     * Throws on a second meta child; addSettings, addStyles, addAutomaticStyles and
     * addMasterStyles below follow the same pattern for their own child.
     */
    private OfficeMetaContent addMeta() {
        if (meta != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <meta> element can be added.");
        }
        meta = new OfficeMetaContent();
        return meta;
    }

    private SettingsElementData addSettings() {
        if (settings != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <settings> element can be added.");
        }
        settings = new SettingsElementData();
        return settings;
    }

    /**
     * Replaces settings with no duplicate check, so it can overwrite a child made by addSettings
     * or read from XML. A null value leaves settings out of the written output.
     */
    private void setSettings(SettingsElementData value) {
        settings = value;
    }

    private StylesElement addStyles() {
        if (styles != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <styles> element can be added.");
        }
        styles = new StylesElement();
        return styles;
    }

    private AutomaticStyles addAutomaticStyles() {
        if (automaticStyles != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <automatic_styles> element can be added.");
        }
        automaticStyles = new AutomaticStyles();
        return automaticStyles;
    }

    private MasterStylesElement addMasterStyles() {
        if (masterStyles != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <master_styles> element can be added.");
        }
        masterStyles = new MasterStylesElement();
        return masterStyles;
    }
}
