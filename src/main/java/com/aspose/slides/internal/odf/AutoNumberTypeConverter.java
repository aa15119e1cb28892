/*
 * Maps automatic numbering scheme names to small numeric codes and back through one shared table,
 * so a code has meaning only against this exact list and its order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class AutoNumberTypeConverter
{
    /**
     * The array order fixes the codes both methods exchange; inserting or reordering names shifts
     * the code of every later name.
     */
    static final NameIndexTable schemeNames = new NameIndexTable(new String[]
		{
                 "alphaLcPeriod", "alphaUcPeriod", "arabicParenR", "arabicPeriod", "romanLcParenBoth", "romanLcParenR", "romanLcPeriod", "romanUcPeriod", "alphaLcParenBoth", "alphaLcParenR", 
                 "alphaUcParenBoth", "alphaUcParenR", "arabicParenBoth", "arabicPlain", "romanUcParenBoth", "romanUcParenR", "ea1ChsPlain", "ea1ChsPeriod", "circleNumDbPlain", "circleNumWdWhitePlain", "circleNumWdBlackPlain", "ea1ChtPlain", "ea1ChtPeriod", "arabic1Minus", 
                 "arabic2Minus", "hebrew2Minus", "ea1JpnKorPlain", "ea1JpnKorPeriod", "arabicDbPlain", "arabicDbPeriod", "thaiAlphaPeriod", "thaiAlphaParenR", "thaiAlphaParenBoth", "thaiNumPeriod", "thaiNumParenR", "thaiNumParenBoth", "hindiAlphaPeriod", "hindiNumPeriod", 
                 "ea1JpnChsDbPeriod", "hindiNumParenR", "hindiAlpha1Period"
		});

    public static byte toSchemeCode(String value)
	{
		// The table index is narrowed to byte; with 41 names, every position from 0 to 40 fits.
		return (byte)schemeNames.indexOf(value);
	}

    public static String toSchemeName(byte value)
	{
		return schemeNames.nameAt(value);
	}
}
