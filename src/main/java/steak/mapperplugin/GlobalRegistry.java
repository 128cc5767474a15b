/*
 * Registers the mod's content with Minecraft and Fabric in two stages. The static fields register
 * two boolean game rules, a multi-jump attribute and a custom particle type as soon as the class
 * is loaded. A shared instance then does the rest through initialize(): network payload types,
 * command argument types, commands, packet receivers and event hooks. initialize() runs these
 * steps only on its first call, guarded by a static atomic flag. The instance also holds one
 * AnimationManager and one HudManager; setupEvents sets them up and the getters hand them to other
 * code.
 */
package steak.mapperplugin;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_1928;
import net.minecraft.class_2319;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import steak.mapperplugin.ArgumentType.EasingArgumentType;
import steak.mapperplugin.ArgumentType.ShaderArgumentType;
import steak.mapperplugin.ArgumentType.StringPosVec3ArgumentType;
import steak.mapperplugin.ArgumentType.Vec3dListArgumentType;
import steak.mapperplugin.ArgumentType.WebSizeArgumentType;
import steak.mapperplugin.Command.AimAssist;
import steak.mapperplugin.Command.Animate;
import steak.mapperplugin.Command.Camera;
import steak.mapperplugin.Command.ChatClear;
import steak.mapperplugin.Command.GUI;
import steak.mapperplugin.Command.Hotbar;
import steak.mapperplugin.Command.Hud;
import steak.mapperplugin.Command.ICommand;
import steak.mapperplugin.Command.Input;
import steak.mapperplugin.Command.Kick;
import steak.mapperplugin.Command.MapGenerator;
import steak.mapperplugin.Command.Motion;
import steak.mapperplugin.Command.NBT;
import steak.mapperplugin.Command.Particle;
import steak.mapperplugin.Command.PathFinder;
import steak.mapperplugin.Command.Perspective;
import steak.mapperplugin.Command.Pose;
import steak.mapperplugin.Command.Ride;
import steak.mapperplugin.Command.Shader;
import steak.mapperplugin.Command.Stats;
import steak.mapperplugin.Command.Target;
import steak.mapperplugin.CustomPayload.Both.CefBrowserPacketPayload;
import steak.mapperplugin.CustomPayload.C2S.KeyboardInputPayload;
import steak.mapperplugin.CustomPayload.S2C.AimAssistPayload;
import steak.mapperplugin.CustomPayload.S2C.AnimatePayload;
import steak.mapperplugin.CustomPayload.S2C.CameraPayload;
import steak.mapperplugin.CustomPayload.S2C.ChatClearPayload;
import steak.mapperplugin.CustomPayload.S2C.GUIPayload;
import steak.mapperplugin.CustomPayload.S2C.HUDPayload;
import steak.mapperplugin.CustomPayload.S2C.HotbarPayload;
import steak.mapperplugin.CustomPayload.S2C.InputPayload;
import steak.mapperplugin.CustomPayload.S2C.MapGeneratorPayload;
import steak.mapperplugin.CustomPayload.S2C.ParticlePayload;
import steak.mapperplugin.CustomPayload.S2C.PathFinderPayload;
import steak.mapperplugin.CustomPayload.S2C.PerspectivePayload;
import steak.mapperplugin.CustomPayload.S2C.PosePayload;
import steak.mapperplugin.CustomPayload.S2C.PrivateScorePayload;
import steak.mapperplugin.CustomPayload.S2C.ShaderPayload;
import steak.mapperplugin.CustomPayload.S2C.StatsPaylod;
import steak.mapperplugin.Manager.AnimationManager;
import steak.mapperplugin.Manager.HudManager;
import steak.mapperplugin.Network.AnimationStop;
import steak.mapperplugin.Network.CefBrowserPacket;
import steak.mapperplugin.Network.KeyboardInput;
import steak.mapperplugin.Network.ServerMapGenerator;
import steak.mapperplugin.Particle.AbstractCustomParticleEffect;

public class GlobalRegistry {
    /**
     * Static field initializers run once, in textual order, when the class is first loaded, for
     * example by the first getInstance() call. So these registrations happen before INSTANCE is
     * built and before initialize() runs. The rule is stored under the name
     * "mobDamageInvulnerable" with a default of true.
     */
    public static final class_1928.class_4313<class_1928.class_4310> MOBS_NO_DAMAGE_INVULNERABLE =
            GameRuleRegistry.register(
                    "mobDamageInvulnerable", class_1928.class_5198.field_24095, GameRuleFactory.createBooleanRule(true));

    /**
     * Same pattern as the rule above, but named "playerDamageInvulnerable" and using a different
     * category constant; it also defaults to true. The returned key is what code needs in order to
     * read the rule's value.
     */
    public static final class_1928.class_4313<class_1928.class_4310> PLAYERS_NO_DAMAGE_INVULNERABLE =
            GameRuleRegistry.register(
                    "playerDamageInvulnerable", class_1928.class_5198.field_24094, GameRuleFactory.createBooleanRule(true));

    /**
     * Registers an attribute with id mapperplugin:player.multi_jump and translation key
     * attribute.name.player.multi_jump. The numbers 1.0, 1.0 and 6.0 and the true flag go straight
     * into the attribute's constructor and setter.
     */
    public static final class_6880<class_1320> PLAYERS_MULTI_JUMP = class_2378.method_47985(class_7923.field_41190, MapperPlugin.IdentifierMod("player.multi_jump"),
            new class_1329("attribute.name.player.multi_jump", 1.0, 1.0, 6.0).method_26829(true)
    );

    /**
     * Registers a single particle type with id mapperplugin:abstract_custom_particle. Its
     * anonymous subclass only supplies the two codecs kept as statics on
     * AbstractCustomParticleEffect; the false constructor argument is passed through as is.
     */
    public static final class_2396<AbstractCustomParticleEffect> ABSTRACT_CUSTOM_PARTICLE = class_2378.method_10230(
            class_7923.field_41180,
            MapperPlugin.IdentifierMod("abstract_custom_particle"),
            new class_2396<AbstractCustomParticleEffect>(false) {
                @Override
                public MapCodec<AbstractCustomParticleEffect> method_29138() {
                    // Returns the shared static map codec, so every call hands back the same codec
                    // object.
                    return AbstractCustomParticleEffect.CODEC;
                }

                @Override
                public class_9139<? super class_9129, AbstractCustomParticleEffect> method_56179() {
                    // Returns the shared static stream codec used when the effect is written to or
                    // read from a connection.
                    return AbstractCustomParticleEffect.PACKET_CODEC;
                }
            }
    );

    /**
     * Both managers are created together with INSTANCE. Their setup() is called from setupEvents
     * during initialize(), not in the constructor.
     */
    private final AnimationManager animationManager = new AnimationManager();
    private final HudManager hudManager = new HudManager();
    /**
     * Declared after the static registration fields, so it is built after those registrations have
     * run; getInstance() returns this object.
     */
    private static final GlobalRegistry INSTANCE = new GlobalRegistry();
    /**
     * Static, so the guard covers every GlobalRegistry object, not just INSTANCE. compareAndSet
     * lets exactly one caller flip it from false to true, even if calls overlap.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    public static GlobalRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The first call runs every step; later calls log a warning and change nothing. Payload types
     * are registered before registerServerNetwork, and argument types before registerCommands.
     */
    public void initialize() {
        if (isInitialized.compareAndSet(false, true)) {
            registerBothChannelPayload();
            registerC2SPayload();
            registerS2CPayload();
            registerArgumentTypes();
            registerCommands();
            registerServerNetwork();
            setupEvents();
            MapperPlugin.LOGGER.debug("Initialization completed successfully.");
        } else {
            MapperPlugin.LOGGER.warn("Initialization has already been performed!");
        }
    }

    private void setupEvents() {
        animationManager.setup();

        hudManager.setup();

        // Removes the disconnecting player's entry from the static Pose.entityPoseMap, so the map
        // does not keep pose state for players who have left.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.method_32311();
            Pose.entityPoseMap.remove(player);
        });
    }

    private void registerCommands() {
        // List.of builds a fixed list that rejects nulls. The order here is the order in which the
        // callbacks are added to the event.
        List<ICommand> commands = List.of(
                new Motion(),
                new NBT(),
                new ChatClear(),
                new Kick(),
                new Perspective(),
                new Camera(),
                new Pose(),
                new GUI(),
                new PathFinder(),
                new Ride(),
                new Shader(),
                new Particle(),
                new MapGenerator(),
                new Stats(),
                new Input(),
                new AimAssist(),
                new Hotbar(),
                new Target(),
                new Animate(),
                new Hud()
        );

        // Init() is called once per command right here and must return the callback. Fabric only
        // builds the command trees later, each time it fires CommandRegistrationCallback.
        commands.forEach(command -> CommandRegistrationCallback.EVENT.register(command.Init()));
    }

    private void registerArgumentTypes() {
        // Each call ties an identifier in the mapperplugin namespace to an argument class, with a
        // serializer built from a factory method reference. Every identifier has to differ; they
        // are used exactly as written.
        ArgumentTypeRegistry.registerArgumentType(MapperPlugin.IdentifierMod("argument_type_camera_vec3d"),
                StringPosVec3ArgumentType.class,
                class_2319.method_41999(StringPosVec3ArgumentType::cameraVec3));

        ArgumentTypeRegistry.registerArgumentType(MapperPlugin.IdentifierMod("argument_type_gui"),
                WebSizeArgumentType.class,
                class_2319.method_41999(WebSizeArgumentType::webSize));

        ArgumentTypeRegistry.registerArgumentType(MapperPlugin.IdentifierMod("argument_type_vec3list"),
                Vec3dListArgumentType.class,
                class_2319.method_41999(Vec3dListArgumentType::vec3dList));

        ArgumentTypeRegistry.registerArgumentType(MapperPlugin.IdentifierMod("argument_type_shader"),
                ShaderArgumentType.class,
                class_2319.method_41999(ShaderArgumentType::shaderPath));

        ArgumentTypeRegistry.registerArgumentType(MapperPlugin.IdentifierMod("argument_type_easing"),
                EasingArgumentType.class,
                class_2319.method_41999(EasingArgumentType::easing));
    }

    /**
     * Each NetWorkRegister() call hooks up handling for its packets. It runs after all payload
     * types have been registered by the earlier steps of initialize().
     */
    private void registerServerNetwork() {
        KeyboardInput.NetWorkRegister();
        ServerMapGenerator.NetWorkRegister();
        CefBrowserPacket.NetWorkRegister();
        AnimationStop.NetWorkRegister();
    }

    /**
     * CefBrowserPacketPayload is registered with the same ID and codec in both the
     * server-to-client and client-to-server registries, so this packet type can travel in either
     * direction.
     */
    private void registerBothChannelPayload() {
        PayloadTypeRegistry.playS2C().register(CefBrowserPacketPayload.ID, CefBrowserPacketPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(CefBrowserPacketPayload.ID, CefBrowserPacketPayload.CODEC);
    }

    /**
     * Each payload exposes a static ID and CODEC. Types with nested variants, such as
     * CameraPayload, AnimatePayload or HUDPayload, register every variant separately.
     */
    private void registerS2CPayload() {
        PayloadTypeRegistry.playS2C().register(CameraPayload.CameraUsing.ID, CameraPayload.CameraUsing.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraPayload.CameraSetting.ID, CameraPayload.CameraSetting.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraPayload.RaycastOptions.ID, CameraPayload.RaycastOptions.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraPayload.ZoomOptions.ID, CameraPayload.ZoomOptions.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraPayload.RestrictOptions.ID, CameraPayload.RestrictOptions.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraPayload.LockRotationOptions.ID, CameraPayload.LockRotationOptions.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraPayload.ShakeOptions.ID, CameraPayload.ShakeOptions.CODEC);
        PayloadTypeRegistry.playS2C().register(CameraPayload.RollOptions.ID, CameraPayload.RollOptions.CODEC);

        PayloadTypeRegistry.playS2C().register(ChatClearPayload.ID, ChatClearPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(GUIPayload.ID, GUIPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(PathFinderPayload.ID, PathFinderPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(PerspectivePayload.ID, PerspectivePayload.CODEC);

        PayloadTypeRegistry.playS2C().register(PosePayload.ID, PosePayload.CODEC);

        PayloadTypeRegistry.playS2C().register(ShaderPayload.Add.ID, ShaderPayload.Add.CODEC);
        PayloadTypeRegistry.playS2C().register(ShaderPayload.Clear.ID, ShaderPayload.Clear.CODEC);

        PayloadTypeRegistry.playS2C().register(ParticlePayload.LinesPayload.ID, ParticlePayload.LinesPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ParticlePayload.SpherePayload.ID, ParticlePayload.SpherePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ParticlePayload.ArcPayload.ID, ParticlePayload.ArcPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(MapGeneratorPayload.ID, MapGeneratorPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(StatsPaylod.ID, StatsPaylod.CODEC);

        PayloadTypeRegistry.playS2C().register(InputPayload.Permission.ID, InputPayload.Permission.CODEC);
        PayloadTypeRegistry.playS2C().register(InputPayload.Cooldown.ID, InputPayload.Cooldown.CODEC);

        PayloadTypeRegistry.playS2C().register(AimAssistPayload.ID, AimAssistPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(HotbarPayload.ID, HotbarPayload.CODEC);

        PayloadTypeRegistry.playS2C().register(AnimatePayload.Data.ID, AnimatePayload.Data.CODEC);
        PayloadTypeRegistry.playS2C().register(AnimatePayload.Play.ID, AnimatePayload.Play.CODEC);
        // Stop is also registered in registerC2SPayload, so it appears in both the
        // server-to-client and client-to-server registries.
        PayloadTypeRegistry.playS2C().register(AnimatePayload.Stop.ID, AnimatePayload.Stop.CODEC);

        PayloadTypeRegistry.playS2C().register(HUDPayload.Data.ID, HUDPayload.Data.CODEC);
        PayloadTypeRegistry.playS2C().register(HUDPayload.Add.ID, HUDPayload.Add.CODEC);
        PayloadTypeRegistry.playS2C().register(HUDPayload.Clear.ID, HUDPayload.Clear.CODEC);
        PayloadTypeRegistry.playS2C().register(HUDPayload.Send.ID, HUDPayload.Send.CODEC);

        PayloadTypeRegistry.playS2C().register(PrivateScorePayload.ID, PrivateScorePayload.CODEC);
    }

    private void registerC2SPayload() {
        PayloadTypeRegistry.playC2S().register(KeyboardInputPayload.MouseInput.ID, KeyboardInputPayload.MouseInput.CODEC);
        PayloadTypeRegistry.playC2S().register(KeyboardInputPayload.SpaceInput.ID, KeyboardInputPayload.SpaceInput.CODEC);

        // The fully qualified name is needed because the server-to-client MapGeneratorPayload is
        // imported under the same simple name; these are two distinct classes in different
        // packages.
        PayloadTypeRegistry.playC2S().register(steak.mapperplugin.CustomPayload.C2S.MapGeneratorPayload.ID, steak.mapperplugin.CustomPayload.C2S.MapGeneratorPayload.CODEC);

        PayloadTypeRegistry.playC2S().register(AnimatePayload.Stop.ID, AnimatePayload.Stop.CODEC);
    }

    /**
     * Returns the same manager on every call; setupEvents calls its setup() during initialize().
     */
    public AnimationManager getAnimationManager() {
        return animationManager;
    }

    public HudManager getHudManager() {
        return hudManager;
    }
}
