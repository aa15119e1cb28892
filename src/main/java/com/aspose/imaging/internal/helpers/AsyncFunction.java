package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents the base async function
 */

public abstract class AsyncFunction<TResult, TInit> extends MulticastDelegate {

  abstract public TResult compute(TInit input);

  /**
   * Initiates an asynchronous call to the specified direct method.
   *
   * @param input     argument of function
   * @param asyncCallback The <see cref="AsyncCallback"/> delegate.
   * @param state         The state of async operation.
   * @return An IAsyncResult that references the asynchronous invocation.
   */

  public final IAsyncResult beginCompute(final TInit input, AsyncCallback asyncCallback, Object state) {
    // compute runs in the async action, and its return value is stored with pushResult so that
    // endCompute can read it.
    return AsyncHelper.start(new AsyncAction(this, asyncCallback, state) {
      @Override
      public void invoke() {
        AsyncFunction.this.pushResult(AsyncFunction.this.compute(input));
      }
    });
  }

  /**
   * Ends a pending asynchronous Method invocation.
   *
   * @return <typeparamref name="TResult"/>
   */
  public final TResult endCompute(IAsyncResult asyncResult) {
    // Blocks until the call has finished, so peekResult reads a completed result.
    AsyncHelper.waitFor(this, asyncResult);
    return (TResult) peekResult();
  }
}
