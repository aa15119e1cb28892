package com.aspose.imaging.internal.asyncdelegates;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Action delegate containers
 *
 */
public abstract class AsyncActionDelegates
{
    /**
     * Action delegate taking six arguments. Subclasses supply invoke; beginInvoke hands it to
     * AsyncHelper, and endInvoke completes the call.
     */
    public static abstract class Action6<T1, T2, T3, T4, T5,T6> extends MulticastDelegate
    {
        public abstract void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6);

        /**
         * Begins to invoke delegate asynchronously.
         *
         * @param arg1 The first argument.
         * @param arg2 The second argument.
         * @param arg3 The third argument.
         * @param arg4 The fourth argument.
         * @param arg5 The fifth argument.
         * @param arg6 The sixth argument.
         * @param callback The callback.
         * @param asynchronousState The asynchronous state which can offer additional information about executing.
         * @return The asynchronous result which can be used for ending invocation later.
         */
        public final IAsyncResult beginInvoke(final T1 arg1, final T2 arg2, final T3 arg3, final T4 arg4, final T5 arg5, final T6 arg6, AsyncCallback callback, Object asynchronousState)
        {
            // The arguments are captured as finals by the anonymous AsyncAction, so the values
            // passed here are the ones invoke receives later. Reassigning the caller's variables
            // afterwards has no effect.
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    // The qualified this targets the delegate, not the AsyncAction wrapper, which
                    // has no invoke of its own.
                    Action6.this.invoke(arg1, arg2, arg3, arg4, arg5,arg6);
                }
            });
        }

        /**
         * Ends the delegate invocation.
         *
         * @param asyncResult The asynchronous result.
         */
        public final void endInvoke(IAsyncResult asyncResult)
        {
            // Pass the IAsyncResult returned by beginInvoke on this same delegate. Nothing is
            // returned because an action produces no result.
            AsyncHelper.endInvoke(this, asyncResult);
        }

    }
    /**
     * Five-argument variant of the same begin/end pattern as Action6.
     */
    public static abstract class Action5<T1, T2, T3, T4,T5> extends MulticastDelegate
    {
        public abstract void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);

        /**
         * Begins to invoke delegate asynchronously.
         *
         * @param arg1 The first argument.
         * @param arg2 The second argument.
         * @param arg3 The third argument.
         * @param arg4 The fourth argument.
         * @param arg5 The fifth argument.
         * @param callback The callback.
         * @param asynchronousState The asynchronous state which can offer additional information about executing.
         * @return The asynchronous result which can be used for ending invocation later.
         */
        public final IAsyncResult beginInvoke(final T1 arg1, final T2 arg2, final T3 arg3, final T4 arg4, final T5 arg5, AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    Action5.this.invoke(arg1, arg2, arg3, arg4, arg5);
                }
            });
        }

        /**
         * Ends the delegate invocation.
         *
         * @param asyncResult The asynchronous result.
         */
        public final void endInvoke(IAsyncResult asyncResult)
        {
            AsyncHelper.endInvoke(this, asyncResult);
        }

    }
    /**
     * Four-argument variant of the same begin/end pattern.
     */
    public static abstract class Action4<T1, T2, T3, T4> extends MulticastDelegate
    {
        public abstract void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4);

        /**
         * Begins to invoke delegate asynchronously.
         *
         * @param arg1 The first argument.
         * @param arg2 The second argument.
         * @param arg3 The third argument.
         * @param arg4 The fourth argument.
         * @param callback The callback.
         * @param asynchronousState The asynchronous state which can offer additional information about executing.
         * @return The asynchronous result which can be used for ending invocation later.
         */
        public final IAsyncResult beginInvoke(final T1 arg1, final T2 arg2, final T3 arg3, final T4 arg4, AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    Action4.this.invoke(arg1, arg2, arg3, arg4);
                }
            });
        }

        /**
         * Ends the delegate invocation.
         *
         * @param asyncResult The asynchronous result.
         */
        public final void endInvoke(IAsyncResult asyncResult)
        {
            AsyncHelper.endInvoke(this, asyncResult);
        }

    }
    /**
     * Three-argument variant of the same begin/end pattern.
     */
    public static abstract class Action3<T1, T2, T3> extends MulticastDelegate
    {
        public abstract void invoke(T1 arg1, T2 arg2, T3 arg3);

        /**
         * Begins to invoke delegate asynchronously.
         *
         * @param arg1 The first argument.
         * @param arg2 The second argument.
         * @param arg3 The third argument.
         * @param callback The callback.
         * @param asynchronousState The asynchronous state which can offer additional information about executing.
         * @return The asynchronous result which can be used for ending invocation later.
         */
        public final IAsyncResult beginInvoke(final T1 arg1, final T2 arg2, final T3 arg3, AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    Action3.this.invoke(arg1, arg2, arg3);
                }
            });
        }

        /**
         * Ends the delegate invocation.
         *
         * @param asyncResult The asynchronous result.
         */
        public final void endInvoke(IAsyncResult asyncResult)
        {
            AsyncHelper.endInvoke(this, asyncResult);
        }

    }
    /**
     * Two-argument action delegate. It follows exactly the same begin/end pattern as the numbered
     * Action classes.
     */
    public static abstract class EntryVisitor<T1, T2> extends MulticastDelegate
    {
        public abstract void invoke(T1 arg1, T2 arg2);

        /**
         * Begins to invoke delegate asynchronously.
         *
         * @param arg1 The first argument.
         * @param arg2 The second argument.
         * @param callback The callback.
         * @param asynchronousState The asynchronous state which can offer additional information about executing.
         * @return The asynchronous result which can be used for ending invocation later.
         */
        public final IAsyncResult beginInvoke(final T1 arg1, final T2 arg2, AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    EntryVisitor.this.invoke(arg1, arg2);
                }
            });
        }

        /**
         * Ends the delegate invocation.
         *
         * @param asyncResult The asynchronous result.
         */
        public final void endInvoke(IAsyncResult asyncResult)
        {
            AsyncHelper.endInvoke(this, asyncResult);
        }

    }
    /**
     * Argument-free variant; only the callback and the state object are forwarded.
     */
    public static abstract class Action0 extends MulticastDelegate
    {
        public abstract void invoke();

        /**
         * Begins to invoke delegate asynchronously.
         *
         * @param callback The callback.
         * @param asynchronousState The asynchronous state which can offer additional information about executing.
         * @return The asynchronous result which can be used for ending invocation later.
         */
        public final IAsyncResult beginInvoke(AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    Action0.this.invoke();
                }
            });
        }

        /**
         * Ends the delegate invocation.
         *
         * @param asyncResult The asynchronous result.
         */
        public final void endInvoke(IAsyncResult asyncResult)
        {
            AsyncHelper.endInvoke(this, asyncResult);
        }

    }
}
