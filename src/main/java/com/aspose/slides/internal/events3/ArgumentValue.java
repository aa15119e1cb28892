/*
 * Event object that carries a name, nullable and read-only flags, an order, a source and a
 * creation timestamp, plus the node that owns it while listeners run. complete and detach only
 * forward to the associated EventBinding, whose flags control dispatch.
 */
package com.aspose.slides.internal.events3;

import com.aspose.slides.internal.eventmodel.Event;
import com.aspose.slides.internal.eventmodel.Sender;
import com.aspose.slides.ms.System.DateTime;
import com.aspose.slides.ms.System.NumericUtil;

public class ArgumentValue implements Event {
    private boolean nullable;
    private boolean readOnly;
    private Sender owner;
    private int order;
    private Sender source;
    private long timestamp;
    private String name;
    private EventBinding binding;

    public final boolean isNullable() {
        return nullable;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Package-private; EventBinding.dispatch calls it to record which node's listeners are
     * currently running.
     */
    final void setOwner(Sender value) {
        owner = value;
    }

    public final int getOrder() {
        return order;
    }

    public final Sender getSource() {
        return source;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String getName() {
        return name;
    }

    public final void init(String name, boolean nullable, boolean readOnly) {
        this.name = name;
        this.nullable = nullable;
        this.readOnly = readOnly;
        // Stamps the event when it is initialized, passing the current DateTime ticks through
        // NumericUtil.toTicks.
        timestamp = NumericUtil.toTicks(DateTime.now().ticks());
    }

    public final void complete() {
        binding.complete();
    }

    /**
     * Sets the binding's detached flag, which makes EventBinding.accept return false once the
     * current listener returns, so dispatch stops.
     */
    public final void detach() {
        binding.detach();
    }
}
