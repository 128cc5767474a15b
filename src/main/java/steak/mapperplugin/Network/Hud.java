/*
 * Registers the client receivers for HUD packets and private scores. The four HUD receivers pass
 * their fields to HudUtil: Data sends a map of identifiers to byte arrays, Add and Clear send one
 * identifier, Clear also sends an all flag, and Send sends an identifier with a class_2487 value.
 * The private score receiver writes into the ScoreboardManager singleton instead.
 */
package steak.mapperplugin.Network;

import java.util.HashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

import steak.mapperplugin.CustomPayload.S2C.HUDPayload;
import steak.mapperplugin.CustomPayload.S2C.PrivateScorePayload;
import steak.mapperplugin.Hud.ScoreboardManager;
import steak.mapperplugin.Utils.HudUtil;

@Environment(EnvType.CLIENT)
public class Hud {

    public static void NetWorkRegister() {

        ClientPlayNetworking.registerGlobalReceiver(
            HUDPayload.Data.ID,
            (payload, context) -> {

                HashMap<class_2960, byte[]> huds = payload.huds();

                HudUtil.update(huds);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            HUDPayload.Add.ID,
            (payload, context) -> {
                class_2960 identifier = payload.identifier();

                HudUtil.add(identifier);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            HUDPayload.Clear.ID,
            (payload, context) -> {
                class_2960 identifier = payload.identifier();
                // The all flag is passed alongside identifier, so HudUtil decides whether the
                // identifier matters when all is set.
                boolean all = payload.all();

                HudUtil.clear(identifier, all);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            HUDPayload.Send.ID,
            (payload, context) -> {
                class_2960 identifier = payload.identifier();
                class_2487 nbt = payload.nbt();

                HudUtil.dataHandler(identifier, nbt);
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            PrivateScorePayload.ID,
            (payload, context) -> {
                String objectiveName = payload.objectiveName();
                int score = payload.score();
                boolean reset = payload.reset();

                ScoreboardManager scoreboardManager = ScoreboardManager.getInstance(); // 获取单例实例

                // On reset, only reset() is called, and objectiveName and score are ignored.
                // Otherwise a single objective is set: for example, objectiveName kills with score
                // 3 calls setScore("kills", 3).
                if (reset) {
                    scoreboardManager.reset(); // 重置分数
                } else {
                    scoreboardManager.setScore(objectiveName, score); // 设置分数
                }
            }
        );
    }    
}
