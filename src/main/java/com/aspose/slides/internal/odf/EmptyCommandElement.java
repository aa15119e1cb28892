/*
 * Represents an element with no attributes and no recognized children. readContent skips every
 * child element, and writeXml emits an empty element under whatever namespace prefix and name the
 * caller passes.
 */
package com.aspose.slides.internal.odf;

public class EmptyCommandElement extends ElementBase {
    private static final com.aspose.slides.internal.support.NameIndex emptyKeys;

    static {
        emptyKeys = new com.aspose.slides.internal.support.NameIndex(""); //$NON-NLS-1$
    }

    @Override
    protected void readContent(
        com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (!reader.isEmptyElement()) {
            boolean mustRead = false;
            // A true mustRead means skip() already advanced the reader, so the next node is tested
            // without another read() that would pass over it.
            while (mustRead && !reader.isEof() || reader.read()) {
                mustRead = false;
                // node type 15 is an end element
                if (reader.getNodeType() == 15 &&
                            com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
                    break;
                }

                // node type 1 is an element
                if (reader.getNodeType() == 1) {
                    switch (emptyKeys.indexOf(reader.getLocalName())) {
                        default: {
                            reader.skip();
                            mustRead = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader){
    }

    @SuppressWarnings("unused")
    public EmptyCommandElement(com.aspose.slides.ms.System.Xml.XmlReader reader){
        readFrom(reader);
    }

    @SuppressWarnings("unused")
    public EmptyCommandElement() {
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
    @SuppressWarnings("unused")
    public void writeXml(String namespaceName, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name) {
        // Nothing is written between the opening call and closeElement, so the output is an empty
        // element named by the caller.
        uriResolver.addRelationship(namespaceName, name, null);
        uriResolver.closeElement();
    }
}
