/*
 * Reads an image from a URL, fits it onto a grid of square tiles and encodes each tile as a
 * 16384-byte array. getArrayFromImageUrl picks the tile size from type, convertImage2cubeImages
 * letterboxes the image and cuts the tiles, and processImage encodes each tile. Type 0 stores the
 * byte components of a 64x64 tile as four 4096-byte planes. Types 1 and 2 store one palette byte
 * per pixel of a 128x128 tile, matched against COLORS, and type 2 turns pixels gray first. The
 * result holds one array per tile, rows first.
 */
package steak.mapperplugin.Utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.stream.IntStream;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_3620;

@Environment(EnvType.CLIENT)
public class MapUtil {
    /**
     * Candidate palette for matchMinecraftColorFormat, scanned in this order; only a strictly
     * smaller distance replaces the best match, so the earlier entry wins a tie.
     */
    private static final class_3620[] COLORS = {class_3620.field_16008, class_3620.field_15999, class_3620.field_15986, class_3620.field_15979, class_3620.field_16002, class_3620.field_16016, class_3620.field_16005, class_3620.field_16004, class_3620.field_16022, class_3620.field_15976, class_3620.field_16000, class_3620.field_16023, class_3620.field_16019, class_3620.field_15996, class_3620.field_16025, class_3620.field_15987, class_3620.field_15998, class_3620.field_16024, class_3620.field_16010, class_3620.field_15997, class_3620.field_16030, class_3620.field_15978, class_3620.field_15993, class_3620.field_16026, class_3620.field_16014, class_3620.field_15984, class_3620.field_15977, class_3620.field_15995, class_3620.field_16020, class_3620.field_16009, class_3620.field_15994, class_3620.field_15983, class_3620.field_15980, class_3620.field_16001, class_3620.field_16017, class_3620.field_16012, class_3620.field_16003, class_3620.field_15981, class_3620.field_15985, class_3620.field_15991, class_3620.field_16013, class_3620.field_16018, class_3620.field_15989, class_3620.field_16027, class_3620.field_15988, class_3620.field_15990, class_3620.field_16029, class_3620.field_16015, class_3620.field_15992, class_3620.field_16028, class_3620.field_15982, class_3620.field_16007, class_3620.field_25702, class_3620.field_25703, class_3620.field_25704, class_3620.field_25705, class_3620.field_25706, class_3620.field_25707, class_3620.field_25708, class_3620.field_33532, class_3620.field_33533, class_3620.field_33617};

    /**
     * Letterboxes the image into a grid of width x height tiles of tileSize pixels each and returns
     * the tiles row by row. Example: 2x1 tiles at 128 gives a 256x128 canvas. A 400x400 source scales
     * by min(0.64, 0.32) = 0.32 to 128x128 and is drawn at xOffset 64.
     */
    private static BufferedImage[] convertImage2cubeImages(BufferedImage image, int width, int height, int tileSize) {
        // Grid sides go through method_15340 with bounds 1 and 16 before anything else, so the
        // returned array length follows the bounded values, not the arguments.
        width = class_3532.method_15340(width, 1, 16);
        height = class_3532.method_15340(height, 1, 16);

        int targetWidth = width * tileSize;
        int targetHeight = height * tileSize;

        // A new TYPE_INT_ARGB image starts with every pixel zero, so the letterbox margins stay
        // fully transparent.
        BufferedImage resizedImage = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g = resizedImage.createGraphics();

        double scaleX = (double) targetWidth / image.getWidth();
        double scaleY = (double) targetHeight / image.getHeight();
        // The smaller scale keeps the aspect ratio and fills one axis; the int casts below
        // truncate, so a scaled side can come out one pixel short.
        double scale = Math.min(scaleX, scaleY);

        int scaledWidth = (int) (image.getWidth() * scale);
        int scaledHeight = (int) (image.getHeight() * scale);

        int xOffset = (targetWidth - scaledWidth) / 2;
        int yOffset = (targetHeight - scaledHeight) / 2;

        g.drawImage(image, xOffset, yOffset, scaledWidth, scaledHeight, null);
        g.dispose();

        BufferedImage[] images = new BufferedImage[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // getSubimage shares the raster of resizedImage instead of copying it. Index y *
                // width + x puts rows first, so tile 3 of a 2-wide grid is column 1 of row 1.
                images[y * width + x] = resizedImage.getSubimage(x * tileSize, y * tileSize, tileSize, tileSize);
            }
        }


        return images;
    }


    /**
     * Type 0 uses 64-pixel tiles and every other value uses 128. An unknown type is only rejected
     * in processImage, after the image has already been read and scaled.
     */
    public static byte[][] getArrayFromImageUrl(URL imageUrl, int width, int height, byte type) {
        try {
            int tileSize = type == 0 ? 64 : 128;
            BufferedImage image = ImageIO.read(imageUrl);
            // ImageIO.read returns null instead of throwing when no reader accepts the data; the
            // IIOException thrown here is an IOException, so the catch below wraps it in a
            // RuntimeException.
            if (image == null) throw new IIOException("No image reader for " + imageUrl);
            BufferedImage[] scaledImage = convertImage2cubeImages(image, width, height, tileSize);
            byte[][] finalResult = new byte[scaledImage.length][];
            for (int index = 0; index < scaledImage.length; index++) {
                finalResult[index] = processImage(scaledImage, index, type);
            }

            return finalResult;
        } catch (IOException e) {
            throw new RuntimeException("从 URL 读取图像失败: " + e.getMessage(), e);
        }
    }

    /**
     * Types 1 and 2 are handed one tile; type 0 receives the whole array plus the index and picks
     * the tile itself.
     */
    private static byte[] processImage(BufferedImage[] scaledImage, int index, byte type) {
        return switch (type) {
            case 0 -> modFixCompressMode(scaledImage, index);
            case 1 -> createMinecraftFormat(scaledImage[index], false);
            case 2 -> createMinecraftFormat(scaledImage[index], true);
            default -> throw new IllegalArgumentException("Unsupported type: " + type);
        };
    }

    /**
     * Row-major over a 128x128 tile, with i as the row and j as the column, so the pixel at x 5, y
     * 2 lands at 2 * 128 + 5 = 261. A tile smaller than 128 would make getRGB throw, which is why
     * types 1 and 2 get 128-pixel tiles.
     */
    private static byte[] createMinecraftFormat(BufferedImage image, boolean grayScale) {
        byte[] result = new byte[16384];
        for (int i = 0; i < 128; i++) {
            for (int j = 0; j < 128; j++) {
                int pixelColor = image.getRGB(j, i);
                if (grayScale) {
                    Color color = intColor2ARGB(pixelColor);
                    // The weights 38, 75 and 15 sum to 128, so the shift by 7 divides by 128 and
                    // keeps the result in 0..255. Example: pure red gives 9690 >> 7 = 75, and
                    // white gives 255. Alpha is forced to 0xFF.
                    int grayValue = (color.getRed() * 38 + color.getGreen() * 75 + color.getBlue() * 15) >> 7;
                    pixelColor = 0xFF000000 | (grayValue << 16) | (grayValue << 8) | grayValue;
                }

                result[i * 128 + j] = matchMinecraftColorFormat(pixelColor);
            }
        }
        return result;
    }


    /**
     * Reads only a 64x64 area, which matches the 64-pixel tiles chosen for type 0, and fills all
     * 16384 bytes as four planes of 4096.
     */
    private static byte[] modFixCompressMode(BufferedImage[] scaledImage, int index) {
        byte[] result = new byte[16384];

        for (int i = 0; i < 64; i++) {
            for (int j = 0; j < 64; j++) {
                int pixelColor = scaledImage[index].getRGB(j, i);
                storeColorComponents(result, pixelColor, i, j);
            }
        }

        // Ensure at least one byte is >= 0xF8
        if (!checkMapColorByteSort(result)) {
            // -8 as a byte is 0xF8; it overwrites the first byte of plane 0, the pixel at row 0,
            // column 0.
            result[0] = -8;
        }

        return result;
    }

    /**
     * Plane 0 takes bits 24-31, plane 1 bits 0-7, plane 2 bits 8-15 and plane 3 bits 16-23 of the
     * int from getRGB, each at offset i * 64 + j. Example: row 1, column 2 gives k = 66, so its
     * bytes sit at 66, 4162, 8258 and 12354.
     */
    private static void storeColorComponents(byte[] result, int pixelColor, int i, int j) {
        int alpha = (pixelColor >> 24) & 0xFF;
        int red = pixelColor & 0xFF;
        int green = (pixelColor >> 8) & 0xFF;
        int blue = (pixelColor >> 16) & 0xFF;

        int k = (i * 64 + j);
        result[k] = (byte) (alpha & 0xFF);
        result[k + 64 * 64] = (byte) (red & 0xFF);
        result[k + 64 * 64 * 2] = (byte) (green & 0xFF);
        result[k + 64 * 64 * 3] = (byte) (blue & 0xFF);
    }

    public static boolean checkMapColorByteSort(byte[] colors) {
        // Bytes are compared as unsigned values 0..255; an empty array gives false.
        return IntStream.range(0, colors.length).anyMatch(i -> (colors[i] & 0xFF) >= 0xF8);
    }

    private static Color intColor2ARGB(int intColor) {
        int alpha = (intColor >> 24) & 0xFF;
        int red = (intColor >> 16) & 0xFF;
        int green = (intColor >> 8) & 0xFF;
        int blue = intColor & 0xFF;
        return new Color(red, green, blue, alpha);
    }


    /**
     * Brute-force nearest match: every COLORS entry is tried with every class_6594 value, its RGB
     * scaled by field_34764 / 255, and the Euclidean distance to the pixel is measured with alpha
     * ignored. Each difference is truncated to int before squaring. The result is the winner's
     * field_16021 shifted left by two, with field_34763 & 3 in the low two bits.
     */
    private static byte matchMinecraftColorFormat(int intColor) {
        Color c1 = intColor2ARGB(intColor);
        // These starting values are replaced by the first pair tried, since any finite distance is
        // below Double.MAX_VALUE.
        class_3620 closestColor = class_3620.field_16008;
        class_3620.class_6594 closestBrightness = class_3620.class_6594.field_34759;
        double closestDistance = Double.MAX_VALUE;

        for (class_3620 mapColor : COLORS) {
            Color c2 = intColor2ARGB(mapColor.field_16011);
            for (class_3620.class_6594 brightness : class_3620.class_6594.values()) {
                double k = brightness.field_34764 / 255.0;
                int rDiff = (int) ((c1.getRed()) - (c2.getRed() * k));
                int gDiff = (int) ((c1.getGreen()) - (c2.getGreen() * k));
                int bDiff = (int) ((c1.getBlue()) - (c2.getBlue() * k));

                double distance = Math.sqrt(rDiff * rDiff + gDiff * gDiff + bDiff * bDiff);

                if (distance < closestDistance) {
                    closestDistance = distance;
                    closestColor = mapColor;
                    closestBrightness = brightness;
                }
            }
        }
        return (byte) ((closestColor.field_16021 << 2) | (closestBrightness.field_34763 & 3));
    }


}
