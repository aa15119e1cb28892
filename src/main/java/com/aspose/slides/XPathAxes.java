/*
 * Parses the space-separated attribute strings of a layout element into lists: point type becomes
 * columnIndices, axis becomes axes, count becomes rowOffsets, start becomes sizes, step becomes
 * counts and hide-last-transition becomes flags. The three constructors take different element
 * types but parse in exactly the same way. Empty tokens are skipped throughout.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.odf.NameTable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

class XPathAxes
{

	public final List<Integer> getAxes() {
		return axes;
	}

	public final List<Integer> getRowOffsets() {
		return rowOffsets;
	}

	public final List<Integer> getColumnIndices() {
		return columnIndices;
	}

	public final List<Integer> getSizes() {
		return sizes;
	}

	public final List<Integer> getCounts() {
		return counts;
	}

	public final List<Boolean> getFlags() {
		return flags;
	}

	public XPathAxes(com.aspose.slides.internal.odf.WhenElementData el) {

		columnIndices = parseIntegers(el.getPtType());
		axes = parseAxes(el.getAxis());
		rowOffsets = parseSizes(el.getCnt());
		sizes = parseSizes(el.getSt());
		counts = parseSizes(el.getStep());
		flags = parseFlags(el.getHideLastTrans());
	}

	public XPathAxes(com.aspose.slides.internal.odf.DiagramPresentationOfElement el) {

		columnIndices = parseIntegers(el.getPtType());
		axes = parseAxes(el.getAxis());
		rowOffsets = parseSizes(el.getCnt());
		sizes = parseSizes(el.getSt());
		counts = parseSizes(el.getStep());
		flags = parseFlags(el.getHideLastTrans());
	}

	public XPathAxes(com.aspose.slides.internal.odf.ForEachElement el) {
		columnIndices = parseIntegers(el.getPtType());
		axes = parseAxes(el.getAxis());
		rowOffsets = parseSizes(el.getCnt());
		sizes = parseSizes(el.getSt());
		counts = parseSizes(el.getStep());
		flags = parseFlags(el.getHideLastTrans());
	}

	/**
	 * Each non-empty token is mapped through axisNames.indexOf. This uses StringUtil.split, while
	 * the other parsers use splitTokens.
	 */
	private static List<Integer> parseAxes(String s)
	{
		List<Integer> result = new List<Integer>();

        result.clear();
		for (String item : StringUtil.split(s, ' '))
		{
			if (item.length() == 0)
			{
				continue;
			}
			result.addItem(axisNames.indexOf(item));
		}
		return result;
	}

	private static List<Integer> parseIntegers(String s)
	{
		List<Integer> result = new List<Integer>();
		for (String item : StringUtil.splitTokens(s,' '))
		{
			if (item.length() == 0)
			{
				continue;
			}
			result.addItem(NameTable.lookupIndex(item));
		}
		return result;
	}

	/**
	 * Each token is parsed as an integer, so "1 2" gives [1, 2].
	 */
	private static List<Integer> parseSizes(String s)
	{
		List<Integer> result = new List<Integer>();
		for (String item : StringUtil.splitTokens(s, ' '))
		{
			if (item.length() == 0)
			{
				continue;
			}
			result.addItem(IntegerHelper.parse(item));
		}
		return result;
	}

	/**
	 * Only "false", "0", "False" and "f" give false; any other token, such as "FALSE" or "no",
	 * gives true.
	 */
	private static List<Boolean> parseFlags(String s)
	{
		List<Boolean> result = new List<Boolean>();
		for (String item : StringUtil.splitTokens(s, ' '))
		{
			if (item.length() == 0)
			{
				continue;
			}

			boolean value = true;

			if ("false".equals(item) || "0".equals(item) || "False".equals(item) || "f".equals(item))
			{
				value = false;
			}

			result.addItem(value);
		}
		return result;
	}

	private List<Integer> axes;
	private List<Integer> rowOffsets;
	private List<Integer> columnIndices;
	private List<Integer> sizes;
	private List<Integer> counts;
	private List<Boolean> flags;

	/**
	 * The order of these names sets the numbers stored in axes, so reordering them changes every
	 * parsed result.
	 */
	private static final NameIndex axisNames = new NameIndex(new String[] { "none", "ancst", "ancstOrSelf", "ch", "des", "desOrSelf",
		"follow", "followSib", "par", "preced", "precedSib", "root", "self" });

}
