/*
 * Reads and writes an element whose only kept data is its Algorithm attribute. readContent stores
 * that attribute through parseAttributes and then steps over any child content. writeXml emits the
 * element again with that one attribute. The reader constructor fills the object through readFrom,
 * the no-argument one through initialize, and setAlgorithm changes the value before writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class SignatureAlgorithm extends ElementBase {
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }
    //ComplexElement

    private String algorithm;

    /**
     * The switches below depend on these positions: "Algorithm" is index 0, so reordering or
     * inserting names changes which case matches.
     */
    private static final com.aspose.slides.internal.util.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.util.NameIndex(
            "Algorithm"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Captured so the loop can recognize this element's own end tag; end tags of nested
        // elements with other names do not stop it.
        String rootName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an end element
        boolean known = false;
        for (; known && !reader.isEOF() || reader.read(); known = false) {
            if (reader.getNodeType() == 15) {
                if (com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), rootName)) {
                    break;
                }
            }

            if (reader.getNodeType() == 1) {
                // With only a default branch, every child element is skipped with its subtree,
                // including one that happens to be named Algorithm.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        known = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            boolean known = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
            {
                case 0:
                    algorithm = reader.readValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known) {
                // Second attempt when the local name matched nothing: the name produced by
                // resolveName is looked up in the same table.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        algorithm = reader.readValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element node after the last attribute, which the
        // isEmptyElement check in readContent relies on.
        reader.moveToElement();
    }

    public SignatureAlgorithm(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public SignatureAlgorithm() {
        initialize();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // The field is passed even when it is null, so the attribute call is made on every write.
        resolver.setAttributeValue("Algorithm", algorithm);
        resolver.writeEndElement();
    }

    public final void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}
