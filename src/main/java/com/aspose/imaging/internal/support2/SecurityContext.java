/*
 * Tracks whether context flow is suppressed or restricted, along with an optional compressed stack
 * and context object. The static methods all reach the instance held by the current thread's
 * execution context. suppressFlow sets both flags, restrictFlow sets only the restricted flag, and
 * restoreFlow clears both again. capture yields null while flow is suppressed; otherwise it
 * returns a new, empty instance marked as captured. Apart from copies, captured instances are the
 * only kind that copy accepts.
 */
package com.aspose.imaging.internal.support2;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.Threading.AsyncFlowControl;
import com.aspose.imaging.system.Threading.CompressedStack;
import com.aspose.imaging.system.Threading.ContextCallback;

public final class SecurityContext implements IDisposable {
    private CompressedStack compressedStack;
    private boolean flowSuppressed;
    private boolean flowRestricted;
    /**
     * Set by capture and by the copy constructor; copy refuses any instance without it.
     */
    private boolean captured;
    private CacheLocker context;

    public SecurityContext() {
    }

    /**
     * The copy shares the context object but gets its own copy of the compressed stack. A null
     * stack stays null, and the flow flags start out false.
     */
    public SecurityContext(SecurityContext other) {
        captured = true;
        context = other.context;
        if (other.compressedStack != null) {
            compressedStack = other.compressedStack.createCopy();
        }
    }

    public SecurityContext copy() {
        if (!captured) {
            throw new InvalidOperationException();
        } else {
            return new SecurityContext(this);
        }
    }

    public static SecurityContext capture() {
        SecurityContext current = com.aspose.imaging.system.Threading.Thread.getCurrentThread().get_ExecutionContext()
                .getSecurityContext();
        if (current.isFlowSuppressed()) {
            return null;
        } else {
            // The captured instance carries no stack, context or flags over from the current one.
            SecurityContext result = new SecurityContext();
            result.captured = true;
            return result;
        }
    }

    @Override
    public void dispose() {
    }

    public boolean isFlowSuppressed() {
        return flowSuppressed;
    }

    public void setFlowSuppressed(boolean suppressed) {
        flowSuppressed = suppressed;
    }

    public boolean isFlowRestricted() {
        return flowRestricted;
    }

    public void setFlowRestricted(boolean restricted) {
        flowRestricted = restricted;
    }

    /**
     * Built lazily from the calling Java thread's stack trace on first read. The same object is
     * then returned until setCompressedStack replaces it.
     */
    public CompressedStack getCompressedStack() {
        if (compressedStack == null) {
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            compressedStack = new CompressedStack(stackTrace);
        }
        return compressedStack;
    }

    public void setCompressedStack(CompressedStack stack) {
        compressedStack = stack;
    }

    CacheLocker getContext() {
        return context;
    }

    void setContext(CacheLocker value) {
        context = value;
    }

    public static boolean isCurrentFlowSuppressed() {
        return com.aspose.imaging.system.Threading.Thread.getCurrentThread().get_ExecutionContext()
                .getSecurityContext().isFlowSuppressed();
    }

    public static boolean isCurrentFlowRestricted() {
        return com.aspose.imaging.system.Threading.Thread.getCurrentThread().get_ExecutionContext()
                .getSecurityContext().isFlowRestricted();
    }

    public static void restoreFlow() {
        SecurityContext current = com.aspose.imaging.system.Threading.Thread.getCurrentThread().get_ExecutionContext()
                .getSecurityContext();
        // Throws InvalidOperationException when neither flag is set on the current thread's
        // instance.
        if (!current.isFlowSuppressed() && !current.isFlowRestricted()) {
            throw new InvalidOperationException();
        } else {
            current.setFlowSuppressed(false);
            current.setFlowRestricted(false);
        }
    }

    /**
     * Only checks that a context was given; the callback then runs on the calling thread with
     * state as its argument.
     */
    public static void run(SecurityContext securityContext, ContextCallback callback, Object state) {
        if (securityContext == null) {
            throw new InvalidOperationException("Null SecurityContext");
        } else {
            callback.invoke(state);
        }
    }

    /**
     * Because both flags are set here, a later restoreFlow is accepted. The same holds after
     * restrictFlow, which sets only the restricted flag.
     */
    public static AsyncFlowControl suppressFlow() {
        com.aspose.imaging.system.Threading.Thread currentThread = com.aspose.imaging.system.Threading.Thread.getCurrentThread();
        currentThread.get_ExecutionContext().getSecurityContext().setFlowSuppressed(true);
        currentThread.get_ExecutionContext().getSecurityContext().setFlowRestricted(true);
        return new AsyncFlowControl(currentThread, 2);
    }

    public static AsyncFlowControl restrictFlow() {
        com.aspose.imaging.system.Threading.Thread currentThread = com.aspose.imaging.system.Threading.Thread.getCurrentThread();
        currentThread.get_ExecutionContext().getSecurityContext().setFlowRestricted(true);
        return new AsyncFlowControl(currentThread, 2);
    }
}
