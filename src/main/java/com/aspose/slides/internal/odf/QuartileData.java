/*
 * Holds the quartileMethod attribute of an element as an int produced by QuartileMethodType.parse,
 * and writes it back with QuartileMethodType.format. Reading visits the attributes, then skips
 * every child, since none is recognised. The value can also be read and replaced through the
 * getter and setter, and writing leaves the attribute out entirely while the value is 0.
 */
package com.aspose.slides.internal.odf;

public class QuartileData extends BaseElement {
    private int quartileMethod;

    /**
     * Only one name is indexed, so case 0 in readAttributes is the only attribute match, and no
     * child element matches in readContent.
     */
    private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("quartileMethod");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // After reader.skip() the next node is already current, so the flag stops read() from
        // moving past it.
        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while (((skipRead && !reader.isEof()) || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        // Every child is dropped, since the only indexed name is handled as an
                        // attribute, not as a child.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) continue;

            boolean handled = true;
            // The name as written is tried first, and the name from resolveName is tried only when
            // that misses.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    quartileMethod = QuartileMethodType.parse(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }

            if (handled == false) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        quartileMethod = QuartileMethodType.parse(reader.getValue());
                        break;
                }
            }
        }
        // Moves back to the element so readContent can check whether it is empty.
        reader.moveToElement();
    }

    public QuartileData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public QuartileData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0 is both the default and the value that writeXml omits, so an element without the
        // attribute is written back without it.
        quartileMethod = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // With quartileMethod at 0, only the bare element is written. Any other value is written
        // as text through QuartileMethodType.format.
        if (quartileMethod != 0)
            resolver.setAttributeValue("quartileMethod", QuartileMethodType.format(quartileMethod));

        resolver.endElement();
    }

    public final int getQuartileMethod() {
        return quartileMethod;
    }

    /**
     * Setting 0 here means the next writeXml call leaves the quartileMethod attribute out.
     */
    public final void setQuartileMethod(int value) {
        quartileMethod = value;
    }

    public static abstract class SetDelegate extends com.aspose.slides.ms.System.ConversionBase {

        public abstract void apply(QuartileData arg);
    }

    public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

}
