/*
 * Shows the page at GUI.URL in an MCEF browser, drawing its texture as a quad inset from the
 * screen edges by GUI.BROWSER_DRAW_OFFSET_X and _Y. Mouse positions are shifted by the same insets
 * and multiplied by the window's scale factor before being forwarded; key events pass straight
 * through. The static isBrowserCreated flag records whether a browser is open across instances.
 * While GUI.BROWSER_FORCE is set, method_25419 does nothing, so the close button or method_25432
 * closes the browser instead.
 */
package steak.mapperplugin.Screen;

import com.cinemamod.mcef.MCEF;
import com.cinemamod.mcef.MCEFBrowser;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_757;
import net.minecraft.class_7919;

import steak.mapperplugin.Network.GUI;

@Environment(EnvType.CLIENT)
public class BrowserScreen extends class_437 {

    /**
     * Created once per instance in method_25426; the null check keeps a later call of that method
     * from opening a second browser.
     */
    private MCEFBrowser browser;
    /**
     * Static, so it reflects the last browser opened or closed by any instance, not this one
     * alone.
     */
    private static boolean isBrowserCreated = false;
    private final class_310 minecraft = class_310.method_1551();

    public BrowserScreen(class_2561 title) {
        super(title);
    }

    public static boolean getBrowserCreated() {
        return isBrowserCreated;
    }

    public MCEFBrowser getBrowser() {
        return browser;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        if (this.browser == null) {
            var url = GUI.URL;

            // The browser opens only when the inset area has positive pixel size; otherwise the
            // screen closes at once and the player gets a red error line in chat.
            if (scaleX(this.field_22789) > 0 && scaleY(this.field_22790) > 0) {
                this.browser = MCEF.createBrowser(url, true, 0, 0);
                resizeBrowser();
                isBrowserCreated = true;
            } else {
                super.method_25419();
                if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                    this.field_22787.field_1724.method_43496(class_2561.method_30163("§c提供了意外的参数！ 请检查传入参数是否合法."));
                }
            }
        }

        // The button's right edge sits 3 units from the screen's right edge and 3 from the top; it
        // exists only while BROWSER_FORCE is set, because method_25419 is then a no-op.
        if (GUI.BROWSER_FORCE) {
            var closeBtn = class_4185.method_46430(class_2561.method_30163("x"), (button -> {
                        this.browser.close();
                        isBrowserCreated = false;
                        if (this.field_22787 != null) {
                            this.field_22787.method_1507(null);
                        }
                    }))
                    .method_46434(this.field_22789 - 17, 3, 14, 14)
                    .method_46436(class_7919.method_47407(class_2561.method_43470("关闭")))
                    .method_46431();

            this.method_37063(closeBtn);
        }
    }

    /**
     * A "v" value counts half a percent of the dimension per unit, so "10v" on a width of 400
     * gives 400 * 10 * 0.005 = 20; a "px" value is used as is, so "12px" gives 12; anything else
     * gives 0. A prefix that is not a number throws NumberFormatException.
     */
    private int fixOffset(String size, double dimension) {
        if (size.endsWith("v")) {
            double candidate = Double.parseDouble(size.substring(0, size.length() - 1));
            candidate = dimension * candidate * 0.005;
            return (int) candidate;
        } else if (size.endsWith("px")) {
            double candidate = Double.parseDouble(size.replace("px", ""));
            return (int) candidate;
        }
        return 0;
    }

    /**
     * With offset 20 and scale factor 2, a GUI x of 50 becomes (50 - 20) * 2 = 60 browser pixels.
     */
    private int mouseX(double x) {
        return (int) ((x - fixOffset(GUI.BROWSER_DRAW_OFFSET_X, this.field_22789)) * minecraft.method_22683().method_4495());
    }

    private int mouseY(double y) {
        return (int) ((y - fixOffset(GUI.BROWSER_DRAW_OFFSET_Y, this.field_22790)) * minecraft.method_22683().method_4495());
    }

    /**
     * The inset is taken off both sides: width 400, offset 20 and factor 2 give (400 - 40) * 2 =
     * 720 pixels.
     */
    private int scaleX(double x) {
        return (int) ((x - fixOffset(GUI.BROWSER_DRAW_OFFSET_X, this.field_22789) * 2) * minecraft.method_22683().method_4495());
    }

    private int scaleY(double y) {
        return (int) ((y - fixOffset(GUI.BROWSER_DRAW_OFFSET_Y, this.field_22790) * 2) * minecraft.method_22683().method_4495());
    }

    private void resizeBrowser() {
        // Screens of 100 units or less in either direction keep the previous browser size.
        if (this.browser != null && this.field_22789 > 100 && this.field_22790 > 100) {
            this.browser.resize(scaleX(this.field_22789), scaleY(this.field_22790));
        }
    }

    @Override
    public void method_25410(class_310 minecraft, int width, int height) {
        super.method_25410(minecraft, width, height);
        resizeBrowser();
    }

    @Override
    public void method_25419() {
        // While BROWSER_FORCE is set this returns without closing, so Escape leaves the screen
        // open.
        if (!GUI.BROWSER_FORCE) {
            if (this.browser != null) {
                this.browser.close();
                isBrowserCreated = false;
            }
            super.method_25419();
        }
    }

    @Override
    public void method_25432() {
        // Replaced or cleared without a close, as a forced screen is: its browser closes here.
        if (this.browser != null && isBrowserCreated) {
            this.browser.close();
            isBrowserCreated = false;
            this.browser = null;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        if (this.browser != null) {
            RenderSystem.enableBlend();
            // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, so the page's alpha blends
            // over what lies behind it.
            RenderSystem.blendFunc(770, 771);
            RenderSystem.setShader(class_757::method_34543);

            // While the page loads, the matrix is scaled to zero and popped with nothing drawn, so
            // no quad appears.
            if (this.browser.isLoading()) {
                context.method_51448().method_22903();

                context.method_51448().method_22905(0, 0, 0);

                context.method_51448().method_22909();
            } else if (this.browser.getRenderer() != null) {
                RenderSystem.setShaderTexture(0, this.browser.getRenderer().getTextureID());

                // draw browser
                class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
                // These insets match scaleX and scaleY, so the quad's size times the scale factor
                // equals the browser's pixel size.
                int x1 = fixOffset(GUI.BROWSER_DRAW_OFFSET_X, this.field_22789);
                int y1 = fixOffset(GUI.BROWSER_DRAW_OFFSET_Y, this.field_22790);
                int x2 = this.field_22789 - fixOffset(GUI.BROWSER_DRAW_OFFSET_X, this.field_22789);
                int y2 = this.field_22790 - fixOffset(GUI.BROWSER_DRAW_OFFSET_Y, this.field_22790);
                // Texture v is 1 at the bottom edge and 0 at the top, so the page appears upright.
                buffer.method_22912(x1, y2, 0.0F).method_22913(0.0F, 1.0F).method_1336(255, 255, 255, 255);
                buffer.method_22912(x2, y2, 0.0F).method_22913(1.0F, 1.0F).method_1336(255, 255, 255, 255);
                buffer.method_22912(x2, y1, 0.0F).method_22913(1.0F, 0.0F).method_1336(255, 255, 255, 255);
                buffer.method_22912(x1, y1, 0.0F).method_22913(0.0F, 0.0F).method_1336(255, 255, 255, 255);

                class_286.method_43433(buffer.method_60800());
            }
            RenderSystem.disableBlend();
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // The world behind is blurred only when GUI.BROWSER_BLUR is set; otherwise no background
        // is drawn.
        if (this.field_22787 != null && GUI.BROWSER_BLUR) {
            this.method_52752(context);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.browser != null) {
            // Each handler forwards the event before calling super, so the close button still
            // receives clicks.
            this.browser.sendMousePress(mouseX(mouseX), mouseY(mouseY), button);
            this.browser.setFocus(true);
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (this.browser != null) {
            // Only the vertical scroll amount reaches the browser.
            this.browser.sendMouseWheel(mouseX(mouseX), mouseY(mouseY), verticalAmount, 0);
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (this.browser != null) {
            this.browser.sendMouseRelease(mouseX(mouseX), mouseY(mouseY), button);
            this.browser.setFocus(true);
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        if (this.browser != null) {
            this.browser.sendMouseMove(mouseX(mouseX), mouseY(mouseY));
        }
        super.method_16014(mouseX, mouseY);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.browser != null) {
            this.browser.sendKeyPress(keyCode, scanCode, modifiers);
            this.browser.setFocus(true);
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        if (this.browser != null) {
            this.browser.sendKeyRelease(keyCode, scanCode, modifiers);
            this.browser.setFocus(true);
        }
        return super.method_16803(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char codePoint, int modifiers) {
        // A null character is dropped before it reaches either the browser or the superclass.
        if (codePoint == '\0') return false;
        if (this.browser != null) {
            this.browser.sendKeyTyped(codePoint, modifiers);
            this.browser.setFocus(true);
        }
        return super.method_25400(codePoint, modifiers);
    }
}
