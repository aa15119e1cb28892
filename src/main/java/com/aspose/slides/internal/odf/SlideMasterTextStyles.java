/*
 * Holds a slide master's three text list styles, for title, body and other text, each parsed by
 * TextListStyleParser, together with an optional extLst. readContent sends each child by local
 * name into its own field, and writeXml writes whichever fields are set in a fixed order:
 * titleStyle, bodyStyle, otherStyle, extLst. Each field can also be created through its add
 * method, which refuses a second instance, and the extLst can be replaced through setExtLst. The
 * element has no attributes, and setDefaults assigns nothing, so each field stays null until it is
 * parsed, added or set; writeXml skips null fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SlideMasterTextStyles extends BaseElement {
    private TextListStyleParser titleStyle;
    private TextListStyleParser bodyStyle;
    private TextListStyleParser otherStyle;
    private ExtLstElement extLst;
    private TextListStyleParser.ListStyleGetter titleStyleAdder;
    private TextListStyleParser.ListStyleSetter titleStyleSetter;
    private TextListStyleParser.ListStyleGetter bodyStyleAdder;
    private TextListStyleParser.ListStyleSetter bodyStyleSetter;
    private TextListStyleParser.ListStyleGetter otherStyleAdder;
    private TextListStyleParser.ListStyleSetter otherStyleSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Positions 0 to 3 drive the switch in readContent; changing the order changes which field
     * each child name fills.
     */
    private static final com.aspose.slides.internal.events2.NameIndex ATTRIBUTES = new com.aspose.slides.internal.events2.NameIndex(


    "titleStyle"

    , "bodyStyle"

    , "otherStyle"

    , "extLst"

 );

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends at this element's own end tag and not at a child's.
        String elementName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no children and no end tag, so the loop must not run.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean doNotRead = false;

        // After skip() the reader already sits on the next node, so doNotRead stops read() from
        // passing over it; the loop ends at the end tag with the saved local name, or when read()
        // returns false at end of file.
        while ((doNotRead && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == /*EndElement*/ 15 && StringUtil
                .sameOrEqual(reader.getLocalName(), elementName))) {
            doNotRead = false;

            // Only element nodes are dispatched; text and comment nodes between children are
            // passed over.
            if (reader.getNodeType() != /*Element*/ 1) {
                continue;
            }

            // A repeated child replaces the earlier one, so with two titleStyle children the
            // second wins; the add methods instead throw on a second instance.
            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                case 0:
                    this.titleStyle = new TextListStyleParser(reader);
                    continue;
                case 1:
                    this.bodyStyle = new TextListStyleParser(reader);
                    continue;
                case 2:
                    this.otherStyle = new TextListStyleParser(reader);
                    continue;
                case 3:
                    this.extLst = new ExtLstElement(reader);
                    continue;
                default:
                    // Unknown children are skipped with their subtrees and are not written back.
                    reader.skip();
                    doNotRead = true;
                    continue;
            }
        }
    }

    /**
     * The element has no attributes, so nothing is read here.
     */
    private void readAttributes(XmlReader reader) {
    }

    public SlideMasterTextStyles(XmlReader reader) {
        readFrom(reader);
    }

    public SlideMasterTextStyles() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each adder callback forwards create() to the matching add method; the three style setter
        // callbacks only report a delegate id.
        this.titleStyleAdder = new TextListStyleParser.ListStyleGetter() {
            @Override
            public TextListStyleParser create() {
                return SlideMasterTextStyles.this.addTitleStyle();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.AddTitleStyleInternal()";
            }
        };

        this.titleStyleSetter = new TextListStyleParser.ListStyleSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.SetTitleStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData)";
            }
        };

        this.bodyStyleAdder = new TextListStyleParser.ListStyleGetter() {
            @Override
            public TextListStyleParser create() {
                return SlideMasterTextStyles.this.addBodyStyle();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.AddBodyStyleInternal()";
            }
        };

        this.bodyStyleSetter = new TextListStyleParser.ListStyleSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.SetBodyStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData)";
            }
        };

        this.otherStyleAdder = new TextListStyleParser.ListStyleGetter() {
            @Override
            public TextListStyleParser create() {
                return SlideMasterTextStyles.this.addOtherStyle();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.AddOtherStyleInternal()";
            }
        };

        this.otherStyleSetter = new TextListStyleParser.ListStyleSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.SetOtherStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData)";
            }
        };

        // The extLst adder forwards to addExtLst, and the extLst setter forwards to setExtLst.
        this.extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public ExtensionListBase create() {
                return SlideMasterTextStyles.this.addExtLst();
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.AddExtLstInternal()";
            }
        };

        this.extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public void set(ExtensionListBase value) {
                SlideMasterTextStyles.this.setExtLst(value);
            }

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_SlideMasterTextStylesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
                         String elementName) {
        // Paired with the writeEndElement call at the end; the children are written between the
        // two.
        writer.addRelationship(prefix, elementName, null);

        // The output order is fixed and does not follow the read order: input holding bodyStyle
        // before titleStyle is written with titleStyle first.
        if (this.titleStyle != null) {
            // Each child is always written with the p prefix and its schema name, whatever prefix
            // this element used.
            this.titleStyle.writeXml("p",
                writer, "titleStyle");
        }

        if (this.bodyStyle != null) {
            this.bodyStyle.writeXml("p",
                writer, "bodyStyle");
        }

        if (this.otherStyle != null) {
            this.otherStyle.writeXml("p",
                writer, "otherStyle");
        }

        if (this.extLst != null) {
            this.extLst.writeXml("p",
                writer, "extLst");
        }

        // Ends the element even when every child is null, which leaves an empty element.
        writer.writeEndElement();
    }

    public final TextListStyleParser.ListStyleGetter getTitleStyleAdder() {
                        return this.titleStyleAdder;
    }


    /**
     * Throws when a title style is already present, whether it was parsed or added earlier;
     * otherwise it creates an empty parser and returns it for the caller to fill.
     */
    private TextListStyleParser addTitleStyle() {
            if ((this.titleStyle != null))
            {
                throw new com.aspose.slides.exceptions.Exception("Only one <titleStyle> element can be added.");
            }
            this.titleStyle = new TextListStyleParser();
            return this.titleStyle;
    }

    public final TextListStyleParser.ListStyleGetter getBodyStyleAdder() {
                        return this.bodyStyleAdder;
    }


    /**
     * Same one-instance rule as addTitleStyle, applied to the body style.
     */
    private TextListStyleParser addBodyStyle() {
            if ((this.bodyStyle != null))
            {
                throw new com.aspose.slides.exceptions.Exception("Only one <bodyStyle> element can be added.");
            }
            this.bodyStyle = new TextListStyleParser();
            return this.bodyStyle;
    }

    public final TextListStyleParser.ListStyleGetter getOtherStyleAdder() {
                        return this.otherStyleAdder;
    }


    /**
     * Same one-instance rule as addTitleStyle, applied to the other style.
     */
    private TextListStyleParser addOtherStyle() {
            if ((this.otherStyle != null))
            {
                throw new com.aspose.slides.exceptions.Exception("Only one <otherStyle> element can be added.");
            }
            this.otherStyle = new TextListStyleParser();
            return this.otherStyle;
    }

    /**
     * Returns the setter callback, whose set() forwards to setExtLst.
     */
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
                        return this.extLstSetter;
    }


    /**
     * Throws when extLst is already set by parsing, setExtLst or an earlier call, so at most one
     * extension list exists.
     */
    private ExtensionListBase addExtLst() {
            if ((this.extLst != null))
            {
                throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
            }
            this.extLst = new ExtLstElement();
            return this.extLst;
    }

    /**
     * The value must be an ExtLstElement or null; another ExtensionListBase subtype fails the cast
     * with ClassCastException, and null drops the extLst from output.
     */
    private void setExtLst(ExtensionListBase value) {
                        this.extLst = (ExtLstElement)value;
    }

    public final TextListStyleParser getTitleStyle() {
                        return this.titleStyle;
    }


    public final TextListStyleParser getBodyStyle() {
                        return this.bodyStyle;
    }


    public final TextListStyleParser getOtherStyle() {
                        return this.otherStyle;
    }


    public final ExtensionListBase getExtLst() {
                        return this.extLst;
    }

    public abstract static class StylesSetter extends ConversionBase {

    }

    public abstract static class StylesFactory extends ConversionBase {

        public abstract SlideMasterTextStyles create();
    }

}
