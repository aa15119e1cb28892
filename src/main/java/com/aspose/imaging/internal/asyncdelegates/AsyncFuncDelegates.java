/*
 * Provides abstract function delegates with zero to three arguments whose invoke result can be
 * computed asynchronously and fetched later. Each beginInvoke wraps the call in an anonymous
 * AsyncAction bound to this delegate, the callback and the state object, and hands it to
 * AsyncHelper.beginInvoke. When that action runs, the value returned by invoke is stored on the
 * delegate through pushResult. endInvoke passes the result to AsyncHelper.endInvoke first and only
 * then reads the stored value back with peekResult, so beginInvoke must precede endInvoke on the
 * same delegate instance.
 */
package com.aspose.imaging.internal.asyncdelegates;

import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Func delegate containers for different arguments
 */
public abstract class AsyncFuncDelegates {
    /**
     * The private constructor, together with the abstract modifier, keeps this container of nested
     * delegate types from being instantiated.
     */
    private AsyncFuncDelegates() {
    }

    public static abstract class Func3<T1, T2, T3, TResult> extends MulticastDelegate {
        public abstract TResult invoke(T1 arg1, T2 arg2, T3 arg3);

        public final IAsyncResult beginInvoke(final T1 arg1, final T2 arg2, final T3 arg3, AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    // The return value is kept on the delegate itself, not inside the
                    // IAsyncResult, which is why endInvoke reads it back from this instance.
                    Func3.this.pushResult(Func3.this.invoke(arg1, arg2, arg3));
                }
            });
        }

        /**
         * The cast on the returned value is unchecked because of generic erasure, so a type
         * mismatch surfaces only where the caller uses the result.
         */
        public final TResult endInvoke(IAsyncResult asyncResult) {
            AsyncHelper.endInvoke(this, asyncResult);
            return (TResult) peekResult();
        }
    }

    public static abstract class Func2<T1, T2, TResult> extends MulticastDelegate {
        public abstract TResult invoke(T1 arg1, T2 arg2);

        public final IAsyncResult beginInvoke(final T1 arg1, final T2 arg2, AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    // Same pattern as Func3: the two captured arguments are final so the anonymous
                    // action can read them when it executes.
                    Func2.this.pushResult(Func2.this.invoke(arg1, arg2));
                }
            });
        }

        public final TResult endInvoke(IAsyncResult asyncResult) {
            AsyncHelper.endInvoke(this, asyncResult);
            return (TResult) peekResult();
        }
    }

    public static abstract class OperatorNamesProvider<T, TResult> extends MulticastDelegate {
        public abstract TResult invoke(T arg1);

        public final IAsyncResult beginInvoke(final T arg1, AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    // The one-argument variant follows the same store-then-peek flow as the other
                    // function delegates.
                    OperatorNamesProvider.this.pushResult(OperatorNamesProvider.this.invoke(arg1));
                }
            });
        }

        public final TResult endInvoke(IAsyncResult asyncResult) {
            AsyncHelper.endInvoke(this, asyncResult);
            return (TResult) peekResult();
        }
    }

    public static abstract class Func0<TResult> extends MulticastDelegate {
        public abstract TResult invoke();

        public final IAsyncResult beginInvoke(AsyncCallback callback, Object asynchronousState)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asynchronousState) {
                @Override
                public void execute() {
                    // With no arguments, only the callback and state travel with the action.
                    Func0.this.pushResult(Func0.this.invoke());
                }
            });
        }

        public final TResult endInvoke(IAsyncResult asyncResult) {
            AsyncHelper.endInvoke(this, asyncResult);
            return (TResult) peekResult();
        }
    }
}
