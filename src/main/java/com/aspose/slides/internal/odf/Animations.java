/*
 * Holds the ordered list of animation children of an element and moves it between XML and objects.
 * It accepts the same six effects as AnimationGroup plus animation-group, which is parsed into an
 * AnimationGroup. AnimationGroup skips a nested animation-group, so groups reached this way
 * contain only plain effects. readContent fills the list from a reader, and writeXml writes it
 * back in list order between addRelationship and endElement. createItem, reached through the
 * factory, appends an empty child by name. Each entry's name decides the cast when writing, so it
 * must stay paired with its element's class.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class Animations extends ElementBase {
    /**
     * Children in document order. The same list is filled by parsing and by createItem.
     */
    private List<EffectEntry> items;
    /**
     * Set up in initDelegates and wraps createItem. It is the route by which a named child can be
     * added from outside.
     */
    private EffectEntry.EffectFactory factory;

    /**
     * Index order is the case number in all three switches: 6 is animation-group, 0 to 5 match
     * AnimationGroup's effects.
     */
    private static final com.aspose.slides.internal.util.NameIndex keys = new com.aspose.slides.internal.util.NameIndex(
            "show-shape", "show-text", "hide-shape", "hide-text", "dim", "play", "animation-group");

    /**
     * Walks the element's children once, turning known ones into entries and skipping the rest.
     */
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Kept to detect this element's own end element.
        String opName = reader.getLocalName();
        readAttributes(reader);
        // Nothing follows a self-closing element, so reading further would eat siblings.
        if (reader.isEmptyElement()) {
            return;
        }

        // True only right after reader.skip(). The skip has already advanced the reader to the
        // next node, so read() is not called again and that node is examined as is.
        boolean ok = false;
        // Read up to the matching end element; a skipped child has already moved the reader on.
        while ((ok && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15
                        || !com.aspose.slides.ms.System.StringHelper.areEqual(reader.getLocalName(), opName))) {
            // Cleared each pass so normal entries are followed by a fresh read().
            ok = false;
            // Only element starts (type 1) are examined. Other nodes fall through to the next
            // read().
            if (reader.getNodeType() == 1) {
                // Known names construct their class straight from the reader positioned on the
                // child.
                switch (keys.indexOf(reader.getLocalName())) {
                    case 0: {
                        ShowShapeAnimation item1 = new ShowShapeAnimation(reader);
                        items.addItem(new EffectEntry("show-shape", item1));
                        break;
                    }
                    case 1: {
                        ShowTextAnimation item2 = new ShowTextAnimation(reader);
                        items.addItem(new EffectEntry("show-text", item2));
                        break;
                    }
                    case 2: {
                        HideShapeAnimation item3 = new HideShapeAnimation(reader);
                        items.addItem(new EffectEntry("hide-shape", item3));
                        break;
                    }
                    case 3: {
                        HideTextAnimation item4 = new HideTextAnimation(reader);
                        items.addItem(new EffectEntry("hide-text", item4));
                        break;
                    }
                    case 4: {
                        DimAnimation item5 = new DimAnimation(reader);
                        items.addItem(new EffectEntry("dim", item5));
                        break;
                    }
                    case 5: {
                        ShapeAnimationParser item6 = new ShapeAnimationParser(reader);
                        items.addItem(new EffectEntry("play", item6));
                        break;
                    }
                    // A nested group is read by AnimationGroup's own loop, which stops at its end
                    // element.
                    case 6: {
                        AnimationGroup item7 = new AnimationGroup(reader);
                        items.addItem(new EffectEntry("animation-group", item7));
                        break;
                    }
                    // Unrecognized children are skipped with their subtree and are lost on write.
                    default: {
                        reader.skip();
                        ok = true;
                        break;
                    }
                }
                continue;
            }
        }
    }

    /**
     * No attributes are kept: any present are ignored and not written back.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    /**
     * Builds the element from the reader's current node through the base class's readFrom.
     */
    public Animations(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    /**
     * For building the element in code. Children are added afterwards through createItem.
     */
    public Animations() {
        initialize();
    }

    /**
     * items must exist before readContent or createItem adds to it.
     */
    @Override
    protected void setDefaults() {
        items = new List<EffectEntry>();
    }

    /**
     * The anonymous factory returns a fixed identifier string and forwards create() to createItem.
     */
    @Override
    protected void initDelegates() {
        factory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_AnimationsElementData.AddAnimationElementsInternal(System.String)";
            }

            @Override
            public EffectEntry create(String param) {
                return createItem(param);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Each child is written with "presentation" first and its own entry name third, so a group
     * child writes its AnimationGroup under "animation-group".
     */
    @Override
    public void writeXml(String tagName, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
                         String ns) {
        resolver.addRelationship(tagName, ns, null);
        Iterator<EffectEntry> enumerator = items.iterator();
        try {
            while (enumerator.hasNext()) {
                EffectEntry child = enumerator.next();
                // This switch has no default, so an entry whose name is not among the keys
                // produces no output.
                switch (keys.indexOf(child.getName())) {
                    case 0:
                        ((ShowShapeAnimation) child.getElement()).writeXml("presentation", resolver,
                                child.getName());
                        break;
                    case 1:
                        ((ShowTextAnimation) child.getElement()).writeXml("presentation", resolver, child.getName());
                        break;
                    case 2:
                        ((HideShapeAnimation) child.getElement()).writeXml("presentation", resolver, child.getName());
                        break;
                    case 3:
                        ((HideTextAnimation) child.getElement()).writeXml("presentation", resolver, child.getName());
                        break;
                    case 4:
                        ((DimAnimation) child.getElement()).writeXml("presentation", resolver, child.getName());
                        break;
                    case 5:
                        ((ShapeAnimationParser) child.getElement()).writeXml("presentation", resolver, child.getName());
                        break;
                    case 6:
                        ((AnimationGroup) child.getElement()).writeXml("presentation", resolver, child.getName());
                        break;
                }
            }
        } finally {
            // The iterator is disposed only if it implements IDisposable. The finally block runs
            // even if a child's write throws.
            if (com.aspose.slides.internal.util.TypeUtils.isInstance(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }

        // Called after every child, so children are written between addRelationship and this call.
        resolver.endElement();
    }

    /**
     * Maps a name to a new empty child, appends it and returns it. For example, "animation-group"
     * yields an empty AnimationGroup that the caller can then fill through its own createItem.
     */
    private EffectEntry createItem(String name) {
        EffectEntry item;
        switch (keys.indexOf(name)) {
            case 0: {
                item = new EffectEntry("show-shape", new ShowShapeAnimation());
                break;
            }
            case 1: {
                item = new EffectEntry("show-text", new ShowTextAnimation());
                break;
            }
            case 2: {
                item = new EffectEntry("hide-shape", new HideShapeAnimation());
                break;
            }
            case 3: {
                item = new EffectEntry("hide-text", new HideTextAnimation());
                break;
            }
            case 4: {
                item = new EffectEntry("dim", new DimAnimation());
                break;
            }
            case 5: {
                item = new EffectEntry("play", new ShapeAnimationParser());
                break;
            }
            // The nested group starts with an empty list from its own setDefaults path.
            case 6: {
                item = new EffectEntry("animation-group", new AnimationGroup());
                break;
            }
            default:
                // Any name outside the seven keys throws, naming it, before anything is added.
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringHelper.concat("Wrong element: ", name));
        }
        // Appending here keeps creation order as output order.
        items.addItem(item);
        return item;
    }
}
