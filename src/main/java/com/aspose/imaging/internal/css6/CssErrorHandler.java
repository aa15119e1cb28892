/*
 * Receives CssException reports at three severities, warning, error and fatal, and returns
 * nothing.
 */
package com.aspose.imaging.internal.css6;

public interface CssErrorHandler
{
    void onWarning(CssException e);

	void onError(CssException e);

	void onFatal(CssException e) ;
}
