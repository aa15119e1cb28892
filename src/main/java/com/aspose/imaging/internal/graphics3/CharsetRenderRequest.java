/*
 * Records Java2D drawing calls into a WMF metafile. The constructor passes a WmfMetafileBuilder,
 * made from the bounds, charset and letter-code offset, to the BaseGraphics2D base, and build()
 * ends the recording and returns the metafile.
 */
package com.aspose.imaging.internal.graphics3;

import com.aspose.imaging.internal.awtbridge.AwtConverter;
import com.aspose.imaging.internal.emf3.WmfMetafile;
import com.aspose.imaging.internal.recorders.WmfMetafileBuilder;

import java.awt.Rectangle;
import java.nio.charset.Charset;

public final class CharsetRenderRequest extends BaseGraphics2D
{
    public CharsetRenderRequest(Rectangle bounds, short letterCodeOffset, Charset charset, AwtConverter converter)
    {
        super(new WmfMetafileBuilder(bounds, charset, letterCodeOffset), converter);
    }

    public WmfMetafile build()
    {
        WmfMetafileBuilder request = (WmfMetafileBuilder)this.request;
        // build() may be called only once. The field is cleared here, so a second call casts null
        // and fails at complete().
        this.request = null;
        request.complete();
        return request.getMetafile();
    }
}
