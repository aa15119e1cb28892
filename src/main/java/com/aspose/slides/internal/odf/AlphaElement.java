/*
 * Reads and writes an XML element whose only data is the attribute "a", kept as a float.
 * readContent first has readAttributes parse "a", then skips every child up to the element's own
 * closing tag, so only the attribute is kept. The attribute takes two forms: a number ending in
 * "%", taken as is, or an integer divided by 1000. writeXml picks one of the two forms from the
 * writer's usePercentValues flag. A reader passed to the constructor is parsed through the
 * inherited readFrom; the no-argument constructor goes through initialize.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class AlphaElement extends ElementBase {
    /**
     * Both input forms land in the same units, e.g. a="50%" and a="50000" both give 50.0.
     */
    private float alpha;

    private static final NameIndex attrNames = new NameIndex("a");

    @Override
    protected void readContent(XmlReader defaultReader) {
        // Taken before the attributes are walked, so the loop below can stop at the closing tag
        // that carries this element's name.
        String elementName = defaultReader.getLocalName();
        readAttributes(defaultReader);

        // A self-closing element has no children and no closing tag, so reading on would move into
        // the nodes that follow it.
        if (defaultReader.isEmptyElement() == true) {
            return;
        }

        boolean elementsLoaded = false;

        // Grouped as (elementsLoaded && !isEof()) || read(). After skip() the reader already
        // stands on the next node, so read() is not called again, since that would pass over a
        // node. Otherwise read() moves one node ahead, and the loop ends when it returns false.
        while ((elementsLoaded == true) && !defaultReader.isEof() || defaultReader.read()) {
            // Node type 15 is an end tag, and only the one named like this element ends the loop.
            if (defaultReader.getNodeType() == 15 && StringUtil.areEqual(defaultReader.getLocalName(), elementName)) {
                break;
            }

            elementsLoaded = false;

            if (defaultReader.getNodeType() == 1) {
                // No child name is handled, so each child element and all its content fall to the
                // default branch and are skipped.
                switch (attrNames.indexOf(defaultReader.getLocalName())) {
                    default:
                        defaultReader.skip();
                        elementsLoaded = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader defaultReader) {
         while(defaultReader.moveToNextAttribute()) {
            boolean isKnownAttribute = false;
            if ("xmlns".equals(defaultReader.getPrefix())) {
                continue ;
            }
            // The name is matched as written first, prefix included; if that fails, the name from
            // the inherited resolveName is tried below.
            switch (attrNames.indexOf(defaultReader.getName())) {
                case 0:
                    // With a trailing '%' the text without it is parsed as a double, e.g. "37.5%"
                    // gives 37.5. Otherwise it is parsed as a 64-bit integer and divided by 1000,
                    // e.g. "37500" gives 37.5. An empty value throws
                    // StringIndexOutOfBoundsException at charAt(-1).
                    alpha = defaultReader.getValue().charAt(defaultReader.getValue().length() - 1) == '%'
                                ?
                                (float)XmlNumberConverter.toDouble(StringUtil.substring(defaultReader.getValue(),
                                                                                               0,
                                                                                               defaultReader.getValue().length() -
                                                                                               1))
                                :
                                XmlNumberConverter.toInt64(defaultReader.getValue()) /
                                1000.0f;
                    isKnownAttribute = true;
                    break;
            }

            if (isKnownAttribute != true) {
                switch (attrNames.indexOf(resolveName(defaultReader))) {
                    case 0:
                        alpha = defaultReader.getValue().charAt(defaultReader.getValue()
                                                                                         .length() -
                                                                1) == '%'
                                    ?
                                    (float)XmlNumberConverter.toDouble(StringUtil.substring(defaultReader
                                                                                                   .getValue(),
                                                                                                  0,
                                                                                                  defaultReader
                                                                                                  .getValue()
                                                                                                  .length() -
                                                                                                  1))
                                    :
                                    XmlNumberConverter.toInt64(defaultReader.getValue()) /
                                    1000.0f;
                        break;
                    default:
                        break;
                }
            }
         }

        // Puts the reader back on the element node from its last attribute, so isEmptyElement and
        // read() in readContent act on the element.
        defaultReader.moveToElement();
    }

    public AlphaElement(XmlReader defaultReader) {
        readFrom(defaultReader);
    }

    public AlphaElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // writeXml has no default test, so this NaN is written out if nothing replaces it.
        alpha = Float.NaN;
        return ;
    }

    @Override
    protected void initDelegates() {
        return ;
    }

    @Override
    protected void createChildren() {
        return ;
    }

    @Override
    public void writeXml(String namespaceUri, RelationshipUriResolver writer, String elementName) {
        writer.writeStartElement(namespaceUri, elementName, null);
        // With usePercentValues the float is written through formatSingle followed by "%".
        // Otherwise it is multiplied by 1000, rounded with roundToEven and narrowed to a 32-bit
        // int, e.g. 37.5 becomes "37500".
        if (writer.usePercentValues) {
            writer.setAttributeValue("a", StringUtil.concat(XmlNumberConverter.formatSingle(alpha),
                                                                                                       "%"));
        }
        else {
            writer.setAttributeValue("a",
                                                                 XmlNumberConverter.formatInt32(TypeChecks.toInt32(MathHelper.roundToEven(alpha *
                                                                                                                    1000.0f),
                                                                                                         14)));
        }

        {
            writer.writeEndElement();
        }
        return ;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(float value) {
        this.alpha = value;
    }
}
