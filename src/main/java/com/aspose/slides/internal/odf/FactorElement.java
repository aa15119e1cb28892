/*
 * Reads and writes an element whose single int, the factor, sits in a val attribute converted by
 * FactorConverter. readContent reads the attribute, then skips every child element up to the
 * element's own end tag. FACTOR_DEFAULT links the other members: setDefaults assigns it and
 * writeXml omits val when the factor still equals it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FactorElement extends BaseElement {
    private int factor;
    /**
     * Computed once when the class is loaded, by running FactorConverter.parse on the string
     * "factor"; the value depends entirely on that converter.
     */
    public static final int FACTOR_DEFAULT = FactorConverter.parse("factor");

    @Override
    protected void readContent(XmlReader reader) {
        String startTag;
        startTag = reader.getLocalName();
        readAttributes(reader);
        // No end tag follows a self-closing element, so the child loop is not entered.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean handled = false;
        // When a child was skipped, the reader is already on the following node, so the test
        // repeats on it without read(); isEof stops the loop if nothing remains.
        while (handled && !reader.isEof() || reader.read()) {
            // 15: end element, 1: start element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startTag)) {
                break;
            }
            handled = false;
            if (reader.getNodeType() == 1) {
                // With only a default branch, every child element is skipped whole.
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
            // Namespace declarations are skipped so they are never matched against val.
            if (("xmlns").equals(reader.getPrefix())) {
                continue;
            }
            boolean wouldRead_factor = true;
            switch (attrTable.indexOf(reader.getName())) {
                case 0: {
                    factor = FactorConverter.parse(reader.getValue());
                    break;
                }
                default: {
                    wouldRead_factor = false;
                    break;
                }
            }
            // Falls back to the name from resolveName when the raw name did not match; unmatched
            // attributes leave the factor as it was.
            if (!wouldRead_factor) {
                switch (attrTable.indexOf(resolveName(reader))) {
                    case 0: {
                        factor = FactorConverter.parse(reader.getValue());
                        break;
                    }
                }
            }
        }
        // Puts the reader back on the element so readContent's isEmptyElement check refers to it
        // and not to an attribute.
        reader.moveToElement();
    }

    public FactorElement(XmlReader reader) {
        readFrom(reader);
    }

    public FactorElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.factor = FactorElement.FACTOR_DEFAULT;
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
            int currentValue = this.factor;
            // A factor equal to FACTOR_DEFAULT produces a bare element; any other value is
            // formatted by FactorConverter and written as val.
            if (currentValue != FACTOR_DEFAULT) {
                String outString = FactorConverter.format(factor);
                writer.setAttributeValue("val", outString);
            }
        }

        writer.writeEndElement();
    }

    public final int getFactor() {
        return this.factor;
    }

    public final void setFactor(int factor) {
        this.factor = factor;
    }

    public static abstract class FactorFactory extends ConversionBase {
    }

    public static abstract class FactorSetter extends ConversionBase {
        /**
         * Receives a finished FactorElement; the setter carries no other state here.
         */
        public abstract void set(FactorElement val);
    }
}
