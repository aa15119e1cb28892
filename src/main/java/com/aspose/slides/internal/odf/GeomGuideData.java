/*
 * Holds one shape guide as two strings, a name and a formula, read from the name and fmla
 * attributes and written back as those attributes. readContent takes the attributes and then skips
 * every child element. GeomGuideList creates instances from its gd children and writes them back
 * with the a prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeomGuideData extends ElementBase {
    private String name;
    private String formula;

    @Override
    protected void readContent(XmlReader reader) {
        final String localName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // skipRead is set after reader.skip(), which already moves past the skipped element, so
        // the loop condition must not call read() again and lose the node that follows.
        boolean skipRead = false;
        while ((skipRead && !reader.isEof()) || reader.read()) {
            skipRead = false;

            // node type 15: end element
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), localName)) {
                break;
            }

            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }

            // The switch has only a default branch, so every child element is skipped whatever its
            // name.
            switch (ATTRIBUTE_KEYS.indexOf(reader.getName())) {
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }

    /**
     * Each attribute is matched first by its local name, then by the name resolveName returns.
     * Index 0 sets name, index 1 sets formula, and unmatched attributes are ignored. A repeated
     * attribute overwrites the earlier value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean handled = false;
            // NOTE: ignore xmlns attr
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (ATTRIBUTE_KEYS.indexOf(reader.getLocalName())) {
                case 0:
                    this.name = reader.getValue();
                    handled = true;
                    break;
                case 1:
                    this.formula = reader.getValue();
                    handled = true;
                    break;
            }
            if (!handled) {
                switch (ATTRIBUTE_KEYS.indexOf(resolveName(reader))) {
                    case 0:
                        this.name = reader.getValue();
                        handled = true;
                        break;
                    case 1:
                        this.formula = reader.getValue();
                        handled = true;
                        break;
                }
            }
        }
        // Moving back to the element lets readContent's isEmptyElement check and later reads refer
        // to the element, not to its last attribute.
        reader.moveToElement();
    }

    public GeomGuideData(XmlReader reader) {
        readFrom(reader);
    }

    public GeomGuideData() {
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

    /**
     * Opens the element under the given prefix and name, writes name and then fmla, and closes it,
     * using the stored values with no checks.
     */
    @Override
    public void writeXml(String defaultNs, RelationshipUriResolver relResolver, String elementBaseName) {
        relResolver.addRelationship(defaultNs, elementBaseName, null);
        relResolver.setAttributeValue("name", this.name);
        relResolver.setAttributeValue("fmla", this.formula);
        relResolver.endElement();
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getFormula() {
        return formula;
    }

    public final void setFormula(String value) {
        formula = value;
    }

    public static abstract class GuideAppendDelegate extends ConversionBase {
    }

    /**
     * Factory type whose create returns a new guide; GeomGuideList implements it so that each
     * guide is appended to its list.
     */
    public static abstract class GuideAddDelegate extends ConversionBase {
        public abstract GeomGuideData create();
    }

    private static final NameIndex ATTRIBUTE_KEYS = new NameIndex(new String[]
    { "name", "fmla" });
}
