/*
 * Holds a text body: one body-properties object, an optional list style and an ordered list of
 * paragraphs. These are parsed from the child elements bodyPr, lstStyle and p, and written back in
 * that order under the "a" prefix. Paragraphs accumulate in a list created in setDefaults, and
 * both parsing and addParagraph append to it. Delegate objects built in initDelegates give outside
 * code ways to create the list style or add a paragraph through private methods, and getters
 * expose the parsed parts.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TextBodyElement extends ElementBase {
    private TextBodyProperties bodyPr;
    private TextListStyleParser lstStyle;
    /**
     * Keeps paragraphs in the order they were read or added, which is also the order they are
     * written.
     */
    private List<TextParagraphParser> paragraphs;
    private TextListStyleParser.ListStyleGetter lstStyleFactory;
    private TextListStyleParser.ListStyleSetter lstStyleSetter;
    private TextParagraphParser.ParagraphParserGetter paragraphFactory;
    private TextParagraphParser.ParagraphPropertiesSetter paragraphAppender;
    private static final NameIndex ELEMENT_NAMES = new NameIndex("bodyPr", "lstStyle", "p");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        {
            boolean unknown = false;
            // after a skipped element the reader already stands on the next node
            while ((unknown && !reader.isEof()) || reader.read()) {
                unknown = false;
                
                // Ends the walk at this element's closing tag: a node of type 15 with the same
                // local name.
                if (!((!(reader.getNodeType()== 15)) || (!StringUtil.areEqual(reader.getLocalName(), name)))) break;
                switch (reader.getNodeType()) {    
                    case 1:
                    // A repeated bodyPr or lstStyle replaces the earlier one, while every p is
                    // appended, so three p children give three paragraphs in input order.
                    switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {    
                        case 0:
                        bodyPr = new TextBodyProperties(reader);
                        break;
                        case 1:
                        lstStyle = new TextListStyleParser(reader);
                        break;
                        case 2:
                        TextParagraphParser p;
                        p = new TextParagraphParser(reader);
                        paragraphs.addItem(p);
                        break;
                        default:
                        reader.skip();
                        unknown = true;
                        break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public TextBodyElement(XmlReader reader) {
        readFrom(reader);
    }

    public TextBodyElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // readContent and addParagraph call addItem on this list without a null check, so the list
        // has to exist before either runs.
        paragraphs = new List<TextParagraphParser>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate reports a fixed identifier string, and the two getter objects forward
        // create to createLstStyle and addParagraph. The setter and appender objects override only
        // getDelegateId.
        lstStyleFactory = new TextListStyleParser.ListStyleGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData.AddLstStyleInternal()";
            }

            @Override
            public TextListStyleParser create() {
                return createLstStyle();
            }
        };
        lstStyleSetter = new TextListStyleParser.ListStyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData.SetLstStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextListStyleElementData)";
            }
        };
        paragraphFactory = new TextParagraphParser.ParagraphParserGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData.AddPInternal()";
            }

            @Override
            public TextParagraphParser create() {
                return addParagraph();
            }
        };
        paragraphAppender = new TextParagraphParser.ParagraphPropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData.AppendPInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // writeXml writes bodyPr without a null check, so it must be set here or by a parsed
        // bodyPr child before writing.
        bodyPr = new TextBodyProperties();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        // bodyPr is always written first, then lstStyle when present, then each paragraph,
        // regardless of input order.
        bodyPr.writeXml("a", resolver, "bodyPr");
        if (lstStyle != null) {
            lstStyle.writeXml("a", resolver, "lstStyle");
        }
        {
            Iterator<TextParagraphParser> iterator = paragraphs.iterator();
            try {
                while (iterator.hasNext()) {
                    TextParagraphParser p = iterator.next();
                    p.writeXml("a", resolver, "p");
                }
            } finally {
                // Runs even when a paragraph's write throws, and disposes the iterator only when
                // it implements IDisposable.
                if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable)iterator).dispose();
                }
            }
        }
        resolver.writeEndElement();
    }

    public final TextListStyleParser.ListStyleGetter getLstStyleFactory() {
        return lstStyleFactory;
    }

    /**
     * Creates, stores and returns an empty list style; it throws if one is already present,
     * including one parsed from input.
     */
    private TextListStyleParser createLstStyle() {
        if (this.lstStyle != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <lstStyle> element can be added.");
        }
        this.lstStyle = new TextListStyleParser();
        return this.lstStyle;
    }

    public final TextParagraphParser.ParagraphParserGetter getParagraphFactory() {
        return paragraphFactory;
    }

    /**
     * Has no limit or duplicate check: each call appends a new empty paragraph after the existing
     * ones and returns it for the caller to fill.
     */
    private TextParagraphParser addParagraph() {
        final TextParagraphParser p = new TextParagraphParser();
        this.paragraphs.addItem(p);
        return p;
    }

    public final TextBodyProperties getBodyPr() {
        return bodyPr;
    }

    public final TextListStyleParser getLstStyle() {
        return lstStyle;
    }

    /**
     * Returns the paragraphs as an array in list order.
     */
    public final TextParagraphParser [] getParagraphs() {
        return (TextParagraphParser [])paragraphs.toArray(new TextParagraphParser[0]);
    }
    
    public static abstract class BodyFactory extends ConversionBase {
        public abstract TextBodyElement create();
    }
    public static abstract class BodySetter extends ConversionBase {
        public abstract void apply(TextBodyElement body);
    }
}
