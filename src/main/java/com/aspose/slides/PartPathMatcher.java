/*
 * Finds whether a part path contains a known folder and file prefix and reads the number that
 * follows it up to the next '.'. Each public check writes that number, or -1 when the prefix is
 * absent, into element 0 of the caller's array. It returns whether the prefix was found. The
 * prefix lengths are computed once from the same literals the checks search for.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;

class PartPathMatcher
{
	final private static int diagramsPrefixLength = "diagrams/data".length();
	final private static int chartsPrefixLength = "charts/chart".length();
	final private static int slideLayoutsPrefixLength = "slideLayouts/slideLayout".length();
	final private static int slideMastersPrefixLength = "slideMasters/slideMaster".length();
	final private static int notesSlidesPrefixLength = "notesSlides/notesSlide".length();

	/**
	 * outPartId needs at least one element, and element 0 is overwritten on every call.
	 * "ppt/diagrams/data3.xml" yields 3 and true.
	 */
	public static boolean isDiagramPart(String partPath, int[] outPartId)
	{
		outPartId[0] = indexOfPart("diagrams/data", diagramsPrefixLength, partPath);
		return outPartId[0] != -1;
	}

	public static boolean isSlideLayoutPart(String partPath, int[] outPartId)
	{
		outPartId[0] = indexOfPart("slideLayouts/slideLayout", slideLayoutsPrefixLength, partPath);
		return outPartId[0] != -1;
	}

	public static boolean isSlideMasterPart(String partPath, int[] outPartId)
	{
		outPartId[0] = indexOfPart("slideMasters/slideMaster", slideMastersPrefixLength, partPath);
		return outPartId[0] != -1;
	}

	public static boolean isNotesSlidePart(String partPath, int[] outPartId)
	{
		outPartId[0] = indexOfPart("notesSlides/notesSlide", notesSlidesPrefixLength, partPath);
		return outPartId[0] != -1;
	}

	private static int indexOfPart(String partPrefix, int partPrefixLength, String partPath)
	{
		int partStart = StringExtensions.indexOf(partPath, partPrefix, (short) 4);
		if (partStart == -1)
			return -1;

		return extractPartId(partPath, partPrefixLength, partStart);
	}

	/**
	 * The id runs from the end of the prefix to the first '.' after it. In
	 * "slideLayouts/slideLayout12.xml", idPos is 24, the dot is at 26, and the substring "12"
	 * parses to 12.
	 */
	private static int extractPartId(String partPath, int partPrefixLength, int partStart)
	{
		int idPos = partStart + partPrefixLength;
		int endIdPos = StringExtensions.indexOfChar(partPath, '.', idPos);
		int nLength = endIdPos - idPos;
		return IntegerHelper.parse(StringExtensions.substring(partPath, idPos, nLength)); 
	}
}
