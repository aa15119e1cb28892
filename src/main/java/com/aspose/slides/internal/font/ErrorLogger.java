/*
 * Writes error messages and exception text to the log sink held by the CustomTypefaceLogger
 * singleton, and only when that sink reports it is enabled. The message-only overload uses write,
 * while the two overloads that take an exception use writeLine.
 */
package com.aspose.slides.internal.font;

class ErrorLogger implements ErrorHandler {
    /**
     * Looks up the sink on every call instead of caching it, so a sink swapped into the holder is
     * used from the next message on.
     */
    private LogSink currentLogSink() {
        return CustomTypefaceLogger.getInstance().getLogSinkHolder().getSink();
    }

    public ErrorLogger() {
    }

    @Override
    public final void logError(String fmt) {
        if (currentLogSink().isEnabled()) {
            currentLogSink().write(com.aspose.slides.ms.System.StringHelper.format("\r\nError has occured: \r\n{0}", fmt));
        }
    }

    @Override
    public final void logError(String fmt, RuntimeException exception) {
        if (currentLogSink().isEnabled()) {
            currentLogSink().writeLine(com.aspose.slides.ms.System.StringHelper.format("\r\nError has occured: \r\n{0};\r\nException:\r\n{1}", fmt, exception.toString()));
        }
    }

    @Override
    public final void logError(RuntimeException exception) {
        if (currentLogSink().isEnabled()) {
            currentLogSink().writeLine(com.aspose.slides.ms.System.StringHelper.format("\r\nError has occured: \r\nException:\r\n{0}", exception.toString()));
        }
    }
}
