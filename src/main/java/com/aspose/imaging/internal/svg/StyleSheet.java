package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

/** 
 The style sheet processing.
 
*/
public class StyleSheet
{
	/** 
	 The rules
	 
	*/
	private Dictionary<String, String> rules = new Dictionary<String, String>();

	/** 
	 Parses the styles and adds their rules.
	 
	 @param styles The styles.
	*/
	public void parse(String styles)
	{
		// Each block is split at '{'. For a repeated selector text, the first rule wins and later
		// ones are ignored. Text after a second '{' in a block is dropped.
		String[] childStyles = StringUtils2.split(styles, '}');
		for (String style : childStyles)
		{
			String[] rule = StringUtils2.split(style, '{');
			if ((rule.length > 1) && !rules.containsKey(StringUtils2.trim(rule[0])))
			{
				rules.addItem(StringUtils2.trim(rule[0]), StringUtils2.trim(rule[1]));
			}
		}
	}

	/** 
	 Gets the styles based on class.
	 
	 @param className The class name.
	 @return The styles based on class.
	*/
	public String getClassStyles(String className)
	{
		// Class names are split on spaces. Only selectors starting with "." are matched, one
		// comma-separated item at a time, so ".a,.b" matches class "b". Each match appends the
		// rule body followed by ";".
		final String[] classesOfElement = StringUtils2.split(className, ' ');
		StringBuilder classStyle = new StringBuilder();
		for (KeyValuePair<String, String> rule : rules)
		{
			final String ruleSelector = (String)rule.getKey();
			final String[] selectors = StringUtils2.split(ruleSelector, ',');

			// Filter only class selectors based on rules
			// Example filters .name or .name1,.name2
			if (StringUtils2.startsWith(ruleSelector, "."))
			{
				for (String selectorClass : classesOfElement)
				{
					final String selector = StringUtils2.format(".{0}", new Object[] { StringUtils2.trim(selectorClass) });
					for (String selectorText : selectors)
					{
						// Filter most used single class style and return values
						if (StringUtils2.trim(StringUtils2.replace(selectorText, ",", "")).equals(selector))
						{
							classStyle.append((String)rule.getValue()).append(";");
						}
					}
				}
			}
		}

		return classStyle.toString();
	}
}
