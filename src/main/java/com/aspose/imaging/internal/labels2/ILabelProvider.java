/*
 * Exposes six ordered label strings, from primary to senary, on top of whatever Container2
 * provides.
 */
package com.aspose.imaging.internal.labels2;

import com.aspose.imaging.internal.core.Container2;

public interface ILabelProvider extends Container2
{
    String getPrimaryLabel();

    String getSecondaryLabel();

    String getTertiaryLabel();

    String getQuaternaryLabel();

    String getQuinaryLabel();

    String getSenaryLabel();
}
