package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.StringSwitchMap;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Represents cell protection settings of a spreadsheet.
 * Contains the locked and hidden state properties.
 *
 */
public class CellProtection extends BaseElement {
    /**
     * Indicates whether the cell is locked.
     *
     */
    private byte locked;
    
    /**
     * Indicates whether the cell is hidden.
     *
     */
    private byte hidden;
    
    /**
     * Parses content from the XML reader into the protection object.
     *
     * @param reader The XML reader positioned at the protection element.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Skips the child elements until the closing tag of the root element.
        int handled = 0;
        // After reader.skip() the reader is already on the next node, so while handled is nonzero
        // the loop examines it without reading again.
        while (
                ((handled != 0)
                        && (!reader.isEof()))
                        || reader.read()) {
            // Node type 15 is an end element; the loop ends only at the end tag with this
            // element's own local name.
            if ((reader.getNodeType() == 15)
                    && StringUtils.areEqual(reader.getLocalName(), rootName)) {
                break;
            }

            handled = 0;
            if ((reader.getNodeType() == 1)) {
                // The names in attributeNames are attributes only, so every child element falls
                // through to the default branch and is skipped.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        handled = 1;
                        break;
                }
            }
        }
    }
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not protection attributes and are passed over.
            if (("xmlns".equals(reader.getPrefix()))) {
                continue;
            }

            int handled = 1;
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    locked = parseBoolean(reader.getValue());
                    break;
                case 1:
                    hidden = parseBoolean(reader.getValue());
                    break;
                default:
                    handled = 0;
                    break;
            }

            // Retries with the name resolved by the base element.
            if ((handled == 0)) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        locked = parseBoolean(reader.getValue());
                        break;
                    case 1:
                        hidden = parseBoolean(reader.getValue());
                        break;

                    default:
                        break;
                }
            }
        }

        // Moves the reader back from the attributes to the element so that readContent can test
        // isEmptyElement.
        reader.moveToElement();
    }
    
    /**
     * Attribute names for XML deserialization.
     *
     */
    private static final StringSwitchMap attributeNames = new StringSwitchMap("locked", "hidden");
    
    /**
     * Initializes a new instance of the CellProtection class from an XML reader.
     *
     * @param reader The XML reader positioned at the protection element.
     */
    public CellProtection(XmlReader reader) {
        readFrom(reader);
    }
    
    /**
     * Initializes a new instance of the CellProtection class.
     *
     */
    public CellProtection() {
        initialize();
    }
    
    /**
     * Sets the default values for protection properties.
     *
     */
    @Override
    protected void setDefaults() {
        // -1 marks a flag as absent, and writeXml then leaves out that attribute; once set, 1 is
        // written as "1" and any other value as "0".
        locked = -1;
        hidden = -1;
    }
    
    /**
     * Initializes delegate references.
     *
     */
    @Override
    protected void initDelegates() {
    }
    
    /**
     * Creates child element objects.
     *
     */
    @Override
    protected void createChildren() {
    }
    
    /**
     * Writes the protection settings as XML.
     *
     * @param prefix The namespace prefix to use.
     * @param writer The XML writer.
     * @param name The name of the protection element.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        // Both attributes are set on the element opened here, before writeEndElement closes it.
        writer.addRelationship(prefix, name, null);
        if ((locked != -1)) {
            writer.setAttributeValue("locked", (locked == 1) ? "1" : "0");
        }

        if ((hidden != -1)) {
            writer.setAttributeValue("hidden", (hidden == 1) ? "1" : "0");
        }

        writer.writeEndElement();
    }

    /**
     * Delegate for setting protection properties.
     *
     */
    public static abstract class ProtectionSetter extends ConversionBase {
        /**
         * Applies the specified protection to the object.
         *
         */
        public abstract void apply(CellProtection protection);
    }

    /**
     * Base class for protection delegates.
     *
     */
    public static abstract class ProtectionBase extends ConversionBase {
    }
}
