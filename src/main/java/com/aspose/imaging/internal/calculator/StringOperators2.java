/*
 * Operators that turn the top operand into a name, number, integer or string, and that read or set
 * the mode of PsObject operands. Text for mixed types comes from stringOf, which tries PsString,
 * PsName and PsOperator before falling back to numeric text or noStringValue. The mode operators
 * are separate classes that reach applyToTop and testBrush through the static access methods:
 * applyToTop changes the object and leaves it on the stack, while testBrush consumes it and its
 * caller pushes the Boolean.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.util.TypeUtils;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsObject;
import com.aspose.imaging.internal.postscript2.PsOperator;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.typedetect.TypeDetector;
import com.aspose.imaging.internal.conversion.Action;

public class StringOperators2 extends OperatorBase
{
	/**
	 * Text that stringOf returns for an operand that is not a string, name, operator or number.
	 */
	public static final String noStringValue = "--nostringval---";

	public final Runnable pushStringFromTop()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				// Accepts any operand; its type name becomes a new PsName.
				final String str = TypeDetector.getTypeName(getOperandStack().pop());
				getOperandStack().push(new PsName(str));

			}
		};
	}

	public final Runnable pushStringSetter()
	{
		return new ClearEntryOp(this);
	}

	public final Runnable pushStringAppend()
	{
		return new ClearEntryAltOp(this);
	}

	public final Runnable pushNumberFromTop()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{

				// Pushes the result of popDouble back in place of the popped operand.
				getOperandStack().push(getOperandStack().popDouble());

			}
		};
	}

	public final Runnable appendStringToBuffer()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				// The destination buffer is on top and the value to convert is beneath it. For
				// example, 42 with a 10-character buffer copies "42" into positions 0 and 1 and
				// pushes a PsString made from the buffer with start 0 and length 2.
				final PsString resultString = (PsString) getOperandStack().pop();
				final String str = stringOf(getOperandStack().pop());
				resultString.copyFromText(str, 0, str.length());
				getOperandStack().push(new PsString(resultString, 0, str.length()));

			}
		};
	}

	public final Runnable pushIntegerFromTop()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				getOperandStack().push(getOperandStack().popInt());
			}
		};
	}

	public final Runnable pushStringOfTop()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				// The cast fails unless a PsString is on top.
				getOperandStack().push(copyString((PsString) getOperandStack().pop()));

			}
		};
	}

	public final Runnable pushColorCheck()
	{
		return new BooleanCheckOp(this);
	}

	public final Runnable pushColorCheckAlt()
	{
		return new BooleanCheckAltOp(this);
	}

	public final Runnable pushEntryType()
	{
		return new ColorTypeCheckOp(this);
	}

	public final Runnable pushEntryTypeAlt()
	{
		return new ResetFlagOp(this);
	}

	public final Runnable pushEntryClear()
	{
		return new UpdateEntryOp(this);
	}

	public final Runnable pushEntryClearAlt()
	{
		return new UpdateEntryAltOp(this);
	}

	// Applies the action to the popped object if it is a PsObject, then pushes it back
	private void applyToTop(Action<PsObject> f)
	{
		Object a = getOperandStack().pop();
		PsObject t = ValueConverter.tryCast(a, PsObject.class);
		if (t != null)
			f.invoke(t);
		// The original object is pushed back even when it is not a PsObject, so the stack depth
		// never changes.
		this.getOperandStack().push(a);
	}

	private boolean testBrush(Functions.OperatorNamesProvider<PsObject, Boolean> f)
	{
		// Consumes the operand: a non-PsObject yields false without calling f, and nothing is
		// pushed here.
		PsObject t = ValueConverter.tryCast(getOperandStack().pop(), PsObject.class);
		return t != null && f.apply(t).booleanValue();
	}

	private static String stringOf(Object d)
	{
		// The checks run in order; numbers use toString, so Integer 7 gives "7" and Double 2.5
		// gives "2.5".
		if (ValueConverter.isInstance2(d, PsString.class))
			return ((PsString) d).toText();
		if (ValueConverter.isInstance2(d, PsName.class))
			return ((PsName) d).getName();
		if (ValueConverter.isInstance2(d, PsOperator.class))
			return ((PsOperator) d).getName();
		return TypeUtils.isNumeric(d) ? d.toString() : noStringValue;
	}

	/**
	 * The new name takes the text and literal flag of the source string.
	 */
	private static PsName copyString(PsString source)
	{
		PsName rv = new PsName(source.toText());
		rv.setLiteral(source.isLiteral());
		return rv;
	}

	static void access$19300(StringOperators2 operators, Action action)
	{
		operators.applyToTop(action);
	}

	static boolean access$19700(StringOperators2 operators, Functions.OperatorNamesProvider f)
	{
		return operators.testBrush(f);
	}

}
