/*
 * Reads and writes an element that carries exactly one of two build-property children: "bldDgm",
 * parsed as DiagramBuildProperties, or "bldChart", parsed as Build. The chosen child is kept with
 * its tag name in one NamedElement2. readContent fills it from XML. createProperties, reached
 * through the factory's create, fills it when the tree is built in code. writeXml switches on the
 * stored name to cast the child and write it with prefix "a".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * <summary>
 * Choice of Animation Build Properties for a Graphic Object
 * </summary>
 */
public class AnimationGraphicalObjectBuildProperties extends BaseElement {

    /**
     * The one chosen child together with its tag name. writeXml's cast relies on the name matching
     * the object's type.
     */
    private NamedElement2 element;
    private NamedElement2.ElementFactory elementFactory;

    /**
     * Order matters: 0 is "bldDgm" and 1 is "bldChart", both when reading and when writing.
     */
    private static final NameIndex choiceKeys = new NameIndex(
            "bldDgm", "bldChart");

    @Override
    protected void readContent(XmlReader reader) {
        String tag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        // after skip() the reader already stands on the next node, so read() is not called
        boolean addNewItem = false;

        // The loop calls read() only when the previous child was not skipped, because skip() has
        // already advanced the reader to the next node.
        while (addNewItem && !reader.isEof()
                || reader.read()) {
            addNewItem = false;

            // Stops at this element's own closing tag (node type 15, EndElement). Node type 1
            // (Element) marks a child start.
            if (reader.getNodeType() == 15
                    && StringUtil.areEqual(reader.getLocalName(), tag))
                break;

            if (reader.getNodeType() == 1) {
                String name = reader.getLocalName();

                switch (choiceKeys.indexOf(name)) {
                    case 0:
                        // Each recognised child overwrites element, so when both children appear,
                        // the last one read is kept.
                        element = new NamedElement2(
                                "bldDgm",
                                new DiagramBuildProperties(reader));
                        break;

                    case 1:
                        element = new NamedElement2("bldChart", new Build(reader));
                        break;

                    default:
                        // Unknown children, including their subtrees, are passed over rather than
                        // rejected.
                        reader.skip();
                        addNewItem = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public AnimationGraphicalObjectBuildProperties(XmlReader reader) {
        readFrom(reader);
    }

    public AnimationGraphicalObjectBuildProperties() {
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
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AnimationGraphicalObjectBuildPropertiesElementData.AddAnimationGraphicalObjectBuildPropertiesInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return createProperties(name);
            }
        };

    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // Opens this element; endElement at the end closes it. The child, if any, goes between
        // them.
        resolver.addRelationship(prefix, name, null);

        if (element != null) {
            // The stored name selects the cast: "bldDgm" writes DiagramBuildProperties and
            // "bldChart" writes Build.
            switch (choiceKeys.indexOf(element.getName())) {
                case 0:
                    ((DiagramBuildProperties) element.getElement()).writeXml("a", resolver, element.getName());
                    break;

                case 1:
                    ((Build) element.getElement()).writeXml("a", resolver, element.getName());
                    break;
            }
        }

        resolver.endElement();
    }

    private NamedElement2 createProperties(String name) {
        if (element != null) {
            // Guards the single-choice rule: a second createProperties call on the same instance
            // throws instead of replacing the first child.
            throw new Exception("AnimationGraphicalObjectBuildProperties already is initialized.");
        }

        switch (choiceKeys.indexOf(name)) {
            case 0:
                element = new NamedElement2("bldDgm", new DiagramBuildProperties());
                break;

            case 1:
                element = new NamedElement2("bldChart", new Build());
                break;

            default:
                // For example, createProperties("dgm") throws "Wrong element: dgm", because only
                // the two keys above are accepted.
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }

        return element;
    }

}
