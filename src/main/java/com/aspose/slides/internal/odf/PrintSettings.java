/*
 * Holds a print-settings element with three optional children: header/footer, page margins and
 * page setup. readContent reads them from an XmlReader, and writeXml writes them back under prefix
 * cx in that fixed order. The delegates made in createDelegates carry only their identifier
 * strings and forward to no method of this class, which also exposes no getters, so its children
 * are set only by parsing. A later duplicate child replaces the earlier one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PrintSettings extends ElementBase {
    private HeaderFooterData headerFooter;
    private PageMargins pageMargins;
    private PageSetup pageSetup;
    private HeaderFooterData.HeaderFooterAdderBase headerFooterFactory;
    private HeaderFooterData.HeaderFooterSetterBase headerFooterSetter;
    private PageMargins.PageMarginsGetter pageMarginsFactory;
    private PageMargins.PageMarginsSetter pageMarginsSetter;
    private PageSetup.PageSetupGetter pageSetupFactory;
    private PageSetup.PageSetupSetter pageSetupSetter;

    /**
     * Indexes 0, 1 and 2 select the header/footer, page margins and page setup branches of
     * readContent; keep this order in step with the switch.
     */
    private static final NameIndex childNames =
            new NameIndex(new String[]{
                    "headerFooter",
                    "pageMargins",
                    "pageSetup"
            });

    @Override
    protected void readContent(XmlReader reader) {
        String end = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // The success flag lets the node left by skipCurrent be examined without another read(),
        // so the sibling after a skipped element is still matched.
        boolean success = false;
        // node type 15 is an end element, 1 is an element
        while ((success && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringExtensions.isEqual(reader.getName(), end))) {
            success = false;
            if ((reader.getNodeType() == 1)) {
                // Matched by getLocalName, so a namespace prefix on the child does not affect the
                // match; the other element classes here match on getName.
                switch (childNames.indexOf(reader.getLocalName())) {
                    case 0:
                        headerFooter = new HeaderFooterData(reader);
                        continue;
                    case 1:
                        pageMargins = new PageMargins(reader);
                        continue;
                    case 2:
                        pageSetup = new PageSetup(reader);
                        continue;
                    default:
                        // Any other child is skipped and is therefore absent from what writeXml
                        // produces.
                        reader.skipCurrent();
                        success = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {

    }


    /**
     * Builds the element by parsing from the reader through readFrom; the no-argument constructor
     * calls initialize instead.
     */
    public PrintSettings(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public PrintSettings() {
        super();
        initialize();
    }


    @Override
    protected void setDefaults() {
    }

    @Override
    protected void createDelegates() {
        // Like the other five below, this delegate only supplies an identifier string and has no
        // create or apply body tied to this class's fields.
        headerFooterFactory = new HeaderFooterData.HeaderFooterAdderBase() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PrintSettingsElementData.AddHeaderFooterInternal()";
            }
        };
        headerFooterSetter = new HeaderFooterData.HeaderFooterSetterBase() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PrintSettingsElementData.SetHeaderFooterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_HeaderFooterElementData)";
            }
        };
        pageMarginsFactory = new PageMargins.PageMarginsGetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PrintSettingsElementData.AddPageMarginsInternal()";
            }
        };
        pageMarginsSetter = new PageMargins.PageMarginsSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PrintSettingsElementData.SetPageMarginsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PageMarginsElementData)";
            }
        };

        pageSetupFactory = new PageSetup.PageSetupGetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PrintSettingsElementData.AddPageSetupInternal()";
            }
        };

        pageSetupSetter = new PageSetup.PageSetupSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PrintSettingsElementData.SetPageSetupInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PageSetupElementData)";
            }
        };


    }

    @Override
    protected void initChildren() {
    }

    @Override
    public void writeXml(String scope, RelationshipUriResolver resolver, String name) {
        // Opens the element in the caller's scope; the three children follow in fixed order, each
        // omitted when null, and endElement closes it.
        resolver.addRelationship(scope, name, null);
        if (headerFooter != null) {
            headerFooter
                    .writeXml("cx",
                            resolver,
                            "headerFooter");
        }
        if (pageMargins != null) {
            pageMargins
                    .writeXml("cx",
                            resolver,
                            "pageMargins");
        }
        if (pageSetup != null) {
            pageSetup
                    .writeXml("cx",
                            resolver,
                            "pageSetup");
        }
        resolver.endElement();
    }


    /**
     * Abstract delegate shape with no members beyond ConversionBase's, such as the getDelegateId
     * that the anonymous delegates override.
     */
    public abstract static class PrintSettingsFactory extends ConversionBase {

    }


    public abstract static class PrintSettingsSetter extends ConversionBase {

    }


}
