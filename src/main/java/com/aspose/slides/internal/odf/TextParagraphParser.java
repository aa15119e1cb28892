/*
 * Reads and writes one text paragraph element: optional pPr paragraph properties, an ordered list
 * of run, break, field and math children, and optional endParaRPr character properties for the
 * paragraph end. Parsing runs through readContent, which walks the reader to this paragraph's
 * closing tag and hands each known child element to its own parser. writeXml emits the same parts
 * back in a fixed order. The delegates built in initDelegates let outside code create or replace
 * these parts through the same fields, and addPPr and addEndParaRPr refuse a second instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TextParagraphParser extends ElementBase {
    /**
     * Null until a pPr is read or added; writeXml then leaves it out.
     */
    private ParagraphPropertiesParser2 pPrParser;
    /**
     * Holds only r, br, fld and m entries, in document order, each tagged with the name that later
     * picks its writer.
     */
    private List<NamedElement2> children;
    /**
     * Null until read, added or set; setEndParaRPr may also put null back.
     */
    private TextCharacterProperties endParaRPrParser;
    /**
     * The delegate fields are assigned only in initDelegates, so their getters return null until
     * that method has run.
     */
    private ParagraphPropertiesParser2.Creator pPrGetter;
    private ParagraphPropertiesParser2.Setter pPrSetter;
    private NamedElement2.ElementFactory textRunFactory;
    private TextCharacterProperties.CharPropertiesGetter endParaRPrGetter;
    private TextCharacterProperties.CharPropertiesSetter endParaRPrSetter;

    public static abstract class ParagraphParserGetter extends ConversionBase {
        public abstract TextParagraphParser getParagraphParser();
    }
    public static abstract class ParagraphPropertiesSetter extends ConversionBase {
    }

    public TextParagraphParser(XmlReader r) {
        readFrom(r);
    }

    public TextParagraphParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A new paragraph starts with no children, and pPr and endParaRPr stay null.
        this.children = new List<>();
    }

    /**
     * The position of each name matters: readContent, writeXml and addTextRun switch on it, with 0
     * for pPr, 1 to 4 for the inline children and 5 for endParaRPr.
     */
    private static final NameIndex elementTypes = new NameIndex("pPr", "r", "br", "fld", "m", "endParaRPr");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so that the loop stops only at this element's own closing tag and not at the
        // closing tag of a nested child.
        String elementName = reader.getLocalName();
        onElementStart(reader);
        // A self-closing paragraph has no content and no closing tag to look for.
        if (reader.isEmptyElement())
            return;
        boolean reading = false;
        // After a skip the reader already stands on the next node, so it is only advanced when that skip left it at the end.
        // Node type 15 is the end of an element, 1 the start of one.
        while ((reading && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getLocalName(), elementName))) {
            reading = false;
            if (reader.getNodeType() == 1) {
                switch (elementTypes.indexOf(reader.getLocalName())) {
                    case 0:
                        // Each child parser is built from the reader and consumes its own element;
                        // a repeated pPr simply replaces the earlier one here, with no duplicate
                        // check.
                        this.pPrParser = new ParagraphPropertiesParser2(reader);
                        continue;
                    case 1:
                        // Inline children are appended in the order they appear, so writing them
                        // back keeps that order.
                        this.children.addItem(new NamedElement2("r", new TextRunParser(reader)));
                        continue;
                    case 2:
                        this.children.addItem(new NamedElement2("br", new LineBreakParser(reader)));
                        continue;
                    case 3:
                        this.children.addItem(new NamedElement2("fld", new FieldParser(reader)));
                        continue;
                    case 4:
                        this.children.addItem(new NamedElement2("m", new TextMathElement(reader)));
                        continue;
                    case 5:
                        this.endParaRPrParser = new TextCharacterProperties(reader);
                        continue;
                    default:
                        // Any unlisted element is skipped together with its subtree, and the flag
                        // tells the loop condition not to read again.
                        reader.skip();
                        reading = true;
                        continue;
                }
            }
        }
    }

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        // The result is compared with "a": when it differs, the namespace URI is passed along with
        // the element, and otherwise null is passed.
        String odfNamespace = resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main");
        if (!"a".equals(odfNamespace)) {
            resolver.addRelationship(prefix, localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            resolver.addRelationship(prefix, localName, null);
        }
        // Output order is fixed as pPr, then the children, then endParaRPr, whatever order they
        // were read or added in.
        if (this.pPrParser != null)
            this.pPrParser.writeXml("a", resolver, "pPr");
        Iterator iterator = this.children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 child = (NamedElement2)iterator.next();
                // The switch uses the stored name, so each child is cast to the type that created
                // it; indexes 0 and 5 never occur because the list holds only inline children.
                switch (elementTypes.indexOf(child.getName())) {
                    case 1:
                        ((TextRunParser)child.getElement()).writeXml("a", resolver, child.getName());
                        continue;
                    case 2:
                        ((LineBreakParser)child.getElement()).writeXml("a", resolver, child.getName());
                        continue;
                    case 3:
                        ((FieldParser)child.getElement()).writeXml("a", resolver, child.getName());
                        continue;
                    case 4:
                        ((TextMathElement)child.getElement()).writeXml("a14", resolver, child.getName());
                        continue;
                }
            }
        } finally {
            // This runs even when a child's write throws, and it disposes the iterator only when
            // that iterator implements IDisposable.
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        if (this.endParaRPrParser != null)
            this.endParaRPrParser.writeXml("a", resolver, "endParaRPr");
        resolver.endElement();
    }

    @Override
    protected void initDelegates() {
        // Each delegate forwards to a private method of this same instance, so calls made through
        // it change this paragraph's fields.
        this.pPrGetter = new ParagraphPropertiesParser2.Creator() {
                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphElementData.AddPPrInternal()";
                    }

                    @Override
                    public ParagraphPropertiesParser2 create() {
                        return TextParagraphParser.this.addPPr();
                    }
                };
        this.pPrSetter = new ParagraphPropertiesParser2.Setter() {
                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphElementData.SetPPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphPropertiesElementData)";
                    }
                };
        // The element name is passed to addTextRun, which builds the matching child and also
        // appends it.
        this.textRunFactory = new NamedElement2.ElementFactory() {
                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphElementData.AddTextRunInternal(System.String)";
                    }

                    @Override
                    public NamedElement2 create(String s) {
                        return TextParagraphParser.this.addTextRun(s);
                    }
                };
        this.endParaRPrGetter = new TextCharacterProperties.CharPropertiesGetter() {
                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphElementData.AddEndParaRPrInternal()";
                    }

                    @Override
                    public TextCharacterProperties get() {
                        return TextParagraphParser.this.addEndParaRPr();
                    }
                };
        // Unlike the getter above, this setter replaces endParaRPr without any check, so it can
        // overwrite an existing value or clear it with null.
        this.endParaRPrSetter = new TextCharacterProperties.CharPropertiesSetter() {
                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextParagraphElementData.SetEndParaRPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextCharacterPropertiesElementData)";
                    }

                    @Override
                    public void set(TextCharacterProperties value) {
                        TextParagraphParser.this.setEndParaRPr(value);
                    }
                };
    }

    private void onElementStart(XmlReader reader) {}

    public final ParagraphPropertiesParser2.Creator getPPrGetter() {
        return this.pPrGetter;
    }

    /**
     * Builds an empty pPr for code that constructs a paragraph by hand; a second call throws
     * instead of discarding the first pPr.
     */
    private ParagraphPropertiesParser2 addPPr() {
        if (this.pPrParser != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <pPr> element can be added.");
        this.pPrParser = new ParagraphPropertiesParser2();
        return this.pPrParser;
    }

    public final TextCharacterProperties.CharPropertiesGetter getEndParaRPrGetter() {
        return this.endParaRPrGetter;
    }

    public final TextCharacterProperties.CharPropertiesSetter getEndParaRPrSetter() {
        return this.endParaRPrSetter;
    }

    /**
     * Follows the same one-only rule as addPPr, which setEndParaRPr bypasses.
     */
    private TextCharacterProperties addEndParaRPr() {
        if (this.endParaRPrParser != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <endParaRPr> element can be added.");
        this.endParaRPrParser = new TextCharacterProperties();
        return this.endParaRPrParser;
    }

    private void setEndParaRPr(TextCharacterProperties value) {
        this.endParaRPrParser = value;
    }

    public final NamedElement2.ElementFactory getTextRunFactory() {
        return this.textRunFactory;
    }

    /**
     * For example, "br" maps to index 2 and adds a LineBreakParser, while "pPr" maps to index 0,
     * reaches the default branch and throws "Wrong element: pPr" without changing the list.
     */
    private NamedElement2 addTextRun(String elementName) {
        NamedElement2 child = null;
        switch (elementTypes.indexOf(elementName)) {
            case 1:
                child = new NamedElement2("r", new TextRunParser());
                break;
            case 2:
                child = new NamedElement2("br", new LineBreakParser());
                break;
            case 3:
                child = new NamedElement2("fld", new FieldParser());
                break;
            case 4:
                child = new NamedElement2("m", new TextMathElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }
        this.children.addItem(child);
        return child;
    }

    public final ParagraphPropertiesParser2 getPPr() {
        return this.pPrParser;
    }

    /**
     * Returns the children as an array in their stored order, which is the order writeXml uses.
     */
    public final NamedElement2[] getChildren() {
        return this.children.toArray(new NamedElement2[0]);
    }

    /**
     * Null when the paragraph has no endParaRPr.
     */
    public final TextCharacterProperties getEndParaRPr() {
        return this.endParaRPrParser;
    }
}
