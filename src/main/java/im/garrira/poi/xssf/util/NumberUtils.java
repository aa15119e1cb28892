package im.garrira.poi.xssf.util;

public class NumberUtils {

    /**
     * A number or its text ("39503", " 12 "); 0 for null or text that is no number.
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            // intValue truncates, so 1.9 gives 1.
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            // The text is parsed as long and cast, so values outside the int range wrap. Decimal
            // text such as "1.5" gives 0.
            return (int) Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
