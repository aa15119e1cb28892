/*
 * Holds the attributes of a light element: diffuse color, direction and two flags. Children are
 * skipped on read and never written. Each flag is a three-state byte in which the -1 placed by
 * setDefaults means absent. writeXml turns 1 into "true" and any other set value into "false", and
 * it leaves out a flag that is still absent.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LightElement extends ElementBase {
    private String diffuseColor;
    private String direction;
    /**
     * -1 means absent and 1 is written as "true"; enabled and specular follow the same rule.
     */
    private byte enabled;
    private byte specular;

    /**
     * The position in this table is the case number used in both switches of parseAttributes.
     */
    private static final NameIndex ATTRIBUTES = new NameIndex(
            "dr3d:diffuse-color",
            "dr3d:direction",
            "dr3d:enabled",
            "dr3d:specular"
    );

    @Override
    protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean ignoreRead = false;
        // after a skipped element the reader already stands on the next node, so only EOF is checked then
        while ((ignoreRead && !reader.isEof()) || reader.read()) {
            ignoreRead = false;

            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), localName)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // No child name matches a case, so every child is skipped with its subtree and
                // dropped.
                switch (ATTRIBUTES.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        ignoreRead = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean parsed = true;
            // The qualified name is tried first; on a miss the second switch retries with the name
            // from resolveName(reader).
            switch (ATTRIBUTES.indexOf(reader.getName())) {
                case 0:
                    diffuseColor = reader.getValue();
                    break;
                case 1:
                    direction = reader.getValue();
                    break;
                case 2:
                    // Whatever byte parseBoolean returns is stored as is; any result other than -1
                    // makes writeXml emit the flag.
                    enabled = parseBoolean(reader.getValue());
                    break;
                case 3:
                    specular = parseBoolean(reader.getValue());
                    break;
                default:
                    parsed = false;
                    break;
            }

            if (!parsed) {
                switch (ATTRIBUTES.indexOf(resolveName(reader))) {
                    case 0:
                        diffuseColor = reader.getValue();
                        break;
                    case 1:
                        direction = reader.getValue();
                        break;
                    case 2:
                        enabled = parseBoolean(reader.getValue());
                        break;
                    case 3:
                        specular = parseBoolean(reader.getValue());
                        break;
                }
            }
        }

        // Back to the element node, so that isEmptyElement and the child loop in readContent see
        // the element itself.
        reader.moveToElement( );
    }

    public LightElement(XmlReader reader) {
        readFrom(reader);
    }

    public LightElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks both flags as absent, so writeXml leaves them out unless an attribute set them.
        enabled = (byte) (-1);
        specular = (byte) (-1);
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver adder, String tagName) {
        adder.addRelationship(prefix, tagName, null);
        if (diffuseColor != null) {
            adder.setAttributeValue("dr3d:diffuse-color", diffuseColor);
        }

        // Set on every write without a null check, while diffuse color is written only when
        // present.
        adder.setAttributeValue("dr3d:direction", direction);
        if (enabled != -1) {
            // Only 1 gives "true"; for example 0, or any other value that is not -1, gives
            // "false".
            adder.setAttributeValue("dr3d:enabled", enabled == (byte) 1 ? "true" : "false");
        }

        if (specular != -1) {
            adder.setAttributeValue("dr3d:specular", specular == (byte) 1 ? "true" : "false");
        }

        adder.endElement();
    }

    public static abstract class AddLightDelegate extends ConversionBase {
    }

    public static abstract class AppendLightDelegate extends ConversionBase {
    }
}
