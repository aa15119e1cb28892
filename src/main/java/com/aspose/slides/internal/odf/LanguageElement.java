/*
 * Reads and writes an element that carries up to three string attributes and no kept child
 * content. The attributeNames table maps these attributes to the value, eastAsia and bidi fields.
 * readContent reads the attributes and then skips every child element. writeXml emits each
 * attribute that is non-null and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.utils.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LanguageElement extends ElementBase
{
    public static abstract class LanguageBase extends ConversionBase
    {
    }

    public static abstract class LanguageWrapper extends ConversionBase
    {
    }

    public static abstract class LanguageDelegate extends ConversionBase
    {
    }

    /**
     * value, eastAsia and bidi stay null until a matching attribute is read, and null means the
     * attribute is left out on write.
     */
    private String value;

    private String eastAsia;

    private String bidi;

    /**
     * Positions 0, 1 and 2 in this list are the case labels in readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("w_Val", "w_EastAsia", "w_Bidi");

    @Override
    protected void readContent(XmlReader reader) {
        // Stored so the loop stops on this element's own end tag.
        String startName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Node type 1 is an element start, 15 an end element. After a skipped element the reader
        // already stands on the next node, so it is not read again.
        boolean isReadFailed = false;
        while ((isReadFailed && !reader.isEOF() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getLocalName(), startName))) {
            isReadFailed = false;
            if (reader.getNodeType() != 1)
                continue;

            // The switch has only a default branch, so every child element is skipped and dropped,
            // whatever its name.
            switch (attributeNames.indexOf(reader.getLocalName())) {
                default:
                    reader.skipElement();
                    isReadFailed = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Only the attribute named exactly "xmlns" is passed over. A repeated attribute
            // overwrites the earlier value, and unknown ones are ignored.
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean match = false;
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                {
                    value = reader.getAttributeValue();
                    match = true;
                    break;
                }

                case 1:
                {
                    eastAsia = reader.getAttributeValue();
                    match = true;
                    break;
                }

                case 2:
                {
                    bidi = reader.getAttributeValue();
                    match = true;
                    break;
                }
            }

            if (!match) {
                // Fallback lookup using the name from resolveName. It runs only when the local
                // name matched nothing.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                    {
                        value = reader.getAttributeValue();
                        break;
                    }

                    case 1:
                    {
                        eastAsia = reader.getAttributeValue();
                        break;
                    }

                    case 2:
                    {
                        bidi = reader.getAttributeValue();
                        break;
                    }
                }
            }
        }

        // Returns the reader to the element node so that readContent's isEmptyElement check
        // applies to the element.
        reader.moveToElement();
    }

    /**
     * Reads the element from the given reader.
     */
    public LanguageElement(XmlReader reader) {
        readFrom(reader);
    }

    public LanguageElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String nodeName) {
        resolver.addRelationship(prefix, nodeName, null);
        // Example: an element read with only a value attribute is written back with w:val alone,
        // with no empty eastAsia or bidi.
        if (value != null) {
            resolver.setAttributeValue("w:val", value);
        }

        if (eastAsia != null) {
            resolver.setAttributeValue("w:eastAsia", eastAsia);
        }

        if (bidi != null) {
            resolver.setAttributeValue("w:bidi", bidi);
        }

        resolver.writeEndElement();
    }
}
