package im.garrira.poi.xssf.util;

/**
 * Cell references and positions. Rows are one-based as in the reference ("B3" is row 3), columns
 * zero-based ("B" is 1).
 */
public class RangeHelper {

    public static String getReference(int row, int column) {
        // The row is written as given, one-based: (3, 1) gives "B3".
        return ColumnLabel.indexToLabel(column) + row;
    }

    /**
     * {row, column} of a reference such as "B3" or "$B$3"; null when it is not a cell reference.
     */
    public static int[] getPosition(String reference) {
        if (reference == null) {
            return null;
        }
        String ref = reference.replace("$", "");
        int i = 0;
        while (i < ref.length() && Character.isLetter(ref.charAt(i))) {
            i++;
        }
        // No leading letters ("12") or no digits after them ("B") means it is not a cell
        // reference.
        if (i == 0 || i == ref.length()) {
            return null;
        }
        for (int j = i; j < ref.length(); j++) {
            if (!Character.isDigit(ref.charAt(j))) {
                return null;
            }
        }
        // "$B$3" gives {3, 1}: the row is as written, the column comes from labelToIndex.
        return new int[]{Integer.parseInt(ref.substring(i)), ColumnLabel.labelToIndex(ref.substring(0, i))};
    }
}
