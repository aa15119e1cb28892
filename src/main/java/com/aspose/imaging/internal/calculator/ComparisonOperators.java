/*
 * Supplies stack operators for comparison and for boolean or bitwise logic over the shared operand
 * stack. Each public factory returns a new Runnable bound to this instance, and most of them
 * delegate to compareNumeric, compareObject or logicBoolean through the static access methods,
 * passing the function objects that make the actual test. The helpers choose operand types by
 * looking only at the top of the stack, then pop the operands and push one result. Every operator
 * fetches the stack of whatever context is set at the moment it runs.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.util.TypeUtils;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsString;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class ComparisonOperators extends OperatorBase
{
	/**
	 * The comparison a factory performs is fixed by the function objects its returned class passes
	 * to the helper, not by the factory name.
	 */
	public final Runnable pushNumericLess()
	{
		return new NumericLessOp(this);
	}

	public final Runnable pushNumericGreater()
	{
		return new NumericGreaterOp(this);
	}

	public final Runnable pushObjectEqual()
	{
		return new ObjectEqualOp(this);
	}

	public final Runnable pushObjectNotEqual()
	{
		return new ObjectNotEqualOp(this);
	}

	public final Runnable pushBooleanNot()
	{
		return new BooleanNotOp(this);
	}

	public final Runnable pushIntegerNot()
	{
		return new IntegerNotOp(this);
	}

	public final Runnable pushShift()
	{
		return new ShiftOp(this);
	}

	public final Runnable pushBitwise()
	{
		return new BitwiseOp(this);
	}

	public final Runnable pushBitwiseAlt()
	{
		return new BitwiseAltOp(this);
	}

	public final Runnable pushBooleanLogic()
	{
		return new BooleanLogicOp(this);
	}

	public final Runnable pushTrue()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				getOperandStack().push(Boolean.TRUE);
			}
		};
	}

	public final Runnable pushFalse()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				getOperandStack().push(Boolean.FALSE);
			}
		};
	}

	// A positive count shifts right, otherwise left by its magnitude
	public final Runnable pushIntegerShift()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				// b is the count on top and a is the value beneath it. For a=16, b=2 the result is
				// 4; for a=1, b=-3 it is 8; b=0 takes the left branch and leaves a unchanged. Java
				// uses only the low 5 bits of an int shift count.
				int b = getOperandStack().popInt();
				int a = getOperandStack().popInt();
				if (b > 0)
					getOperandStack().push(a >> b);
				else
					getOperandStack().push(a << MathUtils.absoluteValue(b));
			}
		};
	}

	/**
	 * The type of the top operand alone selects string or numeric comparison; the function is
	 * called as (deeper, top), so for stack 3 5 with 5 on top numericFunc receives (3.0, 5.0).
	 */
	private void compareNumeric(Functions.Func2<Double, Double, Boolean> numericFunc,
			Functions.Func2<String, String, Boolean> stringFunc)
	{
		if (getOperandStack().isTopOf(PsString.class))
		{
			String a = getOperandStack().popString();
			String b = getOperandStack().popString();
			this.getOperandStack().push(stringFunc.apply(b, a));
		}
		else
		{
			// Any top that is not a string is cast to Number, so other types throw
			// ClassCastException; integers and reals are both widened to Double.
			Double a = ((Number) getOperandStack().pop()).doubleValue();
			Double b = ((Number) getOperandStack().pop()).doubleValue();
			this.getOperandStack().push(numericFunc.apply(b, a));
		}
	}

	private void compareObject(Functions.Func2<Object, Object, Boolean> objectFunc)
	{
		// The top operand's type decides how both are popped: strings and names as text, numbers
		// as doubles, so 1 and 1.0 become equal Double values, and anything else as raw objects.
		Object test = getOperandStack().peek();
		Object a;
		Object b;
		if (ValueConverter.isInstance2(test, PsString.class)
				|| ValueConverter.isInstance2(test, PsName.class))
		{
			a = getOperandStack().popString();
			b = getOperandStack().popString();
		}
		else if (test != null && TypeUtils.isNumeric(test))
		{
			a = getOperandStack().popDouble();
			b = getOperandStack().popDouble();
		}
		else
		{
			a = getOperandStack().pop();
			b = getOperandStack().pop();
		}
		this.getOperandStack().push(objectFunc.apply(b, a));
	}

	final void compareBoolean(Functions.Func2<Boolean, Boolean, Boolean> booleanFunc,
			Functions.Func2<Integer, Integer, Integer> intFunc)
	{
		// A Boolean on top selects booleanFunc; otherwise both operands are cast to Integer, so a
		// real there throws ClassCastException.
		if (getOperandStack().isTopOf(Boolean.class))
		{
			Boolean a = (Boolean) getOperandStack().pop();
			Boolean b = (Boolean) getOperandStack().pop();
			this.getOperandStack().push(booleanFunc.apply(b, a));
		}
		else
		{
			Integer a = (Integer) getOperandStack().pop();
			Integer b = (Integer) getOperandStack().pop();
			this.getOperandStack().push(intFunc.apply(b, a));
		}
	}

	private void logicBoolean(Functions.OperatorNamesProvider<Boolean, Boolean> booleanFunc,
			Functions.OperatorNamesProvider<Integer, Integer> intFunc)
	{
		// Unary counterpart of compareBoolean: exactly one value is popped and one is pushed.
		if (getOperandStack().isTopOf(Boolean.class))
		{
			Boolean a = (Boolean) getOperandStack().pop();
			this.getOperandStack().push(booleanFunc.apply(a));
		}
		else
		{
			Integer a = (Integer) getOperandStack().pop();
			this.getOperandStack().push(intFunc.apply(a));
		}
	}

	/**
	 * Static bridges that let the separate operator classes in this package reach the private
	 * helpers; the raw function types pass through unchecked.
	 */
	static void access$19300(ComparisonOperators operators, Functions.Func2 numericFunc, Functions.Func2 stringFunc)
	{
		operators.compareNumeric(numericFunc, stringFunc);
	}

	static void access$19400(ComparisonOperators operators, Functions.Func2 objectFunc)
	{
		operators.compareObject(objectFunc);
	}

	static void access$19700(ComparisonOperators operators, Functions.OperatorNamesProvider booleanFunc,
			Functions.OperatorNamesProvider intFunc)
	{
		operators.logicBoolean(booleanFunc, intFunc);
	}
}
