/*
 * Serves as the abstract base that gives path nodes a name, a level and an enabled flag. The flag
 * can only change through setEnabled.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.internal.od.TypeChecks;

public abstract class PathNodeBase extends KerningMap {
    private java.lang.String name;
    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    // Root and document nodes keep their enabled state unchanged.
    public void setEnabled(boolean enabled) {
        // The field starts false and is private, so root and document nodes report false from
        // isEnabled unless a subclass overrides that getter.
        if (!TypeChecks.isOfType(this, RootNode.class) && !TypeChecks.isOfType(this, DocumentNode.class)) {
            this.enabled = enabled;
        }
    }

    public final java.lang.String getName() {
        return this.name;
    }

    public final void setName(java.lang.String value) {
        this.name = value;
    }

    private int level;

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int value) {
        this.level = value;
    }


}
