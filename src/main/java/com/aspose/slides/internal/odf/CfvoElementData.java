/*
 * Holds the type, val and maxVal attributes of a SpreadsheetML element, reading them from an
 * XmlReader and writing them back through a RelationshipUriResolver. readContent reads the
 * attributes through readAttributes, then walks the element's body and skips every child, because
 * its switch has only a default branch. setDefaults sets val and maxVal to NaN, which lets
 * writeXml leave out values that were never read; type is written in every case.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/*
 * <b>SpreadsheetML</b> element data with {@code type}, {@code val} and
 * {@code maxVal} attributes.
 */
public class CfvoElementData extends ElementBase {
    /**
     * Value of the {@code type} attribute.
     */
    private int type;
    /**
     * Value of the {@code val} attribute; NaN when not set.
     */
    private double val;
    /**
     * Value of the {@code maxVal} attribute; NaN when not set.
     */
    private double maxVal;

    /**
     * The position in this table picks the case in readAttributes: 0 is type, 1 is val and 2 is
     * maxVal. readContent also looks child names up here, but it has no matching case, so even a
     * child named type is skipped.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex(
            "type",
            "val",
            "maxVal"
    );

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before the attributes are visited, so the loop stops at the end node with this
        // local name and not at the end of some nested element.
        final String elementName = reader.getLocalName();

        // readAttributes finishes with moveToElement, so the emptiness check below sees the
        // element itself and not its last attribute.
        this.readAttributes(reader);

        // A self-closing element produces no end node, so reading on would consume the next
        // sibling.
        if (reader.isEmptyElement())
            return;

        // True right after skip(), which already leaves the reader on the node after the skipped
        // subtree; the loop then tests that node instead of calling read, which would drop it.
        boolean skipReading = false;
        // Node type 1 is an element start, 15 an element end.
        while ((skipReading && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipReading = false;
            if (reader.getNodeType() != 1)
                continue;

            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    skipReading = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // Namespace declarations show up as attributes with the xmlns prefix and carry no
            // value for this element.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean known = true;

            // The qualified name is tried first; type is converted by DynamicFilterTypeTable, and
            // val and maxVal go through the inherited parseDoubleValue.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {

                case 0:
                    this.type = DynamicFilterTypeTable.parseDynamicFilterType(reader.getValue());
                    break;

                case 1:
                    this.val = parseDoubleValue(reader.getValue());
                    break;

                case 2:
                    this.maxVal = parseDoubleValue(reader.getValue());
                    break;

                default:
                    known = false;
                    break;
            }

            // On a miss, the name from the inherited resolveName is looked up in the same table
            // with the same assignments; a second miss ignores the attribute.
            if (!known) {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {

                    case 0:
                        this.type = DynamicFilterTypeTable.parseDynamicFilterType(reader.getValue());
                        break;

                    case 1:
                        this.val = parseDoubleValue(reader.getValue());
                        break;

                    case 2:
                        this.maxVal = parseDoubleValue(reader.getValue());
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    public CfvoElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    /**
     * Initializes a new instance of CfvoElementData class.
     */
    public CfvoElementData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Code 0 is what type keeps when no type attribute is read, and writeXml formats it like
        // any other code.
        this.type = 0;
        this.val = Double.NaN;
        this.maxVal = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        resolver.setAttributeValue("type",
                DynamicFilterTypeTable.formatDynamicFilterType(this.type));

        // NaN means unset, so only a parsed number gives a val attribute; val="50" read in is
        // written back through XmlNumberConverter.
        if (!DoubleHelper.isNaN(this.val)) {
            resolver.setAttributeValue("val",
                    XmlNumberConverter.toString(this.val));
        }

        if (!DoubleHelper.isNaN(this.maxVal)) {
            resolver.setAttributeValue("maxVal",
                    XmlNumberConverter.toString(this.maxVal));
        }

        resolver.writeEndElement();
    }
}
