/*
 * Runs a lookup's subtables over a glyph run through per-subtable matchers that subclasses build
 * in initMatchers. matchRange and matchAll build the array on first use, but matchAt expects it to
 * exist already and must not be called first. At each position the subtables are tried in order,
 * the first match wins, and a successful matcher moves the position itself.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.ms.System.StringUtil;

public abstract class SubtableMatcher implements Matcher
{
	protected LookupTable table;

	protected int index;

	protected GlyphMatcher[] matchers;

	public SubtableMatcher(LookupTable table, int index)
	{

		this.table = table;
		this.index = index;
	}

	protected abstract void initMatchers();

	@Override
	public boolean matchRange(GlyphRun glyphRun, int[] ptr, int end)
	{
		if (matchers == null)
		{
			initMatchers();
		}
		boolean match = false;
		if (end > glyphRun.getCount())
		{
			end = glyphRun.getCount();
		}
		// A match leaves ptr where the matcher put it, and a miss steps one glyph. The result is
		// true if any position matched; e.g. end 50 on a 40-glyph run scans only up to 40.
		while (ptr[0] < end)
		{
			if (matchAt(glyphRun, ptr))
			{
				match = true;
			}
			else
			{
				ptr[0]++;
			}
		}
		return match;
	}

	@Override
	public boolean matchAll(GlyphRun glyphRun)
	{
		if (matchers == null)
		{
			initMatchers();
		}
		boolean match = false;
		int ptr = glyphRun.getStartIndex();
		while (glyphRun.hasIndex(ptr))
		{
			int[] inputRef = new int[]{ptr};
			boolean matched = matchAt(glyphRun, inputRef);
			ptr = inputRef[0];
			if (matched)
			{
				match = true;
			}
			else
			{
				// On a miss the run chooses the next position through advance instead of a plain
				// increment.
				inputRef[0] = ptr;
				glyphRun.advance(inputRef);
				ptr = inputRef[0];
			}
		}
		return match;
	}

	@Override
	public boolean matchAt(GlyphRun glyphRun, int[] ptr)
	{
		if (!checkGlyphFlags(glyphRun, ptr[0]))
		{
			return false;
		}
		for (int i = 0; i < table.getSubtables().size(); i++)
		{
			if (matchers[i].match(glyphRun, ptr))
			{
				return true;
			}
		}
		return false;
	}

	private boolean checkGlyphFlags(GlyphRun glyphRun, int ptr)
	{
		if (glyphRun.getScript() != null)
		{
			if (StringUtil.equals(glyphRun.getScript().getTag(), "rphf"))
			{
				// For the rphf tag, a glyph carrying flag bit 4 is not matched.
				if ((~glyphRun.getGlyph(ptr).getFlags() & 4L) == 0L)
				{
					return false;
				}
			}
			else
			{
				for (FeatureRequirement featureRequirement : FeatureRequirements.requirements)
				{
					if (StringUtil.equals(glyphRun.getScript().getTag(), featureRequirement.getTag()))
					{
						// Other tags require every bit of the requirement's flag to be set. Tags
						// without a requirement, and runs without a script, pass.
						if ((glyphRun.getGlyph(ptr).getFlags() & featureRequirement.getFlag()) != featureRequirement.getFlag())
						{
							return false;
						}
					}
				}
			}
		}
		return true;
	}
}
