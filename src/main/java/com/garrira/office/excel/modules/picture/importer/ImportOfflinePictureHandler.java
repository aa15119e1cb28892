/*
 * Saves each picture of an imported sheet as a new local asset file and gives its web picture
 * attribute a "modoc-assets:/" URL that points to that file. It works only when the chain context
 * in the inherited thread-local is set, and it returns the attribute strings along with the number
 * of pictures it was given.
 */
package com.garrira.office.excel.modules.picture.importer;

import com.google.common.collect.Lists;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.modules.picture.importer.model.PictureInfo;
import com.garrira.office.excel.modules.picture.importer.model.PictureResult;
import com.garrira.office.excel.modules.picture.model.PictureAttribute;

import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ImportOfflinePictureHandler extends ImportPictureHandler {

    @Override
    public boolean interceptHandler(ChainContext chainContext, ExportEvent exportEvent) {
        // Returns true exactly when the config is online.
        return chainContext.getParams().getConfig().isOnline();
    }

    @Override
    public PictureResult processPictures(List<PictureInfo> pictures, ImportContext2 importContext) throws IOException {
        ChainContext chainContext = contextThreadLocal.get();
        List<String> pictureKeyList = Lists.newArrayList();
        // Without a chain context on this thread no files are written and the key list stays
        // empty, but the count still reflects every picture.
        if (chainContext != null) {
            for (PictureInfo pictureInfo : pictures) {
                // Pictures whose range yields no attribute are skipped: no file is written and
                // nothing is added to the list.
                PictureAttribute pictureAttribute = PictureHelper.buildWebPictureObject(importContext.getSheet(), pictureInfo.getPictureRange(), importContext.getSheetAttribute());

                if (pictureAttribute == null) {
                    continue;
                }

                // The new file takes the extension that the picture data suggests.
                FileLocation fileLocation = chainContext.getParams().getConfig().getGarriraFile().createFile(pictureInfo.getPictureData().suggestFileExtension());

                FileUtils.writeByteArrayToFile(fileLocation.getFile(), pictureInfo.getPictureData().getData());
                // Uses the same prefix that AsyncOfflinePictureProcessor strips off before it
                // resolves the file through garriraFile.
                pictureAttribute.setUrl("modoc-assets:/" + fileLocation.getRelativePath());

                // The list gets the attribute's full string form, not just its key.
                pictureKeyList.add(pictureAttribute.toString());
            }
        }
        // The count is the size of the input, so skipped pictures are counted as well.
        return new PictureResult(pictureKeyList, pictures.size());
    }

}
