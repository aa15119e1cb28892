/*
 * Renders selected presentation shapes to PNG files. convertShape reads a JSON list of positions
 * from convert.tmp in the output directory and opens the presentation once. For each position,
 * getShapeList picks the shape collection, shapeThumbnail walks the index path through group
 * shapes, and the thumbnail is written to a file derived from the url. Rendering errors for one
 * shape yield a null image, while any other error ends the run with status 1.
 */
package com.garrira.office.convertor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aspose.slides.IGroupShape;
import com.aspose.slides.IShape;
import com.aspose.slides.IShapeCollection;
import com.aspose.slides.Presentation;
import com.garrira.office.bootstrap.OfficeInitializer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShapeConvertor {

    private static Logger logger = LoggerFactory.getLogger(ShapeConvertor.class);

    static {
        // Runs once when the class is loaded, before any conversion.
        OfficeInitializer.init();
    }

    /**
     * 读取输出目录下 convert.tmp 中的位置信息，将对应的 shape 图片化并写入输出目录
     *
     * @param convertInfo 转换信息
     * @return 转换结果，成功时状态为 0，失败时为 1 并带有错误信息
     */
    public static DesktopConvertResult convertShape(DesktopConvertInfo convertInfo) {


        try {
            String officePath = convertInfo.getInputFilePath();
            String destPath = convertInfo.getOutputFilePath();
            // 读出文件
            String posStr = FileUtils.readFileToString(new File(destPath + "/convert.tmp"));
            List<Position> poses = JSON.parseObject(posStr, new TypeReference<List<Position>>() {
            });
            logger.info("start convert pos:{}", JSON.toJSONString(poses));
            long start = System.currentTimeMillis();
            Presentation presentation = new Presentation(officePath);
            // Positions are handled in list order; an exception stops the loop and leaves files
            // already written in place.
            for (Position pos : poses) {
                logger.info("start convert shape:{}", pos.getUrl());
                BufferedImage bufferedImage = convertOne(presentation, pos);
                // For example, modoc-assets:/img/a.png with output directory /out becomes
                // /out/img/a.png.
                File file = new File(pos.getUrl().replace("modoc-assets:", destPath));
                if (!isInsideDirectory(new File(destPath), file)) {
                    throw new IOException("Output path is outside of output directory: " + pos.getUrl());
                }
                // The file is created even when convertOne returned null, so a failed shape leaves
                // an empty file.
                if (!file.exists()) {
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    file.createNewFile();
                }
                if (bufferedImage != null) {
                    ImageIO.write(bufferedImage, "png", file);
                }
                logger.info("finish convert shape:{}", pos.getUrl());
            }
            logger.info("convert time:{}", System.currentTimeMillis() - start);
        } catch (Exception e) {
            logger.error("convert shape failed", e);
            return new DesktopConvertResult(1,e.getMessage());
        }


        return new DesktopConvertResult(0,null);
    }

    //判断文件是否位于目录之内
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        // Canonical paths resolve .. segments and symbolic links, so /out/../etc/x is compared as
        // /etc/x.
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator stops a sibling such as /out2/a.png from matching /out.
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.startsWith(prefix);
    }

    //图片化一个组件
    private static BufferedImage convertOne(Presentation presentation, Position pos) {
        try {
            Integer slideIndex = pos.getSlideIndex();
            String slideType = pos.getSlideType();
            String shapeType = pos.getShapeType();

            IShapeCollection shapeList = getShapeList(presentation, slideType, slideIndex);

            LinkedList<Integer> shapeIndexPathList = new LinkedList<>();
            // The list is copied so the pops in shapeThumbnail leave the position unchanged;
            // otherwise the single shapeIndex forms a one-step path.
            if (CollectionUtils.isNotEmpty(pos.getShapeIndexList())) {
                shapeIndexPathList = new LinkedList<>(pos.getShapeIndexList());
            } else {
                shapeIndexPathList.add(pos.getShapeIndex());
            }
            return shapeThumbnail(shapeList, shapeIndexPathList, shapeType);
        } catch (Exception e) {
            logger.error("convert shape failed", e);
            return null;
        }

    }

    //沿索引路径逐层进入组合形状，返回目标组件的缩略图
    private static BufferedImage shapeThumbnail(IShapeCollection shapeCollection, LinkedList<Integer> shapeIndexPathList, String shapeType) {

        IShapeCollection shapes = shapeCollection;
        // For path [2, 0], index 2 must be a group whose children are entered, then child 0 is
        // rendered. A non-group at a middle step throws, and convertOne turns that into null.
        while (shapeIndexPathList.size() != 1) {
            IGroupShape shape = (IGroupShape) shapes.get_Item(shapeIndexPathList.pop());
            shapes = shape.getShapes();
        }
        IShape imageShape = shapes.get_Item(shapeIndexPathList.pop());
        return imageShape.getThumbnail();
    }

    //获取幻灯片的当前要转换的shape集合
    private static IShapeCollection getShapeList(Presentation presentation, String slideType, Integer slideIndex) {
        switch (slideType) {
            case "slide":
                return presentation.getSlides().get_Item(slideIndex).getShapes();
            case "slideMaster":
                return presentation.getMasters().get_Item(slideIndex).getShapes();
            case "slideLayout":
                return presentation.getLayoutSlides().get_Item(slideIndex).getShapes();
            default:
                throw new RuntimeException("Find slide error," + slideType + "-" + slideIndex);
        }
    }

}
