/*
 * Converts animation data between an element tree of time nodes and animate values and a tree of
 * binary property records, in both directions. writeAnimationNode and writeAnimationEntry move one
 * animate node across, record to element and element to record. writeEffectNode condenses a
 * shape's effect into a single animation info atom on the shape's client data. addShapeEffect goes
 * the other way, rebuilding a preset effect in the main sequence from such an atom. Every method
 * is static, and the only state shared between them is the read-only table of value-type names.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.odf.BooleanVariantElement;
import com.aspose.slides.internal.odf.ChoiceItem;
import com.aspose.slides.internal.odf.FloatVariantElement;
import com.aspose.slides.internal.odf.IntegerVariantElement;
import com.aspose.slides.internal.odf.PresetTimeNode;
import com.aspose.slides.internal.odf.StringVariantElement;
import com.aspose.slides.internal.records5.AnimateBehaviorAtom;
import com.aspose.slides.internal.records5.AnimationInfoAtom;
import com.aspose.slides.internal.records5.BehaviorContainer;
import com.aspose.slides.internal.records5.BooleanProperty;
import com.aspose.slides.internal.records5.ByteArrayProperty;
import com.aspose.slides.internal.records5.ColorIndex;
import com.aspose.slides.internal.records5.FloatProperty;
import com.aspose.slides.internal.records5.IntegerProperty;
import com.aspose.slides.internal.records5.SoundContainer;
import com.aspose.slides.internal.records5.StringProperty;
import com.aspose.slides.internal.records5.ValueListContainer;
import com.aspose.slides.internal.records5.ValueTimeAtom;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Stateless helper: callers pass in the source node, the destination record or sequence and the
 * lookup or context objects.
 */
class AnimationExporter {
    /**
     * The order of these names fixes the indices 0 to 4 switched on in writeValueItem, and the
     * first four match the type codes 0 to 3 handled in writeAnimationValue; index 4, the colour
     * value, only raises a warning.
     */
    private static final com.aspose.slides.internal.runtime.NameIndex valueTypeNames =
            new com.aspose.slides.internal.runtime.NameIndex("boolVal", "intVal", "fltVal", "strVal", "clrVal");
    
    /**
     * Requires a shape whose property record exists, otherwise throws InvalidOperationException.
     * The timing from the behavior record is applied first, then the value list, then by, from and
     * to, where a missing property record becomes null on the node. Calc mode and value type go
     * through the small-code mappers, so anything outside 0 to 2 is stored as -1.
     */
    public static void writeAnimationNode(com.aspose.slides.internal.odf.AnimElement tn, com.aspose.slides.internal.records5.ShapeContainer shape, SlideLoader slideLoader) {
        if (shape == null || shape.getShapeProperties() == null) {
            throw new InvalidOperationException();
        }
        com.aspose.slides.internal.records5.BlipRecord2 props = shape.getShapeProperties();
        TimeNodeConverter.applyTimeNodeFromBinding(tn.getCommonBehavior(), shape, props.getBehavior(), slideLoader);
        // Leaves the node's value list untouched when the record has no list or an empty one.
        writeAnimationValues(tn.getValueList(), props);
        tn.setBy(props.getBy() == null ? null : props.getBy().getValue());
        tn.setFrom(props.getFrom() == null ? null : props.getFrom().getValue());
        tn.setTo(props.getTo() == null ? null : props.getTo().getValue());
        // The record holds the calc mode as a long; for example 2 stays 2, while 7 becomes -1, the
        // marker writeBehaviorFlags later treats as unused.
        tn.setCalcMode(toSmallCode(props.getAtom().getCalcMode()));
        tn.setValueType(intToSmallCode(props.getAtom().getValueType()));
    }
    /**
     * Appends one new animate value for each list entry, in list order, and returns before
     * creating the list slot when there is nothing to copy.
     */
    private static void writeAnimationValues(
            com.aspose.slides.internal.odf.TimeAnimateValueList.Slot values,
            com.aspose.slides.internal.records5.BlipRecord2 props) {
        if (props.getValueList() == null || props.getValueList().getItems().size() == 0) {
            return;
        }
        // The list is created only after the record has been found non-empty, so an absent record
        // list never leaves an empty list on the node.
        com.aspose.slides.internal.odf.TimeAnimateValueList vl = values.getOrCreate();
        Iterator iterator = props.getValueList().getItems().iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.slides.internal.records5.ShapeEntry val = (com.aspose.slides.internal.records5.ShapeEntry) iterator.next();
                com.aspose.slides.internal.odf.TimeAnimateValue item = vl.getItems().addNew();
                // A time of -1 or below means the entry has no time, and the item's time is then
                // left unset. Otherwise the stored time is multiplied by 100 and formatted with
                // the invariant culture, so 25 becomes "2500".
                if (val.getTimeAtom().getTime() > -1) {
                    item.setTime(com.aspose.slides.ms.System.IntegerHelper.toStringWith(val.getTimeAtom().getTime() * 100, com.aspose.slides.internal.globalization.DefaultFormat.getInvariant()));
                }
                // Each item gets its own value slot, created here and filled according to the
                // entry's type code.
                writeAnimationValue(val, item, item.getValueSlot().getOrCreate());
            }
        } finally {
            // The iterator is disposed on every exit, including when a conversion throws.
            if (com.aspose.slides.internal.runtime.TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
    /**
     * The property's type code selects the choice branch by name, using the same order as
     * valueTypeNames. The code and the record class are expected to agree, because the cast
     * returns null on a mismatch. A type code outside 0 to 3 leaves the variant with no branch
     * selected. The formula is copied separately from the value.
     */
    private static void writeAnimationValue(
            com.aspose.slides.internal.records5.ShapeEntry entry,
            com.aspose.slides.internal.odf.TimeAnimateValue item,
            com.aspose.slides.internal.odf.AnimVariant value) {
        ByteArrayProperty data = entry.getValue();
        switch (data.getType()) {
            case 0:
                BooleanProperty b = com.aspose.slides.internal.runtime.TypeChecks.castOrNull(data, BooleanProperty.class);
                ((BooleanVariantElement)value.getChoice().select("boolVal").getElement()).setValue(b.getValue());
                break;
            case 1:
                IntegerProperty i = com.aspose.slides.internal.runtime.TypeChecks.castOrNull(data, IntegerProperty.class);
                ((IntegerVariantElement)value.getChoice().select("intVal").getElement()).setValue(i.getValue());
                break;
            case 2:
                FloatProperty f = com.aspose.slides.internal.runtime.TypeChecks.castOrNull(data, FloatProperty.class);
                ((FloatVariantElement)value.getChoice().select("fltVal").getElement()).setValue(f.getValue());
                break;
            case 3:
                StringProperty s = com.aspose.slides.internal.runtime.TypeChecks.castOrNull(data, StringProperty.class);
                ((StringVariantElement)value.getChoice().select("strVal").getElement()).setValue(s.getValue());
                break;
        }
        // The formula is copied only when both the record and its string are present, so a record
        // holding a null string adds nothing.
        if (entry.getFormula() != null) {
            String name = entry.getFormula().getValue();
            if (name != null) {
                item.setFormula(name);
            }
        }
    }
    /**
     * Returns codes 0 to 2 unchanged and returns -1 for anything else, which serves as the
     * "unused" marker on the node.
     */
    private static byte toSmallCode(long code) {
        switch ((int)code) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            default: return -1;
        }
    }
    /**
     * Inverse of toSmallCode for the calc mode. Callers check for -1 first, so any other code here
     * throws NotImplementedException.
     */
    private static long fromSmallCode(byte code) {
        switch (code) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            default: throw new NotImplementedException();
        }
    }
    /**
     * Same mapping as toSmallCode but for the int value-type field: 0 to 2 pass through and
     * everything else becomes -1.
     */
    private static byte intToSmallCode(int code) {
        switch (code) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            default: return -1;
        }
    }
    /**
     * Inverse of intToSmallCode. writeBehaviorFlags calls it only when the value type is not -1,
     * and any code outside 0 to 2 throws.
     */
    private static int smallCodeToInt(byte code) {
        switch (code) {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            default: throw new NotImplementedException();
        }
    }
    /**
     * A null node writes nothing. Otherwise a new property record is attached to the timing first
     * and then filled with its children in a fixed order: the behavior atom, the optional value
     * list, the by, from and to strings with instances 1, 2 and 3, and finally the behavior
     * container.
     */
    public static void writeAnimationEntry(com.aspose.slides.internal.odf.AnimElement tn, com.aspose.slides.internal.records5.TimingRecord timing, AudioLookup audioLookup) {
        if (tn == null) {
            return;
        }
        com.aspose.slides.internal.records5.BlipRecord2 props = new com.aspose.slides.internal.records5.BlipRecord2();
        timing.getChildren().addItem(props);
        // The flags atom must describe exactly the children written after it, so both derive from
        // the same node tests.
        writeBehaviorFlags(tn, props);
        writeValueItems(tn, props, audioLookup);
        // Null and empty strings are both skipped, matching the byUsed flag, which
        // writeBehaviorFlags clears in the same cases.
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(tn.getBy())) {
            StringProperty sp = new StringProperty(tn.getBy());
            // The instance number tells apart the three string properties that share one record
            // type: 1 for by, 2 for from, 3 for to.
            sp.getHeader().setInstance((short)1);
            props.getChildren().addItem(sp);
        }
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(tn.getFrom())) {
            StringProperty sp = new StringProperty(tn.getFrom());
            sp.getHeader().setInstance((short)2);
            props.getChildren().addItem(sp);
        }
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(tn.getTo())) {
            StringProperty sp = new StringProperty(tn.getTo());
            sp.getHeader().setInstance((short)3);
            props.getChildren().addItem(sp);
        }
        // The behavior container is written last, after all the animate-specific children.
        writeEffectNodes(tn.getCommonBehavior(), props, audioLookup);
    }
    /**
     * Adds the behavior atom, which records which optional parts follow. Each "used" flag is set
     * by the same test that decides whether writeAnimationEntry or writeValueItems writes that
     * part. When calc mode or value type is unset (-1), the atom stores defaults of 0 and 1 with
     * the flag cleared.
     */
    private static void writeBehaviorFlags(
            com.aspose.slides.internal.odf.AnimElement node,
            com.aspose.slides.internal.records5.BlipRecord2 props) {
        if (node == null) {
            throw new ArgumentNullException();
        }
        if (props == null) {
            throw new ArgumentNullException();
        }
        AnimateBehaviorAtom flags = new AnimateBehaviorAtom();
        props.getChildren().addItem(flags);
        // -1 is the unset marker produced by toSmallCode when the node was read back.
        if (node.getCalcMode() != -1) {
            flags.setCalcModeUsed(true);
            flags.setCalcMode(fromSmallCode(node.getCalcMode()));
        } else {
            flags.setCalcModeUsed(false);
            flags.setCalcMode(0);
        }
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(node.getBy())) {
            flags.setByUsed(true);
        } else {
            flags.setByUsed(false);
        }
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(node.getFrom())) {
            flags.setFromUsed(true);
        } else {
            flags.setFromUsed(false);
        }
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(node.getTo())) {
            flags.setToUsed(true);
        } else {
            flags.setToUsed(false);
        }
        // Uses the same missing-or-empty test as writeValueItems, so valuesUsed is true exactly
        // when a value list container follows.
        if (node.getValueListElement() == null || node.getValueListElement().toArray().length <= 0) {
            flags.setValuesUsed(false);
        } else {
            flags.setValuesUsed(true);
        }
        if (node.getValueType() != -1) {
            flags.setValueTypeUsed(true);
            flags.setValueType(smallCodeToInt(node.getValueType()));
        } else {
            flags.setValueTypeUsed(false);
            // With the flag cleared the stored value type is 1, not 0.
            flags.setValueType(1);
        }
    }
    /**
     * Adds a value list container only when the node has at least one value, then writes each item
     * in array order into that one container.
     */
    private static void writeValueItems(
            com.aspose.slides.internal.odf.AnimElement node,
            com.aspose.slides.internal.records5.BlipRecord2 props,
            AudioLookup audioLookup) {
        if (node == null) {
            throw new ArgumentNullException();
        }
        if (props == null) {
            throw new ArgumentNullException();
        }
        if (node.getValueListElement() == null || node.getValueListElement().toArray().length == 0) {
            return;
        }
        ValueListContainer plist = new ValueListContainer();
        props.getChildren().addItem(plist);
        for (com.aspose.slides.internal.odf.TimeAnimateValue item : node.getValueListElement().toArray()) {
            writeValueItem(item, plist, audioLookup);
        }
    }
    /**
     * Items without a value are skipped entirely and add no time atom. An item with a value must
     * have a selected choice and a non-empty time, otherwise InvalidOperationException is thrown.
     * The children are appended as the time atom, then the value property with instance 0, then
     * the optional formula with instance 1.
     */
    private static void writeValueItem(
            com.aspose.slides.internal.odf.TimeAnimateValue item,
            com.aspose.slides.internal.records5.ValueListContainer plist,
            AudioLookup audioLookup) {
        if (item == null) {
            throw new ArgumentNullException();
        }
        if (plist == null) {
            throw new ArgumentNullException();
        }
        if (item.getValue() == null) {
            return;
        }
        if (item.getValue().getSelected() == null) {
            throw new InvalidOperationException();
        }
        ValueTimeAtom itime = null;
        // The parsed time string is converted to milliseconds and divided by 100, the opposite
        // step to the multiplication by 100 in writeAnimationValues.
        if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(item.getTime())) {
            itime = new ValueTimeAtom();
            itime.setTime(TimeConversions.toMilliseconds(NumberParser.parse(item.getTime())) / 100);
        }
        // A value without a time cannot be written, because each value in the list is introduced
        // by its time atom.
        if (itime == null) {
            throw new InvalidOperationException();
        }
        plist.getChildren().addItem(itime);
        ByteArrayProperty value = null;
        ChoiceItem typedValue = item.getValue().getSelected();
        // An unrecognised choice name gives index -1 and falls to the default branch, which throws
        // NotImplementedException.
        switch (valueTypeNames.indexOf(typedValue.getName())) {
            case 0:
                BooleanVariantElement boolValue = (BooleanVariantElement)typedValue.getElement();
                value = new BooleanProperty(boolValue.getValue());
                break;
            case 1:
                IntegerVariantElement intValue = (IntegerVariantElement)typedValue.getElement();
                value = new IntegerProperty(intValue.getValue());
                break;
            case 2:
                FloatVariantElement floatValue = (FloatVariantElement)typedValue.getElement();
                value = new FloatProperty(floatValue.getValue());
                break;
            case 3:
                StringVariantElement stringValue = (StringVariantElement)typedValue.getElement();
                value = new StringProperty(stringValue.getValue());
                break;
            // Colour values are not converted. A warning is raised and no value property is added,
            // so the list keeps this item's time atom and, if present, its formula.
            case 4:
                audioLookup.warn("Writing of the animation value list failed.", 1);
                break;
            default:
                throw new NotImplementedException();
        }
        // The value property always uses instance 0, which keeps it separate from the formula's
        // instance 1 in the same container.
        if (value != null) {
            value.getHeader().setInstance((short)0);
            plist.getChildren().addItem(value);
        }
        // Unlike by, from and to, the formula is written whenever it is non-null, even when it is
        // empty.
        if (item.getFormula() != null) {
            StringProperty formula = new StringProperty(item.getFormula());
            formula.getHeader().setInstance((short)1);
            plist.getChildren().addItem(formula);
        }
    }
    /**
     * Both arguments are required. Creates the behavior container and attaches it before filling
     * it, then adds time node values, text nodes and the optional target in that order.
     */
    private static void writeEffectNodes(
            com.aspose.slides.internal.odf.CommonBehavior parentNode,
            com.aspose.slides.internal.records5.BlipRecord2 props,
            AudioLookup audioLookup) {
        if (parentNode == null) {
            throw new ArgumentNullException();
        }
        if (props == null) {
            throw new ArgumentNullException();
        }
        BehaviorContainer blipStore = new BehaviorContainer();
        props.getChildren().addItem(blipStore);
        TimeNodeConverter.addTimeNodeValues(parentNode, blipStore);
        TimeNodeConverter.addTextNodes(parentNode, blipStore);
        AnimationBehaviorWriter.writeOptionalTarget(parentNode.getTarget(), blipStore, audioLookup);
    }
    /**
     * Returns without writing anything when the shape has no effect or when the audio lookup is
     * missing or disabled. Past that point the effect must have a time node and the shape must
     * have client data, otherwise ArgumentNullException is thrown. A new animation info container
     * is set on the client data and receives the atom that the rest of the method fills.
     */
    static void writeEffectNode(ShapeWrapper shape) {
        Effect eff = shape.getEffect();
        if (eff == null) {
            return;
        }
        AudioLookup audioLookup = shape.getSerializer().getAudioLookup();
        if (audioLookup == null || !audioLookup.isEnabled()) {
            return;
        }
        
        com.aspose.slides.internal.odf.TimeNodeContainer tn = eff.getData().getTimeNode();
        if (tn == null) {
            throw new ArgumentNullException();
        }
        com.aspose.slides.internal.records5.ClientDataRecord record = shape.getClientData();
        if (record == null) {
            throw new ArgumentNullException();
        }
        com.aspose.slides.internal.records5.AnimationInfoContainer anim = new com.aspose.slides.internal.records5.AnimationInfoContainer();
        record.setAnimationInfo(anim);
        com.aspose.slides.internal.records5.AnimationInfoAtom props = new com.aspose.slides.internal.records5.AnimationInfoAtom();
        anim.getChildren().addItem(props);
        // Defaults that remain when no behavior below changes them: after-effect 0 and the default
        // colour as the dim colour.
        props.setDimColor(new ColorIndex(6L, ArgbColor.getDefault().toArgb()));
        props.setAfterEffect((byte)0);
        // Later behaviors overwrite earlier ones. A colour effect with a target sets after-effect
        // 1 and takes the target as the dim colour, and a set effect to "hidden" sets after-effect
        // 2. For example, a colour effect followed by a hiding set gives after-effect 2, while the
        // dim colour stays the colour from the first behavior.
        Iterator iterator = eff.getBehaviors().iterator();
        try {
            while (iterator.hasNext()) {
                IBehavior b = (IBehavior) iterator.next();
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(b, IColorEffect.class)) {
                    IColorEffect ce = (IColorEffect)b;
                    if (ce.getTo() != null) {
                        props.setAfterEffect((byte)1);
                        props.setDimColor(new ColorIndex(254L, ((ColorFormat)ce.getTo()).getInternalColor().toArgb()));
                    }
                }
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(b, ISetEffect.class)) {
                    ISetEffect set = (ISetEffect)b;
                    if (com.aspose.slides.ms.System.StringUtil.areEqual("hidden",
                            com.aspose.slides.internal.runtime.TypeChecks.castOrNull(set.getTo(), String.class))) {
                        props.setAfterEffect((byte)2);
                    }
                }
            }
        } finally {
            if (com.aspose.slides.internal.runtime.TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // These fields are written with the same fixed values for every effect.
        props.setFlags(17408);
        props.setSubEffect((byte)0);
        props.setOleVerb((byte)0);
        props.setSlideCount(1);
        props.setBuildType((byte)1);
        props.setSoundIdRef(0);
        // Text build types 0 and 1 both become 1, types 2 to 6 pass through, and any other type
        // keeps the default 1 set just above.
        ITextAnimation textAnim = eff.getData().getTextAnimation();
        if (textAnim != null) {
            switch (textAnim.getBuildType()) {
                case (byte)0:
                case (byte)1:
                    props.setBuildType((byte)1);
                    break;
                case (byte)2:
                    props.setBuildType((byte)2);
                    break;
                case (byte)3:
                    props.setBuildType((byte)3);
                    break;
                case (byte)4:
                    props.setBuildType((byte)4);
                    break;
                case (byte)5:
                    props.setBuildType((byte)5);
                    break;
                case (byte)6:
                    props.setBuildType((byte)6);
                    break;
            }
        }
        // The shape's order is narrowed to a short for the atom.
        props.setOrderId((short)shape.getOrder());
        // An infinite trigger delay is stored as Integer.MAX_VALUE, which addShapeEffect reads
        // back as "no delay". A NaN delay writes nothing. Otherwise seconds become rounded
        // milliseconds, so 1.5 becomes 1500.
        if (com.aspose.slides.ms.System.SingleHelper.isInfinity(eff.getTiming().getTriggerDelayTime())) {
            props.setDelayTime(Integer.MAX_VALUE);
        } else if (!com.aspose.slides.ms.System.SingleHelper.isNaN(eff.getTiming().getTriggerDelayTime())) {
            int delay = com.aspose.slides.internal.runtime.TypeChecks.convert(
                    com.aspose.slides.ms.System.MathHelper.round(eff.getTiming().getTriggerDelayTime() * 1000), 14);
            props.setDelayTime(delay);
        }
        // The preset mapping runs last and sets only the effect and direction fields.
        writePresetIds(tn, props);
    }
    /**
     * The time node must be of type 0, otherwise InvalidOperationException is thrown.
     */
    private static void writePresetIds(
            com.aspose.slides.internal.odf.TimeNodeContainer tn,
            AnimationInfoAtom props) {
        if (tn.getCommonTimeNode().getNodeType() != 0) {
            throw new InvalidOperationException();
        }
        PresetTimeNode pbn = tn.getCommonTimeNode();
        // Any preset id not listed below keeps effect 0 and direction 0. Within a listed id, a
        // subtype not listed keeps direction 0.
        props.setEffect((byte)0);
        props.setEffectDirection((byte)0);
        // Map the preset id and subtype onto the binary effect and direction codes
        if (pbn.getPresetId() == 1) {
            props.setEffect((byte)0);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 0) {
            props.setEffect((byte)6);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 3) {
            props.setEffect((byte)2);
            if (pbn.getPresetSubtype() == 5) {
                props.setEffectDirection((byte)0);
            } else if (pbn.getPresetSubtype() == 10) {
                props.setEffectDirection((byte)1);
            }
        } else if (pbn.getPresetId() == 5) {
            props.setEffect((byte)3);
            if (pbn.getPresetSubtype() == 5) {
                props.setEffectDirection((byte)1);
            } else if (pbn.getPresetSubtype() == 10) {
                props.setEffectDirection((byte)0);
            }
        } else if (pbn.getPresetId() == 12) {
            props.setEffect((byte)4);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 9) {
            props.setEffect((byte)5);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 10) {
            props.setEffect((byte)6);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 14) {
            props.setEffect((byte)8);
            if (pbn.getPresetSubtype() == 5) {
                props.setEffectDirection((byte)1);
            } else if (pbn.getPresetSubtype() == 10) {
                props.setEffectDirection((byte)0);
            }
        } else if (pbn.getPresetId() == 18) {
            props.setEffect((byte)9);
            if (pbn.getPresetSubtype() == 3) {
                props.setEffectDirection((byte)5);
            } else if (pbn.getPresetSubtype() == 6) {
                props.setEffectDirection((byte)7);
            } else if (pbn.getPresetSubtype() == 9) {
                props.setEffectDirection((byte)4);
            } else if (pbn.getPresetSubtype() == 12) {
                props.setEffectDirection((byte)6);
            }
        } else if (pbn.getPresetId() == 22) {
            props.setEffect((byte)10);
            if (pbn.getPresetSubtype() == 8) {
                props.setEffectDirection((byte)2);
            } else if (pbn.getPresetSubtype() == 1) {
                props.setEffectDirection((byte)3);
            } else if (pbn.getPresetSubtype() == 2) {
                props.setEffectDirection((byte)0);
            } else if (pbn.getPresetSubtype() == 4) {
                props.setEffectDirection((byte)1);
            }
        } else if (pbn.getPresetId() == 53) {
            props.setEffect((byte)11);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 2) {
            props.setEffect((byte)12);
            if (pbn.getPresetSubtype() == 8) {
                props.setEffectDirection((byte)0);
            } else if (pbn.getPresetSubtype() == 1) {
                props.setEffectDirection((byte)1);
            } else if (pbn.getPresetSubtype() == 2) {
                props.setEffectDirection((byte)2);
            } else if (pbn.getPresetSubtype() == 4) {
                props.setEffectDirection((byte)3);
            } else if (pbn.getPresetSubtype() == 9) {
                props.setEffectDirection((byte)4);
            } else if (pbn.getPresetSubtype() == 3) {
                props.setEffectDirection((byte)5);
            } else if (pbn.getPresetSubtype() == 12) {
                props.setEffectDirection((byte)6);
            } else if (pbn.getPresetSubtype() == 6) {
                props.setEffectDirection((byte)7);
            }
        } else if (pbn.getPresetId() == 16) {
            props.setEffect((byte)13);
            if (pbn.getPresetSubtype() == 26) {
                props.setEffectDirection((byte)0);
            } else if (pbn.getPresetSubtype() == 42) {
                props.setEffectDirection((byte)1);
            } else if (pbn.getPresetSubtype() == 21) {
                props.setEffectDirection((byte)3);
            } else if (pbn.getPresetSubtype() == 37) {
                props.setEffectDirection((byte)3);
            }
        } else if (pbn.getPresetId() == 8) {
            props.setEffect((byte)17);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 13) {
            props.setEffect((byte)18);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 20) {
            props.setEffect((byte)19);
            props.setEffectDirection((byte)0);
        } else if (pbn.getPresetId() == 21) {
            props.setEffect((byte)26);
            props.setEffectDirection((byte)1);
        }
    }
    /**
     * Rebuilds an effect from an animation info atom, in roughly the reverse order of
     * writeEffectNode. It picks a preset from the effect and direction codes and adds it to the
     * main sequence with the given duration and a fresh node id. It then attaches the referenced
     * sound, sets the delay, adjusts the timing of a lone visibility step, adds the after-effect
     * behavior and, for auto shapes with a text frame, registers a text animation.
     */
    static void addShapeEffect(
            IShape shape,
            IAnimationTimeLine line,
            AnimationInfoAtom props,
            int duration,
            SlideSerializationContext context) {
        int presetId = 0;
        int presetSubtype = 0;
        // Map the binary effect and direction codes onto a preset id and subtype
        switch (props.getEffect()) {
            case 0:
                presetId = 0;
                // Masking with 0xFF reads the byte direction as unsigned, so a stored -1 counts as
                // 255 and is non-zero.
                if ((props.getEffectDirection() & 0xFF) != 0) {
                    return;
                }
                break;
            case 1:
                presetId = 127;
                break;
            case 2:
                presetId = 4;
                presetSubtype = (props.getEffectDirection() & 0xFF) == 0 ? 42 : 20;
                break;
            case 3:
                presetId = 20;
                presetSubtype = (props.getEffectDirection() & 0xFF) == 1 ? 42 : 1;
                break;
            case 4:
                presetId = 123;
                // The nested switches compare the raw byte direction, and any value not listed
                // gets the subtype in the default branch.
                switch (props.getEffectDirection()) {
                    case 1:
                        presetSubtype = 36;
                        break;
                    case 2:
                        presetSubtype = 34;
                        break;
                    case 3:
                        presetSubtype = 2;
                        break;
                    default:
                        presetSubtype = 28;
                        break;
                }
                break;
            case 5:
                presetId = 36;
                if ((props.getEffectDirection() & 0xFF) != 0) {
                    return;
                }
                break;
            case 6:
                presetId = 39;
                if ((props.getEffectDirection() & 0xFF) != 0) {
                    return;
                }
                break;
            case 7:
                presetId = 29;
                switch (props.getEffectDirection()) {
                    case 1:
                        presetSubtype = 36;
                        break;
                    case 2:
                        presetSubtype = 34;
                        break;
                    case 3:
                        presetSubtype = 2;
                        break;
                    default:
                        presetSubtype = 28;
                        break;
                }
                break;
            case 8:
                presetId = 126;
                presetSubtype = (props.getEffectDirection() & 0xFF) == 0 ? 20 : 42;
                break;
            case 9:
                presetId = 136;
                switch (props.getEffectDirection()) {
                    case 5:
                        presetSubtype = 41;
                        break;
                    case 6:
                        presetSubtype = 11;
                        break;
                    case 7:
                        presetSubtype = 12;
                        break;
                    default:
                        presetSubtype = 40;
                        break;
                }
                break;
            case 10:
                presetId = 149;
                switch (props.getEffectDirection()) {
                    case 1:
                        presetSubtype = 2;
                        break;
                    case 2:
                        presetSubtype = 28;
                        break;
                    case 3:
                        presetSubtype = 36;
                        break;
                    default:
                        presetSubtype = 34;
                        break;
                }
                break;
            case 11:
                presetId = 151;
                presetSubtype = (props.getEffectDirection() & 0xFF) == 0 ? 31 : 25;
                break;
            case 12:
                presetId = 47;
                switch (props.getEffectDirection()) {
                    case 1:
                        presetSubtype = 36;
                        break;
                    case 2:
                        presetSubtype = 34;
                        break;
                    case 3:
                        presetSubtype = 2;
                        break;
                    case 4:
                        presetSubtype = 37;
                        break;
                    case 5:
                        presetSubtype = 38;
                        break;
                    case 6:
                        presetSubtype = 3;
                        break;
                    case 7:
                        presetSubtype = 4;
                        break;
                    default:
                        presetSubtype = 28;
                        break;
                }
                break;
            case 13:
                presetId = 134;
                switch (props.getEffectDirection()) {
                    case 1:
                        presetSubtype = 21;
                        break;
                    case 2:
                        presetSubtype = 44;
                        break;
                    case 3:
                        presetSubtype = 43;
                        break;
                    default:
                        presetSubtype = 22;
                        break;
                }
                break;
            case 14:
                presetId = 43;
                break;
            case 15:
                presetId = 35;
                if ((props.getEffectDirection() & 0xFF) != 0) {
                    return;
                }
                presetSubtype = 30;
                break;
            case 16:
                presetId = 125;
                if ((props.getEffectDirection() & 0xFF) != 0) {
                    return;
                }
                presetSubtype = 30;
                break;
            case 17:
                presetId = 146;
                if ((props.getEffectDirection() & 0xFF) != 0) {
                    return;
                }
                break;
            case 18:
                presetId = 147;
                switch (props.getEffectDirection()) {
                    case 2:
                        presetSubtype = 46;
                        break;
                    case 3:
                        presetSubtype = 47;
                        break;
                    case 4:
                        presetSubtype = 48;
                        break;
                    case 8:
                        presetSubtype = 49;
                        break;
                    default:
                        presetSubtype = 45;
                        break;
                }
                break;
            case 19:
                presetId = 21;
                if ((props.getEffectDirection() & 0xFF) != 0) {
                    return;
                }
                presetSubtype = 30;
                break;
        }
        Sequence sequence = (Sequence)line.getMainSequence();
        // The effect type passed in is derived from the same preset id and subtype.
        Effect effect = sequence.addPresetEffect(shape, presetId, presetSubtype, AnimationEffects.resolveEffectType(presetId, presetSubtype), 1);
        effect.getData().setDuration(duration);
        // The node id comes from the root node's id source, so each added effect gets the next id
        // from that source.
        effect.getData().setNodeId(sequence.getRootNode().getIdSource().nextId());
        // The sound reference is read as unsigned, and 0 means no sound. Nothing is attached when
        // no sound has that id or the sound has no id atom.
        if ((props.getSoundIdRef() & 0xFFFFFFFFL) > 0) {
            SoundContainer audioMed = context.getDocument().getSounds().findById((int)props.getSoundIdRef());
            if (audioMed != null && audioMed.getSoundIdAtom() != null) {
                // Builds an audio media node with fill and restart set to 0, a start condition on
                // the time node and an end condition aimed at the slide. Both conditions have
                // delay "0", and the sound target takes the sound's id and, if present, its name.
                effect.getData().setMediaNode(new com.aspose.slides.internal.odf.MediaNodeChoice());
                com.aspose.slides.internal.odf.AudioElement audio =
                        (com.aspose.slides.internal.odf.AudioElement)effect.getData().getMediaNode().getChoice().select("audio").getElement();
                audio.getMediaNode().getCommonTimeNode().setFill((byte)0);
                audio.getMediaNode().getCommonTimeNode().setRestart((byte)0);
                com.aspose.slides.internal.odf.ConditionElement start = audio.getMediaNode().getCommonTimeNode().getStartConditions().getOrCreate().getItems().addNew();
                start.setEvent((byte)2);
                start.setDelay("0");
                start.getChoice().select("tn");
                com.aspose.slides.internal.odf.ConditionElement end = audio.getMediaNode().getCommonTimeNode().getEndConditions().getOrCreate().getItems().addNew();
                end.setEvent((byte)10);
                end.setDelay("0");
                ((com.aspose.slides.internal.odf.TargetElement)end.getChoice().select("tgtEl").getElement()).
                    getChoice().select("sldTgt");
                com.aspose.slides.internal.odf.SoundTargetElement target =
                        (com.aspose.slides.internal.odf.SoundTargetElement)audio.getMediaNode().getTarget().getChoice().select("sndTgt").getElement();
                target.setEmbed(audioMed.getSoundIdAtom().getValue());
                if (audioMed.getNameAtom() != null) {
                    target.setName(audioMed.getNameAtom().getValue());
                }
                // The sound data is loaded into the effect only when the sound container holds
                // data, while the media node is kept either way.
                if (audioMed.getData() != null) {
                    effect.getData().setSound(context.loadSound(audioMed));
                }
            }
        }
        // Stored milliseconds become seconds, so 1500 gives 1.5. Negative values and the
        // Integer.MAX_VALUE marker written for an infinite delay leave the preset's own delay
        // unchanged.
        if (props.getDelayTime() >= 0 && props.getDelayTime() < Integer.MAX_VALUE) {
            effect.getTiming().setTriggerDelayTime(props.getDelayTime() / 1000f);
        }
        // Sums the durations of all behaviors except set effects to "visible", skipping NaN
        // durations, and keeps the last such set effect.
        float sleep = 0;
        ISetEffect hideBehavior = null;
        Iterator iterator = effect.getBehaviors().iterator();
        try {
            while (iterator.hasNext()) {
                IBehavior b = (IBehavior) iterator.next();
                if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(b, ISetEffect.class)
                        && "visible".equals(
                            com.aspose.slides.internal.runtime.TypeChecks.castOrNull(((ISetEffect)b).getTo(), String.class))) {
                    hideBehavior = (ISetEffect)b;
                } else if (!com.aspose.slides.ms.System.SingleHelper.isNaN(b.getTiming().getDuration())) {
                    sleep += b.getTiming().getDuration();
                }
            }
        } finally {
            if (com.aspose.slides.internal.runtime.TypeChecks.isOfType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // When nothing else in the effect takes time, the visibility step is delayed by 0.5
        // seconds.
        if (sleep == 0 && hideBehavior != null) {
            hideBehavior.getTiming().setTriggerDelayTime(0.5f);
        }
        IBehavior build = null;
        effect.getData().getTimeNode();
        // After-effect 1 adds a colour effect toward the stored dim colour, and 2 adds a set
        // effect to "hidden". Any other value adds nothing.
        switch (props.getAfterEffect()) {
            case 1:
                build = sequence.getTimeLine().getBehaviorFactory().createColorEffect();
                ColorSerializer.applyColorIndex(((IColorEffect)build).getTo(), props.getDimColor());
                break;
            case 2:
                build = sequence.getTimeLine().getBehaviorFactory().createSetEffect();
                ((ISetEffect)build).setTo("hidden");
                break;
        }
        if (build != null) {
            ((Behavior)build).getParentLink().set(effect);
            effect.getBehaviors().add(build);
        }
        int building = 0;
        // Only auto shapes with a text frame get a text animation. Build types 2 to 6 are copied,
        // and every other value gives 0.
        if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, IAutoShape.class) &&
                (((IAutoShape)shape).getTextFrame() != null)) {
            switch (props.getBuildType()) {
                case 2:
                    building = 2;
                    break;
                case 3:
                    building = 3;
                    break;
                case 4:
                    building = 4;
                    break;
                case 5:
                    building = 5;
                    break;
                case 6:
                    building = 6;
                    break;
            }
                // A text animation is added even when building is 0. It links the sequence, effect
                // and shape both ways, so the effect also refers back to it.
                com.aspose.slides.TextAnimation text = ((com.aspose.slides.TextAnimationCollection)line.getTextAnimationCollection()).add();
                text.setSequence(sequence);
                text.getData().setEffect(effect);
                text.getData().setShape(shape);
                text.getData().getEffects().addItem(effect);
                effect.getData().setTextAnimation(text);
                text.buildType = building;
                // Every non-zero build type is above 1, so all of them set build level 1.
                if (building > 1) {
                    text.setBuildLevel(1);
                }
        }
    }
}
