/*
 * Reads and writes an encryption-data element whose only kept content is two string attributes,
 * manifest:algorithm-name and manifest:initialisation-vector. readContent calls parseAttributes
 * first and then walks forward to the matching end tag, skipping every child element, so children
 * never survive a round trip. writeXml emits the two attributes through the
 * RelationshipUriResolver and closes the element; the getters and setters give direct access to
 * the same two fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EncryptionDataElement extends ElementBase {
    @Override
    protected void readContent(XmlReader reader) {
        // The start tag's local name is kept so the loop below stops only at the end tag carrying
        // the same local name.
        final String endName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no children and no end tag, so the loop must not run here; it would
        // read on into the parent's content looking for an end tag that never comes.
        if (reader.isEmptyElement()) return;

        // skip() leaves the reader on the node after the skipped subtree already, so this flag
        // makes the next test use that node instead of calling read() again, which would pass over
        // it.
        boolean skipped = false;
        // node type 1 is an element, 15 an end element
        while ((skipped && !reader.isEof() || reader.read()) &&
               ((reader.getNodeType() != 15) || (!StringUtil.areEqual(reader.getLocalName(), endName)))) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                // The switch has no case labels, so every child element, whatever its name, goes
                // to default and its whole subtree is skipped.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        // Each remaining attribute is looked up first by its qualified name; for example
        // manifest:initialisation-vector gives index 1 and sets initialisationVector.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean useLocalAttributes = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 0: {
                    algorithmName = reader.getValue();
                    break;
                }
                case 1: {
                    initialisationVector = reader.getValue();
                    break;
                }
                default: {
                    useLocalAttributes = false;
                    break;
                }
            }

            // When the qualified name is not in the table, the lookup is retried with the name
            // resolveName gives for the attribute; a name still unmatched is ignored.
            if (!useLocalAttributes) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0: {
                        algorithmName = reader.getValue();
                        break;
                    }
                    case 1: {
                        initialisationVector = reader.getValue();
                        break;
                    }
                }
            }
        }
        // Moves the reader from its last attribute back to the element node, which readContent's
        // isEmptyElement check and child loop start from.
        reader.moveToElement();
    }

    private static final NameIndex attributeNames = new NameIndex("manifest:algorithm-name", "manifest:initialisation-vector");
    private String algorithmName;
    private String initialisationVector;

    public EncryptionDataElement(XmlReader reader) {
        readFrom(reader);
    }

    public EncryptionDataElement() {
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
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
        // Opens the element, writes both attributes without checking them for null, and closes it
        // with endElement; no child elements are written.
        uriResolver.addRelationship(prefix, name, null);
        uriResolver.setAttributeValue("manifest:algorithm-name", algorithmName);
        uriResolver.setAttributeValue("manifest:initialisation-vector", initialisationVector);
        uriResolver.endElement();
    }

    public final String getAlgorithmName() {
        return algorithmName;
    }

    public final void setAlgorithmName(String value) {
        algorithmName = value;
    }

    public final String getInitialisationVector() {
        return initialisationVector;
    }

    public final void setInitialisationVector(String value) {
        initialisationVector = value;
    }
}
