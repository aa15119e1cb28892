/*
 * Models a parallel timing container that holds its presentation and SMIL timing attributes plus
 * an ordered list of child timing nodes, each wrapped in an EffectEntry together with its element
 * name. The reading constructor calls readFrom. readContent parses attributes with readAttributes
 * and then builds one typed child object per recognized nested element, recursing into this same
 * class for nested par elements. setDefaults creates the children list that both readContent and
 * createChild append to. writeXml reverses the reading, emitting only attributes that differ from
 * their defaults and then writing each child in list order; createChild adds a new, empty child by
 * name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * ODF {@code anim:par} timing container.
 */
public class PictureData extends ElementBase {
    private int presentationNodeType;
    private String presetId;
    private String presetSubType;
    private int presetClass;
    private String masterElement;
    private String groupId;
    private String animId;
    private String begin;
    private String end;
    private String dur;
    private String repeatDur;
    private String repeatCount;
    private int restart;
    private int restartDefault;
    private int fill;
    private int fillDefault;
    private double accelerate;
    private double decelerate;
    private boolean autoReverse;
    private int endSync;
    private List<EffectEntry> children;
    private EffectEntry.EffectFactory idResolver;
    /**
     * Defaults are looked up once from the converter tables when the class loads. writeXml
     * compares against these same values to decide whether to omit presentation:node-type,
     * preset-class, restart and restartDefault.
     */
    public static final int defaultNodeType = NodeTypeMap.fromName("default");
    public static final int defaultPresetClass = PresetClassConverter.fromName("custom");
    public static final int defaultRestart = RestartConverter.fromName("default");
    public static final int defaultRestartDefault = RestartDefaultConverter.fromName("inherit");
    /**
     * One shared name table serves two jobs. Indices 0 to 10 are child element local names, used
     * by readContent, createChild and writeXml, and indices 11 to 30 are qualified attribute
     * names, used by readAttributes. The order must stay fixed because every switch in the class
     * hard-codes these positions; for example "seq" is index 7 and "smil:dur" is index 20.
     */
    private static final NameIndex elementIds = new NameIndex("animate", "set", "animateMotion", "animateColor",
            "animateTransform", "transitionFilter", "par", "seq", "iterate", "audio", "command",
            "presentation:node-type", "presentation:preset-id", "presentation:preset-sub-type", "presentation:preset-class",
            "presentation:master-element", "presentation:group-id", "anim:id", "smil:begin", "smil:end", "smil:dur",
            "smil:repeatDur", "smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault",
            "smil:accelerate", "smil:decelerate", "smil:autoReverse", "smil:endsync");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing par has no content, so there is no end tag to look for.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean needRead = false;
        // after a skip the reader already stands on the next node, so no extra read is done
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), startName))) {
            needRead = false;
            // Only element starts are examined; text, comments and other nodes fall through to the
            // next read. The loop ends on node type 15, an end element, whose local name matches
            // startName.
            if (reader.getNodeType() == 1) {
                switch (elementIds.indexOf(reader.getLocalName())) {
                    case 0:
                        // Each child constructor is handed the reader positioned on the child's
                        // start tag. Because needRead stays false, the loop condition calls read
                        // next. Children are appended in document order under the name they had in
                        // the file.
                        AnimateElement animateElement = new AnimateElement(reader);
                        children.addItem(new EffectEntry("animate", animateElement));
                        continue;
                    case 1:
                        SetAnimationElement setElement = new SetAnimationElement(reader);
                        children.addItem(new EffectEntry("set", setElement));
                        continue;
                    case 2:
                        AnimateMotionElement animateMotion = new AnimateMotionElement(reader);
                        children.addItem(new EffectEntry("animateMotion", animateMotion));
                        continue;
                    case 3:
                        AnimationBehavior animateColor = new AnimationBehavior(reader);
                        children.addItem(new EffectEntry("animateColor", animateColor));
                        continue;
                    case 4:
                        AnimateBehavior animateTransform = new AnimateBehavior(reader);
                        children.addItem(new EffectEntry("animateTransform", animateTransform));
                        continue;
                    case 5:
                        AnimationElement transitionFilter = new AnimationElement(reader);
                        children.addItem(new EffectEntry("transitionFilter", transitionFilter));
                        continue;
                    case 6:
                        // Nested par elements recurse into this class, so a timing tree of any
                        // depth is built here.
                        PictureData par = new PictureData(reader);
                        children.addItem(new EffectEntry("par", par));
                        continue;
                    case 7:
                        SeqElement seq = new SeqElement(reader);
                        children.addItem(new EffectEntry("seq", seq));
                        continue;
                    case 8:
                        IterateElement iterate = new IterateElement(reader);
                        children.addItem(new EffectEntry("iterate", iterate));
                        continue;
                    case 9:
                        PresentationNode audio = new PresentationNode(reader);
                        children.addItem(new EffectEntry("audio", audio));
                        continue;
                    case 10:
                        CommandElement2 command = new CommandElement2(reader);
                        children.addItem(new EffectEntry("command", command));
                        continue;
                    default:
                        // Unrecognized elements are skipped with their whole subtree; since skip
                        // already moves the reader to the following node, needRead stops the loop
                        // condition from reading again.
                        reader.skip();
                        needRead = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        // Each attribute is matched first by its name as written and, if that misses, by the name
        // resolveName returns; namespace declarations are passed over before either lookup.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean handled = true;
            switch (elementIds.indexOf(reader.getName())) {
                case 11:
                    // Enumerated attributes are turned into ints through their converters, while
                    // the others are kept as raw strings, so timing values such as begin or dur
                    // are not checked here.
                    presentationNodeType = NodeTypeMap.fromName(reader.getValue());
                    break;
                case 12:
                    presetId = reader.getValue();
                    break;
                case 13:
                    presetSubType = reader.getValue();
                    break;
                case 14:
                    presetClass = PresetClassConverter.fromName(reader.getValue());
                    break;
                case 15:
                    masterElement = reader.getValue();
                    break;
                case 16:
                    groupId = reader.getValue();
                    break;
                case 17:
                    animId = reader.getValue();
                    break;
                case 18:
                    begin = reader.getValue();
                    break;
                case 19:
                    end = reader.getValue();
                    break;
                case 20:
                    dur = reader.getValue();
                    break;
                case 21:
                    repeatDur = reader.getValue();
                    break;
                case 22:
                    repeatCount = reader.getValue();
                    break;
                case 23:
                    restart = RestartConverter.fromName(reader.getValue());
                    break;
                case 24:
                    restartDefault = RestartDefaultConverter.fromName(reader.getValue());
                    break;
                case 25:
                    fill = FillConverter.fromName(reader.getValue());
                    break;
                case 26:
                    fillDefault = FillDefaultConverter.fromName(reader.getValue());
                    break;
                case 27:
                    // A parsed 0 cannot be told apart from an absent attribute, because writeXml
                    // omits accelerate and decelerate when they are zero.
                    accelerate = parseDoubleValue(reader.getValue());
                    break;
                case 28:
                    decelerate = parseDoubleValue(reader.getValue());
                    break;
                case 29:
                    autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 30:
                    endSync = EndSyncConverter.fromName(reader.getValue());
                    break;
                default:
                    // A lookup miss, or any index from 0 to 10 that names a child element rather
                    // than an attribute, lands here and triggers the second lookup.
                    handled = false;
                    break;
            }

            if (handled) {
                continue;
            }

            // retry with the resolved qualified name
            switch (elementIds.indexOf(resolveName(reader))) {
                // The cases repeat the first switch one for one, so a new attribute must be added
                // to both; a name unknown under both lookups is ignored.
                case 11:
                    presentationNodeType = NodeTypeMap.fromName(reader.getValue());
                    break;
                case 12:
                    presetId = reader.getValue();
                    break;
                case 13:
                    presetSubType = reader.getValue();
                    break;
                case 14:
                    presetClass = PresetClassConverter.fromName(reader.getValue());
                    break;
                case 15:
                    masterElement = reader.getValue();
                    break;
                case 16:
                    groupId = reader.getValue();
                    break;
                case 17:
                    animId = reader.getValue();
                    break;
                case 18:
                    begin = reader.getValue();
                    break;
                case 19:
                    end = reader.getValue();
                    break;
                case 20:
                    dur = reader.getValue();
                    break;
                case 21:
                    repeatDur = reader.getValue();
                    break;
                case 22:
                    repeatCount = reader.getValue();
                    break;
                case 23:
                    restart = RestartConverter.fromName(reader.getValue());
                    break;
                case 24:
                    restartDefault = RestartDefaultConverter.fromName(reader.getValue());
                    break;
                case 25:
                    fill = FillConverter.fromName(reader.getValue());
                    break;
                case 26:
                    fillDefault = FillDefaultConverter.fromName(reader.getValue());
                    break;
                case 27:
                    accelerate = parseDoubleValue(reader.getValue());
                    break;
                case 28:
                    decelerate = parseDoubleValue(reader.getValue());
                    break;
                case 29:
                    autoReverse = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 30:
                    endSync = EndSyncConverter.fromName(reader.getValue());
                    break;
                default:
                    break;
            }
        }

        // Moves the reader from the attributes back to the element node, which the isEmptyElement
        // check in readContent depends on.
        reader.moveToElement();
    }

    /**
     * The reader must stand on the par start tag, since readContent takes its local name as the
     * end tag to stop at.
     */
    public PictureData(XmlReader reader) {
        readFrom(reader);
    }

    public PictureData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These values match what writeXml treats as absent, so a freshly created container writes
        // no attributes. The children list is created here, and readContent and createChild both
        // append to it without a null check.
        presentationNodeType = defaultNodeType;
        presetClass = defaultPresetClass;
        restart = defaultRestart;
        restartDefault = defaultRestartDefault;
        fill = 0;
        fillDefault = 0;
        accelerate = 0;
        decelerate = 0;
        autoReverse = false;
        endSync = 0;
        children = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Exposes createChild through the EffectEntry.EffectFactory interface, so a holder of the
        // factory can add a named child to this container; getDelegateId returns a fixed
        // identifier string for it.
        idResolver = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfanim_CT_ParElementData.AddAnimationElementsInternal(System.String)";
            }

            @Override
            public EffectEntry create(String id) {
                return createChild(id);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String tagName, RelationshipUriResolver resolver, String namespace) {
        resolver.addRelationship(tagName, namespace, null);
        // Attributes are written only when they are non-null or differ from their defaults. As a
        // result, reading smil:restart="default" and writing again drops the attribute, since
        // fromName gives defaultRestart.
        if (presentationNodeType != defaultNodeType) {
            resolver.setAttributeValue("presentation:node-type", NodeTypeMap.toName(presentationNodeType));
        }

        if (presetId != null) {
            resolver.setAttributeValue("presentation:preset-id", presetId);
        }

        if (presetSubType != null) {
            resolver.setAttributeValue("presentation:preset-sub-type", presetSubType);
        }

        if (presetClass != defaultPresetClass) {
            resolver.setAttributeValue("presentation:preset-class", PresetClassConverter.toName(presetClass));
        }

        if (masterElement != null) {
            resolver.setAttributeValue("presentation:master-element", masterElement);
        }

        if (groupId != null) {
            resolver.setAttributeValue("presentation:group-id", groupId);
        }

        if (animId != null) {
            resolver.setAttributeValue("anim:id", animId);
        }

        if (begin != null) {
            resolver.setAttributeValue("smil:begin", begin);
        }

        if (end != null) {
            resolver.setAttributeValue("smil:end", end);
        }

        if (dur != null) {
            resolver.setAttributeValue("smil:dur", dur);
        }

        if (repeatDur != null) {
            resolver.setAttributeValue("smil:repeatDur", repeatDur);
        }

        if (repeatCount != null) {
            resolver.setAttributeValue("smil:repeatCount", repeatCount);
        }

        if (restart != defaultRestart) {
            resolver.setAttributeValue("smil:restart", RestartConverter.toName(restart));
        }

        if (restartDefault != defaultRestartDefault) {
            resolver.setAttributeValue("smil:restartDefault", RestartDefaultConverter.toName(restartDefault));
        }

        // fill, fillDefault and endSync use 0 as their omitted value, rather than a named default
        // as restart and restartDefault do.
        if (fill != 0) {
            resolver.setAttributeValue("smil:fill", FillConverter.toName(fill));
        }

        if (fillDefault != 0) {
            resolver.setAttributeValue("smil:fillDefault", FillDefaultConverter.toName(fillDefault));
        }

        if (accelerate != 0) {
            resolver.setAttributeValue("smil:accelerate", XmlNumberConverter.formatDouble(accelerate));
        }

        if (decelerate != 0) {
            resolver.setAttributeValue("smil:decelerate", XmlNumberConverter.formatDouble(decelerate));
        }

        // autoReverse is written only when true.
        if (autoReverse) {
            resolver.setAttributeValue("smil:autoReverse", autoReverse ? "true" : "false");
        }

        if (endSync != 0) {
            resolver.setAttributeValue("smil:endsync", EndSyncConverter.toName(endSync));
        }

        // Children are written in list order, each given "anim" and its own entry name. An entry
        // whose name is not one of the eleven element names matches no case and is not written.
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                EffectEntry entry = (EffectEntry) iterator.next();
                // The cast is chosen by the entry name, so the stored value must be the class that
                // readContent and createChild pair with that name, e.g. "audio" with
                // PresentationNode, or a ClassCastException follows.
                switch (elementIds.indexOf(entry.getName())) {
                    case 0:
                        ((AnimateElement) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 1:
                        ((SetAnimationElement) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 2:
                        ((AnimateMotionElement) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 3:
                        ((AnimationBehavior) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 4:
                        ((AnimateBehavior) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 5:
                        ((AnimationElement) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 6:
                        ((PictureData) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 7:
                        ((SeqElement) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 8:
                        ((IterateElement) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 9:
                        ((PresentationNode) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                    case 10:
                        ((CommandElement2) entry.getValue()).writeXml("anim", resolver, entry.getName());
                        break;
                }
            }
        } finally {
            // The iterator is disposed in finally only when it implements IDisposable, so a
            // failing child write still releases it.
            if (TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // The end element is written after all children, so they nest inside this par.
        resolver.writeEndElement();
    }

    /**
     * Creates an empty child of the type bound to name, appends it to children and returns it; for
     * example, "iterate" gives an IterateElement. A name outside indices 0 to 10, including an
     * attribute name such as "smil:begin", throws with the name in the message.
     */
    private EffectEntry createChild(String name) {
        EffectEntry entry;
        switch (elementIds.indexOf(name)) {
            case 0:
                entry = new EffectEntry("animate", new AnimateElement());
                break;
            case 1:
                entry = new EffectEntry("set", new SetAnimationElement());
                break;
            case 2:
                entry = new EffectEntry("animateMotion", new AnimateMotionElement());
                break;
            case 3:
                entry = new EffectEntry("animateColor", new AnimationBehavior());
                break;
            case 4:
                entry = new EffectEntry("animateTransform", new AnimateBehavior());
                break;
            case 5:
                entry = new EffectEntry("transitionFilter", new AnimationElement());
                break;
            case 6:
                entry = new EffectEntry("par", new PictureData());
                break;
            case 7:
                entry = new EffectEntry("seq", new SeqElement());
                break;
            case 8:
                entry = new EffectEntry("iterate", new IterateElement());
                break;
            case 9:
                entry = new EffectEntry("audio", new PresentationNode());
                break;
            case 10:
                entry = new EffectEntry("command", new CommandElement2());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concatAll("Wrong element: ", name));
        }

        children.addItem(entry);
        return entry;
    }

    /**
     * Enumerated getters return the converter ints, not the attribute names.
     */
    public final int getPresentationNodeType() {
        return presentationNodeType;
    }

    public final String getPresetId() {
        return presetId;
    }

    public final String getPresetSubType() {
        return presetSubType;
    }

    public final int getPresetClass() {
        return presetClass;
    }

    public final String getGroupId() {
        return groupId;
    }

    public final String getBegin() {
        return begin;
    }

    public final String getRepeatDur() {
        return repeatDur;
    }

    public final String getRepeatCount() {
        return repeatCount;
    }

    public final int getRestart() {
        return restart;
    }

    public final int getFill() {
        return fill;
    }

    public final boolean isAutoReverse() {
        return autoReverse;
    }

    /**
     * Returns the entries as an array in list order; callers use each entry's getName to learn
     * which cast applies to its value.
     */
    public final EffectEntry[] getChildren() {
        return children.toArray(new EffectEntry[0]);
    }
}
