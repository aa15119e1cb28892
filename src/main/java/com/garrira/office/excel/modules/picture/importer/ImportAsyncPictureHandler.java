/*
 * Handles pictures during a spreadsheet import in three stages. Before the import, beforeResolve
 * creates a fresh picture store. For each sheet, preHandle finds the sheet's pictures, builds a
 * web picture attribute with a placeholder or missing-picture URL for each anchored range, and
 * queues the raw bytes for a background upload processor. postHandle then pushes that sheet's
 * changesets, which it gets from preHandle through a thread-local. After the import, pushImages
 * marks all picture data as inserted and, when uploads are pending and the import succeeded,
 * starts the processor that inserts the uploaded pictures.
 */
package com.garrira.office.excel.modules.picture.importer;

import com.garrira.office.excel.common.concurrent.TaskExecutor;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.importer.model.ImportData;
import com.garrira.office.excel.framework.importer.model.ImportResultHolder;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.picture.importer.model.PictureChangeset;
import com.garrira.office.excel.modules.picture.importer.model.PictureData;
import com.garrira.office.excel.modules.picture.importer.model.PictureInfo;
import com.garrira.office.excel.modules.picture.importer.store.ImportPictureStore;
import com.garrira.office.excel.modules.picture.importer.task.AsyncUploadPictureProcessor;
import com.garrira.office.excel.modules.picture.importer.task.InsertPictureProcessor;
import com.garrira.office.excel.modules.picture.model.PictureAttribute;
import com.garrira.office.excel.modules.picture.model.PictureRange;
import com.garrira.office.excel.service.UploadService;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFPictureData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ImportAsyncPictureHandler implements ImportInterceptor, ImportHandler, ResolveListener {

    /**
     * Carries one sheet's changesets from preHandle to postHandle on the same thread; postHandle
     * always clears it.
     */
    private ThreadLocal<List<PictureChangeset>> pictureChangesetListThreadLocal = new ThreadLocal<>();

    @Override
    public boolean interceptHandler(ChainContext chainContext, ExportEvent exportEvent) {
        // Returns true only when the config is not online and its source is allowed.
        if (!chainContext.getParams().getConfig().isOnline() && chainContext.getParams().getConfig().getSource().isAllowed()) {
            return true;
        }
        return false;
    }


    @Override
    public void preHandle(@NotNull ImportContext2 importContext) {
        try {
            int sheetIndex = importContext.getSheetAttribute().getSheetIndex();
            String sheetId = importContext.getSheetAttribute().getSheetKey();

            ImportPictureStore importPictureStore = importContext.getParams().getPictureStore();
            // Records which sheet key belongs to this index in the shared store before any picture
            // of the sheet is stored.
            importPictureStore.getSheetIndexToIdMap().put(sheetIndex, sheetId);


            // One-element arrays let the lambda hand back both maps. getPictures calls the
            // callback synchronously before returning, so both slots are filled by the time they
            // are read.
            Map<String, List<PictureRange>>[] rangeMap = new Map[1];
            Map<String, XSSFPictureData>[] dataMap = new Map[1];
            getPictures(importContext.getSheet(), importContext::logError, (ranges, pictures) -> {
                rangeMap[0] = ranges;
                dataMap[0] = pictures;
            });
            Map<String, List<PictureRange>> fileRecords = rangeMap[0];
            Map<String, XSSFPictureData> pictures = dataMap[0];

            List<PictureChangeset> changesetList = new ArrayList<>();

            for (Map.Entry<String, List<PictureRange>> entry : fileRecords.entrySet()) {
                String path = entry.getKey();
                List<PictureRange> pictureRangeList = entry.getValue();
                for (PictureRange pictureRange : pictureRangeList) {
                    PictureAttribute pictureAttribute = PictureHelper.buildWebPictureObject(importContext.getSheet(), pictureRange, importContext.getSheetAttribute());
                    if (pictureAttribute == null) {
                        continue;
                    }

                    // Every anchored range gets its own new key, even when several ranges show the
                    // same image file.
                    pictureAttribute.setKey(PictureAttribute.genKey());
                    XSSFPictureData pictureData = pictures.get(path);
                    // Once a path is removed here, later ranges of the same path also find null
                    // and get the missing-picture URL, so the path is never uploaded.
                    if (pictureData == null || pictureData.getData().length == 0) {
                        pictureAttribute.setUrl("https://uploader.example/f/picture-missing.png!thumbnail");
                        // 将没有数据的图片从待上传的集合中删除
                        pictures.remove(path);
                    } else {
                        pictureAttribute.setUrl("https://uploader.example/f/picture-placeholder.png!thumbnail");
                    }
                    // A changeset holds the new key and the attribute's string form; the attribute
                    // is also stored under its file path and sheet index for the later insert.
                    changesetList.add(new PictureChangeset(pictureAttribute.getKey(), pictureAttribute.toString()));
                    importPictureStore.insertPictureInfo(path, sheetIndex, pictureAttribute);
                }
            }
            pictureChangesetListThreadLocal.set(changesetList);
            FormatStore formatStore = importContext.getFormatStore();
            // 异步上传图片数据
            uploadPictures(pictures, importPictureStore, formatStore.getOptions().getSource().isUploadEnabled(), formatStore.getToken());
        } catch (Exception exception) {
            // Errors are logged and not rethrown. The thread-local is then not set for this sheet,
            // so postHandle pushes nothing.
            importContext.logError(this.getClass(), "图片处理异常.", exception);
        }

    }


    @Override
    public void postHandle(@NotNull ImportContext2 importContext) {
        // 表格处理完成之后推送图片变更
        List<PictureChangeset> changesetList = pictureChangesetListThreadLocal.get();
        // Nothing is pushed when preHandle failed or found no pictures.
        if (changesetList != null && changesetList.size() > 0) {
            FormatStore formatStore = importContext.getFormatStore();
            formatStore.getRemote().getPictureApi().pushChangesets(importContext.getSheetAttribute().getSheetIndex(), changesetList);
        }
        // Removed every time, so a reused thread cannot carry one sheet's list into the next
        // sheet.
        pictureChangesetListThreadLocal.remove();
    }

    @Override
    public void completionHandle(@NotNull ImportContext2 importContext) {

    }

    @Override
    public void beforeResolve(@NotNull ImportContext importContext) {
        FormatStore formatStore = importContext.getFormatStore();
        // A new store per resolve, built from the user id, token, document id and store key of the
        // format store.
        importContext.setPictureStore(
                new ImportPictureStore(formatStore.getUserId(), formatStore.getToken(), formatStore.getOptions().getDocumentId(),
                        formatStore.getOptions().getStoreKey()));
    }

    @Override
    public void afterResolve(@NotNull ImportContext importContext) {
        // With deferred options no push happens here, and pushImages has to be called later by the
        // caller.
        if (!importContext.getFormatStore().getOptions().isDeferred()) {
            pushImages(importContext, importContext.getFormatStore().getOptions().getDocumentId(), true);
        }

    }

    public void pushImages(ImportContext context, String guid) {
        // Non-async push: the given guid is used as it is and no payload is uploaded.
        pushImages(context, guid, false);
    }

    public void pushImages(ImportContext context, String guid, boolean async) {
        FormatStore formatStore = context.getFormatStore();
        ImportResultHolder importResultHolder = context.getResultHolder();
        ImportPictureStore pictureStore = context.getPictureStore();
        // Works only when a store exists and the result status is 0.
        if (pictureStore != null && importResultHolder.getStatus() == 0) {
            //  设置为所有图片都插入状态
            pictureStore.setAllPictureDataInserted(true);
            if (pictureStore.getNeedUploadNumber() == 0) {
                // 没有需要上传的图片
                return;
            }

            ImportData importData = importResultHolder.getData();
            String token = formatStore.getToken();
            // In async mode with a non-blank guid, the payload is uploaded first and the guid
            // returned by the service replaces the given one. If that upload fails, the error is
            // logged and no insert processor is started.
            if (async && TextUtils.isNotBlank(guid)) {
                try {
                    guid = UploadService.instance().upload(
                            token,
                            formatStore.getOptions().getSession().getSessionId(),
                            formatStore.getOptions().getSheetFlag(),
                            formatStore.getOptions().getSession().getSessionToken(),
                            importData.getPayload());
                } catch (Exception exception) {
                    context.logError(this.getClass(), "async-picture-import-error", exception);
                    return;
                }
                pictureStore.setGuid(guid);
            }
            // The payload is cleared before the holder gets its data back.
            importData.setPayload(null);
            getSheetUrl(ConfigUtils.getBaseUrl(), formatStore.getImportOptions().getDocType(), guid);
            importResultHolder.setData(importData);

            if (pictureStore.getNeedUploadNumber() > 0) {
                TaskExecutor.getInstance().execute(
                        new InsertPictureProcessor(pictureStore, formatStore.getToken(), formatStore.getOptions().isSdkServer()));
            }
        }
    }


    public void uploadPictures(
            Map<String, XSSFPictureData> pictures,
            ImportPictureStore importPictureStore) {
        // Uploads are disabled and no token is passed.
        uploadPictures(pictures, importPictureStore, false, null);
    }

    public void uploadPictures(
            Map<String, XSSFPictureData> pictures,
            ImportPictureStore importPictureStore,
            boolean uploadEnabled,
            String token) {
        // 有图片插入时,开启异步put图片数据线程
        if (pictures.size() > 0) {
            // The flag makes this store start one upload processor, on the first sheet with
            // pictures. Later sheets only add data to the store.
            if (!importPictureStore.isListeningPictureData()) {
                importPictureStore.setListeningPictureData(true);
                TaskExecutor.getInstance().execute(
                        new AsyncUploadPictureProcessor(importPictureStore, uploadEnabled, token));
            }
            for (Map.Entry<String, XSSFPictureData> entry : pictures.entrySet()) {
                String key = entry.getKey();
                XSSFPictureData pictureData = entry.getValue();
                // Queued under the package part path, the same key preHandle used for
                // insertPictureInfo.
                importPictureStore.insertPictureData(new PictureData(key, pictureData.getData()));
            }
        }
    }


    /**
     * Groups every picture anchor of the sheet by the path of its package part, e.g. several
     * anchors of "/xl/media/image1.png" become one data entry with several ranges. Pictures whose
     * data, part, name or URI is null are left out.
     */
    public void getPictures(@NotNull Sheet sheet,
                            @Nullable PictureHelper.ErrorReporter reporter, @NotNull GetPicturesCallback callback) {
        Map<String, List<PictureRange>> fileRecords = new HashMap<>();
        Map<String, XSSFPictureData> pictures = new HashMap<>();
        List<PictureInfo> pictureInfoList = PictureHelper.getExcelPictures(sheet, reporter);
        for (PictureInfo pictureInfo : pictureInfoList) {
            XSSFPictureData pictureData = (XSSFPictureData) pictureInfo.getPictureData();
            Optional<String> pathOptional = Optional.ofNullable(pictureData)
                    .map(POIXMLDocumentPart::getPackagePart)
                    .map(PackagePart::getPartName)
                    .map(PackagePartName::getURI)
                    .map(URI::getPath);
            if (pathOptional.isPresent()) {
                String path = pathOptional.get();
                List<PictureRange> rangeList = fileRecords.computeIfAbsent(path, s -> new ArrayList<>());
                PictureRange range = pictureInfo.getPictureRange();
                rangeList.add(range);
                // If several anchors share a path, the data of the first one is kept.
                if (!pictures.containsKey(path)) {
                    pictures.put(path, pictureData);
                }
            }
        }
        callback.onGetPictures(fileRecords, pictures);
    }

    /**
     * 获取表格地址
     *
     * @param baseUrl  基础url
     * @param docType  文档类型
     * @param sheetKey 表格key
     */
    @NotNull
    private String getSheetUrl(@NotNull String baseUrl,
                               @Nullable String docType,
                               @NotNull String sheetKey) {
        // For example, base "B", docType "mosheet" and key "abc" give "B/sheets/abc". A null or
        // unknown docType gives "B/abc".
        StringBuilder builder = new StringBuilder();
        // 增加基础部分地址
        builder.append(baseUrl).append("/");
        // 增加docType类型
        String type = null;
        if (docType != null) {
            switch (docType) {
                case "sheet":
                    type = "sheet/";
                    break;
                case "mosheet":
                    type = "sheets/";
                    break;
                default:
            }
        }
        if (type != null) {
            builder.append(type);
        }
        // 增加sheetId
        builder.append(sheetKey);
        return builder.toString();
    }

    /**
     * Called once by getPictures with the path-to-ranges map and the path-to-data map, both keyed
     * by the same paths.
     */
    public interface GetPicturesCallback {
        void onGetPictures(@NotNull Map<String, List<PictureRange>> fileRecords,
                           @NotNull Map<String, XSSFPictureData> pictures);
    }
}
