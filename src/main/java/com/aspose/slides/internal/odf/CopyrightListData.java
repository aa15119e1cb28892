package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CopyrightListData extends BaseElement {
    private List<String> copyrightItems;

    private static final NameIndex COPYRIGHT_TAG = new NameIndex(
        "copyright"
    );

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean emptyRequired = false;

        // After a skip the reader already stands on the next node, so it is only read again at the end of input.
        // Node type 15 is an end element, 1 a start element.
        while ((emptyRequired && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            emptyRequired = false;

            if (reader.getNodeType() == 1) {
                switch (COPYRIGHT_TAG.indexOf(reader.getLocalName())) {
                    case 0: {
                        String content = reader.readString();

                        // If the reader reports an empty element at this point, the case ends
                        // before addItem, so no entry is added for that child.
                        if (reader.isEmptyElement()) {
                            break;
                        }

                        // Collect the text of all nodes up to the closing tag.
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            content = StringUtil.concat(content, reader.readString());
                        }

                        copyrightItems.addItem(content);
                        break;
                    }

                    default:
                        reader.skip();
                        emptyRequired = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
    }

    public CopyrightListData(XmlReader reader) {
        readFrom(reader);
    }

    public CopyrightListData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        copyrightItems = new List<String>();
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String ns) {
        writer.addRelationship(prefix, ns, null);

        Iterator iterator = copyrightItems.iterator();
        try {
            while (iterator.hasNext()) {
                writeStringElement("cx", writer, "copyright", (String) iterator.next(), false);
            }
        } finally {
            // The finally block disposes the iterator only when it implements IDisposable, and
            // does so even if a write throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    /**
     * These two classes declare no members beyond what ConversionBase provides.
     */
    public abstract static class ItemSetterBase extends ConversionBase {
    }

    public abstract static class ItemGetterBase extends ConversionBase {
    }
}
