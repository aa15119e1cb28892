/*
 * Decodes HTML character references in a string. decode sets up a writer over a string buffer and
 * calls decodeTo. decodeTo copies ordinary characters; at each '&' it takes the text up to the
 * next ';', '&' or space and resolves it as a numeric reference or through EntityTable. When a
 * name is unknown, the original text is written back.
 */
package com.aspose.slides.internal.htmlutils;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.textio.StringWriter;
import com.aspose.slides.internal.textio.TextWriter;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class EntityDecoder
{
	public static String decode(String entity)
	{
		if (entity == null)
			return null;

		// Strings without '&' are returned as they are, with no buffer allocated.
		if (StringExtensions.indexOf(entity, '&') < 0)
			return entity;

		StringAccumulator sb = new StringAccumulator();
		TextWriter sw = new StringWriter(sb, DefaultFormat.getInvariant());

		decodeTo(entity, sw);

		return sb.toString();
	}

	/**
	 * A reference name ends at the first of these. When the next delimiter is '&', neither branch
	 * below runs, so sub stays empty and the current '&' is written literally.
	 */
	private static final char[] DELIMITERS = new char[] {';', '&', ' '};

	public static void decodeTo(String entity, TextWriter output)
	{
		if (entity == null)
			return;

		if (StringExtensions.indexOf(entity, '&') < 0)
		{
			output.write(entity);
			return;
		}

		int semiIdx;
		String sub;
		boolean good;

		for (int i = 0, length = entity.length(); i < length; i++)
		{
			char ch = entity.charAt(i);

			if (ch == '&')
			{
				semiIdx = StringExtensions.indexOfAny(entity, DELIMITERS, i + 1);

				sub = StringExtensions.EMPTY;
				good = false;

				// A ';' marks the reference as well formed (good); a space also ends the name, but
				// no ';' is written back for it later.
				if (semiIdx > 0 && (entity.charAt(semiIdx) == ';' || entity.charAt(semiIdx) == ' '))
				{
					sub = StringExtensions.substring(entity, i + 1, semiIdx - i - 1);
					good = entity.charAt(semiIdx) == ';';
				}
				else if (semiIdx < 0)
				{
					sub = StringExtensions.substring(entity, i + 1, entity.length() - i - 1);
				}

				// An empty name, as in "&;", "&&" or a trailing "&", outputs the '&' itself and
				// scanning goes on from the next character.
				if (sub.length() == 0)
				{
					output.writeChar(ch);
					continue;
				}

				// Moves the cursor onto the delimiter (or the last character), so the loop's
				// increment resumes after the reference and the delimiter itself is not copied.
				i = semiIdx > -1 ? semiIdx : entity.length() - 1;

				// Numeric references: "#x41" parses "41" through parseAt, and "#65" parses "65" as
				// decimal, so "&#65;" yields 'A'. The parsed int is narrowed to a char.
				if (sub.length() > 1 && sub.charAt(0) == '#')
				{
					try
					{
						if (sub.charAt(1) == 'x' || sub.charAt(1) == 'X')
							ch = (char)IntegerHelper.parseAt(StringExtensions.substringFrom(sub, 2), 0x0200, DefaultFormat.getInvariant());
						else
							ch = (char)IntegerHelper.parseWith(StringExtensions.substringFrom(sub, 1), DefaultFormat.getInvariant());
					}
					catch (FormatException | ArgumentException e)
					{
						// On a parse failure ch is still '&', so '&' is written, and i moves one
						// more place, so the character after the delimiter is not output.
						i++;
					}
				}
				else
				{
					ch = EntityTable.lookup(sub);

					// An unknown name (lookup returns char 0) is written back as '&' plus the
					// name, with ';' added only when the input had it.
					if (ch == ((char)0))
					{
						output.writeChar('&');
						output.write(sub);

						if (good)
							output.writeChar(';');

						continue;
					}
				}
			}

			output.writeChar(ch);
		}
	}
}
