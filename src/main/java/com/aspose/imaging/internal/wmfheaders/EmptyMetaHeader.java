/*
 * A metafile header that occupies no bytes, since getSize reports zero.
 */
package com.aspose.imaging.internal.wmfheaders;

import com.aspose.imaging.internal.wmfcore.MetafileHeader;

public final class EmptyMetaHeader extends MetafileHeader
{
	@Override
	public int getSize()
    {
        return 0;
    }
}
