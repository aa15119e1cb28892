/*
 * Converts animation timing between binary slide records and the TimeNodeBehavior model, in both
 * directions. On the read side, convertBehavior walks a ShapeContainer. It fills a behavior from
 * the time node atom, the property list, the value points and the iterate anchor, and hands
 * conditions, shape atom and child nodes to TimeConditionConverter, BehaviorConverter and
 * TimeNodeListConverter. On the write side, each write method builds new records and appends them
 * to a TimingRecord's child list, skipping the work when the behavior is null or has nothing to
 * store. Absent values travel as -1 (or -2147483649 for offsets), and each numeric code the reader
 * shifts or remaps has a writer mapping that reverses it.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.ooxml.ConditionList.CondLstGetter;
import com.aspose.slides.internal.odf.FloatTimeValue;
import com.aspose.slides.internal.odf.IterateIntervalData;
import com.aspose.slides.internal.odf.StringTimeValue;
import com.aspose.slides.internal.odf.TimeNodeBehavior;
import com.aspose.slides.internal.odf.TimeNodeList;
import com.aspose.slides.internal.odf.TimeNodeSequenceElement;
import com.aspose.slides.internal.records5.BooleanProperty;
import com.aspose.slides.internal.records5.ChildShape;
import com.aspose.slides.internal.records5.IntegerProperty;
import com.aspose.slides.internal.records5.PointRecord2;
import com.aspose.slides.internal.records5.RectRecord2;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.SlideStateRecord;
import com.aspose.slides.internal.records5.StringProperty;
import com.aspose.slides.internal.records5.TabRecord;
import com.aspose.slides.internal.records5.TimeModifierAtom;
import com.aspose.slides.internal.ppt.TimeNodeRecord;
import com.aspose.slides.internal.records5.TimingRecord;
import com.aspose.slides.ms.System.BitConversion;
import com.aspose.slides.ms.System.Conversions;
import com.aspose.slides.ms.System.FloatUtils;
import com.aspose.slides.ms.System.MathUtils;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlConversion;

/**
 * Only static helpers; the sole field is the shared, immutable name table below.
 */
class TimingConverter
{
	/**
	 * Attribute names of the iterate interval child: convertBehavior fetches the child by these
	 * names when reading, and writeAnimationMotion's switch treats case 0 as tmAbs (text) and case
	 * 1 as tmPct (float).
	 */
	private static final NameIndex timeUnitNames =
		new NameIndex("tmAbs", "tmPct");

	/**
	 * Returns at once for a null behavior, but shape and loader are used without null checks.
	 * Start and end conditions go to the two getters rather than to the behavior itself.
	 */
	public static void convertBehavior(
		TimeNodeBehavior behavior,
		CondLstGetter startGetter,
		CondLstGetter endGetter,
		ShapeContainer shape,
		SlideLoader loader)
	{
		if (behavior == null)
			return;
		applyTimeNodeAtom(behavior, shape.getTimeNodeAtom(), loader.getContext());
		readTimeNodeContainer(behavior, shape.getTimeModifier(), loader.getContext());
		TimeConditionConverter.writeBehaviors(startGetter, shape.getStartConditions(), loader);
		TimeConditionConverter.writeBehaviors(endGetter, shape.getEndConditions(), loader);
		applyBehaviorValues(behavior, shape.getValuePoints());

		if (shape.getShapeAtom() != null)
			BehaviorConverter.applyBehavior(behavior.getSpeedHolder().getBehavior(), shape.getShapeAtom(), loader);

		if (shape.getChildAnchor() != null)
		{
			IterateIntervalData iterate = behavior.getIterateHolder().getIterateData();
			// Kind 0 stores an absolute time: the 32-bit pattern is read as a float and formatted
			// like a duration, so 1.25f becomes the text for 1250 ms. Kind 1 stores a percentage
			// as the bare float. Any other kind sets no value, though type and direction below are
			// still applied.
			switch ((int)shape.getChildAnchor().getKind())
			{
				case 0:
					((StringTimeValue)iterate.getFactory().getChildByName(
						"tmAbs").getValue()).setValue(formatTimeValue(BitConversion.toSingle(BitConversion.getUInt32Bytes(shape.getChildAnchor().getData()), 0)));
					break;
				case 1:
					((FloatTimeValue)iterate.getFactory().getChildByName(
						"tmPct").getValue()).setValue(BitConversion.toSingle(BitConversion.getUInt32Bytes(shape.getChildAnchor().getData()), 0));
					break;
			}
			iterate.setType(encodeCalcMode2(shape.getChildAnchor().getTypeCode()));
			// Backwards is true only when the flags word is zero; the mask compares it as
			// unsigned.
			iterate.setBackwards((shape.getChildAnchor().getFlags() & 0xffffffffL) == 0L);
		}

		// Null and empty arrays are both skipped.
		if (shape.getChildContainers() != null && shape.getChildContainers().length > 0)
			TimeNodeListConverter.applyTimeNodes(behavior.getCommonBehavior().getTimeNodes(), shape.getChildContainers(), loader);

		if (shape.getChildShapes() != null && shape.getChildShapes().length > 0)
		{
			// Effect nodes are collected into a fresh list that is attached only when at least one
			// node came out, so an empty list never replaces the behavior's child nodes.
			TimeNodeList list = new TimeNodeList();
			TimeNodeListConverter.applyEffectNodes(list, shape.getChildShapes(), loader);
			if (list.getItems().length > 0)
				behavior.getChildNodes().setTimeNodes(list);
		}
	}

	/**
	 * Every reader tolerates a null atom by logging a warning through the context and returning
	 * its absent marker, so the behavior ends up with -1 or null fields instead of failing.
	 */
	public static void readTimeNodeContainer(
		TimeNodeBehavior behavior,
		TimeModifierAtom atom,
		SlideSerializationContext context)
	{
		behavior.setCalcMode(readCalcMode(atom, context));
		// readDelayOffset shifts by -Integer.MIN_VALUE and this line shifts back, so a present
		// value round-trips: 500 becomes 2147484148, then 500 again. A missing property (-1) is
		// not shifted and ends as -1 + Integer.MIN_VALUE = -2147483649, the absent marker
		// writeTimePropertyList checks.
		behavior.setDelay(readDelayOffset(atom, context) + Integer.MIN_VALUE);
		behavior.setEndOffset(readEndOffset(atom, context) + Integer.MIN_VALUE);
		behavior.setTarget(readAnimationTarget(atom, context));
		behavior.setAttributeName(readAttributeName(atom, context));
		behavior.setDirection(readDirection(atom, context));
		// The mask makes the int unsigned, so the -1 of a missing property becomes 0xFFFFFFFF,
		// which writeTimePropertyList treats as absent for property 19.
		behavior.setFlagValue(readIntProperty(atom, 19, context) & 0xffffffffL);
		behavior.setStaticFlag(readStaticFlag(atom, context));
		behavior.setPresetClass(readPresetClass(atom, context));
		behavior.setSecondFlag(readSecondFlag(atom, context));
		behavior.setAccumulateMode(readAccumulateMode(atom, context));
	}

	private static long readDelayOffset(TimeModifierAtom atom, SlideSerializationContext context)
	{
		long value = readIntProperty(atom, 9, context);
		return value == -1
			? value
			: value - Integer.MIN_VALUE;
	}

	private static long readEndOffset(TimeModifierAtom atom, SlideSerializationContext context)
	{
		long value = readIntProperty(atom, 10, context);
		return value == -1
			? value
			: value - Integer.MIN_VALUE;
	}

	/**
	 * Reads property 16 as a string, giving null when the atom or the property is missing or the
	 * property is not a StringProperty. The writer stores the preset name under this id.
	 */
	private static String readAnimationTarget(TimeModifierAtom atom, SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimePropertyList4TimeNodeContainer is not exists.", 0);
			return null;
		}
		StringProperty property =
			TypeChecks.tryCast(atom.getProperty(16), StringProperty.class);
		if (property == null)
			return null;
		return property.getValue();
	}

	/**
	 * Property 17, the id under which the writer stores the target name.
	 */
	private static String readAttributeName(TimeModifierAtom atom, SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimePropertyList4TimeNodeContainer is not exists.", 0);
			return null;
		}
		StringProperty property =
			TypeChecks.tryCast(atom.getProperty(17), StringProperty.class);
		if (property == null)
			return null;
		return property.getValue();
	}

	/**
	 * Tri-state result from boolean property 21: -1 missing, 1 true, 0 false. readStaticFlag does
	 * the same for property 13.
	 */
	private static byte readSecondFlag(TimeModifierAtom atom, SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimePropertyList4TimeNodeContainer is not exists.", 0);
			return -1;
		}
		BooleanProperty property =
			TypeChecks.tryCast(atom.getProperty(21), BooleanProperty.class);
		if (property == null)
			return -1;
		return property.getBoolean() ? (byte)1 : (byte)0;
	}

	private static byte readStaticFlag(TimeModifierAtom atom, SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimePropertyList4TimeNodeContainer is not exists.", 0);
			return -1;
		}
		BooleanProperty property =
			TypeChecks.tryCast(atom.getProperty(13), BooleanProperty.class);
		if (property == null)
			return -1;
		return property.getBoolean() ? (byte)1 : (byte)0;
	}

	/**
	 * Inverted mapping of property 2: stored 0 yields 1 and any other integer yields 0. The writer
	 * stores 0 for a flag of 1 and 1 otherwise, so the pair round-trips.
	 */
	private static byte readDirection(TimeModifierAtom atom, SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimePropertyList4TimeNodeContainer is not exists.", 0);
			return -1;
		}
		IntegerProperty property =
			TypeChecks.tryCast(atom.getProperty(2), IntegerProperty.class);
		if (property == null)
			return -1;
		return property.getInt() == 0 ? (byte)1 : (byte)0;
	}

	/**
	 * Shifts stored codes 1 to 6 down to 0 to 5; anything else, including a missing property (-1),
	 * becomes -1.
	 */
	private static byte readCalcMode(TimeModifierAtom atom, SlideSerializationContext context)
	{
		switch (readIntProperty(atom, 11, context))
		{
			case 1:
				return 0;
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 4;
			case 6:
				return 5;
			default:
				return -1;
		}
	}

	/**
	 * Inverse of readCalcMode, adding one, so 3 becomes 4. Only 0 to 5 are accepted and any other
	 * value throws, so callers must filter -1 first.
	 */
	private static int encodeCalcMode(byte value)
	{
		switch (value)
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			default:
				throw new NotImplementedException();
		}
	}

	/**
	 * Only 0 and 2 are recognised for property 5; other stored values read as -1, matching the
	 * writer, which emits only 0 or 2.
	 */
	private static byte readAccumulateMode(TimeModifierAtom atom, SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimePropertyList4TimeNodeContainer is not exists.", 0);
			return -1;
		}
		IntegerProperty property =
			TypeChecks.tryCast(atom.getProperty(5), IntegerProperty.class);
		if (property == null)
			return -1;

		switch (property.getInt())
		{
			case 0:
				return 0;
			case 2:
				return 2;
			default:
				return -1;
		}
	}

	/**
	 * Shared integer reader: -1 stands for a missing atom, a missing property or a property that
	 * is not an IntegerProperty, so a stored -1 reads the same as absence.
	 */
	private static int readIntProperty(TimeModifierAtom atom, int propertyId, SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimePropertyList4TimeNodeContainer is not exists.", 0);
			return -1;
		}
		IntegerProperty property =
			TypeChecks.tryCast(atom.getProperty(propertyId), IntegerProperty.class);
		if (property == null)
			return -1;
		return property.getInt();
	}

	/**
	 * Stored codes 1 to 9 become 0 to 8, e.g. 4 reads as 3; other codes become -1.
	 */
	private static byte readPresetClass(TimeModifierAtom atom, SlideSerializationContext context)
	{
		switch (readIntProperty(atom, 20, context))
		{
			case 1:
				return 0;
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 5:
				return 4;
			case 6:
				return 5;
			case 7:
				return 6;
			case 8:
				return 7;
			case 9:
				return 8;
			default:
				return -1;
		}
	}

	/**
	 * Inverse of readPresetClass; throws for anything outside 0 to 8, so -1 must be checked before
	 * calling.
	 */
	static int encodePresetClass(byte value)
	{
		switch (value)
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 9;
			default:
				throw new NotImplementedException();
		}
	}

	/**
	 * Each of the three fields is set only when its option bit is on; otherwise the behavior keeps
	 * the value it already had.
	 */
	public static void applyTimeNodeAtom(
		TimeNodeBehavior behavior,
		SlideStateRecord atom,
		SlideSerializationContext context)
	{
		if (atom == null)
		{
			context.warn("TimeNodeAtom is not exists.", 0);
			return;
		}
		if (atom.isOption5())
			behavior.setDurationText(formatTimeValue(toSeconds(atom)));
		if (atom.isOption2())
			behavior.setTriggerType(readTriggerType(atom));
		if (atom.isOption1())
			behavior.setPresetKind(readPresetKind(atom));
	}
	/**
	 * Count holds milliseconds, so 1500 yields 1.5f; NaN marks that no duration is present.
	 */
	static float toSeconds(SlideStateRecord atom)
	{
		if (!atom.isOption5())
			return Float.NaN;
		return atom.getCount() / 1000.0f;
	}
	/**
	 * Inverse of toSeconds: 1.5f becomes 1500, and NaN becomes -1.
	 */
	static int toMilliseconds(float value)
	{
		if (FloatUtils.isNaN(value))
			return -1;
		return Conversions.toInt32(value * 1000);
	}
	/**
	 * Scales seconds back to a rounded millisecond count before formatting, e.g. 1.25f becomes
	 * 1250; NaN produces the literal text indefinite.
	 */
	static String formatTimeValue(float seconds)
	{
		if (FloatUtils.isNaN(seconds))
			return "indefinite";
		return XmlConversion.formatValue(TypeChecks.toRadixString(MathUtils.round(seconds * 1000), 14));
	}
	/**
	 * Line color codes 1, 2, 3 map to 0, 1, 2, and 0 also maps to 2. The writer emits 1, 2, 3 for
	 * fill modes 0, 1, 2, so codes 0 and 3 read the same.
	 */
	private static byte readTriggerType(SlideStateRecord atom)
	{
		if (!atom.isOption2())
			return -1;
		switch ((int)atom.getLineColor())
		{
			case 1:
				return 0;
			case 2:
				return 1;
			case 3:
				return 2;
			case 0:
				return 2;
			default:
				return -1;
		}
	}
	/**
	 * Text color codes 1 to 4 become 0 to 3; 0 and any other code become -1, matching the writer,
	 * which stores 0 when no value is set.
	 */
	private static byte readPresetKind(SlideStateRecord atom)
	{
		switch ((int)atom.getTextColor())
		{
			case 1:
				return 0;
			case 2:
				return 1;
			case 3:
				return 2;
			case 4:
				return 3;
			case 0:
				return -1;
			default:
				return -1;
		}
	}
	/**
	 * Resets from, scale, offsets and the flag before applying the points, so slots absent from
	 * the array keep these defaults and a null array leaves only them; to is not reset here.
	 */
	public static void applyBehaviorValues(
		TimeNodeBehavior behavior,
		PointRecord2[] values)
	{
		behavior.setFrom(formatTimeValue(1));
		behavior.setScale(100);
		behavior.setOffsetX(0);
		behavior.setOffsetY(0);
		behavior.setFlagEnabled(false);

		if (values != null)
			for (PointRecord2 value : values)
				applyBehaviorValue(behavior, value);
	}
	private static void applyBehaviorValue(
		TimeNodeBehavior behavior,
		PointRecord2 value)
	{
		// X selects the slot and Y carries its 32-bit payload. Slots 2 to 4 hold fractions scaled
		// to percent, so a Y of 0x3F000000 is 0.5f and sets a scale of 50. Other X values are
		// ignored.
		switch ((int)value.getX())
		{
			case 0:
				// From goes through the fixed table in decodeFloatBits rather than a raw bit
				// conversion like the other float slots.
				behavior.setFrom(formatTimeValue(decodeFloatBits(value.getY())));
				break;
			case 1:
				behavior.setTo(formatTimeValue(BitConversion.toSingle(BitConversion.getUInt32Bytes(value.getY()), 0)));
				break;
			case 2:
				behavior.setScale(BitConversion.toSingle(BitConversion.getUInt32Bytes(value.getY()), 0) * 100);
				break;
			case 3:
				behavior.setOffsetX(BitConversion.toSingle(BitConversion.getUInt32Bytes(value.getY()), 0) * 100);
				break;
			case 4:
				behavior.setOffsetY(BitConversion.toSingle(BitConversion.getUInt32Bytes(value.getY()), 0) * 100);
				break;
			case 5:
				behavior.setFlagEnabled((value.getY() & 0xffffffffL) != 0L);
				break;
		}
	}
	/**
	 * Recognises only the listed bit patterns; 0x7F7FFFFF maps to 0, and any other pattern falls
	 * back to 1.0f.
	 */
	private static float decodeFloatBits(long bits)
	{
		switch ((int)bits)
		{
			case 0x3F800000: return 1.0f;
			case 0x40000000: return 2.0f;
			case 0x40400000: return 3.0f;
			case 0x40800000: return 4.0f;
			case 0x40a00000: return 5.0f;
			case 0x41200000: return 10.0f;
			case 0x7F7FFFFF: return 0.0f;
			default: return 1.0f;
		}
	}
	/**
	 * Inverse of decodeFloatBits for the same values; any other value is written as the pattern
	 * for 1.0f and so reads back as 1.
	 */
	private static long encodeFloatBits(float value)
	{
		if (value == 1.0f) return 0x3F800000;
		if (value == 0.0f) return 0x7F7FFFFF;
		if (value == 2.0f) return 0x40000000;
		if (value == 3.0f) return 0x40400000;
		if (value == 4.0f) return 0x40800000;
		if (value == 5.0f) return 0x40a00000;
		if (value == 10.0f) return 0x41200000;
		return 0x3F800000;
	}
	/**
	 * Keeps 0, 1 and 2 and folds every other value to 0, so an out-of-range type code never
	 * reaches the iterate data.
	 */
	private static byte encodeCalcMode2(long value)
	{
		switch ((int)value)
		{
			case 0: return 0;
			case 1: return 1;
			case 2: return 2;
			default: return 0;
		}
	}
	/**
	 * Writer-side counterpart of encodeCalcMode2; unlike the reader, it throws for values other
	 * than 0, 1 and 2.
	 */
	private static long toLongValue(byte value)
	{
		switch (value)
		{
			case 0: return 0;
			case 1: return 1;
			case 2: return 2;
			default:
				throw new ArgumentOutOfRangeException("type");
		}
	}

	/**
	 * Writes nothing when all three settings are -1. Otherwise one TabRecord is added, and each
	 * setting gets a presence flag plus a 0/1 value, with 0 stored for absent ones.
	 */
	public static void writeTimeConditions(
		TimeNodeSequenceElement sequence,
		TimingRecord records)
	{
		if (sequence == null)
			return;
		if (sequence.getConcurrent() == -1 &&
			sequence.getPrevAc() == -1 &&
			sequence.getNextAc() == -1)
			return;
		TabRecord tab = new TabRecord();
		records.getChildRecords().addItem(tab);
		if (sequence.getConcurrent() != -1)
		{
			tab.setFlagOne(true);
			// Concurrent maps 1 to 1 and any other present value to 0; the zero shift leaves the
			// int unchanged.
			tab.setFirst((sequence.getConcurrent() == 1 ? 1 : 0) >>> 0);
		}
		else
		{
			tab.setFlagOne(false);
			tab.setFirst(0);
		}
		if (sequence.getNextAc() != -1)
		{
			tab.setFlagTwo(true);
			// Next and previous use the opposite test: 0 stays 0 and anything else becomes 1.
			tab.setSecond((sequence.getNextAc() == 0 ? 0 : 1) >>> 0);
		}
		else
		{
			tab.setFlagTwo(false);
			tab.setSecond(0);
		}
		if (sequence.getPrevAc() != -1)
		{
			tab.setFlagThree(true);
			tab.setThird((sequence.getPrevAc() == 0 ? 0 : 1) >>> 0);
		}
		else
		{
			tab.setFlagThree(false);
			tab.setThird(0);
		}
	}

	/**
	 * Adds one SlideStateRecord tagged with behaviorType in the shadow color field. Its option
	 * bits mirror applyTimeNodeAtom: option5 for duration, option2 for fill and option1 for
	 * bounce.
	 */
	public static void writeTimeNodeAtom(
		TimeNodeBehavior behavior,
		TimingRecord records,
		int behaviorType)
	{
		if (behavior == null)
			return;
		SlideStateRecord atom = new SlideStateRecord();
		records.getChildRecords().addItem(atom);
		atom.setShadowColor(behaviorType);

		if (!StringUtils.isNullOrEmpty(behavior.getDurationString()))
		{
			atom.setOption5(true);
			// Duration is stored as milliseconds, so a parsed 2.5 becomes 2500 and a NaN result
			// becomes -1.
			atom.setCount(toMilliseconds(TimeValues.parseDuration(behavior.getDurationString())));
		}
		else
		{
			atom.setOption5(false);
			atom.setCount(0);
		}
		if (behavior.getFillMode() != -1)
		{
			atom.setOption2(true);
			// Fill modes 0 to 2 are stored as 1 to 3, the codes readTriggerType maps back; any
			// other value except -1 throws.
			switch (behavior.getFillMode())
			{
				case 2:
					atom.setLineColor(3);
					break;
				case 1:
					atom.setLineColor(2);
					break;
				case 0:
					atom.setLineColor(1);
					break;
				default:
					throw new NotImplementedException();
			}
		}
		else
		{
			atom.setOption2(false);
			atom.setLineColor(0);
		}
		if (behavior.getPresetBounce() != -1)
		{
			atom.setOption1(true);
			// Bounce 0 to 3 is stored as 1 to 4, matching readPresetKind; other values throw.
			switch (behavior.getPresetBounce())
			{
				case 3:
					atom.setTextColor(4);
					break;
				case 2:
					atom.setTextColor(3);
					break;
				case 1:
					atom.setTextColor(2);
					break;
				case 0:
					atom.setTextColor(1);
					break;
				default:
					throw new NotImplementedException();
			}
		}
		else
		{
			atom.setOption1(false);
			atom.setTextColor(0);
		}
		if (behaviorType == 3)
			atom.setOption4(true);
		else
			atom.setOption4(false);
	}

	/**
	 * Emits one property per field that is not at its absent marker, using the same ids
	 * readTimeNodeContainer reads, so the two methods stay paired.
	 */
	public static void writeTimePropertyList(
		TimeNodeBehavior behavior,
		TimingRecord records)
	{
		if (behavior == null)
			return;
		TimeModifierAtom atom = new TimeModifierAtom();
		records.getChildRecords().addItem(atom);

		// Chosen by the runtime type of records: ChildShape instances also get property 6 with
		// value 1.
		if (TypeChecks.isInstanceOf(records, ChildShape.class))
		{
			IntegerProperty property = new IntegerProperty(1);
			property.getHeader().setPropertyId((short)6);
			atom.getChildRecords().addItem(property);
		}
		// -2147483649 marks an absent offset
		if (behavior.getDelayValue() != -2147483649L)
		{
			// Delay and end offset are narrowed from long to int here, so only values within int
			// range are kept unchanged.
			IntegerProperty property = new IntegerProperty((int)behavior.getDelayValue());
			property.getHeader().setPropertyId((short)9);
			atom.getChildRecords().addItem(property);
		}
		if (behavior.getCalcMode() != -1)
		{
			IntegerProperty property = new IntegerProperty(encodeCalcMode(behavior.getCalcMode()));
			property.getHeader().setPropertyId((short)11);
			atom.getChildRecords().addItem(property);
		}
		if (behavior.getEndOffset() != -2147483649L)
		{
			IntegerProperty property = new IntegerProperty((int)behavior.getEndOffset());
			property.getHeader().setPropertyId((short)10);
			atom.getChildRecords().addItem(property);
		}
		if (behavior.getPresetClassCode() != -1)
		{
			IntegerProperty property = new IntegerProperty(encodePresetClass(behavior.getPresetClassCode()));
			property.getHeader().setPropertyId((short)20);
			atom.getChildRecords().addItem(property);
		}
		// Compared as unsigned so that 0xFFFFFFFF, the form readTimeNodeContainer gives a missing
		// property 19, counts as absent.
		if ((behavior.getPresetSubtype() & 0xffffffffL) != 0xFFFFFFFFL)
		{
			IntegerProperty property = new IntegerProperty((int)behavior.getPresetSubtype());
			property.getHeader().setPropertyId((short)19);
			atom.getChildRecords().addItem(property);
		}
		if (!StringUtils.isNullOrEmpty(behavior.getTargetName()))
		{
			StringProperty property = new StringProperty(behavior.getTargetName());
			property.getHeader().setPropertyId((short)17);
			atom.getChildRecords().addItem(property);
		}
		if (!StringUtils.isNullOrEmpty(behavior.getPresetName()))
		{
			StringProperty property = new StringProperty(behavior.getPresetName());
			property.getHeader().setPropertyId((short)16);
			atom.getChildRecords().addItem(property);
		}
		if (behavior.getTriggerFlag() != -1)
		{
			// Inverse of readDirection: a flag of 1 is stored as 0.
			IntegerProperty property = new IntegerProperty(behavior.getTriggerFlag() == 1 ? 0 : 1);
			property.getHeader().setPropertyId((short)2);
			atom.getChildRecords().addItem(property);
		}
		if (behavior.getStaticFlag() != -1)
		{
			BooleanProperty property = new BooleanProperty(behavior.getStaticFlag() == 1);
			property.getHeader().setPropertyId((short)13);
			atom.getChildRecords().addItem(property);
		}
		if (behavior.getSecondFlag() != -1)
		{
			BooleanProperty property = new BooleanProperty(behavior.getSecondFlag() == 1);
			property.getHeader().setPropertyId((short)21);
			atom.getChildRecords().addItem(property);
		}
		if (behavior.getIterateFlag() != -1)
		{
			// Only 2 is kept; any other present value is written as 0.
			IntegerProperty property = new IntegerProperty(behavior.getIterateFlag() == 2 ? 2 : 0);
			property.getHeader().setPropertyId((short)5);
			atom.getChildRecords().addItem(property);
		}
	}

	/**
	 * Nothing is written without an iterate interval. Otherwise one RectRecord2 carries the type
	 * in top and the direction in right, with 0 meaning backwards to match convertBehavior's
	 * zero-flags test. The unit and value go in bottom and left.
	 */
	public static void writeAnimationMotion(
		TimeNodeBehavior behavior,
		TimingRecord records)
	{
		if (behavior == null || behavior.getIterateInterval() == null)
			return;

		IterateIntervalData interval = behavior.getIterateInterval();
		RectRecord2 rect = new RectRecord2();
		records.getChildRecords().addItem(rect);
		rect.setTop(toLongValue(interval.getType()));
		rect.setLocked(true);
		rect.setRight((interval.isBackwards() ? 0 : 1) >>> 0);
		rect.setVisible(true);
		// Case 1 is the percentage unit, whose float goes in as its raw bit pattern; case 0 is
		// absolute time text.
		switch (timeUnitNames.lookup(interval.getChild().getAttributeName()))
		{
			case 1:
				rect.setBottom(1);
				rect.setHidden(true);
				rect.setLeft(BitConversion.toUInt32(BitConversion.getSingleBytes(((FloatTimeValue)interval.getChild().getValue()).getValue()), 0));
				rect.setSelected(true);
				break;
			case 0:
				rect.setBottom(0);
				rect.setHidden(true);
				StringTimeValue stringValue = (StringTimeValue)interval.getChild().getValue();
				float digit;
				{
					float[] digit_ref = new float[1];
					// Absolute text is stored divided by 1000; text that does not parse falls back
					// to the bit pattern of the integer 10 and sets selected.
					boolean result = FloatUtils.tryParse(stringValue.getValue(), digit_ref);
					digit = digit_ref[0];
					if (result)
						rect.setLeft(BitConversion.toUInt32(BitConversion.getSingleBytes(digit / 1000), 0));
					else
					{
						rect.setLeft(BitConversion.toUInt32(BitConversion.getInt32Bytes(10), 0));
						rect.setSelected(true);
					}
				}
				break;
			default:
				// An unrecognised unit name resets top to 0, overwriting the type written above,
				// and leaves left and bottom unset.
				rect.setTop(0);
				break;
		}
	}

	/**
	 * Writes nothing when hasNonDefaultValues finds every field at its default. Otherwise it adds
	 * one PointRecord2 per non-default field, with X naming the slot applyBehaviorValue reads
	 * back.
	 */
	public static void writeBehaviorValues(
		TimeNodeBehavior behavior,
		TimingRecord records)
	{
		if (behavior == null)
			return;
		if (!hasNonDefaultValues(behavior))
			return;
		if (!StringUtils.isNullOrEmpty(behavior.getDisplayValue()))
		{
			PointRecord2 point = new PointRecord2();
			point.setX(0);
			// Only durations in the decodeFloatBits table survive: a parsed 3 is stored as
			// 0x40400000, and anything outside the table as the pattern for 1.
			point.setY(encodeFloatBits(TimeValues.parseDuration(behavior.getDisplayValue())));
			records.getChildRecords().addItem(point);
		}
		if (!StringUtils.isNullOrEmpty(behavior.getMasterRelation()))
		{
			PointRecord2 point = new PointRecord2();
			point.setX(1);
			// Stored as the integer parsed directly from the text, without a float conversion.
			point.setY(XmlConversion.parseLong(behavior.getMasterRelation()));
			records.getChildRecords().addItem(point);
		}
		if (behavior.getBuildLevel() != 100)
		{
			PointRecord2 point = new PointRecord2();
			point.setX(2);
			// Slots 2 to 4 are divided by 100 to undo the percent scaling applied when reading,
			// then stored as raw float bits.
			point.setY(BitConversion.toUInt32(BitConversion.getSingleBytes(behavior.getBuildLevel() / 100), 0));
			records.getChildRecords().addItem(point);
		}
		if (behavior.getGroupId() != 0)
		{
			PointRecord2 point = new PointRecord2();
			point.setX(3);
			point.setY(BitConversion.toUInt32(BitConversion.getSingleBytes(behavior.getGroupId() / 100), 0));
			records.getChildRecords().addItem(point);
		}
		if (behavior.getAfterEffect() != 0)
		{
			PointRecord2 point = new PointRecord2();
			point.setX(4);
			point.setY(BitConversion.toUInt32(BitConversion.getSingleBytes(behavior.getAfterEffect() / 100), 0));
			records.getChildRecords().addItem(point);
		}
		if (behavior.isNodeType() != false)
		{
			PointRecord2 point = new PointRecord2();
			point.setX(5);
			// Reached only when the flag is true, so Y is 1 here.
			point.setY((behavior.isNodeType() ? 1 : 0) >>> 0);
			records.getChildRecords().addItem(point);
		}
	}
	/**
	 * Returns false only when all six fields equal their defaults, where the display value must be
	 * exactly the text 1000.
	 */
	private static boolean hasNonDefaultValues(TimeNodeBehavior behavior)
	{
		if ("1000".equals(behavior.getDisplayValue()) &&
			StringUtils.isNullOrEmpty(behavior.getMasterRelation()) &&
			behavior.getBuildLevel() == 100 &&
			behavior.getGroupId() == 0 &&
			behavior.getAfterEffect() == 0 &&
			behavior.isNodeType() == false)
			return false;
		return true;
	}

	/**
	 * Both arguments are required and throw ArgumentNullException when null; values and text nodes
	 * are added before the target is written.
	 */
	static void applyTimingTree(
		CommonBehavior common,
		TimeNodeRecord shape,
		AudioLookup audioGetter)
	{
		if (common == null)
			throw new ArgumentNullException();
		if (shape == null)
			throw new ArgumentNullException();

		TimeNodeValueConverter.addTimeNodeValues(common, shape);
		TimeNodeValueConverter.addTextNodes(common, shape);
		TargetElementConverter.writeOptionalTarget(common.getTargetElement(), shape, audioGetter);
	}
}
