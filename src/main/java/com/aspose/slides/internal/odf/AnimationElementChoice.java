/*
 * Reads and writes an XML element that holds at most one of two children, "dgm" or "chart", stored
 * together with its tag name in one NamedElement2. When parsing, readContent hands a matching
 * child to DiagramElement or ChartBuildElement and skips any other child. When building in code,
 * the factory returned by getElementFactory forwards create to createElement. writeXml uses the
 * stored name to pick the cast and writes the child with prefix "a" inside this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * <summary>
 * Animation Build of a Diagram Element or Chart Build
 * </summary>
 */
public class AnimationElementChoice extends BaseElement {

    /**
     * Holds the single chosen child. The name stored with it decides which concrete type
     * getElement is cast to, so the name and the object are always set together.
     */
    private NamedElement2 element;
    private NamedElement2.ElementFactory elementFactory;

    /**
     * Index 0 is "dgm" and index 1 is "chart". Every switch in this class depends on this order.
     */
    private static final NameIndex choiceKeys = new NameIndex(
            "dgm", "chart");

    @Override
    protected void readContent(XmlReader reader) {
        // The local name is taken before readAttributes moves the reader, so the loop can
        // recognise this element's own end tag.
        String tag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        // after skip() the reader already stands on the next node, so read() is not called
        boolean addNewItem = false;

        // After a skipped child the reader already sits on the next node, so read() is bypassed
        // unless the reader is at end of file.
        while (addNewItem && !reader.isEof()
                || reader.read()) {
            addNewItem = false;

            // In XmlNodeType numbering, 15 is EndElement and 1 is Element. Only a closing tag with
            // this element's own name ends the loop.
            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(), tag))
                break;

            if (reader.getNodeType() == 1) {
                String name = reader.getLocalName();

                switch (choiceKeys.indexOf(name)) {
                    case 0:
                        // A later dgm or chart child replaces an earlier one here, whereas
                        // createElement throws on a second choice.
                        element = new NamedElement2("dgm", new DiagramElement(reader));
                        break;

                    case 1:
                        element = new NamedElement2("chart", new ChartBuildElement(reader));
                        break;

                    default:
                        reader.skip();
                        addNewItem = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public AnimationElementChoice(XmlReader reader) {
        readFrom(reader);
    }

    public AnimationElementChoice() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        elementFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AnimationElementChoiceElementData.AddAnimationInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return createElement(name);
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Paired with resolver.endElement below, so the child is written between the two calls.
        // With no element set, the wrapper is written empty.
        resolver.addRelationship(prefix, name, null);

        if (element != null) {
            switch (choiceKeys.indexOf(element.getName())) {
                case 0:
                    ((DiagramElement) element.getElement()).writeXml("a", resolver, element.getName());
                    break;

                case 1:
                    ((ChartBuildElement) element.getElement()).writeXml("a", resolver, element.getName());
                    break;
            }
        }

        resolver.endElement();
    }

    public final NamedElement2.ElementFactory getElementFactory() {
        return elementFactory;
    }

    private NamedElement2 createElement(String name) {
        if (element != null) {
            // Only one choice is allowed. For example, create("chart") on a new instance returns a
            // wrapper around a new ChartBuildElement, and any later call ends here.
            throw new Exception("Animation already is initialized.");
        }

        switch (choiceKeys.indexOf(name)) {
            case 0:
                element = new NamedElement2("dgm", new DiagramElement());
                break;

            case 1:
                element = new NamedElement2("chart", new ChartBuildElement());
                break;

            default:
                // Any name other than "dgm" or "chart" is rejected here instead of being stored.
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }

        return element;
    }

}
