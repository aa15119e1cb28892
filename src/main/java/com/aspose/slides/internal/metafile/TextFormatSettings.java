/*
 * Holds the numeric settings of a text string format plus a TabRangeData carrying the actual tab
 * stops and character ranges, and turns them into a StringFormat2 through createStringFormat.
 * Equality and hashing first fold in the inherited format state through equalsFormat and
 * super.hashCode, then every field in declaration order. Float fields go through FloatExtensions
 * in both. createStringFormat checks two exact whole-record patterns that map to cloned stock
 * formats. Otherwise it builds a format from the flags and language and copies the remaining
 * settings onto it.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.enums.HotkeyPrefix;
import com.aspose.slides.internal.enums.LanguageIdentifier;
import com.aspose.slides.internal.enums.StringAlignment;
import com.aspose.slides.internal.enums.StringDigitSubstitution;
import com.aspose.slides.internal.enums.StringFormatFlags;
import com.aspose.slides.internal.enums.StringTrimming;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ArrayExt;
import com.aspose.slides.ms.System.FloatExtensions;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectExt;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.ToStringExtensions;

public class TextFormatSettings extends FormatBase {

  private short digitLanguage;
  public final short getDigitLanguage() {
    return digitLanguage;
  }

  public final void setDigitLanguage(short value) {
    digitLanguage = value;
  }


  /**
   * Stored as a long and narrowed to int both when hashed and when passed to StringFormat2.
   */
  private long digitSubstitution;
  public final long getDigitSubstitution() {
    return digitSubstitution;
  }

  public final void setDigitSubstitution(long value) {
    digitSubstitution = value;
  }


  private float firstTabOffset;
  public final float getFirstTabOffset() {
    return firstTabOffset;
  }

  public final void setFirstTabOffset(float value) {
    firstTabOffset = value;
  }


  private int hotkeyPrefix;
  public final int getHotkeyPrefix() {
    return hotkeyPrefix;
  }

  public final void setHotkeyPrefix(int value) {
    hotkeyPrefix = value;
  }


  private short language;
  public final short getLanguage() {
    return language;
  }

  public final void setLanguage(short value) {
    language = value;
  }


  private float leadingMargin;
  public final float getLeadingMargin() {
    return leadingMargin;
  }

  public final void setLeadingMargin(float value) {
    leadingMargin = value;
  }


  private long lineAlign;
  public final long getLineAlign() {
    return lineAlign;
  }

  public final void setLineAlign(long value) {
    lineAlign = value;
  }


  /**
   * Number of character ranges createStringFormat copies. It indexes getCharRanges() directly, so
   * that array needs at least this many entries.
   */
  private int rangeCount;
  public final int getRangeCount() {
    return rangeCount;
  }

  public final void setRangeCount(int value) {
    rangeCount = value;
  }


  private long stringAlignment;
  public final long getStringAlignment() {
    return stringAlignment;
  }

  public final void setStringAlignment(long value) {
    stringAlignment = value;
  }


  /**
   * May be null for equals, hashCode, createStringFormat and the two pattern checks, but getSize
   * requires it to be set.
   */
  private com.aspose.slides.internal.metafile.TabRangeData stringFormatData;
  public final com.aspose.slides.internal.metafile.TabRangeData getStringFormatData() {
    return stringFormatData;
  }

  public final void setStringFormatData(com.aspose.slides.internal.metafile.TabRangeData value) {
    stringFormatData = value;
  }


  private long stringFormatFlags;
  public final long getStringFormatFlags() {
    return stringFormatFlags;
  }

  public final void setStringFormatFlags(long value) {
    stringFormatFlags = value;
  }


  /**
   * Compared and hashed, but createStringFormat takes its tab stops from the stringFormatData
   * array instead of reading this count.
   */
  private int tabstopCount;
  public final int getTabstopCount() {
    return tabstopCount;
  }

  public final void setTabstopCount(int value) {
    tabstopCount = value;
  }


  private float tracking;
  public final float getTracking() {
    return tracking;
  }

  public final void setTracking(float value) {
    tracking = value;
  }


  private float trailingMargin;
  public final float getTrailingMargin() {
    return trailingMargin;
  }

  public final void setTrailingMargin(float value) {
    trailingMargin = value;
  }


  private int trimming;
  public final int getTrimming() {
    return trimming;
  }

  public final void setTrimming(int value) {
    trimming = value;
  }



  protected final boolean equalsData(TextFormatSettings obj)
  {
    // Starts with the base class's equalsFormat, so the inherited state must match too. Floats are
    // compared with FloatExtensions.areEqual rather than ==.
    return super.equalsFormat(obj) && digitLanguage == obj.digitLanguage && digitSubstitution == obj.digitSubstitution && FloatExtensions.areEqual(firstTabOffset, obj.firstTabOffset) && hotkeyPrefix == obj.hotkeyPrefix && language == obj.language && FloatExtensions.areEqual(leadingMargin, obj.leadingMargin) && lineAlign == obj.lineAlign && rangeCount == obj.rangeCount && stringAlignment == obj.stringAlignment && ObjectExt.equals(stringFormatData, obj.stringFormatData) && stringFormatFlags == obj.stringFormatFlags && tabstopCount == obj.tabstopCount && FloatExtensions.areEqual(tracking, obj.tracking) && FloatExtensions.areEqual(trailingMargin, obj.trailingMargin) && trimming == obj.trimming;
  }

  @Override
  public boolean equals(Object obj)
  {
      if (ObjectExt.referenceEquals(null, obj))
          return false;
      if (ObjectExt.referenceEquals(this, obj))
          return true;
      // Exact runtime-type match, so a subclass instance never equals a base instance.
      if (ObjectExt.getType(obj) != ObjectExt.getType(this))
          return false;
      return equalsData((TextFormatSettings) obj);
  }

  @Override
  public int hashCode()
  {
      {
          // Seeded from the base hash so inherited state takes part, matching equalsFormat in
          // equalsData. Long fields are narrowed to int, floats go through
          // FloatExtensions.getHashCode, and a null stringFormatData adds 0.
          int result = super.hashCode();
          result = (result * 397) ^ digitLanguage;
          result = (result * 397) ^ (int)digitSubstitution;
          result = (result * 397) ^ FloatExtensions.getHashCode(firstTabOffset);
          result = (result * 397) ^ hotkeyPrefix;
          result = (result * 397) ^ language;
          result = (result * 397) ^ FloatExtensions.getHashCode(leadingMargin);
          result = (result * 397) ^ (int)lineAlign;
          result = (result * 397) ^ rangeCount;
          result = (result * 397) ^ (int)stringAlignment;
          result = (result * 397) ^ ((stringFormatData != null) ? stringFormatData.hashCode() : 0);
          result = (result * 397) ^ (int)stringFormatFlags;
          result = (result * 397) ^ tabstopCount;
          result = (result * 397) ^ FloatExtensions.getHashCode(tracking);
          result = (result * 397) ^ FloatExtensions.getHashCode(trailingMargin);
          result = (result * 397) ^ trimming;
          return result;
      }
  }

  @Override
  public int getSize()
  {
      // Fixed 60 plus the TabRangeData's size, so stringFormatData must be non-null here.
      return 60 + getStringFormatData().getSize();
  }

  @Override
  public String toString()
  {
      return StringExtensions.format("[{0}, DigitLanguage: {1}, DigitSubstitution: {2}, FirstTabOffset: {3}, HotkeyPrefix: {4}, Language: {5}, LeadingMargin: {6}, LineAlign: {7}, RangeCount: {8}, StringAlignment: {9}, StringFormatData: {10}, StringFormatFlags: {11}, TabstopCount: {12}, Tracking: {13}, TrailingMargin: {14}, Trimming: {15}]", super.toString(), ToStringExtensions.toEnumString(LanguageIdentifier.class, digitLanguage), ToStringExtensions.toEnumString(StringDigitSubstitution.class, digitSubstitution), firstTabOffset, ToStringExtensions.toEnumString(HotkeyPrefix.class, hotkeyPrefix), ToStringExtensions.toEnumString(LanguageIdentifier.class, language), leadingMargin, ToStringExtensions.toEnumString(StringAlignment.class, lineAlign), rangeCount, ToStringExtensions.toEnumString(StringAlignment.class, stringAlignment), stringFormatData, ToStringExtensions.toEnumString(StringFormatFlags.class, stringFormatFlags), tabstopCount, tracking, trailingMargin, ToStringExtensions.toEnumString(StringTrimming.class, trimming));
  }

  public final com.aspose.slides.internal.fs.StringFormat2 createStringFormat()
  {
      // Checked before isBlankDefault. The caller gets a deep clone, so changes to the result stay
      // off the object create() returned.
      if (isDefaultFormat())
          return (com.aspose.slides.internal.fs.StringFormat2) com.aspose.slides.internal.fs.StringFormat2.create().deepClone();

      // Reached only when the record is not the default pattern. It maps to a deep clone of the
      // generic typographic format.
      if (isBlankDefault())
          return (com.aspose.slides.internal.fs.StringFormat2) com.aspose.slides.internal.fs.StringFormat2.createGenericTypographic().deepClone();

      // The branch below is chosen with a 0.00001 tolerance rather than ==, so tracking 1.000005
      // with trailing margin 0 still takes the typographic path.
      com.aspose.slides.internal.fs.StringFormat2 format = null;
      // tracking of 1 with no trailing margin matches the typographic format
      if (MathHelper.abs(getTracking() - 1.0f) < 0.00001f && MathHelper.abs(getTrailingMargin() - 0.0f) < 0.00001f)
      {
          format = (com.aspose.slides.internal.fs.StringFormat2)com.aspose.slides.internal.fs.StringFormat2.createGenericTypographic().deepClone();
          // The clone's flags are replaced by the record's flags, so only the typographic base's
          // other settings carry over.
          format.setFormatFlags((int) getStringFormatFlags());
      }
      else
          format = new com.aspose.slides.internal.fs.StringFormat2((int) getStringFormatFlags(), getLanguage());

      // Both alignments are applied whichever base format was chosen, with the long fields
      // narrowed to int.
      format.setStringAlignment((int) getStringAlignment());
      format.setLineAlignment((int) getLineAlign());
      // Applied only when both values are non-zero. Otherwise the chosen base format keeps its own
      // setting.
      if (getDigitLanguage() != 0 && getDigitSubstitution() != 0)
          format.setPadding(getDigitLanguage(), (int) getDigitSubstitution());
      format.setTrimming(getHotkeyPrefix());

      // Tab stops are applied only when stringFormatData and its tab array both exist, and
      // firstTabOffset goes with them.
      if (getStringFormatData() != null && getStringFormatData().getTabStops() != null)
          format.setTabStops(getFirstTabOffset(), getStringFormatData().getTabStops());
      format.setDigitSubstitution(getTrimming());
      // rangeCount, not the array length, decides how many ranges are copied, and nothing is built
      // when it is 0 or less.
      if (getRangeCount() > 0 && getStringFormatData() != null && getStringFormatData().getCharRanges() != null)
      {
          // Array sized by rangeCount. Each slot then takes a copy of the matching range after
          // conversion through toNativeRange.
          final com.aspose.slides.internal.fs.IntPoint[] measurableRanges = (com.aspose.slides.internal.fs.IntPoint[]) ArrayExt.unbox(ArrayExt.createInstance(Operators.typeOf(com.aspose.slides.internal.fs.IntPoint.class), getRangeCount()));
          for (int i = 0; i < getRangeCount(); i++)
          {
              getStringFormatData().getCharRanges()[i].toNativeRange().copyTo(measurableRanges[i]);
          }
          format.setMeasurableCharacterRanges(measurableRanges);
      }

      return format;
  }

  private boolean isDefaultFormat()
  {
      // True only for one exact set of values. Floats are compared with == against fixed literals,
      // so a value that differs in the last bit misses this pattern. A null stringFormatData and
      // empty or null arrays all count as having no ranges or tabs.
      return getDigitLanguage() == 0 && getDigitSubstitution() == 0 && getFirstTabOffset() == 0 && getHotkeyPrefix() == 0 && getLanguage() == 0 && getLeadingMargin() == 0.1666667f && getLineAlign() == 0 && getRangeCount() == 0 && getStringAlignment() == 0 && (getStringFormatData() == null || ((getStringFormatData().getCharRanges() == null || getStringFormatData().getCharRanges().length == 0) && (getStringFormatData().getTabStops() == null || getStringFormatData().getTabStops().length == 0))) && getStringFormatFlags() == 0 && getTabstopCount() == 0 && getTracking() == 1.03f && getTrailingMargin() == 0.1666667f && getTrimming() == 1;
  }

  private boolean isBlankDefault()
  {
      // Same shape as isDefaultFormat but with zero margins, tracking 1, trimming 0 and one fixed
      // non-zero flags value. Any other value sends createStringFormat down the general path.
      return getDigitLanguage() == 0 && getDigitSubstitution() == 0 && getFirstTabOffset() == 0 && getHotkeyPrefix() == 0 && getLanguage() == 0 && getLeadingMargin() == 0 && getLineAlign() == 0 && getRangeCount() == 0 && getStringAlignment() == 0 && (getStringFormatData() == null || ((getStringFormatData().getCharRanges() == null || getStringFormatData().getCharRanges().length == 0) && (getStringFormatData().getTabStops() == null || getStringFormatData().getTabStops().length == 0))) && getStringFormatFlags() == 24580 && getTabstopCount() == 0 && getTracking() == 1 && getTrailingMargin() == 0 && getTrimming() == 0;
  }
}
