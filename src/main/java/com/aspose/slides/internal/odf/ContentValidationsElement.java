/*
 * Holds a list of content validation entries. readContent builds one ContentValidationElement for
 * each content-validation child and appends it, and writeXml writes each entry back, in list
 * order, inside this element. The element has no attributes, so readAttributes does nothing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

//content-validations
public class ContentValidationsElement extends ElementBase
{
    //ContentValidation - elements ContentValidationElementData
    private List<ContentValidationElement> contentValidations;

    /**
     * Set in initDelegates to an anonymous subclass that reports a fixed identifier string;
     * appendContentValidationDelegate below is set the same way.
     */
    private ContentValidationElement.AddDelegate addContentValidationDelegate;

    private ContentValidationElement.AppendDelegate appendContentValidationDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        // Set after reader.skip(), which leaves the reader on the next node, so the loop examines
        // that node without reading again.
        boolean needReadNode = false;
        // Captured so the loop can match this element's own end tag by name.
        String name = reader.getName();
        readAttributes(reader);

        // Because readAttributes is empty, the reader never leaves the element; an empty element
        // ends here with an empty list.
        if (reader.isEmptyElement()) {
            return;
        }
        // node type 15 is an end element, 1 is an element
        while ((needReadNode && !reader.isEnd()) || reader.read()) {
            needReadNode = false;
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), name)) {
                break;
            } else {
                if (reader.getNodeType() == 1) {
                    // Matched by local name, so any prefix is accepted. Only content-validation
                    // children are kept, and every other child is skipped.
                    switch (attrNames.indexOf(reader.getLocalName())) {
                        case 0:
                            ContentValidationElement element = new ContentValidationElement(reader);
                            // Entries are appended in document order, and repeated entries are all
                            // kept.
                            contentValidations.addItem(element);
                            break;
                        default:
                            reader.skip();
                            needReadNode = true;
                            break;
                    }
                }
            }
        }
    }

    private static final NameIndex attrNames = new NameIndex(
            "content-validation");

    /**
     * No attributes are read, so there is nothing to move back from.
     */
    private void readAttributes(XmlReader reader) {
    }

    public ContentValidationsElement(XmlReader reader) {
        readFrom(reader);
    }

    public ContentValidationsElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The list must exist before readContent appends to it or writeXml iterates it.
        contentValidations = new List<ContentValidationElement>();
    }

    @Override
    protected void initDelegates() {
        addContentValidationDelegate = new ContentValidationElement.AddDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ContentValidationsElementData" + "." + "AddContentValidationInternal" + "()";
            }

        };
        appendContentValidationDelegate = new ContentValidationElement.AppendDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser" + "." + "odftbl" + "_" + "CT_ContentValidationsElementData" + "." + "AppendContentValidationInternal" + "(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_ContentValidationElementData)";
            }

        };
    }

    @Override
    protected void createChildren() {
    }

    public static abstract class AddDelegate extends ConversionBase {
    }

    public static abstract class AppendDelegate extends ConversionBase {
    }

    @Override
    public void writeXml(String name, RelationshipUriResolver resolver, String ns) {
        resolver.addRelationship(name, ns, null);
        // An empty list writes the element with no children.
        Iterator<ContentValidationElement> iterator = contentValidations.iterator();
        try {
            while (iterator.hasNext()) {
                ContentValidationElement t = iterator.next();
                t.writeXml("table", resolver, "content-validation");
            }
        } finally {
            // The iterator is disposed in finally, only when it implements IDisposable, so a
            // failure while writing an entry still releases it.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.writeEndElement();
    }
}
