package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Element whose only content is a "val" attribute parsed by OuterConverter. It keeps OUTER_DEFAULT
 * unless the attribute is present.
 */
public class OuterElement extends BaseElement {
    private int outer;
    /**
     * This is parsed once from the literal "outer" when the class loads, and setDefaults and
     * writeXml compare against it.
     */
    public static final int OUTER_DEFAULT = OuterConverter.parse("outer");

    @Override
    protected void readContent(XmlReader reader) {
        String startTag;
        startTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean handled = false;
        // When a child was skipped, the reader is already on the next node, so a read() is skipped
        // for that pass.
        while (handled && !reader.isEof() || reader.read()) {
            // 15: end element, 1: start element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startTag)) {
                break;
            }
            handled = false;
            if (reader.getNodeType() == 1) {
                // Every child element is skipped, since only "val" is known.
                switch (attrTable.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        handled = true;
                        break;
                    }
                }
            }
        }
    }

    private static final NameIndex attrTable = new NameIndex("val");

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (("xmlns").equals(reader.getPrefix())) {
                continue;
            }
            boolean wouldRead_val = true;
            // The qualified name is tried first, then the resolved name.
            switch (attrTable.indexOf(reader.getName())) {
                case 0: {
                    outer = OuterConverter.parse(reader.getValue());
                    break;
                }
                default: {
                    wouldRead_val = false;
                    break;
                }
            }
            if (!wouldRead_val) {
                switch (attrTable.indexOf(resolveName(reader))) {
                    case 0: {
                        outer = OuterConverter.parse(reader.getValue());
                        break;
                    }
                }
            }
        }
        // The reader goes back to the element node after scanning the attributes.
        reader.moveToElement();
    }

    public OuterElement(XmlReader reader) {
        readFrom(reader);
    }

    public OuterElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.outer = OuterElement.OUTER_DEFAULT;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String startTag) {
        writer.addRelationship(prefix, startTag, null);
        {
            int currentValue = this.outer;
            // A value equal to the default is not written.
            if (currentValue != OUTER_DEFAULT) {
                String outString = OuterConverter.format(outer);
                writer.setAttributeValue("val", outString);
            }
        }

        writer.writeEndElement();
    }

    public final int getOuter() {
        return this.outer;
    }

    public final void setOuter(int val) {
        this.outer = val;
    }

    public static abstract class OuterFactory extends ConversionBase {
        public abstract OuterElement create();
    }

    public static abstract class OuterSetter extends ConversionBase {
    }
}
