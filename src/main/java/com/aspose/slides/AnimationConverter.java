/*
 * Converts slide animation timing both ways between a tree of parsed time-node elements and the
 * Sequence, Effect and behavior model. On reading, convertSequence sends each top-level par
 * through the recursive convertEffectNode, which turns nodes into Effect objects carrying timing,
 * behaviors, targets, sounds and preset data. fixEffectStartTimes then stamps each effect's count
 * by comparing parent and group start ticks. On writing, buildSequenceEffects creates a seq
 * element and groups effects into joint par nodes by shape and count, while appendEffect and
 * appendBehaviors emit one par per effect and one common behavior element per behavior. Both
 * directions share state through the sequence context: its effects list, the node-id counter, the
 * current group node and the running start, end and total times.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.pptx.AnimateColorBehavior;
import com.aspose.slides.internal.pptx.AnimateEffectBehavior;
import com.aspose.slides.internal.pptx.AnimateMotionBehavior;
import com.aspose.slides.internal.pptx.AnimatePropertyBehavior;
import com.aspose.slides.internal.pptx.AnimateRotationBehavior;
import com.aspose.slides.internal.odf.AnimateScaleBehavior;
import com.aspose.slides.internal.odf.BlipEmbed;
import com.aspose.slides.internal.odf.CodedValueElement;
import com.aspose.slides.internal.odf.CommandBehavior;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.CondLstElement;
import com.aspose.slides.internal.pptx.ElementChoice;
import com.aspose.slides.internal.odf.FloatTimeValue;
import com.aspose.slides.internal.odf.IndexRange;
import com.aspose.slides.internal.odf.IterateIntervalData;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NarrationMediaNode;
import com.aspose.slides.internal.odf.SetBehaviorElement;
import com.aspose.slides.internal.odf.StringTimeValue;
import com.aspose.slides.internal.odf.SyncElement;
import com.aspose.slides.internal.odf.TargetShapeElement;
import com.aspose.slides.internal.odf.TextElement;
import com.aspose.slides.internal.odf.TimeNodeBehavior;
import com.aspose.slides.internal.odf.TimeNodeElement;
import com.aspose.slides.internal.odf.TimeNodeList;
import com.aspose.slides.internal.odf.TimeNodeSequenceElement;
import com.aspose.slides.internal.odf.TimeTargetElement;
import com.aspose.slides.internal.odf.TypeLevelElement;
import com.aspose.slides.internal.odf.ValueElement;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.Operators;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class AnimationConverter
{
	/**
	 * Switch statements in this class compare against positions in this list, so each entry's
	 * index is its case label: par 0, audio 1, spTgt 2, bg 3, tmAbs 7, tmPct 8, subSp 9,
	 * oleChartEl 10, txEl 11, graphicEl 12. Reordering or inserting names shifts every case below.
	 */
	private static final NameIndex elementNames = new NameIndex("par", "audio", "spTgt", "bg", "inkTgt", "sldTgt", "sndTgt", "tmAbs", "tmPct", "subSp", "oleChartEl", "txEl", "graphicEl");
    /**
     * Reading entry point. The child list is converted first so that every effect is in the
     * sequence context before fixEffectStartTimes compares their parent nodes with the top-level
     * groups.
     */
    public static void convertSequence(Sequence sequence, TimeNodeSequenceElement seqElement, ComponentLookup lookup)
    {
        if (seqElement == null)
            throw new InvalidOperationException();
        convertChildren(sequence, seqElement.getCtn().getChildList(), lookup);
        fixEffectStartTimes(sequence, seqElement);
    }
    /**
     * A par becomes an effect tree with no parent node. An audio entry attaches narration to the
     * effect added last, so it relies on a par having been converted earlier into the same
     * context. Any other name aborts the whole conversion with PptxException, and a null list does
     * nothing.
     */
    public static void convertChildren(Sequence sequence, TimeNodeList list, ComponentLookup lookup)
    {
        if (list == null)
            return;

        for (NamedElement2 child : list.getItems())
        {
            switch(elementNames.indexOf(child.getName()))
            {
            case 0://par
                convertEffectNode(sequence, null, Operators.typeCast(child.getElement(), TimeNodeElement.class), lookup);
                break;
            case 1://audio
                addAudioEffect(sequence, lookup, Operators.typeCast(child.getElement(), NarrationMediaNode.class));
                break;
            default:
                throw new PptxException("fail!");
            }
        }
    }

    private static void addAudioEffect(Sequence sequence, ComponentLookup lookup, NarrationMediaNode narration)
    {
        // Takes the effect at the end of the context's list, which is the last one
        // convertEffectNode added before this audio entry.
        Effect effect = (Effect)sequence.getSequenceContext().getEffects().get_Item(sequence.getSequenceContext().getEffects().size() - 1);
        applySoundSource(lookup, narration, effect);

        //put audio to collection:
        NamedElement2 ne = new NamedElement2("audio", new NarrationMediaNode());
        ne.setElement(narration);

        // A fresh list replaces whatever the effect held under this setter, and its target becomes
        // the audio wrapper, so a second audio entry for the same effect overwrites the first.
        effect.getAnimationEffects().setParagraphFormat(new TimeNodeList());
        effect.getAnimationEffects().getParagraphFormat().setTarget(ne);
    }
    /**
     * Sets audio only when the narration has media content whose embed reference is a BlipEmbed,
     * resolving the embed id through the lookup; otherwise the effect keeps its current audio.
     * Standalone audio entries and a node's media list both use this helper.
     */
    private static void applySoundSource(ComponentLookup lookup, NarrationMediaNode narration, Effect effect)
    {
        if (narration != null && narration.getMediaNode().getMediaContent() != null)
        {
            BlipEmbed embed = Operators.typeCast(narration.getMediaNode().getMediaContent().getEmbedRef().getElement(), BlipEmbed.class);
            if (embed != null)
                effect.getAnimationEffects().setAudio(lookup.resolveAudio(embed.getEmbedId()));
        }
    }

    /**
     * Looks for conditions with event type 4 whose target is a shape (spTgt) and makes that shape
     * the sequence's trigger shape; when several match, the last one wins. addShapeTarget writes
     * this same event type and spTgt form for interactive sequences, so written trigger shapes
     * read back here. A shape id that is missing from the lookup sets null.
     */
    public static void applyTriggerShapes(Sequence sequence, SyncElement[] conditions, ComponentLookup lookup)
    {
        for (SyncElement cond : conditions)
        {
            if (cond.getEventType() == 4)
            {
                if (cond.getTriggerTarget() != null)
                {
                    TimeTargetElement ttarget = Operators.typeCast(cond.getTriggerTarget().getElement(), TimeTargetElement.class);
                    if (ttarget != null && "spTgt".equals(ttarget.getTarget().getName()))
                    {
                        sequence.setTriggerShape(lookupShape(lookup, Operators.typeCast(ttarget.getTarget().getElement(), TargetShapeElement.class).getShapeId()));
                    }
                }
            }

        }
    }
    
    /**
     * Stamps each effect's count, which buildSequenceEffects later reads as a grouping key. For
     * every top-level par, all effects are revisited. An effect with no parent node is reset to 0.
     * An effect whose parent starts after that group's start ticks gets the timeline's current
     * tick count. The inner loop runs once per group, so a later group can overwrite a value that
     * an earlier one set.
     */
    private static void fixEffectStartTimes(Sequence sequence, TimeNodeSequenceElement seqElement)
    {
        if (sequence == null || seqElement == null || seqElement.getCtn().getChildList() == null)
            return;
        if (seqElement.getCtn().getChildList().getItems() == null)
            return;

        NamedElement2[] children = seqElement.getCtn().getChildList().getItems();
        for (NamedElement2 child : children)
        {
            TimeNodeElement groupTime = Operators.typeCast(child.getElement(), TimeNodeElement.class);
            if (groupTime != null)
            {
                Iterator iterator = sequence.getSequenceContext().getEffects().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        Effect effect = (Effect)iterator.next();
                        if (effect.getAnimationEffects().getEndEffect() == null)
                        {
                            effect.getAnimationEffects().setCount(0);
                            continue;
                        }
                        if (effect.getAnimationEffects().getEndEffect().getCtn().getStartTicks() > groupTime.getCtn().getStartTicks())
                            effect.getAnimationEffects().setCount(sequence.getTimeline().getTime().getTicks());
                    }
                }
                finally
                {
                    // The iterator is disposed in finally whenever it implements IDisposable, even
                    // if the loop throws; appendBehaviors follows the same pattern.
                    if (Operators.canCast(iterator, IDisposable.class))
                        ((IDisposable)iterator).dispose();
                }
            }
        }
    }

    /**
     * Recursive pre-order walk. A node's own effect is added to the context before its children's,
     * so the effects list keeps parents ahead of their descendants. Returns null for a node that
     * only groups children. A child effect with no trigger delay of its own inherits this node's
     * begin delays, so a delay on an enclosing par reaches the effects below it.
     */
    public static Effect convertEffectNode(Sequence sequence, TimeNodeElement parent, TimeNodeElement timeNode, ComponentLookup lookup)
    {
        TimeNodeBehavior treg = timeNode.getCtn();
        Effect effect = null;
        // An effect is created only when the node id does not make this difference -1; otherwise
        // the node is only walked for its children. createEffect reads the child list and its
        // first item, so any node that produces an effect needs at least one child.
        if (treg.getNodeId() - Integer.MIN_VALUE != -1)
        {
            effect = createEffect(sequence, parent, treg, lookup);
            sequence.getSequenceContext().getEffects().addItem(effect);
        }
        
        if(treg.getChildList() != null)
        {
            for (NamedElement2 child : treg.getChildList().getItems())
            {
                TimeNodeElement childNode = Operators.typeCast(child.getElement(), TimeNodeElement.class);
                if (childNode != null)
                {
                    Effect childEffect = convertEffectNode(sequence, timeNode, childNode, lookup);
                    // NaN marks an unset trigger delay, so only children without their own delay
                    // take the parent's.
                    if (childEffect != null && SingleHelper.isNaN(childEffect.getTiming().getTriggerDelayTime()))
                        applyBeginDelays(treg, childEffect);
                }
            }
        }
        return effect;
    }
    /**
     * Each sync whose delay is not the literal "indefinite" overwrites the trigger delay, so the
     * last such sync wins. With no sync list the effect is left untouched.
     */
    private static void applyBeginDelays(TimeNodeBehavior treg, Effect effect)
    {
        if (treg.getSyncList() != null)
            for (SyncElement syncElement : treg.getSyncList().getItems())
                if (!"indefinite".equals(syncElement.getDelayString()))
                    effect.getTiming().setTriggerDelayTime(AnimationTimingUtil.parseDuration(syncElement.getDelayString()));
    }

    /**
     * Builds one Effect from a time node: its timing, trigger type, one behavior per recognised
     * child, sounds, iteration settings and preset data. The parent is stored as the end effect.
     * fixEffectStartTimes later reads the parent's start ticks from it, and createClickGroup reads
     * its trigger type and delay.
     */
    private static Effect createEffect(Sequence sequence, TimeNodeElement parent, TimeNodeBehavior treg, ComponentLookup lookup)
    {
        long nodeId = treg.getNodeId();
        long presetId = treg.getPresetId();

        Effect effect = new Effect(sequence);
        // Time-node percentages are stored as fractions, so accelerate 50 becomes 0.5;
        // appendEffect multiplies by 100 on the way back.
        effect.getTiming().setAccelerate(treg.getAccelerate() / 100.0f);
        effect.getTiming().setDecelerate(treg.getDecelerate() / 100.0f);
        effect.getTiming().setAutoReverse(treg.isAutoReverse());
        effect.getTiming().setRepeatCount(AnimationTimingUtil.parseDuration(treg.getRepeatCount()));
        effect.getTiming().setRepeatDuration(AnimationTimingUtil.parseDuration(treg.getRepeatDuration()));
        effect.getTiming().setRestart(treg.isRestart());
        effect.getTiming().setSpeed(treg.getSpeed() / 100.0f);
        effect.getTiming().setDuration(AnimationTimingUtil.parseDuration(treg.getDuration()));

        effect.getAnimationEffects().setEndEffect(parent);

        applyBeginDelays(treg, effect);

        // In a triggered context every effect takes the context's trigger type. Otherwise the
        // node's type is remapped 0 to 1, 1 to 2 and 2 to 0, the inverse of the switch in
        // appendEffect, and any other value keeps the Effect default.
        if (sequence.getSequenceContext().getTriggerSource() != null)
        {
            effect.getTiming().setTriggerType(sequence.getSequenceContext().getTriggerType());
        }
        else
        {
            switch(treg.getTriggerType())
            {
                case 0:
                    effect.getTiming().setTriggerType(1);
                    break;
                case 1:
                    effect.getTiming().setTriggerType(2);
                    break;
                case 2:
                    effect.getTiming().setTriggerType(0);
                    break;
                default:
                    break;
            }
        }
        for(NamedElement2 child : treg.getChildList().getItems())
        {
            IBehavior behavior = null;
            CommonBehavior common = null;
            // One-element arrays act as out parameters for createBehavior; the locals are copied
            // back only when it reports success.
            IBehavior[] behavArray = { behavior };
            CommonBehavior[] commonArray = { common };
            // Children with names createBehavior does not know, such as nested par nodes, are
            // skipped here; convertEffectNode reaches those through its recursion.
            if (createBehavior(child, sequence, behavArray, commonArray))
            {
				behavior = behavArray[0];
				common = commonArray[0];

                ((Behavior)behavior).getSettings().bindEffect(effect);
                BehaviorBinder.bindTarget(behavior, child, lookup);
                effect.getBehaviors().add(behavior);
                configureBehavior(sequence, common, effect, behavior, lookup);
            }
        }
        
        // The node's media list is stored as-is, even when null, replacing any earlier value. Each
        // narration in it then goes through applySoundSource, so the last BlipEmbed found sets the
        // audio.
        effect.getAnimationEffects().setParagraphFormat(treg.getMediaList());
        if (treg.getMediaList() != null)
        {
            for (NamedElement2 elem : treg.getMediaList().getItems())
            {
                applySoundSource(lookup, Operators.typeCast(elem.getElement(), NarrationMediaNode.class), effect);
            }
        }

        // Iteration data is spread over three effect fields: backwards goes to the visible flag,
        // the iterate type to the level, and the signed time offset from parseElementOffset to the
        // opacity. appendEffect reads these same three fields back.
        if ((treg.getIterateNode() != null))
        {
            effect.getAnimationEffects().setVisible(treg.getIterateNode().isBackwards());
            effect.getAnimationEffects().setLevel(treg.getIterateNode().getType());
            effect.getAnimationEffects().setOpacity(parseElementOffset(treg.getIterateNode().getChild()));
        }

        effect.getAnimationEffects().setDuration(treg.getBounceEnd());
        effect.getAnimationEffects().setAlignment(treg.getPresetClass());
        // Preset class maps to delay one-to-one for 0 to 3, while 4 and 5 swap; values outside 0
        // to 5 leave the delay unchanged.
        switch(effect.getAnimationEffects().getAlignment())
        {
            case 0:
                effect.getAnimationEffects().setDelay(0);
                break;
            case 1:
                effect.getAnimationEffects().setDelay(1);
                break;
            case 2:
                effect.getAnimationEffects().setDelay(2);
                break;
            case 3:
                effect.getAnimationEffects().setDelay(3);
                break;
            case 4:
                effect.getAnimationEffects().setDelay(5);
                break;
            case 5:
                effect.getAnimationEffects().setDelay(4);
                break;
            default:
                break;
        }

        effect.getAnimationEffects().setIndex((int)treg.getSequenceOrder());
        // The flag is true only when the first child's target container classifies as 1, the bg
        // sub-target in getPresetClassId, and appendBehaviors uses it to write a bg sub-target
        // back. An unknown sub-target name on the first child throws there.
        effect.getAnimationEffects().setEnabled(getPresetClassId(AnimationTimingUtil.getTargetContainer(treg.getChildList().getItems()[0])) == 1);

        // Order comes from the node id and preset class, and mode from the alignment, that order
        // and the preset id, so mode has to be computed after order.
        effect.getAnimationEffects().setOrder(AnimationEffects.findKeyByValue(nodeId, treg.getPresetClass()));
        effect.getAnimationEffects().setMode(AnimationEffects.findValueKey(effect.getAnimationEffects().getAlignment(), effect.getAnimationEffects().getOrder(), presetId));

        return effect;
    }
    
	
    /**
     * Maps a character range to whole paragraphs using a running character position: an empty
     * paragraph counts 1, others their length plus 1. Start matches when the position before a
     * paragraph equals the range start, and end matches when the position after it equals the
     * range end. Example: "Hello", empty, "World" gives positions 0, 6, 7, 13, so range 0..13
     * selects paragraphs 0 to 2. A bound inside a paragraph, or on an empty one, never matches.
     */
    private static boolean selectTextRange(Effect effect, AutoShape autoShape, IndexRange range)
    {
        if (StringUtil.isNullOrEmpty(autoShape.getTextFrame().getText())) 
        	return false;
        
        //find paragraph index:
        int index = 0; 
        int start = -1; 
        int end = -1;
        IParagraphCollection collection = autoShape.getTextFrame().getParagraphs();
        
        for (int i = 0; i < collection.getCount(); i++)
        {
            IParagraph tp = collection.get_Item(i);
            if (StringUtil.isNullOrEmpty(tp.getText()))
            {
                index++;
                continue;
            }

            // Range bounds are compared as unsigned 32-bit values.
            if (start == -1 && index == (range.getStart() & 0xffffffffL))
            {
                start = i;
            }

            index += tp.getText().length() + 1;
            if (end == -1 && index == (range.getEnd() & 0xffffffffL))
            {
                end = i;
            }

            // Returns as soon as both ends are found, so later paragraphs are not scanned.
            if (start > -1 && end > -1)
            {
                effect.setParagraphRange(start, end, (ParagraphCollection)collection);
                return true;
            }
        }
        return false;
    }

    /**
     * Copies one behavior's common time node into the behavior's timing and settings, then sets
     * the effect's target shape and, for text targets, its paragraph range. It runs once per
     * behavior, so the last behavior with a shape target decides the effect's shape.
     */
    private static void configureBehavior(Sequence sequence, CommonBehavior common, Effect effect, IBehavior behavior, ComponentLookup lookup)
    {
        BehaviorSettings settings = ((Behavior)behavior).getSettings();
        TimeNodeBehavior timeNode = common.getCommonTimeNode();
        behavior.getTiming().setDuration(AnimationTimingUtil.parseDuration(timeNode.getDuration()));
        behavior.getTiming().setAccelerate(timeNode.getAccelerate() / 100.0f);
        behavior.getTiming().setDecelerate(timeNode.getDecelerate() / 100.0f);
        behavior.getTiming().setAutoReverse(timeNode.isAutoReverse());
        behavior.getTiming().setRepeatCount(AnimationTimingUtil.parseDuration(timeNode.getRepeatCount()));
        behavior.getTiming().setRepeatDuration(AnimationTimingUtil.parseDuration(timeNode.getRepeatDuration()));
        behavior.getTiming().setRestart(timeNode.isRestart());
        behavior.getTiming().setSpeed(timeNode.getSpeed() / 100.0f);

        settings.setFilter(common.getOverride());
        settings.setStartCondition(timeNode.getStartCondition());
        settings.setTimeout(timeNode.getBounceEnd());
        settings.setRctx(common.getRctx());
        // Only accumulate values -1, 0 and 1 are copied; any other value keeps the behavior's
        // default. appendBehaviors filters the same way when writing.
        switch(common.getAccumulate())
        {
	        case -1:
	            behavior.setAccumulate((byte)-1);
	            break;
	        case 0:
	            behavior.setAccumulate((byte)0);
	            break;
	        case 1:
	            behavior.setAccumulate((byte)1);
	            break;
			default:
				break;        
        }
        
        behavior.setAdditive(common.getAdditive());

        // Every parsable delay overwrites the previous one, so the last non-NaN sync delay becomes
        // the behavior's trigger delay.
        if (timeNode.getSyncList() != null)
        {
            for (SyncElement ee : timeNode.getSyncList().getItems())
            {
                float delay = AnimationTimingUtil.parseDuration(ee.getDelayString());
                if (!SingleHelper.isNaN(delay))
                    behavior.getTiming().setTriggerDelayTime(delay);
            }
        }

        //Shape
        if (sequence.getSequenceContext().getTriggerSource() != null)
        {
            // A triggered context points the effect at its trigger source, ignoring the behavior's
            // own target and any text range.
            effect.getAnimationEffects().setShape(sequence.getSequenceContext().getTriggerSource());
        }
        else
        {
			TimeTargetElement ttarget = Operators.typeCast(common.getTargetElement(), TimeTargetElement.class);
			// A target element with no named target leaves the shape and text range as they were.
			if (ttarget.getTarget() == null)
			{
				return;
			}
            
            switch(elementNames.indexOf(ttarget.getTarget().getName()))
			{
			case 2: //spTgt
			    TargetShapeElement targetShape = Operators.typeCast(ttarget.getTarget().getElement(), TargetShapeElement.class);
			    // The target shape element itself is kept as the effect's color scheme value, and
			    // appendBehaviors later reads a graphicEl or oleChartEl sub-target back out of it.
			    effect.getAnimationEffects().setColorScheme(targetShape);
			    effect.getAnimationEffects().setShape(lookupShape(lookup, targetShape.getShapeId()));
			    NamedElement2 textRef = targetShape.getTarget();
			    if (textRef != null && "txEl".equals(textRef.getName()))
			    {
			    	TextElement text = Operators.typeCast(textRef.getElement(), TextElement.class);
			        AutoShape autoShape = Operators.typeCast(effect.getAnimationEffects().getShape(), AutoShape.class);
			        
			        // Text ranges apply only to an AutoShape with at least one paragraph; any
			        // other shape keeps the whole-shape target.
			        if (autoShape == null || autoShape.getTextFrame().getParagraphs().getCount() == 0)
			        	break;
			        
			        IndexRange range = Operators.typeCast(text.getTextTarget().getElement(), IndexRange.class);
			        if ("pRg".equals(text.getTextTarget().getName()))
			        {
			            //Paragraph range
			            IParagraphCollection tt = autoShape.getTextFrame().getParagraphs();
			            // A paragraph range is applied only when both indices are below the
			            // paragraph count; otherwise it is dropped without error.
			            if ((int)range.getStart() < tt.getCount() && (int)range.getEnd() < tt.getCount())
			                effect.setParagraphRange((int)range.getStart(), (int)range.getEnd(), (ParagraphCollection)tt);
			        }
			        else if ("charRg".equals(text.getTextTarget().getName()))
			        {
			            // A character range that does not line up with paragraph boundaries is
			            // kept unchanged in the fill format field instead.
			            if(!selectTextRange(effect, autoShape, range))
			            	effect.getAnimationEffects().setFillFormat(range);
			        }
			    }
			    break;
			// These target kinds set no shape, and any other target name throws.
			case 3: //bg
			case 4: //inkTgt
			case 5: //sldTgt
			case 6: //sndTgt
			    break;
			default:
			    throw new PptxException("fail!");
			}
        }
    }

    /**
     * Only shape targets resolve; every other target name gives null.
     */
    static IShape getTargetShape(ComponentLookup lookup, TimeTargetElement ttarget) 
    {
        if ("spTgt".equals(ttarget.getTarget().getName()))
            return lookupShape(lookup, 
            		Operators.typeCast(ttarget.getTarget().getElement(), TargetShapeElement.class).getShapeId());
        return null;
    }
    /**
     * Returns null for a null id or an id that is not in the lookup's components.
     */
    static IShape lookupShape(ComponentLookup lookup, String shapeId)
    {
    	if (shapeId == null)
    		return null;
    	if (lookup.getComponents().containsKey(shapeId))
    		return Operators.typeCast(lookup.getComponents().get_Item(shapeId), IShape.class);
    	return null;
    }

    /**
     * Picks the factory method from the element name and pulls the common behavior out of the
     * matching element type. set, animScale and cmd expose it through getBehavior, the rest
     * through getCommonBehavior. Unknown names clear both outputs, and true is returned only when
     * the factory produced a behavior.
     */
    private static boolean createBehavior(NamedElement2 child, Sequence sequence, IBehavior[] behavior, CommonBehavior[] common)
    {
        if ("animMotion".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), AnimateMotionBehavior.class).getCommonBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createMotionEffect();
        }
        else if ("set".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), SetBehaviorElement.class).getBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createSetEffect();
        }
        else if ("animEffect".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), AnimateEffectBehavior.class).getCommonBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createFilterEffect();
        }
        else if ("anim".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), AnimatePropertyBehavior.class).getCommonBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createPropertyEffect();
        }
        else if ("animClr".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), AnimateColorBehavior.class).getCommonBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createColorEffect();
        }
        else if ("animScale".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), AnimateScaleBehavior.class).getBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createScaleEffect();
        }
        else if ("animRot".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), AnimateRotationBehavior.class).getCommonBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createRotationEffect();
        }
        else if ("cmd".equals(child.getName()))
        {
            common[0] = Operators.typeCast(child.getElement(), CommandBehavior.class).getBehavior();
            behavior[0] = sequence.getSequenceContext().getBehaviorFactory().createCommandEffect();
        }
        else
        {
            behavior[0] = null;
            common[0] = null;
        }

        return behavior[0] != null;
    }

    /**
     * Encodes the iteration offset as one signed float. tmAbs gives its parsed duration, and tmPct
     * gives the negated percentage, so 25 becomes -25. setTimeOffset decodes by sign, so a zero
     * value is written back as tmPct. Any other name throws.
     */
    private static float parseElementOffset(NamedElement2 child)
    {
        switch(elementNames.indexOf(child.getName()))
        {
        case 7: //tmAbs
            return AnimationTimingUtil.parseDuration(((StringTimeValue)child.getElement()).getValue());
        case 8: //tmPct - negative - percentage
            return -((FloatTimeValue)child.getElement()).getValue();
        default:
            throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Unknown element \"", child.getName(), "\""));
        }
    }

    /**
     * Classifies the sub-target of a shape target: bg 1, subSp 2, oleChartEl 3, txEl 4, graphicEl
     * 5. Returns 0 when the behavior, its target or the sub-target is missing, or when the target
     * is not a shape target; an unknown sub-target name throws.
     */
    private static byte getPresetClassId(CommonBehavior common)
    {
        if (common == null || common.getTargetElement() == null
			|| common.getTargetElement().getTarget() == null)
        	return 0;
    	
        TargetShapeElement ttarget = Operators.typeCast(
        		common.getTargetElement().getTarget().getElement(), TargetShapeElement.class);
        
        if (ttarget != null && ttarget.getTarget() != null)
        {
            switch(elementNames.indexOf(ttarget.getTarget().getName()))
			{
	        case 3: 	//bg
				return 1;
	        case 9: 	//subSp
				return 2;
	        case 10: 	//oleChartEl
				return 3;
			case 11: 	//txEl
				return 4;
			case 12: 	//graphicEl
				return 5;
			default:
				throw new InvalidOperationException("Unknown element");
			}
        }
        return 0;
    }

    /**
     * Writing entry point for one sequence. counterRef is a one-element in/out node-id counter: it
     * is bumped for the seq node and copied into the context, and the final context counter is
     * copied back so the next sequence keeps numbering. Main sequences (type 3) always get a seq
     * node. Interactive ones (type 4) get one only when the trigger shape is in audios; otherwise
     * nothing is written and the counter is unchanged. Other types throw.
     */
    static void buildSequenceEffects(Sequence sequence, IShapeCollection shapes, int[] counterRef, TimeNodeList mainSeqList, AudioLookup audios)
    {
        if (sequence.getCount() == 0)
            return;
        TimeNodeSequenceElement seq = null;
        if (sequence.getSequenceContext().getType() == 3)
        {
            counterRef[0]++;
            seq = createMainSequence(mainSeqList.getFactory(), counterRef[0]);
        }
        else if (sequence.getSequenceContext().getType() == 4)
        {
            if (audios.containsShape(sequence.getTriggerShape()))
            {
                counterRef[0]++;
                seq = createInteractiveSequence(sequence, mainSeqList.getFactory(), counterRef[0]);
            }
            else
            {
                return;
            }
        }
        else
        {
            throw new InvalidOperationException("Unknown sequence type");
        }

        TimeNodeList jointList = null;
		// Each run starts with no current group and zero running times, which isChainedTrigger and
		// createClickGroup read for the first effect.
		sequence.getSequenceContext().setCounter(counterRef[0]);
		sequence.getSequenceContext().setCurrentNode(null);
		sequence.getSequenceContext().setEndTime(0);
		sequence.getSequenceContext().setStartTime(0);
		sequence.getSequenceContext().setTotalTime(0);
		if (sequence.getSequenceContext().getEffects().size() == 0)
        {
            createJointGroup(sequence, seq.getCtn().getChildLists().getChildList());
        }
        else
        {
			Dictionary<Long, TimeNodeElement> jointElements = new Dictionary<Long, TimeNodeElement>();
            Dictionary<Long, TimeNodeElement> shapeElements = new Dictionary<Long, TimeNodeElement>();
            TimeNodeElement currentTimeNode = null;
            
            for (int index = 0; index < sequence.getSequenceContext().getEffects().size(); index++)
            {
                Effect effect = (Effect)sequence.getSequenceContext().getEffects().get_Item(index);
                IShape targetShape = effect.getAnimationEffects().getShape();
                // Chaining is judged before the skip below and before any group is created, from
                // the current node left by the previous effect.
                boolean useChains = isChainedTrigger(sequence, effect);

                //skip unsupported shapes
                if (!audios.containsShape(targetShape))
                    continue;
                
                // The seq's child list is fetched only once a supported effect is found.
                if (jointList == null) 
                	jointList = seq.getCtn().getChildLists().getChildList();
                
                long shapeId = AnimationTimingUtil.getShapeNumericId(targetShape);
                // The count that fixEffectStartTimes set, read as unsigned, is the second grouping
                // key.
                long jointId = effect.getAnimationEffects().getCount() & 0xffffffffL;

				// Only the first effect or an unchained one can open a new joint group: first for
				// an unseen shape id, then for an unseen count, then for every chart. Otherwise
				// the previous group is reused. Example: two unchained effects on one shape with
				// the same count share a group, and a different count opens a new one. Shape ids
				// and counts sit in separate dictionaries, so equal numbers do not collide.
				if (currentTimeNode == null || !useChains)
                {
                	if (!shapeElements.containsKey(shapeId))
                		currentTimeNode = createJointEffect(shapeElements, shapeId, sequence, jointList);
					else if (!jointElements.containsKey(jointId))
						currentTimeNode = createJointEffect(jointElements, jointId, sequence, jointList);
					else if (Operators.isOfType(targetShape, IChart.class))
                    {
                        currentTimeNode = createJointGroup(sequence, jointList);
						currentTimeNode.getCtn().getChildLists().getChildList();
                    }
                }
                
                // A type-1 trigger after the first effect restarts the running total, which
                // createClickGroup and createDelayedGroup use as the next delay.
                if (index > 0 && effect.getTiming().getTriggerType() == 1)
                    sequence.getSequenceContext().setTotalTime(0);

                if (currentTimeNode == null)
                    throw new NullReferenceException("JointElement couldn't be empty.");

                // A type-0 effect opens a new par delayed by the current total time and forces
                // chaining, so appendEffect places it inside that delayed group instead of a click
                // group.
                if (effect.getTiming().getTriggerType() == 0)
                {
                    sequence.getSequenceContext().setCurrentNode(createDelayedGroup(sequence,
                        currentTimeNode.getCtn().getChildList().getFactory(), sequence.getSequenceContext().getTotalTime()));
                    useChains = true;
                }

                appendEffect(sequence, effect, useChains, currentTimeNode.getCtn().getChildList().getFactory(), audios, mainSeqList);
            }
        }
        counterRef[0] = sequence.getSequenceContext().getCounter();
    }

    /**
     * Creates a joint group and records it under the key, so later effects with that key reuse it.
     */
    private static TimeNodeElement createJointEffect(Dictionary<Long, TimeNodeElement> container, long jointId, Sequence sequence, TimeNodeList list)
    {
        TimeNodeElement jointElement = createJointGroup(sequence, list);
        jointElement.getCtn().getChildLists().getChildList();
		container.addItem(Long.valueOf(jointId), jointElement);
        return jointElement;
    }

    /**
     * Passes an infinite delay, which AnimationTimingUtil formats for the start condition.
     */
    private static TimeNodeElement createGroupNode(Sequence sequence, NamedElement2.ElementFactory factory)
    {
        return createDelayedGroup(sequence, factory, Float.POSITIVE_INFINITY);
    }
    //Creates a par group node whose start condition is delayed by the given time.
    private static TimeNodeElement createDelayedGroup(Sequence sequence, NamedElement2.ElementFactory factory, float delay)
    {
        // Resets the context start time and makes the new node the anchor. Each group takes the
        // next id from the shared counter, so ids stay unique across the tree.
        sequence.getSequenceContext().setStartTime(0);
        TimeNodeElement result = (TimeNodeElement)factory.create("par").getElement(); // <p:par>

        sequence.getSequenceContext().setAnchorNode(result);
        int id = sequence.getSequenceContext().getCounter() + 1;
        sequence.getSequenceContext().setCounter(id);
        result.getCtn().setNodeId(id);
        result.getCtn().setRepeatType((byte)2);

        result.getCtn().setNodeType((byte)7);
        SyncElement cond = result.getCtn().getCondLstGetter().getCondLst().getSyncGetter().getSync();
        cond.setDelay(AnimationTimingUtil.formatDuration(delay));
        return result;
    }

    /**Create joint group for same target node*/
    private static TimeNodeElement createJointGroup(Sequence sequence, TimeNodeList list)
    {
        // Joint groups are group nodes retyped to node type 5.
        TimeNodeElement jointElement = createGroupNode(sequence, list.getFactory());
        jointElement.getCtn().setNodeType((byte)5);

        // In an interactive sequence, when the list holds exactly one item, that item's first sync
        // gets a zero delay instead of the infinite one.
        if (sequence.getSequenceContext().getType() == 4 && list.getItems().length == 1)
            jointElement.getCtn().getSyncList().getItems()[0].setDelay(AnimationTimingUtil.formatDuration(0));

        // The delay setup depends on the sequence's first effect, not on the effect being placed.
        initDelayNode(sequence, jointElement.getCtn().getSyncList().getSyncGetter());
        return jointElement;
    }

    /**
     * When the first effect has trigger type 0 or 2, the start condition becomes a zero-delay
     * type-0 condition with a tn value. The counter at this point equals the id just given to the
     * group, so the value is the previous id: a group with id 5 gets tn 4. When the counter is 1,
     * no value is set.
     */
    private static void initDelayNode(Sequence sequence, SyncElement.SyncGetter syncGetter)
    {
        Effect effect = (Effect)sequence.getSequenceContext().getEffects().get_Item(0);
        if (effect.getTiming().getTriggerType() == 0 || effect.getTiming().getTriggerType() == 2)
        {
            SyncElement sync = syncGetter.getSync();
            sync.setDelay(AnimationTimingUtil.formatDuration(0));
            sync.setType((byte)0);
            ValueElement condTime = (ValueElement)sync.getFactory().create("tn").getElement();
            if (sequence.getSequenceContext().getCounter() != 1)
                condTime.setVal(sequence.getSequenceContext().getCounter() - 1);
        }
    }

    /**
     * Writes one effect as a par inside either a new click group or the current chained group,
     * then adds its behaviors and timing and advances the running times. The shared counter hands
     * out ids in order: the click group if one is made, then the effect node, then one per
     * behavior.
     */
    static void appendEffect(Sequence sequence, Effect effect, boolean useChains, NamedElement2.ElementFactory factory,
		AudioLookup audios, TimeNodeList list)
    {
        TimeNodeElement group =
            (!useChains || sequence.getSequenceContext().getCurrentNode() == null)
                ? createClickGroup(effect, sequence, factory)
                : sequence.getSequenceContext().getCurrentNode();

        // Uses the group's existing child list, or creates one through getChildLists.
        TimeNodeList groupList = group.getCtn().getChildList();

        if (groupList == null)
            groupList = group.getCtn().getChildLists().getChildList();

		//create effect
        TimeNodeElement effectNode = (TimeNodeElement)groupList.getFactory().create("par").getElement();
        int count = sequence.getSequenceContext().getCounter() + 1;
        sequence.getSequenceContext().setCounter(count);
        effectNode.getCtn().setNodeId(count);

		// Preset fields are rebuilt from the order, alignment and mode that createEffect derived.
		effectNode.getCtn().setPresetClass(AnimationEffects.getEntryValue(effect.getAnimationEffects().getOrder(), effect.getAnimationEffects().getAlignment()));
		effectNode.getCtn().setPresetId(AnimationEffects.getEntryValueById(effect.getAnimationEffects().getMode()));
		effectNode.getCtn().setPresetType(effect.getAnimationEffects().getAlignment());
		// Fractions go back to percentages, so 0.5 becomes 50.
		effectNode.getCtn().setAccelerate(effect.getTiming().getAccelerate() * 100f);
		effectNode.getCtn().setDecelerate(effect.getTiming().getDecelerate() * 100f);
		effectNode.getCtn().setAutoReverse(effect.getTiming().getAutoReverse());
		effectNode.getCtn().setRestart((byte)effect.getTiming().getRestart());
		effectNode.getCtn().setSpeed(effect.getTiming().getSpeed() * 100f);
		// An index of -1 writes no group id; other values are written as unsigned 32-bit.
		if (effect.getAnimationEffects().getIndex() != -1)
			effectNode.getCtn().setGroupId(effect.getAnimationEffects().getIndex() & 0xffffffffL);

		// A NaN duration writes no duration, and a repeat count of exactly 1 writes no repeat
		// count.
		if (!SingleHelper.isNaN(effect.getTiming().getDuration()))
			effectNode.getCtn().setDuration(AnimationTimingUtil.formatDuration(effect.getTiming().getDuration()));
		if(effect.getTiming().getRepeatCount() != 1)
            effectNode.getCtn().setRepeatCount(AnimationTimingUtil.formatDuration(effect.getTiming().getRepeatCount()));
		effectNode.getCtn().setRepeatType((byte)effect.getAnimationEffects().getRepeatType());

        // An iterate element is written when any of the three iteration fields is set. A NaN
        // offset compares as nonzero, so it gives an iterate whose tmAbs has no value.
        if (effect.getAnimationEffects().isVisible() || effect.getAnimationEffects().getLevel() != 0 || effect.getAnimationEffects().getOpacity() != 0)
        {
            IterateIntervalData iter = effectNode.getCtn().getIterateFactory().createIterate();
            iter.setBackwards(effect.getAnimationEffects().isVisible());
            iter.setType(effect.getAnimationEffects().getLevel());

            setTimeOffset(iter.getFactory(), effect.getAnimationEffects().getOpacity());
        }

        effect.getAnimationEffects().setStartEffect(effectNode);

        // Inverse of the mapping in createEffect: trigger 0 gives node type 2, 1 gives 0 and 2
        // gives 1, and any other trigger type throws.
        switch(effect.getTiming().getTriggerType())
        {
	        case 0:
	            effectNode.getCtn().setNodeType((byte)2);
	            break;
	        case 1:
				effectNode.getCtn().setNodeType((byte)0);
	            break;
	        case 2:
	            effectNode.getCtn().setNodeType((byte)1);
	            break;
	        default:
	            throw new ArgumentOutOfRangeException("effect");

        }
        setTriggerDelay(effectNode, effect);
        // End time is reset before appendBehaviors, which raises it from behavior delays and
        // durations.
        sequence.getSequenceContext().setEndTime(0);

        appendBehaviors(sequence, effect, effectNode);
		EffectTimingWriter.apply(sequence, effect, effectNode, audios, list);
		// An unset (NaN) trigger delay counts as 0 in the running times.
		float totalTime = SingleHelper.isNaN(effect.getTiming().getTriggerDelayTime())
            ? 0
            : effect.getTiming().getTriggerDelayTime();
        // A type-2 effect adds to the total only when it ends past the step time, by swapping the
        // step for the new end: start 1, delay 2, step 2 gives end 3, so total becomes total - 2 +
        // 3. Other effects advance the start by the delay and add one step: start 0, delay 1.5,
        // step 2 gives start 1.5, end 3.5 and total + 2.
        if (effect.getTiming().getTriggerType() == 2)
        {
            float endTime = sequence.getSequenceContext().getStartTime() + totalTime;
            if (endTime > sequence.getSequenceContext().getStepTime())
            {
                sequence.getSequenceContext().setTotalTime(sequence.getSequenceContext().getTotalTime() - sequence.getSequenceContext().getStepTime());
                sequence.getSequenceContext().setTotalTime(sequence.getSequenceContext().getTotalTime() + endTime);
                sequence.getSequenceContext().setEndTime(endTime);
                sequence.getSequenceContext().setStartTime(sequence.getSequenceContext().getStartTime());
            }
        }
        else
        {
            sequence.getSequenceContext().setStartTime(sequence.getSequenceContext().getStartTime() + totalTime);
            sequence.getSequenceContext().setEndTime(sequence.getSequenceContext().getStartTime() + sequence.getSequenceContext().getStepTime());
            sequence.getSequenceContext().setTotalTime(sequence.getSequenceContext().getTotalTime() + sequence.getSequenceContext().getStepTime());
        }
    }
    /**
     * Writes the effect's trigger delay into the first start condition of its node.
     */
    private static void setTriggerDelay(TimeNodeElement effectNode, Effect effect)
    {
        SyncElement cond = getTimeNode(effectNode.getCtn().getCondLstGetter());
        cond.setDelay(AnimationTimingUtil.formatDuration(effect.getTiming().getTriggerDelayTime()));
    }

    /**
     * Emits one common behavior element per behavior under the effect node, copying timing,
     * accumulate, additive, override and settings, and pointing each at the effect's shape. The
     * child list is created only when there are behaviors, and the loop body does not run
     * otherwise.
     */
    private static void appendBehaviors(Sequence sequence, Effect effect, TimeNodeElement effectNode)
    {
        TimeNodeList childList = null;
        if (effect.getBehaviors().getCount() > 0) 
        	childList = effectNode.getCtn().getChildLists().getChildList();

        Iterator iterator = effect.getBehaviors().iterator();
        try
        {
            while (iterator.hasNext())
            {
                IBehavior behavior = (IBehavior)iterator.next();
                BehaviorSettings settings = ((Behavior)behavior).getSettings();
                // BehaviorBinder fills this array with a common element built through the child
                // list's factory; a null result aborts with PptxException.
                CommonBehavior[] commonRef = { null };

                BehaviorBinder.bindCommon(behavior, childList.getFactory(), commonRef);
                CommonBehavior common = commonRef[0];
                if (common == null)
                    throw new PptxException("fail.");

                switch(behavior.getAccumulate())
                {
                case -1:
                    common.setAccumulate((byte)-1);
                    break;
                case 0:
                    common.setAccumulate((byte)0);
                    break;
                case 1:
                    common.setAccumulate((byte)1);
                    break;
                default:
                    break;                        
                }

                common.setRctx(settings.getRctx());
                if (!SingleHelper.isNaN(behavior.getTiming().getDuration()))
                    common.getCommonTimeNode().setDuration(AnimationTimingUtil.formatDuration(behavior.getTiming().getDuration()));
                common.getCommonTimeNode().setSpeed(behavior.getTiming().getSpeed() * 100f);
                common.getCommonTimeNode().setAccelerate(behavior.getTiming().getAccelerate() * 100f);
                common.getCommonTimeNode().setDecelerate(behavior.getTiming().getDecelerate() * 100f);
                common.getCommonTimeNode().setAutoReverse(behavior.getTiming().getAutoReverse());
                if (behavior.getTiming().getRepeatCount() != 1)
                    common.getCommonTimeNode().setRepeatCount(AnimationTimingUtil.formatDuration(behavior.getTiming().getRepeatCount()));
                common.setAdditive((byte)behavior.getAdditive());

                // Every behavior targets the effect's shape by id, whatever target the behavior
                // had when it was read.
                TargetShapeElement target =
                    (TargetShapeElement)common.getTargetElement().getTargetGetter().create("spTgt").getElement();
                target.setShapeId(AnimationTimingUtil.getShapeId(effect.getAnimationEffects().getShape()));

                // A chart shape that ChartAnimationHelper does not report as animated gets its
                // target adjusted from the sequence's effects.
                if (Operators.isOfType(effect.getAnimationEffects().getShape(), Chart.class)
                    && ! ChartAnimationHelper.isChartAnimated(effect))
                    ChartAnimationHelper.applyChartTarget(target, sequence.getSequenceContext().getEffects(), effect, (Chart)effect.getAnimationEffects().getShape());

                // The enabled flag, which createEffect sets when the first behavior targeted a bg
                // sub-target, restores that sub-target when nothing else set one.
                if (effect.getAnimationEffects().isEnabled() && target.getTarget() == null)
                    target.getTargetFactory().create("bg");

                // A graphicEl or oleChartEl sub-target kept from reading replaces any sub-target
                // set above, including bg.
                if (effect.getAnimationEffects().getColorSchemeValue() != null)
                    if (effect.getAnimationEffects().getColorSchemeValue().getTarget() != null)
                    {
                        ElementChoice graphicElement = Operators.typeCast(effect.getAnimationEffects().getColorSchemeValue().getTarget().getElement(), ElementChoice.class);
                        if (graphicElement != null)
                            target.setTarget(new NamedElement2("graphicEl", graphicElement));
                        else
                        {
                            TypeLevelElement chartElement = Operators.typeCast(effect.getAnimationEffects().getColorSchemeValue().getTarget().getElement(), TypeLevelElement.class);
                            if (chartElement != null)
                                target.setTarget(new NamedElement2("oleChartEl", chartElement));
                        }
                    } 

                common.getCommonTimeNode().setRepeatType((byte)settings.getAttributeType());
                common.setOverride(settings.getOverride());
                common.getCommonTimeNode().setNodeKind(settings.getNodeType());

                // Each behavior takes the next id from the shared counter, after the effect node's
                // id.
                int id = sequence.getSequenceContext().getCounter() + 1;
                sequence.getSequenceContext().setCounter(id);
                common.getCommonTimeNode().setNodeId(id);
                // The end time becomes delay plus duration whenever that sum exceeds the start
                // time: delay 0.5 and duration 1 against start 0 gives 1.5. Each qualifying
                // behavior overwrites it, so the last one wins, not the largest. A NaN duration
                // fails the comparison.
                float delay = SingleHelper.isNaN(behavior.getTiming().getTriggerDelayTime()) ? 0 : behavior.getTiming().getTriggerDelayTime();
                if (delay + behavior.getTiming().getDuration() > sequence.getSequenceContext().getStartTime())
                    sequence.getSequenceContext().setEndTime(delay + behavior.getTiming().getDuration());
                // A delay is written only when set; NaN leaves the condition list untouched.
                if (!SingleHelper.isNaN(behavior.getTiming().getTriggerDelayTime()))
                {
                    SyncElement cond = getTimeNode(common.getCommonTimeNode().getCondLstGetter());
                    cond.setDelay(AnimationTimingUtil.formatDuration(behavior.getTiming().getTriggerDelayTime()));
                }
            }
        }
        finally
        {
            if (Operators.canCast(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    /**
     * Type 2 always chains; type 0 chains only when a current group exists.
     */
    private static boolean isChainedTrigger(Sequence sequence, Effect effect)
    {
        return (effect.getTiming().getTriggerType() == 2) || 
        		(effect.getTiming().getTriggerType() == 0 && sequence.getSequenceContext().getCurrentNode() != null);
    }

    /**
     * Opens a new group for an unchained effect and makes it the current node for the chained
     * effects that follow. Node type and delay come from the par the effect was read under, when
     * there is one; otherwise the type is 7 and the delay is the current total time.
     */
    private static TimeNodeElement createClickGroup(Effect effect, Sequence sequence, NamedElement2.ElementFactory factory)
    {
        TimeNodeElement result = (TimeNodeElement)factory.create("par").getElement();
        sequence.getSequenceContext().setCurrentNode(result);
        int id = sequence.getSequenceContext().getCounter() + 1;
        sequence.getSequenceContext().setCounter(id);
        result.getCtn().setNodeId(id);
		result.getCtn().setRepeatType((byte)2);

        result.getCtn().setNodeType(effect.getAnimationEffects().getEndEffect() == null ? (byte)7
            : effect.getAnimationEffects().getEndEffect().getCtn().getTriggerType());
		SyncElement cond = result.getCtn().getCondLstGetter().getCondLst().getSyncGetter().getSync();

        if (effect.getAnimationEffects().getEndEffect() != null
            && effect.getAnimationEffects().getEndEffect().getCtn().getSyncList() != null
            && effect.getAnimationEffects().getEndEffect().getCtn().getSyncList().getItems() != null
            && effect.getAnimationEffects().getEndEffect().getCtn().getSyncList().getItems().length > 0)
        {
            cond.setDelay(effect.getAnimationEffects().getEndEffect().getCtn().getSyncList().getItems()[0].getDelayString());
        }
        else
        {
            cond.setDelay(AnimationTimingUtil.formatDuration(sequence.getSequenceContext().getTotalTime()));
        }
        return result;
    }

    /**
     * Builds an interactive seq started by the trigger shape. The begin and next condition lists
     * both get a type-4 shape condition on that shape, the form applyTriggerShapes reads back.
     */
    private static TimeNodeSequenceElement createInteractiveSequence(Sequence sequence, NamedElement2.ElementFactory factory, int counter)
    {
        TimeNodeSequenceElement seqElement = (TimeNodeSequenceElement)factory.create("seq").getElement();
        seqElement.getCtn().setNodeId(counter);
        seqElement.setConcurrent((byte)1);
        seqElement.setNextAc((byte)1);
        seqElement.getCtn().setNodeType((byte)4);
        seqElement.getCtn().setRestart((byte)1);
        seqElement.getCtn().setRepeatType((byte)2);
        seqElement.getCtn().setCancelBubble("cancelBubble");

        addShapeTarget(seqElement.getCtn().getCondLstGetter().getCondLst(), AnimationTimingUtil.getShapeId(sequence.getTriggerShape()));
        addShapeTarget(seqElement.getNextCondLstGetter().getCondLst(), AnimationTimingUtil.getShapeId(sequence.getTriggerShape()));

        SyncElement cond = seqElement.getCtn().getSyncGetter().getSync();
        cond.setType((byte)3);
        cond.setDelay(AnimationTimingUtil.formatDuration(0));
        CodedValueElement ee = (CodedValueElement)cond.getFactory().create("rtn").getElement();
        ee.setVal(3);

        return seqElement;
    }

    /**
     * Adds a zero-delay type-4 condition aimed at the shape id through a tgtEl and spTgt pair.
     */
    private static void addShapeTarget(CondLstElement condElement, String shapeId)
    {
        SyncElement cond = condElement.getSyncGetter().getSync();
        cond.setType((byte)4);
        cond.setDelay(AnimationTimingUtil.formatDuration(0));
        TimeTargetElement target = (TimeTargetElement)cond.getFactory().create("tgtEl").getElement();
        TargetShapeElement shp = (TargetShapeElement)target.getTargetGetter().create("spTgt").getElement();
        shp.setShapeId(shapeId);
    }

    /**
     * Adds a zero-delay condition of the given type aimed at the slide through a tgtEl and sldTgt
     * pair.
     */
    private static void addSlideTarget(CondLstElement condElement, byte start)
    {
        SyncElement cond = condElement.getSyncGetter().getSync();
        cond.setType(start);
        cond.setDelay(AnimationTimingUtil.formatDuration(0));
        ((TimeTargetElement)cond.getFactory().create("tgtEl").getElement()).getTargetGetter().create("sldTgt");
    }

    /**
     * The main seq gets an infinite duration, node type 3, and slide-targeted previous (type 9)
     * and next (type 8) conditions.
     */
    private static TimeNodeSequenceElement createMainSequence(NamedElement2.ElementFactory factory, int id)
    {
        TimeNodeSequenceElement result = (TimeNodeSequenceElement)factory.create("seq").getElement();
		result.getCtn().setNodeId(id);
		result.setConcurrent((byte)1);
		result.setNextAc((byte)1);
        result.getCtn().setDuration(AnimationTimingUtil.formatDuration(Float.POSITIVE_INFINITY));
        result.getCtn().setNodeType((byte)3);
        addSlideTarget(result.getPrevCondLstGetter().getCondLst(), (byte)9);
        addSlideTarget(result.getNextCondLstGetter().getCondLst(), (byte)8);
        return result;
    }

    /**
     * Decodes parseElementOffset's sign. Zero or negative writes a tmPct of the magnitude, so -25
     * becomes 25, and a positive value writes a tmAbs duration. NaN fails the sign test and the
     * value check, leaving a tmAbs with no value.
     */
    private static void setTimeOffset(NamedElement2.ElementFactory factory, float relativeOffset)
    {
        if (relativeOffset <= 0)
        {
            ((FloatTimeValue)factory.create("tmPct").getElement()).setValue(-relativeOffset);
        }
        else
        {
            StringTimeValue offset = (StringTimeValue)factory.create("tmAbs").getElement();
            if (!SingleHelper.isNaN(relativeOffset))
                offset.setValue(AnimationTimingUtil.formatDuration(relativeOffset));
        }
    }

    /**
     * Shared shortcut to a node's first start condition, used for both effect and behavior delays.
     */
    private static SyncElement getTimeNode(CondLstElement.CondLstGetter condElement)
    {
        return condElement.getCondLst().getSyncGetter().getSync();
    }
}
