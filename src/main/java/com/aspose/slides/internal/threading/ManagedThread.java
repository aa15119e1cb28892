/*
 * Wraps a java.lang.Thread with a start delegate, a bit-flag state, culture settings and a
 * one-time name. Each constructor wraps its delegate and builds an unstarted thread in the
 * caller's thread group, named from the group and a shared counter; start or startWithParam then
 * runs it. State starts at 8 (unstarted), becomes 0 on start, and gains bits from join, sleep and
 * abort; getState reconciles it with the live Java thread. current() lazily wraps the calling
 * thread once per thread. Java SecurityException, InterruptedException and
 * IllegalThreadStateException are rethrown as the library's own exception types.
 */
package com.aspose.slides.internal.threading;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Locale;

public final class ManagedThread extends com.aspose.slides.internal.runtime.FinalizableObject {

    private Thread thread;
    private DefaultFormat culture;
    private DefaultFormat uiCulture;
    private int priority = 2;
    /**
     * Set by the first setName call, after which the name can no longer change.
     */
    private boolean named = false;
    private String name;
    // state bits: 0 running, 8 unstarted, 16 stopped, 0x20 waiting/sleeping/joining,
    // 0x40 suspended, 0x80 abort requested, 256 aborted
    private int state = 8;
    private final Object stateLock = new Object();
    /**
     * Read by the runnable from createThreadWithParam when the thread runs, so startWithParam must
     * store it before starting.
     */
    private Object parameter = null;
    /**
     * Set when abort hits a thread that is not alive; after that, start throws.
     */
    private boolean aborted = false;
    /**
     * Shared by all instances; each constructed thread increments it to get a distinct name
     * suffix.
     */
    private static int threadCount = 0;

    /**
     * Holds one wrapper per Java thread, created on demand by current().
     */
    private static final ThreadLocal<ManagedThread> current = new ThreadLocal<ManagedThread>();
    private static final ThreadLocal<Object> currentParameter = new ThreadLocal<Object>();

    /**
     * Kept so startWithParam can tell which kind of delegate the thread was built with.
     */
    private ConversionBase startDelegate;

    /**
     * Used only by current() to wrap an existing thread, keeping that thread's name and the
     * default state.
     */
    private ManagedThread(Thread thread) {
        this.thread = thread;
        name = thread.getName();
    }

    public ManagedThread(ThreadStart2 threadStart) {
        if (threadStart == null) {
            throw new ArgumentNullException("Null ThreadStart");
        }
        final ThreadStart2 _threadStart = threadStart;
        startDelegate = new ThreadStart2() {
            @Override
            public void invoke() {
                _threadStart.invoke();
            }
        };
        // The thread is created here but not started.
        thread = createThread((ThreadStart2) startDelegate);
    }

    public ManagedThread(ParameterizedThreadStart threadStart) {
        if (threadStart == null) {
            throw new ArgumentNullException("start");
        }
        final ParameterizedThreadStart _threadStart = threadStart;
        startDelegate = new ParameterizedThreadStart() {
            @Override
            public void invoke(Object obj) {
                _threadStart.invoke(obj);
            }
        };
        thread = createThreadWithParam((ParameterizedThreadStart) startDelegate);
    }

    private Thread createThread(final ThreadStart2 threadStart) {
        return new Thread(threadGroup(), new Runnable() {
            public void run() {
                threadStart.invoke();
            }
        }, nextThreadName());
    }

    public static ManagedThread current() {
        ManagedThread managedThread = current.get();
        if (managedThread == null) {
            // The first call on a given thread creates the wrapper; later calls on that thread
            // return the same one.
            managedThread = new ManagedThread(Thread.currentThread());
            current.set(managedThread);
        }
        return managedThread;
    }

    private Thread createThreadWithParam(final ParameterizedThreadStart threadStart) {
        return new Thread(threadGroup(),
                new Runnable() {
                    public void run() {
                        // The parameter is read when the thread runs, not when it is created.
                        threadStart.invoke(parameter);
                    }
                }
                , nextThreadName());
    }

    private ThreadGroup threadGroup() {
        return Thread.currentThread().getThreadGroup();
    }

    private String nextThreadName() {
        synchronized (stateLock) {
            ++threadCount;
        }
        // Combines the string form of the caller's thread group with the counter, joined by an
        // underscore.
        return StringUtil.format("{0}_{1}", threadGroup(), threadCount);
    }

    public void abort() {
        try {
            // The abort-requested bit is set before the access check, so it stays set even if
            // checkAccess throws.
            state = state | 0x80;
            thread.checkAccess();
            if (thread.isAlive()) {
                // A thread whose suspended bit 0x40 is set cannot be aborted.
                if ((state & 0x40) == 64) {
                    throw new ThreadStateException();
                }
                thread.stop();
                state = 256;
                throw new TriangleEdge();
            } else {
                // Aborting before start marks the wrapper so that start can never run it.
                aborted = true;
            }
        } catch (SecurityException e) {
            throw new com.aspose.slides.exceptions.SecurityException(e.getMessage());
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public void interrupt() {

        try {
            // Marks the state as stopped whatever it was before, then asks Java to interrupt the
            // thread.
            state = 16;
            thread.interrupt();
        } catch (SecurityException e) {
            throw new com.aspose.slides.exceptions.SecurityException(e.getMessage());
        }
    }

    public void join() {
        try {
            // The waiting bit stays set after join returns.
            state = state | 0x20;
            thread.join();
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }
    }

    public boolean tryJoin(int timeout) {
        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        try {
            // -1 waits without limit; 0 is raised to 1 ms so that join does not wait forever
            if (timeout == -1) {
                timeout = 0;
            } else if (timeout == 0) {
                timeout = 1;
            }

            state = state | 0x20;

            thread.join(timeout);
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException();
        }
        // True when the thread ended within the timeout; for example, tryJoin(0) waits 1 ms and
        // returns false if the thread is still running.
        return !thread.isAlive();
    }

    public static void sleep(int timeout) {
        if (timeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        try {
            // Marks the calling thread's wrapper as waiting; current() creates that wrapper if
            // needed.
            current().state = current().state | 0x20;
            if (timeout == -1) {
                // -1 sleeps for Long.MAX_VALUE milliseconds.
                Thread.sleep(Long.MAX_VALUE);
            } else {
                Thread.sleep(timeout);
            }
            // XOR clears the waiting bit set above; this step is skipped when the sleep is
            // interrupted.
            current().state = current().state ^ 0x20;

        } catch (SecurityException e) {
            throw new com.aspose.slides.exceptions.SecurityException(e.getMessage());
        } catch (InterruptedException e) {
            throw new ThreadInterruptedException(e.getMessage());
        }
    }

    public void start() {
        try {
            // An abort before start blocks every later start.
            if (aborted) {
                throw new ThreadStateException("Thread was aborted");
            }
            if (thread.isAlive()) {
                throw new ThreadStateException();
            }
            thread.checkAccess();
            thread.start();
            state = 0;
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    public void startWithParam(Object parameter) {
        // Only a thread built with a ParameterizedThreadStart accepts a parameter.
        if (startDelegate instanceof ThreadStart2) {
            throw new InvalidOperationException(
                    "The thread was created with a ThreadStart delegate that does not accept a parameter.");
        }
        this.parameter = parameter;
        try {
            // If the thread was aborted, the call returns without starting it or throwing.
            if (!aborted) {
                if (thread.isAlive()) {
                    throw new ThreadStateException();
                }
                thread.checkAccess();
                thread.start();
                state = 0;
            }
        } catch (IllegalThreadStateException e) {
            throw new ThreadStateException(e.getMessage());
        }
    }

    public void setCulture(DefaultFormat value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.isNeutralCulture()) {
            throw new NotSupportedException(
                    "Neutral cultures cannot be used in formatting and parsing and therefore cannot be set as the thread\'s current culture");
        }
        culture = value;
        // Also changes the JVM-wide default Locale, which every thread sees.
        Locale.setDefault(DefaultFormat.toLocale(value));

    }

    public DefaultFormat getCulture() {
        // The cache is rebuilt whenever the current locale no longer matches it, so locale changes
        // made elsewhere are picked up.
        if (culture == null || !ObjectHelper
                .areEqual(DefaultFormat.toLocale(culture), com.aspose.slides.ms.System.LocaleHelper.getCurrentLocale())) {
            culture = DefaultFormat.fromLocale(com.aspose.slides.ms.System.LocaleHelper.getCurrentLocale());
        }
        return culture;
    }

    public DefaultFormat getUICulture() {
        if (uiCulture == null) {
            // Fetched once and cached; later changes to the UI culture are not seen.
            uiCulture = DefaultFormat.getCurrentUICulture();
        }
        return uiCulture;
    }

    public long getId() {
        return thread.getId();
    }

    public void setName(String name) {
        if (named) {
            throw new InvalidOperationException("This property has already been set and cannot be modified.");

        } else {
            // A null name is recorded but not passed to the Java thread, and it still uses up the
            // single allowed set.
            if (name != null)
                thread.setName(name);
            this.name = name;
            named = true;
        }
    }

    public int getState() {
        // The stored state is only second-guessed after the Java thread is no longer alive.
        if (!thread.isAlive()) {
            if (thread.isInterrupted()) {
                return 16;
            }
            // Example: a thread that was started (state 0) and has ended returns 16; a thread
            // never started keeps bit 8 and returns 8.
            if ((state & 8) != 8) {
                return 16;
            }
        }
        return state;
    }
}
