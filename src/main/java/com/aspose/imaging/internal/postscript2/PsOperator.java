package com.aspose.imaging.internal.postscript2;

import com.aspose.imaging.internal.Exceptions.ApplicationException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.postscript3.OperatorImplementation;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/** 
 PostScript operator.
*/
public class PsOperator extends PsValue
{
	/** 
	 Operator name.
	*/
	private String operatorName;

	/** 
	 Operator implementations.
	*/
	private final List<OperatorImplementation> implementations;

	/** 
	 Initializes a new instance of the <see cref="PsOperator"/> class.
	 
	 @param operatorName Operator name.
	*/
	public PsOperator(String operatorName)
	{
		if (StringUtils2.isNullOrEmpty(operatorName))
		{
			throw new ArgumentException("operatorName");
		}

		setName(operatorName);
		implementations = new List<OperatorImplementation>();
	}

	/** 
	 Gets the operator name.
	*/
	public final String getName()
	{
		return operatorName;
	}
	private void setName(String value)
	{
		operatorName = value;
	}

	/** 
	 Adds the implementation of the operator.
	 
	 @param implementation Operator implementation.
	*/
	public final void AddImplementation(OperatorImplementation implementation)
	{
		if (implementation == null)
		{
			throw new ArgumentNullException("implementation");
		}

		implementations.addItem(implementation);
	}

	/** 
	 Executes the operator.
	*/
	public final void Execute()
	{
		// With just one implementation it runs without calling getIsApplicable at all.
		if (implementations.size() == 1)
		{
			implementations.get_Item(0).Execute();
		}
		else
		{
			// Also taken when there are no implementations, and then it throws.
			ExecuteApplicable();
		}
	}

	/** 
	 Executes the applicable implementation of the operator.
	 @exception ApplicationException Thrown if applicable implementation of the operator not
	 found.
	*/
	private void ExecuteApplicable()
	{
		Iterator iterator = implementations.iterator();
		try
		{
			// Implementations are tried in the order they were added; the first applicable one
			// runs and no later ones are checked.
			while (iterator.hasNext())
			{
				OperatorImplementation implementation = (OperatorImplementation)iterator.next();
				if (implementation.getIsApplicable())
				{
					implementation.Execute();
					return;
				}
			}
		}
		finally
		{
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// Reached when the list is empty or when no implementation reports being applicable.
		throw new ApplicationException(StringUtils2.format("Applicable implementation of the PostScript operator '{0}' not found.", new Object[]{getName()}));
	}
}
