/*
 * Reads and writes a seq timing container. readContent stores the element's timing and preset
 * attributes in fields and builds a list of typed child nodes, each wrapped in a NamedElement2
 * with its tag name. writeXml emits the element with only the attributes that are non-null or
 * differ from their defaults, then each child in list order. One NameIndex, ELEMENT_NAMES, drives
 * every dispatch: its positions 0 to 10 pick the child type when reading, writing and creating,
 * and positions 11 to 30 pick the attribute field. Children can also be added through the factory
 * built in initDelegates, which calls createChild.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SeqElement extends BaseElement
{
    @Override
    protected void readContent(XmlReader reader)
    {
        // The name is captured before the attributes are parsed and is later compared with end
        // tags to find this element's own closing tag.
        final String elementName = reader.getName();
        parseAttributes(reader);
        // A self-closing element has no children and no end tag, so reading stops after the
        // attributes; entering the loop would read on into the nodes that follow it.
        if (reader.isEmptyElement())
            return;

        boolean skipped = false;
        // If the last child was skipped, the current node is processed without reading, even when
        // it is an end tag. Otherwise read() advances, and the loop stops when the input runs out.
        while (skipped || reader.read())
        {
            // Reset on every pass, so one skip suppresses only the single read that follows it.
            skipped = false;
            // 15 is the end element node type
            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elementName))
                break;

            // 1 is the element node type
            if (reader.getNodeType() != 1)
                continue;
            // Each recognised tag builds its typed node from the reader and records it under a
            // fixed tag name. Any other name falls to default, including the attribute names at
            // indices 11 to 30 that share this index.
            switch (ELEMENT_NAMES.indexOf(reader.getName()))
            {
                case 0:
                    final AnimateElement lAnimateElement = new AnimateElement(reader);
                    children.addItem(new NamedElement2("animate", lAnimateElement));
                    break;
                case 1:
                    final SetAnimationElement lSetElement = new SetAnimationElement(reader);
                    children.addItem(new NamedElement2("set", lSetElement));
                    break;
                case 2:
                    final AnimateMotionElement lAnimateMotion = new AnimateMotionElement(reader);
                    children.addItem(new NamedElement2("animateMotion", lAnimateMotion));
                    break;
                case 3:
                    final AnimationBehavior lAnimationBehavior = new AnimationBehavior(reader);
                    // The animateColor tag is held as an AnimationBehavior. writeXml and
                    // createChild use the same pairing, as they do for transitionFilter and
                    // AnimationElement.
                    children.addItem(new NamedElement2("animateColor", lAnimationBehavior));
                    break;
                case 4:
                    final AnimateBehavior lAnimateBehavior = new AnimateBehavior(reader);
                    children.addItem(new NamedElement2("animateTransform", lAnimateBehavior));
                    break;
                case 5:
                    final AnimationElement lAnimationElement = new AnimationElement(reader);
                    children.addItem(new NamedElement2("transitionFilter", lAnimationElement));
                    break;
                case 6:
                    final ParElement lParElement = new ParElement(reader);
                    children.addItem(new NamedElement2("par", lParElement));
                    break;
                case 7:
                    // A nested seq is read by this same class.
                    final SeqElement lSeqElement = new SeqElement(reader);
                    children.addItem(new NamedElement2("seq", lSeqElement));
                    break;
                case 8:
                    final IterateElement lIterateElement = new IterateElement(reader);
                    children.addItem(new NamedElement2("iterate", lIterateElement));
                    break;
                case 9:
                    final PresentationNode lPresentationNode = new PresentationNode(reader);
                    children.addItem(new NamedElement2("audio", lPresentationNode));
                    break;
                case 10:
                    final CommandElement2 lCommandElement = new CommandElement2(reader);
                    children.addItem(new NamedElement2("command", lCommandElement));
                    break;
                default:
                    // Unrecognised children are skipped whole and are not stored, so they are not
                    // written back by writeXml.
                    reader.skipElement();
                    skipped = true;

            }

        }
    }

    /**
     * Walks every attribute of the current element and stores the known ones in fields.
     * Converter-backed attributes become int codes through the matching fromName, accelerate and
     * decelerate go through parseDoubleValue, autoReverse goes through parseBoolean, and the rest
     * are kept as raw strings.
     */
    private void parseAttributes(XmlReader reader)
    {
        boolean parsed;
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no timing data and are ignored.
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            // Reset for each attribute, so each one starts out counted as known until the switch
            // default clears the flag.
            parsed = true;
            // The lookup uses the prefixed name as written. For example, smil:dur finds index 21
            // and sets dur, and presentation:node-type finds index 11 and is converted through
            // NodeTypeMap.
            switch (ELEMENT_NAMES.indexOf(reader.getAttributeQualifiedName()))
            {
                case 11:
                    nodeType = NodeTypeMap.fromName(reader.getAttributeValue());
                    break;
                case 12:
                    presetId = reader.getAttributeValue();
                    break;
                case 13:
                    presetSubType = reader.getAttributeValue();
                    break;
                case 14:
                    presetClass = PresetClassConverter.fromName(reader.getAttributeValue());
                    break;
                case 15:
                    masterElement = reader.getAttributeValue();
                    break;
                case 16:
                    groupId = reader.getAttributeValue();
                    break;
                case 17:
                    animId = reader.getAttributeValue();
                    break;
                case 18:
                    endSync = EndSyncConverter.fromName(reader.getAttributeValue());
                    break;
                case 19:
                    begin = reader.getAttributeValue();
                    break;
                case 20:
                    end = reader.getAttributeValue();
                    break;
                case 21:
                    dur = reader.getAttributeValue();
                    break;
                case 22:
                    repeatDur = reader.getAttributeValue();
                    break;
                case 23:
                    repeatCount = reader.getAttributeValue();
                    break;
                case 24:
                    restart = RestartConverter.fromName(reader.getAttributeValue());
                    break;
                case 25:
                    restartDefault = RestartDefaultConverter.fromName(reader.getAttributeValue());
                    break;
                case 26:
                    fill = FillConverter.fromName(reader.getAttributeValue());
                    break;
                case 27:
                    fillDefault = FillDefaultConverter.fromName(reader.getAttributeValue());
                    break;
                case 28:
                    accelerate = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 29:
                    decelerate = parseDoubleValue(reader.getAttributeValue());
                    break;
                case 30:
                    autoReverse = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                default:
                    parsed = false;

            }

            // Unknown qualified name: retry with the resolved name
            if (!parsed)
                switch (ELEMENT_NAMES.indexOf(resolveName(reader)))
                {
                    // This switch repeats the index-to-field mapping of the first one. An
                    // attribute that matches under neither name is left unread and takes no part
                    // in the output.
                    case 11:
                        nodeType = NodeTypeMap.fromName(reader.getAttributeValue());
                        break;
                    case 12:
                        presetId = reader.getAttributeValue();
                        break;
                    case 13:
                        presetSubType = reader.getAttributeValue();
                        break;
                    case 14:
                        presetClass = PresetClassConverter.fromName(reader.getAttributeValue());
                        break;
                    case 15:
                        masterElement = reader.getAttributeValue();
                        break;
                    case 16:
                        groupId = reader.getAttributeValue();
                        break;
                    case 17:
                        animId = reader.getAttributeValue();
                        break;
                    case 18:
                        endSync = EndSyncConverter.fromName(reader.getAttributeValue());
                        break;
                    case 19:
                        begin = reader.getAttributeValue();
                        break;
                    case 20:
                        end = reader.getAttributeValue();
                        break;
                    case 21:
                        dur = reader.getAttributeValue();
                        break;
                    case 22:
                        repeatDur = reader.getAttributeValue();
                        break;
                    case 23:
                        repeatCount = reader.getAttributeValue();
                        break;
                    case 24:
                        restart = RestartConverter.fromName(reader.getAttributeValue());
                        break;
                    case 25:
                        restartDefault = RestartDefaultConverter.fromName(reader.getAttributeValue());
                        break;
                    case 26:
                        fill = FillConverter.fromName(reader.getAttributeValue());
                        break;
                    case 27:
                        fillDefault = FillDefaultConverter.fromName(reader.getAttributeValue());
                        break;
                    case 28:
                        accelerate = parseDoubleValue(reader.getAttributeValue());
                        break;
                    case 29:
                        decelerate = parseDoubleValue(reader.getAttributeValue());
                        break;
                    case 30:
                        autoReverse = XmlNumberConverter.parseBoolean(reader.getAttributeValue());

                }

        }
        // Moving back to the element node means readContent's isEmptyElement check and its child
        // loop start from the element and not from its last attribute.
        reader.moveToElement();
    }

    /**
     * Builds the element from the reader's current node through readFrom.
     */
    public SeqElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an element without reading XML, through initialize.
     */
    public SeqElement()
    {
        initialize();
    }

    /**
     * These are the same values that writeXml compares against when it leaves attributes out. For
     * example, smil:restart="default" parses to DEFAULT_RESTART and is not written back, and
     * endSync, fill, fillDefault, accelerate and decelerate are written only when they are
     * non-zero. The children list is assigned only here, so readContent, writeXml, createChild and
     * getChildren depend on this having run.
     */
    @Override
    protected void setDefaults()
    {
        nodeType = DEFAULT_NODE_TYPE;
        presetClass = DEFAULT_PRESET_CLASS;
        endSync = 0;
        restart = DEFAULT_RESTART;
        restartDefault = INHERIT_RESTART_DEFAULT;
        fill = 0;
        fillDefault = 0;
        accelerate = 0;
        decelerate = 0;
        autoReverse = false;
        children = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {

        // The factory routes creation by tag name to createChild, so children made through it go
        // into the same list that readContent fills.
        factory = new NamedElement2.ElementFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfanim_CT_SeqElementData.AddAnimationElementsInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name)
            {
                return createChild(name);
            }

        };
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Opens the element through addRelationship with the given prefix and name, sets all
     * attributes, writes the children, then closes it. Every attribute is set before the first
     * child is written.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(prefix, name, null);
        // Int codes are turned back into names with the converter's toName. Fields that are null
        // or still hold their default are omitted.
        if (nodeType != DEFAULT_NODE_TYPE)
            resolver.setAttributeValue("presentation:node-type", NodeTypeMap.toName(nodeType));

        if (presetId != null)
            resolver.setAttributeValue("presentation:preset-id", presetId);

        if (presetSubType != null)
            resolver.setAttributeValue("presentation:preset-sub-type", presetSubType);

        if (presetClass != DEFAULT_PRESET_CLASS)
            resolver.setAttributeValue("presentation:preset-class", PresetClassConverter.toName(presetClass));

        if (masterElement != null)
            resolver.setAttributeValue("presentation:master-element", masterElement);

        if (groupId != null)
            resolver.setAttributeValue("presentation:group-id", groupId);

        if (animId != null)
            resolver.setAttributeValue("anim:id", animId);

        if (endSync != 0)
            resolver.setAttributeValue("smil:endsync", EndSyncConverter.toName(endSync));

        if (begin != null)
            resolver.setAttributeValue("smil:begin", begin);

        if (end != null)
            resolver.setAttributeValue("smil:end", end);

        if (dur != null)
            resolver.setAttributeValue("smil:dur", dur);

        if (repeatDur != null)
            resolver.setAttributeValue("smil:repeatDur", repeatDur);

        if (repeatCount != null)
            resolver.setAttributeValue("smil:repeatCount", repeatCount);

        if (restart != DEFAULT_RESTART)
            resolver.setAttributeValue("smil:restart", RestartConverter.toName(restart));

        if (restartDefault != INHERIT_RESTART_DEFAULT)
            resolver.setAttributeValue("smil:restartDefault", RestartDefaultConverter.toName(restartDefault));

        if (fill != 0)
            resolver.setAttributeValue("smil:fill", FillConverter.toName(fill));

        if (fillDefault != 0)
            resolver.setAttributeValue("smil:fillDefault", FillDefaultConverter.toName(fillDefault));

        if (accelerate != 0)
            resolver.setAttributeValue("smil:accelerate", XmlNumberConverter.formatDouble(accelerate));

        if (decelerate != 0)
            resolver.setAttributeValue("smil:decelerate", XmlNumberConverter.formatDouble(decelerate));

        if (autoReverse)
            resolver.setAttributeValue("smil:autoReverse", autoReverse ? "true" : "false");

        final Iterator<NamedElement2> iterator = children.iterator();
        try
        {
            while (iterator.hasNext())
            {
                final NamedElement2 child = iterator.next();
                // The child's stored tag name selects both the cast and the element name written,
                // and every child is written with the anim prefix. A name outside 0 to 10 writes
                // nothing for that child.
                switch (ELEMENT_NAMES.indexOf(child.getName()))
                {
                    case 0:
                        ((AnimateElement) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 1:
                        ((SetAnimationElement) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 2:
                        ((AnimateMotionElement) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 3:
                        ((AnimationBehavior) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 4:
                        ((AnimateBehavior) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 5:
                        ((AnimationElement) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 6:
                        ((ParElement) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 7:
                        ((SeqElement) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 8:
                        ((IterateElement) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 9:
                        ((PresentationNode) child.getElement()).writeXml("anim", resolver, child.getName());
                        break;
                    case 10:
                        ((CommandElement2) child.getElement()).writeXml("anim", resolver, child.getName());

                }

            }
        }
        finally
        {
            // The iterator is disposed only when it implements IDisposable. The finally block also
            // runs when a child's writeXml throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closes the element opened by addRelationship, after all of its children.
        resolver.writeEndElement();
    }

    /**
     * Maps a tag name to a new node built without a reader, appends it to children and returns it,
     * so the caller holds the same instance that writeXml will emit. An unknown name throws with
     * the name attached, e.g. "Wrong element: foo", and nothing is added.
     */
    private NamedElement2 createChild(String name)
    {
        NamedElement2 newChild;
        switch (ELEMENT_NAMES.indexOf(name))
        {
            case 0:
                newChild = new NamedElement2("animate", new AnimateElement());
                break;
            case 1:
                newChild = new NamedElement2("set", new SetAnimationElement());
                break;
            case 2:
                newChild = new NamedElement2("animateMotion", new AnimateMotionElement());
                break;
            case 3:
                newChild = new NamedElement2("animateColor", new AnimationBehavior());
                break;
            case 4:
                newChild = new NamedElement2("animateTransform", new AnimateBehavior());
                break;
            case 5:
                newChild = new NamedElement2("transitionFilter", new AnimationElement());
                break;
            case 6:
                newChild = new NamedElement2("par", new ParElement());
                break;
            case 7:
                newChild = new NamedElement2("seq", new SeqElement());
                break;
            case 8:
                newChild = new NamedElement2("iterate", new IterateElement());
                break;
            case 9:
                newChild = new NamedElement2("audio", new PresentationNode());
                break;
            case 10:
                newChild = new NamedElement2("command", new CommandElement2());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Wrong element: ", name));

        }

        children.addItem(newChild);
        return newChild;
    }

    /**
     * Holds a NodeTypeMap code. Apart from the children, it is the only attribute here with a
     * public getter.
     */
    private int nodeType;
    public final int getNodeType()
    {
        return nodeType;
    }

    private String presetId;
    private String presetSubType;
    private int presetClass;
    private String masterElement;
    private String groupId;
    private String animId;
    private int endSync;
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
    /**
     * Kept in the order the children were read or created, which is the order writeXml emits them
     * in.
     */
    private List<NamedElement2> children;
    /**
     * Returns the children as an array, in list order.
     */
    public final NamedElement2[] getChildren()
    {
        return children.toArray(new NamedElement2[0]);
    }

    /**
     * Set in initDelegates and used for child creation by name.
     */
    private NamedElement2.ElementFactory factory;
    /**
     * The defaults are resolved through the converters when the class loads, so each one holds
     * whatever code its map gives for that name.
     */
    public static final int DEFAULT_NODE_TYPE = NodeTypeMap.fromName("default");
    public static final int DEFAULT_PRESET_CLASS = PresetClassConverter.fromName("custom");
    public static final int DEFAULT_RESTART = RestartConverter.fromName("default");
    public static final int INHERIT_RESTART_DEFAULT = RestartDefaultConverter.fromName("inherit");
    // Child element names (indices 0-10) followed by attribute names (indices 11-30)
    private static final NameIndex ELEMENT_NAMES = new NameIndex("animate", "set", "animateMotion", "animateColor", "animateTransform", "transitionFilter", "par", "seq", "iterate", "audio", "command", "presentation:node-type", "presentation:preset-id", "presentation:preset-sub-type", "presentation:preset-class", "presentation:master-element", "presentation:group-id", "anim:id", "smil:endsync", "smil:begin", "smil:end", "smil:dur", "smil:repeatDur", "smil:repeatCount", "smil:restart", "smil:restartDefault", "smil:fill", "smil:fillDefault", "smil:accelerate", "smil:decelerate", "smil:autoReverse");
}
