package com.aspose.imaging.asynctask;

import com.aspose.imaging.internal.asynctask.ActionTask;
import com.aspose.imaging.internal.asynctask.FuncTask;

/**
 * Allows you to perform operation asynchronous.
 * 
 *
 */
public final class AsyncTask
{
	/**
	 * Private so that tasks come only from the create factories.
	 */
	private AsyncTask()
	{
		//empty for factory
	}
	
	/**
	 * Creates a new Action task.
	 * 
	 * @param action Task Action.
	 * @return Returns new AsyncTask instance.
	 */
	public static IAsyncTask create(AsyncTaskAction action)
	{
		return new ActionTask(action);
	}
	
	/**
	 * Creates a new function task.
	 * 
	 * @param func Function to perform.
	 * @return Returns new AsyncTask instance
	 */
	public static IAsyncTask create(AsyncTaskFunc func)
	{
		// Function tasks wrap an invoke that returns a value, unlike the action overload above.
		return new FuncTask(func);
	}
}
