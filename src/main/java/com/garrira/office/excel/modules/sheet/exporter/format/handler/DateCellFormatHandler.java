/*
 * Handles date and time cell formats. The format is rewritten by removing system date or time
 * locale tags, and one AM/PM time layout is mapped to a tagged layout. Values are converted to day
 * serials counted from 1899/12/30, or kept as text when they cannot be converted.
 */
package com.garrira.office.excel.modules.sheet.exporter.format.handler;

import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.TimeUtils;
import com.garrira.office.excel.modules.sheet.exporter.format.AbstractCellFormatHandler;
import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;

import java.text.ParseException;

public  class DateCellFormatHandler extends AbstractCellFormatHandler {

    /**
     * Day zero for the serial values; it is parsed with the pattern on the next line.
     */
    private static final String startDate = "1899/12/30 00:00:00";
    private static final String startDatePattern = "yyyy/MM/dd HH:mm:ss";

    private static final String pattern  = "yyyy/MM/dd";

    public String processString(String s) {
        // Either date tag is removed from anywhere in the format, e.g. "[$-F800]dddd, mmmm dd,
        // yyyy" becomes "dddd, mmmm dd, yyyy", and the change lets the value be processed.
        if (s.contains("[$-F800]") || s.contains("[$-x-sysdate]")) {
            s = s.replace("[$-F800]","").replace("[$-x-sysdate]","");
        } else if (s.contains("[$-F400]") || s.contains("[$-x-systime]")) {
            s = s.replace("[$-F400]","").replace("[$-x-systime]","");
        } else if("AM/PM h:mm:ss".equals(s)) {
            s = "[$-x-systime]h:mm:ss AM/PM";
        }
        return s;
    }

    @Override
    public CellFormatInfo processFormat(CellFormatInfo formatInfo) {
        formatInfo.setFormat(processString(formatInfo.getFormat()));
        return formatInfo;
    }

    @Override
    public boolean validate(CellFormatInfo formatInfo) {
        // The value is also processed when it carries an "/OADate(" wrapper, or when the cell is
        // marked old and TimeUtils can read the value as a date.
        if(formatInfo.getValue() != null &&  (formatInfo.getValue().toString().contains("/OADate(") || (formatInfo.isOld() && TimeUtils.toDate(formatInfo.getValue()) != null))){
            return true;
        }
        return false;
    }

    @Override
    public CellFormatInfo processValue(CellFormatInfo formatInfo) {
        if (formatInfo.getValue() != null &&TextUtils.isNotBlank(formatInfo.getValue().toString())) {
            String origin = formatInfo.getValue().toString();
            // The wrapper is stripped, so "/OADate(43831)/" leaves "43831", which is numeric and
            // becomes the double 43831.
            String trim = origin.replace("/OADate(","").replace(")/","");
            if (NumberUtils2.isNumeric(trim)) {
                formatInfo.setDoubleValue(NumberUtils2.toDouble(trim));
            }else if (TextUtils.isPlainText(trim)) {
                formatInfo.setStringValue(trim);
            } else {
                try {
                    // Anything else is parsed as yyyy/MM/dd and converted to the day difference
                    // from the start date.
                    double diff = TimeUtils.daysBetween(TimeUtils.parseDate(startDate, startDatePattern), TimeUtils.parseDate(trim, pattern));
                    // A zero difference keeps the text instead of storing 0.
                    if (diff == 0) {
                        formatInfo.setStringValue(trim);
                    }else {
                        formatInfo.setDoubleValue(diff);
                    }
                } catch (ParseException e) {
                    formatInfo.setStringValue(trim);
                }
            }
        }
        return formatInfo;
    }
}
