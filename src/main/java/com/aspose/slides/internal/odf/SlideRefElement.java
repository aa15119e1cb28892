/*
 * Holds two unsigned 32-bit identifiers, cId and sldId, read from attributes of the same names and
 * written back under the fixed "pc" prefix and namespace. cId starts at 0xFFFFFFFF, which writeXml
 * treats as absent and leaves out. sldId is always written, and is 0 if it was never set. Child
 * elements are skipped on read.
 */
package com.aspose.slides.internal.odf;

public class SlideRefElement extends ElementBase {
    /**
     * All 32 bits set means there is no cId; setDefaults and writeXml both rely on this value.
     */
    private long cId;
    private long sldId;

    private static final com.aspose.slides.internal.support.NameIndex refKeys;

    static {
        refKeys = new com.aspose.slides.internal.support.NameIndex("cId", "sldId");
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
                    switch (refKeys.indexOf(reader.getLocalName())) {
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
            switch(refKeys.indexOf(reader.getName())){
                case 0:{
                    // Masking keeps the low 32 bits unsigned, so a parsed value whose int form is
                    // negative is stored as its positive 32-bit value.
                    this.cId = 0xffffffffL & com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                    break;
                }
                case 1: {
                    this.sldId = 0xffffffffL & com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                    break;
                }
                default:
                    readed = false;
                    break;
            }
            if(!readed){
                // Reached only when the plain attribute name matched neither key; the name from
                // resolveName gets a second try against the same two keys.
                switch(refKeys.indexOf(resolveName(reader))){
                    case 0:{
                        this.cId = 0xffffffffL & com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                        break;
                    }
                    case 1: {
                        this.sldId = 0xffffffffL & com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue());
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Returns the reader to the element, so the isEmptyElement check in readContent is made on
        // the element and not on its last attribute.
        reader.moveToElement();
    }

    @SuppressWarnings("unused")
    public SlideRefElement(com.aspose.slides.ms.System.Xml.XmlReader reader){
        readFrom(reader);
    }

    @SuppressWarnings("unused")
    public SlideRefElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.cId = 0xffffffffL;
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
        uriResolver.addRelationship("pc", name, "http://schemas.microsoft.com/office/powerpoint/2013/main/command"); //$NON-NLS-1$ //$NON-NLS-2$
        // Only the low 32 bits are compared, so setCId(-1L) also counts as absent: -1L &
        // 0xffffffffL equals 0xffffffffL, and no cId is written.
        if ((this.cId & 0xffffffffL) != 0xffffffffL) {
            uriResolver.setAttributeValue("cId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt32(this.cId)); //$NON-NLS-1$
        }

        // sldId has no sentinel value and is written even when it is 0.
        uriResolver.setAttributeValue("sldId", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt32(this.sldId)); //$NON-NLS-1$

        uriResolver.closeElement();
    }

    @SuppressWarnings("unused")
    public final void setCId(long value) {
        this.cId = value;
    }

    @SuppressWarnings("unused")
    public final void setSldId(long value) {
        this.sldId = value;
    }
}
