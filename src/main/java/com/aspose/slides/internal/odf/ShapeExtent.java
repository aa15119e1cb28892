/*
 * Holds a width and height taken from the cx and cy attributes, storing each integer divided by
 * 12700 and multiplying by 12700 again on output. Every child element is skipped on read. writeXml
 * rounds the scaled values half to even, formats them as integers, and registers the element
 * according to whether the drawingml namespace already resolves to prefix "a".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeExtent extends ElementBase {
    /**
     * Stored as the attribute integer divided by 12700.0; for example, cx="914400" gives 72.0.
     */
    private double width;
    private double height;
    /**
     * These two names are read only as attributes; no child element is looked up by them.
     */
    private static final NameIndex attributeNames = new NameIndex("cx", "cy");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skipCurrent = false;
        // after a skip the reader already stands on the next node, so it only reads on when nothing was skipped
        while (skipCurrent && !reader.isEof() || reader.read()) {
            skipCurrent = false;
            // node type 15 is an end element, 1 an element
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), rootName)) {
                if (reader.getNodeType() == 1) {
                    // No case matches here, so every child element goes to skip and the loop only
                    // looks for this element's end tag.
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skipCurrent = true;
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean matched = true;

            switch (attributeNames.indexOf(reader.getName())) {
            case 0: {
                // The text is parsed as a 64-bit integer and then divided in floating point, so
                // cx="25400" gives exactly 2.0 and cx="6350" gives 0.5.
                this.width = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
                break;
            }
            case 1: {
                this.height = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
                break;
            }
            default:
                matched = false;
                break;
            }
            if (matched) {
                continue;
            }

            // Tried only when the name as written did not match, using the form returned by
            // resolveName.
            switch (attributeNames.indexOf(resolveName(reader))) {
            case 0: {
                this.width = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
                break;
            }
            case 1: {
                this.height = XmlNumberConverter.toInt64(reader.getValue()) / 12700.0;
                break;
            }
            default:
                break;
            }
        }
        reader.moveToElement();
    }

    public ShapeExtent(XmlReader reader) {
        readFrom(reader);
    }

    public ShapeExtent() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN marks a size that has not been read or set.
        this.width = Double.NaN;
        this.height = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver resolver, String schemaDocument) {
        // When the drawingml namespace already maps to prefix "a", no namespace is passed;
        // otherwise its URI is handed to addRelationship along with the element.
        if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            resolver.addRelationship(elementName, schemaDocument, "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            resolver.addRelationship(elementName, schemaDocument, null);
        }
        // This reverses the read: 72.0 times 12700 gives 914400. A product of exactly 2.5 rounds
        // to 2 and 3.5 rounds to 4, because ties go to the even integer.
        resolver.setAttributeValue("cx", XmlNumberConverter.format(TypeChecks.castTo(MathHelper.roundToEven(this.width * 12700), 14)));
        resolver.setAttributeValue("cy", XmlNumberConverter.format(TypeChecks.castTo(MathHelper.roundToEven(this.height * 12700), 14)));
        resolver.endElement();
    }

    public final double getWidth() {
        return this.width;
    }

    public final void setWidth(double value) {
        this.width = value;
    }

    public final double getHeight() {
        return this.height;
    }

    public final void setHeight(double value) {
        this.height = value;
    }

    public static abstract class ExtentBase extends ConversionBase {
    }

    /**
     * Subclasses supply create, which returns a ShapeExtent.
     */
    public static abstract class ExtentFactory extends ConversionBase {
        public abstract ShapeExtent create();
    }
}
