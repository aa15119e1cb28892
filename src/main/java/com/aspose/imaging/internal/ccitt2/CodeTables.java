/*
 * Concatenates the leading and trailing code tables into one int array, once, when the class
 * loads; getTable returns that shared array itself, so any write through it affects every caller.
 */
package com.aspose.imaging.internal.ccitt2;

import com.aspose.imaging.internal.conversion.ArrayFactory;

class CodeTables {
    private static final int[] combinedTable;
    
    static
    {
    	final int[] leadingCodes = LeadingCodeTable.getTable();
    	final int[] trailingCodes = TrailingCodeTable.getTable();
    	 
    	combinedTable = new int[leadingCodes.length + trailingCodes.length];
    	
    	ArrayFactory.wrap(leadingCodes).copyTo(ArrayFactory.wrap(combinedTable), 0);
    	// Trailing entries start right after the leading ones, so trailing index i lands at
    	// leadingCodes.length + i.
    	ArrayFactory.wrap(trailingCodes).copyTo(ArrayFactory.wrap(combinedTable), leadingCodes.length);
    }
    
    public static int[] getTable()
    {
    	return combinedTable;
    }
}
