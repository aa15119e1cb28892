/*
 * Turns the program's own pivot model objects into the OOXML structures behind an Apache POI pivot
 * table: cache fields with their shared items, pivot fields with their items and sort scope, and
 * row, column, data and page field entries. Each public method is static and writes directly into
 * the CTPivotCacheDefinition or CTPivotTableDefinition it is given, creating any missing container
 * element first. Pivot field and item positions are index based, so absent entries are padded with
 * placeholders up to the requested index. The order of calls matters: autoAddValueColumnField only
 * acts once more than one data field exists, so it belongs after the addDataField calls.
 */
package com.garrira.office.excel.modules.pivottable.exporter;

import com.garrira.office.excel.modules.pivottable.model.oopivot.OODataField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPageField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCacheField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotCell;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotField;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOPivotItem;
import com.garrira.office.excel.modules.pivottable.model.oopivot.OOReference;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoSortScope;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBoolean;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDateTime;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTError;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTI;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItem;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTNumber;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotArea;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotAreaReference;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotAreaReferences;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotTableDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRowFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRowItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSharedItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STAxis;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataConsolidateFunction;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STItemType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STShowDataAs;

public class ExportPivotTableHelper {

    /**
     * Appends one cache field and, if it has shared items, writes each cell as a typed shared item
     * in list order while recording which value kinds occurred, then sets the containsX flags that
     * describe that mix.
     */
    public static void addCacheField(CTPivotCacheDefinition ctPivotCacheDefinition,OOPivotCacheField cacheField){
        CTCacheFields cacheFields = ctPivotCacheDefinition.getCacheFields();
        if (cacheFields == null) {
            cacheFields = ctPivotCacheDefinition.addNewCacheFields();
        }
        CTCacheField ctCacheField = cacheFields.addNewCacheField();
        ctCacheField.setName(cacheField.getName());
        // Number format 0 is the built-in General format.
        ctCacheField.setNumFmtId(0);
        CTSharedItems ctSharedItems = ctCacheField.getSharedItems();
        if (ctSharedItems == null) {
            ctSharedItems = ctCacheField.addNewSharedItems();
        }
        List<OOPivotCell> sharedItemList = cacheField.getSharedItemList();
        // Items are only written when the list is non-empty and the shared items carry no count
        // yet; an empty list leaves an empty sharedItems element with default flags.
        if (sharedItemList.size() > 0 && ctSharedItems.getCount() == 0) {
            boolean containsBlank = false;
            boolean containsDate = false;
            boolean containsNumber = false;
            boolean containsDecimal = false;
            boolean containsString = false;
            boolean containsBoolean = false;
            boolean containsError = false;
            for (OOPivotCell pivotCell : sharedItemList) {
                // A failure on one cell is printed and the loop goes on, so that cell may be
                // missing or only partly written while later cells keep their places.
                try {
                    String type = pivotCell.getType();
                    String value = pivotCell.getValue();
                    // A null type becomes the empty string and falls into the default branch, so
                    // untyped cells are written as strings.
                    switch (StringUtils.defaultString(type)) {
                        case "n":
                            CTNumber ctNumber = ctSharedItems.addNewN();
                            // An empty or unparsable numeric value is stored as 0 rather than
                            // being skipped.
                            double v = 0;
                            if (StringUtils.isNotEmpty(value)) {
                                try {
                                    v = Double.valueOf(value);
                                } catch (Exception ignored) {
                                }
                            }
                            ctNumber.setV(v);
                            containsNumber = true;
                            // Only a plain dot marks a decimal; exponent forms do not, so "3.5"
                            // sets containsDecimal while "1e5" and "2" count as integers.
                            if (value.contains(".") && !value.contains("e") && !value.contains("E")) {
                                containsDecimal = true;
                            }
                            break;
                        case "b":
                            CTBoolean ctBoolean = ctSharedItems.addNewB();
                            ctBoolean.setV(BooleanUtils.toBoolean(value));
                            containsBoolean = true;
                            break;
                        case "e":
                            CTError ctError = ctSharedItems.addNewE();
                            ctError.setV(value);
                            containsError = true;
                            break;
                        case "d":
                            Calendar calendar = null;
                            if (StringUtils.isNotEmpty(value)) {
                                try {
                                    // The value is read as a spreadsheet serial date in the 1900
                                    // date system and placed in UTC; if the conversion fails,
                                    // calendar stays null.
                                    calendar = DateUtil.getJavaCalendar(Double.valueOf(value), false,
                                            TimeZone.getTimeZone("UTC"));
                                } catch (Exception ignored) {
                                }
                            }
                            if (calendar == null) {
                                // An unparsable date is stored as a missing item, so item
                                // positions still line up with the source list.
                                ctSharedItems.addNewM();
                                containsBlank = true;
                                break;
                            }
                            CTDateTime ctDateTime = ctSharedItems.addNewD();
                            ctDateTime.setV(calendar);
                            containsDate = true;
                            break;
                        case "s":
                        // The default label sits before case "m", but an "m" type still reaches
                        // its own case, because a switch matches labels first and uses default
                        // only when none fits.
                        default:
                            CTString ctString = ctSharedItems.addNewS();
                            ctString.setV(value);
                            containsString = true;
                            break;
                        case "m":
                            ctSharedItems.addNewM();
                            containsBlank = true;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Date takes priority over number, so a list that holds both dates and numbers gets
            // containsDate but neither containsNumber nor containsInteger.
            if (containsDate) {
                ctSharedItems.setContainsDate(true);
            } else if (containsNumber) {
                ctSharedItems.setContainsNumber(true);
                if (!containsDecimal) {
                    ctSharedItems.setContainsInteger(true);
                }
            }
            if (containsBlank) {
                ctSharedItems.setContainsBlank(true);
            }
            // The string flag is cleared only when no string, boolean or error items were written;
            // blanks do not block it.
            if (!containsString && !containsBoolean && !containsError) {
                ctSharedItems.setContainsString(false);
            }
            // For example, all-numeric cells "1" and "2" end with containsNumber, containsInteger,
            // containsString false and containsSemiMixedTypes false.
            if (!containsString && !containsBlank && !containsBoolean && !containsError) {
                ctSharedItems.setContainsSemiMixedTypes(false);
            }
            // Only strings, dates and numbers are counted here; a string plus a number gives
            // typeCount 2 and sets containsMixedTypes, while booleans or errors mixed with one
            // other kind do not.
            int typeCount = 0;
            if (containsString) {
                typeCount++;
            }
            if (containsDate) {
                typeCount++;
            }
            if (containsNumber) {
                typeCount++;
            }
            if (typeCount > 1) {
                ctSharedItems.setContainsMixedTypes(true);
            }
        }
    }

    /**
     * Writes one model pivot field into the pivot field slot at index, padding earlier slots with
     * placeholders if they do not exist yet.
     */
    public static void addPivotField(CTPivotTableDefinition ctPivotTableDefinition, int index, OOPivotField pivotField) {
        CTPivotField ctPivotField = getOrAddPivotField(ctPivotTableDefinition.getPivotFields(), index);
        if (pivotField.getName() != null) {
            ctPivotField.setName(pivotField.getName());
        }
        if (pivotField.getSortType() != null) {
            ctPivotField.setSortType(pivotField.getSortType());
        }
        // Compact and outline are switched off for every field, which gives the tabular layout.
        ctPivotField.setCompact(false);
        ctPivotField.setOutline(false);
        ctPivotField.setMultipleItemSelectionAllowed(true);

        STAxis.Enum axis = pivotField.getAxis();
        if (axis != null) {
            ctPivotField.setAxis(axis);
        }
        // The attribute is written only to turn default subtotals off; otherwise it is left unset.
        if (!pivotField.isDefaultSubtotal()) {
            ctPivotField.setDefaultSubtotal(false);
        }
        // Items are written only for fields placed on an axis other than values; fields with no
        // axis or on the values axis get no items element.
        if (axis != null && axis != STAxis.AXIS_VALUES) {
            List<OOPivotItem> pivotItemList = pivotField.getPivotItemList();
            CTItems ctItems = getOrAddItems(ctPivotField);
            if (pivotItemList != null) {
                int size = pivotItemList.size();
                for (int i = 0; i < size; i++) {
                    OOPivotItem pivotItem = pivotItemList.get(i);
                    // Model item i always goes to item slot i, so the written items keep the
                    // model's order even when slots had to be padded.
                    CTItem ctItem = getOrAddItem(ctItems, i);
                    // DATA is skipped because it is the item type that applies when the attribute
                    // is absent.
                    STItemType.Enum type = pivotItem.getT();
                    if (type != null && type != STItemType.DATA) {
                        ctItem.setT(type);
                    }
                    if (pivotItem.isHidden()) {
                        ctItem.setH(true);
                    }
                    // A negative x means the item has no shared item index, and then no x
                    // attribute is written.
                    if (pivotItem.getX() >= 0) {
                        ctItem.setX(pivotItem.getX());
                    }
                    if (!pivotItem.isSd()) {
                        ctItem.setSd(false);
                    }
                }
            }
        }

        if (pivotField.isDataField()) {
            ctPivotField.setDataField(true);
        }
        if (pivotField.getSortType() != null) {
            ctPivotField.setSortType(pivotField.getSortType());
        }
        // Each reference becomes one pivot area reference holding a field index and a single x
        // value, all inside one pivot area of the auto sort scope.
        List<OOReference> autoSortScope = pivotField.getAutoSortScope();
        if (autoSortScope.size() > 0) {
            CTAutoSortScope ctAutoSortScope = ctPivotField.addNewAutoSortScope();
            CTPivotArea ctPivotArea = ctAutoSortScope.addNewPivotArea();
            CTPivotAreaReferences ctPivotAreaReferences = ctPivotArea.addNewReferences();
            for (OOReference ooReference : autoSortScope) {
                CTPivotAreaReference ctPivotAreaReference = ctPivotAreaReferences.addNewReference();
                ctPivotAreaReference.setField(ooReference.getField());
                ctPivotAreaReference.addNewX().setV(ooReference.getX());
            }
        }
    }

    /**
     * Row fields appear in call order, so the order of calls sets the order of row fields; field
     * is a pivot field index.
     */
    public static void addRowField(XSSFPivotTable pivotTable, int field) {
        CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
        CTRowFields ctRowFields = ctPivotTableDefinition.getRowFields();
        if (ctRowFields == null) {
            ctRowFields = ctPivotTableDefinition.addNewRowFields();
        }

        CTField ctField = ctRowFields.addNewField();
        ctField.setX(field);
    }

    /**
     * Column fields appear in call order; the same container also takes the values pseudo field
     * added by autoAddValueColumnField.
     */
    public static void addColumnField(XSSFPivotTable pivotTable, int field) {
        CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
        CTColFields ctColFields = getOrAddColFields(ctPivotTableDefinition);
        CTField ctField = ctColFields.addNewField();
        ctField.setX(field);
    }

    /**
     * With zero or one data field nothing is added, because a single data field needs no values
     * column.
     */
    public static void autoAddValueColumnField(XSSFPivotTable pivotTable) {
        CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
        CTDataFields dataFields = ctPivotTableDefinition.getDataFields();
        if (dataFields != null && dataFields.sizeOfDataFieldArray() > 1) {
            CTColFields ctColFields = getOrAddColFields(ctPivotTableDefinition);
            // -2 is the special "Values" field that lays out several data fields as columns
            CTField ctField = ctColFields.addNewField();
            ctField.setX(-2);
        }
    }

    /**
     * Appends one data field using the model's aggregation function and show-data-as mode, and
     * falls back to a generated display name when the model has none.
     */
    public static void addDataField(XSSFPivotTable pivotTable, OODataField oodf, String pfname) {
        CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
        CTDataFields dataFields = ctPivotTableDefinition.getDataFields();
        if (dataFields == null) {
            dataFields = ctPivotTableDefinition.addNewDataFields();
        }

        CTDataField ctDataField = dataFields.addNewDataField();
        ctDataField.setSubtotal(oodf.getSubtotal());

        STShowDataAs.Enum show = oodf.getShowDataAs();
        ctDataField.setShowDataAs(show);
        // Every percentage display mode gets number format 10, the built-in 0.00% format, so the
        // shown values appear as percentages.
        if (show == STShowDataAs.PERCENT
            || show == STShowDataAs.PERCENT_OF_ROW
            || show == STShowDataAs.PERCENT_OF_COL
            || show == STShowDataAs.PERCENT_OF_TOTAL
            || show == STShowDataAs.PERCENT_DIFF) {
            ctDataField.setNumFmtId(10);
        }

        String name = oodf.getName();
        // The fallback name is the localized label of the function, a colon and the source field
        // name, so SUM over "Amount" gives "求和:Amount"; with a null function the name starts with
        // the colon.
        ctDataField.setName(name != null ? name : stringSubtotal(oodf.getSubtotal()) + ':' + pfname);
        ctDataField.setFld(oodf.getFld());

        // Base field and item are always 0; the show-data-as modes that compare against a base
        // item use the first field and item.
        ctDataField.setBaseField(0);
        ctDataField.setBaseItem(0);
    }

    /**
     * Appends one page filter field and keeps the page field count and the location's column page
     * count equal to the number of page fields.
     */
    public static void addPageField(XSSFPivotTable pivotTable, OOPageField oopf) {
        CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
        CTPageFields pageFields = ctPivotTableDefinition.getPageFields();
        // A pageFields element that already exists means this is at least the second filter, so
        // multiple field filters are turned on.
        if (pageFields != null) {
            ctPivotTableDefinition.setMultipleFieldFilters(true);
        } else {
            pageFields = ctPivotTableDefinition.addNewPageFields();
        }
        CTPageField ctPageField = pageFields.addNewPageField();
        ctPageField.setHier(oopf.getHier());
        ctPageField.setFld(oopf.getFld());
        // For example, after a second call the count becomes 2 and the location's colPageCount is
        // also set to 2.
        pageFields.setCount(pageFields.sizeOfPageFieldArray());
        ctPivotTableDefinition.getLocation().setColPageCount(pageFields.getCount());
    }

    public static void addColItems(XSSFPivotTable pivotTable){
        CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
        ctPivotTableDefinition.getColItems();
    }

    /**
     * Appends two row items: a plain row with one x entry, then a grand total row with one x
     * entry.
     */
    public static void addRowItems(XSSFPivotTable pivotTable){
        CTPivotTableDefinition ctPivotTableDefinition = pivotTable.getCTPivotTableDefinition();
        CTRowItems rowItems = ctPivotTableDefinition.getRowItems();
        if (rowItems == null) {
            rowItems = ctPivotTableDefinition.addNewRowItems();
        }

        CTI ci = rowItems.addNewI();
        ci.addNewX();
        ci = rowItems.addNewI();
        ci.setT(STItemType.GRAND);
        ci.addNewX();
    }

    /**
     * Returns the colFields element, creating it on first use so column fields and the values
     * field share one container.
     */
    private static CTColFields getOrAddColFields(CTPivotTableDefinition ctPivotTableDefinition) {
        CTColFields ctColFields = ctPivotTableDefinition.getColFields();
        if (ctColFields == null) {
            ctColFields = ctPivotTableDefinition.addNewColFields();
        }
        return ctColFields;
    }

    /**
     * Returns the pivot field at index, appending placeholder fields until the list holds index
     * + 1 fields. For example, index 3 with 1 field appends 3 fields. The count attribute is kept
     * equal to the real list size.
     */
    private static CTPivotField getOrAddPivotField(CTPivotFields ctPivotFields, int index) {
        int required = index + 1;
        int providing = ctPivotFields.sizeOfPivotFieldArray();
        int diff = required - providing;
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                CTPivotField pf = ctPivotFields.addNewPivotField();
                pf.setShowAll(false);
            }
            ctPivotFields.setCount(ctPivotFields.sizeOfPivotFieldArray());
        }
        return ctPivotFields.getPivotFieldList().get(index);
    }

    /**
     * Returns the items element of the field, creating an empty one if the field has none.
     */
    private static CTItems getOrAddItems(CTPivotField ctPivotField) {
        CTItems ctItems = ctPivotField.getItems();
        if (ctItems == null) {
            ctItems = ctPivotField.addNewItems();
        }
        return ctItems;
    }

    /**
     * Pads the item list with empty items until slot index exists and returns that slot; for
     * example, index 2 on an empty list adds three items.
     */
    private static CTItem getOrAddItem(CTItems ctItems, int index) {
        List<CTItem> ctItemList = ctItems.getItemList();
        int required = index + 1;
        int providing = ctItemList.size();
        int diff = required - providing;
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                ctItems.addNewItem();
            }
        }
        return ctItemList.get(index);
    }

    /**
     * Maps each aggregation function to a Chinese label used in generated data field names; null
     * or any function not listed yields the empty string.
     */
    private static String stringSubtotal(STDataConsolidateFunction.Enum sde) {
        String subtotal = "";
        if (sde == null) {
            return subtotal;
        }
        switch (sde.intValue()) {
            case STDataConsolidateFunction.INT_AVERAGE:
                subtotal = "平均";
                break;
            case STDataConsolidateFunction.INT_COUNT:
                subtotal = "计数";
                break;
            case STDataConsolidateFunction.INT_COUNT_NUMS:
                subtotal = "数值计数";
                break;
            case STDataConsolidateFunction.INT_MAX:
                subtotal = "最大值";
                break;
            case STDataConsolidateFunction.INT_MIN:
                subtotal = "最小值";
                break;
            case STDataConsolidateFunction.INT_PRODUCT:
                subtotal = "乘积";
                break;
            case STDataConsolidateFunction.INT_STD_DEV:
                subtotal = "标准偏差";
                break;
            case STDataConsolidateFunction.INT_STD_DEVP:
                subtotal = "总体标准偏差";
                break;
            case STDataConsolidateFunction.INT_SUM:
                subtotal = "求和";
                break;
            case STDataConsolidateFunction.INT_VAR:
                subtotal = "方差";
                break;
            case STDataConsolidateFunction.INT_VARP:
                subtotal = "总体方差";
                break;
        }
        return subtotal;
    }
}
