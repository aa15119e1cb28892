/*
 * Lets subclasses turn a RegexMatch into a string, either directly through evaluate or
 * asynchronously through the begin and end pair. beginEvaluate runs evaluate through AsyncHelper
 * and stores its result with pushResult. endEvaluate waits through endInvoke and then reads that
 * stored result, so it must receive the IAsyncResult that beginEvaluate returned.
 */
package com.aspose.imaging.internal.regex;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

public abstract class MatchEvaluator extends MulticastDelegate
{
    public abstract String evaluate(RegexMatch match);

    public final IAsyncResult beginEvaluate(final RegexMatch match, AsyncCallback callback, Object state)
    {
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state)
        {
            @Override
            public void invoke()
            {
                MatchEvaluator.this.pushResult(MatchEvaluator.this.evaluate(match));
            }
        });
    }

    public final String endEvaluate(IAsyncResult result)
    {
        AsyncHelper.endInvoke(this, result);
        return ValueConverter.requireNonNull(this.peekResult(), String.class);
    }
}
