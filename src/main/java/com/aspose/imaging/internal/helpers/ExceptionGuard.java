/*
 * Runs caller code and turns any failure into either a fallback or a FrameworkException.
 * runOrHandle and callWithFallback both catch every Throwable and pass it to checkExceptionType,
 * which rethrows it wrapped unless its exact class is listed. Only when the class is listed do
 * they run the optional handler, and callWithFallback then returns the given default.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.IO.IOException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;

public final class ExceptionGuard
{
    public final static Class<?>[] allowedExceptions = new Class<?>[]
    {
        IOException.class,
        InvalidOperationException.class,
        SecurityException.class,
        NotSupportedException.class,
        ArgumentOutOfRangeException.class,
        FileNotFoundException.class,
        Exception.class
    };

    public interface VoidAction
    {
        void run();
    }

    public interface ResultProvider<T>
    {
        T call();
    }

    /**
     * A null defaultHandle is allowed; an allowed failure is then absorbed with no further action.
     */
    public static void runOrHandle(VoidAction voidAction, Class<?>[] allowedExceptions, VoidAction defaultHandle)
    {
        try
        {
            voidAction.run();
        }
        catch (Throwable ex)
        {
            checkExceptionType(ex, allowedExceptions);

            if (defaultHandle != null)
            {
                defaultHandle.run();
            }
        }
    }

    /**
     * On success the provider's value is returned as is, even when it is null; on an allowed
     * failure the handler runs first, then defaultResult is returned.
     */
    public static <T> T callWithFallback(ResultProvider<T> voidAction, Class<?>[] allowedExceptions, VoidAction defaultHandle, T defaultResult)
    {
        try
        {
            return voidAction.call();

        }
        catch (Throwable ex)
        {
            checkExceptionType(ex, allowedExceptions);

            if (defaultHandle != null)
            {
                defaultHandle.run();
            }

            return defaultResult;
        }
    }

    // wraps the exception unless its exact class is one of the allowed ones
    static void checkExceptionType(Throwable ex, Class<?>[] allowedExceptions)
    {
        boolean matchFound = false;

        for(Class<?> allowedExceptionClass: allowedExceptions)
        {
            // Class objects are compared with ==, so a subclass never matches its listed parent;
            // listing Exception.class admits only plain Exception instances, not its subclasses.
            matchFound = ex.getClass() == allowedExceptionClass;

            if (matchFound) break;
        }

        if (!matchFound)
        {
            throw new FrameworkException(ex.getMessage(), ex);
        }
    }

    private ExceptionGuard()
    {
    }
}
