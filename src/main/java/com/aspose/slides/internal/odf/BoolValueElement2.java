/*
 * Holds one boolean, read from a "val" attribute, with true as its default. readAttributes scans
 * the element's attributes into value, readContent then skips any child elements, and writeXml
 * emits the element with "val" only when value is false.
 */
package com.aspose.slides.internal.odf;

public class BoolValueElement2 extends ElementBase {
    private boolean value;

    private static final com.aspose.slides.internal.support.NameIndex valueKeys;

    static {
        valueKeys = new com.aspose.slides.internal.support.NameIndex("val");
    }

    @Override
    protected void readContent(
        com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (!reader.isEmptyElement()) {
            boolean mustRead = false;
            while (mustRead && !reader.isEof() || reader.read()) {
                mustRead = false;
                // node type 15 is an end element
                if (reader.getNodeType() == 15 &&
                            com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
                    break;
                }

                // node type 1 is an element
                if (reader.getNodeType() == 1) {
                    switch (valueKeys.indexOf(reader.getLocalName())) {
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
        // Each attribute is matched first by its plain name and, if that fails, by the name
        // resolveName returns. Prefixed xmlns namespace declarations are skipped, and a later
        // "val" overwrites an earlier one.
        while(reader.moveToNextAttribute()){
            if ("xmlns".equals(reader.getPrefix())){ //$NON-NLS-1$
                continue;
            }

            boolean readed = true;
            switch(valueKeys.indexOf(reader.getName())){
                case 0:{
                    this.value = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                }
                default:
                    readed = false;
                    break;
            }
            if(!readed){
                switch(valueKeys.indexOf(resolveName(reader))){
                    case 0:{
                        this.value = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, so the isEmptyElement
        // check in readContent applies to the element.
        reader.moveToElement();
    }

    @SuppressWarnings("unused")
    public BoolValueElement2(com.aspose.slides.ms.System.Xml.XmlReader reader){
        readFrom(reader);
    }

    @SuppressWarnings("unused")
    public BoolValueElement2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // When no "val" attribute overrides it, value stays true, and writeXml leaves the
        // attribute out for that case.
        this.value = true;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }


    @Override
    public void writeXml(String namespaceName, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(namespaceName, name, null);
        // Only a false value is written, as "0". A true value matches the default and produces no
        // attribute.
        if (!this.value) {
            uriResolver.setAttributeValue("val", this.value ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        uriResolver.closeElement();
    }
}
