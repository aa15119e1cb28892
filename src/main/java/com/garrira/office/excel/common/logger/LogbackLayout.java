/*
 * Turns each logback event into one JSON-shaped line holding the time, level, thread and message.
 * When the event carries a throwable, its extended stack trace is appended to the message text
 * first. A message containing a brace pair is inserted raw rather than quoted. This lets the JSON
 * strings written by LoggerManager appear as nested objects instead of escaped text.
 */
package com.garrira.office.excel.common.logger;

import ch.qos.logback.classic.pattern.ExtendedThrowableProxyConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.LayoutBase;

import com.garrira.office.excel.common.utils.TimeUtils;

public class LogbackLayout extends LayoutBase<ILoggingEvent> {



    @Override
    public String doLayout(ILoggingEvent event) {

        StringBuilder sbuf = new StringBuilder();
        sbuf.append("{");
        sbuf.append("\"time\":");
        // The time is taken when the line is formatted, not from the event's own timestamp.
        sbuf.append("\"").append(TimeUtils.now()).append("\"");
        sbuf.append(", \"level\":");
        sbuf.append("\"").append(event.getLevel()).append("\"");
        sbuf.append(", \"thread\":");
        sbuf.append("\"").append(event.getThreadName()).append("\"");
        sbuf.append(",\"message\": ");

        String message = event.getFormattedMessage();
        if (event.getThrowableProxy() != null) {
            // A new converter is started for each event because convert needs a started converter,
            // and it is stopped right after use.
            ExtendedThrowableProxyConverter converter = new ExtendedThrowableProxyConverter();
            converter.start();
            message = event.getFormattedMessage() + "\n" + converter.convert(event);
            converter.stop();
        }

        // the {...} part of the message is embedded as JSON, the text before it goes to "additional"
        String prefix;
        int start = message.indexOf("{");
        int end = message.lastIndexOf("}") + 1;
        // For example, "saved {"a":1} ok" gives message {"a":1} and additional "saved ", and any
        // text after the last "}" is not written.
        if (start >= 0 && end > start) {
            prefix = message.substring(0, start);
            sbuf.append(message.substring(start, end));
            sbuf.append(",\"additional\": ");
            sbuf.append("\"").append(prefix).append("\"");
        } else {
            sbuf.append("\"").append(message).append("\"");
        }
        sbuf.append("}");
        sbuf.append(CoreConstants.LINE_SEPARATOR);

        return sbuf.toString();
    }
}
