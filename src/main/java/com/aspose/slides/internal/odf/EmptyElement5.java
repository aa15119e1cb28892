/*
 * Represents an element with no attributes or content of its own. Reading consumes it and skips
 * any child elements; writing emits just the start and end of the element, using the prefix and
 * name the caller passes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EmptyElement5 extends BaseElement {
    public EmptyElement5(XmlReader reader) {
        readFrom(reader);
    }

    public EmptyElement5() {
        initialize();
    }

    @Override
    protected void createChildren() {
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    private void readAttributes(XmlReader reader) {
    }

    private static final NameIndex emptyKeys = new NameIndex("");
    @Override
    protected void readContent(XmlReader reader) {
        String nodeQName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // After skipElement the reader already stands on the following node, so the skip flag lets
        // the next pass run without readNext unless the children are exhausted. Node type 15 with
        // the same name as the opening element ends the loop.
        while ((skip && !reader.isEndOfChildren()) || reader.readNext()) {
            skip = false;
            if ((reader.getNodeType() == 15) && StringUtil.isSameName(reader.getName(), nodeQName))
                break;
            switch (reader.getNodeType()) {
                case 1:
                    // The switch has only a default branch, so every child element is skipped
                    // whatever indexOf returns.
                    switch (emptyKeys.indexOf(reader.getName())) {
                        default:
                            reader.skipElement();
                            skip = true;
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver writer, String parentQName) {
        // Both the prefix and the element name come from the caller; nothing else is written
        // between start and end.
        writer.addRelationship(tag, parentQName, null);
        writer.endElement();
    }
}
