/*
 * Base for objects released by an explicit dispose call. It runs the unmanaged-resource hook and
 * then the managed one at most once. checkNotDisposed lets subclasses reject calls made after
 * that.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ObjectDisposedException;
import com.aspose.imaging.internal.conversion.GarbageCollector;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class DisposableBase implements IDisposable {
    private boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        // The disposing flag is true here, so both overridable hooks run, unmanaged first.
        disposeCore(true);
        GarbageCollector.keepAlive(this);
    }

    protected void disposeManaged() {
    }

    protected void disposeUnmanaged() {
    }

    protected void checkNotDisposed() {
        if (isDisposed()) {
            throw new ObjectDisposedException(ObjectUtils.getType(this).getFullName());
        }
    }

    private void disposeCore(boolean disposing) {
        if (!disposed) {
            try {
                disposeUnmanaged();
                if (disposing) {
                    disposeManaged();
                }
            } finally {
                // Set in finally, so a hook that throws still leaves the object marked disposed,
                // and any later dispose call runs neither hook again.
                disposed = true;
            }
        }
    }
}
