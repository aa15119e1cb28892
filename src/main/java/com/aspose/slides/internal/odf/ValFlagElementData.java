package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * The data of the flag element.
 */
public class ValFlagElementData extends ElementBase {
    /**
     * The true/false flag value.
     */
    private boolean value;

    /**
     * The array of attributes.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex("val");

    /**
     * Reads content.
     *
     * @param reader The reader.
     */
    @Override
    protected void readContent(XmlReader reader) {
        // The element's own local name is kept so the loop stops at its own end tag (type 15)
        // rather than a nested one.
        String parentName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean isUndefined = false;
        // This element defines no children, so every child element is skipped; the flag keeps the
        // node reached by skip() from being passed over by another read().
        while ((isUndefined && !reader.isEof() || reader.read()) &&
                (reader.getNodeType() != 15 || !StringUtil.isSameName(reader.getLocalName(), parentName))) {
            isUndefined = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    isUndefined = true;
                    break;
            }
        }
    }

    /**
     * Reads the attributes.
     *
     * @param reader The reader.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean assigned = true;
            // "val" is matched first by its raw name and then by its resolved name; a missing
            // attribute leaves the flag false.
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 0:
                    value = XmlNumberConverter.parseBoolean(reader.getValue());
                    break;
                default:
                    assigned = false;
                    break;
            }
            if (!assigned) {
                switch (ATTRIBUTES.indexOf(resolveName(reader))) {
                    case 0:
                        value = XmlNumberConverter.parseBoolean(reader.getValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    /**
     * Initializes a new instance of the {@link ValFlagElementData} class.
     *
     * @param reader The reader.
     */
    public ValFlagElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Initializes a new instance of the {@link ValFlagElementData} class.
     */
    public ValFlagElementData() {
        initialize();
    }

    /**
     * Sets default attribute values and objects.
     */
    @Override
    protected void setDefaults() {
    }

    /**
     * Initializes action delegates.
     */
    @Override
    protected void initDelegates() {
    }

    /**
     * Creates object for all non-initialized attributes and elements.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * Writes the object as XML.
     *
     * @param alias           The element alias.
     * @param resolver        The relationship resolver.
     * @param localElementKey The local element key.
     */
    @Override
    public void writeXml(String alias, RelationshipUriResolver resolver, String localElementKey) {
        // The prefix and namespace are fixed here and the passed alias is ignored.
        resolver.addRelationship("p1710", localElementKey, "http://schemas.microsoft.com/office/powerpoint/2017/10/main");
        // The flag is always written, as "1" or "0".
        resolver.setAttributeValue("val", value ? "1" : "0");
        resolver.finish();
    }

    /**
     * Gets the true/false flag value.
     *
     * @return The true/false flag value.
     */
    public final boolean isValue() {
        return value;
    }
}
