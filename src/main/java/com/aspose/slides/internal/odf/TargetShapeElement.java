/*
 * Describes a shape target: a spid attribute naming the shape and at most one sub-target element.
 * While reading, a child named bg, subSp, oleChartEl, txEl or graphicEl is parsed into its
 * matching element type and wrapped in a NamedElement2 under that name. writeXml casts the wrapped
 * element back by looking the stored name up in the same table, so the name and the element type
 * must stay paired. Building by hand goes through getTargetFactory, whose create(name) calls
 * addTarget, and addTarget accepts only one target.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TargetShapeElement extends ElementBase {
    private String shapeId;
    private NamedElement2.ElementFactory targetFactory;
    private NamedElement2 target;

    /**
     * One shared table: indices 0 to 4 are child element names used by readContent, addTarget and
     * writeXml, and index 5, spid, is the only attribute.
     */
    private static final NameIndex attributeKeys = new NameIndex("bg", "subSp", "oleChartEl", "txEl", "graphicEl", "spid");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean done = false;
        // node type 15 is the end element, 1 a child element
        while ((done || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                // Names are compared in full here, so a name carrying a prefix would not match and
                // would be skipped.
                switch (attributeKeys.indexOf(reader.getName())) {
                    case 0:	// bg
                        // Each recognised child replaces any earlier target, so after reading only
                        // the last one remains.
                        target = new NamedElement2("bg", new AllSlidesData(reader));
                        break;
                    case 1:	// subSp
                        target = new NamedElement2("subSp", new ShapeIdElement(reader));
                        break;
                    case 2:	// oleChartEl
                        target = new NamedElement2("oleChartEl", new TypeLevelElement(reader));
                        break;
                    case 3:	// txEl
                        target = new NamedElement2("txEl", new TextElement(reader));
                        break;
                    case 4:	// graphicEl
                        target = new NamedElement2("graphicEl", new AnimationElementChoice(reader));
                        break;
                    default:
                        reader.skip();
                        done = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean flag = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                // Only index 5 is treated as an attribute; a child-element key appearing as an
                // attribute falls to default and is ignored by the resolveName pass as well.
                case 5:	// spid
                    shapeId = reader.getAttributeValue();
                    break;
                default:
                    flag = false;
                    break;
            }

            if (flag)
                continue;

            switch (attributeKeys.indexOf(resolveName(reader))) {
                case 5:	// spid
                    shapeId = reader.getAttributeValue();
                    break;
            }
        }
        reader.moveToElement();
    }

    public TargetShapeElement(XmlReader reader) {
        readFrom(reader);
    }

    public TargetShapeElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        targetFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLShapeTargetElementElementData.AddTargetShapeInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return addTarget(name);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver root, String name) {
        root.addRelationship(prefix, name, null);
        root.setAttributeValue("spid", shapeId);
        // A target whose name is not one of the five known keys writes no child; each cast assumes
        // the element was created together with that name.
        if (target != null)
        {
            switch (attributeKeys.indexOf(target.getName())) {
                case 0:	// bg
                    ((AllSlidesData) target.getElement()).writeXml("p", root, target.getName());
                    break;
                case 1:	// subSp
                    ((ShapeIdElement) target.getElement()).writeXml("p", root, target.getName());
                    break;
                case 2:	// oleChartEl
                    ((TypeLevelElement) target.getElement()).writeXml("p", root, target.getName());
                    break;
                case 3:	// txEl
                    ((TextElement) target.getElement()).writeXml("p", root, target.getName());
                    break;
                case 4:	// graphicEl
                    ((AnimationElementChoice) target.getElement()).writeXml("p", root, target.getName());
                    break;
            }
        }
        root.endElement();
    }

    public final NamedElement2.ElementFactory getTargetFactory() {
        return targetFactory;
    }

    private NamedElement2 addTarget(String name) {
        // Refuses to replace a target, whether it came from reading, from setTarget or from an
        // earlier addTarget.
        if (target != null) throw new com.aspose.slides.exceptions.Exception("TargetShape already is initialized.");

        // Example: addTarget("txEl") finds index 3 and stores a new TextElement under "txEl";
        // "spid" gives index 5, which has no case here, so it throws like any unknown name.
        switch (attributeKeys.indexOf(name)) {
            case 0:
                target = new NamedElement2("bg", new AllSlidesData());
                break;
            case 1:
                target = new NamedElement2("subSp", new ShapeIdElement());
                break;
            case 2:
                target = new NamedElement2("oleChartEl", new TypeLevelElement());
                break;
            case 3:
                target = new NamedElement2("txEl", new TextElement());
                break;
            case 4:
                target = new NamedElement2("graphicEl", new AnimationElementChoice());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        return target;
    }

    public final String getShapeId() {
        return shapeId;
    }

    public final void setShapeId(String value) {
        shapeId = value;
    }

    public final NamedElement2 getTarget() {
        return target;
    }

    /**
     * Unlike addTarget, replaces any existing target and does not check its name against the
     * table.
     */
    public final void setTarget(NamedElement2 value) {
        target = value;
    }
}
