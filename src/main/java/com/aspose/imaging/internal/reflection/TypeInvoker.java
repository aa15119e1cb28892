package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Represents a method that accepts an ExceptionType and an Object as arguments and
 * asynchronously executes an expression or block of statements.
 */
public abstract class TypeInvoker extends MulticastDelegate {
    /**
     * The boolean returned here is what endInvoke later unboxes.
     */
    public abstract boolean invoke(ExceptionType type, Object target);

    /**
     * Executes a call to the object, asynchronously.
     *
     * @param type     A transmitted ExceptionType.
     * @param target   A copy of the object referred to by the target parameter.
     * @param callback A callback to run when the call completes.
     * @param state    A user-defined state object.
     * @return An Object that contains information about the asynchronous call.
     */
    public final IAsyncResult beginInvoke(final ExceptionType type, final Object target, AsyncCallback callback,
                                          Object state) {
        // The call runs through AsyncHelper; the result reaches the caller only through
        // pushResult.
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
            @Override
            public void run() {
                // type and target are captured final for the background run.
                TypeInvoker.this.pushResult(TypeInvoker.this.invoke(type, target));
            }
        });
    }

    /**
     * Retrieves the result of an asynchronous call to a delegate.
     *
     * @param result The Object that contains information about the asynchronous call. This object is obtained by a call to BeginInvoke.
     * @return Boolean value returned by a call to BeginInvoke.
     */
    public final boolean endInvoke(IAsyncResult result) {
        // Waits for completion before the result is read.
        AsyncHelper.endInvoke(this, result);
        // Unboxing to boolean fails if no boolean result was pushed.
        return ValueConverter.unbox(peekResult(), boolean.class).booleanValue();
    }

}
