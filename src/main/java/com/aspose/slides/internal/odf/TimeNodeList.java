/*
 * Keeps an ordered list of timing and animation child nodes, each wrapped in an EffectEntry that
 * pairs the element name with its parsed object. readContent appends one entry per recognised
 * child in document order. createNode appends an empty one by name through the factory made in
 * initDelegates, and addNode appends a given entry. writeXml walks the list in order and writes
 * each entry under prefix p, choosing the cast from the entry's name. All three adding paths use
 * the list created in setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

import java.util.Iterator;

public class TimeNodeList extends ElementBase {
    /**
     * Duplicates and any mix of kinds are allowed; the order from reading or adding is kept and
     * reused when writing.
     */
    private List<EffectEntry> nodes;

    /**
     * Built in initDelegates; each create call through it appends to nodes as well as returning
     * the entry.
     */
    private EffectEntry.EffectFactory nodeFactory;

    private static final NameIndex attrNames;

    static {
        // The position of each name is the case number in readContent, writeXml and createNode;
        // for example, anim is 3 and video is 12. Inserting or reordering names here means
        // renumbering all three switches.
        attrNames = new NameIndex("par", "seq", "excl", "anim", "animClr", "animEffect",
                "animMotion", "animRot", "animScale", "cmd", "set", "audio", "video");
    }

    @Override
    protected void readContent(XmlReader reader) {
        final String parentNode = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // after skip() the reader already stands on the next node, so read() is not called
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), parentNode))) {
            needRead = false;

            if (reader.getNodeType() == 1) {
                // Each recognised child parses itself from the reader and is appended, and
                // needRead stays false, so the loop calls read() to move on. Unknown children are
                // skipped along with their subtrees.
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        TimeNodeElement par = new TimeNodeElement(reader);
                        // nodes must already exist here, and it is only created in setDefaults.
                        nodes.addItem(new EffectEntry("par", par));
                        break;
                    case 1:
                        TimeNodeSequenceElement seq = new TimeNodeSequenceElement(reader);
                        nodes.addItem(new EffectEntry("seq", seq));
                        break;
                    case 2:
                        TimeNodeContainer excl = new TimeNodeContainer(reader);
                        nodes.addItem(new EffectEntry("excl", excl));
                        break;
                    case 3:
                        AnimateBehavior2 anim = new AnimateBehavior2(reader);
                        nodes.addItem(new EffectEntry("anim", anim));
                        break;
                    case 4:
                        AnimateColorBehavior animClr = new AnimateColorBehavior(reader);
                        nodes.addItem(new EffectEntry("animClr", animClr));
                        break;
                    case 5:
                        AnimateEffectBehavior animationEffect = new AnimateEffectBehavior(reader);
                        nodes.addItem(new EffectEntry("animEffect", animationEffect));
                        break;
                    case 6:
                        AnimateMotionElementData animationMotion = new AnimateMotionElementData(reader);
                        nodes.addItem(new EffectEntry("animMotion", animationMotion));
                        break;
                    case 7:
                        AnimateRotationElementData animationRotation = new AnimateRotationElementData(reader);
                        nodes.addItem(new EffectEntry("animRot", animationRotation));
                        break;
                    case 8:
                        AnimateScaleBehavior animationScale = new AnimateScaleBehavior(reader);
                        nodes.addItem(new EffectEntry("animScale", animationScale));
                        break;
                    case 9:
                        CommandBehavior command = new CommandBehavior(reader);
                        nodes.addItem(new EffectEntry("cmd", command));
                        break;
                    case 10:
                        SetBehaviorElement behaviorSet = new SetBehaviorElement(reader);
                        nodes.addItem(new EffectEntry("set", behaviorSet));
                        break;
                    case 11:
                        NarrationMediaNode audio = new NarrationMediaNode(reader);
                        nodes.addItem(new EffectEntry("audio", audio));
                        break;
                    case 12:
                        FullScreenMediaNode video = new FullScreenMediaNode(reader);
                        nodes.addItem(new EffectEntry("video", video));
                        break;
                    default:
                        reader.skip();
                        needRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public abstract static class TimeNodeListGetter extends ConversionBase {
        public abstract TimeNodeList create();
    }

    public abstract static class TimeNodeListSetter extends ConversionBase {
        public abstract void apply(TimeNodeList element);
    }

    public TimeNodeList(XmlReader reader) {
        readFrom(reader);
    }

    @Override
    protected void setDefaults() {
        // The only place nodes is created; reading, createNode and addNode all depend on it.
        nodes = new List<EffectEntry>();
    }

    public TimeNodeList() {
        initialize();
    }

    @Override
    protected void initDelegates() {
        // The factory forwards to createNode, so each call both adds to nodes and returns the new
        // entry; getDelegateId only returns a fixed identifier string.
        nodeFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TimeNodeListElementData.AddNodeInternal(System.String)";
            }
            @Override
            public EffectEntry create(String nodeName) {
                return createNode(nodeName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        //write children
        Iterator<EffectEntry> e2 = nodes.iterator();
        try {
            while (e2.hasNext()) {
                EffectEntry entry = e2.next();
                // The entry name selects both the cast and the element name written; for example,
                // an entry named seq is cast to TimeNodeSequenceElement and written as p:seq. If
                // the element is of another class, the cast throws ClassCastException.
                switch (attrNames.indexOf(entry.getName())) {
                    case 0:
                        ((TimeNodeElement)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 1:
                        ((TimeNodeSequenceElement)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 2:
                        ((TimeNodeContainer)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 3:
                        ((AnimateBehavior2)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 4:
                        ((AnimateColorBehavior)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 5:
                        ((AnimateEffectBehavior)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 6:
                        ((AnimateMotionElementData)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 7:
                        ((AnimateRotationElementData)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 8:
                        ((AnimateScaleBehavior)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 9:
                        ((CommandBehavior)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 10:
                        ((SetBehaviorElement)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 11:
                        ((NarrationMediaNode)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    case 12:
                        ((FullScreenMediaNode)entry.getElement()).writeXml("p", resolver, entry.getName());
                        break;
                    // An entry whose name is not in attrNames, which addNode allows, is left out
                    // of the output without error.
                    default:
                        break;
                }
            }
        } finally {
            if (TypeChecks.isInstance(e2, IDisposable.class))
                ((IDisposable)e2).dispose();
        }

        resolver.endElement();
    }

    public final EffectEntry.EffectFactory getNodeFactory() {
        return nodeFactory;
    }
    /**
     * Builds an empty element for a known name, appends it and returns it so the caller can fill
     * it in place; for example, cmd adds a new CommandBehavior at the end of the list. An unknown
     * name throws before anything is added.
     */
    private EffectEntry createNode(String nodeName) {
        EffectEntry result;
        switch (attrNames.indexOf(nodeName)) {
            case 0:
                result = new EffectEntry("par", new TimeNodeElement());
                break;
            case 1:
                result = new EffectEntry("seq", new TimeNodeSequenceElement());
                break;
            case 2:
                result = new EffectEntry("excl", new TimeNodeContainer());
                break;
            case 3:
                result = new EffectEntry("anim", new AnimateBehavior2());
                break;
            case 4:
                result = new EffectEntry("animClr", new AnimateColorBehavior());
                break;
            case 5:
                result = new EffectEntry("animEffect", new AnimateEffectBehavior());
                break;
            case 6:
                result = new EffectEntry("animMotion", new AnimateMotionElementData());
                break;
            case 7:
                result = new EffectEntry("animRot", new AnimateRotationElementData());
                break;
            case 8:
                result = new EffectEntry("animScale", new AnimateScaleBehavior());
                break;
            case 9:
                result = new EffectEntry("cmd", new CommandBehavior());
                break;
            case 10:
                result = new EffectEntry("set", new SetBehaviorElement());
                break;
            case 11:
                result = new EffectEntry("audio", new NarrationMediaNode());
                break;
            case 12:
                result = new EffectEntry("video", new FullScreenMediaNode());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", nodeName));
        }

        nodes.addItem(result);
        return result;
    }

    /**
     * Appends the entry as given, without checking its name, so an unknown name is later ignored
     * by writeXml.
     */
    public final void addNode(EffectEntry node) {
        nodes.addItem(node);
    }

    /**
     * Returns the entries as an array in list order; an empty list gives an empty array.
     */
    public final EffectEntry[] getNodes() {
        return nodes.toArray(new EffectEntry[0]);
    }

}
