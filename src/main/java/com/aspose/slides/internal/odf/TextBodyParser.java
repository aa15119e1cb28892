/*
 * Holds a single text choice for an element: a strRef child kept as a StrRefContent, or a v child
 * kept as its string. The choice is wrapped in a NamedElement2 whose name records which kind it
 * is. readContent fills text from the children and ignores attributes, and writeXml writes back
 * whichever choice is present under the "c" prefix. The factory built in initDelegates lets
 * callers create the choice through createText, which refuses to create a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextBodyParser extends BaseElement {
    /**
     * Null until a strRef or v child is read, created or set. The stored name, "strRef" or "v",
     * decides whether getValue() holds a StrRefContent or a String.
     */
    private NamedElement2 text;
    private NamedElement2.ElementFactory textFactory;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();

        // No attributes are read, so the reader is still on the element for the isEmptyElement
        // test below.
        skipAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipElement = false;
        // Walk child nodes until the matching end element (node type 15); node type 1 is an element.
        while ((skipElement && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), elementName))) {
            skipElement = false;
            if (reader.getNodeType() == 1) {
                // Children other than strRef and v are skipped whole. Each recognised child
                // replaces text, so if both appear, the later one wins.
                switch (elementKeys.indexOf(reader.getLocalName())) {
                default: {
                    reader.skip();
                    skipElement = true;
                    break;
                }
                case 0: {
                    this.text = new NamedElement2("strRef", new StrRefContent(reader));
                    break;
                }
                case 1: {
                    // An empty v element has no text node, so the empty string is stored without
                    // reading ahead.
                    if (reader.isEmptyElement()) {
                        this.text = new NamedElement2("v", "");
                        break;
                    }
                    // read() moves onto the child's content node, whose value is stored; for
                    // example, a v element holding 12 gives text the pair ("v", "12").
                    reader.read();
                    this.text = new NamedElement2("v", reader.getValue());
                    break;
                }
                }
            }
        }
    }

    private void skipAttributes(XmlReader reader) {
    }

    private static final NameIndex elementKeys = new NameIndex("strRef", "v");

    public TextBodyParser(XmlReader reader) {
        readFrom(reader);
    }

    public TextBodyParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Wraps createText so callers can ask for the choice by element name; the id string is
        // returned as given.
        this.textFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData.AddTextInternal(System.String)";
            }

            @Override
            public NamedElement2 invoke(String name) {
                return createText(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String elemName) {
        resolver.addRelationship(ns, elemName, (String) null);

        // A null text writes no child, and a name other than strRef or v matches no case and is
        // dropped as well.
        if (this.text != null) {
            switch (elementKeys.indexOf(this.text.getName())) {
            case 0: {
                ((StrRefContent) this.text.getValue()).writeXml("c", resolver, this.text.getName());
                break;
            }
            case 1: {
                // The string is written as a v child under the "c" prefix, matching the name the
                // reader accepts.
                writeStringElement("c", resolver, "v", ((String) this.text.getValue()), false);
                break;
            }
            }
        }

        resolver.endElement();
    }

    public final NamedElement2.ElementFactory getTextFactory() {
        return this.textFactory;
    }

    /**
     * Creates an empty choice by name: "strRef" gives a fresh StrRefContent and "v" gives an empty
     * string. Calling it again after text is set, or with any other name such as "x", throws.
     * readContent and setText do not apply this check.
     */
    private NamedElement2 createText(String name) {
        if (this.text != null) {
            throw new com.aspose.slides.exceptions.Exception("Text already is initialized.");
        }

        switch (elementKeys.indexOf(name)) {
        case 0: {
            this.text = new NamedElement2("strRef", new StrRefContent());
            break;
        }
        case 1: {
            this.text = new NamedElement2("v", StringUtil.EMPTY);
            break;
        }
        default: {
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }
        }

        return this.text;
    }

    public final NamedElement2 getText() {
        return this.text;
    }

    public final void setText(NamedElement2 value) {
        this.text = value;
    }

    public static abstract class Factory extends ConversionBase {
        public abstract TextBodyParser create();
    }

    public static abstract class Base extends ConversionBase {
    }
}
