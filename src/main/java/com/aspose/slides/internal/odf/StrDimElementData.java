/*
 * Models a string dimension of a chart: a type code, an optional formula, an optional negative
 * formula and an ordered list of string levels. Reading first takes the type attribute, then walks
 * the children, turning each f and nf into a formula object and appending each lvl as a
 * StringLevelData in document order. Building in code goes through the delegate objects made in
 * initDelegates, which call back into private methods that create or replace the formulas and
 * append levels. Writing always emits the type attribute, then f, nf and the levels in that fixed
 * order, whatever order they were read in.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class StrDimElementData extends BaseElement {
    /**
     * Type code converted to and from its XML text by StringDimensionType; setDefaults puts it at
     * 0 before any reading.
     */
    private int type;
    private SortElement2 formula;
    private SortElement2    negativeFormula;
    /**
     * Created in setDefaults; readContent and createLevel only append to it, so it must exist
     * before either runs.
     */
    private List<StringLevelData> levels;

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
                // Indexes 0 to 2 of the shared name table are child elements; index 3, type, is an
                // attribute name, so a child element called type falls to the default branch and
                // is skipped.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        formula = (new SortElement2(reader));
                        break;
                    case 1:
                        negativeFormula = (new SortElement2(reader));
                        break;
                    case 2:
                        StringLevelData lvl = (new StringLevelData(reader));
                        // Levels are kept in the order they appear, duplicates included.
                        levels.addItem(lvl);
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
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry the xmlns prefix and are never treated as data
            // attributes.
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean flag = true;

                // The raw attribute name is tried first; only when it misses is the name passed
                // through resolveName and looked up again, so either form can set type.
                switch (elementNames.indexOf(reader.getName())) {
                    case 3:
                        type = StringDimensionType.fromXml(reader.getValue());
                        break;
                    default:
                        flag = false;
                        break;
                }

                if (flag == false) {
                    switch (elementNames.indexOf(resolveName(reader))) {
                        case 3:
                            type = StringDimensionType.fromXml(reader.getValue());
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Returns the reader from the last attribute to the element node, which the isEmptyElement
        // check and the read loop in readContent depend on.
        reader.moveToElement();
    }

    public StrDimElementData(XmlReader reader) {
        readFrom(reader);
    }

    public StrDimElementData() {
        initialize();
    }


    //#region BaseElement override
    @Override
    protected void setDefaults() {
        // A missing type attribute leaves the code at 0, and writeXml still writes it out.
        type = 0;
        levels = new List<>();
    }

    private SortElement2.SortElementGetter formulaFactory;
    private SortElement2.SortElementSetter setFormulaDelegate;
    private SortElement2.SortElementGetter negativeFormulaFactory;
    private SortElement2.SortElementSetter             setNegativeFormulaDelegate;
    private StringLevelData.AddLevelDelegate levelFactory;
    private StringLevelData.AppendLevelDelegate        appendLevelDelegate;

    @Override
    protected void initDelegates() {
        // Each getter and setter pair reaches the same field: the getter builds a fresh formula
        // and refuses a second one, while the setter replaces it without checks.
        formulaFactory = new SortElement2.SortElementGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringDimensionElementData.AddFInternal()";
            }


            @Override
            public SortElement2 getElement() {
                return StrDimElementData.this.createFormula();
            }
        };
        setFormulaDelegate = new SortElement2.SortElementSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringDimensionElementData.SetFInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormulaElementData)";
            }


            @Override
            public void apply(SortElement2 element) {
                StrDimElementData.this.setFormula(element);
            }
        };
        negativeFormulaFactory = new SortElement2.SortElementGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringDimensionElementData.AddNfInternal()";
            }


            @Override
            public SortElement2 getElement() {
                return StrDimElementData.this.createNegativeFormula();
            }
        };
        setNegativeFormulaDelegate = new SortElement2.SortElementSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringDimensionElementData.SetNfInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_FormulaElementData)";
            }


            @Override
            public void apply(SortElement2 element) {
                StrDimElementData.this.setNegativeFormula(element);
            }
        };
        levelFactory = new StringLevelData.AddLevelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringDimensionElementData.AddLvlInternal()";
            }


            @Override
            public StringLevelData create() {
                return createLevel();
            }
        };
        appendLevelDelegate = new StringLevelData.AppendLevelDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringDimensionElementData.AppendLvlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_StringLevelElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementPrefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementPrefix, elementName, null);
        // Written even when no type attribute was read, using the default code.
        resolver.writeAttribute("type", StringDimensionType.toXml(type));

        if (formula != null)
            formula.writeXml("cx", resolver, "f");

        if (negativeFormula != null)
            negativeFormula.writeXml("cx", resolver, "nf");

        // Each level writes itself as a cx:lvl child; the finally block disposes the iterator when
        // it is disposable, even if a write throws.
        Iterator iterator = levels.iterator();
        try {
            while (iterator.hasNext()) {
                ((StringLevelData) iterator.next()).writeXml("cx", resolver, "lvl");
            }
        } finally {
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }

    public final SortElement2.SortElementGetter getFormulaFactory() {
        return formulaFactory;
    }

    public final SortElement2.SortElementSetter getSetFormulaDelegate() {
        return setFormulaDelegate;
    }

    private SortElement2 createFormula() {
        // A second create call throws, whereas setFormula replaces an existing formula, null
        // included, and a null formula drops f from the output.
        if (formula != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <f> element can be added.");

        formula = new SortElement2();
        return formula;
    }

    private void setFormula(SortElement2 value) {
        formula = value;
    }

    private SortElement2 createNegativeFormula() {
        // Same single-instance rule as createFormula, applied to nf.
        if (negativeFormula != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <nf> element can be added.");

        negativeFormula = new SortElement2();
        return negativeFormula;
    }

    private void setNegativeFormula(SortElement2 value) {
        negativeFormula = value;
    }

    public final StringLevelData.AddLevelDelegate getLevelFactory() {
        return levelFactory;
    }

    private StringLevelData createLevel() {
        // Unlike the formulas, levels have no limit: each call appends a new empty level and hands
        // it back for filling.
        StringLevelData lvl = new StringLevelData();
        levels.addItem(lvl);
        return lvl;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    public final SortElement2 getFormula() {
        return formula;
    }

    public final StringLevelData[] getLevels() {
        return levels.toArray(new StringLevelData[0]);
    }
    //#endregion


    //#region Constants
    private static final NameIndex elementNames =
            new NameIndex(
                    "f",
                    "nf",
                    "lvl",
                    "type");
    //#endregion
}
