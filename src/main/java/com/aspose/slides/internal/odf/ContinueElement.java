/*
 * Wraps a single child named "cont", parsed into EffectDagData, and writes it back under that
 * name. readContent recognises "cont" among the children and skips all others. createChildren
 * supplies an empty EffectDagData for a fresh instance, and writeXml always writes the content as
 * child "cont" under prefix "a".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class ContinueElement extends ElementBase {
    /**
     * Must be non-null when writeXml runs, since it is written without a null test.
     */
    private EffectDagData content;

    private static final NameIndex attrNames = new NameIndex("cont");

    @Override
    protected void readContent(XmlReader defaultReader) {
        String elementName = defaultReader.getLocalName();
        readAttributes(defaultReader);

        if (defaultReader.isEmptyElement() == true) {
            return;
        }

        boolean elementsLoaded = false;

        while ((elementsLoaded == true) && !defaultReader.isEof() || defaultReader.read()) {
            if (defaultReader.getNodeType() == 15 && StringUtil.areEqual(defaultReader.getLocalName(), elementName)) {
                break;
            }

            elementsLoaded = false;

            if (defaultReader.getNodeType() == 1) {
                // Though named attrNames, this table is matched against child element names. A
                // second "cont" child replaces the first.
                switch (attrNames.indexOf(defaultReader.getLocalName())) {
                    case 0:
                        content = new EffectDagData(defaultReader);
                        break;
                    default:
                        defaultReader.skip();
                        elementsLoaded = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader defaultReader) {
    }

    public ContinueElement(XmlReader defaultReader) {
        readFrom(defaultReader);
    }

    public ContinueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        return ;
    }

    @Override
    protected void initDelegates() {
        return ;
    }

    @Override
    protected void createChildren() {
        // Lets a newly built instance write a "cont" child without one having been read.
        content = new EffectDagData();
    }

    @Override
    public void writeXml(String namespaceUri, RelationshipUriResolver writer, String elementName) {
        writer.writeStartElement(namespaceUri, elementName, null);

        // The child tag is always "cont" in namespace prefix "a", whatever name the content had
        // when read.
        content.writeXml("a", writer, "cont");

        {
            writer.writeEndElement();
        }
        return ;
    }
}
