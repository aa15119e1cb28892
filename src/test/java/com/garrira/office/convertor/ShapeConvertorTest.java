/*
 * Tests ShapeConvertor.convertShape on a small deck built with POI. A convert.tmp list in the
 * output folder names each shape by slide type, slide index, and a shape index or index path. Each
 * entry's extra JSON gives the URL of the PNG to write. The first test checks the size and centre
 * colour of three images, one taken from a group and one from the master. The second checks that a
 * URL climbing out of the output folder is refused with status 1 and that nothing is written.
 */
package com.garrira.office.convertor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShapeContainer;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShapeConvertorTest {

    @TempDir
    Path tmp;

    // slide: red rectangle, then a group (drawn at half size) holding a blue rectangle; master: a green rectangle last
    private String makeDeck() throws Exception {
        File deck = tmp.resolve("deck.pptx").toFile();
        try (XMLSlideShow ppt = new XMLSlideShow(); OutputStream out = new FileOutputStream(deck)) {
            XSLFSlide slide = ppt.createSlide();
            rect(slide, new Rectangle2D.Double(10, 10, 120, 60), Color.RED);
            XSLFGroupShape group = slide.createGroup();
            group.setAnchor(new Rectangle2D.Double(200, 10, 100, 50));
            // The interior anchor is twice the outer one, so the blue rectangle that fills it is
            // drawn at 100 by 50, the size its PNG must have.
            group.setInteriorAnchor(new Rectangle2D.Double(0, 0, 200, 100));
            rect(group, new Rectangle2D.Double(0, 0, 200, 100), Color.BLUE);
            rect(ppt.getSlideMasters().get(0), new Rectangle2D.Double(10, 10, 40, 30), Color.GREEN);
            ppt.write(out);
        }
        return deck.getPath();
    }

    private static void rect(XSLFShapeContainer parent, Rectangle2D anchor, Color fill) {
        XSLFAutoShape shape = parent.createAutoShape();
        shape.setShapeType(ShapeType.RECT);
        shape.setAnchor(anchor);
        shape.setFillColor(fill);
    }

    /**
     * The convertor is given only the output folder, and its shape list is in convert.tmp inside
     * that folder, so the folder is created first.
     */
    private static Path writeConvertTmp(Path dir, String json) throws Exception {
        Files.createDirectories(dir);
        Files.write(dir.resolve("convert.tmp"), json.getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    private static void assertPng(Path file, int width, int height, Color color) throws Exception {
        BufferedImage image = ImageIO.read(file.toFile());
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
        // Only the centre pixel is sampled, so the fill colour is checked while edge pixels are
        // not.
        assertEquals(color.getRGB(), image.getRGB(width / 2, height / 2));
    }

    @Test
    void rendersListedShapesOfSlideGroupAndMaster() throws Exception {
        String deck = makeDeck();
        // Entries: shape 0 of slide 0 is red; path [1,0] is top shape 1, the group, then its child
        // 0, which is blue; shape 5 of the first master must be the green rectangle added last.
        // Each extra value is a JSON string inside JSON, hence the doubled escapes.
        Path out = writeConvertTmp(tmp.resolve("out"), "["
                + "{\"slideType\":\"slide\",\"slideIndex\":0,\"shapeIndex\":0,\"extra\":\"{\\\"url\\\":\\\"modoc-assets:/a/red.png\\\"}\"},"
                + "{\"slideType\":\"slide\",\"slideIndex\":0,\"shapeIndexList\":[1,0],\"extra\":\"{\\\"url\\\":\\\"modoc-assets:/blue.png\\\"}\"},"
                + "{\"slideType\":\"slideMaster\",\"slideIndex\":0,\"shapeIndex\":5,\"extra\":\"{\\\"url\\\":\\\"modoc-assets:/green.png\\\"}\"}]");

        DesktopConvertResult result = ShapeConvertor.convertShape(new DesktopConvertInfo(deck, out.toString()));

        assertEquals(0, result.getStatus(), result.getMessage());
        // The URL part after the scheme prefix is resolved under the output folder, subfolder a
        // included.
        assertPng(out.resolve("a/red.png"), 120, 60, Color.RED);
        assertPng(out.resolve("blue.png"), 100, 50, Color.BLUE);
        assertPng(out.resolve("green.png"), 40, 30, Color.GREEN);
    }

    @Test
    void refusesUrlOutsideOutputFolder() throws Exception {
        String deck = makeDeck();
        Path out = writeConvertTmp(tmp.resolve("nest/out"), "["
                + "{\"slideType\":\"slide\",\"slideIndex\":0,\"shapeIndex\":0,\"extra\":\"{\\\"url\\\":\\\"modoc-assets:/../x.png\\\"}\"}]");

        DesktopConvertResult result = ShapeConvertor.convertShape(new DesktopConvertInfo(deck, out.toString()));

        assertEquals(1, result.getStatus());
        // ../x.png would resolve to nest/x.png, one level above out, and the next check proves
        // nothing was written there.
        assertEquals("Output path is outside of output directory: modoc-assets:/../x.png", result.getMessage());
        assertFalse(Files.exists(tmp.resolve("nest/x.png")));
    }
}
