/*
 * Base for warning records that carry a description and hand themselves to a callback. A callback
 * answer of 1 makes sendWarning throw WarningAbortException; any other answer, or a null callback,
 * lets processing continue.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.IWarningCallback;
import com.aspose.slides.IWarningInfo;

abstract public class WarningInfoBase implements IWarningInfo
{
    String description;

    WarningInfoBase(String description)
    {
        this.description = description;
    }

    @Override
    public final void sendWarning(IWarningCallback warningCallback)
    {
        boolean abortProcessing = false;
        if (warningCallback != null)
        {
            try
            {
                // If the callback throws a RuntimeException or AssertionError, the error is passed
                // to CommonUtils.ignoreException and abortProcessing stays false.
                abortProcessing = warningCallback.warning(this) == 1;
            }
            catch (RuntimeException e)
            {
                CommonUtils.ignoreException(e);
            }
            catch (AssertionError e)
            {
                CommonUtils.ignoreException(e);
            }
        }

        if (abortProcessing)
            throw new WarningAbortException(this);
    }

    @Override
    public final String getDescription()
    {
        return description;
    }
}
