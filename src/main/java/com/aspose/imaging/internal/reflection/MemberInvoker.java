package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Provides the base class class to create delegates supporting asynchronous invocations to an external copy of a
 * MemberInfoBase object.
 */
public abstract class MemberInvoker extends MulticastDelegate {
    /**
     * The boolean returned here is what endInvoke later unboxes.
     */
    public abstract boolean invoke(MemberInfoBase member, Object target);

    /**
     * Executes a call to the object, asynchronously.
     *
     * @param member   A transmitted MemberInfoBase used for metadata reflection.
     * @param target   A copy of the object referred to by target.
     * @param callback A callback to run when the call completes.
     * @param state    A user-defined state object.
     * @return An Object that contains information about the asynchronous call.
     */
    public final IAsyncResult beginInvoke(final MemberInfoBase member, final Object target, AsyncCallback callback,
                                          Object state) {
        // The call runs through AsyncHelper; the result reaches the caller only through
        // pushResult.
        return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
            @Override
            public void run() {
                // member and target are captured final, so later reassignment by the caller does
                // not reach the running call.
                MemberInvoker.this.pushResult(MemberInvoker.this.invoke(member, target));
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
        // Waits for completion before the result is read; reading first could see no result.
        AsyncHelper.endInvoke(this, result);
        // Unboxing to boolean fails if no boolean result was pushed.
        return ValueConverter.unbox(peekResult(), boolean.class).booleanValue();
    }

}
