/*
 * Gathers animation data for one slide as strings and numbers: transition direction and option
 * names, the count of visible slides up to a slide, and a per-shape table of effect timings.
 * collectEffects feeds the main sequences of the master, layout and slide, in that order, through
 * collectSequenceEffects and carries the step counter across them. It then runs the interactive
 * sequences of each, each starting from -1. collectSequenceEffects folds each effect's behaviors
 * into a duration and end value, tracks start times along the sequence, and stores only the first
 * effect seen per shape. renderShapeColor turns a target color into an rgb() string by resolving
 * it on a temporary clone.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class SlideTransitions
{
	public static int countVisibleSlides(ISlide slide)
	{
		int visibleFrom = 0;

		// Counts hidden slides among indices 0 to slideNumber-1 and subtracts them, so slide
		// number 5 with two hidden slides in that range gives 3.
		for (int i = 0; i < slide.getSlideNumber(); i++)
		{
			ISlide activeslide = slide.getPresentation().getSlides().get_Item(i);

			if (activeslide.getHidden())
			{
				visibleFrom++;
			}
		}
		int visibleSlideCount = slide.getSlideNumber() - visibleFrom;

		return visibleSlideCount;
	}

	public static String getTransitionDirection(ISlide slide)
	{
		String transitionDirection = "";

		// Each group of transition type codes has a value of a specific interface, which is cast
		// to read its direction and return the enum name. Any unlisted type returns the empty
		// string.
		switch (slide.getSlideShowTransition().getType())
		{
			case 4:
				transitionDirection = com.aspose.slides.ms.System.Enums.toEnumString(Orientation.class, ((IOrientationTransition)(slide
				.getSlideShowTransition().getValue())).getDirection());
				break;
			case 5:
			case 12:
				transitionDirection = com.aspose.slides.ms.System.Enums.toEnumString(TransitionEightDirectionType.class, ((IEightDirectionTransition)(slide
				.getSlideShowTransition().getValue())).getDirection());
				break;
			case 13:
			case 20:
			case 27:
			case 28:
			case 29:
			case 30:
			case 36:
				transitionDirection = com.aspose.slides.ms.System.Enums.toEnumString(TransitionSideDirectionType.class, ((ISideDirectionTransition)(slide
				.getSlideShowTransition().getValue())).getDirection());
				break;
			case 15:
				transitionDirection = com.aspose.slides.ms.System.Enums.toEnumString(Orientation.class, ((IOrientationTransition)(slide
				.getSlideShowTransition().getValue())).getDirection());
				break;
			case 16:
				transitionDirection =
					com.aspose.slides.ms.System.Enums.toEnumString(TransitionInOutDirectionType.class, ((ISplitTransition)(slide.getSlideShowTransition()
					.getValue())).getDirection());
				break;
			case 21:
			case 38:
				transitionDirection =
					com.aspose.slides.ms.System.Enums.toEnumString(TransitionInOutDirectionType.class, ((IInOutTransition)(slide.getSlideShowTransition()
					.getValue())).getDirection());
				break;
			case 23:
			case 24:
			case 33:
			case 34:
			case 35:
				transitionDirection =
					com.aspose.slides.ms.System.Enums.toEnumString(TransitionLeftRightDirectionType.class, ((ILeftRightDirectionTransition)(slide
					.getSlideShowTransition().getValue())).getDirection());
				break;
			case 39:
				transitionDirection =
					com.aspose.slides.ms.System.Enums.toEnumString(TransitionInOutDirectionType.class, ((IFlyThroughTransition)(slide
					.getSlideShowTransition().getValue())).getDirection());
				break;
			case 42:
				transitionDirection =
					com.aspose.slides.ms.System.Enums.toEnumString(TransitionLeftRightDirectionType.class, ((IRevealTransition)(slide
					.getSlideShowTransition().getValue())).getDirection());
				break;
		}

		return transitionDirection;
	}

	public static String getTransitionOption(ISlide slide)
	{
		String transitionOption = "";

		// Only types 39, 42 and 16 carry an option. The two flag cases return the fixed name or
		// empty, and type 16 returns its orientation name.
		if (slide.getSlideShowTransition().getType() == 39)
		{
			transitionOption = ((IFlyThroughTransition)(slide.getSlideShowTransition().getValue())).hasBounce() ? "HasBounce" : "";
		}
		else if (slide.getSlideShowTransition().getType() == 42)
		{
			transitionOption = ((IRevealTransition)(slide.getSlideShowTransition().getValue())).getThroughBlack() ? "ThroughBlack" : "";
		}
		else if (slide.getSlideShowTransition().getType() == 16)
		{
			transitionOption = com.aspose.slides.ms.System.Enums.toEnumString(Orientation.class, ((ISplitTransition)(slide.getSlideShowTransition().getValue())).getOrientation());
		}

		return transitionOption;
	}

	public static Dictionary<IShape, EffectEntry<String, String, Float, Float, String, String, Integer>>
		collectEffects(ISlide slide)
	{
		Dictionary<IShape, EffectEntry<String, String, Float, Float, String, String, Integer>> effects = new Dictionary<IShape, EffectEntry<String, String, Float, Float, String, String, Integer>>();

		// The counter returned by each main sequence becomes the start of the next, so click steps
		// are numbered continuously across master, layout and slide.
		int nMaster = collectSequenceEffects(slide.getLayoutSlide().getMasterSlide().getTimeline().getMainSequence(), effects, 0);
		nMaster = collectSequenceEffects(slide.getLayoutSlide().getTimeline().getMainSequence(), effects, nMaster);
		nMaster = collectSequenceEffects(slide.getTimeline().getMainSequence(), effects, nMaster);

		// Interactive sequences each start from -1, so their first effect that opens a step gets
		// number 0. Their returned counts are discarded.
		Iterator masterIterator = slide.getLayoutSlide().getMasterSlide().getTimeline().getInteractiveSequences().iterator();
		try
		{
			while (masterIterator.hasNext())
			{
				collectSequenceEffects((ISequence) masterIterator.next(), effects, -1);
			}
		}
		finally
		{
			// The iterator is disposed in finally when it implements IDisposable, even if
			// collecting a sequence throws.
			if (com.aspose.slides.internal.runtime.TypeChecks.isCastable(masterIterator, IDisposable.class))
			{
				((IDisposable) masterIterator).dispose();
			}
		}

		Iterator layoutIterator = slide.getLayoutSlide().getTimeline().getInteractiveSequences().iterator();
		try
		{
			while (layoutIterator.hasNext())
			{
				collectSequenceEffects((ISequence) layoutIterator.next(), effects, -1);
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeChecks.isCastable(layoutIterator, IDisposable.class))
			{
				((IDisposable) layoutIterator).dispose();
			}
		}

		Iterator slideIterator = slide.getTimeline().getInteractiveSequences().iterator();
		try
		{
			while (slideIterator.hasNext())
			{
				collectSequenceEffects((ISequence) slideIterator.next(), effects, -1);
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeChecks.isCastable(slideIterator, IDisposable.class))
			{
				((IDisposable) slideIterator).dispose();
			}
		}

		return effects;
	}

	private static int collectSequenceEffects(ISequence sequence, Dictionary<IShape, EffectEntry<String, String, Float, Float, String, String, Integer>> effects, int nAnim)
	{
		// timeShift is the accumulated start of the current chain, and lastAnimationTime is the
		// end of the latest effect relative to it. Both start at zero for every sequence.
		float timeShift = 0;
		float lastAnimationTime = 0;
		Iterator effectIterator = sequence.iterator();
		try
		{
			while (effectIterator.hasNext())
			{
				IEffect effect = (IEffect) effectIterator.next();
				IShape shape = effect.getTargetShape();
				int presetClassType = effect.getPresetClassType();

				int effectType = effect.getType();
				int subType = effect.getSubtype();
				int triggerType = effect.getTiming().getTriggerType();
				float triggerDelayTime = effect.getTiming().getTriggerDelayTime();

				float duration = 0;
				IColorFormat newColor = null;
				String rotStartPos = "";
				String endPos = null;
				Iterator behaviorIterator = effect.getBehaviors().iterator();
				try
				{
					while (behaviorIterator.hasNext())
					{
						IBehavior b = (IBehavior) behaviorIterator.next();
						// Exact runtime-type comparison means subclasses of these behavior types
						// never match here.
						if (com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) == com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(ColorEffect.class))
							newColor = ((ColorEffect)b).getTo();

						// A set behavior that assigns a color also supplies the duration and stops
						// the scan, so later behaviors of that effect are ignored.
						if (com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) == com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(SetEffect.class)
							&& com.aspose.slides.internal.runtime.TypeChecks.isInstance(((SetEffect)b).getTo(), IColorFormat.class))
						{
							newColor = (IColorFormat)((SetEffect)b).getTo();
							duration = b.getTiming().getDuration();
							break;
						}

						// endPos records the target of the behavior matching each of these four
						// effect types. A later matching behavior overwrites an earlier one.
						if (effectType == 145 && com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) == com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(MotionEffect.class))
							endPos = ((MotionEffect)b).getPathValue().toString();

						if (effectType == 142 && com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) == com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(SetEffect.class))
							endPos = ((SetEffect)b).getTo().toString();

						if (effectType == 131 && com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) == com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(RotationEffect.class))
							endPos = com.aspose.slides.ms.System.SingleHelper.toString(((RotationEffect)b).getBy());

						if (effectType == 51 && com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) == com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(ScaleEffect.class))
							endPos = ((ScaleEffect)b).getByPoint().toString();

						// Behaviors of any other runtime type do not contribute to duration.
						if (com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) != com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(PropertyEffect.class)
							&& com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) != com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(FilterEffect.class)
							&& com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) != com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(RotationEffect.class)
							&& com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) != com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(ScaleEffect.class)
							&& com.aspose.slides.ms.System.ObjectHelper.getRuntimeType(b) != com.aspose.slides.internal.runtime.TypeChecks.toRuntimeType(ColorEffect.class)) continue;

						// most effect types take the first timed behavior; these sum all of them
						if (effectType != 13
							&& effectType != 9
							&& effectType != 140
							&& effectType != 44
							&& effectType != 145)
						{
							duration = b.getTiming().getDuration();
							break;
						}

						duration += b.getTiming().getDuration();
					}
				}
				finally
				{
					if (com.aspose.slides.internal.runtime.TypeChecks.isCastable(behaviorIterator, IDisposable.class))
					{
						((IDisposable) behaviorIterator).dispose();
					}
				}

				// Infinite durations are replaced by 0.5 so start-time sums stay finite.
				if (com.aspose.slides.ms.System.SingleHelper.isInfinity(duration))
				{
					duration = 0.5f;
				}

				// Types 13 and 9 sum all their behaviors and then halve the total, e.g. two
				// 1-second behaviors give 1.
				if (effectType == 13 || effectType == 9)
				{
					duration = duration / 2.0f;
				}

				// Trigger 0 starts after the previous effect, trigger 2 alongside it, and anything
				// else opens a new step. Example: a click effect with delay 0 and duration 1
				// starts at 0. The next trigger-0 effect with delay 0.5 and duration 2 gets shift
				// 1, start 1.5 and end 2.5. A following trigger-2 effect of duration 3 starts at 1
				// and raises the end to 3.
				if (triggerType == 0)
				{
					timeShift += lastAnimationTime;
					lastAnimationTime = triggerDelayTime + duration;
				}
				else if (triggerType == 2)
				{
					lastAnimationTime = MathHelper.max(lastAnimationTime, triggerDelayTime + duration);
				}
				else
				{
					nAnim++;
					timeShift = 0.0f;
					lastAnimationTime = triggerDelayTime + duration;
				}

				String trigger = "slide";

				// Effects in a sequence triggered by a shape are labelled with that shape's slide
				// id and unique id, e.g. slide-256-shape-12; otherwise the label is just slide.
				if (sequence.getTriggerShape() != null)
				{
					trigger = com.aspose.slides.ms.System.StringUtil.concat("slide-", com.aspose.slides.ms.System.IntegerUtil.toText(sequence.getTriggerShape().getSlide().getSlideId()),
						"-shape-", com.aspose.slides.ms.System.IntegerUtil.toText(sequence.getTriggerShape().getUniqueId()));
				}

				float startTime = triggerDelayTime + timeShift;

				if (newColor != null)
				{
					// A color whose type is -1 leaves the endPos taken from the behaviors
					// unchanged; any other color replaces it with the resolved rgb string.
					if (newColor.getColorType() != -1)
					{
						endPos = renderShapeColor(shape, newColor);
					}
				}

				// The first effect stored for a shape wins, so master effects shadow later layout
				// and slide effects on the same shape. Skipped effects still advance timing and
				// the step counter.
				if (effects.containsKey(shape) == false)
				{
					// The effect name is the preset class name followed directly by the effect
					// type name, with no separator.
					effects.addItem(shape, new EffectEntry<String, String, Float, Float, String, String, Integer>(com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Enums.toEnumString(EffectPresetClassType.class, presetClassType), com.aspose.slides.ms.System.Enums.toEnumString(EffectType.class, effectType)),
						com.aspose.slides.ms.System.Enums.toEnumString(EffectSubtype.class, subType),
						duration,
						startTime,
						trigger,
						endPos,
						nAnim));
				}
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeChecks.isCastable(effectIterator, IDisposable.class))
			{
				((IDisposable) effectIterator).dispose();
			}
		}

		return nAnim;
	}

	private static String renderShapeColor(IShape shape, IColorFormat icolor)
	{
		String color;
		// The color is applied to a clone added to the same slide, so the effective fill resolves
		// in the shape's context while the original shape's fill is not touched. The clone is
		// removed after reading.
		IShape tmp = shape.getSlide().getShapes().addClone(shape);
		tmp.getFillFormat().setFillType((byte) 1);
		tmp.getFillFormat().getSolidFillColor().copyFrom(icolor);
		com.aspose.slides.internal.fs.ArgbColor rgb = ((FillFormatImpl)(tmp.getFillFormat().getEffective())).getColorData().toArgbColor();
		shape.getSlide().getShapes().remove(tmp);
		// Only red, green and blue are emitted and alpha is dropped, giving e.g. rgb(255,0,0).
		color = com.aspose.slides.ms.System.StringUtil.concat("rgb(", com.aspose.slides.ms.System.Numbers.toText(rgb.getRed()), ","
			, com.aspose.slides.ms.System.Numbers.toText(rgb.getGreen()), ","
			, com.aspose.slides.ms.System.Numbers.toText(rgb.getBlue()), ")")
			;
		return color;
	}
}
