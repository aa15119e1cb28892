/*
 * Converts display keywords to and from Direction constants for the CSS layer. format switches on
 * the constant's numeric value and returns a keyword. tryParse normalizes the text, takes its
 * position in displayNames and assigns the constant named for that keyword. List positions and
 * format case labels agree for 0..20 but not after. In the list, "grid", "inline-grid" and "none"
 * sit at 21, 22 and 23, whereas format gives 21 "none", 22 "grid" and 23 "inline-grid". Each
 * direction must be edited against its own numbering.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Direction;

class DisplayConverter extends EnumConverter<Direction> {
    /**
     * Twenty-four names at indices 0..23, and their positions are the tryParse case labels. For
     * example, "table-cell" at index 14 becomes Direction.TABLE_CELL.
     */
    private static final StringIndexMap displayNames =
        new StringIndexMap("inline", "block", "list-item", "inline-block", "run-in", "compact", "table", "inline-table",
            "table-row-group", "table-header-group", "table-footer-group", "table-row", "table-column-group",
            "table-column", "table-cell", "table-caption", "ruby", "ruby-base", "ruby-text", "ruby-base-group",
            "ruby-text-group", "grid", "inline-grid", "none");

    @Override
    public String format(Direction value) {
        // Because this reads getValue(), a null value throws NullPointerException rather than
        // ArgumentException.
        switch (value.getValue()) {
            case 0:
                return "inline";
            case 1:
                return "block";
            case 2:
                return "list-item";
            case 3:
                return "inline-block";
            case 4:
                return "run-in";
            case 5:
                return "compact";
            case 6:
                return "table";
            case 7:
                return "inline-table";
            case 8:
                return "table-row-group";
            case 9:
                return "table-header-group";
            case 10:
                return "table-footer-group";
            case 11:
                return "table-row";
            case 12:
                return "table-column-group";
            case 13:
                return "table-column";
            case 14:
                return "table-cell";
            case 15:
                return "table-caption";
            case 16:
                return "ruby";
            case 17:
                return "ruby-base";
            case 18:
                return "ruby-text";
            case 19:
                return "ruby-base-group";
            case 20:
                return "ruby-text-group";
            case 21:
                // From this case on, the format numbering puts "none" before the two grid
                // keywords, the reverse of their order in the name list.
                return "none";
            case 22:
                return "grid";
            case 23:
                return "inline-grid";
            default:
                // Values below 0 or above 23 are rejected with ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Direction[] classRef) {
        // Only slot 0 of classRef is written, and only when one of the cases below matches.
        switch (displayNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Direction.INLINE;
                return true;
            case 1:
                classRef[0] = Direction.BLOCK;
                return true;
            case 2:
                classRef[0] = Direction.LIST_ITEM;
                return true;
            case 3:
                classRef[0] = Direction.INLINE_BLOCK;
                return true;
            case 4:
                classRef[0] = Direction.RUN_IN;
                return true;
            case 5:
                classRef[0] = Direction.COMPACT;
                return true;
            case 6:
                classRef[0] = Direction.TABLE;
                return true;
            case 7:
                classRef[0] = Direction.INLINE_TABLE;
                return true;
            case 8:
                classRef[0] = Direction.TABLE_ROW_GROUP;
                return true;
            case 9:
                classRef[0] = Direction.TABLE_HEADER_GROUP;
                return true;
            case 10:
                classRef[0] = Direction.TABLE_FOOTER_GROUP;
                return true;
            case 11:
                classRef[0] = Direction.TABLE_ROW;
                return true;
            case 12:
                classRef[0] = Direction.TABLE_COLUMN_GROUP;
                return true;
            case 13:
                classRef[0] = Direction.TABLE_COLUMN;
                return true;
            case 14:
                classRef[0] = Direction.TABLE_CELL;
                return true;
            case 15:
                classRef[0] = Direction.TABLE_CAPTION;
                return true;
            case 16:
                classRef[0] = Direction.RUBY;
                return true;
            case 17:
                classRef[0] = Direction.RUBY_BASE;
                return true;
            case 18:
                classRef[0] = Direction.RUBY_TEXT;
                return true;
            case 19:
                classRef[0] = Direction.RUBY_BASE_GROUP;
                return true;
            case 20:
                classRef[0] = Direction.RUBY_TEXT_GROUP;
                return true;
            // List index 21 holds "grid", so this case yields Direction.GRID; the number 21 in
            // format is a separate numbering from this index.
            case 21:
                classRef[0] = Direction.GRID;
                return true;
            case 22:
                classRef[0] = Direction.INLINE_GRID;
                return true;
            // "none" is the last list entry, at index 23.
            case 23:
                classRef[0] = Direction.NONE;
                return true;
            // Unlisted names return false and leave classRef unchanged.
            default:
                return false;
        }
    }
}
