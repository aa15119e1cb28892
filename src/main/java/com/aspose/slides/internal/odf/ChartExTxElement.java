/*
 * Holds the text of a chart element as one of two alternatives, formula-backed text data under the
 * name txData or rich formatted text under the name rich. The chosen alternative is wrapped in a
 * NamedElement2 that records its name. Reading walks the child elements and builds whichever
 * alternative appears. Building in code goes through the content factory, which refuses a second
 * alternative. Writing looks at the recorded name to decide which child to emit under the cx
 * prefix, so the name in the wrapper and the type of the wrapped object must agree.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartExTxElement extends BaseElement {
    private NamedElement2 content;

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // set after a skip, which already moved the reader to the next node
        boolean flag = false;

        // node type 15 is an end element, 1 is an element
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name))) {
            // Cleared on every pass so that only the pass right after a skip avoids calling read.
            flag = false;

            if (reader.getNodeType() == 1) {
                // Child names are looked up in the same table used for writing: index 0 is txData,
                // 1 is rich, and anything else is skipped. Nothing stops both children appearing;
                // a later one replaces the earlier content.
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        content = new NamedElement2("txData",
                                new com.aspose.slides.internal.odf.TextFormulaData(reader));
                        break;
                    case 1:
                        content = new NamedElement2("rich",
                                new com.aspose.slides.internal.odf.TextBodyElement(reader));
                        break;
                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public ChartExTxElement(XmlReader reader) {
        readFrom(reader);
    }

    public ChartExTxElement() {
        initialize();
    }


    //#region BaseElement override
    @Override
    protected void setDefaults() {
    }

    private NamedElement2.ElementFactory contentFactory;

    @Override
    protected void initDelegates() {
        // The factory calls back into this instance, so content it creates lands in this element's
        // content field and is also returned to the caller.
        contentFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TextElementData.AddContentInternal(System.String)";
            }


            @Override
            public NamedElement2 create(String name) {
                return ChartExTxElement.this.createContent(name);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementPrefix, RelationshipUriResolver resolver, String elementName) {
        // Paired with the writeEndElement at the end; the child written between them goes out
        // under the cx prefix whatever prefix this element itself uses.
        resolver.addRelationship(elementPrefix, elementName, null);

        if (content != null) {
            // Dispatches on the stored name, then casts the wrapped element to the matching type;
            // content under any other name yields an element with no child.
            switch (attrNames.indexOf(content.getName())) {
                case 0:
                    TextFormulaData txData = (TextFormulaData) content.getElement();
                    txData.writeXml("cx", resolver, content.getName());
                    break;
                case 1:
                    TextBodyElement rich = (TextBodyElement) content.getElement();
                    rich.writeXml("cx", resolver, content.getName());
                    break;
                default:
                    break;
            }
        }

        resolver.writeEndElement();
    }

    public final NamedElement2.ElementFactory getContentFactory() {
        return contentFactory;
    }

    private NamedElement2 createContent(String name) {
        // Only one alternative may exist, so a second call throws even when it asks for the same
        // name again.
        if (content != null)
            throw new com.aspose.slides.exceptions.Exception("Content already is initialized.");

        // A name outside the table throws, with the offending name appended to the message.
        switch (attrNames.indexOf(name)) {
            case 0:
                content = new NamedElement2("txData",
                        new com.aspose.slides.internal.odf.TextFormulaData());
                break;
            case 1:
                content = new NamedElement2("rich",
                        new com.aspose.slides.internal.odf.TextBodyElement());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil
                        .concatAll("Wrong element: ", name));
        }

        return content;
    }

    public final NamedElement2 getContent() {
        return content;
    }
    //#endregion


    //#region Constants
    private static final NameIndex attrNames =
            new NameIndex("txData", "rich");
    //#endregion


    //#region Nested types
    public abstract static class Creator extends ConversionBase {
        public abstract ChartExTxElement create();
    }

    public abstract static class Setter extends ConversionBase {
        public abstract void apply(ChartExTxElement target);
    }
    //#endregion
}
