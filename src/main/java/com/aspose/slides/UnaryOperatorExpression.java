/*
 * Formula node that applies a unary minus or a percent to one operand. Evaluation converts the
 * operand to a double and negates it or divides it by 100. Formatting looks up the operator symbol
 * in OPERATORS and places it before or after the operand text according to getFormatPattern.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringExtensions;

class UnaryOperatorExpression implements IExpressionNode
{
	/**
	 * Maps operator codes to symbols. Only codes 1 and 5 are present.
	 */
	private static final IGenericDictionary<Integer, String> OPERATORS;
	
	private final int operatorCode;
	
	public final int getOperatorCode()
	{
		return operatorCode;
	}
	
	private final IExpressionNode operand;
	
	public final IExpressionNode getOperand()
	{
		return operand;
	}
	
	static
	{
		OPERATORS = new Dictionary<Integer, String>();
		OPERATORS.addItem(1, "-");
		OPERATORS.addItem(5, "%");
	}
	
	/**
	 Initializes a new instance of the {@link UnaryOperatorExpression} class.
	*/
	public UnaryOperatorExpression(int operatorCode, IExpressionNode operand)
	{
		this.operatorCode = operatorCode;
		this.operand = operand;
	}
	
	/// 
	/// <param name="context">The context which contains reference formula values.</param>
	/// <returns>
	/// The evaluated formula value.
	/// </returns>
	@Override
	public final FormulaValue evaluate(EvaluationContext context)
	{
		// The operand is evaluated first and coerced to a double. For example, 5 becomes -5 under
		// code 1 and 0.05 under code 5.
		double value = getOperand().evaluate(context).asValue().toDouble(context);
		
		switch (getOperatorCode())
		{
			case 1:
				return new FormulaValue(-value);
			case 5:
				return new FormulaValue(value / 100.0);
		}
		
		// Any other operator code raises CellUnsupportedDataException.
		throw new CellUnsupportedDataException(StringExtensions.format("Unknown unary operator '{0}' is encountered.", Enums.toEnumString(UnaryOperator.class, getOperatorCode())));
	}
	
	
	/// 
	/// <param name="address">The address of the cell which holds the formula.</param>
	/// <returns>
	/// The representation of the formula node.
	/// </returns>
	@Override
	public final String format(CellAddress address)
	{
		String operator = OPERATORS.get_Item((Integer)getOperatorCode());
		
		// The pattern puts {0} as the symbol and {1} as the operand, producing "-A1" for minus and
		// "A1%" for percent.
		return StringExtensions.format(getFormatPattern(), operator, getOperand().format(address));
	}
	
	@Override
	public String toString()
	{
		String operator = OPERATORS.get_Item((Integer)getOperatorCode());
		
		// Passes the operand node itself, so its own toString supplies the text.
		return StringExtensions.format(getFormatPattern(), operator, getOperand());
	}
	
	private String getFormatPattern()
	{
		switch (getOperatorCode())
		{
			case 1:
				return "{0}{1}";
			case 5:
				return "{1}{0}";
		}
		
		throw new CellUnsupportedDataException(
            StringExtensions.format("Unknown unary operator '{0}' is encountered.",
            Enums.toEnumString(UnaryOperator.class, getOperatorCode())));
	}
}
