/*
 * Matrix and coordinate operators over the operand stack and the current matrix, the Matrix2
 * reached through getOperandFactory().getContext().getContext(). Matrix operands are PsArray
 * values read with MatrixUtils.fromObjectArray and filled with copyToObjectArray, and operators
 * that fill a matrix operand push that same popped array back. Translate, scale and rotate accept
 * an optional matrix on top: if it is present the result goes into it, otherwise the current
 * matrix changes. The four point transforms share applyPathPoints and differ only in the
 * MatrixUtils call and whether the matrix is inverted.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.util.MatrixUtils;
import com.aspose.imaging.internal.stacks.OperandStack;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript2.PsArray;

public class PathOperators extends OperatorBase
{

	/**
	 * Pushes the array createSettingsMatrix builds from a newly constructed Matrix2; nothing is
	 * popped.
	 */
	public final Runnable pushIdentity()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				getOperandStack().push(MatrixUtils.createSettingsMatrix(new Matrix2()));

			}
		};
	}

	/**
	 * Passes a newly constructed Matrix2 to addShape on the operand factory's context; the stack
	 * is untouched.
	 */
	public final Runnable pushDefaultOperand()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				getOperandFactory().getContext().addShape(new Matrix2());

			}
		};
	}

	/**
	 * Pops a matrix array, overwrites it from a newly constructed Matrix2 and pushes the same
	 * array back; fillDefaultMatrix performs identical steps.
	 */
	public final Runnable transformTopPath()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				PsArray matrix = (PsArray) getOperandStack().pop();
				MatrixUtils.copyToObjectArray(matrix, new Matrix2());
				getOperandStack().push(matrix);
			}
		};
	}

	public final Runnable fillDefaultMatrix()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				PsArray matrix = (PsArray) getOperandStack().pop();
				MatrixUtils.copyToObjectArray(matrix, new Matrix2());
				getOperandStack().push(matrix);
			}
		};
	}

	/**
	 * Same as fillDefaultMatrix except that the current matrix is copied into the popped array.
	 */
	public final Runnable fillCurrentMatrix()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				PsArray matrix = (PsArray) getOperandStack().pop();
				MatrixUtils.copyToObjectArray(matrix, getOperandFactory().getContext().getContext());
				getOperandStack().push(matrix);
			}
		};
	}

	/**
	 * Consumes a matrix array and passes its Matrix2 form to addShape; nothing is pushed.
	 */
	public final Runnable pushLinearFrom()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{

				getOperandFactory().getContext()
						.addShape(MatrixUtils.fromObjectArray((PsArray) getOperandStack().pop()));
			}
		};
	}

	// With a matrix operand the result goes into it, otherwise the current matrix is changed
	public final Runnable applyTranslate()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				OperandStack stack = getOperandStack();
				if (stack.isTopOf(PsArray.class))
				{
					// The operand order is tx ty matrix with the matrix on top; ty is popped first
					// and tx inside the call. For example, stack 10 20 [m] writes a translation by
					// (10, 20) into m and pushes m.
					PsArray matrix = (PsArray) stack.pop();
					float ty = stack.popFloat();
					MatrixUtils.copyToObjectArray(matrix, MatrixUtils.createTranslation(stack.popFloat(), ty));
					stack.push(matrix);
				}
				else
				{
					float ty = stack.popFloat();
					float tx = stack.popFloat();
					getOperandFactory().getContext().getContext().translate(tx, ty);
				}
			}
		};
	}

	public final Runnable applyScale()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				OperandStack stack = getOperandStack();
				// Same operand order as translate: with 2 3 [m] on the stack, a scale of sx=2 and
				// sy=3 is written into m.
				if (stack.isTopOf(PsArray.class))
				{
					PsArray matrix = (PsArray) stack.pop();
					float sy = stack.popFloat();
					MatrixUtils.copyToObjectArray(matrix, MatrixUtils.createScale(stack.popFloat(), sy));
					stack.push(matrix);
				}
				else
				{
					float sy = stack.popFloat();
					float sx = stack.popFloat();
					getOperandFactory().getContext().getContext().scale(sx, sy);
				}
			}
		};
	}

	public final Runnable applyRotate()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				OperandStack stack = getOperandStack();
				// Takes one angle operand, with an optional matrix array on top of it.
				if (stack.isTopOf(PsArray.class))
				{
					PsArray matrix = (PsArray) stack.pop();
					MatrixUtils.copyToObjectArray(matrix, MatrixUtils.createRotation(stack.popFloat()));
					stack.push(matrix);
				}
				else
				{
					float angle = stack.popFloat();
					getOperandFactory().getContext().getContext().rotate(angle);
				}
			}
		};
	}

	public final Runnable pushReciprocalTop()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{

				// Pops a matrix array and multiplies the current matrix by it in place; nothing is
				// pushed.
				Matrix2 invertingMatrix = MatrixUtils
						.fromObjectArray((PsArray) getOperandStack().pop());
				getOperandFactory().getContext().getContext().multiply(invertingMatrix);
			}
		};
	}

	public final Runnable combineTopPaths()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				// From deepest to top the operands are the first matrix, the second matrix and the
				// result array; the first is multiplied by the second, and the product is written
				// into the result array, which is pushed.
				OperandStack stack = getOperandStack();
				final PsArray pathArray = (PsArray) stack.pop();
				final Matrix2 matrix2 = MatrixUtils.fromObjectArray((PsArray) stack.pop());
				final Matrix2 m1 = MatrixUtils.fromObjectArray((PsArray) stack.pop());

				m1.multiply(matrix2);
				MatrixUtils.copyToObjectArray(pathArray, m1);
				stack.push(pathArray);
			}
		};
	}

	public final Runnable pathPointsSimple()
	{
		return new PathPointsSimple(this);
	}

	public final Runnable pathPointsAlt()
	{
		return new PathPointsAlt(this);
	}

	public final Runnable pathPointsReversed()
	{
		return new PathPointsReversed(this);
	}

	public final Runnable pathPointsReversedAlt()
	{
		return new PathPointsReversedAlt(this);
	}

	public final Runnable transformTopPathInverse()
	{
		return new Runnable()
		{

			@Override
			public void run()
			{
				// The result array is popped first; the inverse of the matrix beneath it is
				// written into that array.
				final PsArray pathArray = (PsArray) getOperandStack().pop();
				final Matrix2 matrix2 = MatrixUtils
						.fromObjectArray((PsArray) getOperandStack().pop()).getInverse();
				MatrixUtils.copyToObjectArray(pathArray, matrix2);
				getOperandStack().push(pathArray);
			}
		};
	}

	// Uses the matrix operand if present, else the current matrix; an uninvertible matrix is used as is
	final void applyPathPoints(PointsOperation operation, boolean inverse)
	{
		Matrix2 matrix = ValueConverter.isInstance2(getOperandStack().peek(), PsArray.class)
				? MatrixUtils.fromObjectArray((PsArray) getOperandStack().pop())
				: getOperandFactory().getContext().getContext();
		// After the optional matrix, the first float popped is x and the next is y; they are
		// pushed y then x, so each lands back in the slot it came from.
		float x = getOperandStack().popFloat();
		float y = getOperandStack().popFloat();

		if (inverse)
		{
			Matrix2 invertingMatrix = matrix.getInverse();
			if (invertingMatrix != null)
				matrix = invertingMatrix;
		}

		// One-element arrays let PointsOperation change both coordinates in place.
		float[] xa = new float[] { x };
		float[] ya = new float[] { y };

		operation.apply(matrix, xa, ya);

		x = xa[0];
		y = ya[0];
		getOperandStack().push(Float.valueOf(y));
		getOperandStack().push(Float.valueOf(x));
	}

	/**
	 * Transforms x[0] and y[0] in place with the given matrix.
	 */
	interface PointsOperation
	{
		void apply(Matrix2 matrix, float[] x, float[] y);
	}
}
