/*
 * Maps shading pattern names to integers and back through one NameIndexTable that parse and toName
 * both use.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

/**
 * 網掛けパターンを解析、あるいは逆に文字列に変換する。
 * 
 */
public class ShadingPatternConverter {

  private final static NameIndexTable patternNames = new NameIndexTable(
      1,
      new String[] {
    		"nil", "clear", "solid",
    		"horzStripe", "vertStripe", "reverseDiagStripe", "diagStripe",
    		"horzCross", "diagCross",
    		"thinHorzStripe", "thinVertStripe", "thinReverseDiagStripe", "thinDiagStripe",
    		"thinHorzCross", "thinDiagCross",
    		"pct5", "pct10", "pct12", "pct15", "pct20", "pct25", "pct30", "pct35", "pct37",
    		"pct40", "pct45", "pct50", "pct55", "pct60", "pct62", "pct65", "pct70", "pct75",
    		"pct80", "pct85", "pct87", "pct90", "pct95"
  });

	/**
	 * Convert string to shading pattern.
	 * @param name string to convert
	 * @return parsed shading pattern, or 0 for an unknown name
	 */
	public static int parse(String name)
	{
	    // containsName is checked first, so an unlisted or misspelled name never reaches indexOf.
	    return patternNames.containsName(name) ? patternNames.indexOf(name) : 0;
	}
	
	public static String toName(int style)
	{
	  // The argument should be a value parse can return; for other values the table's nameAt
	  // decides the result.
	  return patternNames.nameAt(style);
	}
}
