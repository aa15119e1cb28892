/*
 * Converts slide transitions in both directions between the ISlideShowTransition model and the
 * alternate-content markup that stores them. readTransition picks one versioned choice, or else
 * the fallback. It maps the element name through transitionNames to a numeric type and lets a
 * per-shape helper copy direction and option attributes into transition.getValue().
 * writeTransition decides from the type and duration which single versioned choice, if any, to
 * create. It writes the full effect there and a basic equivalent, often "fade", into the fallback,
 * then copies speed, advance, sound, duration and extension list. Type numbers, speed codes and
 * sound modes must stay in step across the read switch, the write switch and the three predicates
 * at the end.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.markup.MarkupNamespaces;
import com.aspose.slides.internal.odf.BounceDirectionElement;
import com.aspose.slides.internal.odf.CoverEffect;
import com.aspose.slides.internal.odf.DirectionContentElement;
import com.aspose.slides.internal.odf.DirectionElement;
import com.aspose.slides.internal.odf.DirectionParser;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.OptionElement;
import com.aspose.slides.internal.odf.OrientationAttributes;
import com.aspose.slides.internal.odf.PatternDirectionElement;
import com.aspose.slides.internal.odf.PatternDirectionElement2;
import com.aspose.slides.internal.odf.PresentationDirection;
import com.aspose.slides.internal.presentationml.PresetTransitionElement;
import com.aspose.slides.internal.odf.SlideShowDirParser;
import com.aspose.slides.internal.odf.SlideTransitionElement;
import com.aspose.slides.internal.presentationml.SoundActionDetails;
import com.aspose.slides.internal.odf.SoundActionElement;
import com.aspose.slides.internal.odf.SpokesElement;
import com.aspose.slides.internal.odf.StripsEffect;
import com.aspose.slides.internal.odf.TextDirectionElement;
import com.aspose.slides.internal.presentationml.ThroughBlackDirectionElement;
import com.aspose.slides.internal.odf.ThruBlackParser;
import com.aspose.slides.internal.odf.TransitionAlternateContent;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Holds only static conversion routines and one constant name table, so nothing carries over
 * between calls and slides are converted independently.
 */
class SlideTransitionConverter {
	/**
	 * Each name's position is the index that the switches in readTransition test. Indices 0 to 41
	 * are transition elements, and 42 and 43 are the two sound-action names. Inserting or
	 * reordering a name shifts every later case, so new names can only be appended.
	 */
	private static final NameIndex transitionNames = new NameIndex(
		"blinds", "checker", "circle", "comb", "cover", "cut", "diamond", "dissolve",
		"fade", "newsflash", "plus", "pull", "push", "random",
		"randomBar", "split", "strips", "wedge", "wheel", "wipe",
		"zoom", "vortex", "switch", "flip", "ripple", "honeycomb",
		"prism", "doors", "window", "ferris", "gallery", "conveyor",
		"pan", "glitter", "warp", "flythrough", "flash", "shred",
		"reveal", "wheelReverse", "prstTrans", "morph", "stSnd", "endSnd");

	/**
	 * Fills transition from the chosen markup element, and a null alternate leaves it untouched.
	 * Element names mostly map to types as index plus one: blinds at 0 becomes 1 and wheel at 18
	 * becomes 19. From doors at 27 the offset is four, so doors becomes 31 and wheelReverse at 39
	 * becomes 43, because prism at 26 is handled by its own helper and spans types 27 to 30.
	 */
	public static void readTransition(ISlideShowTransition transition, TransitionAlternateContent alternate, ResourceRegistry registry) {
		if (alternate == null) return;
		// Prefer the newest alternate-content choice whose namespace is known, else the fallback
		SlideTransitionElement source = null;
		// A newer choice is taken only when its namespace is registered in MarkupNamespaces and
		// the document actually carries that choice. Otherwise the test drops to the next older
		// namespace and finally to the fallback.
		if (MarkupNamespaces.namespaces.contains("http://schemas.microsoft.com/office/powerpoint/2015/09/main")
				&& (alternate.getChoice159() != null)) {
			source = alternate.getChoice159();
		} else if (MarkupNamespaces.namespaces.contains("http://schemas.microsoft.com/office/powerpoint/2012/main")
				&& (alternate.getChoice15() != null)) {
			source = alternate.getChoice15();
		} else if (MarkupNamespaces.namespaces.contains("http://schemas.microsoft.com/office/powerpoint/2010/main")
				&& (alternate.getChoice14() != null)) {
			source = alternate.getChoice14();
		} else {
			source = alternate.getFallback();
		}

		// With no transition element the type switch is skipped, so the type already on transition
		// stays as it was, while sound, timing and speed below are still read.
		NamedElement2 elt = source.getTransition();
		if (elt != null) {
			switch (transitionNames.indexOf(elt.getName())) {
				
			// The type is set before getValue() is read and cast to the helper's interface. The
			// node is cast to the class that matches this element name, so a node of another class
			// throws ClassCastException.
			case 0:
				{
					DirectionParser directionParser = (DirectionParser) elt.getNode();
					transition.setType(1);
					OrientationTransitionHelper.read(((IOrientationTransition) transition.getValue()), directionParser);
					break;
				}

			case 1:
				{
					DirectionParser directionParser = (DirectionParser) elt.getNode();
					transition.setType(2);
					OrientationTransitionHelper.read(((IOrientationTransition) transition.getValue()), directionParser);
					break;
				}

			// Circle, diamond, dissolve, newsflash, plus, random, wedge, honeycomb and flash carry
			// no attributes here, so their cases only set the type.
			case 2:
				{
					transition.setType(3);
					break;
				}

			case 3:
				{
					DirectionParser directionParser = (DirectionParser) elt.getNode();
					transition.setType(4);
					OrientationTransitionHelper.read(((IOrientationTransition) transition.getValue()), directionParser);
					break;
				}

			// Cover and pull (index 11, type 12) both read a CoverEffect node through
			// EightDirectionTransitionHelper.
			case 4:
				{
					CoverEffect coverEffect = (CoverEffect) elt.getNode();
					transition.setType(5);
					EightDirectionTransitionHelper.read(((IEightDirectionTransition) transition.getValue()), coverEffect);
					break;
				}

			// Cut and fade (index 8, type 9) share OptionalBlackTransitionHelper over a
			// ThruBlackParser node.
			case 5:
				{
					ThruBlackParser thruBlackParser = (ThruBlackParser) elt.getNode();
					transition.setType(6);
					OptionalBlackTransitionHelper.read(((IOptionalBlackTransition) transition.getValue()), thruBlackParser);
					break;
				}

			case 6:
				{
					transition.setType(7);
					break;
				}

			case 7:
				{
					transition.setType(8);
					break;
				}

			case 8:
				{
					ThruBlackParser thruBlackParser = (ThruBlackParser) elt.getNode();
					transition.setType(9);
					OptionalBlackTransitionHelper.read(((IOptionalBlackTransition) transition.getValue()), thruBlackParser);
					break;
				}

			case 9:
				{
					transition.setType(10);
					break;
				}

			case 10:
				{
					transition.setType(11);
					break;
				}

			case 11:
				{
					CoverEffect coverEffect = (CoverEffect) elt.getNode();
					transition.setType(12);
					EightDirectionTransitionHelper.read(((IEightDirectionTransition) transition.getValue()), coverEffect);
					break;
				}

			// Push, wipe (19), vortex (21) and pan (32) all read a SlideShowDirParser node through
			// SideDirectionTransitionHelper.
			case 12:
				{
					SlideShowDirParser slideShowDirParser = (SlideShowDirParser) elt.getNode();
					transition.setType(13);
					SideDirectionTransitionHelper.read(((ISideDirectionTransition) transition.getValue()), slideShowDirParser);
					break;
				}

			case 13:
				{
					transition.setType(14);
					break;
				}

			case 14:
				{
					DirectionParser directionParser = (DirectionParser) elt.getNode();
					transition.setType(15);
					OrientationTransitionHelper.read(((IOrientationTransition) transition.getValue()), directionParser);
					break;
				}

			// Split reads OrientationAttributes through SplitTransitionHelper, unlike blinds,
			// checker, comb, randomBar, doors and window, which read a DirectionParser.
			case 15:
				{
					OrientationAttributes orientationAttributes = (OrientationAttributes) elt.getNode();
					transition.setType(16);
					SplitTransitionHelper.read(((ISplitTransition) transition.getValue()), orientationAttributes);
					break;
				}

			case 16:
				{
					StripsEffect stripsEffect = (StripsEffect) elt.getNode();
					transition.setType(17);
					CornerDirectionTransitionHelper.read(((ICornerDirectionTransition) transition.getValue()), stripsEffect);
					break;
				}

			case 17:
				{
					transition.setType(18);
					break;
				}

			// Wheel and wheelReverse (index 39, type 43) both read a SpokesElement through
			// WheelTransitionHelper.
			case 18:
				{
					SpokesElement spokesElement = (SpokesElement) elt.getNode();
					transition.setType(19);
					WheelTransitionHelper.read(((IWheelTransition) transition.getValue()), spokesElement);
					break;
				}

			case 19:
				{
					SlideShowDirParser slideShowDirParser = (SlideShowDirParser) elt.getNode();
					transition.setType(20);
					SideDirectionTransitionHelper.read(((ISideDirectionTransition) transition.getValue()), slideShowDirParser);
					break;
				}

			// Zoom and warp (index 34, type 38) read a PresentationDirection through
			// InOutTransitionHelper.
			case 20:
				{
					PresentationDirection presentationDirection = (PresentationDirection) elt.getNode();
					transition.setType(21);
					InOutTransitionHelper.read(((IInOutTransition) transition.getValue()), presentationDirection);
					break;
				}

			case 21:
				{
					SlideShowDirParser slideShowDirParser = (SlideShowDirParser) elt.getNode();
					transition.setType(22);
					SideDirectionTransitionHelper.read(((ISideDirectionTransition) transition.getValue()), slideShowDirParser);
					break;
				}

			// Switch, flip, ferris, gallery and conveyor share LeftRightDirectionTransitionHelper
			// over a DirectionElement node.
			case 22:
				{
					DirectionElement directionElement = (DirectionElement) elt.getNode();
					transition.setType(23);
					LeftRightDirectionTransitionHelper.read(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
					break;
				}

			case 23:
				{
					DirectionElement directionElement = (DirectionElement) elt.getNode();
					transition.setType(24);
					LeftRightDirectionTransitionHelper.read(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
					break;
				}

			case 24:
				{
					TextDirectionElement rippleDirectionElement = (TextDirectionElement) elt.getNode();
					transition.setType(25);
					RippleTransitionHelper.read(((IRippleTransition) transition.getValue()), rippleDirectionElement);
					break;
				}

			case 25:
				{
					transition.setType(26);
					break;
				}

			// This is the only transition case that does not call setType. PrismTransitionHelper
			// receives the whole transition rather than its value, so choosing the type is left to
			// it. On write, types 27 to 30 all go back through this same prism element.
			case 26:
				{
					DirectionContentElement directionContentElement = (DirectionContentElement) elt.getNode();
					PrismTransitionHelper.read(transition, directionContentElement);
					break;
				}

			// Doors is index 27 but type 31, because the gap of four covers the prism types 27 to
			// 30.
			case 27:
				{
					DirectionParser directionParser = (DirectionParser) elt.getNode();
					transition.setType(31);
					OrientationTransitionHelper.read(((IOrientationTransition) transition.getValue()), directionParser);
					break;
				}

			case 28:
				{
					DirectionParser directionParser = (DirectionParser) elt.getNode();
					transition.setType(32);
					OrientationTransitionHelper.read(((IOrientationTransition) transition.getValue()), directionParser);
					break;
				}

			case 29:
				{
					DirectionElement directionElement = (DirectionElement) elt.getNode();
					transition.setType(33);
					LeftRightDirectionTransitionHelper.read(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
					break;
				}

			case 30:
				{
					DirectionElement directionElement = (DirectionElement) elt.getNode();
					transition.setType(34);
					LeftRightDirectionTransitionHelper.read(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
					break;
				}

			case 31:
				{
					DirectionElement directionElement = (DirectionElement) elt.getNode();
					transition.setType(35);
					LeftRightDirectionTransitionHelper.read(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
					break;
				}

			case 32:
				{
					SlideShowDirParser slideShowDirParser = (SlideShowDirParser) elt.getNode();
					transition.setType(36);
					SideDirectionTransitionHelper.read(((ISideDirectionTransition) transition.getValue()), slideShowDirParser);
					break;
				}

			case 33:
				{
					PatternDirectionElement patternDirectionElement = (PatternDirectionElement) elt.getNode();
					transition.setType(37);
					GlitterTransitionHelper.read(((IGlitterTransition) transition.getValue()), patternDirectionElement);
					break;
				}

			case 34:
				{
					PresentationDirection presentationDirection = (PresentationDirection) elt.getNode();
					transition.setType(38);
					InOutTransitionHelper.read(((IInOutTransition) transition.getValue()), presentationDirection);
					break;
				}

			case 35:
				{
					BounceDirectionElement bounceDirectionElement = (BounceDirectionElement) elt.getNode();
					transition.setType(39);
					FlyThroughTransitionHelper.read(((IFlyThroughTransition) transition.getValue()), bounceDirectionElement);
					break;
				}

			case 36:
				{
					transition.setType(40);
					break;
				}

			case 37:
				{
					PatternDirectionElement2 patternDirectionElement2 = (PatternDirectionElement2) elt.getNode();
					transition.setType(41);
					ShredTransitionHelper.read(((IShredTransition) transition.getValue()), patternDirectionElement2);
					break;
				}

			case 38:
				{
					ThroughBlackDirectionElement throughBlackDirectionElement = (ThroughBlackDirectionElement) elt.getNode();
					transition.setType(42);
					RevealTransitionHelper.read(((IRevealTransition) transition.getValue()), throughBlackDirectionElement);
					break;
				}

			case 39:
				{
					SpokesElement spokesElement = (SpokesElement) elt.getNode();
					transition.setType(43);
					WheelTransitionHelper.read(((IWheelTransition) transition.getValue()), spokesElement);
					break;
				}

			// Presets also leave the type choice to PresetTransitionConverter, matching
			// writeTransition, where types 44 to 55 all go through savePreset.
			case 40:
				{
					PresetTransitionConverter.applyPreset(transition, (PresetTransitionElement) elt.getNode());
					break;
				}

			// Morph at index 41 maps to type 56, the only type that writeTransition sends to the
			// 2015/09 choice.
			case 41:
				{
					OptionElement optionElement = (OptionElement) elt.getNode();
					transition.setType(56);
					MorphTransitionHelper.read(((IMorphTransition) transition.getValue()), optionElement);
					break;
				}

			// Any index without a case aborts the read with an exception naming the element, and
			// that includes 42 and 43, which name sound actions.
			default:
				throw new Exception(StringUtil.concat("Unknown element \"", elt.getName(), "\""));
			}
		}
		// The sound switch reuses transitionNames, so only stSnd (42) and endSnd (43) are
		// accepted, and a transition element name found here throws.
		if (source.getSoundAction() != null) {
			NamedElement2 soundAction = source.getSoundAction().getSoundNode();
			switch (transitionNames.indexOf(soundAction.getName())) {
			
			case 42:
				{
					// Mode 0 starts a sound with the transition. The loop and built-in flags are
					// copied, and the relationship id in the sound reference is looked up in the
					// registry's relationships to find the part, which is then resolved to audio.
					SoundActionDetails sound = (SoundActionDetails) soundAction.getNode();
					transition.setSoundMode(0);
					transition.setSoundLoop(sound.getLoop());
					transition.setSoundIsBuiltIn(sound.getSoundRef().isBuiltIn());
					transition.setSound(registry.resolveAudio(registry.getRelationships().getById(sound.getSoundRef().getRelId()).getPart()));
					// The name is copied only when the audio resolved to a non-null sound, so an
					// unresolved reference leaves the previous name in place.
					if (transition.getSound() != null) {
						transition.setSoundName(sound.getSoundRef().getName());
					}
					break;
				}
				
			case 43:
				{
					// Mode 1 records an end-sound action, which carries no payload.
					transition.setSoundMode(1);
					break;
				}

			default:
				throw new Exception(StringUtil.concat("Unknown element \"", soundAction.getName(), "\""));
			}
		}

		// The cast assumes the concrete SlideShowTransition class, and any other
		// ISlideShowTransition implementation throws ClassCastException here.
		SlideShowTransitionSettings settings = ((SlideShowTransition)transition).getSettings();
		settings.setDuration(source.getDuration());
		settings.setExtLst(source.getExtLst());
		// Duration, extension list and advance settings all come from the selected source, so a
		// document that has only a fallback yields whatever the fallback holds.
		transition.setAdvanceOnClick(source.getAdvanceOnClick());
		// 0xffffffff marks an unset advance time
		transition.setAdvanceAfterTime(source.getAdvanceTime() == 0xffffffffL ? 0 : source.getAdvanceTime());

		// File speed codes are inverted into model speeds: 1 becomes 2, 2 becomes 1, and every
		// other code, including 3, becomes 0. writeTransition maps 0 to 3, 1 to 2 and 2 to 1.
		// Codes 1, 2 and 3 therefore survive a round trip, while any other stored code is saved
		// back as 3.
		switch (source.getSpeed()) {
		case 1:
			transition.setSpeed(2);
			break;
		case 2:
			transition.setSpeed(1);
			break;
		default:
			transition.setSpeed(0);
			break;
		}
	}

	/**
	 * Writes transition into the markup obtained through alternateGetter, creating at most one
	 * versioned choice. Morph gets the 2015/09 choice, presets get the 2012 choice, and otherwise
	 * the 2010 choice is created when hasPrimaryTiming is true. The fallback is fetched for every
	 * type. For example, type 9 (fade) with duration "500" creates the 2010 choice and writes fade
	 * to both that choice and the fallback.
	 */
	public static void writeTransition(ISlideShowTransition transition, TransitionAlternateContent.AlternateGetter alternateGetter, ConnectorWriteArgs args) {
		TransitionAlternateContent alternate = alternateGetter.get();
		boolean morph = isMorphTransition(transition);
		boolean prst = isPrstTransition(transition);
		boolean p14 = hasPrimaryTiming(transition);

		SlideTransitionElement p2015 = null;
		SlideTransitionElement p2012 = null;
		SlideTransitionElement p2010 = null;
		// The flags are tested in this order and the else-if chain leaves at most one of p2015,
		// p2012 and p2010 non-null. Every later if-else chain over these three relies on that.
		if (morph) {
			p2015 = alternate.choice159Getter.get();
		} else if (prst) {
			p2012 = alternate.choice15Getter.get();
		} else if (p14) {
			p2010 = alternate.choice14Getter.get();
		}
		SlideTransitionElement current = alternate.fallbackGetter.get();

		// Type 0 writes no transition element, but speed, advance, sound, duration and extension
		// list below are still written.
		switch (transition.getType()) {
		case 0:
			break;
		
		// Types 1 to 21 exist in both schemas, so the same attributes are written to the fallback
		// and, when it was created, to the 2010 choice.
		case 1:
			{
				if (p2010 != null) {
					// The 2010 choice is written first and the fallback second, both from the same
					// value object, so their attributes match.
					DirectionParser directionParser = (DirectionParser) (p2010.getTransitionFactory().getByName("blinds").getNode());
					OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), directionParser);
				}
				DirectionParser fallbackDirectionParser = (DirectionParser) (current.getTransitionFactory().getByName("blinds").getNode());
				OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), fallbackDirectionParser);
			}
			break;

		case 2:
			{
				if (p2010 != null) {
					DirectionParser directionParser = (DirectionParser) (p2010.getTransitionFactory().getByName("checker").getNode());
					OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), directionParser);
				}
				DirectionParser fallbackDirectionParser = (DirectionParser) (current.getTransitionFactory().getByName("checker").getNode());
				OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), fallbackDirectionParser);
			}
			break;
			
		// No attributes are written for this type, and only the named element is requested from
		// each factory.
		case 3:
			{
				if (p2010 != null) {
					p2010.getTransitionFactory().getByName("circle");
				}
				current.getTransitionFactory().getByName("circle");
			}
			break;
		
		case 4:
			{
				if (p2010 != null) {
					DirectionParser directionParser = (DirectionParser) (p2010.getTransitionFactory().getByName("comb").getNode());
					OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), directionParser);
				}
				DirectionParser fallbackDirectionParser = (DirectionParser) (current.getTransitionFactory().getByName("comb").getNode());
				OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), fallbackDirectionParser);
			}
			break;
		
		case 5:
			{
				if (p2010 != null) {
					CoverEffect coverEffect = (CoverEffect) (p2010.getTransitionFactory().getByName("cover").getNode());
					EightDirectionTransitionHelper.write(((IEightDirectionTransition) transition.getValue()), coverEffect);
				}
				CoverEffect fallbackCoverEffect = (CoverEffect) (current.getTransitionFactory().getByName("cover").getNode());
				EightDirectionTransitionHelper.write(((IEightDirectionTransition) transition.getValue()), fallbackCoverEffect);
			}
			break;
		
		case 6:
			{
				if (p2010 != null) {
					ThruBlackParser thruBlackParser = (ThruBlackParser) (p2010.getTransitionFactory().getByName("cut").getNode());
					OptionalBlackTransitionHelper.write(((IOptionalBlackTransition) transition.getValue()), thruBlackParser);
				}
				ThruBlackParser fallbackThruBlackParser = (ThruBlackParser) (current.getTransitionFactory().getByName("cut").getNode());
				OptionalBlackTransitionHelper.write(((IOptionalBlackTransition) transition.getValue()), fallbackThruBlackParser);
			}
			break;

		case 7:
			{
				if (p2010 != null) {
					p2010.getTransitionFactory().getByName("diamond");
				}
				current.getTransitionFactory().getByName("diamond");
			}
			break;
			
		case 8:
			{
				if (p2010 != null) {
					p2010.getTransitionFactory().getByName("dissolve");
				}
				current.getTransitionFactory().getByName("dissolve");
			}
			break;
		
		case 9:
			{
				if (p2010 != null) {
					ThruBlackParser thruBlackParser = (ThruBlackParser) (p2010.getTransitionFactory().getByName("fade").getNode());
					OptionalBlackTransitionHelper.write(((IOptionalBlackTransition) transition.getValue()), thruBlackParser);
				}
				ThruBlackParser fallbackThruBlackParser = (ThruBlackParser) (current.getTransitionFactory().getByName("fade").getNode());
				OptionalBlackTransitionHelper.write(((IOptionalBlackTransition) transition.getValue()), fallbackThruBlackParser);
			}
			break;

		case 10:
			{
				if (p2010 != null) {
					p2010.getTransitionFactory().getByName("newsflash");
				}
				current.getTransitionFactory().getByName("newsflash");
			}
			break;

		case 11:
			{
				if (p2010 != null) {
					p2010.getTransitionFactory().getByName("plus");
				}
				current.getTransitionFactory().getByName("plus");
			}
			break;
		
		case 12:
			{
				if (p2010 != null) {
					CoverEffect coverEffect = (CoverEffect) (p2010.getTransitionFactory().getByName("pull").getNode());
					EightDirectionTransitionHelper.write(((IEightDirectionTransition) transition.getValue()), coverEffect);
				}
				CoverEffect fallbackCoverEffect = (CoverEffect) (current.getTransitionFactory().getByName("pull").getNode());
				EightDirectionTransitionHelper.write(((IEightDirectionTransition) transition.getValue()), fallbackCoverEffect);
				
			}
			break;

		case 13:
			{
				if (p2010 != null) {
					SlideShowDirParser slideShowDirParser = (SlideShowDirParser) (p2010.getTransitionFactory().getByName("push").getNode());
					SideDirectionTransitionHelper.write(((ISideDirectionTransition) transition.getValue()), slideShowDirParser);
				}
				SlideShowDirParser fallbackSlideShowDirParser = (SlideShowDirParser) (current.getTransitionFactory().getByName("push").getNode());
				SideDirectionTransitionHelper.write(((ISideDirectionTransition) transition.getValue()), fallbackSlideShowDirParser);
				
			}
			break;

		case 14:
			{
				if (p2010 != null) {
					p2010.getTransitionFactory().getByName("random");
				}
				current.getTransitionFactory().getByName("random");
				
			}
			break;

		case 15:
			{
				if (p2010 != null) {
					DirectionParser directionParser = (DirectionParser) (p2010.getTransitionFactory().getByName("randomBar").getNode());
					OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), directionParser);
				}
				DirectionParser fallbackDirectionParser = (DirectionParser) (current.getTransitionFactory().getByName("randomBar").getNode());
				OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), fallbackDirectionParser);
				
			}
			break;
		
		case 16:
			{
				if (p2010 != null) {
					OrientationAttributes orientationAttributes = (OrientationAttributes) (p2010.getTransitionFactory().getByName("split").getNode());
					SplitTransitionHelper.write(((ISplitTransition) transition.getValue()), orientationAttributes);
				}
				OrientationAttributes fallbackOrientationAttributes = (OrientationAttributes) (current.getTransitionFactory().getByName("split").getNode());
				SplitTransitionHelper.write(((ISplitTransition) transition.getValue()), fallbackOrientationAttributes);
				
			}
			break;
		
		case 17:
			{
				if (p2010 != null) {
					StripsEffect stripsEffect = (StripsEffect) (p2010.getTransitionFactory().getByName("strips").getNode());
					CornerDirectionTransitionHelper.write(((ICornerDirectionTransition) transition.getValue()), stripsEffect);
				}
				StripsEffect fallbackStripsEffect = (StripsEffect) (current.getTransitionFactory().getByName("strips").getNode());
				CornerDirectionTransitionHelper.write(((ICornerDirectionTransition) transition.getValue()), fallbackStripsEffect);
				
			}
			break;
		
		case 18:
			{
				if (p2010 != null) {
					p2010.getTransitionFactory().getByName("wedge");
				}
				current.getTransitionFactory().getByName("wedge");
				
			}
			break;
		
		case 19:
			{
				if (p2010 != null) {
					SpokesElement spokesElement = (SpokesElement) (p2010.getTransitionFactory().getByName("wheel").getNode());
					WheelTransitionHelper.write(((IWheelTransition) transition.getValue()), spokesElement);
				}
				SpokesElement fallbackSpokesElement = (SpokesElement) (current.getTransitionFactory().getByName("wheel").getNode());
				WheelTransitionHelper.write(((IWheelTransition) transition.getValue()), fallbackSpokesElement);
				
			}
			break;
		
		case 20:
			{
				if (p2010 != null) {
					SlideShowDirParser slideShowDirParser = (SlideShowDirParser) (p2010.getTransitionFactory().getByName("wipe").getNode());
					SideDirectionTransitionHelper.write(((ISideDirectionTransition) transition.getValue()), slideShowDirParser);
				}
				SlideShowDirParser fallbackSlideShowDirParser = (SlideShowDirParser) (current.getTransitionFactory().getByName("wipe").getNode());
				SideDirectionTransitionHelper.write(((ISideDirectionTransition) transition.getValue()), fallbackSlideShowDirParser);
				
			}
			break;
		
		case 21:
			{
				if (p2010 != null) {
					PresentationDirection presentationDirection = (PresentationDirection) (p2010.getTransitionFactory().getByName("zoom").getNode());
					InOutTransitionHelper.write(((IInOutTransition) transition.getValue()), presentationDirection);
				}
				PresentationDirection fallbackPresentationDirection = (PresentationDirection) (current.getTransitionFactory().getByName("zoom").getNode());
				InOutTransitionHelper.write(((IInOutTransition) transition.getValue()), fallbackPresentationDirection);
				
			}
			break;
		
		case 22:
			{
				// For types 22 to 43 hasPrimaryTiming is always true, so p2010 is non-null here
				// without a check. The fallback receives a plain fade in place of the effect.
				SlideShowDirParser p14SlideShowDirParser = (SlideShowDirParser) (p2010.getTransitionFactory().getByName("vortex").getNode());
				SideDirectionTransitionHelper.write(((ISideDirectionTransition) transition.getValue()), p14SlideShowDirParser);
				current.getTransitionFactory().getByName("fade");
			}
			break;
		
		case 23:
			{
				DirectionElement directionElement = (DirectionElement) (p2010.getTransitionFactory().getByName("switch").getNode());
				LeftRightDirectionTransitionHelper.write(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;
		
		case 24:
			{
				DirectionElement directionElement = (DirectionElement) (p2010.getTransitionFactory().getByName("flip").getNode());
				LeftRightDirectionTransitionHelper.write(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;
		
		case 25:
			{
				TextDirectionElement textDirectionElement = (TextDirectionElement) (p2010.getTransitionFactory().getByName("ripple").getNode());
				RippleTransitionHelper.write(((IRippleTransition) transition.getValue()), textDirectionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 26:
			{
				p2010.getTransitionFactory().getByName("honeycomb");
				current.getTransitionFactory().getByName("fade");
			}
			break;

		// The four prism types share one element, and PrismTransitionHelper gets the whole
		// transition so that it can encode which variant is meant.
		case 27:
		case 28:
		case 29:
		case 30:
			{
				DirectionContentElement directionContentElement = (DirectionContentElement) (p2010.getTransitionFactory().getByName("prism").getNode());
				PrismTransitionHelper.write(transition, directionContentElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;
		
		case 31:
			{
				DirectionParser directionParser = (DirectionParser) (p2010.getTransitionFactory().getByName("doors").getNode());
				OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), directionParser);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 32:
			{
				DirectionParser directionParser = (DirectionParser) (p2010.getTransitionFactory().getByName("window").getNode());
				OrientationTransitionHelper.write(((IOrientationTransition) transition.getValue()), directionParser);
				current.getTransitionFactory().getByName("fade");
			}
			break;
			
		case 33:
			{
				DirectionElement directionElement = (DirectionElement) (p2010.getTransitionFactory().getByName("ferris").getNode());
				LeftRightDirectionTransitionHelper.write(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 34:
			{
				DirectionElement directionElement = (DirectionElement) (p2010.getTransitionFactory().getByName("gallery").getNode());
				LeftRightDirectionTransitionHelper.write(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 35:
			{
				DirectionElement directionElement = (DirectionElement) (p2010.getTransitionFactory().getByName("conveyor").getNode());
				LeftRightDirectionTransitionHelper.write(((ILeftRightDirectionTransition) transition.getValue()), directionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 36:
			{
				SlideShowDirParser slideShowDirParser = (SlideShowDirParser) (p2010.getTransitionFactory().getByName("pan").getNode());
				SideDirectionTransitionHelper.write(((ISideDirectionTransition) transition.getValue()), slideShowDirParser);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 37:
			{
				PatternDirectionElement patternDirectionElement = (PatternDirectionElement) (p2010.getTransitionFactory().getByName("glitter").getNode());
				GlitterTransitionHelper.write(((IGlitterTransition) transition.getValue()), patternDirectionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 38:
			{
				PresentationDirection presentationDirection = (PresentationDirection) (p2010.getTransitionFactory().getByName("warp").getNode());
				InOutTransitionHelper.write(((IInOutTransition) transition.getValue()), presentationDirection);
				current.getTransitionFactory().getByName("fade");
			}
			break;
		
		case 39:
			{
				BounceDirectionElement bounceDirectionElement = (BounceDirectionElement) (p2010.getTransitionFactory().getByName("flythrough").getNode());
				FlyThroughTransitionHelper.write(((IFlyThroughTransition) transition.getValue()), bounceDirectionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;
		
		case 40:
			{
				p2010.getTransitionFactory().getByName("flash");
				current.getTransitionFactory().getByName("fade");
			}
			break;
		
		case 41:
			{
				PatternDirectionElement2 patternDirectionElement2 = (PatternDirectionElement2) (p2010.getTransitionFactory().getByName("shred").getNode());
				ShredTransitionHelper.write(((IShredTransition) transition.getValue()), patternDirectionElement2);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 42:
			{
				ThroughBlackDirectionElement throughBlackDirectionElement = (ThroughBlackDirectionElement) (p2010.getTransitionFactory().getByName("reveal").getNode());
				RevealTransitionHelper.write(((IRevealTransition) transition.getValue()), throughBlackDirectionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 43:
			{
				SpokesElement spokesElement = (SpokesElement) (p2010.getTransitionFactory().getByName("wheelReverse").getNode());
				WheelTransitionHelper.write(((IWheelTransition) transition.getValue()), spokesElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
			{
				// For types 44 to 55 isPrstTransition is true, so p2012 was created. The preset
				// goes only into the 2012 choice, with fade in the fallback.
				PresetTransitionConverter.savePreset(transition, (PresetTransitionElement) (p2012.getTransitionFactory().getByName("prstTrans").getNode()));
				current.getTransitionFactory().getByName("fade");
			}
			break;

		case 56:
			{
				// Type 56 makes isMorphTransition true, so p2015 was created before p2012 and
				// p2010 were considered.
				DebugLog.assertCondition(p2015 != null);
				OptionElement p2015OptionElement = (OptionElement) (p2015.getTransitionFactory().getByName("morph").getNode());
				MorphTransitionHelper.write(((IMorphTransition) transition.getValue()), p2015OptionElement);
				current.getTransitionFactory().getByName("fade");
			}
			break;

		// A type without a case aborts the write with an exception, after the choice and fallback
		// have already been fetched from their getters.
		default:
			throw new Exception();
		}

		// Model speeds 0, 1 and 2 are written as codes 3, 2 and 1, mirroring the read mapping. Any
		// other speed leaves every element's speed as it was.
		switch (transition.getSpeed()) {
		case 0:
			if (p2010 != null) {
				p2010.setSpeed(3);
			} else if (p2012 != null) {
				p2012.setSpeed(3);
			} else if (p2015 != null) {
				p2015.setSpeed(3);
			}
			current.setSpeed(3);
			break;

		case 1:
			if (p2010 != null) {
				p2010.setSpeed(2);
			} else if (p2012 != null) {
				p2012.setSpeed(2);
			} else if (p2015 != null) {
				p2015.setSpeed(2);
			}
			current.setSpeed(2);
			break;

		case 2:
			if (p2010 != null) {
				p2010.setSpeed(1);
			} else if (p2012 != null) {
				p2012.setSpeed(1);
			} else if (p2015 != null) {
				p2015.setSpeed(1);
			}
			current.setSpeed(1);
			break;
		}

		// Advance-on-click is copied to the one choice that exists, if any, and always to the
		// fallback.
		if (p2010 != null) {
			p2010.setAdvanceOnClick(transition.getAdvanceOnClick());
		} else if (p2012 != null) {
			p2012.setAdvanceOnClick(transition.getAdvanceOnClick());
		} else if (p2015 != null) {
			p2015.setAdvanceOnClick(transition.getAdvanceOnClick());
		}
		current.setAdvanceOnClick(transition.getAdvanceOnClick());

		// Only a time whose low 32 bits are non-zero is written. A zero advance time leaves the
		// advance time of every element untouched.
		if ((transition.getAdvanceAfterTime() & 0xffffffffL) != 0) {
			if (p2010 != null) {
				p2010.setAdvanceTime(transition.getAdvanceAfterTime());
			} else if (p2012 != null) {
				p2012.setAdvanceTime(transition.getAdvanceAfterTime());
			} else if (p2015 != null) {
				p2015.setAdvanceTime(transition.getAdvanceAfterTime());
			}
			current.setAdvanceTime(transition.getAdvanceAfterTime());
		}

		// Mode 0 with no sound object writes nothing. Otherwise the stSnd action is written to the
		// existing choice and again to the fallback. writeSound runs once per element, so
		// addRelationship is called for each.
		switch (transition.getSoundMode()) {
		case 0:
			if (transition.getSound() == null)
				break;

			if (p2010 != null) {
				writeSound(transition, p2010.getSoundActionFactory().get(), args);
			} else if (p2012 != null) {
				writeSound(transition, p2012.getSoundActionFactory().get(), args);
			} else if (p2015 != null) {
				writeSound(transition, p2015.getSoundActionFactory().get(), args);
			}

			writeSound(transition, current.getSoundActionFactory().get(), args);
			break;

		// Mode 1 requests the payload-free endSnd element in the choice and in the fallback. Any
		// other mode writes no sound action.
		case 1:
			if (p2010 != null) {
				SoundActionElement p14SoundActionElement = (p2010.getSoundActionFactory().get());
				p14SoundActionElement.getFactory().getByName("endSnd");
			} else if (p2012 != null) {
				SoundActionElement p12SoundActionElement = (p2012.getSoundActionFactory().get());
				p12SoundActionElement.getFactory().getByName("endSnd");
			} else if (p2015 != null) {
				SoundActionElement p15SoundActionElement = (p2015.getSoundActionFactory().get());
				p15SoundActionElement.getFactory().getByName("endSnd");
			}

			SoundActionElement soundActionElement = (current.getSoundActionFactory().get());
			soundActionElement.getFactory().getByName("endSnd");
			break;

		default:
			break;
		}

		// Uses the same concrete SlideShowTransition cast as readTransition, with the same
		// ClassCastException for other implementations.
		SlideShowTransitionSettings settings = ((SlideShowTransition)transition).getSettings();

		// Duration goes only to the versioned choice and the fallback's duration is cleared. A
		// custom duration therefore survives only where a choice exists, which hasPrimaryTiming
		// ensures for any duration other than null or "1000".
		if (p2010 != null) {
			p2010.setDuration(settings.getDuration());
		} else if (p2012 != null) {
			p2012.setDuration(settings.getDuration());
		} else if (p2015 != null) {
			p2015.setDuration(settings.getDuration());
		}
		current.setDuration(null);

		// Unlike duration, the extension list is copied to both the choice and the fallback.
		if (p2010 != null) {
			p2010.getExtLstSetter().set(settings.getExtLst());
		} else if (p2012 != null) {
			p2012.getExtLstSetter().set(settings.getExtLst());
		} else if (p2015 != null) {
			p2015.getExtLstSetter().set(settings.getExtLst());
		}
		current.getExtLstSetter().set(settings.getExtLst());
	}

	/**
	 * Fills the stSnd details of one sound action from transition. It registers the sound's part
	 * with the relationships writer and stores the returned id in the sound reference. Both
	 * callers run it only when getSound() is non-null, so on those paths the name is always
	 * written.
	 */
	private static void writeSound(ISlideShowTransition transition, SoundActionElement soundActionElement, ConnectorWriteArgs args) {
		SoundActionDetails soundActionDetails = (SoundActionDetails) (soundActionElement.getFactory().getByName("stSnd").getNode());
		soundActionDetails.setLoop(transition.getSoundLoop());
		if (transition.getSound() != null) {
			soundActionDetails.getSoundRef().setName(transition.getSoundName());
		}
		soundActionDetails.getSoundRef().setBuiltIn(transition.getSoundIsBuiltIn());
		soundActionDetails.getSoundRef().setRelId(args.getRelationshipsWriter().addRelationship(args.getPart(transition.getSound())).getId());
	}

	// Whether the transition is written with the PowerPoint 2010 alternate-content choice
	private static boolean hasPrimaryTiming(ISlideShowTransition transition) {
		// Preset and morph types return false first, because they are written to the 2012 and
		// 2015/09 choices instead.
		if (isPrstTransition(transition) || isMorphTransition(transition)) {
			return false;
		} 
		
		boolean p14 = false;
		// Types 22 to 43 have no basic equivalent and always need the 2010 choice, while types 0
		// to 21 need it only for a custom duration.
		switch (transition.getType()) {
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
			// These are exactly the types whose write cases use p2010 without a null check. A type
			// dropped from this list would reach its write case with p2010 null and throw
			// NullPointerException.
			p14 = true;
			break;
		default:
			;
			break;
		}

		SlideShowTransitionSettings settings = ((SlideShowTransition)transition).getSettings();
		// A duration counts as custom when it is set and is not the text "1000". For example, null
		// or "1000" keeps a fade (type 9) in the fallback only, while "2000" adds the 2010 choice.
		// The comparison is on text, so "1000.0" also counts as custom.
		boolean hasDuration = settings.getDuration() != null && !"1000".equals(settings.getDuration());

		return p14 || hasDuration;
	}

	/**
	 * True for the twelve preset types 44 to 55, which readTransition obtains through
	 * PresetTransitionConverter and writeTransition stores in the 2012 choice.
	 */
	private static boolean isPrstTransition(ISlideShowTransition transition) {
		switch (transition.getType()) {
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
			return true;
		default:
			;
			break;
		}
		return false;
	}

	/**
	 * True only for type 56, the morph type, which writeTransition sends to the 2015/09 choice and
	 * readTransition produces from the morph element.
	 */
	private static boolean isMorphTransition(ISlideShowTransition transition) {
		switch (transition.getType()) {
		case 56:
			return true;
		default:
			;
			break;
		}
		return false;
	}
}
