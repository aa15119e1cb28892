/*
 * An element that keeps no attributes and no content. Reading skips every child up to its end tag,
 * and writing emits only the element itself through the RelationshipUriResolver.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PlaceholderElement2 extends BaseElement {

    private static final NameIndex elementIndex = new NameIndex("");

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skip = false;
        // The switch below has only a default branch, so every child is skipped. The skip flag
        // keeps the loop on the node reader.skip() left it on instead of advancing past it.
        while ((skip && !reader.isEnd()) || reader.moveToNext()) {
            skip = false;
            // Node type 15 is the end tag; stop at the one closing this element
            if ((reader.getNodeType() == 15) && StringUtil.equalsName(reader.getName(), rootName)) {
                break;
            }
            if (reader.getNodeType() == 1) {
                switch (elementIndex.indexOf(reader.getName())) {
                    default:
                    {
                        reader.skip();
                        skip = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Empty because nothing is read from attributes; unlike the other readers it never moves the
     * reader off the element.
     */
    private void readAttributes(XmlReader reader) {
    }

    public PlaceholderElement2(XmlReader reader) {
        readFrom(reader);
    }

    public PlaceholderElement2() {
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
    public void writeXml(String elementName, RelationshipUriResolver uriResolver, String hintNs) {
        // Nothing is set between these two calls, so the written element carries no attributes or
        // children.
        uriResolver.addRelationship(elementName, hintNs, null);
        uriResolver.finish();
    }

}
