/*
 * Sets up the mod's client side as a single shared instance and keeps two client options.
 * initialize, guarded by a static AtomicBoolean, registers the mp:reconfig_cef command, a
 * disconnect listener that resets camera, input, HUD, shader and other client effects, the network
 * receivers and the custom particle factory. loadConfig and saveConfig move the two options to and
 * from mapperplugin.config.json in the Fabric config directory. loadConfig only overwrites options
 * whose keys are present, while saveConfig writes them all.
 */
package steak.mapperplugin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_7172;

import steak.mapperplugin.Animation.ClientAnimationManager;
import steak.mapperplugin.Hud.ScoreboardManager;
import steak.mapperplugin.Network.AimAssist;
import steak.mapperplugin.Network.Animate;
import steak.mapperplugin.Network.Camera;
import steak.mapperplugin.Network.ChatClear;
import steak.mapperplugin.Network.ClientMapGenerator;
import steak.mapperplugin.Network.GUI;
import steak.mapperplugin.Network.Hotbar;
import steak.mapperplugin.Network.Hud;
import steak.mapperplugin.Network.Input;
import steak.mapperplugin.Network.Particle;
import steak.mapperplugin.Network.PathFinder;
import steak.mapperplugin.Network.Perspective;
import steak.mapperplugin.Network.Pose;
import steak.mapperplugin.Network.Shader;
import steak.mapperplugin.Network.Stats;
import steak.mapperplugin.Particle.AbstractCustomParticle;
import steak.mapperplugin.Utils.AimAssistUtil;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.HotbarUtil;
import steak.mapperplugin.Utils.HudUtil;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
public class ClientRegistry {

    /**
     * Captured when the singleton is built; the disconnect lambda's own client parameter shadows
     * this field inside it.
     */
    private final class_310 client = class_310.method_1551();

    /**
     * Boolean option defaulting to true; its current value is written by saveConfig and restored
     * by loadConfig.
     */
    public static final class_7172<Boolean> renderEndGatewayBeam = class_7172.method_41749("options.render.end_gateway_beam", class_7172.method_42717(class_2561.method_43471("options.render.end_gateway_beam.tooltip")), true);
    /**
     * Integer option bounded by 0 and 256 with default 16; the label multiplies the stored value
     * by 1024, so 16 shows as 16384, and the change callback does nothing.
     */
    public static final class_7172<Integer> maxParticleCount = new class_7172<>("options.render.particles", class_7172.method_42717(class_2561.method_43471("options.render.particles.tooltip")), (optionText, value) -> class_315.method_41782(optionText, value * 1024), new class_7172.class_7174(0, 256), 16, value -> {});
    /**
     * Built eagerly when the class loads; the flag is static, so only the first initialize call
     * across the program registers anything.
     */
    private static final ClientRegistry INSTANCE = new ClientRegistry();
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    public static ClientRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * compareAndSet lets exactly one caller register listeners, so repeated or concurrent calls
     * cannot add duplicate handlers.
     */
    public void initialize() {
        // RegisterCommands
        if (isInitialized.compareAndSet(false, true)) {
            ClientCommandRegistrationCallback.EVENT.register(reConfigCef());

            resetModified();
            registerClientNetwork();
            ParticleFactoryRegistry.getInstance().register(GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE, AbstractCustomParticle.Factory::new);
            MapperPlugin.LOGGER.debug("Client side initialization completed successfully.");

        } else {
            MapperPlugin.LOGGER.warn("Client side initialization has already been performed!");
        }

    }

    /**
     * Listener runs on every disconnect, putting each client effect back to its resting state so
     * nothing set by one server lingers into the next.
     */
    private void resetModified() {
        // 重置修改
        ClientPlayConnectionEvents.DISCONNECT.register(((handler, client) -> {
            // AIM_ASSIST
            AimAssistUtil.aimAssistHandle(0, 0, 0, (byte) -1, 0);
            // ANIMATE
            ClientAnimationManager.getInstance().clearAnimations();
            // CAMERA
            CameraUtil.setCameraSetUse(false);
            // Reads the zoom's last argument from the handler's client parameter, not from the
            // class field.
            CameraUtil.cameraZoomHandle(false, 1f, 0, (byte) 0, client.field_1690.method_41808().method_41753());
            CameraUtil.cameraRestrictHandle(false, class_243.field_1353, class_243.field_1353);
            CameraUtil.cameraRayCastHandle(false, 0f);
            CameraUtil.playerRotationHandle(true, true);
            CameraUtil.cameraShakeHandle(0f, 0f, (byte) 0);
            CameraUtil.cameraRollHandle(0f, -1, (byte) 0);
            // HOTBAR_LOCK
            HotbarUtil.setIsLocked(false);
            // INPUT_DISABLE
            InputManager.Permissions.setPermissions(true);
            InputManager.Cooldowns.setCooldowns(-1);
            // POST_EFFECT
            Shader.clearPostEffectProcessors();

            // RESET_HUD
            HudUtil.clear(null, true);
            ScoreboardManager.getInstance().reset();
        }));

    }

    /**
     * Each call registers the receivers for one network class; reached only through the guarded
     * initialize.
     */
    private void registerClientNetwork() {
        ChatClear.NetWorkRegister();
        Perspective.NetWorkRegister();
        Camera.NetWorkRegister();
        Pose.NetWorkRegister();
        GUI.NetWorkRegister();
        PathFinder.NetWorkRegister();
        Shader.NetWorkRegister();
        Particle.NetWorkRegister();
        ClientMapGenerator.NetWorkRegister();
        Stats.NetWorkRegister();
        Input.NetWorkRegister();
        AimAssist.NetWorkRegister();
        Hotbar.NetWorkRegister();
        Animate.NetWorkRegister();
        Hud.NetWorkRegister();
    }

    /**
     * The command returns 1 after rebuilding the router, or 0 with an error when the MCEF class
     * cannot be found.
     */
    private ClientCommandRegistrationCallback reConfigCef () {
        return (dispatcher, registryAccess) -> dispatcher.register(ClientCommandManager.literal("mp:reconfig_cef")
                .executes(context -> {
                    // Checks only that the MCEF class exists, not CefHandler's loaded flag.
                    if (MapperPluginClient.isClassExists("com.cinemamod.mcef.MCEF")) {
                        CefHandler.updateCefMessageRouter();
                        context.getSource().sendFeedback(class_2561.method_43471("client.commands.reconfig_cef.success"));
                        return 1;
                    } else {
                        context.getSource().sendError(class_2561.method_43471("client.mcef.error"));
                        return 0;
                    }
                }));
    }

    /**
     * A missing file changes nothing; for {"maxParticleCount": 32} the particle option becomes 32
     * while the beam option keeps its value.
     */
    public void loadConfig() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve("mapperplugin.config.json");
        if (Files.exists(configFile)) {
            try (FileReader reader = new FileReader(String.valueOf(configFile))) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(reader, JsonObject.class);
                // An empty file holds no settings
                if (jsonObject == null) return;

                if (jsonObject.has("renderEndGatewayBeam")) {
                    boolean value = jsonObject.get("renderEndGatewayBeam").getAsBoolean();
                    renderEndGatewayBeam.method_41748(value);
                }
                if (jsonObject.has("maxParticleCount")) {
                    int value = jsonObject.get("maxParticleCount").getAsInt();
                    maxParticleCount.method_41748(value);
                }
            } catch (IOException | JsonParseException e) {
                MapperPlugin.LOGGER.error("Could not load configuration from file: {}", configFile, e);
            }
        }
    }

    /**
     * Rewrites the whole file with the version and both options; a write failure is logged and not
     * rethrown.
     */
    public void saveConfig() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve("mapperplugin.config.json");

        JsonObject jsonObject = new JsonObject();

        // The version is written for reference only; loadConfig never reads it.
        jsonObject.addProperty("Version", MapperPlugin.MOD_VERSION);
        jsonObject.addProperty("renderEndGatewayBeam", renderEndGatewayBeam.method_41753());
        jsonObject.addProperty("maxParticleCount", maxParticleCount.method_41753());

        try (FileWriter writer = new FileWriter(String.valueOf(configFile))) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            gson.toJson(jsonObject, writer);
        } catch (IOException e) {
            MapperPlugin.LOGGER.error("Error writing to configuration file: {}", configFile, e);
        }
    }
}
