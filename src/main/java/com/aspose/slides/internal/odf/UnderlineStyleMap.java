/*
 * Maps underline style names to integers and back through one NameIndexTable that parse and toName
 * both use.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

/**
 * アンダーラインのスタイルを解析、あるいは逆に文字列に変換する。
 * 
 */
public class UnderlineStyleMap {

  private final static NameIndexTable underlineNames = new NameIndexTable(
      1,
      new String[] {
    		"single",
    		"words",
    		"double",
    		"thick",
    		"dotted",
    		"dottedHeavy",
    		"dash",
    		"dashedHeavy",
    		"dashLong",
    		"dashLongHeavy",
    		"dotDash",
    		"dashDotHeavy",
    		"dotDotDash",
    		"dashDotDotHeavy",
    		"wave",
    		"wavyHeavy",
    		"wavyDouble",
    		"none"
  });

	/**
	 * Convert string to underline style.
	 * @param name string to convert
	 * @return parsed underline style
	 */
	public static int parse(String name)
	{
	    // A name not in the table gives 0 instead of being passed to indexOf.
	    return underlineNames.containsName(name) ? underlineNames.indexOf(name) : 0;
	}
	
	public static String toName(int underlineStyle)
	{
	  // Reverse lookup for parse; the argument should be a value parse produced.
	  return underlineNames.nameAt(underlineStyle);
	}
}
