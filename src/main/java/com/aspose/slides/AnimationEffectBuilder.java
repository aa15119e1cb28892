/*
 * Builds an Effect from a parsed ODF animation node, either a par element or an iterate element,
 * and appends it to the sequence's main sequence. Both entry points validate their input and run
 * applyEffectBasics to map direction, preset class, preset id and subtype. They then register the
 * effect, deserialize each child behavior through AnimBehaviorDeserializer and set the trigger
 * type. When the group id text parses as an integer, they also store it. The private map helpers
 * turn ODF enum ordinals into the effect model's codes and throw ArgumentOutOfRangeException for
 * ordinals outside their switch.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.IterateElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.ParElement;
import com.aspose.slides.internal.odf.PresetClassType;
import com.aspose.slides.internal.odf.PresetDirection;
import com.aspose.slides.internal.odf.RestartType;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

class AnimationEffectBuilder
{
    /**
     * Lookup used by parseTextUnit; the position a string is found at, 0 or 1, picks the text unit
     * code.
     */
    private static final NameIndex textUnits = new NameIndex("by-letter", "by-word");


    public static Effect createPresetEffect(Sequence sequence, ParElement parElement, StylesAccessor stylesAccessor)
    {
        if (sequence == null)
        {
            throw new ArgumentNullException("sequence");
        }
        if (parElement == null)
        {
            throw new ArgumentNullException("parElement");
        }
        // A preset class of 0 is rejected before any effect is created; mapPresetClass would turn
        // it into -1, which sets no class mode.
        if (parElement.getPresetClass() == 0)
        {
            throw new InvalidOperationException();
        }

        Effect effect = new Effect(sequence);
        applyEffectBasics(effect,
                parElement.getFill(), parElement.getPresetClass(), parElement.getPresetId(), parElement.getPresetSubType());

        //apply behaviors
        sequence.getMainSequence().getItems().addItem(effect);
        // Behaviors are deserialized only after the effect is in the main sequence's item list;
        // timing and trigger type are applied after them.
        applyBehaviors(effect, parElement.getChildren(), stylesAccessor);
        applyTiming(effect, parElement);
        applyTriggerType(effect, parElement.getPresentationNodeType());

        int groupId = 0;
        // The group id is optional text; IntegerHelper.tryParse writes its result into val[0], and
        // the id is stored only when parsing succeeds, so "12" sets 12 while "g1" leaves the
        // preset params untouched.
        if (ColorConverter.hasValue(parElement.getGroupId()))
        {
            int[] val = new int[]{groupId};
            boolean converted = IntegerHelper.tryParse(parElement.getGroupId(), val);
            groupId = val[0];
            if (converted)
            {
                effect.getPresetParams().setGroupId(groupId);
            }
        }

        return effect;
    }

    /**
     * Variant for iterate elements. Besides the basics it reads the begin delay and the text
     * iteration settings, and falls back to EffectEntry when no behaviors were set. It takes the
     * group id from the master element text instead of a group id attribute. No repeat, restart or
     * auto-reverse timing is applied here.
     */
    public static Effect createAnimationEffect(Sequence sequence, IterateElement iterateElement, StylesAccessor stylesAccessor)
    {
        if (sequence == null)
        {
            throw new ArgumentNullException("sequence");
        }
        if (iterateElement == null)
        {
            throw new ArgumentNullException("parElement");
        }
        if (iterateElement.getPresetClass() == 0)
        {
            throw new InvalidOperationException();
        }

        Effect effect = new Effect(sequence);
        applyEffectBasics(effect,
                iterateElement.getFill(), iterateElement.getPresetClass(), iterateElement.getPresetId(), iterateElement.getPresetSubType());

        if (ColorConverter.hasValue(iterateElement.getBegin()))
        {
            effect.getTiming().setTriggerDelayTime(TimeConverter.toDuration(iterateElement.getBegin()));
        }

        if (ColorConverter.hasValue(iterateElement.getIterateType()))
        {
            effect.getPresetParams().setTextUnit(parseTextUnit(iterateElement.getIterateType()));
            // The interval is only read once an iterate type is present; its value is divided by
            // 1000, so an interval of 250 becomes a duration of 0.25.
            if (iterateElement.getIterateInterval() != null)
            {
                effect.getPresetParams().setDuration((float)iterateElement.getIterateInterval().getValue() / 1000.0F);
            }
        }

        // When the basics and the iterate settings left no behaviors, EffectEntry.deserialize
        // fills the effect from the element's group id and the styles.
        if (effect.getPresetParams().getBehaviors() == null)
        {
            EffectEntry.deserialize(effect, iterateElement.getGroupId(), stylesAccessor);
        }

        //apply children
        sequence.getMainSequence().getItems().addItem(effect);
        applyBehaviors(effect, iterateElement.getChildren(), stylesAccessor);
        applyTriggerType(effect, iterateElement.getNodeType());

        int groupId = 0;
        if (ColorConverter.hasValue(iterateElement.getMasterElement()))
        {
            int[] val = new int[]{groupId};
            boolean converted = IntegerHelper.tryParse(iterateElement.getMasterElement(), val);
            groupId = val[0];
            if (converted)
            {
                effect.getPresetParams().setGroupId(groupId);
            }
        }

        return effect;
    }

    /**
     * Direction, preset class and class mode are set first, because the preset id and subtype
     * lookups below read the preset class and preset index back from the preset params. The first
     * argument goes through mapDirection, so it must lie in 0 to 6.
     */
    private static void applyEffectBasics(Effect effect,
                                          int fillMode, int presetClassType, String presetId, String presetSubType)
    {
        effect.getPresetParams().setDirection(mapDirection(fillMode));
        effect.getPresetParams().setPresetClass(mapPresetClass(presetClassType));
        applyPresetClass(effect, effect.getPresetParams().getPresetClass());
        Triplet pptPresetId = null;
        // A known preset id resolves to a Triplet whose third item is searched among the presets
        // of the mapped class; any id missing from PresetTables gets the fallback id.
        if (ColorConverter.hasValue(presetId) && PresetTables.getTriplets().containsKey(presetId))
        {
            pptPresetId = (Triplet) PresetTables.getTriplets().get_Item(presetId);
            effect.getPresetParams().setPresetId(AnimationEffects.findKeyByValue(pptPresetId.getThird(), effect.getPresetParams().getPresetClass()));
        }
        else
        {
            // unknown preset
            effect.getPresetParams().setPresetId(127);
        }

        if (ColorConverter.hasValue(presetSubType))
        {
            int subtype = 0;
            IntPair subtypes = null;
            // Named subtypes are looked up in the IntPair table, and the pair's second value is
            // resolved against the current class and preset index; any other text is tried as a
            // number.
            if (PresetTables.getIntPairs().containsKey(presetSubType))
            {
                subtypes = (IntPair) PresetTables.getIntPairs().get_Item(presetSubType);
                effect.getPresetParams().setPresetSubType(AnimationEffects.findValueKey(effect.getPresetParams().getPresetClass(), effect.getPresetParams().getPresetIndex(), subtypes.getSecond()));
            }
            else
            {
                // a numeric subtype is a 1-based index
                int[] val = new int[]{0};
                boolean converted = IntegerHelper.tryParse(presetSubType, val);
                subtype = val[0];
                // Example: "3" selects array item 2, while "0", negative numbers and non-numeric
                // text set no subtype at all.
                if (converted && subtype > 0)
                {
                    effect.getPresetParams().setPresetSubType(AnimationEffects.getArrayItem(effect.getPresetParams().getPresetClass(), effect.getPresetParams().getPresetIndex(), subtype - 1L));
                }
            }
        }
        else
        {
            effect.getPresetParams().setPresetSubType(0);
        }
    }

    /**
     * Maps a RestartType ordinal: 1 gives 2, 2 gives 0 and 3 gives 1, while 0 and 4 both give -1;
     * any other ordinal throws ArgumentOutOfRangeException.
     */
    public static int mapRestart(int rt)
    {
        switch (rt)
        {
            case 0: return -1;
            case 1: return 2;
            case 2: return 0;
            case 3: return 1;
            case 4: return -1;
            default: throw new ArgumentOutOfRangeException("value", Enums.toEnumString(RestartType.class, rt));
        }
    }

    /**
     * Maps a PresetDirection ordinal: 1, 2 and 3 become 0, 1 and 2, 6 becomes 3, and 0, 4 and 5
     * all become -1; anything outside 0 to 6 throws.
     */
    public static int mapDirection(int pd)
    {
        switch (pd)
        {
            case 0: return -1;
            case 1: return 0;
            case 2: return 1;
            case 3: return 2;
            case 4: return -1;
            case 5: return -1;
            case 6: return 3;
            default: throw new ArgumentOutOfRangeException("value", Enums.toEnumString(PresetDirection.class, pd));
        }
    }

    /**
     * Ordinals 2 to 7 shift down by two to codes 0 to 5; 0 and 1 yield -1, which applyPresetClass
     * ignores.
     */
    private static byte mapPresetClass(int prClass)
    {
        switch (prClass)
        {
            case 0: return -1;
            case 1: return -1;
            case 2: return 0;
            case 3: return 1;
            case 4: return 2;
            case 5: return 3;
            case 6: return 4;
            case 7: return 5;
            default: throw new ArgumentOutOfRangeException("presetClass", Enums.toEnumString(PresetClassType.class, prClass));
        }
    }

    /**
     * Text matching neither entry yields 0, so an unrecognized iterate type still sets a text
     * unit.
     */
    private static byte parseTextUnit(String txtUnit)
    {
        switch (textUnits.indexOf(txtUnit))
        {
            case 0: return 2;
            case 1: return 1;
            default: return 0;
        }
    }

    /**
     * Codes 0 to 3 give the same class mode, but 4 and 5 are swapped to modes 5 and 4; -1 and any
     * other code leave the class mode unchanged.
     */
    private static void applyPresetClass(Effect effect, byte prClass)
    {
        switch (prClass)
        {
            case 0: effect.getPresetParams().setClassMode(0); break;
            case 1: effect.getPresetParams().setClassMode(1); break;
            case 2: effect.getPresetParams().setClassMode(2); break;
            case 3: effect.getPresetParams().setClassMode(3); break;
            case 4: effect.getPresetParams().setClassMode(5); break;
            case 5: effect.getPresetParams().setClassMode(4); break;
            default: break;
        }
    }

    private static void applyBehaviors(Effect effect, NamedElement2[] behaviors, StylesAccessor stylesAccessor)
    {
        for (NamedElement2 behavior : behaviors)
        {
            AnimBehaviorDeserializer.deserializeBehavior(effect, behavior, stylesAccessor);
        }
    }

    /**
     * Auto-reverse and restart are always written; repeat count, repeat duration and begin delay
     * are set only when their text is present, so otherwise the existing timing values stay.
     */
    private static void applyTiming(Effect effect, ParElement parElement)
    {
        effect.getTiming().setAutoReverse(parElement.isAutoReverse());
        effect.getTiming().setRestart(mapRestart(parElement.getRestart()));
        if (ColorConverter.hasValue(parElement.getRepeatCount()))
        {
            effect.getTiming().setRepeatCount(TimeConverter.toRepeatCount(parElement.getRepeatCount()));
        }

        if (ColorConverter.hasValue(parElement.getRepeatDur()))
        {
            effect.getTiming().setRepeatDuration(TimeConverter.toDuration(parElement.getRepeatDur()));
        }
        if (ColorConverter.hasValue(parElement.getBegin()))
        {
            effect.getTiming().setTriggerDelayTime(TimeConverter.toDuration(parElement.getBegin()));
        }
    }

    /**
     * Trigger ordinals 1 and 4 both become trigger type 0, 2 becomes 1 and 3 becomes 2; 0 or any
     * other value throws with the formatted enum name.
     */
    private static void applyTriggerType(Effect effect, int prTriggerType)
    {
        switch (prTriggerType)
        {
            case 1:
                effect.getTiming().setTriggerType(0);
                break;
            case 2:
                effect.getTiming().setTriggerType(1);
                break;
            case 3:
                effect.getTiming().setTriggerType(2);
                break;
            case 4:
                effect.getTiming().setTriggerType(0);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.format("{0} is not expected", Enums.formatEnum(com.aspose.slides.internal.odf.TriggerType.class, prTriggerType, "F")));
        }
    }
}
