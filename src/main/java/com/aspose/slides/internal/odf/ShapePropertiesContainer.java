/*
 * Wraps a single optional spPr child that holds shape properties, with no attributes of its own.
 * readContent builds the child from the reader when it meets spPr and skips every other child
 * element. initDelegates creates a factory that adds a new child through addShapeProps and a
 * setter that replaces it through setShapeProps. writeXml writes the child under prefix "c" and
 * the fixed name spPr only when it is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapePropertiesContainer extends BaseElement {
    private ShapePropertiesElementData shapeProps;
    /**
     * Assigned in initDelegates; its create calls addShapeProps, so it fails once a child exists.
     */
    private ShapePropertiesElementData.Getter shapePropsFactory;

    @Override
    protected void readContent(XmlReader reader) {
        String startTag;
        startTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean handled = false;
        // After skip() the next node is already current, so it is tested without read(); after a
        // built spPr child, handled stays false and read() advances.
        while (handled && !reader.isEof() || reader.read()) {
            // 15: end element, 1: start element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startTag)) {
                break;
            }
            handled = false;
            if (reader.getNodeType() == 1) {
                // Index 0 is spPr; a second spPr during reading replaces the first, while
                // addShapeProps would throw instead.
                switch (spPrAttrTable.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        handled = true;
                        break;
                    }
                    case 0: {
                        this.shapeProps = new ShapePropertiesElementData(reader);
                        break;
                    }
                }
            }
        }
    }

    private static final NameIndex spPrAttrTable = new NameIndex("spPr");

    /**
     * Empty because the element has no attributes.
     */
    private void readAttributes(XmlReader reader) {

    }

    public ShapePropertiesContainer(XmlReader reader) {
        readFrom(reader);
    }

    public ShapePropertiesContainer() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {

        // getDelegateId supplies an identifier string for this delegate; create adds an empty
        // child.
        shapePropsFactory = new ShapePropertiesElementData.Getter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData.AddSpPrInternal()";
            }

            @Override
            public final ShapePropertiesElementData create() {
                return addShapeProps();
            }
        };
        // set replaces the current child with the given one, including null.
        shapePropertiesSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public final String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public final void set(ShapePropertiesElementData val) {
                setShapeProps(val);
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String startTag) {
        writer.addRelationship(prefix, startTag, null);
        {
            // A null child means the element is written with no content.
            if (this.shapeProps != null) {
                shapeProps.writeXml("c", writer, "spPr");
            }
        }

        writer.writeEndElement();
    }

    public static abstract class ShapePropertiesContainerFactory extends ConversionBase {
        public abstract ShapePropertiesContainer create();
    }

    public static abstract class ShapePropertiesContainerSetter extends ConversionBase {
    }

    public static abstract class ShapePropertiesContainerBase extends ConversionBase {
    }

    public final ShapePropertiesElementData.Getter getShapePropsFactory() {
        return this.shapePropsFactory;
    }

    private ShapePropertiesElementData addShapeProps() {
        if (shapeProps != null) {
            // Stops a second child from being added through the factory; readContent does not pass
            // through here.
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }
        this.shapeProps = new ShapePropertiesElementData();
        return shapeProps;
    }

    private ShapePropertiesElementData.ShapePropertiesSetter shapePropertiesSetter;

    /**
     * Accepts null, which removes the child so writeXml leaves it out.
     */
    private void setShapeProps(ShapePropertiesElementData val) {
        this.shapeProps = val;
    }

    public final ShapePropertiesElementData getShapeProps() {
        return shapeProps;
    }
}
