/*
 * Supplies a fixed warning about an obsolete presentation locking behavior: the message is built
 * once from concatenated text and passed to the base class, and the type code is a constant.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.IObsoletePresLockingBehaviorWarningInfo;
import com.aspose.slides.ms.System.StringExtensions;

public final class ObsoletePresLockingWarning extends WarningInfoBase implements IObsoletePresLockingBehaviorWarningInfo
{
    private final static String warningText = StringExtensions.concat
            ("The locking behavior of BlobManagementOptions.PresentationLockingBehavior is ",
                    "set to LoadAndRelease_Legacy_TemporaryDefault, which will be removed in version 17.10, ",
                    "and the default locking behavior will changed. Please consider KeepSourceLocked or "
                    , "LoadAndRelease options to choose the behavior most suitable for you.");

    public ObsoletePresLockingWarning()
    {
        super(warningText) ;
    }

    @Override
    public int getWarningType()
    {
        // Every instance reports type 4, whatever the message says.
        return 4;
    }
}
