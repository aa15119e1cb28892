/*
 * Holds text data that may carry a formula in an f child and a literal value in a v child. Reading
 * builds the formula as a SortElement2 and collects the text of v, joining pieces when it spans
 * several nodes; other children are skipped. The formula can also be created once through the
 * formula factory or replaced through the setter delegate. Writing emits f and then v, each only
 * when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextFormulaData extends BaseElement {
    /**
     * Single formula; createFormula refuses a second one while setFormula overwrites freely, null
     * included.
     */
    private SortElement2 formula;
    private String value;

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
            flag = false;

            if (reader.getNodeType() == 1) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // A repeated f child replaces the earlier formula rather than throwing as
                        // createFormula does.
                        formula = new SortElement2(reader);
                        break;
                    case 1:
                        // readString takes the text of v; unless v is empty, the loop below keeps
                        // stepping and appending each readString result until the reader stands on
                        // an end element, so text split over several nodes is joined in order.
                        value = reader.readString();

                        // An empty v element has no further content to gather, so the first
                        // readString result is kept.
                        if (reader.isEmptyElement())
                            break;

                        while (reader.getNodeType() != 15) {
                            reader.read();
                            value = StringUtil.concat(value, reader.readString());
                        }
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

    public TextFormulaData(XmlReader reader) {
        readFrom(reader);
    }

    public TextFormulaData() {
        initialize();
    }


    //#region BaseElement override
    @Override
    protected void setDefaults() {
    }

    private SortElement2.SortElementGetter formulaFactory;
    private SortElement2.SortElementSetter setFormulaDelegate;

    @Override
    protected void initDelegates() {
        formulaFactory = new SortElement2.SortElementGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TextDataElementData.AddFInternal()";
            }


            @Override
            public SortElement2 getElement() {
                return TextFormulaData.this.createFormula();
            }
        };
        setFormulaDelegate = new SortElement2.SortElementSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_TextDataElementData.SetFInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormulaElementData)";
            }


            @Override
            public void apply(SortElement2 element) {
                TextFormulaData.this.setFormula(element);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementPrefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementPrefix, elementName, null);

        // f is written before v whatever order they were read in.
        if (formula != null)
            formula.writeXml("cx", resolver, "f");

        if (value != null)
            writeStringElement("cx", resolver, "v", value, false);

        resolver.writeEndElement();
    }

    public final SortElement2.SortElementSetter getSetFormulaDelegate() {
        return setFormulaDelegate;
    }

    private SortElement2 createFormula() {
        // Enforces the single f rule for code that builds the element through the factory.
        if (formula != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <f> element can be added.");

        formula = new SortElement2();
        return formula;
    }

    private void setFormula(SortElement2 value) {
        formula = value;
    }

    public final SortElement2 getFormula() {
        return formula;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Passing null drops v from the written output, since writeXml skips a null value.
     */
    public final void setValue(String value) {
        this.value = value;
    }
    //#endregion


    //#region Constants
    private static final NameIndex attrNames =
            new NameIndex("f", "v");
    //#endregion
}
