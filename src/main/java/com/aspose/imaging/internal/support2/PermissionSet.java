/*
 * Keeps no state: the constructors ignore their arguments, apply hands back the permission it
 * receives, isUnrestricted reports true for every set, and merge returns a fresh set built by the
 * no-argument constructor.
 */
package com.aspose.imaging.internal.support2;

import com.aspose.imaging.internal.permissions.PermissionState;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public class PermissionSet {

    public PermissionSet() {
    }

    public PermissionSet(PermissionState state) {
    }

    public PermissionSet(PermissionSet other) {
    }

    public Combinable apply(Combinable permission) {
        return permission;
    }

    public boolean isUnrestricted() {
        return true;
    }

    public PermissionSet merge(PermissionSet other) {
        return new PermissionSet();
    }
}
