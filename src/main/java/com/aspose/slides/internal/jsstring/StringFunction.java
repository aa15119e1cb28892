/*
 * Provides the built-in string methods of the script engine, one function object per method name:
 * invoke dispatches on the name stored by the constructor, and each method wraps its result
 * through the runtime's string, number or array factory. For regular-expression replace, an
 * evaluator copies its inputs into static fields under the class lock, then calls
 * invokeReplaceCallback for a script callback or expandMatch for a template; expandMatch and the
 * plain-text path reach substitute, which stores its own inputs in static fields read by
 * getSubstitution.
 */
package com.aspose.slides.internal.jsstring;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.regex.GroupCollection;
import com.aspose.slides.internal.regex.Match;
import com.aspose.slides.internal.regex.MatchEvaluator;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.typeutil.NameIndex;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

public class StringFunction extends FunctionObject
{
	/**
	 * Supplies the string, number, array and regular-expression factories and the interpreter that
	 * runs script callbacks.
	 */
	private com.aspose.slides.internal.jsstring.HexWriter runtime;

	/**
	 * Builds an array whose elements sit under the keys "0", "1", ... in split order; splitting
	 * "a,b,c" on "," gives "a", "b" and "c".
	 */
	public final JsValue split(ScriptObject obj, JsValue[] args)
	{
		IntPoint arr = runtime.getArrayFactory().createArray();
		String str = obj.toString();
		if (args.length == 0 || args[0] == Undefined.VALUE)
		{
			arr.put("0", runtime.getStringFactory().createString(str));
			return arr;
		}

		JsValue o = args[0];
		// A second argument is converted to a 32-bit integer limit; without it Integer.MAX_VALUE
		// is passed.
		int limit = args.length > 1 ? NumericUtil.toInt32(Double.valueOf(args[1].toNumber())) : Integer.MAX_VALUE;
		String[] split;
		// A class name of "RegExp" is taken to mean a RegExpObject, which the cast relies on; any
		// other separator is converted to text and matched literally.
		if ("RegExp".equals(o.getClassName()))
		{
			split = ((RegExpObject)args[0]).getRegex().split(str, limit);
		}
		else
		{
			split = StringUtil.split(str, new String[]{o.toString()}, limit, 0);
		}


		for (int i = 0; i < split.length; i++)
		{
			arr.put(IntegerHelper.toString(i), runtime.getStringFactory().createString(split[i]));
		}

		return arr;
	}

	/**
	 * The four fixed tokens, found by position; any other text the substitution pattern matches is
	 * a $n or $nn group reference.
	 */
	private static final NameIndex specialTokens = new NameIndex("$$", "$&", "$`", "$'");
	/**
	 * Turns one template token into its text, reading the match, prefix, suffix and groups that
	 * substitute stored in the static fields before running the evaluator.
	 */
	private static String getSubstitution(Match match)
	{
		switch (specialTokens.indexOf(match.getText()))
		{
			case 0:     // $$
				return "$";
			case 1:     // $&
				return matchedText;
			case 2:     // $`
				return prefix;
			case 3:     // $'
				return suffix;
			default:    // $n or $nn
				int index = IntegerHelper.parse(StringUtil.substringFrom(match.getText(), 1));
				// "$0" is kept literally. "$12" becomes group 12. groups is null on the
				// plain-string path of replace, where a $n token is kept literally.
				return index == 0 || groups == null ? match.getText() : groups.get(index).getText();
		}
	}

	/**
	 * Shared static state for the replacement callback; it is assigned and read while holding the
	 * StringFunction class lock.
	 */
	private static String matchedText;
	private static String prefix;
	private static String suffix;
	private static String template;
	private static GroupCollection groups;
	/**
	 * Expands a replacement template for one match; a template without "$" comes back unchanged.
	 * For match "b" in "abc" the prefix is "a" and the suffix "c", so the template "[$`|$&|$']"
	 * yields "[a|b|c]".
	 */
	private static synchronized String substitute(String matchedText, String prefix, String suffix, String template, GroupCollection groups)
	{
		// match any special substitution ($$, $&, $`, $', $n)
		if (StringUtil.indexOf(template, "$") != -1)
		{
			// lexically scoped variables for the replacement callback
			StringFunction.matchedText = matchedText;
			StringFunction.prefix = prefix;
			StringFunction.suffix = suffix;
			StringFunction.template = template;
			StringFunction.groups = groups;

			// Alternatives are tried in order, so "$$" is consumed before a following "&" is seen,
			// and \d{1,2} takes at most two digits: "$123" reads group 12 followed by a literal
			// "3".
			return new Regex("\\$\\$|\\$&|\\$`|\\$'|\\$\\d{1,2}", 0).replace(template, new MatchEvaluator()
			{
				@Override
				public String getDelegateId()
				{
					return "Aspose.JavaScript.StringFunction.matchEvaluator1(System.Text.RegularExpressions.Match)";
				}

				@Override
				public String evaluate(Match match)
				{
					return getSubstitution(match);
				}
			});
		}
		else
		{
			return template;
		}
	}

	/**
	 * A RegExp search replaces its first match, or every match when the pattern is global; any
	 * other search is converted to text and only its first occurrence is replaced. A script
	 * function as the second argument computes each replacement; anything else serves as a
	 * template.
	 */
	public final JsValue replace(ScriptObject obj, JsValue[] args)
	{
		if (args.length == 0)
		{
			return runtime.getStringFactory().createString(obj.toString());
		}

		JsValue search = args[0];
		JsValue replace = Undefined.VALUE;
		if (args.length > 1)
		{
			replace = args[1];
		}

		String s = obj.toString();
		FunctionObject fn = TypeChecks.asType(replace, FunctionObject.class);
		if ("RegExp".equals(search.getClassName()))
		{
			// count bounds how many replacements replaceFrom makes: every match for a global
			// pattern, only the first otherwise.
			int count = ((RegExpObject)args[0]).isGlobal() ? Integer.MAX_VALUE : 1;

			RegExpObject re = (RegExpObject)args[0];
			// Every search starts at the beginning of the string; lastIndex is not consulted.
			int startPos = 0;
			if (re.isGlobal())
			{
				re.put("lastIndex", runtime.getNumberFactory().createNumber(0.0));
			}

			// The static fields are assigned inside each evaluator call, under the class lock,
			// because the evaluator reads them for each match.
			if (fn != null)
			{
				final RegExpObject cbRegExp = re;
				final com.aspose.slides.internal.jsstring.HexWriter cbRuntime = runtime;
				final String cbInput = s;
				final FunctionObject cbCallback = fn;
				String result1 = ((RegExpObject)args[0]).getRegex().replaceFrom(s, new MatchEvaluator()
				{

					@Override
					public String getDelegateId()
					{
						return "Aspose.JavaScript.StringFunction.matchEvaluator2(System.Text.RegularExpressions.Match)";
					}

					@Override
					public String evaluate(Match m)
					{
						synchronized (StringFunction.class)
						{
							regExp = cbRegExp;
							staticRuntime = cbRuntime;
							input = cbInput;
							matchCallback = cbCallback;
							// invokeReplaceCallback reads the fields just set; assigning and
							// reading them within one hold of the lock keeps another thread's
							// replace from changing them in between.
							return invokeReplaceCallback(m);
						}
					}
				}, count, startPos);

				return runtime.getStringFactory().createString(result1);
			}
			else
			{
				final String cbReplacement = args[1].toString();
				final RegExpObject cbRegExp = re;
				final com.aspose.slides.internal.jsstring.HexWriter cbRuntime = runtime;
				final String cbInput = s;

				String result1 = ((RegExpObject)args[0]).getRegex().replaceFrom(obj.toString(), new MatchEvaluator()
				{

					@Override
					public String getDelegateId()
					{
						return "Aspose.JavaScript.StringFunction.matchEvaluator3(System.Text.RegularExpressions.Match)";
					}

					@Override
					public String evaluate(Match m)
					{
						synchronized (StringFunction.class)
						{
							replacement = cbReplacement;
							regExp = cbRegExp;
							staticRuntime = cbRuntime;
							input = cbInput;
							// expandMatch calls the synchronized substitute, which takes the same
							// class lock again; Java monitors are reentrant, so this nested
							// acquire does not block.
							return expandMatch(m);
						}
					}
				}, count, startPos);

				return runtime.getStringFactory().createString(result1);
			}
		}
		else
		{
			// The first occurrence is found with indexOf; when there is none the string comes back
			// unchanged.
			String unescapedInput = search.toString();
			int idx = StringUtil.indexOf(s, unescapedInput);
			if (idx != -1)
			{
				if (fn != null)
				{
					// invoke match callback
					IGenericList<JsValue> mlist = new List<JsValue>();
					// The callback receives the matched text, its index and the whole string, in
					// the order the regex path uses when there are no groups.
					mlist.addItem(runtime.getStringFactory().createString(unescapedInput));
					mlist.addItem(runtime.getNumberFactory().createNumber(idx));
					mlist.addItem(runtime.getStringFactory().createString(s));

					JsValue[] margs = new JsValue[mlist.size()];
					int mindex = 0;
					for (Object mobj : mlist)
					{
						margs[mindex++] = (JsValue)mobj;
					}

					runtime.getInterpreter().callFunction(fn, null, margs);
					JsValue result = runtime.getInterpreter().getLastValue();
					// Replacing "b" in "abc" with a callback that returns "X" gives "a" + "X" +
					// "c", that is "aXc".
					return runtime.getStringFactory().createString(
										StringUtil.concat3(
											StringUtil.substring(s, 0, idx),
											result.toString(),
											StringUtil.substringFrom(s, idx + unescapedInput.length())));
				}
				else
				{
					// use simple replacement calculations
					String pre = StringUtil.substring(s, 0, idx);
					String suf = StringUtil.substringFrom(s, idx + unescapedInput.length());
					// No groups are passed here; with search "b" in "abc" and template "<$&>", pre
					// "a" and suf "c" give "a<b>c".
					String replaceStr = substitute(unescapedInput, pre, suf, replace.toString(), null);
					return runtime.getStringFactory().createString(StringUtil.concat3(pre, replaceStr, suf));
				}
			}
			else
			{
				return runtime.getStringFactory().createString(s);
			}
		}
	}

	/**
	 * Per-match inputs of invokeReplaceCallback and expandMatch; the evaluators in replace assign
	 * them under the class lock immediately before each call.
	 */
	private static String replacement;
	private static com.aspose.slides.internal.jsstring.HexWriter staticRuntime;
	private static String input;
	private static FunctionObject matchCallback;
	private static RegExpObject regExp;

	/**
	 * Calls matchCallback with the matched text, one value per capture group, the match start and
	 * the whole input, and returns its return value as text. For /(a)(x)?/ on "ba" the arguments
	 * are "a", "a", undefined, 1 and "ba".
	 */
	private static String invokeReplaceCallback(Match m)
	{
		IGenericList<JsValue> list = new List<JsValue>();

		// For a non-global pattern lastIndex becomes one past the match start, so a match at 4
		// sets 5.
		if (!regExp.isGlobal())
		{
			regExp.put("lastIndex", staticRuntime.getNumberFactory().createNumber(m.getStart() + 1));
		}

		// matched string
		list.addItem(staticRuntime.getStringFactory().createString(m.getText()));

		// groups
		for (int i = 1; i < m.getGroups().size(); i++)
		{
			// The loop starts at 1 because group 0, the whole match, is already in the list; a
			// group that did not take part is passed as undefined.
			if (m.getGroups().get(i).isSuccess())
			{
				list.addItem(staticRuntime.getStringFactory().createString(m.getGroups().get(i).getText()));
			}
			else
			{
				list.addItem(Undefined.VALUE);
			}
		}

		// index
		list.addItem(staticRuntime.getNumberFactory().createNumber(m.getStart()));

		// input
		list.addItem(staticRuntime.getStringFactory().createString(input));

		JsValue[] args = new JsValue[list.size()];
		int index = 0;
		for (JsValue item : list)
		{
			args[index++] = item;
		}

		// Reading staticRuntime into a local keeps the call and the result read on one runtime,
		// even if the callback runs a replace that reassigns the static fields on this thread.
		com.aspose.slides.internal.jsstring.HexWriter callRuntime = staticRuntime;
		callRuntime.getInterpreter().callFunction(matchCallback, null, args);
		return callRuntime.getInterpreter().getReturnValue().toString();
	}

	/**
	 * Expands the stored template for one match, passing the text before the match as prefix and
	 * the match's groups, so $n tokens read capture groups.
	 */
	private static String expandMatch(Match m)
	{
		if (!regExp.isGlobal())
		{
			regExp.put("lastIndex", staticRuntime.getNumberFactory().createNumber(m.getStart() + 1));
		}

		String suffix = StringUtil.substringFrom(input, MathHelper.min(input.length() - 1, m.getStart() + m.getLength()));

		return substitute(m.getText(), StringUtil.substring(input, 0, m.getStart()), suffix, replacement, m.getGroups());
	}

	/**
	 * Finds matches through the regular-expression factory's matchAll and copies its array element
	 * by element into a new array. A String argument is first compiled with three false flags;
	 * anything else is cast to RegExpObject.
	 */
	public final JsValue match(ScriptObject obj, JsValue[] args)
	{
		RegExpObject re;
		if ("String".equals(args[0].getClassName()))
		{
			re = runtime.getRegExpFactory().createRegExp(args[0].toString(), false, false, false);
		}
		else
		{
			re = (RegExpObject)args[0];
		}

		ArrayObject matches = (ArrayObject)runtime.getRegExpFactory().matchAll(re, new JsValue[]{obj});
		JsValue[] resArray = new JsValue[matches.getLength()];
		for (int i = 0; i < matches.getLength(); i++)
		{
			resArray[i] = matches.getElement(runtime.getNumberFactory().createNumber(i));
		}

		return runtime.getArrayFactory().createArrayFrom(resArray);
	}

	public final JsValue localeCompare(ScriptObject obj, JsValue[] args)
	{
		return runtime.getNumberFactory().createNumber(StringUtil.compare(obj.toString(), args[0].toString()));
	}

	/**
	 * Missing or NaN arguments keep the defaults 0 and length, and an undefined end also keeps the
	 * length.
	 */
	public final JsValue substring(ScriptObject obj, JsValue[] args)
	{
		String s = obj.toString();
		int start = 0;
		int end = s.length();

		// Calculate start/end index using incoming values & modifying string length
		if (args.length > 0 && !DoubleHelper.isNaN(args[0].toNumber()))
		{
			start = NumericUtil.toInt32(args[0].toNumber());
		}

		if (args.length > 1 && args[1] != Undefined.VALUE && !DoubleHelper.isNaN(args[1].toNumber()))
		{
			end = NumericUtil.toInt32(args[1].toNumber());
		}

		// start and end are clamped to [0, length]; an end smaller than start swaps the two.
		start = MathHelper.min(MathHelper.max(start, 0), s.length());
		end = MathHelper.min(MathHelper.max(end, 0), s.length());
		// The third argument is a length; on "abcde", substring(4, 1) swaps to start 1 and length
		// 3, giving "bcd".
		String sub = StringUtil.substring(s, MathHelper.min(start, end), MathHelper.max(start, end) - MathHelper.min(start, end));
		return runtime.getStringFactory().createString(sub);
	}

	/**
	 * The second argument is a length, not an end index; a negative start counts back from the
	 * end.
	 */
	public final JsValue substr(ScriptObject obj, JsValue[] args)
	{
		String s = obj.toString();
		int start = 0;
		int end = s.length();

		// Calculate start/end index using incoming values & modifying string length
		if (args.length > 0 && !DoubleHelper.isNaN(args[0].toNumber()))
		{
			start = NumericUtil.toInt32(args[0].toNumber());
		}

		if (args.length > 1 && args[1] != Undefined.VALUE && !DoubleHelper.isNaN(args[1].toNumber()))
		{
			end = NumericUtil.toInt32(args[1].toNumber());
		}

		// On "abcde", start -2 becomes 3 and start -9 is held at 0.
		if (start < 0)
		{
			start = MathHelper.max(s.length() + start, 0);
		}

		start = MathHelper.min(start, s.length());
		// The length is capped at what remains after start, so substr(3, 10) on "abcde" takes 2
		// characters, "de".
		end = MathHelper.min(MathHelper.max(end, 0), s.length() - start);
		String sub = StringUtil.substring(s, start, end);
		return runtime.getStringFactory().createString(sub);
	}

	public final JsValue search(ScriptObject obj, JsValue[] args)
	{
		if ("String".equals(args[0].getClassName()))
		{
			// The compiled RegExp is written back into args[0], so the caller's array holds it
			// afterwards.
			args[0] = runtime.getRegExpFactory().createRegExp(args[0].toString(), false, false, false);
		}

		Match match = ((RegExpObject)args[0]).getRegex().match(obj.toString());
		if (match != null && match.isSuccess())
		{
			return runtime.getNumberFactory().createNumber(match.getStart());
		}
		else
		{
			return runtime.getNumberFactory().createNumber(-1.0);
		}
	}

	public final JsValue valueToString(ScriptObject obj, JsValue[] args)
	{
		return runtime.getStringFactory().createString(obj.toString());
	}

	public final JsValue valueOf(StringObject obj, JsValue[] args)
	{
		return runtime.getStringFactory().createString(obj.toString());
	}

	public final JsValue concat(ScriptObject obj, JsValue[] args)
	{
		StringAccumulator concatStr = new StringAccumulator();
		concatStr.append(obj.toString());
		for (int i = 0; i < args.length; i++)
		{
			concatStr.append(args[i].toString());
		}

		return runtime.getStringFactory().createString(concatStr.toString());
	}

	/**
	 * Delegates to substring with (index, index + 1), so through its clamping an index past the
	 * end, or below 0, yields an empty string.
	 */
	public final JsValue charAt(ScriptObject obj, JsValue[] args)
	{
		return substring(obj, new JsValue[]{args[0], runtime.getNumberFactory().createNumber(args[0].toNumber() + 1.0)});
	}

	public final JsValue charCodeAt(ScriptObject obj, JsValue[] args)
	{
		String s = obj.toString();
		int index = TypeChecks.toInt32(args[0].toNumber(), 14);

		// An empty string or an index past the last character yields NaN.
		if (StringUtil.isNullOrEmpty(s) || index > s.length() - 1)
		{
			return runtime.getNaN();
		}
		else
		{
			return runtime.getNumberFactory().createNumber(NumericUtil.charToInt(s.charAt(index)));
		}
	}

	public final JsValue lastIndexOf(ScriptObject obj, JsValue[] args)
	{
		String s = obj.toString();
		String pattern = args[0].toString();
		// The search covers the text up to the clamped position plus the pattern length, so a
		// match starting at or before the position is found.
		int end = args.length > 1 ? TypeChecks.toInt32(Double.valueOf(args[1].toNumber()), 14) : s.length();
		// On "abcabc" with pattern "bc" and position 1, end is min(1 + 2, 6) = 3, the search
		// covers "abc" and gives 1.
		end = MathHelper.min(MathHelper.min(MathHelper.max(end, 0), s.length()) + pattern.length(), s.length());
		return runtime.getNumberFactory().createNumber(StringUtil.lastIndexOf(StringUtil.substring(s, 0, end), pattern));
	}

	public final JsValue indexOf(ScriptObject obj, JsValue[] args)
	{
		String s = obj.toString();
		String pattern = args[0].toString();
		int start = args.length > 1 ? TypeChecks.toInt32(Double.valueOf(args[1].toNumber()), 14) : 0;
		// An empty pattern is found at the given start capped to the length, or at 0 when no start
		// is given.
		if (StringUtil.isNullOrEmpty(pattern))
		{
			if (args.length > 1)
			{
				return runtime.getNumberFactory().createNumber(MathHelper.min(s.length(), start));
			}
			else
			{
				return runtime.getNumberFactory().createNumber(0.0);
			}
		}

		if (start >= s.length())
		{
			return runtime.getNumberFactory().createNumber(-1.0);
		}

		return runtime.getNumberFactory().createNumber(StringUtil.indexOfFrom(s, pattern, start));
	}

	/**
	 * The plain case methods use invariant case mapping; the Locale variants call
	 * StringUtil.toLower and toUpper instead.
	 */
	public final JsValue toLowerCase(ScriptObject obj, JsValue[] args)
	{
		return runtime.getStringFactory().createString(StringUtil.toLowerInvariant(obj.toString()));
	}

	public final JsValue toLocaleLowerCase(ScriptObject obj, JsValue[] args)
	{
		return runtime.getStringFactory().createString(StringUtil.toLower(obj.toString()));
	}

	public final JsValue toUpperCase(ScriptObject obj, JsValue[] args)
	{
		return runtime.getStringFactory().createString(StringUtil.toUpperInvariant(obj.toString()));
	}

	public final JsValue toLocaleUpperCase(ScriptObject obj, JsValue[] args)
	{
		String s = obj.toString();
		return runtime.getStringFactory().createString(StringUtil.toUpper(s));
	}

	/**
	 * Backs the "get_length" name that StringLengthProperty installs as getter; the count is in
	 * UTF-16 code units.
	 */
	public final JsValue getLength(ScriptObject obj)
	{
		String s = obj.toString();
		return runtime.getNumberFactory().createNumber(s.length());
	}

	public final JsValue slice(ScriptObject obj, JsValue[] args)
	{
		String s = obj.toString();
		int start = TypeChecks.toInt32(args[0].toNumber(), 14);
		int end = s.length();
		if (args.length > 1)
		{
			end = TypeChecks.toInt32(args[1].toNumber(), 14);
			// Negative indexes count from the end; on "abcde", slice(-3, -1) gives start 2 and end
			// 4, which is "cd". Both are then clamped to [0, length].
			if (end < 0)
			{
				end = s.length() + end;
			}
		}

		if (start < 0)
		{
			start = s.length() + start;
		}

		start = MathHelper.min(MathHelper.max(start, 0), s.length());
		end = MathHelper.min(MathHelper.max(end, 0), s.length());
		// An end before start gives an empty string rather than swapping, as substring does.
		return runtime.getStringFactory().createString(StringUtil.substring(s, start, MathHelper.max(end - start, 0)));
	}

	/**
	 * Ignores the receiver; each argument becomes one character from its 16-bit unsigned value, so
	 * 65 and 66 give "AB".
	 */
	public final JsValue fromCharCode(ScriptObject obj, JsValue[] args)
	{
		String chars = StringUtil.EMPTY;
		for (JsValue arg : args)
		{
			chars = StringUtil.concat2(chars, NumericUtil.toChar(NumericUtil.toUInt16(arg.toNumber())));
		}

		return runtime.getStringFactory().createString(chars);
	}

	/**
	 * Also stores the result on the call context; "toString" and "toLocaleString" share
	 * valueToString, and an unmatched name throws ScriptException.
	 */
	@Override
	public JsValue invoke(CallContext closure, ScriptObject obj, JsValue[] args)
	{
		JsValue result = null;
		if ("get_length".equals(functionName))
		{
			result = getLength(obj);
		}
		else if ("split".equals(functionName))
		{
			result = split(obj, args);
		}
		else if ("replace".equals(functionName))
		{
			result = replace(obj, args);
		}
		else if ("toString".equals(functionName))
		{
			result = valueToString(obj, args);
		}
		else if ("toLocaleString".equals(functionName))
		{
			result = valueToString(obj, args);
		}
		else if ("match".equals(functionName))
		{
			result = match(obj, args);
		}
		else if ("localeCompare".equals(functionName))
		{
			result = localeCompare(obj, args);
		}
		else if ("substring".equals(functionName))
		{
			result = substring(obj, args);
		}
		else if ("substr".equals(functionName))
		{
			result = substr(obj, args);
		}
		else if ("search".equals(functionName))
		{
			result = search(obj, args);
		}
		else if ("valueOf".equals(functionName))
		{
			result = valueOf(TypeChecks.asType(obj, StringObject.class), args);
		}
		else if ("concat".equals(functionName))
		{
			result = concat(obj, args);
		}
		else if ("charAt".equals(functionName))
		{
			result = charAt(obj, args);
		}
		else if ("charCodeAt".equals(functionName))
		{
			result = charCodeAt(obj, args);
		}
		else if ("lastIndexOf".equals(functionName))
		{
			result = lastIndexOf(obj, args);
		}
		else if ("indexOf".equals(functionName))
		{
			result = indexOf(obj, args);
		}
		else if ("toLowerCase".equals(functionName))
		{
			result = toLowerCase(obj, args);
		}
		else if ("toLocaleLowerCase".equals(functionName))
		{
			result = toLocaleLowerCase(obj, args);
		}
		else if ("toUpperCase".equals(functionName))
		{
			result = toUpperCase(obj, args);
		}
		else if ("toLocaleUpperCase".equals(functionName))
		{
			result = toLocaleUpperCase(obj, args);
		}
		else if ("slice".equals(functionName))
		{
			result = slice(obj, args);
		}
		else if ("fromCharCode".equals(functionName))
		{
			result = fromCharCode(obj, args);
		}
		else
		{
			throw new ScriptException("unknown error function");
		}

		closure.setResult(result);
		return result;
	}

	@Override
	public String toString()
	{
		return StringUtil.format("function {0}", getFunctionName());
	}

	/**
	 * name selects the method invoke runs; env supplies the factories and interpreter for every
	 * call.
	 */
	public StringFunction(com.aspose.slides.internal.jsstring.HexWriter env, String name, com.aspose.slides.internal.jsstring.IntPoint functionProto)
	{
		super(functionProto);
		functionName = name;
		runtime = env;
	}
}
