package com.aspose.slides.internal.pixelcodec;

import com.aspose.slides.internal.bitmap3.ImageLayout;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.rasterio.PackedBuffer;

import java.awt.image.DataBufferByte;

/**
 * Turns pixels into one byte each, either by reducing a colour to a palette index or by copying
 * rows that already hold one byte per pixel. mapPixel splits a packed value into its three low
 * bytes, and bucketOf maps each 0–255 channel onto one of eleven uneven ranges. lookupCube then
 * uses the three bucket numbers as indices into the static cube of ROW and SLAB tables, and
 * writePixel emits the low byte of the result. packRows copies a rectangular region straight from
 * the image's byte data into a buffer with padding after each row. Nothing in the class writes to
 * the tables.
 */
public class ColorCubePixelEncoder extends RasterConverter {

    // lower bound of each channel bucket
    private static final int[] BUCKET_BOUNDS = new int[]{
            0, 32, 80, 112, 128, 144, 160, 176, 192, 208, 224
    };

    /**
     * Each ROW_i_j holds the result for the eleven buckets of the low-byte channel. It is used
     * when bits 16–23 fall in bucket i and bits 8–15 in bucket j. For example, pixel 0x00000000
     * reaches ROW_0_0[0], which is 0. Every row needs exactly eleven entries, one per bucket, or a
     * bucket 10 lookup would run past its end.
     */
    private static final int[] ROW_0_0 = new int[]{
              0, 41, 42,  4,  4, 43, 43, 44, 44, 44, 12
    };

    private static final int[] ROW_0_1 = new int[]{
             46, 47, 48, 48, 49, 49, 49, 50, 50, 50, 51
    };

    private static final int[] ROW_0_2 = new int[]{
             52, 53, 54, 54, 55, 55, 55, 56, 56, 56, 57
    };

    private static final int[] ROW_0_3 = new int[]{
              2, 53, 54,  6,  6, 55, 55, 56, 56, 56, 57
    };

    private static final int[] ROW_0_4 = new int[]{
              2, 59, 60,  6,  6, 61, 61, 62, 62, 62, 63
    };

    private static final int[] ROW_0_5 = new int[]{
             58, 59, 60, 60, 61, 61, 61, 62, 62, 62, 63
    };

    private static final int[] ROW_0_6 = new int[]{
             58, 59, 60, 60, 61, 61, 61, 62, 62, 62, 63
    };

    private static final int[] ROW_0_7 = new int[]{
             64, 65, 66, 66, 67, 67, 67, 68, 68, 68, 69
    };

    private static final int[] ROW_0_8 = new int[]{
             64, 65, 66, 66, 67, 67, 67, 68, 68, 68, 69
    };

    private static final int[] ROW_0_9 = new int[]{
             64, 65, 66, 66, 67, 67, 67, 68, 68, 68, 69
    };

    private static final int[] ROW_0_10 = new int[]{
             10, 71, 72, 72, 73, 73, 73, 74, 74, 74, 14
    };

    private static final int[] ROW_1_0 = new int[]{
             76, 77, 78, 78, 79, 79, 79, 80, 80, 80, 81
    };

    private static final int[] ROW_1_1 = new int[]{
             82, 83, 84, 84, 85, 85, 85, 86, 86, 86, 87
    };

    private static final int[] ROW_1_2 = new int[]{
             88, 89, 90, 90, 91, 91, 91, 92, 92, 92, 93
    };

    private static final int[] ROW_1_3 = new int[]{
             88, 89, 90, 90, 91, 91, 91, 92, 92, 92, 93
    };

    private static final int[] ROW_1_4 = new int[]{
             94, 95, 96, 96, 97, 97, 97, 98, 98, 98, 99
    };

    private static final int[] ROW_1_5 = new int[]{
             94, 95, 96, 96, 97, 97, 97, 98, 98, 98, 99
    };

    private static final int[] ROW_1_6 = new int[]{
             94, 95, 96, 96, 97, 97, 97, 98, 98, 98, 99
    };

    private static final int[] ROW_1_7 = new int[]{
             100, 101, 102, 102, 103, 103, 103, 104, 104, 104, 105
    };

    private static final int[] ROW_1_8 = new int[]{
             100, 101, 102, 102, 103, 103, 103, 104, 104, 104, 105
    };

    private static final int[] ROW_1_9 = new int[]{
             100, 101, 102, 102, 103, 103, 103, 104, 104, 104, 105
    };

    private static final int[] ROW_1_10 = new int[]{
             106, 107, 108, 108, 109, 109, 109, 110, 110, 110, 111
    };

    private static final int[] ROW_2_0 = new int[]{
             112, 113, 114, 114, 115, 115, 115, 116, 116, 116, 117
    };

    private static final int[] ROW_2_1 = new int[]{
             118, 119, 120, 120, 121, 121, 121, 122, 122, 122, 123
    };

    private static final int[] ROW_2_2 = new int[]{
             124, 125, 126, 126, 127, 127, 127, 128, 128, 128, 129
    };

    private static final int[] ROW_2_3 = new int[]{
             124, 125, 126, 126, 127, 127, 127, 128, 128, 128, 129
    };

    private static final int[] ROW_2_4 = new int[]{
             130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135
    };

    private static final int[] ROW_2_5 = new int[]{
             130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135
    };

    private static final int[] ROW_2_6 = new int[]{
             130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135
    };

    private static final int[] ROW_2_7 = new int[]{
             136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141
    };

    private static final int[] ROW_2_8 = new int[]{
             136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141
    };

    private static final int[] ROW_2_9 = new int[]{
             136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141
    };

    private static final int[] ROW_2_10 = new int[]{
             142, 143, 144, 144, 145, 145, 145, 146, 146, 146, 147
    };

    private static final int[] ROW_3_0 = new int[]{
               1, 113, 114,   5,   5, 115, 115, 116, 116, 116, 117
    };

    private static final int[] ROW_3_1 = new int[]{
             118, 119, 120, 120, 121, 121, 121, 122, 122, 122, 123
    };

    private static final int[] ROW_3_2 = new int[]{
             124, 125, 126, 126, 127, 127, 127, 128, 128, 128, 129
    };

    private static final int[] ROW_3_3 = new int[]{
               3, 125, 126,   7,   7, 127, 127, 128, 128, 128, 129
    };

    private static final int[] ROW_3_4 = new int[]{
               3, 131, 132,   7,   7, 133, 133, 134, 134, 134, 135
    };

    private static final int[] ROW_3_5 = new int[]{
             130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135
    };

    private static final int[] ROW_3_6 = new int[]{
             130, 131, 132, 132, 133, 133, 133, 134, 134, 134, 135
    };

    private static final int[] ROW_3_7 = new int[]{
             136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141
    };

    private static final int[] ROW_3_8 = new int[]{
             136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141
    };

    private static final int[] ROW_3_9 = new int[]{
             136, 137, 138, 138, 139, 139, 139, 140, 140, 140, 141
    };

    private static final int[] ROW_3_10 = new int[]{
             142, 143, 144, 144, 145, 145, 145, 146, 146, 146, 147
    };

    private static final int[] ROW_4_0 = new int[]{
               1, 149, 150,   5,   5, 151, 151, 152, 152, 152, 153
    };

    private static final int[] ROW_4_1 = new int[]{
             154, 155, 156, 156, 157, 157, 157, 158, 158, 158, 159
    };

    private static final int[] ROW_4_2 = new int[]{
             160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165
    };

    private static final int[] ROW_4_3 = new int[]{
               3, 161, 162,   7,   7, 163, 163, 164, 164, 164, 165
    };

    private static final int[] ROW_4_4 = new int[]{
               3, 167, 168,   7,   7, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_4_5 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_4_6 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_4_7 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_4_8 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_4_9 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_4_10 = new int[]{
             178, 179, 180, 180, 181, 181, 181, 182, 182, 182, 183
    };

    private static final int[] ROW_5_0 = new int[]{
             148, 149, 150, 150, 151, 151, 151, 152, 152, 152, 153
    };

    private static final int[] ROW_5_1 = new int[]{
             154, 155, 156, 156, 157, 157, 157, 158, 158, 158, 159
    };

    private static final int[] ROW_5_2 = new int[]{
             160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165
    };

    private static final int[] ROW_5_3 = new int[]{
             160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165
    };

    private static final int[] ROW_5_4 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_5_5 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_5_6 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_5_7 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_5_8 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_5_9 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_5_10 = new int[]{
             178, 179, 180, 180, 181, 181, 181, 182, 182, 182, 183
    };

    private static final int[] ROW_6_0 = new int[]{
             148, 149, 150, 150, 151, 151, 151, 152, 152, 152, 153
    };

    private static final int[] ROW_6_1 = new int[]{
             154, 155, 156, 156, 157, 157, 157, 158, 158, 158, 159
    };

    private static final int[] ROW_6_2 = new int[]{
             160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165
    };

    private static final int[] ROW_6_3 = new int[]{
             160, 161, 162, 162, 163, 163, 163, 164, 164, 164, 165
    };

    private static final int[] ROW_6_4 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_6_5 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    private static final int[] ROW_6_6 = new int[]{
             166, 167, 168, 168, 169, 169, 169, 170, 170, 170, 171
    };

    /**
     * Worked lookup: pixel 0x00A0B0B0 has 160 in bits 16–23 (bucket 6), 176 in bits 8–15 (bucket
     * 7) and 176 in the low byte (bucket 7), so it reads ROW_6_7[7], which is 8.
     */
    private static final int[] ROW_6_7 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 8, 176, 176, 177
    };

    private static final int[] ROW_6_8 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_6_9 = new int[]{
             172, 173, 174, 174, 175, 175, 175, 176, 176, 176, 177
    };

    private static final int[] ROW_6_10 = new int[]{
             178, 179, 180, 180, 181, 181, 181, 182, 182, 182, 183
    };

    private static final int[] ROW_7_0 = new int[]{
             184, 185, 186, 186, 187, 187, 187, 188, 188, 188, 189
    };

    private static final int[] ROW_7_1 = new int[]{
             190, 191, 192, 192, 193, 193, 193, 194, 194, 194, 195
    };

    private static final int[] ROW_7_2 = new int[]{
             196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201
    };

    private static final int[] ROW_7_3 = new int[]{
             196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201
    };

    private static final int[] ROW_7_4 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_7_5 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_7_6 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 8, 206, 206, 207
    };

    /**
     * Worked lookup: pixel 0x00B8B8B8 has 184 in every channel, which is bucket 7 each time, so it
     * reads ROW_7_7[7], which is 8.
     */
    private static final int[] ROW_7_7 = new int[]{
             208, 209, 210, 210, 211, 211, 8, 8, 8, 212, 213
    };

    private static final int[] ROW_7_8 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 8, 212, 212, 213
    };

    private static final int[] ROW_7_9 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213
    };

    private static final int[] ROW_7_10 = new int[]{
             214, 215, 216, 216, 217, 217, 217, 218, 218, 218, 219
    };

    private static final int[] ROW_8_0 = new int[]{
             184, 185, 186, 186, 187, 187, 187, 188, 188, 188, 189
    };

    private static final int[] ROW_8_1 = new int[]{
             190, 191, 192, 192, 193, 193, 193, 194, 194, 194, 195
    };

    private static final int[] ROW_8_2 = new int[]{
             196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201
    };

    private static final int[] ROW_8_3 = new int[]{
             196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201
    };

    private static final int[] ROW_8_4 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_8_5 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_8_6 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_8_7 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 8, 212, 212, 213
    };

    private static final int[] ROW_8_8 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213
    };

    private static final int[] ROW_8_9 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213
    };

    private static final int[] ROW_8_10 = new int[]{
             214, 215, 216, 216, 217, 217, 217, 218, 218, 218, 219
    };

    private static final int[] ROW_9_0 = new int[]{
             184, 185, 186, 186, 187, 187, 187, 188, 188, 188, 189
    };

    private static final int[] ROW_9_1 = new int[]{
             190, 191, 192, 192, 193, 193, 193, 194, 194, 194, 195
    };

    private static final int[] ROW_9_2 = new int[]{
             196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201
    };

    private static final int[] ROW_9_3 = new int[]{
             196, 197, 198, 198, 199, 199, 199, 200, 200, 200, 201
    };

    private static final int[] ROW_9_4 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_9_5 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_9_6 = new int[]{
             202, 203, 204, 204, 205, 205, 205, 206, 206, 206, 207
    };

    private static final int[] ROW_9_7 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213
    };

    private static final int[] ROW_9_8 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213
    };

    private static final int[] ROW_9_9 = new int[]{
             208, 209, 210, 210, 211, 211, 211, 212, 212, 212, 213
    };

    private static final int[] ROW_9_10 = new int[]{
             214, 215, 216, 216, 217, 217, 217, 218, 218, 218, 219
    };

    private static final int[] ROW_10_0 = new int[]{
               9, 221, 222, 222, 223, 223, 223, 224, 224, 224, 13
    };

    private static final int[] ROW_10_1 = new int[]{
             226, 227, 228, 228, 229, 229, 229, 230, 230, 230, 231
    };

    private static final int[] ROW_10_2 = new int[]{
             232, 233, 234, 234, 235, 235, 235, 236, 236, 236, 237
    };

    private static final int[] ROW_10_3 = new int[]{
             232, 233, 234, 234, 235, 235, 235, 236, 236, 236, 237
    };

    private static final int[] ROW_10_4 = new int[]{
             238, 239, 240, 240, 241, 241, 241, 242, 242, 242, 243
    };

    private static final int[] ROW_10_5 = new int[]{
             238, 239, 240, 240, 241, 241, 241, 242, 242, 242, 243
    };

    private static final int[] ROW_10_6 = new int[]{
             238, 239, 240, 240, 241, 241, 241, 242, 242, 242, 243
    };

    private static final int[] ROW_10_7 = new int[]{
             244, 245, 246, 246, 247, 247, 247, 248, 248, 248, 249
    };

    private static final int[] ROW_10_8 = new int[]{
             244, 245, 246, 246, 247, 247, 247, 248, 248, 248, 249
    };

    private static final int[] ROW_10_9 = new int[]{
             244, 245, 246, 246, 247, 247, 247, 248, 248, 248, 249
    };

    /**
     * Pixel 0x00FFFFFF lands in bucket 10 on every channel and reads ROW_10_10[10], which is 15.
     * Any channel value of 224 or more counts as bucket 10.
     */
    private static final int[] ROW_10_10 = new int[]{
              11, 251, 252, 252, 253, 253, 253, 254, 254, 254, 15
    };

    /**
     * SLAB_i is chosen by the bucket of bits 16–23 and holds eleven rows, indexed by the bucket of
     * bits 8–15. A slab's position in the cube must equal its bucket number. Slab 0 covers values
     * 0–31.
     */
    private static final int[][] SLAB_0 = new int[][] {
            ROW_0_0, ROW_0_1, ROW_0_2, ROW_0_3, ROW_0_4,
            ROW_0_5, ROW_0_6, ROW_0_7, ROW_0_8, ROW_0_9, ROW_0_10
    };

    /**
     * Slab 1 covers 32–79, the widest bucket, so 48 different values share these rows.
     */
    private static final int[][] SLAB_1 = new int[][] {
            ROW_1_0, ROW_1_1, ROW_1_2, ROW_1_3, ROW_1_4,
            ROW_1_5, ROW_1_6, ROW_1_7, ROW_1_8, ROW_1_9, ROW_1_10
    };

    /**
     * Slab 2 covers 80–111.
     */
    private static final int[][] SLAB_2 = new int[][] {
            ROW_2_0, ROW_2_1, ROW_2_2, ROW_2_3, ROW_2_4,
            ROW_2_5, ROW_2_6, ROW_2_7, ROW_2_8, ROW_2_9, ROW_2_10
    };

    /**
     * Slab 3 covers 112–127. From here on, each bucket spans sixteen values.
     */
    private static final int[][] SLAB_3 = new int[][] {
            ROW_3_0, ROW_3_1, ROW_3_2, ROW_3_3, ROW_3_4,
            ROW_3_5, ROW_3_6, ROW_3_7, ROW_3_8, ROW_3_9, ROW_3_10
    };

    /**
     * Slab 4 covers 128–143.
     */
    private static final int[][] SLAB_4 = new int[][] {
            ROW_4_0, ROW_4_1, ROW_4_2, ROW_4_3, ROW_4_4,
            ROW_4_5, ROW_4_6, ROW_4_7, ROW_4_8, ROW_4_9, ROW_4_10
    };

    /**
     * Slab 5 covers 144–159.
     */
    private static final int[][] SLAB_5 = new int[][] {
            ROW_5_0, ROW_5_1, ROW_5_2, ROW_5_3, ROW_5_4,
            ROW_5_5, ROW_5_6, ROW_5_7, ROW_5_8, ROW_5_9, ROW_5_10
    };

    /**
     * Slab 6 covers 160–175.
     */
    private static final int[][] SLAB_6 = new int[][] {
            ROW_6_0, ROW_6_1, ROW_6_2, ROW_6_3, ROW_6_4,
            ROW_6_5, ROW_6_6, ROW_6_7, ROW_6_8, ROW_6_9, ROW_6_10
    };

    /**
     * Slab 7 covers 176–191.
     */
    private static final int[][] SLAB_7 = new int[][] {
            ROW_7_0, ROW_7_1, ROW_7_2, ROW_7_3, ROW_7_4,
            ROW_7_5, ROW_7_6, ROW_7_7, ROW_7_8, ROW_7_9, ROW_7_10
    };

    /**
     * Slab 8 covers 192–207.
     */
    private static final int[][] SLAB_8 = new int[][] {
            ROW_8_0, ROW_8_1, ROW_8_2, ROW_8_3, ROW_8_4,
            ROW_8_5, ROW_8_6, ROW_8_7, ROW_8_8, ROW_8_9, ROW_8_10
    };

    /**
     * Slab 9 covers 208–223.
     */
    private static final int[][] SLAB_9 = new int[][] {
            ROW_9_0, ROW_9_1, ROW_9_2, ROW_9_3, ROW_9_4,
            ROW_9_5, ROW_9_6, ROW_9_7, ROW_9_8, ROW_9_9, ROW_9_10
    };

    /**
     * Slab 10 covers 224–255, where bucketOf puts every value at or past the last bound. The cube
     * has exactly eleven slabs because bucketOf can return 0 to 10.
     */
    private static final int[][] SLAB_10 = new int[][] {
            ROW_10_0, ROW_10_1, ROW_10_2, ROW_10_3, ROW_10_4,
            ROW_10_5, ROW_10_6, ROW_10_7, ROW_10_8, ROW_10_9, ROW_10_10
    };

    // palette index, looked up by the bucket of each of the three channels
    private static final int[][][] CUBE = new int[][][] {
            SLAB_0, SLAB_1, SLAB_2, SLAB_3, SLAB_4, SLAB_5, SLAB_6, SLAB_7, SLAB_8, SLAB_9, SLAB_10
    };

    public ColorCubePixelEncoder(Bitmap bitmap, ImageLayout layout) {
        super(bitmap, layout);
    }

    /**
     * Copies the region one byte per pixel, row by row, from the image's backing bytes into
     * buffer. Each destination row is followed by this.stride padding bytes that are skipped, not
     * written.
     */
    @Override
    protected void packRows(byte[] buffer) {
        // The cast requires the image to be backed by a DataBufferByte; any other buffer type
        // throws ClassCastException.
        byte[] pixels = ((DataBufferByte) getDataBuffer2()).getData();

        // This local stride is the image row length in bytes (one byte per pixel) and hides the
        // inherited stride field, which is read as this.stride below.
        int stride = getBufferedImage().getWidth();
        int width = this.width;

        // Start offset of the region, e.g. x 3 and y 2 in a 100-pixel-wide image gives 3 + 2 * 100
        // = 203.
        int sourceIndex = this.x + this.y * stride;
        int destIndex = 0;

        for (int i = 0; i < this.height; i++)
        {
            System.arraycopy(pixels, sourceIndex, buffer, destIndex, width);
            sourceIndex += stride;
            // The destination advances by the region width plus padding, while the source advances
            // by a full image row.
            destIndex += width + this.stride;
        }
    }

    @Override
    protected void writePixel(int pixel, PackedBuffer buffer) {
        buffer.writeByte((byte) pixel);
    }

    /**
     * Takes the byte at bits 16–23 as the first cube index, bits 8–15 as the second and the low
     * byte as the third, whatever the local names say. The alpha byte plays no part. For example,
     * 0x00A0B0B0 gives buckets 6, 7, 7.
     */
    @Override
    protected int mapPixel(int pixel) {
        int b = (pixel >> 16) & 0xFF;
        int g = (pixel >> 8) & 0xFF;
        int r = (pixel) & 0xFF;

        return lookupCube(b, g, r);
    }

    /**
     * Converts each channel to its bucket and reads the cube entry. Every channel passed in is
     * already masked to 0–255, so the buckets are always 0 to 10.
     */
    private int lookupCube(int r, int g, int b) {

        int cr = bucketOf(r);
        int cg = bucketOf(g);
        int cb = bucketOf(b);

        return CUBE[cr][cg][cb];
    }

    /**
     * Returns one less than the index of the first bound above c, so the bounds must stay
     * ascending and begin at 0. For 100, the first bound above it is 112 at index 3, giving bucket
     * 2. For 0, it is 32 at index 1, giving bucket 0.
     */
    private int bucketOf(int c) {
        for (int i = 0; i < BUCKET_BOUNDS.length; i++) {
            if (c < BUCKET_BOUNDS[i]) return i - 1;
        }
        // No bound exceeds c, as for 224 up to 255, so the last bucket, 10, is used.
        return BUCKET_BOUNDS.length - 1;
    }
}
