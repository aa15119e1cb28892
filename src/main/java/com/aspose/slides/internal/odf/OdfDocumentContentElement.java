/*
 * Reads and writes an office document-content element: parsing fills the optional scripts,
 * font-face-decls and automatic-styles children, the body and the office:version value, and
 * writeXml emits them again under the office prefix. readContent first walks the start tag's
 * entries through readChildElements. It then loops over child elements until its own matching end
 * node, building each known child from the same reader. writeXml declares namespace prefixes
 * before writing the version or any child, writes the children in a fixed order and then closes
 * the element. The automatic-styles child can also be created once through the delegate that
 * getAddAutomaticStylesDelegate returns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.StringIndexMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.cd;

public class OdfDocumentContentElement extends ElementBase {
    /**
     * Holds the office:version entry; it stays null when the input has none, and then writeXml
     * sets no such attribute.
     */
    private String officeVersion;
    private ScriptsElementData scripts;
    private FontFaceDeclsElement fontFaceDecls;
    private AutomaticStyles automaticStyles;
    /**
     * writeXml uses this without a null check, so it must be set before writing, either from a
     * body child while reading or by createChildren.
     */
    private OfficeBodyElement body;

    /**
     * Each of these six delegates returns a fixed identifier string; only
     * addAutomaticStylesDelegate also creates an element, and only it has a getter.
     */
    private ScriptsElementData.ElementFactory addScriptsDelegate;
    private ScriptsElementData.ElementHandler2 setScriptsDelegate;
    private FontFaceDeclsElement.AddFontFaceDelegate addFontFaceDeclsDelegate;
    private FontFaceDeclsElement.AppendFontFaceDelegate setFontFaceDeclsDelegate;
    private AutomaticStyles.ElementFactory addAutomaticStylesDelegate;
    private AutomaticStyles.ElementFactoryBase setAutomaticStylesDelegate;

    /**
     * Indices 0 to 3 are the child elements that readContent switches on, and index 4 is the
     * version entry that readChildElements matches, so this order must agree with the case labels.
     */
    private static final StringIndexMap childNames = new StringIndexMap("scripts", "font-face-decls", "automatic-styles", "body", "office:version");

    @Override
    protected void readContent(cd xmlReader) {
        // The name is saved before the entries are read, so the loop can tell its own closing node
        // from the end nodes of nested children.
        String name = xmlReader.long__2();
        readChildElements(xmlReader);
        // When float__2() is true the child loop never runs, and every child field keeps the value
        // it had before.
        if (xmlReader.float__2()) return;

        // node type 15 is an end element, 1 is an element
        boolean flag = false;
        // After import__2() handles an unknown element, flag is true, so the next check skips
        // while__2() once and tests the reader where import__2() left it.
        while ((flag || xmlReader.while__2()) && !xmlReader.aH_()) {
            flag = false;
            // The method returns only on an end node whose name equals the saved name; end nodes
            // with other names and nodes that are not elements are passed over.
            if (xmlReader.else__2() != 15 || !com.aspose.slides.ms.System.t.new__5(xmlReader.long__2(), name)) {
                if (xmlReader.else__2() == 1) {
                    // A repeated child of the same kind replaces the earlier one, because each
                    // case just assigns its field.
                    switch (childNames.indexOf(xmlReader.long__2())) {
                        case 0:
                            this.scripts = new ScriptsElementData(xmlReader);
                            break;
                        case 1:
                            this.fontFaceDecls = new FontFaceDeclsElement(xmlReader);
                            break;
                        case 2:
                            this.automaticStyles = new AutomaticStyles(xmlReader);
                            break;
                        case 3:
                            this.body = new OfficeBodyElement(xmlReader);
                            break;
                        default:
                            // Unknown elements are handed to import__2() instead of being parsed
                            // into a field.
                            xmlReader.import__2();
                            flag = true;
                            break;
                    }
                }
            } else {
                return;
            }
        }
    }

    private void readChildElements(cd xmlReader) {
        // The loop runs while aF_() is true; once it is false, aG_() is called before returning,
        // and readContent carries on from there.
        while (true) {
            if (!xmlReader.aF_()) {
                xmlReader.aG_();
                return;
            }

            // Entries whose void__2() equals "xmlns" are passed over, and continue goes back to
            // the aF_() check, so the loop still moves on.
            if ("xmlns".equals(xmlReader.void__2())) {
                continue;
            }

            boolean flag = true;
            // The raw goto__2() name is tried first; for example "office:version" gives index 4
            // and sets officeVersion.
            switch (childNames.indexOf(xmlReader.goto__2())) {
                case 4:
                    this.officeVersion = xmlReader.catch__2();
                    break;
                default:
                    flag = false;
                    break;
            }

            if (!flag) {
                // If the raw name missed, the string from resolveName is looked up in the same
                // map, so officeVersion can still be set when resolveName yields "office:version".
                // Any other entry is ignored.
                switch (childNames.indexOf(this.resolveName(xmlReader))) {
                    case 4:
                        this.officeVersion = xmlReader.catch__2();
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the element from the reader through readFrom, which comes from ElementBase.
     */
    public OdfDocumentContentElement(cd xmlReader) {
        readFrom(xmlReader);
    }

    public OdfDocumentContentElement() {
        initialize();
    }

    /**
     * There is nothing to default here: the unset children stay null and writeXml leaves them out,
     * all except body.
     */
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        this.addScriptsDelegate = new ScriptsElementData.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentContentElementData.AddScriptsInternal()";
            }
        };

        this.setScriptsDelegate = new ScriptsElementData.ElementHandler2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentContentElementData.SetScriptsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_ScriptsElementData)";
            }
        };

        this.addFontFaceDeclsDelegate = new FontFaceDeclsElement.AddFontFaceDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentContentElementData.AddFontFaceDeclsInternal()";
            }
        };

        this.setFontFaceDeclsDelegate = new FontFaceDeclsElement.AppendFontFaceDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentContentElementData.SetFontFaceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FontFaceDeclsElementData)";
            }
        };

        this.addAutomaticStylesDelegate = new AutomaticStyles.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentContentElementData.AddAutomaticStylesInternal()";
            }

            @Override
            public AutomaticStyles create() {
                // Creation goes through addAutomaticStyles, so a second call through this delegate
                // throws.
                return addAutomaticStyles();
            }
        };

        this.setAutomaticStylesDelegate = new AutomaticStyles.ElementFactoryBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentContentElementData.SetAutomaticStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_AutomaticStylesElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // Only body gets a new child here; scripts, font-face-decls and automatic-styles stay null
        // until they are read or added.
        body = new OfficeBodyElement();
    }

    @Override
    public void writeXml(String uri, RelationshipUriResolver resolver, String name) {
        // The office prefix is registered under this element's name, and the two prefixes after it
        // are always mapped. Each later prefix is mapped only when resolveUri finds nothing for
        // its namespace, so a namespace the resolver already knows is not declared again.
        resolver.addRelationship("office", name, "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
        resolver.addMappedRelationship("xmlns", "ooo", null, "http://openoffice.org/2004/office");
        resolver.addMappedRelationship("xmlns", "officeooo", null, "http://openoffice.org/2009/office");

        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:script:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "script", null, "urn:oasis:names:tc:opendocument:xmlns:script:1.0");
        }
        if (resolver.resolveUri("http://www.w3.org/1999/xlink") == null) {
            resolver.addMappedRelationship("xmlns", "xlink", null, "http://www.w3.org/1999/xlink");
        }

        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "presentation", null, "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:style:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "style", null, "urn:oasis:names:tc:opendocument:xmlns:style:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "svg", null, "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:chart:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "chart", null, "urn:oasis:names:tc:opendocument:xmlns:chart:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "text", null, "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
        }

        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "draw", null, "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "fo", null, "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "dr3d", null, "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0");
        }

        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:table:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "table", null, "urn:oasis:names:tc:opendocument:xmlns:table:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "smil", null, "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
        }

        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:form:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "form", null, "urn:oasis:names:tc:opendocument:xmlns:form:1.0");
        }
        if (resolver.resolveUri("http://www.w3.org/2002/xforms") == null) {
            resolver.addMappedRelationship("xmlns", "xforms", null, "http://www.w3.org/2002/xforms");
        }
        if (resolver.resolveUri("http://purl.org/dc/elements/1.1/") == null) {
            resolver.addMappedRelationship("xmlns", "dc", null, "http://purl.org/dc/elements/1.1/");
        }

        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:meta:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "meta", null, "urn:oasis:names:tc:opendocument:xmlns:meta:1.0");
        }
        if (resolver.resolveUri("http://openoffice.org/2010/draw") == null) {
            resolver.addMappedRelationship("xmlns", "drawooo", null, "http://openoffice.org/2010/draw");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:config:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "config", null, "urn:oasis:names:tc:opendocument:xmlns:config:1.0");
        }
        if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:animation:1.0") == null) {
            resolver.addMappedRelationship("xmlns", "anim", null, "urn:oasis:names:tc:opendocument:xmlns:animation:1.0");
        }
        // This is set before any child is written; a null version adds nothing.
        if (this.officeVersion != null) {
            resolver.setAttributeValue("office:version", this.officeVersion);
        }
        // Children go out in the fixed order scripts, font-face-decls, automatic-styles, body,
        // each with the office prefix; children that are null are left out.
        if (this.scripts != null) {
            scripts.writeXml("office", resolver, "scripts");
        }
        if (this.fontFaceDecls != null) {
            fontFaceDecls.writeXml("office", resolver, "font-face-decls");
        }
        if (this.automaticStyles != null) {
            automaticStyles.writeXml("office", resolver, "automatic-styles");
        }
        // Unlike the optional children above, body is written with no null check.
        body.writeXml("office", resolver, "body");
        // This call comes last, so every child written above lies inside this element.
        resolver.writeEndElement();
    }

    public final AutomaticStyles.ElementFactory getAddAutomaticStylesDelegate() {
        return this.addAutomaticStylesDelegate;
    }

    private AutomaticStyles addAutomaticStyles() {
        // For example, on a fresh element the first call creates and returns a new
        // AutomaticStyles, and a second call throws. It also throws if readContent already loaded
        // an automatic-styles child.
        if (this.automaticStyles != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <automatic_styles> element can be added.");
        } else {
            this.automaticStyles = new AutomaticStyles();
            return this.automaticStyles;
        }
    }

    public final AutomaticStyles getAutomaticStyles() {
        return this.automaticStyles;
    }

    public final OfficeBodyElement getBody() {
        return this.body;
    }
}
