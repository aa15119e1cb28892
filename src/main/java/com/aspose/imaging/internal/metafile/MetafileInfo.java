/*
 * Takes a snapshot of a metafile's geometry, resolution, type and offsets when it is constructed.
 * The constructor fills exactly one of two package-level holders: emfInfo when the source reports
 * isValid() and is read as a WmfMetafile, and wmfInfo otherwise from an EmfImage2 and its loaded
 * header. Each accessor picks its holder through isEmfType, and the type predicates check which
 * holder is present and its MetafileType value. Instances are created by Metafile.computeFlags,
 * readInfo and isRasterFile.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.emf3.EmfImage2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.emf3.WmfMetafile;
import com.aspose.imaging.internal.emfheaders.EmfHeader;
import com.aspose.imaging.internal.graphics.IntRect;

public final class MetafileInfo {
    /**
     * Stored as the flags of the non-valid branch; since it has bit 0 set, hasDualFlag reduces to
     * isEmfPlus for any instance built by this constructor.
     */
    static final int DEFAULT_VERSION = 0x0001;
    EmfInfo emfInfo;
    WmfInfo wmfInfo;

    MetafileInfo(Metafile m) {
        if (m.isValid()) {
            WmfMetafile wmf = (WmfMetafile) m;
            this.emfInfo = new EmfInfo();
            this.emfInfo.height = wmf.getHeight5();
            this.emfInfo.width = wmf.getWidth7();
            this.emfInfo.x = (int) wmf.getX();
            this.emfInfo.y = (int) wmf.getY();
            this.emfInfo.type = m.getType();
            // The header file size is doubled, e.g. 500 becomes 1000; dataOffset below doubles the
            // header total size the same way.
            this.emfInfo.size = wmf.ensureLoaded().getFileSize() * 2;
            this.emfInfo.dpiX = wmf.getDpiX();
            this.emfInfo.dpiY = wmf.getDpiY();
            this.emfInfo.paletteSize = 0;
            this.emfInfo.recordOffset = 0;
            this.emfInfo.version = wmf.ensureLoaded().getVersion();
            this.emfInfo.dataOffset = wmf.ensureLoaded().getTotalSize() * 2;
            // The loaded header is copied into a mutable MetafileHeader that only getHeader
            // exposes.
            this.emfInfo.header = new MetafileHeader(wmf.ensureLoaded());

        } else {
            this.wmfInfo = new WmfInfo();
            EmfImage2 emf = (EmfImage2) m;
            EmfHeader info = emf.ensureLoaded();
            // Adding 0.5 before the int cast rounds positive values half-up (10.4 gives 10, 10.5
            // gives 11), but the cast truncates toward zero, so -2.7 gives -2.
            this.wmfInfo.x = (int) (emf.getX() + 0.5);
            this.wmfInfo.y = (int) (emf.getY() + 0.5);
            this.wmfInfo.width = (int) (emf.getWidth7() + 0.5);
            this.wmfInfo.height = (int) (emf.getHeight5() + 0.5);
            this.wmfInfo.dpiX = emf.getDpiX();
            this.wmfInfo.dpiY = emf.getDpiY();
            this.wmfInfo.type = m.getType();
            this.wmfInfo.pixelFormat = emf.getPixelFormat();
            this.wmfInfo.size = info.fileSize;
            this.wmfInfo.flags = DEFAULT_VERSION;
            // The data offset is the header file size plus 80, e.g. 1000 gives 1080.
            this.wmfInfo.dataOffset = info.fileSize + 80;
            this.wmfInfo.paletteSize = 0;
            this.wmfInfo.recordOffset = 0;

        }

    }

    public int getWidth() {
        if (!isEmfType()) {
            return wmfInfo.type;
        } else {
            return emfInfo.type;
        }
    }

    public int getHeight() {
        if (!isEmfType()) {
            return wmfInfo.size;
        } else {
            return emfInfo.size;
        }
    }

    public int getBitCount() {
        if (!isEmfType()) {
            return wmfInfo.pixelFormat;
        } else {
            return emfInfo.version;
        }
    }

    public float getHorizontalDpi() {
        if (!isEmfType()) {
            return wmfInfo.dpiX;
        } else {
            return emfInfo.dpiX;
        }
    }

    public float getVerticalDpi() {
        if (!isEmfType()) {
            return wmfInfo.dpiY;
        } else {
            return emfInfo.dpiY;
        }
    }

    public IntRect getBounds() {
        if (!isEmfType()) {
            return new IntRect(wmfInfo.x, wmfInfo.y, wmfInfo.width, wmfInfo.height);
        } else {
            return new IntRect(emfInfo.x, emfInfo.y, emfInfo.width, emfInfo.height);
        }
    }

    /**
     * The constructor always sets one holder, so this throw occurs only if package code clears
     * both fields.
     */
    public boolean isEmfType() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        // True only when emfInfo is present and its type is WMF or WMF_PLACEABLE; any other case
        // sends the accessors to wmfInfo.
        return emfInfo != null && (emfInfo.type == MetafileType.WMF || emfInfo.type == MetafileType.WMF_PLACEABLE);
    }

    public boolean isEmfPlusDual() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return emfInfo != null && emfInfo.type == MetafileType.WMF_PLACEABLE;
    }

    public boolean isEmf() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return wmfInfo != null && wmfInfo.type == MetafileType.EMF;
    }

    public boolean isEmfFamily() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        // The comparison with >= EMF accepts EMF, EMF_PLUS_ONLY and EMF_PLUS_DUAL (3, 4 and 5);
        // isEmfPlus below accepts only 4 and 5.
        return wmfInfo != null && wmfInfo.type >= MetafileType.EMF;
    }

    public boolean isEmfPlus() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return wmfInfo != null && wmfInfo.type >= MetafileType.EMF_PLUS_ONLY;
    }

    public boolean isEmfPlusDualType() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return wmfInfo != null && wmfInfo.type == MetafileType.EMF_PLUS_DUAL;
    }

    public boolean isEmfPlusOnly() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return wmfInfo != null && wmfInfo.type == MetafileType.EMF_PLUS_ONLY;
    }

    /**
     * Calls isEmfPlus first, so the flags of wmfInfo are read only when that holder exists and has
     * type 4 or 5.
     */
    public boolean hasDualFlag() {
        return isEmfPlus() && (wmfInfo.flags & 1) != 0;
    }

    public MetafileHeader getHeader() {
        // Only the branch that fills emfInfo has a header; calling this on the other branch throws
        // ArgumentException.
        if (emfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        return emfInfo.header;
    }

    public int getDataOffset() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        if (!isEmfType()) {
            return wmfInfo.dataOffset;
        } else {
            return emfInfo.dataOffset;
        }
    }

    public int getPaletteSize() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        if (!isEmfType()) {
            return wmfInfo.paletteSize;
        } else {
            return emfInfo.paletteSize;
        }
    }

    public int getRecordOffset() {
        if (emfInfo == null && wmfInfo == null) {
            throw new ArgumentException("Invalid state");
        }
        if (!isEmfType()) {
            return wmfInfo.paletteSize;
        } else {
            return emfInfo.recordOffset;
        }
    }

}
