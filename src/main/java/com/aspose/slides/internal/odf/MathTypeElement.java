/*
 * Holds an integer that is carried in an element's m:val attribute, and keeps no child content.
 * MathAttributeConverter turns the attribute text into the int when reading and turns the int back
 * into text when writing. readContent reads the attribute through readAttributes and skips any
 * child elements. FractionProperties keeps one of these as its type child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class MathTypeElement extends ElementBase {
    public MathTypeElement(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public MathTypeElement() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        // With no m:val attribute the value stays 0, and writeXml formats that 0.
        value = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void readContent(XmlReader reader) {
        String elName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // after skip() the reader already stands on the next node, so it only reads on when not at the end
        boolean handled = false;
        while ((handled && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !Strings.equals(reader.getName(), elName))) {
            handled = false;
            if (reader.getNodeType() == 1) {
                // The switch has no cases, so every child element is skipped in full.
                switch (childTags.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        handled = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        // Tries the attribute's local name first and falls back to the name resolveName returns;
        // xmlns declarations are skipped.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean handled = true;
            switch (childTags.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    this.value = MathAttributeConverter.parse(reader.getValue());
                    break;
                default:
                    handled = false;
            }
            if (!handled) {
                switch (childTags.indexOf(resolveName(reader))) {
                    case 0:
                        this.value = MathAttributeConverter.parse(reader.getValue());
                }

            }
        }
        // Moves the reader back from the attributes to the element, so the empty check and the
        // child loop in readContent start there.
        reader.moveToElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver ruriResolver, String elName) {
        ruriResolver.addRelationship(prefix, elName, null);

        ruriResolver.setAttributeValue("m:val", MathAttributeConverter.format(value));

        ruriResolver.endElement();
    }

    /**
     * Shared by readAttributes, the accessors and writeXml; setValue stores any int without a
     * range check.
     */
    private int value;
    public abstract static class Adder extends DelegateBase {
    }

    public abstract static class Setter extends DelegateBase {
        public abstract void invoke(MathTypeElement dObj);
    }


    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * Holds one entry, m:val at index 0, which only attribute matching uses.
     */
    private static final NameIndex childTags = new NameIndex("m:val");
}
