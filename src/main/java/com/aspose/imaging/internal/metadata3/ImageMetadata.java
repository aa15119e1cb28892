/*
 * Models a fixed-layout metadata header of at least 495 bytes: the byte constructor cuts it into
 * sub-arrays at fixed offsets, and toBytes rebuilds it in the same field order. Most fields are
 * held as small value objects (FixedString, ImageComment, TiffDateTime, TimeValue, Label,
 * ColorValue, Fraction), and the getters and setters convert them to strings, nullable values or
 * ints. Each object-valued field has its own lock, except that LabelLock guards both Label and
 * Note and DivisorLock guards Scale; Version, Flags and the three long values are not locked.
 * hashCode, copy and toBytes take those locks one at a time, and toBytes replaces null fields with
 * defaults before encoding.
 */
package com.aspose.imaging.internal.metadata3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.IntUtils;
import com.aspose.imaging.internal.conversion.LongUtils;
import com.aspose.imaging.internal.conversion.NullableValue;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringExtensions;
import com.aspose.imaging.internal.encoding.ByteEncoder;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.internal.text.FixedString;
import com.aspose.imaging.system.EnumExtensions;

public class ImageMetadata implements DeepCloneable
{
    public static final int BufferSize = 1024;
    /**
     * This is both the minimum input length and the default Version; the last fixed field, Flags,
     * sits at byte 494, so the fixed part ends at 495.
     */
    public static final int HeaderSize = 495;

    // Offsets and lengths of the fields in the serialized header
    private static final int ValueOffset = 0;

    private static final int KeyOffset = 2;
    private static final int KeyLength = 41;

    private static final int NameOffset = 43;
    /**
     * Name spans bytes 43 to 367 (324 bytes), and Stamp takes the 12 bytes up to 379; the byte
     * constructor computes each length as the gap to the next offset.
     */
    private static final int ListOffset = 367;
    private static final int TagOffset = 379;
    private static final int TagLength = 41;
    /**
     * Despite their names, RateOffset starts the six-byte Time block, ExtraOffset the 41-byte
     * Note, and FlagOffset the three-byte Label; Flags itself comes from IndexOffset.
     */
    private static final int RateOffset = 420;
    private static final int ExtraOffset = 426;
    private static final int ExtraLength = 41;
    private static final int FlagOffset = 467;
    private static final int ColorOffset = 470;
    /**
     * RatioOffset feeds Scale and DivisorOffset feeds Ratio, four bytes each, which matches
     * Fraction.FractionLength.
     */
    private static final int RatioOffset = 474;
    private static final int DivisorOffset = 478;
    /**
     * Timestamp, Created and Modified take four bytes each, at 482, 486 and 490.
     */
    private static final int TimestampOffset = 482;
    private static final int CreatedOffset = 486;
    private static final int ModifiedOffset = 490;
    private static final int IndexOffset = 494;

    /**
     * Bytes past the fixed header are kept as Extra, but only when Version exceeds HeaderSize.
     */
    private static final int ContentOffset = 495;

    private final Object KeyLock = new Object();
    private final Object NameLock = new Object();
    private final Object CodesLock = new Object();
    private final Object RatioLock = new Object();
    private final Object TagLock = new Object();
    private final Object TimeLock = new Object();
    private final Object StampLock = new Object();
    private final Object OffsetsLock = new Object();
    private final Object LabelLock = new Object();
    private final Object ColorLock = new Object();
    private final Object ExtraLock = new Object();
    private final Object DivisorLock = new Object();
    private final Object OriginLock = new Object();

    private byte Flags = 0;
    private ImageComment Name = new ImageComment();
    private FixedString Key = new FixedString(KeyLength, true);
    private long Timestamp = 0;
    private int[] Codes = null;
    private TiffDateTime Stamp = new TiffDateTime();
    /**
     * Read from the first two bytes, this value also decides whether trailing bytes are kept as
     * Extra.
     */
    private int Version;
    private Fraction Ratio = new Fraction();
    private FixedString Tag = new FixedString(TagLength, true);
    private TimeValue Time = new TimeValue();
    private ColorValue Color = new ColorValue();
    private byte[] Extra = null;
    private Fraction Scale = new Fraction();
    private Origin Origin = null;
    private long Created = 0;
    private long Modified = 0;
    private long[] Offsets = null;
    private Label Label = new Label();
    private FixedString Note = new FixedString(TagLength, true);

    public ImageMetadata()
    {
        Version = HeaderSize;
    }

    public ImageMetadata(byte[] bytes)
    {
        this(bytes, null, null, null);
    }

    public ImageMetadata(byte[] bytes, long[] offsets)
    {
        this(bytes, offsets, null, null);
    }

    public ImageMetadata(byte[] bytes, long[] offsets, Origin origin)
    {
        this(bytes, offsets, origin, null);
    }

    /**
     * Offsets, origin and codes are not part of the byte layout and are stored exactly as passed,
     * without copying.
     */
    public ImageMetadata(byte[] bytes, long[] offsets, Origin origin, int[] codes)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }

        // Only a lower bound is checked; bytes beyond 495 are ignored unless Version calls for
        // them.
        if (bytes.length < HeaderSize)
        {
            throw new ArgumentOutOfRangeException(StringExtensions.concat(new String[] {"bytes Length must be >= ", IntFormatter.format(HeaderSize), "!"}));
        }

        Version = ByteConverter.readUInt16(bytes, ValueOffset);

        // Each sub-array goes to that field's own byte constructor, which may enforce its own
        // length, as TimeValue does with 6 and Fraction with 4.
        Key = new FixedString(ArrayUtils2.subArray(bytes, KeyOffset, KeyLength), true);
        Name = new ImageComment(ArrayUtils2.subArray(bytes, NameOffset, (ListOffset - NameOffset)));
        Stamp = new TiffDateTime(ArrayUtils2.subArray(bytes, ListOffset, (TagOffset - ListOffset)));
        Tag = new FixedString(ArrayUtils2.subArray(bytes, TagOffset, TagLength), true);
        Time = new TimeValue(ArrayUtils2.subArray(bytes, RateOffset, (ExtraOffset - RateOffset)));
        Note = new FixedString(ArrayUtils2.subArray(bytes, ExtraOffset, ExtraLength), true);
        Label = new Label(ArrayUtils2.subArray(bytes, FlagOffset, (ColorOffset - FlagOffset)));
        Color = new ColorValue(ArrayUtils2.subArray(bytes, ColorOffset, (RatioOffset - ColorOffset)));
        Scale = new Fraction(ArrayUtils2.subArray(bytes, RatioOffset, (DivisorOffset - RatioOffset)));
        Ratio = new Fraction(ArrayUtils2.subArray(bytes, DivisorOffset, (TimestampOffset - DivisorOffset)));

        Timestamp = ByteConverter.readUInt32(bytes, TimestampOffset);
        Created = ByteConverter.readUInt32(bytes, CreatedOffset);
        Modified = ByteConverter.readUInt32(bytes, ModifiedOffset);
        // Flags is the single byte at 494, kept as the signed Java byte it was read as.
        Flags = bytes[IndexOffset];

        // Version is compared as an unsigned 16-bit value: 496 keeps bytes[495..] as Extra, while
        // 495 or less leaves Extra null.
        if ((Version & 0xFFFF) > HeaderSize)
        {
            Extra = ArrayUtils2.subArray(bytes, ContentOffset, bytes.length - ContentOffset);
        }

        // These arrays are kept by reference, so later changes the caller makes to them show
        // through getOffsets and getCodes.
        Offsets = offsets;
        Origin = origin;
        Codes = codes;
    }

    public final byte getFlags()
    {
        return Flags;
    }

    public final void setFlags(byte value)
    {
        Flags = value;
    }

    /**
     * setName never stores null, so the null branch only matters if Name was never assigned.
     */
    public final String getName()
    {
        synchronized (NameLock)
        {
            if (Name == null)
            {
                return null;
            }

            return Name.toString();
        }
    }

    public final void setName(String value)
    {
        synchronized (NameLock)
        {
            Name = new ImageComment(value);
        }
    }

    public final String getKey()
    {
        synchronized (KeyLock)
        {
            if (Key == null)
            {
                return null;
            }

            return Key.toString();
        }
    }

    /**
     * Null clears the key; any other string is stored in a FixedString of length KeyLength (41).
     */
    public final void setKey(String value)
    {
        synchronized (KeyLock)
        {
            if (value == null)
            {
                Key = null;
            }
            else
            {
                Key = new FixedString(value, KeyLength, true);
            }
        }
    }

    /**
     * Returns the stored array itself; only copy() produces an independent array.
     */
    public final int[] getCodes()
    {
        synchronized (CodesLock)
        {
            return Codes;
        }
    }

    public final void setCodes(int[] value)
    {
        synchronized (CodesLock)
        {
            Codes = value;
        }
    }

    public final long getTimestamp()
    {
        return Timestamp;
    }

    public final void setTimestamp(long value)
    {
        Timestamp = value;
    }

    /**
     * Converts the stored TiffDateTime on every call; a null Stamp yields an empty NullableValue.
     */
    public final NullableValue<DateTimeValue> getStamp()
    {
        synchronized (StampLock)
        {
            if (Stamp != null)
            {
                return Stamp.toDateTime();
            }

            return new NullableValue<DateTimeValue>();
        }
    }

    /**
     * The wrapper itself must not be null; an empty wrapper clears Stamp, and a present date is
     * normalized before it is stored.
     */
    public final void setStamp(NullableValue<DateTimeValue> value)
    {
        synchronized (StampLock)
        {
            if (value.hasValue())
            {
                Stamp = new TiffDateTime(value.get().normalize());
            }
            else
            {
                Stamp = null;
            }
        }
    }

    public final int getVersion()
    {
        return Version;
    }

    public final void setVersion(int value)
    {
        Version = value;
    }

    /**
     * Returns 0 when Ratio is null, the same value a default Fraction gives, so the two cases look
     * alike to callers.
     */
    public final int getRatioNumerator()
    {
        synchronized (RatioLock)
        {
            if (Ratio != null)
            {
                return Ratio.getNumerator();
            }

            return 0;
        }
    }

    /**
     * If Ratio is null it is first created as 0/0, so setting only the numerator to 3 leaves the
     * ratio at 3/0.
     */
    public final void setRatioNumerator(int value)
    {
        synchronized (RatioLock)
        {
            if (Ratio == null)
            {
                Ratio = new Fraction();
            }

            Ratio.setNumerator(value);
        }
    }

    public final int getRatioDenominator()
    {
        synchronized (RatioLock)
        {
            if (Ratio != null)
            {
                return Ratio.getDenominator();
            }

            return 0;
        }
    }

    public final void setRatioDenominator(int value)
    {
        synchronized (RatioLock)
        {
            if (Ratio == null)
            {
                Ratio = new Fraction();
            }

            Ratio.setDenominator(value);
        }
    }

    public final String getTag()
    {
        synchronized (TagLock)
        {
            if (Tag == null)
            {
                return null;
            }

            return Tag.toString();
        }
    }

    /**
     * Follows the same null rule as setKey, using TagLength (41).
     */
    public final void setTag(String value)
    {
        synchronized (TagLock)
        {
            if (value == null)
            {
                Tag = null;
            }
            else
            {
                Tag = new FixedString(value, TagLength, true);
            }
        }
    }

    /**
     * Returns a copy of the converted time, so changing the result leaves Time alone; a null Time
     * gives an empty value.
     */
    public final NullableValue<DateTimeParser> getTime()
    {
        synchronized (TimeLock)
        {
            if (Time == null)
            {
                return new NullableValue<DateTimeParser>();
            }

            return new NullableValue<DateTimeParser>(Time.toTime().copy());
        }
    }

    /**
     * Copies the given time before storing it, so the caller's object stays independent of this
     * one.
     */
    public final void setTime(NullableValue<DateTimeParser> value)
    {
        synchronized (TimeLock)
        {
            if (!value.hasValue())
            {
                Time = null;
            }
            else
            {
                Time = new TimeValue(value.get().copy());
            }
        }
    }

    /**
     * Converts Color on every read; a null Color yields an empty value.
     */
    public final NullableValue<com.aspose.imaging.Color> getColor()
    {
        synchronized (ColorLock)
        {
            if (Color == null)
            {
                return new NullableValue<com.aspose.imaging.Color>();
            }

            return new NullableValue<com.aspose.imaging.Color>(Color.toColor());
        }
    }

    public final void setColor(NullableValue<com.aspose.imaging.Color> value)
    {
        synchronized (ColorLock)
        {
            if (!value.hasValue())
            {
                Color = null;
            }
            else
            {
                Color = new ColorValue(value.get());
            }
        }
    }

    /**
     * The array is shared rather than copied in both directions.
     */
    public final byte[] getExtra()
    {
        synchronized (ExtraLock)
        {
            return Extra;
        }
    }

    public final void setExtra(byte[] value)
    {
        synchronized (ExtraLock)
        {
            Extra = value;
        }
    }

    /**
     * Scale is guarded by DivisorLock; like Ratio, it reads 0 when null and is created as 0/0 by
     * its setters.
     */
    public final int getScaleNumerator()
    {
        synchronized (DivisorLock)
        {
            if (Scale != null)
            {
                return Scale.getNumerator();
            }

            return 0;
        }
    }

    public final void setScaleNumerator(int value)
    {
        synchronized (DivisorLock)
        {
            if (Scale == null)
            {
                Scale = new Fraction();
            }

            Scale.setNumerator(value);
        }
    }

    public final int getScaleDenominator()
    {
        synchronized (DivisorLock)
        {
            if (Scale != null)
            {
                return Scale.getDenominator();
            }

            return 0;
        }
    }

    public final void setScaleDenominator(int value)
    {
        synchronized (DivisorLock)
        {
            if (Scale == null)
            {
                Scale = new Fraction();
            }

            Scale.setDenominator(value);
        }
    }

    public final Origin getOrigin()
    {
        synchronized (OriginLock)
        {
            return Origin;
        }
    }

    public final void setOrigin(Origin value)
    {
        synchronized (OriginLock)
        {
            Origin = value;
        }
    }

    public final long getCreated()
    {
        return Created;
    }

    public final void setCreated(long value)
    {
        Created = value;
    }

    public final long getModified()
    {
        return Modified;
    }

    public final void setModified(long value)
    {
        Modified = value;
    }

    public final long[] getOffsets()
    {
        synchronized (OffsetsLock)
        {
            return Offsets;
        }
    }

    public final void setOffsets(long[] value)
    {
        synchronized (OffsetsLock)
        {
            Offsets = value;
        }
    }

    /**
     * A null Label gives null here, while getLabelChar gives ' ' and getLabelIndex gives 0.
     */
    public final String getLabel()
    {
        synchronized (LabelLock)
        {
            if (Label != null)
            {
                return Label.toString();
            }

            return null;
        }
    }

    public final void setLabel(String value)
    {
        synchronized (LabelLock)
        {
            if (value == null)
            {
                Label = null;
            }
            else
            {
                Label = new Label(value);
            }
        }
    }

    public final char getLabelChar()
    {
        synchronized (LabelLock)
        {
            if (Label == null)
            {
                return ' ';
            }

            return Label.getChar();
        }
    }

    /**
     * Keeps the current index (0 if Label is null) and replaces only the character, so from null,
     * setLabelChar('R') makes Label(0, 'R').
     */
    public final void setLabelChar(char value)
    {
        synchronized (LabelLock)
        {
            int index = 0;

            if (Label != null)
            {
                index = Label.getIndex();
            }

            Label = new Label(index, value);
        }
    }

    public final int getLabelIndex()
    {
        synchronized (LabelLock)
        {
            if (Label == null)
            {
                return 0;
            }

            return Label.getIndex();
        }
    }

    /**
     * Keeps the current character (' ' if Label is null), so after the example above,
     * setLabelIndex(3) makes Label(3, 'R').
     */
    public final void setLabelIndex(int value)
    {
        synchronized (LabelLock)
        {
            char enumColor = ' ';

            if (Label != null)
            {
                enumColor = Label.getChar();
            }

            Label = new Label(value, enumColor);
        }
    }

    /**
     * Note shares LabelLock with Label and uses TagLength for its size.
     */
    public final String getNote()
    {
        synchronized (LabelLock)
        {
            if (Note == null)
            {
                return null;
            }

            return Note.toString();
        }
    }

    public final void setNote(String value)
    {
        synchronized (LabelLock)
        {
            if (value == null)
            {
                Note = null;
            }
            else
            {
                Note = new FixedString(value, TagLength, true);
            }
        }
    }

    /**
     * Both null is a match and exactly one null is not; otherwise every field is compared through
     * matches.
     */
    public static boolean isSameAs(ImageMetadata a, ImageMetadata b)
    {
        if (ObjectUtils.areEqual(a, null))
        {
            return (ObjectUtils.areEqual(b, null));
        }

        if (ObjectUtils.areEqual(b, null))
        {
            return (ObjectUtils.areEqual(a, null));
        }

        return a.matches(b);
    }

    public static boolean isNotSameAs(ImageMetadata a, ImageMetadata b)
    {
        return !isSameAs(a, b);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof ImageMetadata))
        {
            return false;
        }

        ImageMetadata item = (ImageMetadata) obj;
        return matches(item);
    }

    /**
     * Key, Name, Tag and Note are compared as strings through their getters, which take each
     * field's lock. Version, Flags and the long values use ==, the other objects go through their
     * static comparison helpers, and the arrays are compared element by element.
     */
    public final boolean matches(ImageMetadata obj)
    {
        return (Version ==
                obj.Version) && 
                StringExtensions.equals(getKey(), obj.getKey()) &&
                StringExtensions.equals(getName(), obj.getName()) &&
                TiffDateTime.areEqual(Stamp, obj.Stamp) &&
                TimeValue.isEqual(Time, obj.Time) &&
                StringExtensions.equals(getTag(), obj.getTag()) &&
                StringExtensions.equals(getNote(), obj.getNote()) &&
                Label.isEqual(Label, obj.Label) &&
                ColorValue.isEqual(Color, obj.Color) &&
                Fraction.isEqual(Scale, obj.Scale) &&
                Fraction.isEqual(Ratio, obj.Ratio) &&
                (Timestamp == obj.Timestamp) &&
                (Created == obj.Created) &&
                (Modified == obj.Modified) &&
                (Flags == obj.Flags) &&
                ArrayUtils2.arrayEquals(Offsets, obj.Offsets) &&
                Origin.isEqual(Origin, obj.Origin) &&
                ArrayUtils2.arrayEquals(Codes, obj.Codes) &&
                ArrayUtils2.arrayEquals(Extra, obj.Extra);
    }

    @Override
    public int hashCode()
    {
        // Each non-null field is folded in with the 17/23 scheme; a null field is skipped rather
        // than mixed in as a constant.
        int hash = 17;

        hash = ((23 * hash) + (IntUtils.hash(Version)));

        synchronized (KeyLock)
        {
            if (Key != null)
            {
                hash = ((23 * hash) + Key.hashCode());
            }
        }

        synchronized (NameLock)
        {
            if (Name != null)
            {
                hash = ((23 * hash) + Name.hashCode());
            }
        }

        synchronized (StampLock)
        {
            if (Stamp != null)
            {
                hash = ((23 * hash) + Stamp.hashCode());
            }
        }

        synchronized (TagLock)
        {
            if (Tag != null)
            {
                hash = ((23 * hash) + Tag.hashCode());
            }
        }

        synchronized (TimeLock)
        {
            if (Time != null)
            {
                hash = ((23 * hash) + Time.hashCode());
            }
        }

        // Note and Label share LabelLock, so both are hashed while it is held once.
        synchronized (LabelLock)
        {
            if (Note != null)
            {
                hash = ((23 * hash) + Note.hashCode());
            }

            if (Label != null)
            {
                hash = ((23 * hash) + Label.hashCode());
            }
        }

        synchronized (ColorLock)
        {
            if (Color != null)
            {
                hash = ((23 * hash) + Color.hashCode());
            }
        }

        synchronized (DivisorLock)
        {
            if (Scale != null)
            {
                hash = ((23 * hash) + Scale.hashCode());
            }
        }

        synchronized (RatioLock)
        {
            if (Ratio != null)
            {
                hash = ((23 * hash) + Ratio.hashCode());
            }
        }

        hash = ((23 * hash) + LongUtils.hash(Timestamp));
        hash = ((23 * hash) + LongUtils.hash(Created));
        hash = ((23 * hash) + LongUtils.hash(Modified));
        hash = ((23 * hash) + EnumExtensions.getHashCode_Byte(Flags));

        synchronized (OffsetsLock)
        {
            if (Offsets != null)
            {
                // The arrays contribute element by element, so arrays with equal contents hash the
                // same, in line with the element-wise comparison in matches.
                for (long element : Offsets)
                {
                    hash = ((23 * hash) + LongUtils.hash(element));
                }
            }
        }

        synchronized (OriginLock)
        {
            if (Origin != null)
            {
                hash = ((23 * hash) + Origin.hashCode());
            }
        }

        synchronized (CodesLock)
        {
            if (Codes != null)
            {
                for (int element : Codes)
                {
                    hash = ((23 * hash) + IntUtils.hash(element));
                }
            }
        }

        synchronized (ExtraLock)
        {
            if (Extra != null)
            {
                for (byte element : Extra)
                {
                    // Bytes are folded as unsigned 0 to 255, so an Extra byte of -1 adds 255.
                    hash = ((23 * hash) + ByteUtils.toUnsignedInt(element));
                }
            }
        }

        return hash;
    }

    public final ImageMetadata copy()
    {
        ImageMetadata item = new ImageMetadata();

        item.Version = Version;

        synchronized (KeyLock)
        {
            // The new instance starts with a default Key, so it is cleared first; without that
            // step a null Key here would come out as an empty FixedString in the copy.
            item.Key = null;
            if (Key != null)
            {
                item.Key = Key.copy();
            }
        }

        synchronized (NameLock)
        {
            if (Name != null)
            {
                item.Name = Name.copy();
            }
        }

        synchronized (StampLock)
        {
            item.Stamp = null;
            if (Stamp != null)
            {
                item.Stamp = Stamp.copy();
            }
        }

        synchronized (TagLock)
        {
            item.Tag = null;
            if (Tag != null)
            {
                item.Tag = Tag.copy();
            }
        }

        synchronized (TimeLock)
        {
            item.Time = null;
            if (Time != null)
            {
                item.Time = Time.copy();
            }
        }

        synchronized (LabelLock)
        {
            item.Note = null;
            item.Label = null;
            if (Note != null)
            {
                item.Note = Note.copy();
            }

            if (Label != null)
            {
                item.Label = Label.copy();
            }
        }

        synchronized (ColorLock)
        {
            item.Color = null;
            if (Color != null)
            {
                item.Color = Color.copy();
            }
        }

        synchronized (DivisorLock)
        {
            if (Scale != null)
            {
                item.Scale = Scale.copy();
            }
        }

        synchronized (RatioLock)
        {
            if (Ratio != null)
            {
                item.Ratio = Ratio.copy();
            }
        }

        item.Timestamp = Timestamp;
        item.Created = Created;
        item.Modified = Modified;
        item.Flags = Flags;

        synchronized (OffsetsLock)
        {
            if (Offsets != null)
            {
                // Primitive arrays are cloned, so the copy and the source no longer share Offsets,
                // Codes or Extra.
                item.Offsets = Offsets.clone();
            }
        }

        synchronized (OriginLock)
        {
            if (Origin != null)
            {
                // Origin is duplicated by a round trip through its bytes.
                item.Origin = new Origin(Origin.toBytes());
            }
        }

        synchronized (CodesLock)
        {
            if (Codes != null)
            {
                item.Codes = Codes.clone();
            }
        }

        synchronized (ExtraLock)
        {
            if (Extra != null)
            {
                item.Extra = Extra.clone();
            }
        }

        return item;
    }

    /**
     * Fills each null field with a default and stores it back on this object before encoding, so
     * serializing changes the state later getters see: after setKey(null), getKey no longer
     * returns null once toBytes has run.
     */
    public final byte[] toBytes()
    {
        byte[] key = null;

        synchronized (KeyLock)
        {
            if (Key == null)
            {
                Key = new FixedString(KeyLength, true);
            }

            key = Key.toBytes();
        }

        byte[] name = null;

        synchronized (NameLock)
        {
            if (Name == null)
            {
                Name = new ImageComment();
            }

            name = Name.toBytes();
        }

        byte[] stamp = null;

        synchronized (StampLock)
        {
            if (Stamp == null)
            {
                // A missing Stamp becomes the current time, normalized; because it is stored, a
                // second toBytes call reuses the same moment.
                Stamp = new TiffDateTime(DateTimeValue.now().normalize());
            }

            stamp = Stamp.toBytes();
        }

        byte[] tag = null;

        synchronized (TagLock)
        {
            if (Tag == null)
            {
                Tag = new FixedString(TagLength, true);
            }

            tag = Tag.toBytes();
        }

        byte[] time = null;

        synchronized (TimeLock)
        {
            if (Time == null)
            {
                Time = new TimeValue();
            }

            time = Time.toBytes();
        }

        byte[] note = null;
        byte[] label = null;

        synchronized (LabelLock)
        {
            if (Note == null)
            {
                Note = new FixedString(TagLength, true);
            }

            if (Label == null)
            {
                Label = new Label();
            }

            note = Note.toBytes();
            label = Label.toBytes();
        }

        byte[] color = null;

        synchronized (ColorLock)
        {
            if (Color == null)
            {
                Color = new ColorValue();
            }

            color = Color.toBytes();
        }

        byte[] scale = null;

        synchronized (DivisorLock)
        {
            if (Scale == null)
            {
                Scale = new Fraction();
            }

            scale = Scale.toBytes();
        }

        byte[] ratio = null;

        synchronized (RatioLock)
        {
            if (Ratio == null)
            {
                Ratio = new Fraction();
            }

            ratio = Ratio.toBytes();
        }

        // The arguments follow the order the byte constructor reads: version, key, name, stamp,
        // tag, time, note, label, color, scale, ratio, the three four-byte values and flags, then
        // Extra, which may be null.
        return ByteEncoder.encode(Version, key, name, stamp, tag, time, note, label, color, scale, ratio, Timestamp, Created, Modified, Flags, Extra);
    }

    @Override
    public Object deepClone()
    {
        // Delegates to copy, so it takes the same per-field locks.
        return copy();
    }
}
