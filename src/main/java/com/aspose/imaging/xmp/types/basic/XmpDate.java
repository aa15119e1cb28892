package com.aspose.imaging.xmp.types.basic;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.xmp.types.XmpTypeBase;

import java.util.Date;

/// <summary>
/// Represents date or its part within XMP context.
/// </summary>
public final class XmpDate extends XmpTypeBase {
    private static final String dateFormat = "yyyy-MM-dd";
    private static final char timeSeparator = 'T';
    private static final char dateSeparator = '-';

    /**
     * The ISO 8601 format can be used to represent the following date/time
     * information. From the less to most inclusive:
     * Formats and comment                 Example
     * Year: YYYY (eg 1997)
     * Year and month: YYYY-MM (eg 1997-07)
     * Complete date: YYYY-MM-DD (eg 1997-07-16)
     * Complete date plus hours and minutes: YYYY-MM-DDThh:mmTZD (eg 1997-07-16T19:20+01:00)
     * Complete date plus hours, minutes and seconds: YYYY-MM-DDThh:mm:ssTZD (eg 1997-07-16T19:20:30+01:00)
     * Complete date plus hours, minutes, seconds and a decimal fraction of a second YYYY-MM-DDThh:mm:ss.sTZD (eg 1997-07-16T19:20:30.45Z)
     * <p>
     * where:
     * YYYY = four-digit year
     * MM = two-digit month (01=January, etc.)
     * DD = two-digit day of month (01 through 31)
     * hh = two digits of hour (00 through 23) (am/pm NOT allowed)
     * mm = two digits of minute (00 through 59)
     * ss = two digits of second (00 through 59)
     * s = one or more digits representing a decimal fraction of a second
     * TZD = time zone designator (Z or +hh:mm or -hh:mm)
     */
    public static final String ISO_8601_FORMAT = "";

    private final String[] formats =
            {
                    "yyyy", "yyyy-MM", "yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss",
                    ISO_8601_FORMAT, "", "", ""
            };

    private String format;
    private DateTimeValue dateTime = new DateTimeValue();

    /**
     * Initializes a new instance of the {@link XmpDate} class.
     *
     * @param value The value.
     */
    public XmpDate(Date value) {
        this(DateTimeValue.fromDate(value));
    }

    private XmpDate(DateTimeValue dateTime) {
        setValueInternal(dateTime);
        this.format = dateFormat;
    }

    /**
     * Creates a new {@link XmpDate} from the internal date value.
     *
     * @param value The date.
     * @return The created instance.
     */
    public static XmpDate ofInternal(DateTimeValue value) {
        return new XmpDate(value);
    }

    /**
     * Initializes a new instance of the {@link XmpDate} class.
     *
     * @param dateString The date string.
     * @throws ArgumentException Invalid date format
     */
    public XmpDate(String dateString) {
        if (StringUtils2.isNullOrEmpty(dateString)) {
            throw new ArgumentNullException("dateString");
        }

        boolean isDateParsed = false;

        {
            DateTimeValue dateTime = new DateTimeValue();
            DateTimeValue[] outDate = {dateTime};
            String[] outFormat = {this.format};
            boolean isParsed = tryParse(dateString, outDate, outFormat);
            outDate[0].copyTo(dateTime);
            this.format = outFormat[0];

            if (isParsed) {
                this.setValueInternal(dateTime.copy());
                isDateParsed = true;
            }
        }

        if (!isDateParsed && StringUtils2.contains(dateString, StringUtils2.repeat(timeSeparator, 1))) {
            // maybe date contains time part, but does not contains time zone
            String[] parts = StringUtils2.split(dateString, new char[]{});
            if (parts.length == 2) {
                DateTimeValue datePart = new DateTimeValue();
                DateTimeValue[] outDatePart = {datePart};
                String[] format2 = {null};
                boolean isDate = tryParse(parts[0], outDatePart, format2);
                outDatePart[0].copyTo(datePart);
                if (isDate) {
                    if (StringUtils2.contains(parts[1], StringUtils2.repeat(dateSeparator, 1))) {
                        this.format = ISO_8601_FORMAT;
                        String[] startSplitParts = StringUtils2.split(parts[1], new char[]{});
                        if (startSplitParts.length == 2) {
                            DateTimeParser timePart = new DateTimeParser();
                            try {
                                DateTimeParser.parse(startSplitParts[1]).copyTo(timePart);
                            } catch (RuntimeException e) {
                                //ignored
                            }
                        }
                    } else {
                        this.setValueInternal(datePart.add(DateTimeParser.parse(parts[1])));
                        isDateParsed = true;
                    }
                }
            }
        }

        if (!isDateParsed) {
            throw new ArgumentException(StringUtils2.format("Invalid date format: {0}", new Object[]{dateString}), "dateString");
        }
    }

    /**
     * Gets the date value.
     *
     * @return Date.
     */
    public Date getValue() {
        return DateTimeValue.toDate(getInternalValue());
    }

    /**
     * Gets the DateTime by internal value.
     *
     * @return The internal value.
     */
    public DateTimeValue getInternalValue() {
        return this.dateTime.copy();
    }

    /**
     * Sets the date value.
     *
     * @param value The date value.
     */
    public void setValue(Date value) {
        this.setValueInternal(DateTimeValue.fromDate(value));
    }

    void setValueInternal(DateTimeValue value) {
        this.dateTime = value.copy();
    }

    /**
     * Gets the format.
     *
     * @return Allows to save original format.
     */
    public String getFormat() {
        return this.format;
    }

    /**
     * Gets the XMP representation (string representation, suitable for writing into XMP).
     *
     * @return The XMP string.
     */
    @Override
    public String getXmpRepresentation() {
        return format == null ? getInternalValue().toString() : getInternalValue().toString(this.format);
    }

    private boolean tryParse(String input, DateTimeValue[] dateTime, String[] format) {
        DateTimeValue.EMPTY.copyTo(dateTime[0]);

        format[0] = null;
        DateTimeValue result = new DateTimeValue();
        for (String f : this.formats) {
            DateTimeValue[] outResult = {result};
            boolean notParsed = !DateTimeValue.tryParseExact(input, f, CultureInfo.getInvariantCulture(), 0,
                    outResult);
            result = outResult[0];
            if (!notParsed) {
                format[0] = f;
                result.copyTo(dateTime[0]);
                return true;
            }
        }

        DateTimeValue result2;
        try {
            result2 = DateTimeValue.parse(input, CultureInfo.getInvariantCulture(), 128);
        } catch (RuntimeException e) {
            return false;
        }

        format[0] = "";
        result2.copyTo(dateTime[0]);
        return true;
    }
}
