/*
 * Holds the single boolean fullCalcOnLoad attribute of a calcPr element, reading it from an
 * XmlReader and writing it back through a RelationshipUriResolver. readElement first passes the
 * attribute list to readAttributes, then walks any content up to the matching end tag and skips
 * every child element. writeElement emits the flag only when it is true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CalcPrElement extends BaseElement {

    private boolean fullCalcOnLoad;

    private static final NameIndex calcPrAttributes;

    public abstract static class CalcPrDelegate extends ConversionBase {
    }

    public abstract static class CalcPrHandler extends ConversionBase {

        public abstract void handle(final CalcPrElement element);
    }

    @Override
    protected void readElement(final XmlReader reader) {
        // The local name is captured before the attributes are visited so that the end-tag check
        // below can recognise this element's own closing tag.
        final String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element such as <calcPr fullCalcOnLoad="1"/> has no end tag, so entering the
        // loop would go on to consume nodes that belong to the parent.
        final boolean closed = reader.isEmptyElement();
        if (closed) {
            return;
        }
        // After a skipped child the reader already stands on the next node, so no read is needed.
        for (boolean readNext = false; ((readNext) && (!reader.isEof())) || reader.read(); ) {
            readNext = false;
            switch (reader.getNodeType()) {
                // Node type 1 is an element start; the lookup has no matching case, so every child
                // element is skipped along with its subtree.
                case 1:
                    switch (calcPrAttributes.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            readNext = true;
                            break;
                    }
                    break;
                // Node type 15 is an end tag; reading stops at the one whose local name equals
                // this element's.
                case 15:
                    if (StringUtil.areEqual(reader.getLocalName(), localName)) {
                        return;
                    }
                    break;
            }
        }
    }

    private void readAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations and take no part in
            // matching.
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean processed = true;
                switch (calcPrAttributes.indexOf(reader
                        .getName())) {
                    case 0:
                        fullCalcOnLoad = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    default:
                        processed = false;
                        break;
                }
                // Retry with the resolved attribute name when the qualified name is not known.
                if (!processed) {
                    switch (calcPrAttributes.indexOf(resolveName(reader))) {
                        case 0:
                            fullCalcOnLoad = XmlNumberConverter.toBoolean(reader.getValue());
                            break;
                    }
                }
            }
        }
        // Moving back to the element node is required because readElement calls isEmptyElement
        // next, and that must be asked of the element rather than of its last attribute.
        reader.moveToElement();
    }

    public CalcPrElement(final XmlReader reader) {
        readFrom(reader);
    }

    public CalcPrElement() {
        initialize();
    }

    @Override
    protected void initFields() {
        fullCalcOnLoad = false;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void clearState() {
    }

    @Override
    public void writeElement(final String prefix, final RelationshipUriResolver resolver, final String shortName) {
        resolver.addRelationship(prefix, shortName, null);

        // Only a true flag is written, so the value emitted is "1"; a false flag is expressed by
        // leaving the attribute out.
        if (fullCalcOnLoad)
            resolver.setAttributeValue("fullCalcOnLoad", fullCalcOnLoad ? "1" : "0");

        resolver.writeEndElement();
    }

    static {
        calcPrAttributes = new NameIndex("fullCalcOnLoad");
    }
}
