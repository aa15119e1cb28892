/*
 * Wraps another TextWriter so that each call, formatting included, runs whole while the wrapper's
 * own monitor is held. TextWriter.createSynchronized builds it and returns an existing wrapper
 * unchanged, so wrappers do not nest. Every method forwards straight to the inner writer, which
 * makes all output, while flush checks the autoFlush flag first.
 */
package com.aspose.slides.internal.io;

import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.RuntimeMetadata;

@RuntimeMetadata
final class SynchronizedTextWriter extends TextWriter
{
    /**
     * The inner writer and the flag are fixed here and never replaced.
     */
    public SynchronizedTextWriter(TextWriter inner, boolean autoFlush)
    {
        this.inner = inner;
        this.autoFlush = autoFlush;
    }

    @Override
    public  void flush()
    {
        // With autoFlush set, flush returns without locking or reaching the inner writer.
        if (autoFlush)
        {
            return;
        }

        // Locking on the wrapper itself lets a caller synchronize on the same object to keep
        // several writes together, since Java monitors are reentrant.
        synchronized (this)
        {
            inner.flush();
        }
    }

    @Override
    public void flushBuffer()
    {
        // Unlike flush, this forwards whatever autoFlush is.
        synchronized(this)
        {
            inner.flushBuffer();
        }
    }

    @Override
    public void writeBoolean(boolean value)
    {
        synchronized(this)
        {
            inner.writeBoolean(value);
        }
    }

    @Override
    public void writeChar(char ch)
    {
        synchronized(this)
        {
            inner.writeChar(ch);
        }
    }

    @Override
    public void writeChars(char[] chars)
    {
        synchronized(this)
        {
            inner.writeChars(chars);
        }
    }

    @Override
    public void writeInt(int value)
    {
        synchronized(this)
        {
            inner.writeInt(value);
        }
    }

    @Override
    public void writeObject(Object value)
    {
        synchronized(this)
        {
            inner.writeObject(value);
        }
    }

    @Override
    public void writeFloat(float value)
    {
        synchronized(this)
        {
            inner.writeFloat(value);
        }
    }

    @Override
    public void writeString(String value)
    {
        synchronized(this)
        {
            inner.writeString(value);
        }
    }

    @Override
    public void writeFormat(String format, Object arg0)
    {
        synchronized(this)
        {
            // The format string and argument are turned into text inside the inner writer, so any
            // toString calls on the arguments also run under the lock.
            inner.writeFormat(format, arg0);
        }
    }

    @Override
    public void writeFormatArray(String format, Object[] args)
    {
        synchronized(this)
        {
            inner.writeFormatArray(format, args);
        }
    }

    @Override
    public void writeCharRange(char[] buffer, int index, int count)
    {
        synchronized(this)
        {
            inner.writeCharRange(buffer, index, count);
        }
    }

    @Override
    public void writeFormat2(String format, Object arg0, Object arg1)
    {
        synchronized(this)
        {
            inner.writeFormat2(format, arg0, arg1);
        }
    }

    @Override
    public void writeFormat3(String format, Object arg0, Object arg1, Object arg2)
    {
        synchronized(this)
        {
            inner.writeFormat3(format, arg0, arg1, arg2);
        }
    }

    @Override
    public void writeLine()
    {
        synchronized(this)
        {
            // The terminator written is the inner writer's, not this wrapper's own newLine array.
            inner.writeLine();
        }
    }

    @Override
    public void writeLineBoolean(boolean value)
    {
        synchronized(this)
        {
            // The inner writeLine methods write the value and then the terminator on the inner
            // writer directly, so both stay inside this one lock and no other thread's text can
            // fall between them.
            inner.writeLineBoolean(value);
        }
    }

    @Override
    public void writeLineInt(int value)
    {
        synchronized(this)
        {
            inner.writeLineInt(value);
        }
    }

    @Override
    public void writeLineObject(Object value)
    {
        synchronized(this)
        {
            inner.writeLineObject(value);
        }
    }

    @Override
    public void writeLineString(String value)
    {
        synchronized(this)
        {
            inner.writeLineString(value);
        }
    }

    @Override
    public void writeLineFormat(String format, Object arg0)
    {
        synchronized(this)
        {
            inner.writeLineFormat(format, arg0);
        }
    }

    @Override
    public void writeLineFormatArray(String format, Object[] args)
    {
        synchronized(this)
        {
            inner.writeLineFormatArray(format, args);
        }
    }

    @Override
    public void writeLineFormat2(String format, Object arg0, Object arg1)
    {
        synchronized(this)
        {
            inner.writeLineFormat2(format, arg0, arg1);
        }
    }

    @Override
    public void writeLineFormat3(String format, Object arg0, Object arg1, Object arg2)
    {
        synchronized(this)
        {
            inner.writeLineFormat3(format, arg0, arg1, arg2);
        }
    }

    @Override
    public Encoding getEncoder()
    {
        synchronized(this)
        {
            // Reports the inner writer's encoding, as the wrapper holds none of its own.
            return inner.getEncoder();
        }
    }

    @Override
    public void setNewLine(String newLine)
    {
        synchronized(this)
        {
            // Changes the inner writer's terminator, which every later forwarded writeLine call
            // uses.
            inner.setNewLine(newLine);
        }
    }

    /**
     * All output goes through this reference.
     */
    private TextWriter inner;
    private boolean autoFlush;
}
