/*
 * Exception raised when some identities could not be translated; the no-argument constructor
 * supplies that message. It also exposes the identities that failed, through a collection created
 * on first access.
 */
package com.aspose.imaging.internal.Exceptions.Security.Principal;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.internal.security2.IdentityReferenceCollection;
import com.aspose.imaging.internal.serialization.SerializationInfo;
import com.aspose.imaging.internal.serialization.StreamingContext;

public final class IdentityNotMappedException extends SystemException {
    private IdentityReferenceCollection unmappedIdentities;

    public IdentityNotMappedException() {
        super("Couldn\'t translate some identities.");
    }

    public IdentityNotMappedException(String message) {
        super(message);
    }

    public IdentityNotMappedException(String message, Exception inner) {
        super(message, inner);
    }

    /**
     * Creates the collection lazily on the first call, so the result is never null and every later
     * call returns the same instance.
     */
    public IdentityReferenceCollection getUnmappedIdentities() {
        if (unmappedIdentities == null) {
            unmappedIdentities = new IdentityReferenceCollection();
        }
        return unmappedIdentities;
    }

    public void getObjectData(SerializationInfo serializationInfo,
                              StreamingContext streamingContext) {
        throw new NotImplementedException();
    }
}
