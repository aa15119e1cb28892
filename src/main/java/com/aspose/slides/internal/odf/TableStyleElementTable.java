/*
 * Converts table style element names to integer codes and back using a static NameIndexTable. The
 * names cover the whole table, header and total rows, stripes, subtotal rows and columns,
 * subheadings and page field parts.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class TableStyleElementTable
{
    private static final NameIndexTable tableStyleElementNames = new NameIndexTable(1, new String[] { "wholeTable",
            "headerRow", "totalRow", "firstColumn", "lastColumn", "firstRowStripe", "secondRowStripe",
            "firstColumnStripe", "secondColumnStripe", "firstHeaderCell", "lastHeaderCell", "firstTotalCell",
            "lastTotalCell", "firstSubtotalColumn", "secondSubtotalColumn", "thirdSubtotalColumn", "firstSubtotalRow",
            "secondSubtotalRow", "thirdSubtotalRow", "blankRow", "firstColumnSubheading", "secondColumnSubheading",
            "thirdColumnSubheading", "firstRowSubheading", "secondRowSubheading", "thirdRowSubheading",
            "pageFieldLabels", "pageFieldValues"});
    
    public static int parseTableStyleElement(String string)
    {
        // An element name not in the list parses to 0. Formatting hands the code directly to
        // nameAt, so the caller must supply a code in this table's own numbering.
        return tableStyleElementNames.containsName(string) ? tableStyleElementNames.indexOf(string) : 0;
    }
    
    public static String formatTableStyleElement(int value)
    {
        return tableStyleElementNames.nameAt(value);
    }
}
