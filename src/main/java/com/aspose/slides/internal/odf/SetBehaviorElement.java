/*
 * Holds a set-behavior element made of a cBhvr child and an optional to child. readContent fills
 * behavior and to from those children, ignoring any namespace prefix, and skips all others; there
 * are no attributes. initDelegates builds a factory whose create() goes through addTo, which
 * allows only one to child. writeXml dereferences behavior unconditionally but writes to only when
 * present, so behavior must be non-null by then; createChildren supplies a default one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SetBehaviorElement extends ElementBase {
    private CommonBehavior behavior;
    private VariantValueElement.VariantValueFactory toFactory;
    private VariantValueElement to;

    /**
     * Child element names rather than attributes: cBhvr is 0 and to is 1.
     */
    private static final NameIndex attributeKeys = new NameIndex("cBhvr", "to");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after skip so that hasMoreNodes is not called on the pass that follows it.
        boolean done = false;
        // node type 15 is the end element, 1 a child element
        while ((done || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                // Drops everything up to the first ':' so that prefixed and bare names match
                // alike, e.g. "p:to" becomes "to"; with no colon, indexOf gives -1 and the whole
                // name is kept.
                switch (attributeKeys.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0: // cBhvr
                        // While reading, a repeated cBhvr or to child replaces the earlier one,
                        // whereas addTo refuses a second to.
                        behavior = new CommonBehavior(reader);
                        break;
                    case 1: // to
                        to = new VariantValueElement(reader);
                        break;
                    default:
                        reader.skip();
                        done = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
    }

    public SetBehaviorElement(XmlReader reader) {
        readFrom(reader);
    }

    public SetBehaviorElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        // create() returns the result of addTo, so callers of getToFactory are held to the
        // single-to rule; getDelegateId returns a fixed identifier string.
        toFactory = new VariantValueElement.VariantValueFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLSetBehaviorElementData.AddToInternal()";
            }

            @Override
            public VariantValueElement create() {
                return addTo();
            }
        };
        toSetter = new VariantValueElement.VariantValueBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLSetBehaviorElementData.SetToInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimVariantElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        behavior = new CommonBehavior();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver root, String name) {
        root.addRelationship(prefix, name, null);
        behavior.writeXml("p", root, "cBhvr");
        if (to != null) to.writeXml("p", root, "to");
        root.endElement();
    }

    public final VariantValueElement.VariantValueFactory getToFactory() {
        return toFactory;
    }

    private VariantValueElement addTo() {
        // A second call, or a call after a to child has been read, throws instead of replacing the
        // existing value.
        if (to != null) throw new com.aspose.slides.exceptions.Exception("Only one <to> element can be added.");
        return to = new VariantValueElement();
    }

    public final CommonBehavior getBehavior() {
        return behavior;
    }

    public final VariantValueElement getTo() {
        return to;
    }

    /**
     * Assigned in initDelegates to an object that overrides only getDelegateId.
     */
    private VariantValueElement.VariantValueBase toSetter;

}
