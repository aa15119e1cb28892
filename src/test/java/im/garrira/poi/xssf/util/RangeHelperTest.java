/*
 * Checks conversions between column letters and zero-based indexes, and between A1-style
 * references and row and column pairs, in ColumnLabel and RangeHelper.
 */
package im.garrira.poi.xssf.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class RangeHelperTest {

    @Test
    void columnLabelsAndIndexesRoundTrip() {
        String[] labels = {"A", "Z", "AA", "AZ", "BA", "ZZ", "AAA", "XFD"};
        // Labels count in bijective base 26: AA follows Z as 26, ZZ is 26 + 26*26 - 1 = 701, AAA
        // is 702 and XFD is 16383.
        int[] indexes = {0, 25, 26, 51, 52, 701, 702, 16383};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(indexes[i], ColumnLabel.labelToIndex(labels[i]), labels[i]);
            assertEquals(labels[i], ColumnLabel.indexToLabel(indexes[i]), labels[i]);
        }
    }

    @Test
    void referencesHaveOneBasedRowsAndZeroBasedColumns() {
        // The row goes in as given, 12, while column 27 becomes AB (26 is AA); getPosition gives
        // back {row, column} in the same bases.
        assertEquals("AB12", RangeHelper.getReference(12, 27));
        assertArrayEquals(new int[]{12, 27}, RangeHelper.getPosition("AB12"));
        // Dollar signs of absolute references are accepted and dropped.
        assertArrayEquals(new int[]{3, 1}, RangeHelper.getPosition("$B$3"));
        // A reference without letters or without digits, a range, or null gives null instead of a
        // position.
        assertNull(RangeHelper.getPosition("12"));
        assertNull(RangeHelper.getPosition("AB"));
        assertNull(RangeHelper.getPosition("A1:B2"));
        assertNull(RangeHelper.getPosition(null));
    }
}
