/*
 * Converts column letters to zero-based indexes and back in bijective base 26, which has no zero
 * digit; labels ignore case and skip '$'.
 */
package im.garrira.poi.xssf.util;

/**
 * Column letters and zero-based column indexes: "A" is 0, "Z" 25, "AA" 26.
 */
public class ColumnLabel {

    public static int labelToIndex(String label) {
        int index = 0;
        for (int i = 0; i < label.length(); i++) {
            char c = Character.toUpperCase(label.charAt(i));
            if (c == '$') {
                continue;
            }
            index = index * 26 + (c - 'A' + 1);
        }
        return index - 1;
    }

    public static String indexToLabel(int index) {
        StringBuilder label = new StringBuilder();
        int n = index + 1;
        while (n > 0) {
            // Subtracting 1 before each step lets Z be a digit: index 26 gives n 27, then 'A',
            // then n 1, then 'A', so "AA".
            int rem = (n - 1) % 26;
            label.append((char) ('A' + rem));
            n = (n - 1) / 26;
        }
        return label.reverse().toString();
    }
}
