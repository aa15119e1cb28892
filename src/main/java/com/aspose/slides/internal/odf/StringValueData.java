/*
 * Holds one string point: an unsigned index from the idx attribute and the text content of the
 * element. Reading takes idx first, then, for a non-empty element, steps once to the next node and
 * keeps its value as the text. Writing emits the idx attribute followed by the text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringValueData extends BaseElement {
    /**
     * Unsigned 32-bit index held in a long so values above the int range stay positive; it is 0
     * when idx is absent.
     */
    private long index;
    private String value;

    @Override
    protected void readContent(XmlReader reader) {
        reader.getLocalName();
        readAttributes(reader);
        // An empty element leaves value null, since setDefaults assigns nothing.
        if (reader.isEmptyElement())
            return;

        // A single read moves from the start tag to its first child node; for <pt idx="0">abc</pt>
        // that is the text node, so value becomes abc and the reader stays there for the caller's
        // loop to move past.
        reader.read();
        value = reader.getValue();
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean flag = true;

                // The idx attribute is index 0 whether found by its raw name or, failing that, by
                // the name from resolveName.
                switch (attrNames.indexOf(reader.getName())) {
                    case 0:
                        index = XmlNumberConverter.toUInt32(reader.getValue())
                                & 0xFFFF_FFFFL;
                        break;
                    default:
                        flag = false;
                        break;
                }

                if (flag == false) {
                    switch (attrNames.indexOf(resolveName(reader))) {
                        case 0:
                            index = XmlNumberConverter.toUInt32(reader.getValue())
                                    & 0xFFFF_FFFFL;
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        reader.moveToElement();
    }

    public StringValueData(XmlReader reader) {
        readFrom(reader);
    }

    public StringValueData() {
        initialize();
    }


    //#region BaseElement override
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
    public void writeXml(String elementPrefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementPrefix, elementName, null);
        // idx is written even when it was never set, as the default 0.
        resolver.writeAttribute("idx", XmlNumberConverter.toXmlString(index));
        resolver.writeString(value);
        resolver.writeEndElement();
    }

    public final long getIndex() {
        return index;
    }

    public final void setIndex(long value) {
        index = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
    //#endregion


    //#region Constants
    private static final NameIndex attrNames = new NameIndex("idx");
    //#endregion


    //#region Nested types
    public abstract static class AddPointDelegate extends ConversionBase {
        public abstract StringValueData create();
    }

    public abstract static class AppendPointDelegate extends ConversionBase {
    }
    //#endregion
}
