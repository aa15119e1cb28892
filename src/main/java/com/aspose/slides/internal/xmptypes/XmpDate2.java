package com.aspose.slides.internal.xmptypes;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.xmpvalue.XmpValue;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Duration;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Holds a date-time value together with the pattern used to write it back out.
 */
public final class XmpDate2 extends XmpValue {
    /**
     * tryParse tries these patterns in array order. The first exact match supplies both the value
     * and the pattern used later by serialize.
     */
    private final String[] dateFormats = new String[] { "yyyy", "yyyy-MM", "yyyy-MM-dd", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mmTZD", "yyyy-MM-ddTHH:mm:ssTZD", "yyyy-MM-ddTHH:mm:ss.sTZD",
            "yyyy-MM-ddTHH:mm:ss" };

    private DoubleHolder dateTime = new DoubleHolder();

    public final DoubleHolder getDateTime() {
        return dateTime.copy();
    }

    void setDateTime(DoubleHolder value) {
        dateTime = value.copy();
    }

    /**
     * A null pattern makes serialize fall back to the holder's default toString; otherwise the
     * text is formatted with this pattern.
     */
    private String pattern;

    /**
     * A date built from a holder always gets the date-only pattern "yyyy-MM-dd".
     */
    public XmpDate2(DoubleHolder value) {
        super();
        setDateTime(value.copy());
        this.pattern = "yyyy-MM-dd";
    }

    /**
     * Parsing happens in two stages. First the whole string is tried against the known patterns,
     * then the fallback parse. If that fails and the text contains 'T', the part before 'T' and
     * the part after it are handled separately.
     */
    public XmpDate2(String dateString) {
        super();
        if (StringUtil.isNullOrEmpty(dateString)) {
            throw new ArgumentNullException("dateString");
        }

        boolean parsed = false;

        DoubleHolder dateTimeInternal = new DoubleHolder();
        DoubleHolder[] dateTime = new DoubleHolder[] { dateTimeInternal };
        // The pattern field has not been assigned yet, so this slot starts as null; tryParse
        // overwrites it in any case.
        String[] usedPattern = new String[] { pattern };

        parsed = tryParse(dateString, dateTime, usedPattern);

        dateTime[0].copyTo(dateTimeInternal);

        // The pattern is taken even when parsing failed, in which case tryParse has left it null.
        this.pattern = usedPattern[0];
        if (parsed) {
            setDateTime(dateTimeInternal.copy());
            parsed = true;
        } else if (StringUtil.containsString(dateString, StringUtil.repeatChar('T', 1))) {
            // date and time parts are parsed separately
            String[] split = StringUtil.splitChars(dateString, 'T');
            // Only a single 'T' is handled; text that splits into any other number of pieces skips
            // this branch and ends at the exception below.
            if (split.length == 2) {
                DoubleHolder myDate = new DoubleHolder();
                String datePattern = null;

                DoubleHolder[] refmyDate = new DoubleHolder[] { myDate };
                String[] refdatePattern = new String[] { datePattern };

                boolean dateParsed = tryParse(split[0], refmyDate, refdatePattern);
                refmyDate[0].copyTo(myDate);
                datePattern = refdatePattern[0];

                if (dateParsed) {
                    // A '-' in the time part is read as an offset separator: the serialize pattern
                    // becomes the TZD form, and when exactly two pieces result, the offset is
                    // checked with Duration.parse. A failure of that parse leaves parsed false.
                    if (StringUtil.containsString(split[1], StringUtil.repeatChar('-', 1))) {
                        this.pattern = "yyyy-MM-ddTHH:mm:ssTZD";
                        String[] strTimezone = StringUtil.splitChars(split[1], '-');
                        if (strTimezone.length == 2) {
                            Duration timezone = new Duration();
                            try {
                                Duration.parse(strTimezone[1]).copyTo(timezone);
                            } catch (RuntimeException ex) {
                                parsed = false;
                            }
                        }
                    } else {
                        // The time part is parsed as a duration and added to the parsed date. An
                        // exception from Duration.parse here is not caught and propagates
                        // unchanged.
                        setDateTime(myDate.addTimeSpan(Duration.parse(split[1]).toTimeSpan().toTimeSpan()).copy());
                        parsed = true;
                    }
                }
            }
        }

        // Every path that did not set parsed to true ends here, with ArgumentException naming the
        // rejected input.
        if (!parsed)
            throw new ArgumentException(StringUtil.format("Invalid date format: {0}", dateString), "dateString");
    }

    @Override
    public String serialize() {
        return this.pattern == null ? getDateTime().toString() : getDateTime().toString(this.pattern);
    }

    /**
     * Resets the outputs to DoubleHolder.DEFAULT and a null pattern first, so a failed call hands
     * the caller exactly those values. It then tries each pattern with invariant formatting and
     * style 0, stopping at the first success.
     */
    private boolean tryParse(String str, DoubleHolder[] result, String[] resultPattern) {
        DoubleHolder.DEFAULT.copyTo(result[0]);
        resultPattern[0] = null;
        DoubleHolder currentResultInternal = DoubleHolder.DEFAULT.copy();

        for (String format : dateFormats) {
            DoubleHolder[] currentResult = new DoubleHolder[] { currentResultInternal };
            boolean err = !DoubleHolder.tryParseExact(str, format, DefaultFormat.invariantFormat(), 0, currentResult);

            currentResult[0].copyTo(currentResultInternal);

            if (!err) {
                resultPattern[0] = format;
                currentResultInternal.copyTo(result[0]);
                return true;
            }
        }

        // none of the known formats matched; fall back to a general parse with style flags 128
        try {
            // Any runtime exception from the fallback parse turns into a false result instead of
            // propagating.
            DoubleHolder.parseExact(str, DefaultFormat.invariantFormat(), 128).copyTo(currentResultInternal);
        } catch (RuntimeException e) {
            return false;
        }

        // On fallback success the recorded pattern is "yyyy-MM-ddTHH:mm:ssZ" whatever the input's
        // shape, so serialize writes the value in that form.
        resultPattern[0] = "yyyy-MM-ddTHH:mm:ssZ";
        currentResultInternal.copyTo(result[0]);
        return true;

    }
}
