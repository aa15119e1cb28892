package com.aspose.imaging.system.Threading;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.constrainedexecution.ReliableObject;
import com.aspose.imaging.internal.constrainedexecution.ReliabilityContract;
import com.aspose.imaging.internal.interop.ParamFlag;
import com.aspose.imaging.internal.interop.Dispatch;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.conversion.ThreadStatic;
import com.aspose.imaging.internal.conversion.DateTimeParser;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.system.MulticastDelegate;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Creates and controls a thread, sets its priority, and gets its status.
 */
public final class Thread extends ReliableObject implements Dispatch {

    /**
     * Held weakly, so once the Java thread is collected every method sees null and treats the
     * thread as aborted or finished.
     */
    private WeakReference<java.lang.Thread> nativeThread;
    private CultureInfo culture;
    private CultureInfo uiCulture;
    /**
     * Apartment state is stored only; it never affects the Java thread. Valid values are 0 to 2,
     * as set_ApartmentState enforces.
     */
    private int apartmentState = 2;
    private boolean nameSet = false;
    private String name;
    /**
     * State bit flags: 8 marks not yet started, 32 waiting, 64 suspended, 128 abort requested, 256
     * aborted, 16 stopped, 4 background.
     */
    private int threadState = 8;
    private final Object stateLock = new Object();
    private Object startArgument = null;
    private boolean aborted = false;
    /**
     * Shared by all instances, yet incremented under the per-instance stateLock, so two threads
     * naming different instances can race on it.
     */
    private static int threadCounter = 0;
    @ThreadStatic
    private static final ThreadLocal<Thread> currentThread = new ThreadLocal<Thread>();
    @ThreadStatic
    private static final ThreadLocal<ExecutionContext> executionContext = new ThreadLocal<ExecutionContext>();
    private Object abortReason;
    private MulticastDelegate delegate;

    /**
     * Wraps a native Java thread as .NET thread.
     *
     * @param thread The native Java thread to wrap.
     */
    private Thread(java.lang.Thread thread) {
        // A wrapped existing thread has no delegate, so start(Object) does not reject it as a
        // ThreadStart thread.
        this.nativeThread = new WeakReference<java.lang.Thread>(thread);
        this.name = thread.getName();
    }

    /**
     * Initializes a new instance of the Thread class.
     *
     * @param start A ThreadStart delegate that represents the methods to be invoked when this thread begins executing.
     */
    public Thread(ThreadStart start) {
        if (start == null)
            throw new ArgumentNullException("Null ThreadStart");

        // The wrapper's type is what start(Object) checks to reject a parameter for a
        // parameterless thread.
        ThreadStart wrapper = new ThreadStart() {

            @Override
            public void invoke() {
                start.invoke();
            }
        };

        this.delegate = wrapper;
        // The Java thread is created now but started only by start(); it joins the creating
        // thread's group.
        this.nativeThread = new WeakReference<java.lang.Thread>(createThread(wrapper));
    }

    /**
     * Initializes a new instance of the Thread class, specifying the maximum stack size for the thread.
     *
     * @param start A ThreadStart delegate that represents the methods to be invoked when this thread begins executing.
     */
    public Thread(ThreadStart start, int maxStackSize) {
        if (start == null)
            throw new ArgumentNullException("start");

        ThreadStart wrapper = new ThreadStart() {

            @Override
            public void invoke() {
                start.invoke();
            }
        };

        this.delegate = wrapper;
        // maxStackSize goes straight to the Java thread constructor, which may treat it only as a
        // hint.
        this.nativeThread = new WeakReference<java.lang.Thread>(createThreadWithStackSize(wrapper, maxStackSize));
    }

    /**
     * Initializes a new instance of the Thread class, specifying a delegate that allows an object to be passed to the thread when the thread is started.
     *
     * @param start A ParameterizedThreadStart delegate that represents the methods to be invoked when this thread begins executing.
     */
    public Thread(ParameterizedThreadStart start) {
        if (start == null)
            throw new ArgumentNullException("start");

        ParameterizedThreadStart wrapper = new ParameterizedThreadStart() {

            @Override
            public void invoke(Object obj) {
                start.invoke(obj);
            }
        };

        this.delegate = wrapper;
        // The argument is read from startArgument when the thread runs, so start(Object) must set
        // it before starting.
        this.nativeThread = new WeakReference<java.lang.Thread>(createParameterizedThread(wrapper));
    }

    /**
     * Initializes a new instance of the Thread class, specifying a delegate that allows an object to be passed to the thread when the thread is started.
     *
     * @param start A ParameterizedThreadStart delegate that represents the methods to be invoked when this thread begins executing.
     */
    public Thread(ParameterizedThreadStart start, int maxStackSize) {
        if (start == null)
            throw new ArgumentNullException("start");

        ParameterizedThreadStart wrapper = new ParameterizedThreadStart() {

            @Override
            public void invoke(Object obj) {
                start.invoke(obj);
            }
        };

        this.delegate = wrapper;
        this.nativeThread = new WeakReference<java.lang.Thread>(createParameterizedThreadWithStackSize(wrapper, maxStackSize));
    }

    /**
     * Creates a new thread from the specified thread start entry point.
     *
     * @param start  The ThreadStart delegate that represents the method to be invoked when this thread begins executing.
     * @return The Java thread instance.
     */
    private java.lang.Thread createThread(final ThreadStart start) {
        java.lang.Thread thread = new java.lang.Thread(getThreadGroup(), new Runnable() {

            @Override
            public void run() {
                start.invoke();
            }
        }, generateThreadName());
        return thread;
    }

    /**
     * Gets the currently running thread.
     *
     * @return A Thread that represents the currently running thread.
     */
    public static Thread getCurrentThread() {
        Thread thread = currentThread.get();
        if (thread == null) {
            thread = new Thread(java.lang.Thread.currentThread());
            currentThread.set(thread);
        }
        return thread;
    }

    /**
     * Creates a new thread from the specified thread start entry point.
     *
     * @param start  The ParameterizedThreadStart delegate that represents the method to be invoked when this thread begins executing.
     * @return The Java thread instance.
     */
    private java.lang.Thread createParameterizedThread(final ParameterizedThreadStart start) {
        java.lang.Thread thread = new java.lang.Thread(this.getThreadGroup(), new Runnable() {

            @Override
            public void run() {
                // startArgument is read at run time, not at creation, so it reflects the last
                // value set by start(Object).
                start.invoke(startArgument);
            }
        }, generateThreadName());
        return thread;
    }

    /**
     * Creates a new thread with the specified stack size from the specified thread start entry point.
     *
     * @param start         The ParameterizedThreadStart delegate that represents the method to be invoked when this thread begins executing.
     * @param maxStackSize  The stack size passed to the Java thread.
     * @return The Java thread instance.
     */
    private java.lang.Thread createParameterizedThreadWithStackSize(final ParameterizedThreadStart start, int maxStackSize) {
        java.lang.Thread thread = new java.lang.Thread(this.getThreadGroup(), new Runnable() {

            @Override
            public void run() {
                start.invoke(startArgument);
            }
        }, generateThreadName(), maxStackSize);
        return thread;
    }

    /**
     * Creates a new thread with the specified stack size from the specified thread start entry point.
     *
     * @param start         The ThreadStart delegate that represents the method to be invoked when this thread begins executing.
     * @param maxStackSize  The stack size passed to the Java thread.
     * @return The Java thread instance.
     */
    private java.lang.Thread createThreadWithStackSize(final ThreadStart start, int maxStackSize) {
        java.lang.Thread thread = new java.lang.Thread(this.getThreadGroup(), new Runnable() {

            @Override
            public void run() {
                start.invoke();
            }
        }, generateThreadName(), maxStackSize);
        return thread;
    }

    /**
     * Gets the current thread group of the current thread.
     *
     * @return The current thread group.
     */
    private ThreadGroup getThreadGroup() {
        // Uses the group of the calling thread, so new threads inherit the group of whoever
        // constructs them.
        ThreadGroup group = java.lang.Thread.currentThread().getThreadGroup();
        return group;
    }

    /**
     * Generates the next name of a thread.
     *
     * @return The new thread name.
     */
    private String generateThreadName() {
        synchronized (stateLock) {
            threadCounter++;
        }
        // Name is the thread group's string form plus the counter, e.g. a group printed as "G" and
        // counter 3 gives "G_3". The counter is read again outside the lock, so concurrent calls
        // may share a number.
        return StringUtils.format("{0}_{1}", new Object[]{getThreadGroup(), Integer.valueOf(threadCounter)});
    }

    /**
     * Stops the thread and raises a ThreadAbortException, to begin the process of terminating the thread.
     * Calling this method usually terminates the thread.
     *
     * @throws SecurityException    The caller does not have the required permission.
     */
    public void abort() {
        try {
            // The abort-requested bit is set before any check, so it remains even when a later
            // step throws.
            threadState |= 128;
            java.lang.Thread thread = this.nativeThread.get();
            if (thread == null) {
                // A collected Java thread counts as aborted.
                this.threadState = 256;
                return;
            }

            thread.checkAccess();
            if (thread.isAlive()) {
                // A suspended thread cannot be aborted; the caller gets ThreadStateException
                // instead.
                if ((this.threadState & 64) == 64)
                    throw new ThreadStateException();
                thread.stop();
                this.threadState = 256;
                // The exception is thrown to the caller of abort after stopping the target, not
                // raised inside the target.
                throw new ThreadAbortException();
            }
            // A thread that was never started or has finished is only marked, so a later start()
            // refuses it.
            this.aborted = true;
        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Stops the thread and raises a ThreadAbortException while also providing information about the thread termination. Calling this method usually terminates the thread.
     *
     * @param stateInfo An object that contains application-specific information, such as state, which can be used by the thread being aborted.
     * @throws SecurityException    The caller does not have the required permission.
     */
    public void abort(Object stateInfo) {
        this.set_AbortReason(stateInfo);
        try {
            threadState |= 128;
            java.lang.Thread thread = this.nativeThread.get();
            if (thread != null) {
                thread.checkAccess();
                // Unlike abort(), a thread that is not alive still gets stop() called and the
                // exception thrown.
                if (!thread.isAlive())
                    aborted = true;
                if ((this.threadState & 64) == 64)
                    throw new ThreadStateException();
                thread.stop();
                this.threadState = 256;
                throw new ThreadAbortException();
            }
            this.threadState = 256;
            this.aborted = true;
        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Gets an object containing application-specific information relevant to this thread, such as state or thread identifier, while the thread is being forcibly terminated.
     */
    public Object get_AbortReason() {
        return this.abortReason;
    }

    /**
     * Sets an object containing application-specific information relevant to this thread, while the thread is being forcibly terminated.
     */
    public void set_AbortReason(Object value) {
        this.abortReason = value;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Interrupts a thread that is in the WaitSleepJoin thread state.
     *
     * @throws SecurityException    The caller does not have the required permission.
     */
    public void interrupt() {
        try {
            // Overwrites all state bits with the stopped value rather than OR-ing it in.
            threadState = 16;
            java.lang.Thread thread = this.nativeThread.get();
            if (thread == null) {
                this.threadState = 16;
                return;
            }

            thread.interrupt();
        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Blocks the calling thread until a thread terminates.
     *
     * @throws ThreadInterruptedException  The thread that is blocked is interrupted while the thread is waiting.
     */
    public void join() {
        try {
            // The waiting bit is set and never cleared here.
            threadState |= 32;
            java.lang.Thread thread = this.nativeThread.get();
            if (thread == null)
                return;

            thread.join();
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }
    }

    /**
     * Blocks the calling thread until a thread terminates or the specified time elapses.
     *
     * @param timeout   The number of milliseconds to wait for the thread to terminate.
     * @return true if the thread has terminated; false if the thread has not terminated after the amount of time specified by the timeout parameter has elapsed.
     * @throws ThreadInterruptedException  The thread that is blocked is interrupted while the thread is waiting.
     * @throws ArgumentOutOfRangeException    The value of timeout is negative and is not Timeout.Infinite.
     */
    public boolean join(int timeout) {
        if (timeout < -1)
            throw new ArgumentOutOfRangeException("timeout");

        threadState |= 32;
        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            return true;

        try {
            // -1 means wait forever, which Java expresses as 0; a zero timeout becomes 1 ms
            // because Java would read 0 as forever.
            if (timeout == -1)
                timeout = 0;
            else if (timeout == 0)
                timeout = 1;

            thread.join(timeout);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }

        // A collected thread returns true before waiting, counted as terminated.
        return !thread.isAlive();
    }

    /**
     * Blocks the calling thread until a thread terminates or the specified time elapses.
     *
     * @param timeout  The amount of time to wait for the thread to terminate.
     * @return true if the thread has terminated; false if the thread has not terminated after the amount of time specified by the timeout parameter has elapsed.
     * @throws ThreadInterruptedException  The thread that is blocked is interrupted while the thread is waiting.
     * @throws ArgumentOutOfRangeException    The timeout is negative or greater than Integer.MAX_VALUE milliseconds.
     */
    public boolean join(DateTimeParser timeout) {
        long i = (long) timeout.getTotalMilliseconds();
        // Limited to the int range to match the millisecond overload.
        if (i < 0 || i > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("timeout", "timeout out of range");

        threadState |= 32;
        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            return true;

        try {
            thread.join(i);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }

        return !thread.isAlive();
    }

    /**
     * Resumes a thread that has been suspended.
     *
     * @throws ThreadStateException  The thread has not been started, is dead, or is not in the suspended state.
     * @throws SecurityException    The caller does not have the required permission.
     */
    @Deprecated
    public void resume() {
        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            return;

        try {
            // Only a live thread with the suspended bit may resume.
            if (!thread.isAlive() || (threadState & 64) != 64)
                throw new ThreadStateException("The thread has not been started, is dead, or is not in the suspended state.");

            thread.resume();
            if (thread.isAlive())
                threadState ^= 64;
        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Suspends the current thread for the specified number of milliseconds.
     *
     * @param timeout The number of milliseconds for which the thread is blocked.
     * @throws ThreadInterruptedException The thread is interrupted while sleeping.
     * @throws ArgumentOutOfRangeException The value of timeout is negative and is not equal to Timeout.Infinite.
     */
    public static void sleep(int timeout) {
        if (timeout < -1)
            throw new ArgumentOutOfRangeException("timeout");

        try {
            getCurrentThread().threadState |= 32;
            // -1 sleeps for Long.MAX_VALUE milliseconds, in effect forever.
            if (timeout == -1)
                java.lang.Thread.sleep(Long.MAX_VALUE);
            else
                java.lang.Thread.sleep(timeout);

            // XOR clears the waiting bit set above; skipped when the sleep throws, leaving the bit
            // set.
            getCurrentThread().threadState ^= 32;
        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Suspends the current thread for the specified amount of time.
     *
     * @param timeout The amount of time for which the thread is blocked.
     * @throws ThreadInterruptedException The thread is interrupted while sleeping.
     * @throws ArgumentOutOfRangeException The timeout is negative or greater than Integer.MAX_VALUE milliseconds.
     */
    public static void sleep(DateTimeParser timeout) {
        try {
            long i = (long) timeout.getTotalMilliseconds();
            if (i < 0 || i > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");

            getCurrentThread().threadState |= 32;
            java.lang.Thread.sleep(i);
            getCurrentThread().threadState ^= 32;
        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    /**
     * Causes the operating system to change the state of the current instance to ThreadState.Running.
     *
     * @throws ThreadStateException    The thread has already been started or was aborted.
     */
    public void start() {
        java.lang.Thread thread = this.nativeThread.get();
        // A collected Java thread cannot be started again.
        if (thread == null)
            throw new ThreadStateException("Thread was aborted");

        try {
            if (aborted)
                throw new ThreadStateException("Thread was aborted");

            // A finished thread is not alive here; Java's own IllegalThreadStateException from
            // start() covers restarting it.
            if (thread.isAlive())
                throw new ThreadStateException();

            thread.checkAccess();
            thread.start();
            // Replaces all bits, clearing the not-started flag.
            threadState = 0;
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    /**
     * Causes the operating system to change the state of the current instance to ThreadState.Running, and optionally supplies an object containing data to be used by the method the thread executes.
     *
     * @param param An object that contains data to be used by the method the thread executes.
     * @throws InvalidOperationException    The thread was created with a ThreadStart delegate that does not accept a parameter.
     * @throws ThreadStateException    The thread has already been started.
     */
    public void start(Object param) {
        // Threads built with a ThreadStart reject a parameter; wrapped existing threads have no
        // delegate and pass.
        if (this.delegate instanceof ThreadStart)
            throw new InvalidOperationException("The thread was created with a ThreadStart delegate that does not accept a parameter.");

        this.startArgument = param;
        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            throw new ThreadStateException("Thread was aborted");

        try {
            // Unlike start(), an aborted thread is skipped silently with no exception.
            if (!aborted) {
                if (thread.isAlive())
                    throw new ThreadStateException();

                thread.checkAccess();
                thread.start();
                this.threadState = 0;
            }
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    /**
     * Suspends the thread, or if the thread is already suspended, has no effect.
     *
     * @throws SecurityException    The caller does not have the required permission.
     */
    @Deprecated
    public void suspend() {
        try {
            // State is set before suspending; once suspend() returns, only the suspended bit
            // remains.
            this.threadState = 2;
            java.lang.Thread thread = this.nativeThread.get();
            if (thread == null)
                return;

            thread.suspend();
            this.threadState = 64;
        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        }
    }

    /**
     * Sets the culture for the current thread.
     *
     * @param value A CultureInfo that represents the culture for the current thread.
     * @throws ArgumentNullException    The property is set to a null reference.
     * @throws NotSupportedException    An attempt was made to set this property to a neutral culture.
     */
    public void setCurrentCulture(CultureInfo value) {
        if (value == null)
            throw new ArgumentNullException("value");
        if (value.isNeutralCulture())
            throw new NotSupportedException("Neutral cultures cannot be used in formatting and parsing and therefore cannot be set as the thread's current culture");

        // Also sets the JVM-wide default locale, which affects every thread, not just this one.
        this.culture = value;

        /*
         * Set the default culture.
         */
        Locale.setDefault(CultureInfo.toLocale(value));
    }

    /**
     * Gets the culture for the current thread.
     *
     * @return A CultureInfo that represents the culture for the current thread.
     */
    public CultureInfo getCurrentCulture() {
        // Reloaded from the default locale when another thread changed it, so the cached culture
        // follows the JVM default.
        if (this.culture == null || !ObjectUtils.areEqual(CultureInfo.toLocale(this.culture), Locale.getDefault()))
            this.culture = CultureInfo.fromLocale(Locale.getDefault());

        return this.culture;
    }

    /**
     * Sets a CultureInfo object that represents the current culture used by the resource manager to look up culture-specific resources at run time.
     *
     * @param value A CultureInfo that represents the current culture used by the resource manager to look up culture-specific resources at run time.
     * @throws ArgumentNullException    The property is set to a null reference.
     */
    public void setCurrentUICulture(CultureInfo value) {
        if (value == null)
            throw new ArgumentNullException("value");

        this.uiCulture = value;
    }

    /**
     * Gets a CultureInfo object that represents the current culture used by the resource manager to look up culture-specific resources at run time.
     *
     * @return A CultureInfo that represents the current culture used by the resource manager to look up culture-specific resources at run time.
     */
    public CultureInfo getCurrentUICulture() {
        // Lazily defaults; unlike the culture, it does not follow later locale changes.
        if (this.uiCulture == null)
            this.uiCulture = CultureInfo.getDefault();

        return this.uiCulture;
    }

    /**
     * Gets an ExecutionContext object that contains information about the various contexts of the current thread.
     *
     * @return An object that encapsulates all the thread execution contexts of the current thread.
     */
    @ReliabilityContract(consistency = 3, cer = 1)
    public ExecutionContext get_ExecutionContext() {
        // Thread-local, so the result belongs to the calling thread, not to this instance's
        // thread.
        ExecutionContext ctx = executionContext.get();
        if (ctx == null) {
            ctx = new ExecutionContext();
            executionContext.set(ctx);
        }
        return ctx;
    }

    /**
     * Returns a copy of the call stack of the current thread.
     *
     * @return A CompressedStack object that represents a copy of the call stack of the current thread.
     */
    @Deprecated
    public CompressedStack getCompressedStack() {
        CompressedStack stack = this.get_ExecutionContext().getSecurityContext().getCompressedStack();
        // A null or empty stack yields null, not an empty copy.
        if (stack == null || stack.isEmpty())
            return null;

        return stack.createCopy();
    }

    /**
     * Applies a copy (captured with getCompressedStack method) of a call stack to the current thread.
     *
     * @param stack The object that represents the call stack to be applied to the current thread.
     */
    @Deprecated
    public void setCompressedStack(CompressedStack stack) {
        this.get_ExecutionContext().getSecurityContext().setCompressedStack(stack);
    }

    /**
     * Gets the apartment state of this thread.
     */
    @Deprecated
    public int get_ApartmentState() {
        return apartmentState;
    }

    /**
     * Sets the apartment state of this thread.
     *
     * @throws ArgumentException    The value is not a valid apartment state.
     */
    @Deprecated
    public void set_ApartmentState(int value) {
        if ((value >= 0) && (value <= 2))
            apartmentState = value;
        else
            throw new ArgumentException("value");
    }

    /**
     * Gets a value indicating whether or not a thread is alive.
     *
     * @return true if the thread has been started and has not yet died normally or due to an abort request; otherwise, false.
     */
    public boolean get_IsAlive() {
        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            return false;

        // A live thread with a pending interrupt counts as not alive.
        return thread.isAlive() && !thread.isInterrupted();
    }

    /**
     * Gets a value indicating whether or not a thread is a background thread.
     *
     * @return true if this thread is or is to become a background thread; otherwise, false.
     * @throws ThreadStateException     The thread is dead.
     */
    public boolean get_IsBackground() {
        // Dead threads reject the query.
        if ((this.get_ThreadState() & 16) == 16)
            throw new ThreadStateException();

        java.lang.Thread thread = this.nativeThread.get();
        // A collected thread reports true for background.
        if (thread == null)
            return true;

        return thread.isDaemon();
    }

    /**
     * Sets a value indicating whether or not a thread is a background thread.
     *
     * @param value true if this thread is or is to become a background thread; otherwise, false.
     * @throws ThreadStateException     The thread is dead.
     */
    public void set_IsBackground(boolean value) {
        try {
            java.lang.Thread thread = this.nativeThread.get();
            if (thread == null)
                throw new ThreadStateException("Thread is aborted");

            thread.setDaemon(value);

            // Keeps the background bit in step with the daemon flag; Java rejects the change once
            // the thread has started.
            if (value)
                this.threadState |= 4;
            else if ((this.threadState & 4) == 4)
                this.threadState ^= 4;

        } catch (java.lang.SecurityException e) {
            throw new com.aspose.imaging.internal.Exceptions.SecurityException(e.getMessage());
        } catch (java.lang.IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    /**
     * Gets a value indicating whether or not a thread belongs to the managed thread pool.
     */
    public boolean get_IsThreadPoolThread() {
        // Always false; no instance is ever marked as a pool thread.
        return false;
    }

    /**
     * Gets a value containing the unique identifier of the current managed thread.
     *
     * @return An integer that represents an unique identifier for this managed thread.
     * @throws ThreadStateException    The thread is aborted.
     */
    public long get_ManagedThreadId() {
        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            throw new ThreadStateException("Thread is aborted");

        return thread.getId();
    }

    /**
     * Gets the name of the thread.
     */
    public String get_Name() {
        return name;
    }

    /**
     * Sets the name of the thread. The name can be set only once.
     */
    public void set_Name(String value) {
        // Only one call is allowed, even one passing null.
        if (nameSet)
            throw new InvalidOperationException("This property has already been set and cannot be modified.");

        if (value != null) {
            java.lang.Thread thread = this.nativeThread.get();
            if (thread == null)
                throw new ThreadStateException("Thread is aborted");

            thread.setName(value);
        }

        name = value;
        nameSet = true;
    }

    /**
     * Gets a value indicating the scheduling priority of a thread.
     *
     * @return The thread priority, from 0 (lowest) to 4 (highest).
     * @throws ThreadStateException    The thread is aborted.
     */
    public int get_Priority() {
        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            throw new ThreadStateException("Thread is aborted");

        // Maps Java's 1 to 10 onto 0 to 4: 1 and 2 give 0, 3 and 4 give 1, 7 and 8 give 3, 9 and
        // 10 give 4, while 5 and 6 give 2.
        switch (thread.getPriority()) {
            case java.lang.Thread.MIN_PRIORITY:
            case java.lang.Thread.MIN_PRIORITY + 1:
                return 0;
            case java.lang.Thread.MIN_PRIORITY + 2:
            case java.lang.Thread.MIN_PRIORITY + 3:
                return 1;
            case java.lang.Thread.MAX_PRIORITY - 3:
            case java.lang.Thread.MAX_PRIORITY - 2:
                return 3;
            case java.lang.Thread.MAX_PRIORITY - 1:
            case java.lang.Thread.MAX_PRIORITY:
                return 4;
            default:
                return 2;
        }
    }

    /**
     * Sets a value indicating the scheduling priority of a thread.
     *
     * @throws ThreadStateException    The thread is aborted.
     * @throws ArgumentException    The priority value is invalid.
     */
    public void set_Priority(int value) {
        if ((value < 0) || (value > 4))
            throw new ArgumentException("value");

        java.lang.Thread thread = this.nativeThread.get();
        if (thread == null)
            throw new ThreadStateException("Thread is aborted");

        // Inverse mapping gives 2, 4, 6, 8 or 10; for example, 2 maps to 6, which reads back as 2.
        thread.setPriority(value * 2 + 2);
    }

    /**
     * Gets a value containing the states of the current thread.
     */
    public int get_ThreadState() {
        java.lang.Thread thread = this.nativeThread.get();
        // A collected Java thread reads as stopped.
        if (thread == null)
            return 16;
        else if (!thread.isAlive()) {
            if (thread.isInterrupted())
                return 16;
            else if ((this.threadState & 8) != 8)
                return 16;
        }
        return this.threadState;
    }

    @Override
    public void getIDsOfNames(@ParamFlag Guid[] riid, CacheLocker rgszNames, long cNames, long lcid, CacheLocker rgDispId) {

    }

    @Override
    public void getTypeInfo(long iTInfo, long lcid, CacheLocker ppTInfo) {

    }

    @Override
    public void getTypeInfoCount(long[] pcTInfo) {

    }

    @Override
    public void invoke(long dispIdMember, @ParamFlag Guid[] riid, long lcid, short wFlags, CacheLocker pDispParams, CacheLocker pVarResult, CacheLocker pExcepInfo, CacheLocker puArgErr) {

    }
}
