/*
 * Maps the global field numbers of the generated gson adapters to JSON names and writes those
 * names. The static initializer fills NAMES once. nameOf looks a number up, and writeName passes
 * the result to JsonWriter.name. FieldReader builds the reverse map from the same NAMES when its
 * own class initializes. The numbers have gaps, and nameOf refuses any number that is not listed
 * instead of handing a null name on.
 */
package json.optimized.support;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the JSON name of a field of the generated gson adapters, given the field's number. The
 * numbers are global (one per field name across all generated models); each name is the one
 * gson's reflection gives the field, so generated and reflective JSON agree.
 */
public class FieldWriter {

    /**
     * Package-private so that FieldReader can invert it. FieldReader's first access runs this
     * class's static initializer, so the table is complete before it is read. The shown code only
     * reads it after class initialization, so any thread sees the whole plain HashMap.
     */
    static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        // Each name appears once here, so FieldReader's reverse map holds exactly one number per
        // name. A number left out, such as 17, 27 to 29 or 33, has no name: nameOf throws for it
        // and no name reads back to it.
        NAMES.put(0, "isCollapsed");
        NAMES.put(1, "value2");
        NAMES.put(2, "axes");
        NAMES.put(3, "forceValue2Text");
        NAMES.put(4, "sortByValue");
        NAMES.put(5, "containHeight");
        NAMES.put(6, "type");
        NAMES.put(7, "hasSelected");
        NAMES.put(8, "treatNullValueAsZero");
        NAMES.put(9, "customValueType");
        NAMES.put(10, "sortBy");
        NAMES.put(11, "selectType");
        NAMES.put(12, "filterByValue");
        NAMES.put(13, "id");
        NAMES.put(14, "sortByColor");
        NAMES.put(15, "zIndex");
        NAMES.put(16, "dataRange");
        NAMES.put(18, "expected");
        NAMES.put(19, "index");
        NAMES.put(20, "params");
        NAMES.put(21, "priority");
        NAMES.put(22, "selections");
        NAMES.put(23, "regex");
        NAMES.put(24, "left");
        NAMES.put(25, "subtotal");
        NAMES.put(26, "style");
        NAMES.put(30, "ineffectiveSort");
        NAMES.put(31, "formulaName");
        NAMES.put(32, "isPercent");
        NAMES.put(35, "vals");
        NAMES.put(39, "dataFields");
        NAMES.put(40, "dataLabels");
        NAMES.put(41, "top");
        NAMES.put(42, "ignoreCase");
        NAMES.put(43, "relativePosition");
        NAMES.put(44, "showEmptyValue");
        NAMES.put(45, "theme");
        NAMES.put(46, "rowCount");
        NAMES.put(47, "hideEmptyList");
        NAMES.put(49, "excludeValues");
        NAMES.put(50, "map");
        NAMES.put(52, "legendVisible");
        NAMES.put(53, "filterByColor");
        NAMES.put(55, "filter");
        NAMES.put(56, "conType");
        NAMES.put(57, "series");
        NAMES.put(58, "chartType");
        NAMES.put(59, "colCount");
        NAMES.put(61, "refId");
        NAMES.put(62, "retains");
        NAMES.put(63, "originName");
        NAMES.put(64, "selectedData");
        NAMES.put(65, "col");
        NAMES.put(66, "1");
        NAMES.put(68, "item2");
        NAMES.put(69, "item1");
        NAMES.put(70, "itemHeight");
        NAMES.put(71, "source");
        NAMES.put(72, "operator");
        NAMES.put(73, "containWidth");
        NAMES.put(74, "listFilterArea");
        NAMES.put(75, "itemWidth");
        NAMES.put(76, "integerValue");
        NAMES.put(77, "links");
        NAMES.put(78, "emptyValueAtLast");
        NAMES.put(79, "foldValues");
        NAMES.put(80, "level");
        NAMES.put(81, "expectTypeId");
        NAMES.put(82, "sort");
        NAMES.put(83, "titleName");
        NAMES.put(85, "logicalOperator");
        NAMES.put(86, "background");
        NAMES.put(87, "showTitle");
        NAMES.put(88, "showTotal");
        NAMES.put(89, "name");
        NAMES.put(90, "rowFields");
        NAMES.put(91, "ignoreBlank");
        NAMES.put(92, "position");
        NAMES.put(93, "pageFields");
        NAMES.put(94, "ranges");
        NAMES.put(96, "sortIndex");
        NAMES.put(98, "dataOrientation");
        NAMES.put(99, "slicerName");
        NAMES.put(100, "showDataAs");
        NAMES.put(101, "compareType");
        NAMES.put(102, "originId");
        NAMES.put(103, "chartTitle");
        NAMES.put(104, "useWildCards");
        NAMES.put(105, "ruleType");
        NAMES.put(106, "plotVisibleDataOnly");
        NAMES.put(108, "end");
        NAMES.put(109, "row");
        NAMES.put(110, "value");
        NAMES.put(111, "rangeFormula");
        NAMES.put(113, "useCustomList");
        NAMES.put(114, "start");
        NAMES.put(115, "sheetSource");
        NAMES.put(116, "layout");
        NAMES.put(117, "slicerItems");
        NAMES.put(119, "formula");
        NAMES.put(120, "location");
        NAMES.put(121, "legendPosition");
        NAMES.put(122, "colFields");
    }

    /** The JSON name of field number {@code code}. */
    public static String nameOf(int code) {
        // A miss throws IllegalArgumentException with the number in its message, e.g. for
        // nameOf(17), so an unlisted number fails at write time instead of reaching
        // JsonWriter.name as null.
        String name = NAMES.get(code);
        if (name == null) {
            throw new IllegalArgumentException("no field name for number " + code);
        }
        return name;
    }

    /**
     * nameOf throws before anything reaches the writer, so an unknown number leaves the JSON
     * stream unchanged.
     */
    public void writeName(JsonWriter writer, int code) throws IOException {
        writer.name(nameOf(code));
    }
}
