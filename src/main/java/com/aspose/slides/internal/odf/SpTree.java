/*
 * Parses and writes a group-shape tree: a non-visual block, group properties, an ordered mixed
 * list of child shapes, nested groups and alternate-content blocks, and an optional extension
 * list. Nested grpSp elements are parsed by new SpTree instances, so the structure nests to any
 * depth. writeXml writes the two fixed blocks, then each list entry in the order it was added,
 * then extLst. The shape factory delegate routes into createShape, which appends to the same list,
 * so parsed and added children share one ordering.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class SpTree extends XmlShapeBase {
    private NvGroupSpPrParser nvGrpSpPrParser;
    private GroupShapePropertiesParser grpSpPrParser;
    private List<NamedElement2> children;
    private OfficeArtExtensionList extLstParser;

    @Override
    protected void parseContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String endElement = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        java.lang.Object ignoreRead = false;
        // Walk the child elements until the closing tag of this element.
        while ((((Boolean) ignoreRead).booleanValue() && !reader.isEof())
                || (reader.read())) {
            ignoreRead = false;
            if (reader.getNodeType() == 15
                    && com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), endElement)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // Indexes follow elementNames. Entries 0 nvGrpSpPr, 1 grpSpPr and 5 extLst go into
                // single fields, where a repeat overwrites. Entries 2 sp, 3 grpSp and 4
                // AlternateContent are appended to children with their tag name, keeping document
                // order. Example: sp, grpSp, sp yields three entries in that order.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        nvGrpSpPrParser = new NvGroupSpPrParser(reader);
                        break;
                    case 1:
                        grpSpPrParser = new GroupShapePropertiesParser(reader);
                        break;
                    case 2: {
                        ShapeParser2 elementParser = new ShapeParser2(reader);
                        children.addItem(new NamedElement2("sp", elementParser));
                    }
                    break;
                    case 3: {
                        SpTree elementParser = new SpTree(reader);
                        children.addItem(new NamedElement2("grpSp", elementParser));
                    }
                    break;
                    case 4: {
                        AlternateContent2 elementParser = new AlternateContent2(reader);
                        children.addItem(new NamedElement2("AlternateContent", elementParser));
                    }
                    break;
                    case 5:
                        extLstParser = new OfficeArtExtensionList(reader);
                        break;
                    // Unknown children are skipped with their content, and the flag stops the next
                    // pass from reading past the node where skip moved the reader.
                    default:
                        reader.skip();
                        ignoreRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

    @Override
    public ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate() {
        return setExtLstDelegate;
    }

    /**
     * Factory behind addExtLstDelegate. It throws if an extension list already exists, whether
     * parsed or created, and otherwise stores and returns a new empty one.
     */
    private ExtensionListBase createExtLst() {
        if (extLstParser != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLstParser = new OfficeArtExtensionList();
        return extLstParser;
    }

    private void setExtLst(ExtensionListBase extLst) {
        // The cast requires an OfficeArtExtensionList; other ExtensionListBase subtypes fail with
        // ClassCastException.
        extLstParser = (OfficeArtExtensionList) extLst;
    }

    private ExtensionListBase.ExtLstFactory addExtLstDelegate;

    private NamedElement2.ElementFactory addShapeDelegate;

    public SpTree(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public SpTree() {
        initialize();
    }

    @Override
    protected void reset() {
        // Holds the list that both parseContent and createShape append to; it must exist before
        // either runs.
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates() {
        addShapeDelegate = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_GroupShapeElementData.AddShapeInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return createShape(name);
            }
        };
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_GroupShapeElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return createExtLst();
            }
        };
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsp_CT_GroupShapeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase extLst) {
                setExtLst(extLst);
            }
        };
    }

    @Override
    protected void createChildren() {
        nvGrpSpPrParser = new NvGroupSpPrParser();
        grpSpPrParser = new GroupShapePropertiesParser();
    }

    private static final com.aspose.slides.internal.events2.NameIndex elementNames = new com.aspose.slides.internal.events2.NameIndex(
            "nvGrpSpPr", "grpSpPr", "sp", "grpSp", "AlternateContent", "extLst");

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String parameters) {
        writer.addRelationship(prefix, parameters, null);
        nvGrpSpPrParser.writeXml("dsp", writer, "nvGrpSpPr");
        grpSpPrParser.writeXml("dsp", writer, "grpSpPr");
        // Each entry's stored name selects both the cast and the prefix: sp and grpSp use "dsp",
        // while AlternateContent uses "mc". An entry whose name matches none of these three is
        // passed over without output.
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 item = (NamedElement2) iterator.next();
                switch (elementNames.indexOf(item.getName())) {
                    case 2:
                        ((ShapeParser2) item.getElement()).writeXml("dsp", writer, item.getName());
                        break;
                    case 3:
                        ((SpTree) item.getElement()).writeXml("dsp", writer, item.getName());
                        break;

                    case 4:
                        ((AlternateContent2) item.getElement()).writeXml("mc", writer, item.getName());
                        break;

                    default:
                        break;
                }
            }
        } finally {
            // The iterator is disposed in finally when it implements IDisposable, even if writing
            // a child throws.
            if (com.aspose.slides.internal.events2.TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // extLst comes last, after all list entries, and only when present.
        if (extLstParser != null) {
            extLstParser.writeXml("dsp", writer, "extLst");
        }

        writer.endElement();
    }

    @Override
    public NamedElement2.ElementFactory getAddShapeDelegate() {
        return addShapeDelegate;
    }

    /**
     * Creates an empty child for the given tag name, appends it to children and returns it for
     * filling. Example: "grpSp" maps to index 3 and yields a NamedElement2 wrapping a new SpTree.
     * "nvGrpSpPr" maps to index 0, falls to default and throws "Wrong element: nvGrpSpPr". Unlike
     * the extLst factory, repeats are allowed.
     */
    private NamedElement2 createShape(String name) {
        NamedElement2 result;
        switch (elementNames.indexOf(name)) {
            case 2:
                result = new NamedElement2("sp", new ShapeParser2());
                break;
            case 3:
                result = new NamedElement2("grpSp", new SpTree());
                break;

            case 4:
                result = new NamedElement2("AlternateContent", new AlternateContent2());
                break;

            default:
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringUtil.concatAll("Wrong element: ", name));
        }

        children.addItem(result);
        return result;
    }

    @Override
    public GroupElementBase getNvGrpSpPr() {
        return nvGrpSpPrParser;
    }

    @Override
    public GroupShapePropertiesParser getGrpSpPr() {
        return grpSpPrParser;
    }

    @Override
    public NamedElement2[] getChildren() {
        // Returns the children as an array in insertion order.
        return children.toArray(new NamedElement2[0]);
    }

    @Override
    public ExtensionListBase getExtLst() {
        return extLstParser;
    }
}
