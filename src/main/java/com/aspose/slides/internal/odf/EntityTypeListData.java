/*
 * Collects a list of entity types, one per entityType child element, and writes them back as
 * repeated cx:entityType elements. Each child's text is gathered and converted with
 * GeographyType.parse before being appended, so the list keeps document order and duplicates. Any
 * other child is skipped, and the element has no attributes to read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class EntityTypeListData extends BaseElement {
    /**
     * This list is created only in setDefaults, and readContent appends to it, so setDefaults must
     * have run before any content is read.
     */
    private List<Integer> entityTypes;

    private static final com.aspose.slides.internal.common.NameIndex names = new com.aspose.slides.internal.common.NameIndex("entityType");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // reader.skip() already advances to the next node, so the flag stops the loop condition
        // from calling read() and passing over a sibling.
        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while (((skipRead && !reader.isEof()) || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (names.indexOf(reader.getLocalName())) {
                    case 0:
                        // The text is read as pieces: first what readString returns here, then the
                        // inner loop below adds more until an end-element node appears.
                        String text = reader.readString();
                        // For a self-closing <entityType/>, nothing is parsed and nothing is
                        // added. The continue goes on with the outer loop, which reads the next
                        // node.
                        if (reader.isEmptyElement())
                            continue;

                        // collect the text up to the end of the element
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            text = com.aspose.slides.ms.System.StringUtil.concat(text, reader.readString());
                        }

                        // The joined text is parsed once, so text split across several pieces
                        // still yields a single value. For example, "ab" + "cd" is parsed as
                        // "abcd".
                        int entityType = GeographyType.parse(text);
                        entityTypes.addItem(entityType);

                        break;
                    default:
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public EntityTypeListData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public EntityTypeListData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        entityTypes = new List<Integer>();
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
        {
            // Every stored int is written as its own cx:entityType child in list order. An empty
            // list produces only the enclosing element.
            Iterator enumerator = entityTypes.iterator();
            try {
                while (enumerator.hasNext()) {
                    int entityType = com.aspose.slides.internal.common.TypeChecks.unboxCast(enumerator.next(), int.class).intValue();
                    writeStringElement("cx", resolver, "entityType", GeographyType.format(entityType), false);
                }
            }
            finally {
                // The finally block disposes the iterator whenever it implements IDisposable,
                // including when writing throws partway through.
                if (com.aspose.slides.internal.common.TypeChecks.isInstanceOf(enumerator, IDisposable.class))
                    (((IDisposable) (enumerator))).dispose();

            }

        }
        resolver.endElement();
    }

    public static abstract class ItemGetterBase extends com.aspose.slides.ms.System.ConversionBase {
    }

    public static abstract class ItemSetterBase extends com.aspose.slides.ms.System.ConversionBase {
    }

}
