/*
 * Represents an element with no attributes and no recognized children. Reading it skips every
 * child element, and writing it produces an empty element under the fixed "pc" prefix and a fixed
 * namespace URI, whatever namespaceName the caller passes.
 */
package com.aspose.slides.internal.odf;

public class CommandElement extends ElementBase {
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
            // After skip(), the reader already sits on the following node, so mustRead makes the
            // next pass test that node rather than call read() again.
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
    public CommandElement(com.aspose.slides.ms.System.Xml.XmlReader reader){
        readFrom(reader);
    }

    @SuppressWarnings("unused")
    public CommandElement() {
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
        // The namespaceName argument is not used here. The prefix and namespace are fixed, so this
        // element comes out in that namespace wherever it is nested.
        uriResolver.addRelationship("pc", name, "http://schemas.microsoft.com/office/powerpoint/2013/main/command"); //$NON-NLS-1$ //$NON-NLS-2$
        uriResolver.closeElement();
    }
}
