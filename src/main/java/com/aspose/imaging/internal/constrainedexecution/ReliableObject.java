/*
 * Abstract base whose constructor and finalizer carry ReliabilityContract annotations readable at
 * runtime; finalize only delegates to the superclass.
 */
package com.aspose.imaging.internal.constrainedexecution;

public abstract class ReliableObject
{
    @ReliabilityContract(corruptionScope = CorruptionScope.WILL_NOT_CORRUPT_STATE, consistency = Consistency.MAY_FAIL)
    protected ReliableObject()
    {
    }

    @Override
    @ReliabilityContract(corruptionScope = CorruptionScope.WILL_NOT_CORRUPT_STATE, consistency = Consistency.SUCCESS)
	protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
