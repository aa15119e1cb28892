package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.CellType;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Orders operands across types as number < string < boolean. An empty cell equals zero, the empty
 * string and false. The sign of the result carries the order.
 */
class ComparisonOperator
{
	private EvaluationContext evaluationContext;

	/// <summary>
	/// Initializes a new instance of the <see cref="ComparisonOperator"/> class.
	/// </summary>
	/// <param name="evaluationContext"> The evaluation context.</param>
	public ComparisonOperator(EvaluationContext evaluationContext)
	{
		this.evaluationContext = evaluationContext;
	}

	/// <summary>
	/// Compares two formula values.
	/// </summary>
	public final FormulaValue evaluate(FormulaValue left, FormulaValue right)
	{
		// One-slot array acts as an out parameter. Helpers write error text into it and return
		// Integer.MIN_VALUE as a throwaway result.
		String[] error = new String[] { null };

		// Get the result from the formula value.
		int result = compareNodes(left.resolve(), right.resolve(), error);
		// Any non-empty error wins over the result, so the MIN_VALUE placeholder is never wrapped
		// and returned.
		String resError = error[0];

		// Check the error string.
		if (StringUtil.isNullOrEmpty(resError) == false)
		{
			// Throw an exception to indicate that the operation failed.
			throw new FormulaException(resError);
		}
		else
		{
			// Return the evaluation result.
			return new FormulaValue(result);
		}
	}

	/// <summary>
	/// Compares two resolved formula values.
	/// </summary>
	private int compareNodes(FormulaValue left, FormulaValue right, String[] error)
	{
		// Cleared so that only an error raised during this comparison reaches the caller.
		error[0] = null;

		// {0} is replaced with the type name of the operand that matched no branch.
		final String unknownNodeResultTypeMessage = "Unknown node result type '{0}' is encountered.";

		// Operand types: 0 - boolean, 1 - number, 2 - string, 3 - cell reference.

		if (left.getType() == 0)
		{
			if (right.getType() == 0)
			{
				return compareBooleans(TypeChecks.cast(left.getValue(), boolean.class), TypeChecks.cast(right.getValue(), boolean.class));
			}
			else if (right.getType() == 1)
			{
				return compareBoolToNumber(TypeChecks.cast(left.getValue(), boolean.class),
						new Nullable<Double>((Double)right.getValue()));
			}
			else if (right.getType() == 2)
			{
				return compareBoolToString(TypeChecks.cast(left.getValue(), boolean.class), (String)right.getValue());
			}
			else if (right.getType() == 3)
			{
				return compareBoolToReference(TypeChecks.cast(left.getValue(), boolean.class), (CellReference2)right.getValue(), error);
			}
			else
			{
				throw new CellUnsupportedDataException(StringUtil.format(unknownNodeResultTypeMessage,
						Enums.toEnumString(FormulaValueType.class, right.getType())));
			}
		}

		if (left.getType() == 1)
		{
			if (right.getType() == 0)
			{
				// Mirrored pairs reuse the helper for the opposite order and negate it. Number 5
				// vs true gives -(1) = -1, so the number is smaller.
				return -compareBoolToNumber(TypeChecks.cast(right.getValue(), boolean.class),
						new Nullable<Double>((Double)left.getValue()));
			}
			else if (right.getType() == 1)
			{
				return compareNumbers(new Nullable<Double>((Double)left.getValue()),
						new Nullable<Double>((Double)right.getValue()));
			}
			else if (right.getType() == 2)
			{
				return compareNumberToString(new Nullable<Double>((Double)left.getValue()), (String)right.getValue());
			}
			else if (right.getType() == 3)
			{
				return compareNumberToReference(new Nullable<Double>((Double)left.getValue()),
						(CellReference2)right.getValue(), error);
			}
			else
			{
				throw new CellUnsupportedDataException(StringUtil.format(unknownNodeResultTypeMessage,
						Enums.toEnumString(FormulaValueType.class, right.getType())));
			}
		}

		if (left.getType() == 2)
		{
			if (right.getType() == 0)
			{
				return -compareBoolToString(TypeChecks.cast(right.getValue(), boolean.class), (String)left.getValue());
			}
			else if (right.getType() == 1)
			{
				return -compareNumberToString(new Nullable<Double>((Double)right.getValue()), (String)left.getValue());
			}
			else if (right.getType() == 2)
			{
				return compareStrings((String)left.getValue(), (String)right.getValue());
			}
			else if (right.getType() == 3)
			{
				return compareStringToReference((String)left.getValue(), (CellReference2)right.getValue(), error);
			}
			else
			{
				throw new CellUnsupportedDataException(StringUtil.format(unknownNodeResultTypeMessage,
						Enums.toEnumString(FormulaValueType.class, right.getType())));
			}
		}

		if (left.getType() == 3)
		{
			if (right.getType() == 0)
			{
				// Negating the Integer.MIN_VALUE placeholder overflows back to Integer.MIN_VALUE.
				// The error text is already set, so evaluate throws and the value is never used.
				return -compareBoolToReference(TypeChecks.cast(right.getValue(), boolean.class),
						(CellReference2)left.getValue(), error);
			}
			else if (right.getType() == 1)
			{
				return -compareNumberToReference(new Nullable<Double>((Double)right.getValue()),
						(CellReference2)left.getValue(), error);
			}
			else if (right.getType() == 2)
			{
				return -compareStringToReference((String)right.getValue(), (CellReference2)left.getValue(), error);
			}
			else if (right.getType() == 3)
			{
				return compareReferences((CellReference2)left.getValue(), (CellReference2)right.getValue(), error);
			}
			else
			{
				throw new CellUnsupportedDataException(StringUtil.format(unknownNodeResultTypeMessage,
						Enums.toEnumString(FormulaValueType.class, right.getType())));
			}
		}

		// Reached only when the left type is outside 0..3. An unknown right type is reported
		// inside each branch instead.
		throw new CellUnsupportedDataException(StringUtil.format(unknownNodeResultTypeMessage,
				Enums.toEnumString(FormulaValueType.class, left.getType())));
	}

	/// <summary>
	/// Compares two boolean values.
	/// </summary>
	private int compareBooleans(boolean b1, boolean b2)
	{
		// Compare the values.
		if (b1 == true)
		{
			// Return the result of the comparison.
			return (b2 != true) ? 1 : 0;
		}
		else
		{
			// Return the result of the comparison.
			return (b2 == true) ? -1 : 0;
		}
	}

	/// <summary>
	/// Compares boolean to number
	/// </summary>
	private int compareBoolToNumber(boolean b1, Nullable<Double> n2)
	{
		// A present number, even 0, sorts below any boolean. Only an absent number behaves as
		// false: true vs absent gives 1, false vs absent gives 0.
		return n2.hasValue() ? 1 : (b1 ? 1 : 0);
	}

	/// <summary>
	/// Compares boolean to string.
	/// </summary>
	private int compareBoolToString(boolean b1, String s2)
	{
		// Both arguments are ignored. The mirrored calls negate this to -1, so a string is always
		// less than a boolean.
		return 1; // Boolean is always greater than string.
	}

	/// <summary>
	/// Compares boolean and reference.
	/// </summary>
	private int compareBoolToReference(boolean b1, CellReference2 r2, String[] error)
	{
		// Resolve the absolute address.
		CellAddress absoluteAddress = r2.resolve(evaluationContext.getDataSource().getSheetSource());

		// Check the address resolution result.
		if (absoluteAddress == null)
		{
			// An unresolved reference becomes "#VALUE!". Every reference helper follows the same
			// pattern.
			error[0] = "#VALUE!";
			return Integer.MIN_VALUE;
		}

		// Get the cell value from the chart data source.
		ChartCell cell = evaluationContext.getDataSource().getWorkbook()
				.getCell(absoluteAddress.getRowReference().getIndex(),
						absoluteAddress.getColumnReference().getIndex());

		// Return the result of the comparison.
		return compareBoolToValue(b1, cell, error);
	}

	/// <summary>
	/// Compares two numbers.
	/// </summary>
	private int compareNumbers(Nullable<Double> n1, Nullable<Double> n2)
	{
		// Absent operands become def. Differences below 1E-15 count as equal: 0.1 + 0.2 vs 0.3
		// differ by about 5.6E-17 and give 0. The tolerance is absolute, so from magnitude 8
		// upward only exactly equal doubles give 0.
		final double def = 0.0;

		// Values of empty cells is zero.
		double value1 = n1.hasValue() ? n1.getValue() : def;
		double value2 = n2.hasValue() ? n2.getValue() : def;

		// Return the result of the comparison.
		return (MathHelper.abs(value1 - value2) < 1E-15) ? 0 : ((value1 < value2) ? -1 : 1);
	}

	/// <summary>
	/// Compares number to string.
	/// </summary>
	private int compareNumberToString(Nullable<Double> n1, String s2)
	{
		// Empty cell compares as a number so it is less than non-empty string.
		return n1.hasValue() ? -1 : ("".equals(s2) ? 0 : -1);
	}

	/// <summary>
	/// Compares number and reference.
	/// </summary>
	private int compareNumberToReference(Nullable<Double> n1, CellReference2 r2, String[] error)
	{
		// Resolve the absolute address.
		CellAddress absoluteAddress = r2.resolve(evaluationContext.getDataSource().getSheetSource());

		// Check the address resolution result.
		if (absoluteAddress == null)
		{
			// This helper reads the cell through the sheet named in the resolved address. The
			// other reference helpers ask the workbook for the cell directly.
			error[0] = "#VALUE!";
			return Integer.MIN_VALUE;
		}

		// Get the cell value from the chart data source.
		ChartCell cell = evaluationContext.getDataSource().getWorkbook().getWorksheets()
				.getSheet(absoluteAddress.getSheetName())
				.getCell(absoluteAddress.getRowReference().getIndex(),
						absoluteAddress.getColumnReference().getIndex());

		// Return the result of the comparison.
		return compareNumberToValue(n1.copy(), cell, error);
	}

	/// <summary>
	/// Compares two strings.
	/// </summary>
	private int compareStrings(String s1, String s2)
	{
		// Return the result of the comparison.
		return StringUtil.compareCulture(StringUtil.toLowerCulture(s1), StringUtil.toLowerCulture(s2));
	}

	/// <summary>
	/// Compares string and reference.
	/// </summary>
	private int compareStringToReference(String s1, CellReference2 r2, String[] error)
	{
		// Resolve the absolute address.
		CellAddress absoluteAddress = r2.resolve(evaluationContext.getDataSource().getSheetSource());

		// Check the address resolution result.
		if (absoluteAddress == null)
		{
			error[0] = "#VALUE!";
			return Integer.MIN_VALUE;
		}

		// Get the cell value from the chart data source.
		ChartCell cell = evaluationContext.getDataSource().getWorkbook()
				.getCell(absoluteAddress.getRowReference().getIndex(),
						absoluteAddress.getColumnReference().getIndex());

		// Return the result of the comparison.
		return compareStringToValue(s1, cell, error);
	}

	/// <summary>
	/// Compare references
	/// </summary>
	private int compareReferences(CellReference2 r1, CellReference2 r2, String[] error)
	{
		// Resolve the first cell reference.
		CellAddress absoluteAddress1 = r1.resolve(evaluationContext.getDataSource().getSheetSource());

		// Check the first address resolution result.
		if (absoluteAddress1 == null)
		{
			error[0] = "#VALUE!";
			return Integer.MIN_VALUE;
		}

		// Resolve the second cell reference.
		CellAddress absoluteAddress2 = r2.resolve(evaluationContext.getDataSource().getSheetSource());

		// Check the second address resolution result.
		if (absoluteAddress2 == null)
		{
			// The second reference is resolved only after the first succeeds. Either failure
			// yields "#VALUE!".
			error[0] = "#VALUE!";
			return Integer.MIN_VALUE;
		}

		// Get the first cell value from the chart data source.
		ChartCell cell1 = evaluationContext.getDataSource().getWorkbook()
				.getCell(absoluteAddress1.getRowReference().getIndex(),
						absoluteAddress1.getColumnReference().getIndex());

		// Get the second cell value from the chart data source.
		ChartCell cell2 = evaluationContext.getDataSource().getWorkbook()
				.getCell(absoluteAddress2.getRowReference().getIndex(),
						absoluteAddress2.getColumnReference().getIndex());

		// Return the result of the comparison.
		return compareValues(cell1, cell2, error);
	}

	// Cell types: 0 - boolean, 1 - number, 2 - error, 3 to 5 - text values.

	/// <summary>
	/// Compares boolean to cell.
	/// </summary>
	private int compareBoolToValue(boolean b1, ChartCell c2, String[] error)
	{
		error[0] = null;

		// Checked before the switch so that the casts below never see a null value.
		if (c2.getValue() == null)
		{
			// An empty cell compares as false.
			return (b1 ? 1 : 0);
		}
		else
		{
			switch (c2.getType())
			{
				case 0:
					return compareBooleans(b1, TypeChecks.cast(c2.getValue(), boolean.class));
				case 1:
					return compareBoolToNumber(b1, new Nullable<Double>((Double)c2.getValue()));
				case 2:
					// An error cell passes its own text up as the error, so evaluate throws with
					// that text.
					error[0] = (String)c2.getValue();
					return Integer.MIN_VALUE;
				// Type 3 holds formula text and compares as a string, exactly like types 4 and 5.
				case 3:
					String formula = (String)c2.getValue();

					return compareBoolToString(b1, formula);
				case 4:
				case 5:
					String text = (String)c2.getValue();

					return compareBoolToString(b1, text);
				default:
					// An unknown cell type throws at once instead of setting the error slot.
					throw new ArgumentException(StringUtil.concatAll("Unexpected cell type ",
							Enums.toEnumString(CellType.class, c2.getType()), " is encountered."));
			}
		}
	}

	/// <summary>
	/// Compares number to cell.
	/// </summary>
	private int compareNumberToValue(Nullable<Double> n1, ChartCell c2, String[] error)
	{
		error[0] = null;

		switch (c2.getType())
		{
			case 0:
				// Negated because the helper takes the boolean first. A number against a boolean
				// cell therefore gives -1.
				return -compareBoolToNumber(TypeChecks.cast(c2.getValue(), boolean.class), n1.copy());
			case 1:
				return compareNumbers(n1.copy(), new Nullable<Double>((Double)c2.getValue()));
			case 2:
				error[0] = (String)c2.getValue();
				return Integer.MIN_VALUE;
			case 3:
				String formula = (String)c2.getValue();

				return compareNumberToString(n1.copy(), formula);
			case 4:
			case 5:
				String text = (String)c2.getValue();

				return compareNumberToString(n1.copy(), text);
			default:
				throw new ArgumentException(StringUtil.concatAll("Unexpected cell type ",
						Enums.toEnumString(CellType.class, c2.getType()), " is encountered."));
		}
	}

	/// <summary>
	/// Compares string to cell.
	/// </summary>
	private int compareStringToValue(String s1, ChartCell c2, String[] error)
	{
		error[0] = null;

		// A null or empty string equals an empty cell whatever the cell's type. Only this pair
		// short-circuits before the switch.
		if (StringUtil.isNullOrEmpty(s1) && (c2.getValue() == null))
		{
			return 0;
		}
		else
		{
			switch (c2.getType())
			{
				case 0:
					// Sign flipped because the helpers take the string second. The result is -1
					// for a boolean cell and 1 for a number cell with a value.
					return -compareBoolToString(TypeChecks.cast(c2.getValue(), boolean.class), s1);
				case 1:
					return -compareNumberToString(new Nullable<Double>((Double)c2.getValue()), s1);
				case 2:
					error[0] = (String)c2.getValue();
					return Integer.MIN_VALUE;
				case 3:
					String formula = (String)c2.getValue();

					// compareStrings lower-cases both sides, so "ABC" and "abc" compare as 0.
					return compareStrings(s1, formula);
				case 4:
				case 5:
					String text = (String)c2.getValue();

					return compareStrings(s1, text);
				default:
					throw new ArgumentException(StringUtil.concatAll("Unexpected cell type ",
							Enums.toEnumString(CellType.class, c2.getType()), " is encountered."));
			}
		}
	}

	/// <summary>
	/// Compares cell to cell.
	/// </summary>
	private int compareValues(ChartCell c1, ChartCell c2, String[] error)
	{
		error[0] = null;

		// Dispatches on the left cell, then the helper dispatches on the right. An error in the
		// left cell returns before the right cell is looked at.
		switch (c1.getType())
		{
			case 0:
				boolean b1 = TypeChecks.cast(c1.getValue(), boolean.class);
				// Compare boolean to cell value.
				return compareBoolToValue(b1, c2, error);
			case 1:
				// Compare number to cell value.
				return compareNumberToValue(new Nullable<Double>((Double)c1.getValue()), c2, error);
			case 2:
				// The left cell's error text takes priority even when the right cell is also an
				// error.
				error[0] = (String)c1.getValue();
				return Integer.MIN_VALUE;
			case 3:
				String formula = (String)c1.getValue();

				// Compare string to cell value.
				return compareStringToValue(formula, c2, error);
			case 4:
			case 5:
				String text = (String)c1.getValue();

				// Compare string to cell value.
				return compareStringToValue(text, c2, error);
			default:
				throw new ArgumentException(StringUtil.concatAll("Unexpected cell type ",
						Enums.toEnumString(CellType.class, c1.getType()), " is encountered."));
		}
	}
}
