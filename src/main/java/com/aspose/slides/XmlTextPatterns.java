/*
 * Regular expressions built once in the static block to scan raw slide and chart XML strings. They
 * match shape and placeholder tags, text runs, line breaks, paragraphs, chart values, group
 * offsets, and shape position and extent numbers, capturing the inner text and digits. All
 * patterns are public and read-only, so callers share the same compiled instances.
 */
package com.aspose.slides;

import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.ms.System.StringExtensions;

class XmlTextPatterns
{
	private final static String shapeTagPattern;

	static {
		// Gives the alternation "(<p:sp>|<p:ph)", reused inside textRunPattern.
		shapeTagPattern = StringExtensions.format("({0}|{1})", "<p:sp>", "<p:ph");
		// Matches either a shape or placeholder opening tag or an <a:t> run with its text captured
		// lazily, so one scan gives shape starts mixed with their text.
		textRunPattern = new Regex(StringExtensions.format("(({0})|({1}({2}){3}))", shapeTagPattern, "<a:t>", "(.*?)", "</a:t>"), 0);
		paragraphTextPattern = new Regex(StringExtensions.format("(({0})|({1}({2}){3}))", "<a:p>", "<a:t>", "(.*?)", "</a:t>"), 0);
		chartValuePattern = new Regex(StringExtensions.format("{0}{1}{2}", "<c:v>", "(.*?)", "</c:v>"), 0);
		// Captures the digits of the group's <a:off> x and y, then of the following <a:chOff> x
		// and y.
		groupOffsetPattern = new Regex("(<a:off\\sx=\"([0-9]+)\"\\sy=\"([0-9]+)\".*?<a:chOff\\sx=\"([0-9]+)\"\\sy=\"([0-9]+)\")", 4);
		groupShapePattern = new Regex("((<p:grpSp>(.*?)</p:grpSp>)|(<p:sp>(.*?)</p:sp>)|(<p:graphicFrame>(.*?)</p:graphicFrame>))", 4);
		// The three alternatives catch a whole paragraph, an offset with its extent, or a
		// placeholder by type and index, by type only or by index only.
		shapePlaceholderPattern = new Regex(
			StringExtensions.format(
				"{0}|{1}|{2}",
				"(<a:p>.*?</a:p>)",
				"(<a:off\\sx=\"([0-9]+)\"\\sy=\"([0-9]+)\".*?<a:ext\\scx=\"([0-9]+)\"\\scy=\"([0-9]+)\")",
				"((<p:ph\\s*?type=\"([a-zA-Z0-9]+)\".*?idx=\"([0-9]+)\")|(<p:ph\\s*?type=\"([a-zA-Z0-9]+))|(<p:ph.*?idx=\"([0-9]+)))"),
			4);
		textTagPattern = new Regex("(<a:t>(.*?)</a:t>)|(<a:br>.*?</a:br>)", 4);
	}

	public final static Regex textRunPattern;
	public final static Regex paragraphTextPattern;
	public final static Regex chartValuePattern;
	public final static Regex groupOffsetPattern;
	public final static Regex groupShapePattern;
	public final static Regex shapePlaceholderPattern;
	public final static Regex textTagPattern;
	
	/**
	 * Has no body; calling it loads the class, which runs the static block and builds every
	 * pattern.
	 */
	public static void initialize()
	{
	}
}
