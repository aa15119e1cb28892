/*
 * Keeps an ordered list of animation effect children and moves it between XML and objects.
 * readContent builds the matching element object for each child named show-shape, show-text,
 * hide-shape, hide-text, dim or play, wraps it with its name in an EffectEntry, and skips any
 * other child. writeXml opens the element through the resolver, writes every entry in list order
 * and closes it. createItem, reached through the factory, appends a new empty child by name. Both
 * createItem and readContent pair each name with the class that writeXml later casts to.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class AnimationGroup extends ElementBase {
    /**
     * Children in document order. Each entry's name selects the cast used when writing, so a name
     * and its element's class must stay matched.
     */
    private List<EffectEntry> items;
    /**
     * Set up in initDelegates. It hands names to createItem, so any child added through it lands
     * at the end of items.
     */
    private EffectEntry.EffectFactory factory;

    /**
     * A name's position here is the case number used by readContent, writeXml and createItem.
     * Reordering the names would change the class each name maps to in all three, for example 0 is
     * show-shape and 5 is play.
     */
    private static final com.aspose.slides.internal.util.NameIndex keys = new com.aspose.slides.internal.util.NameIndex(
            "show-shape", "show-text", "hide-shape", "hide-text", "dim", "play");

    /**
     * Each pass starts with reader.read() unless the previous child was skipped, so no node is
     * read twice or lost.
     */
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Kept so the loop can stop at the end element with this same local name.
        String opName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end element to wait for, and reading on would consume its
        // siblings.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after reader.skip(), which already leaves the reader on the following node, so the
        // loop tests that node instead of reading past it. For <x/><dim/>, skipping x lands on
        // dim, which is then parsed without an extra read. At end of file the loop falls back to
        // read(), which ends it.
        boolean ok = false;
        // Read up to the matching end element; a skipped child has already moved the reader on.
        while ((ok && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15
                        || !com.aspose.slides.ms.System.StringHelper.areEqual(reader.getLocalName(), opName))) {
            // Reset on each pass so the next iteration reads a fresh node unless this child is
            // skipped.
            ok = false;
            // Node type 1 is an element start. Text and other node types are simply passed over by
            // the next read().
            if (reader.getNodeType() == 1) {
                // Each known child's constructor is given the reader positioned on that child. The
                // entry stores the literal name that writeXml switches on.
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
                    // Unknown children are dropped with their whole subtree, so they are not
                    // written back out.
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
     * Reads nothing: attributes on this element are ignored and never written back.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    /**
     * Builds the group from the reader's current element through the base class's readFrom.
     */
    public AnimationGroup(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    /**
     * For building a group in code. Children are then added through createItem.
     */
    public AnimationGroup() {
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
     * The anonymous factory reports a fixed identifier string and forwards create() to this
     * instance's createItem.
     */
    @Override
    protected void initDelegates() {
        factory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfpres_CT_AnimationGroupElementData.AddAnimationElementsInternal(System.String)";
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
     * Each child is written with "presentation" as the first argument and its own entry name as
     * the third.
     */
    @Override
    public void writeXml(String tagName, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
                         String ns) {
        resolver.addRelationship(tagName, ns, null);
        Iterator<EffectEntry> enumerator = items.iterator();
        try {
            while (enumerator.hasNext()) {
                EffectEntry child = enumerator.next();
                // This switch has no default, so an entry whose name is not among the keys is
                // silently left out of the output.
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
                }
            }
        } finally {
            // The finally block disposes the iterator, if it is disposable, even when a child's
            // writeXml throws.
            if (com.aspose.slides.internal.util.TypeUtils.isInstance(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }

        // Called after all children, so they are written between addRelationship and this call.
        resolver.endElement();
    }

    /**
     * Builds an empty child of the class matching name, appends it to items and returns it for the
     * caller to fill. For example, "dim" gives a new DimAnimation stored under "dim".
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
            default:
                // A name outside the six keys throws with that name in the message, and nothing is
                // added to items.
                throw new com.aspose.slides.exceptions.Exception(
                        com.aspose.slides.ms.System.StringHelper.concat("Wrong element: ", name));
        }
        // Appended before returning, so the new child is written in the order it was created.
        items.addItem(item);
        return item;
    }
}
