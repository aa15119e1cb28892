/*
 * Holds one unsigned 32-bit "spokes" count, 4 by default. readAttributes reads it from an
 * attribute, readContent skips any child elements, and writeXml writes the value back only when it
 * differs from 4. getSpokes and setSpokes expose the field directly.
 */
package com.aspose.slides.internal.odf;

public class SpokesElement extends ElementBase {
    private long spokes;

    private static final com.aspose.slides.internal.support.NameIndex spokeKeys;

    static {
        spokeKeys = new com.aspose.slides.internal.support.NameIndex("spokes");
    }

    @Override
    protected void readContent(
        com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String rootName = reader.getLocalName();
        readAttributes(reader);
        if (!reader.isEmptyElement()) {
            boolean mustRead = false;
            // Testing mustRead before read() keeps the node that skip() already moved to. Calling
            // read() there would pass over that node, which may be a sibling element or this
            // element's end tag.
            while (mustRead && !reader.isEof() || reader.read()) {
                mustRead = false;
                // node type 15 is an end element
                if (reader.getNodeType() == 15 &&
                            com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), rootName)) {
                    break;
                }

                // node type 1 is an element
                if (reader.getNodeType() == 1) {
                    switch (spokeKeys.indexOf(reader.getLocalName())) {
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
        while(reader.moveToNextAttribute()){
            if ("xmlns".equals(reader.getPrefix())){ //$NON-NLS-1$
                continue;
            }

            boolean readed = true;
            switch(spokeKeys.indexOf(reader.getName())){
                case 0:{
                    // The mask turns the converter's result into a non-negative long in the range
                    // 0 to 4294967295.
                    this.spokes = 0xffffffffL &  com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                    break;
                }
                default:
                    readed = false;
                    break;
            }
            if(!readed){
                switch(spokeKeys.indexOf(resolveName(reader))){
                    case 0:{
                        this.spokes = 0xffffffffL &  com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    @SuppressWarnings("unused")
    public SpokesElement(com.aspose.slides.ms.System.Xml.XmlReader reader){
        readFrom(reader);
    }

    @SuppressWarnings("unused")
    public SpokesElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A value equal to this default is not written, so the default and an explicit spokes="4"
        // produce the same output.
        this.spokes = 4L;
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
        uriResolver.addRelationship(namespaceName, name, null);
        // Only the low 32 bits are compared. setSpokes(8) writes spokes="8", while setSpokes(4) or
        // setSpokes(0x100000004L) writes nothing.
        if ((this.spokes & 0xffffffffL) != 4L) {
            uriResolver.setAttributeValue("spokes", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt32(this.spokes)); //$NON-NLS-1$
        }
        uriResolver.closeElement();
    }

    @SuppressWarnings("unused")
    public final long getSpokes() {
        return spokes;
    }

    /**
     * There is no range check; the value is stored as given, and writeXml compares only its low 32
     * bits.
     */
    public final void setSpokes(long value) {
        this.spokes = value;
    }
}
