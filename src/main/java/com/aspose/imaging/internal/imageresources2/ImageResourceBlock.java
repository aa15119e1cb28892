/*
 * Holds one image resource: a short id, a name and a data array, checked when the block is built.
 * The id must lie in 1000..10000 inclusive or an ArgumentException is thrown, and data must not be
 * null. The name is stored without a check.
 */
package com.aspose.imaging.internal.imageresources2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.aU;
import com.aspose.imaging.internal.conversion.at;

public class ImageResourceBlock {
    private final short resourceId;
    private final String resourceName;
    private final byte[] resourceData;

    public ImageResourceBlock(short resourceId, String resourceName, byte[] resourceData) {
        // The id is tested before data, so a block with id 999 and null data reports the id. Both
        // 1000 and 10000 are accepted.
        if (resourceId >= 1000 && resourceId <= 10000) {
            if (resourceData == null) {
                throw new ArgumentNullException("data");
            }
            this.resourceId = resourceId;
            this.resourceData = resourceData;
            this.resourceName = resourceName;
        } else {
            throw new ArgumentException(aU.a(new String[]{"Invalid id: ", at.b(resourceId)}));
        }
    }

    public ImageResourceBlock(short resourceId, byte[] resourceData) {
        // Passes aU.a as the name, so the same id and data checks apply.
        this(resourceId, aU.a, resourceData);
    }

    public final short getResourceId() {
        return resourceId;
    }

    public final String getResourceName() {
        return resourceName;
    }

    public final byte[] getResourceData() {
        // Returns the array the constructor received, so changes made through it show in this
        // block.
        return resourceData;
    }
}
