/*
 * Declares a single callback method that is handed an execution frame.
 */
package com.aspose.slides.internal.jsstring;

public interface IResultCallback
{
	void onResult(ExecutionFrame frame);
}
