package steak.mapperplugin.Hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.joml.Vector2i;

/**
 * 定义框应该在屏幕上的位置
 */
@Environment(EnvType.CLIENT)
public enum Position {
    // 自上而下，自左向右
    TOP_LEFT,
    TOP_CENTER,
    TOP_RIGHT,
    CENTER_LEFT,
    CENTER,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT;

    /**
     * 计算框应该在屏幕上的确切位置
     * <p>
     * 根据框的位置和框的大小精确计算框相对于屏幕的绝对X值
     * @param clientWidth 客户端的宽度
     * @param width 调用者的宽度
     * @return 返回调用者的绝对X值
     */
    public int getComputedWidth(int clientWidth, int width){
        // Centering uses integer division: a screen width of 101 and a box width of 50 give x =
        // 25. A box wider than the screen gives a negative x.
        return switch (this){
            // 依次扣除调用者的宽度，并除2
            case TOP_CENTER, CENTER, BOTTOM_CENTER -> (clientWidth - width) / 2;

            // 直接扣除调用者的宽度
            case TOP_RIGHT, CENTER_RIGHT, BOTTOM_RIGHT -> clientWidth - width;

            // The LEFT column stays at x = 0.
            default -> 0;
        };
    }

    /**
     * 计算框应该在屏幕上的确切位置
     * <p>
     * 根据框的位置和框的大小精确计算框相对于屏幕的绝对Y值
     * @param clientHeight 客户端的高度
     * @param height 调用者的高度
     * @return 返回调用者的绝对Y值
     */
    public int getComputedHeight(int clientHeight, int height){
        return switch (this){
            // 依次扣除调用者的高度，并除2
            case CENTER_LEFT, CENTER, CENTER_RIGHT-> (clientHeight - height) / 2;

            // 直接扣除调用者的高度
            case BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT-> clientHeight - height;

            // The TOP row stays at y = 0.
            default -> 0;
        };
    }

    /**
     * 计算框应该在屏幕上的确切位置
     * <p>
     * 根据框的位置和框的大小精确计算框的绝对位置
     * @param clientWidth 客户端的宽度
     * @param width 调用者的宽度
     * @param clientHeight 客户端的高度
     * @param height 调用者的高度
     * @return 返回调用者的绝对位置
     */
    public Vector2i getComputedOffset(int clientWidth, int width, int clientHeight, int height){
        return new Vector2i(getComputedWidth(clientWidth, width), getComputedHeight(clientHeight, height));
    }

}
