/*
 * Holds one relationship id taken from an r:id attribute and writes it back out. readContent reads
 * attributes through readAttributes first, then passes over the element's children until the
 * closing node that carries the element's own name. writeXml maps the r prefix when needed before
 * it sets r:id.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RelIdElement2 extends ElementBase {
    /**
     * Null until an r:id attribute is read or setRelId is called; writeXml passes it on as is.
     */
    private String relId;
    private static final NameIndex attributeKeys = new NameIndex("r:id");

    @Override
    protected void readContent(XmlReader reader) {
        final String initialName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // after skip() the reader already stands on the next node, so it is not read again
        boolean readNext = true;
        // After a skip, readNext is false. In that case the loop re-enters without calling hasNext
        // when hasMoreContent returns false; in every other case hasNext decides whether the loop
        // goes on.
        while ((!readNext && !reader.hasMoreContent()) || reader.hasNext()) {
            readNext = true;
            // The loop ends only on a node of type 15 whose name equals initialName, so nested
            // nodes with other names never stop it.
            if (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), initialName)) {
                switch (reader.getNodeType()) {
                    case 1:
                        final String name = reader.getName();
                        // This switch has only a default branch, so every child element is skipped
                        // whatever its name, and readNext is cleared.
                        switch (attributeKeys.indexOf(name)) {
                            default:
                                reader.skip();
                                readNext = false;
                        }
                        break;
                }
                continue;
            }
            break;
        }
    }

    private void readAttributes(XmlReader reader) {
        // Attributes with the xmlns prefix are ignored. Each other attribute is matched first by
        // its local name, then by the name resolveName returns for it.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }

            boolean isParsed = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    relId = reader.getAttributeValue();
                    break;
                default:
                    isParsed = false;
            }
            if (!isParsed) {
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 0:
                        relId = reader.getAttributeValue();
                        break;
                }
            }
        }
        // Moves the reader off the last attribute and back to the element, so the isEmptyElement
        // check in readContent tests the element itself.
        reader.moveToElement();
    }

    public RelIdElement2(XmlReader reader) {
        readFrom(reader);
    }

    public RelIdElement2() {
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
    public void writeXml(String defaultPrefix, RelationshipUriResolver ns, String ns_xml) {
        ns.addRelationship(defaultPrefix, ns_xml, null);
        // Adds the r mapping for the relationships namespace only when resolveUri returns null for
        // it. The r:id attribute set next then has its prefix mapped, and an existing mapping is
        // not added twice.
        if (ns.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            ns.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }

        ns.setAttributeValue("r:id", relId);

        ns.finish();
    }

    public final String getRelId() {
        return relId;
    }

    public final void setRelId(String value) {
        relId = value;
    }

    public static abstract class RelIdHandler extends ConversionBase {
    }

    public static abstract class RelIdFactory extends ConversionBase {
        public abstract RelIdElement2 create();
    }

}
