/*
 * Holds the root element of an OpenDocument styles part: parsing fills four optional child
 * sections and a version attribute from an XmlReader, and writeXml emits them back with the
 * namespace declarations they need. readContent reads attributes first, then walks child nodes and
 * hands each known child element to the constructor of its section type, skipping anything else.
 * Sections can also be built empty through the factory objects set up in initDelegates, whose
 * create calls go to private add methods that allow at most one instance per section. Parsed and
 * factory-built sections share the same fields, so either path fills what writeXml later emits.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DocumentStyles  extends ElementBase {

    /**
     * Delegate objects built in initDelegates; each carries an identifier string, and three of
     * them (the styles, automatic-styles and master-styles factories) can also create a section.
     */
    private FontFaceDeclsElement.AddFontFaceDelegate fontFaceDeclsAddDelegate;
    private FontFaceDeclsElement.AppendFontFaceDelegate fontFaceDeclsSetDelegate;
    private StylesElement.StylesFactory stylesAddDelegate;
    private StylesElement.ItemHolderBase stylesSetDelegate;
    private AutomaticStyles.ElementFactory automaticStylesAddDelegate;
    private AutomaticStyles.ElementFactoryBase automaticStylesSetDelegate;
    private MasterStylesElement.MasterStylesElementFactory masterStylesAddDelegate;
    private MasterStylesElement.MasterStylesElementBase masterStylesSetDelegate;

    /**
     * Returns null until a styles child has been read or created through the styles factory.
     */
    public final StylesElement getStyles() {
        return styles;
    }

    /**
     * Returns null until an automatic-styles child has been read or created through its factory.
     */
    public final AutomaticStyles getAutomaticStyles() {
        return automaticStyles;
    }

    /**
     * Returns null until a master-styles child has been read or created through its factory.
     */
    public final MasterStylesElement getMasterStyles() {
        return masterStyles;
    }


    /**
     * Raw text of the office:version attribute; while it is null, writeXml emits no version.
     */
    private String officeVersion;
    /**
     * Each section field holds at most one child; a repeated child in the input replaces the
     * earlier one, since readContent simply reassigns the field.
     */
    private FontFaceDeclsElement fontFaceDecls;
    private StylesElement styles;
    private AutomaticStyles automaticStyles;
    private MasterStylesElement masterStyles;

    /**
     * Indexes 0 to 3 are element local names matched in readContent, and index 4 is the qualified
     * attribute name matched in readAttributes; the switch cases rely on this order, so inserting
     * an entry shifts every case after it.
     */
    private static final NameIndex knownChildNames = new NameIndex(
            "font-face-decls",
            "styles",
            "automatic-styles",
            "master-styles",
            "office:version"
    );


    @Override
    protected void readContent(XmlReader reader) {
        // Captured before reading on, because the loop stops at the end tag with this same local
        // name.
        String name = reader.getLocalName();
        // Attributes are read while the reader is still on the start tag; readAttributes moves
        // back to the element so the empty-element test below sees the element itself.
        readAttributes(reader);

        // A self-closing root has no children and no end tag, so looping would read past it.
        if (reader.isEmptyElement()) {
            return;
        }
        // For example, when an unknown element is directly followed by styles, skip() leaves the
        // reader on styles; an extra read would step past that start tag and the section would be
        // lost.
        boolean skipRead = false;
        // after skip() the reader already stands on the next node, so no read is needed
        while ((skipRead && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15 // end element
                && StringUtil.areEqual(reader.getLocalName(), name))) {
            // Cleared first so that after a known child the next pass goes back to calling read.
            skipRead = false;

            // Only element nodes are dispatched; text, comments and whitespace fall through to the
            // next read.
            if (reader.getNodeType() == 1) { // element
                // Any name other than the first four entries of knownChildNames reaches default,
                // including office:version at index 4.
                switch (knownChildNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // Each section type reads its own element from the current reader
                        // position.
                        fontFaceDecls = new FontFaceDeclsElement(reader);
                        break;
                    case 1:
                        styles = new StylesElement(reader);
                        break;
                    case 2:
                        automaticStyles = new AutomaticStyles(reader);
                        break;
                    case 3:
                        masterStyles = new MasterStylesElement(reader);
                        break;
                    default:
                        // skip() moves past the whole unknown subtree, so its nested elements are
                        // never dispatched here.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        // Walks every attribute of the current element; the loop body never runs for an element
        // with no attributes.
        while (reader.moveToNextAttribute()) {
            //-- skip namespace declarations
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // readResult records whether the name as written matched; only a miss triggers the
            // second lookup below.
            boolean readResult = true;
            // The name as written is tried first, so office:version matches index 4 directly when
            // the document uses the office prefix.
            switch (knownChildNames.indexOf(reader.getName())) {
                case 4:
                    officeVersion = reader.getValue();
                    break;

                default:
                    readResult = false;
                    break;
            }
            if (!readResult) {
                // Fallback lookup through getCanonicalAttributeName; any attribute that still
                // matches nothing is ignored.
                switch (knownChildNames.indexOf(getCanonicalAttributeName(reader))) {
                    case 4:
                        officeVersion = reader.getValue();
                        break;

                    default:

                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // for isEmptyElement and the child loop.
        reader.moveToElement();
    }

    public DocumentStyles(XmlReader reader) {
        readFrom(reader);
    }

    public DocumentStyles() {
        initialize();
    }

    /**
     * Nothing to default: every field may stay null, and writeXml checks each before writing.
     */
    @Override
    protected void setDefaults() {

    }

    /**
     * Each delegate reports an identifier string through getDelegateId; only the three factories
     * also implement create, routing to the add methods that enforce a single instance.
     */
    @Override
    protected void initDelegates() {
        fontFaceDeclsAddDelegate = new FontFaceDeclsElement.AddFontFaceDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.AddFontFaceDeclsInternal()";
            }
        };
        fontFaceDeclsSetDelegate = new FontFaceDeclsElement.AppendFontFaceDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.SetFontFaceDeclsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_FontFaceDeclsElementData)";
            }
        };
        stylesAddDelegate = new StylesElement.StylesFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.AddStylesInternal()";
            }

            @Override
            public StylesElement create() {
                // Hands back the new StylesElement now stored in styles, or throws if one already
                // exists.
                return addStyles();
            }
        };
        stylesSetDelegate = new StylesElement.ItemHolderBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.SetStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_StylesElementData)";
            }
        };
        automaticStylesAddDelegate = new AutomaticStyles.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.AddAutomaticStylesInternal()";
            }

            @Override
            public AutomaticStyles create() {
                return addAutomaticStyles();
            }
        };
        automaticStylesSetDelegate = new AutomaticStyles.ElementFactoryBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.SetAutomaticStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_AutomaticStylesElementData)";
            }
        };
        masterStylesAddDelegate = new MasterStylesElement.MasterStylesElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.AddMasterStylesInternal()";
            }

            @Override
            public MasterStylesElement create() {
                return addMasterStyles();
            }
        };
        masterStylesSetDelegate = new MasterStylesElement.MasterStylesElementBase() {
            @Override
            public String getDelegateId

                    () {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_DocumentStylesElementData.SetMasterStylesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_MasterStylesElementData)";
            }
        };
    }

    /**
     * No children are built up front; sections come either from readContent or from the factory
     * delegates.
     */
    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(String name, RelationshipUriResolver writer, String requiredPrefix) {
        // The office namespace is registered with the caller's requiredPrefix, unlike the fixed
        // prefixes used below.
        writer.addRelationship("office", requiredPrefix, "urn:oasis:names:tc:opendocument:xmlns:office:1.0");
        // the remaining namespaces are declared only when not yet in scope
        writer.addMappedRelationship("xmlns", "ooo", null, "http://openoffice.org/2004/office");
        writer.addMappedRelationship("xmlns", "officeooo", null, "http://openoffice.org/2009/office");
        // Each remaining block pairs one URI with its prefix; adding a namespace means one more
        // check-and-add pair in the same shape.
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:style:1.0") == null)
            writer.addMappedRelationship("xmlns", "style", null, "urn:oasis:names:tc:opendocument:xmlns:style:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0") == null)
            writer.addMappedRelationship("xmlns", "svg", null, "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0");
        if (writer.resolveUri("http://www.w3.org/1999/xlink") == null)
            writer.addMappedRelationship("xmlns", "xlink", null, "http://www.w3.org/1999/xlink");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:chart:1.0") == null)
            writer.addMappedRelationship("xmlns", "chart", null, "urn:oasis:names:tc:opendocument:xmlns:chart:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null)
            writer.addMappedRelationship("xmlns", "text", null, "urn:oasis:names:tc:opendocument:xmlns:text:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:drawing:1.0") == null)
            writer.addMappedRelationship("xmlns", "draw", null, "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0") == null)
            writer.addMappedRelationship("xmlns", "fo", null, "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0") == null)
            writer.addMappedRelationship("xmlns", "dr3d", null, "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:table:1.0") == null)
            writer.addMappedRelationship("xmlns", "table", null, "urn:oasis:names:tc:opendocument:xmlns:table:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:presentation:1.0") == null)
            writer.addMappedRelationship("xmlns", "presentation", null, "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0") == null)
            writer.addMappedRelationship("xmlns", "smil", null, "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            writer.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
        if (writer.resolveUri("http://purl.org/dc/elements/1.1/") == null)
            writer.addMappedRelationship("xmlns", "dc", null, "http://purl.org/dc/elements/1.1/");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:script:1.0") == null)
            writer.addMappedRelationship("xmlns", "script", null, "urn:oasis:names:tc:opendocument:xmlns:script:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:meta:1.0") == null)
            writer.addMappedRelationship("xmlns", "meta", null, "urn:oasis:names:tc:opendocument:xmlns:meta:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:form:1.0") == null)
            writer.addMappedRelationship("xmlns", "form", null, "urn:oasis:names:tc:opendocument:xmlns:form:1.0");
        if (writer.resolveUri("http://www.w3.org/2002/xforms") == null)
            writer.addMappedRelationship("xmlns", "xforms", null, "http://www.w3.org/2002/xforms");
        if (writer.resolveUri("http://openoffice.org/2010/draw") == null)
            writer.addMappedRelationship("xmlns", "drawooo", null, "http://openoffice.org/2010/draw");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:config:1.0") == null)
            writer.addMappedRelationship("xmlns", "config", null, "urn:oasis:names:tc:opendocument:xmlns:config:1.0");
        if (writer.resolveUri("urn:oasis:names:tc:opendocument:xmlns:animation:1.0") == null)
            writer.addMappedRelationship("xmlns", "anim", null, "urn:oasis:names:tc:opendocument:xmlns:animation:1.0");

        // The version attribute is set before any child element is written.
        if (officeVersion != null)
            writer.setAttributeValue("office:version", officeVersion);
        // Sections are written in the fixed order font-face-decls, styles, automatic-styles,
        // master-styles, each under the office prefix, and absent ones are left out.
        if (fontFaceDecls != null)
            fontFaceDecls.writeXml("office", writer, "font-face-decls");
        if (styles != null)
            styles.writeXml("office", writer, "styles");
        if (automaticStyles != null)
            automaticStyles.writeXml("office", writer, "automatic-styles");
        if (masterStyles != null)
            masterStyles.writeXml("office", writer, "master-styles");


        // Closes this element, so it has to come after all children.
        writer.endElement();
    }


    /**
     * Creates the styles section only when none exists; after reading a document that already has
     * a styles child, a call through the factory throws instead of replacing it.
     */
    private StylesElement addStyles() {
        if (styles != null) {
            throw new Exception("Only one <styles> element can be added.");
        }
        styles = new StylesElement();
        return styles;
    }

    /**
     * Returns the factory made in initDelegates, whose create calls addStyles.
     */
    public final StylesElement.StylesFactory getStylesAddDelegate() {
        return stylesAddDelegate;
    }


    /**
     * Same single-instance rule as addStyles, applied to automaticStyles.
     */
    private AutomaticStyles addAutomaticStyles() {
        if (automaticStyles != null) {
            throw new Exception("Only one <automatic_styles> element can be added.");
        }
        automaticStyles = new AutomaticStyles();
        return automaticStyles;
    }

    public final AutomaticStyles.ElementFactory getAutomaticStylesAddDelegate() {
        return automaticStylesAddDelegate;
    }


    /**
     * Same rule for masterStyles; when it throws, the existing section is left untouched.
     */
    private MasterStylesElement addMasterStyles() {

        if (masterStyles != null) {
            throw new Exception("Only one <master_styles> element can be added.");
        }
        masterStyles = new MasterStylesElement();
        return masterStyles;
    }

    /**
     * Returns the factory made in initDelegates, whose create calls addMasterStyles.
     */
    public final MasterStylesElement.MasterStylesElementFactory getMasterStylesAddDelegate() {
        return masterStylesAddDelegate;
    }

}
