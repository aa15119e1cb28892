package com.aspose.imaging.internal.postscript3;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.calculator.OperatorBase;
import com.aspose.imaging.internal.conversion.StringUtils2;

/** 
 Operator implementation.
*/
public class OperatorImplementation
{
	/** 
	 Operator name.
	*/
	private final String operatorName;

	/** 
	 Operator set.
	*/
	private final OperatorBase operatorSet;

	/** 
	 Implementation action.
	*/
	private final Runnable action;

	/** 
	 Initializes a new instance of the <see cref="OperatorImplementation"/> class.
	 
	 @param operatorName Operator name.
	 @param operatorSet Operator set.
	 @param operatorAction Operator implementation action.
	*/
	public OperatorImplementation(String operatorName, OperatorBase operatorSet, Runnable operatorAction)
	{
		if (StringUtils2.isNullOrEmpty(operatorName))
		{
			throw new ArgumentException("operatorName");
		}

		if (operatorSet == null)
		{
			throw new ArgumentNullException("operatorSet");
		}

		if (operatorAction == null)
		{
			throw new ArgumentNullException("operatorAction");
		}

		this.operatorName = operatorName;
		this.operatorSet = operatorSet;
		this.action = operatorAction;
	}

	/**
	 * Asks operatorSet again on every call, so the result can change from one call to the next.
	 */
	public final boolean getIsApplicable()
	{
		return operatorSet.ApplyOperator(operatorName);
	}

	public final void Execute()
	{
		// Runs the stored action without checking getIsApplicable; PsOperator does the choosing.
		action.run();
	}
}
