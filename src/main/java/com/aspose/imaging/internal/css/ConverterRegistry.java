/*
 * Keeps one process-wide table that maps a key from ValueConverter.getTypeInfo to the
 * KeywordConverter for that value class, so CSS keyword text can be turned into instances of the
 * class and back. The table is built lazily on the first lookup, inside the synchronized
 * getConverters, and every public method reads it through that method. getConverter and
 * getEnumConverter return the registered converter for a class. parseValue and formatValue fetch
 * that converter and delegate to its parse or formatObject. Callers need no setup call, since
 * whichever lookup comes first fills the table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.EnumBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.cssvalues.*;
import com.aspose.imaging.internal.descriptors.PaintKeyword;
import com.aspose.imaging.internal.base.AlignMode;
import com.aspose.imaging.internal.base.FitMode;
import com.aspose.imaging.internal.css5.CssLengthUnit;
import com.aspose.imaging.internal.css5.CssProperty;
import com.aspose.imaging.internal.conversion.ExceptionType;

import java.util.Hashtable;

/**
 * Converters are found by the value class passed in, not by CSS property name, so every property
 * whose values share one class also shares one converter.
 */
public final class ConverterRegistry
{
	/**
	 * Stays null until the first call to getConverters, which fills it once; nothing in this class
	 * writes it again. The values are raw KeywordConverter so one table can hold converters for
	 * unrelated value types, which is why the getters return them through an unchecked conversion.
	 */
	private static Hashtable<ExceptionType, KeywordConverter> converters;
	
	/**
	 * The class is first turned into its registry key, so a converter is found only when
	 * getTypeInfo gives a key equal (by equals and hashCode) to one stored during initialization.
	 * An unregistered class yields null rather than an exception. This method is not synchronized
	 * itself, but the table is still reached through the synchronized getConverters.
	 */
	public static <T extends CloneableBase<T>> KeywordConverter<T> getConverter(Class<T> type)
	{
		ExceptionType exceptionType = ValueConverter.getTypeInfo(type);
		return getConverters().get(exceptionType);
	}
	
	/**
	 * Gets the enum converter.
	 * 
	 * @param type
	 *            the enum type
	 * @return the enum converter
	 */
	public static synchronized <T extends EnumBase> KeywordConverter<T> getEnumConverter(Class<T> type)
	{
		// This is the same key lookup as getConverter, bounded to EnumBase types. Its lock and the
		// one in getConverters are the same class monitor, and Java monitors are re-entrant, so
		// the nested call does not block.
		ExceptionType exceptionType = ValueConverter.getTypeInfo(type);
		return getConverters().get(exceptionType);
	}
	
	/**
	 * Parses the value.
	 * 
	 * @param value
	 *            the value
	 * @param type
	 *            the enum type
	 * @return the parsed enum value
	 */
	public static <T extends EnumBase<T>> T parseValue(String value, Class<T> type)
	{
		// parse returns Object, so the result is cast to T without a check. If the type has no
		// registered converter, getEnumConverter returns null and this call throws
		// NullPointerException. For an EnumConverter, text that matches no keyword makes parse
		// throw ArgumentException.
		return (T) getEnumConverter(type).parse(value);
	}
	
	/**
	 * Format value.
	 * 
	 * @param value
	 *            the value
	 * @param type
	 *            the enum type
	 * @return the string
	 */
	public static <T extends EnumBase<T>> String formatValue(T value, Class<T> type)
	{
		// formatObject receives the value untyped. An EnumConverter casts it back to its element
		// type and calls format, which throws ArgumentException when getValue has no keyword. A
		// type with no registration gives a NullPointerException here too.
		return getEnumConverter(type).formatObject(value);
	}
	
	/**
	 * Builds the table on first use and returns the same instance on every later call. It is
	 * static synchronized and holds the class lock for the whole build, so a second thread
	 * arriving mid-build waits, then finds the field non-null, and the table is created only once.
	 */
	private static synchronized Hashtable<ExceptionType, KeywordConverter> getConverters()
	{
		if (converters == null)
		{
			// The field is assigned before any entry is added, but other threads only read it
			// through this synchronized method, so they get it after the puts have finished. If a
			// constructor or put below throws, the field is already non-null, and later calls
			// return the entries added so far without retrying.
			converters = new Hashtable<ExceptionType, KeywordConverter>();
			// Each key comes from the same getTypeInfo call the lookups use, so stored keys and
			// requested keys stay comparable. If two classes ever produced an equal key,
			// Hashtable.put would keep only the converter from the later line. Each converter
			// object is created once and handed to every caller, so any state it held would be
			// shared.
			converters.put(ValueConverter.getTypeInfo(FontSize.class), new FontSizeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetElevenA.class), new OptionSetElevenAConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoC.class), new OptionSetTwoCConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetFiveD.class), new BackgroundPosition());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoF.class), new BorderCollapse());
			converters.put(ValueConverter.getTypeInfo(OptionSetTenA.class), new BorderStyle2Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoG.class), new CaptionSide());
			converters.put(ValueConverter.getTypeInfo(OptionSetFourD.class), new ClearSide());
			converters.put(ValueConverter.getTypeInfo(Visibility.class), new DirectionConverter());
			converters.put(ValueConverter.getTypeInfo(BorderStyle2.class), new VisibilityConverter());
			converters.put(ValueConverter.getTypeInfo(Cursor.class), new FloatConverter());
			converters.put(ValueConverter.getTypeInfo(DataType.class), new DataTypeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet09.class), new MarkerPositionConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet18.class), new OptionSet18Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet21.class), new OptionSet21Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet40.class), new PositionConverter2());
			converters.put(ValueConverter.getTypeInfo(TableLayout.class), new TableLayoutConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet41.class), new OptionSet41Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet33.class), new TextTransformConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet39.class), new OptionSet39Converter());
			converters.put(ValueConverter.getTypeInfo(Sizing.class), new LengthUnitConverter());
			converters.put(ValueConverter.getTypeInfo(BackgroundRepeat.class), new BackgroundRepeatConverter());
			converters.put(ValueConverter.getTypeInfo(Unit2.class), new CursorConverter());
			converters.put(ValueConverter.getTypeInfo(Direction.class), new DisplayConverter());
			converters.put(ValueConverter.getTypeInfo(RelativeSize.class), new RelativeSizeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet42.class), new OptionSet42Converter());
			converters.put(ValueConverter.getTypeInfo(FontWeight.class), new FontWeightConverter());
			converters.put(ValueConverter.getTypeInfo(SystemFont.class), new SystemFontConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet10.class), new OptionSet10Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet24.class), new TextDecorationLineConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet37.class), new UnicodeBidiConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet38.class), new OptionSet38Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSetFiveB.class), new OptionSetFiveBConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet16.class), new OptionSet16Converter());
			converters.put(ValueConverter.getTypeInfo(Clear.class), new PositionConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet43.class), new OptionSet43Converter());
			// Keys are not limited to the cssvalues package; classes from other packages are
			// registered the same way and only need their import.
			converters.put(ValueConverter.getTypeInfo(PaintKeyword.class), new PaintKeywordConverter());
			converters.put(ValueConverter.getTypeInfo(SpeakHeader.class), new SpeakHeaderConverter());
			converters.put(ValueConverter.getTypeInfo(SpeakNumeral.class), new SpeakNumeralConverter());
			converters.put(ValueConverter.getTypeInfo(CodeOrNone.class), new CodeOrNoneConverter());
			converters.put(ValueConverter.getTypeInfo(SpeakMode.class), new SpeakModeConverter());
			converters.put(ValueConverter.getTypeInfo(SpeechRate.class), new SpeechRateConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetSix.class), new OptionSetSixConverter());
			converters.put(ValueConverter.getTypeInfo(Gender.class), new GenderConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetThreeD.class), new BorderWidth());
			converters.put(ValueConverter.getTypeInfo(CssLengthUnit.class), new PseudoTypeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet26.class), new LineStyleConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet25.class), new EdgeTrimConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet27.class), new TextPositionConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet28.class), new MarkerShapeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet01.class), new BreakControlConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet44.class), new OptionSet44Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet02.class), new HyphenationConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet05.class), new LineBreakConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet45.class), new OptionSet45Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet30.class), new JustifyConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet32.class), new WhiteSpaceConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet34.class), new AlignmentConverter2());
			converters.put(ValueConverter.getTypeInfo(OptionSetThree.class), new OptionSetThreeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetThreeB.class), new OptionSetThreeBConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet31.class), new TextOrientationConverter());
			converters.put(ValueConverter.getTypeInfo(NumberingSystem.class), new NumberingSystemConverter());
			converters.put(ValueConverter.getTypeInfo(FontCompression.class), new FontCompressionConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetThreeE.class), new BackgroundClip());
			converters.put(ValueConverter.getTypeInfo(OptionSetFourC.class), new BorderImageRepeat());
			converters.put(ValueConverter.getTypeInfo(OptionSet19.class), new OptionSet19Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet46.class), new AlignmentConverter());
			converters.put(ValueConverter.getTypeInfo(Grouping.class), new GroupingConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet13.class), new OptionSet13Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet14.class), new OptionSet14Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet15.class), new OptionSet15Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSetFourA.class), new OptionSetFourAConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet35.class), new TimingFunctionConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetFourB.class), new OptionSetFourBConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoB.class), new OptionSetTwoBConverter());
			converters.put(ValueConverter.getTypeInfo(AlignMode.class), new AlignModeConverter());
			converters.put(ValueConverter.getTypeInfo(FitMode.class), new InterlaceConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet12.class), new OptionSet12Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoE.class), new DisplayState());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoD.class), new OverflowConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet23.class), new OptionSet23Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet36.class), new TransformStyleConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetThreeF.class), new BackgroundOrigin());
			converters.put(ValueConverter.getTypeInfo(WhiteSpace.class), new FlexDirectionConverter());
			converters.put(ValueConverter.getTypeInfo(FlexWrap.class), new FlexWrapConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet04.class), new FlexAlignmentConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetSixB.class), new OptionSetSixBConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetFiveC.class), new OptionSetFiveCConverter());
			converters.put(ValueConverter.getTypeInfo(Position.class), new ObjectFitConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet47.class), new OptionSet47Converter());
			converters.put(ValueConverter.getTypeInfo(TextAlign.class), new TextAlignConverter());
			converters.put(ValueConverter.getTypeInfo(AutoStartEnd.class), new AutoStartEndConverter());
			converters.put(ValueConverter.getTypeInfo(InlinePosition.class), new InlinePositionConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet17.class), new OptionSet17Converter());
			converters.put(ValueConverter.getTypeInfo(Overflow.class), new SpanMode());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoH.class), new ColumnFill());
			converters.put(ValueConverter.getTypeInfo(Display.class), new DominantBaselineConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet08.class), new LineGridConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet06.class), new RubyModeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet07.class), new ShiftModeConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwelveB.class), new OptionSetTwelveBConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetThreeC.class), new VerticalAlign());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwelve.class), new OptionSetTwelveConverter());
			converters.put(ValueConverter.getTypeInfo(Volume.class), new VolumeConverter());
			converters.put(ValueConverter.getTypeInfo(SpeakPunctuation.class), new SpeakPunctuationConverter());
			converters.put(ValueConverter.getTypeInfo(Gradient.class), new AlignmentBaselineConverter());
			converters.put(ValueConverter.getTypeInfo(Alignment.class), new BaselineConverter());
			converters.put(ValueConverter.getTypeInfo(Stretch.class), new StretchConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet48.class), new OptionSet48Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet11.class), new OptionSet11Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet49.class), new OptionSet49Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet50.class), new OptionSet50Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet51.class), new OptionSet51Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet52.class), new OptionSet52Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet53.class), new OptionSet53Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet54.class), new OptionSet54Converter());
			converters.put(ValueConverter.getTypeInfo(OptionSet55.class), new OptionSet55Converter());
			// A nested class is keyed like a top-level one, through its own Class object.
			converters.put(ValueConverter.getTypeInfo(CssProperty.PropertyType.class), new CounterStyleConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetTwoA.class), new OptionSetTwoAConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSetNine.class), new PageBreak());
			converters.put(ValueConverter.getTypeInfo(OptionSetFiveA.class), new OptionSetFiveAConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet29.class), new TextSizeModeConverter());
			converters.put(ValueConverter.getTypeInfo(StackOrder.class), new StackOrderConverter());
			converters.put(ValueConverter.getTypeInfo(OpenTarget.class), new OpenTargetConverter());
			converters.put(ValueConverter.getTypeInfo(ShowTarget.class), new ShowTargetConverter());
			converters.put(ValueConverter.getTypeInfo(OptionSet03.class), new ElementStateConverter());
			converters.put(ValueConverter.getTypeInfo(Resize.class), new ResizeConverter());
		}
		
		// Callers receive the table itself, not a copy; the public methods only call get on it.
		return converters;
	}

	/**
	 * The private constructor, together with final, makes the static methods the only way to use
	 * this class.
	 */
	private ConverterRegistry()
	{
	}
	
}
