package example;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.tree.CommandNode;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5354;
import net.minecraft.class_5455;
import net.minecraft.class_5498;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import steak.mapperplugin.Animation.IAnimatedPlayer;

/**
 * Plays the host for the mod, as single player does: one process holds a flat world's server and
 * the client of its one player. It starts the mod from fabric.mod.json as Fabric does, joins the
 * player, ticks both sides and runs what the player types, printing what the player would see.
 */
public final class ExampleHost {
    /**
     * Used as the profile name, as the seed of the player's UUID (from its UTF-8 bytes), as the
     * chat prefix for plain lines and as the command source name.
     */
    public static final String PLAYER_NAME = "Player";
    /**
     * Player and mobs are placed at this height, and both worlds return SOLID for any position
     * whose method_10264 is below it, so they stand on a flat floor.
     */
    private static final int SURFACE = 64;
    /**
     * One shared state instance is returned for every position under SURFACE.
     */
    private static final class_2680 SOLID = new class_2680(java.util.Set.of());

    public final Path gameDir;
    public final MinecraftServer server;
    public final class_3218 world;
    public final class_3222 player;
    public final class_1308 zombie;
    public final class_1308 wolf;
    public final class_310 client;
    public final class_638 clientWorld;
    public final class_746 clientPlayer;
    /**
     * The two dispatchers are kept apart: runCommand picks the client one only when its root has a
     * child named like the command's first word.
     */
    public final CommandDispatcher<class_2168> serverCommands = new CommandDispatcher<>();
    public final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
    /**
     * Each printed line goes both to console and to printed; printed keeps the whole session so
     * type can return just the slice added during its call.
     */
    private final PrintStream console;
    private final StringBuilder printed = new StringBuilder();
    /**
     * Set by join and cleared by disconnect, so disconnect and rejoin each act once per session;
     * it also gates the client tick event and the main loop.
     */
    private boolean connected;
    /**
     * The Snapshot the next report compares against; first taken after join, then replaced at the
     * end of each report.
     */
    private Snapshot seen;

    /** Starts the mod in a new host with that game directory. */
    public static ExampleHost start(Path gameDir, PrintStream console) {
        return new ExampleHost(gameDir, console);
    }

    private ExampleHost(Path gameDir, PrintStream console) {
        // Made absolute and given to FabricLoader before any entrypoint runs, so the mod resolves
        // paths against this directory.
        this.gameDir = gameDir.toAbsolutePath();
        this.console = console;
        FabricLoader.setGameDir(this.gameDir);
        // The mod's own folder becomes the lowest client resource pack below.
        Path modRoot = classPathRoot();
        // Fills the language table before any text is built or printed.
        loadLanguage();

        // Data packs are the subfolders of world/datapacks in name order; later ones override
        // earlier ones.
        server = new MinecraftServer(new PackResources("data", PackResources.packsIn(this.gameDir.resolve("world/datapacks"))));
        class_2874 overworld = new class_2874(class_2960.method_60655("minecraft", "overworld"));
        class_5455 registries = new class_5455() {};
        // The override gives the server world its floor; positions at or above SURFACE fall
        // through to the superclass.
        world = new class_3218(server, overworld, registries) {
            @Override
            public class_2680 method_8320(class_2338 pos) {
                return pos.method_10264() < SURFACE ? SOLID : super.method_8320(pos);
            }
        };
        // nameUUIDFromBytes yields the same UUID for the same name on every run; Mob.setName does
        // the same for the mobs.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(PLAYER_NAME.getBytes(StandardCharsets.UTF_8)), PLAYER_NAME);
        // Both message methods are redirected to showInChat, so anything the server sends this
        // player shows up in the client's chat and is printed at once.
        player = new class_3222(server, world, profile) {
            @Override
            public void method_43496(class_2561 message) {
                showInChat(message);
            }

            @Override
            public void method_7353(class_2561 message, boolean overlay) {
                showInChat(message);
            }
        };
        player.method_5808(0, SURFACE, 0, 0, 0);
        // Matches the level 4 used by serverSource.
        player.permissionLevel = 4;
        // The zombie type builds a plain Mob and the wolf type an AngryMob (the class_5354 one);
        // they stand 3 blocks either side of the player on x, 2 out on z.
        zombie = spawn(new class_1299<class_1308>(Mob::new, "entity.minecraft.zombie", 1.95f), "Bob", 3, 2);
        wolf = spawn(new class_1299<class_1308>(AngryMob::new, "entity.minecraft.wolf", 0.85f), "Rex", -3, 2);

        client = new class_310();
        List<Path> resourcePacks = new ArrayList<>();
        // The mod folder goes first so packs from resourcepacks, added after it, sit on top of it.
        resourcePacks.add(modRoot);
        resourcePacks.addAll(PackResources.packsIn(this.gameDir.resolve("resourcepacks")));
        client.resourceManager = new PackResources("assets", resourcePacks);
        clientWorld = new class_638(overworld, registries) {
            @Override
            public class_2680 method_8320(class_2338 pos) {
                // Same floor rule as the server world, so both sides agree on the ground.
                return pos.method_10264() < SURFACE ? SOLID : super.method_8320(pos);
            }
        };
        // Commands the client player sends through its handler come back into runCommand, as if
        // typed at the prompt.
        clientPlayer = new AnimatedPlayer(clientWorld, profile, new class_634() {
            @Override
            public void method_45730(String command) {
                runCommand(command);
            }
        });
        clientPlayer.method_5808(0, SURFACE, 0, 0, 0);
        clientWorld.addEntity(clientPlayer);
        client.field_1687 = clientWorld;
        client.field_1724 = clientPlayer;

        // These two hooks close the loop: a server send to any target is handed straight to the
        // client's receive, and a client send reaches the server as coming from player.
        ServerPlayNetworking.outbound = (target, type, data) -> ClientPlayNetworking.receive(type, data);
        ClientPlayNetworking.outbound = (type, data) -> ServerPlayNetworking.receive(player, type, data);

        // Order matters: entrypoints register their callbacks first, so the events fired next
        // reach them. Server commands are registered, then SERVER_STARTED lets the managers load
        // packs, then JOIN lets them send what they loaded, and client commands come last.
        runEntrypoints();
        class_7157 registryAccess = new class_7157() {};
        CommandRegistrationCallback.EVENT.invoker().register(serverCommands, registryAccess, class_2170.class_5364.INTEGRATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world);
        join();
        ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, registryAccess);
        // Taken after join and before the first tick, so that tick's report prints only what
        // changed from here.
        seen = new Snapshot(this);
        tick();
    }

    private class_1308 spawn(class_1299<class_1308> type, String name, double x, double z) {
        // The cast to Named holds for both types made in the constructor, whose factories build
        // Mob or its subclass.
        class_1308 mob = type.method_5883(world);
        ((Named) mob).setName(name);
        mob.method_5808(x, SURFACE, z, 0, 0);
        world.method_18769(mob);
        return mob;
    }

    private void join() {
        // Adds the player to the world and the server's list, marks the session open, then fires
        // JOIN with a sender that forwards payloads through ServerPlayNetworking to this player.
        world.method_18769(player);
        server.method_3760().method_14571().add(player);
        connected = true;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, payload -> ServerPlayNetworking.send(player, payload), server);
    }

    /** Each "main" entrypoint's onInitialize, then each "client" entrypoint's onInitializeClient. */
    private static void runEntrypoints() {
        // Reads fabric.mod.json from the class path and takes its entrypoints object.
        JsonObject entrypoints = readJson("/fabric.mod.json").getAsJsonObject().getAsJsonObject("entrypoints");
        // All main initializers run before any client one, each list in file order.
        for (String className : entrypointClasses(entrypoints, "main")) ((ModInitializer) instantiate(className)).onInitialize();
        for (String className : entrypointClasses(entrypoints, "client")) ((ClientModInitializer) instantiate(className)).onInitializeClient();
    }

    private static List<String> entrypointClasses(JsonObject entrypoints, String kind) {
        List<String> classes = new ArrayList<>();
        JsonArray list = entrypoints.getAsJsonArray(kind);
        // An entry may be a plain class name or an object whose "value" holds it; a missing kind
        // gives an empty list.
        if (list != null) list.forEach(entry -> classes.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString()));
        return classes;
    }

    static Object instantiate(String className) {
        try {
            // Needs a public-or-accessible no-argument constructor; any reflective failure becomes
            // an IllegalStateException naming the class.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    private static void loadLanguage() {
        // Each key of en_us.json is put into class_5250.LANGUAGE; getAsString fails on a value
        // that is not a string.
        readJson("/assets/mapperplugin/lang/en_us.json").getAsJsonObject().entrySet()
                .forEach(entry -> class_5250.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
    }

    private static JsonElement readJson(String resource) {
        try (InputStream in = ExampleHost.class.getResourceAsStream(resource)) {
            // getResourceAsStream returns null for a missing resource, which is reported by name
            // instead of failing later in the parser.
            if (in == null) throw new IllegalStateException(resource + " is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class path folder holding fabric.mod.json, whose assets/ is the mod's own resource pack. */
    private static Path classPathRoot() {
        try {
            // The parent of fabric.mod.json's location is the class path folder.
            return Path.of(ExampleHost.class.getResource("/fabric.mod.json").toURI()).getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One game tick: the server's mobs take their step and a closed connection (a kick) ends the
     * session, then the client runs its queued tasks and its tick event fires.
     */
    public void tick() {
        world.tick();
        // A non-null disconnect reason on the player's connection ends the session once; after
        // that connected is false and this check is skipped.
        if (connected && player.field_13987.getDisconnectReason() != null) disconnect();
        client.runTasks();
        // The client tick event fires only while connected, so nothing ticks on the client after a
        // kick or quit.
        if (connected) ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(clientWorld);
        // Every tick ends with a report, so changes made during it are printed before the next
        // input.
        report();
    }

    /**
     * Runs one line as typed at the prompt and returns what it printed: a command after "/" (client
     * commands first, then server commands), completions for a line ending in "?", or "quit".
     */
    public String type(String line) {
        // Remembers where printed ends so only this call's output is returned.
        int start = printed.length();
        // "quit" is checked first; any other line ending in "?" is a completion request, e.g.
        // "/anim?" lists completions for "/anim". Every branch then ticks once.
        if (line.equals("quit")) {
            disconnect();
        } else if (line.endsWith("?")) {
            print("[suggestions] " + String.join(" ", complete(line.substring(0, line.length() - 1))));
        } else if (line.startsWith("/")) {
            runCommand(line.substring(1));
        } else if (!line.isBlank()) {
            // A plain line is only echoed as chat; it is not sent anywhere.
            print("<" + PLAYER_NAME + "> " + line);
        }
        tick();
        return printed.substring(start);
    }

    private void runCommand(String command) {
        // The first space-separated word, e.g. "animate foo" gives "animate".
        String name = command.split(" ", 2)[0];
        // Unknown names fall to the server dispatcher, whose syntax error then shows in chat.
        boolean clientSide = clientCommands.getRoot().getChildren().stream().map(CommandNode::getName).anyMatch(name::equals);
        try {
            if (clientSide) {
                clientCommands.execute(command, clientSource());
            } else {
                serverCommands.execute(command, serverSource());
            }
        } catch (CommandSyntaxException e) {
            // Only syntax errors are caught and shown in chat; other exceptions from a command
            // propagate to the caller.
            showInChat(class_2561.method_43470(e.getMessage()));
        }
    }

    private List<String> complete(String line) {
        // The leading slash is optional.
        String command = line.startsWith("/") ? line.substring(1) : line;
        // A TreeSet merges both dispatchers' offers, dropping duplicates and sorting them.
        TreeSet<String> offered = new TreeSet<>();
        // Completion is asked at the end of the text, so it completes the last word typed.
        clientCommands.getCompletionSuggestions(command, command.length(), clientSource()).join().getList().stream().map(Suggestion::getText).forEach(offered::add);
        serverCommands.getCompletionSuggestions(command, command.length(), serverSource()).join().getList().stream().map(Suggestion::getText).forEach(offered::add);
        return List.copyOf(offered);
    }

    /** The player's command source: its position, rotation, world, the server, level 4, feedback to its chat. */
    public class_2168 serverSource() {
        // Permission level 4 and feedback to the player's chat, so results print through
        // showInChat.
        return new class_2168(player, player.method_19538(), new class_241(player.method_36455(), player.method_36454()), world, 4,
                PLAYER_NAME, player.method_5477(), server, player);
    }

    private FabricClientCommandSource clientSource() {
        // Feedback and errors both go to chat with no distinction.
        return new FabricClientCommandSource() {
            @Override
            public void sendFeedback(class_2561 message) {
                showInChat(message);
            }

            @Override
            public void sendError(class_2561 message) {
                showInChat(message);
            }
        };
    }

    private void showInChat(class_2561 message) {
        // The message is added to the client's chat list and reported at once, so server messages
        // print even between ticks.
        client.field_1705.method_1743().method_1812(message);
        report();
    }

    /** The player leaves: the server's and the client's disconnect events fire once. */
    public void disconnect() {
        if (!connected) return;
        connected = false;
        // Server handlers run before client ones, then client.runTasks runs anything the client
        // handlers queued before the report.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.method_1562(), client);
        client.runTasks();
        report();
    }

    /** The player joins again (after a kick or quit) on a new connection. */
    public void rejoin() {
        if (connected) return;
        // The old connection still holds its disconnect reason, so a new class_3244 replaces it
        // before join fires JOIN with it.
        player.field_13987 = new class_3244(server, player);
        join();
        tick();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Prints what changed on the player's screen since the last look. */
    private void report() {
        Snapshot now = new Snapshot(this);
        // If the chat got shorter or its earlier lines changed, it counts as cleared: e.g. seen
        // [a, b] and now [c] prints "[chat cleared]", then seen's chat is emptied so "[chat] c"
        // follows.
        if (now.chat.size() < seen.chat.size() || !now.chat.subList(0, seen.chat.size()).equals(seen.chat)) {
            print("[chat cleared]");
            seen = new Snapshot(seen, List.of());
        }
        now.chat.subList(seen.chat.size(), now.chat.size()).forEach(text -> print("[chat] " + text.getString()));
        // Screens are compared by identity, so reopening a different instance of the same screen
        // also prints.
        if (now.screen != seen.screen) print(now.screen == null ? "[screen] closed" : "[screen] opened " + now.screen.getClass().getSimpleName());
        if (now.perspective != seen.perspective) print("[perspective] " + now.perspective.name().toLowerCase());
        // Printed 1-based: a field_7545 of 0 shows as "slot 1".
        if (now.slot != seen.slot) print("[hotbar] selected slot " + (now.slot + 1));
        // Prints only the particles added since the count in seen.
        clientWorld.addedParticles.subList(seen.particles, now.particles).forEach(p -> print("[particle] " + p.effect() + " at " + p.pos() + " velocity " + p.velocity()));
        for (int i = 0; i < now.items.size(); i++) {
            // Slots are compared by stack identity; a slot prints when its stack object changed
            // and the new one is not field_8037.
            if (now.items.get(i) != seen.items.get(i) && now.items.get(i) != class_1799.field_8037) print("[item] received " + now.items.get(i));
        }
        // Printed only on the report where the reason first appears.
        if (now.kick != null && seen.kick == null) print("[kicked] " + now.kick.getString());
        seen = now;
    }

    private void print(String line) {
        // Appended with a newline so type's returned slice holds one line per print.
        printed.append(line).append('\n');
        console.println(line);
    }

    /** What the player sees, to compare with an earlier look. */
    private record Snapshot(List<class_2561> chat, class_437 screen, class_5498 perspective, int slot, int particles,
                            List<class_1799> items, class_2561 kick) {
        Snapshot(ExampleHost host) {
            // List.copyOf takes an unmodifiable copy, so later chat additions do not change this
            // snapshot.
            this(List.copyOf(host.client.field_1705.method_1743().messages), host.client.field_1755,
                    host.client.field_1690.method_31044(), host.clientPlayer.method_31548().field_7545,
                    host.clientWorld.addedParticles.size(), inventory(host.player), host.player.field_13987.getDisconnectReason());
        }

        Snapshot(Snapshot old, List<class_2561> chat) {
            // Same look with only the chat replaced, used after a cleared chat.
            this(chat, old.screen, old.perspective, old.slot, old.particles, old.items, old.kick);
        }

        private static List<class_1799> inventory(class_3222 player) {
            List<class_1799> items = new ArrayList<>();
            // Reads slots 0 to 35 through method_5438.
            for (int slot = 0; slot < 36; slot++) items.add(player.method_31548().method_5438(slot));
            return items;
        }
    }

    /** A mob with a name of its own. */
    interface Named {
        void setName(String name);
    }

    static class Mob extends class_1308 implements Named {
        private String name;

        Mob(class_1299<? extends class_1308> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public void setName(String name) {
            this.name = name;
            this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));  // as the player's, so commands can name it
        }

        @Override
        public class_2561 method_5477() {
            // With no name set it keeps the superclass's name.
            return name == null ? super.method_5477() : class_2561.method_43470(name);
        }
    }

    /**
     * The client player as the mod's AbstractClientPlayerEntityMixin makes it (mixins are not applied here):
     * its own animation layer, added to its animation stack at priority 1000.
     */
    static class AnimatedPlayer extends class_746 implements IAnimatedPlayer {
        private final ModifierLayer<IAnimation> modAnimation = new ModifierLayer<>();

        AnimatedPlayer(class_638 world, GameProfile profile, class_634 networkHandler) {
            super(world, profile, networkHandler);
            // Registered in the constructor so the layer exists before any animation payload
            // reaches the player.
            PlayerAnimationAccess.getPlayerAnimLayer(this).addAnimLayer(1000, modAnimation);
        }

        @Override
        public ModifierLayer<IAnimation> mapperPlugin$getModAnimation() {
            return modAnimation;
        }
    }

    /** The angerable one of the two. */
    static class AngryMob extends Mob implements class_5354 {
        /**
         * Both fields only store what the class_5354 methods pass in.
         */
        int angerTime;
        UUID angryAt;

        AngryMob(class_1299<? extends class_1308> type, class_1937 world) {
            super(type, world);
        }

        @Override
        public void method_29514(int angerTime) {
            this.angerTime = angerTime;
        }

        @Override
        public void method_29513(UUID angryAt) {
            this.angryAt = angryAt;
        }
    }

    /**
     * Game directory "run", or the first argument. Ticks 20 times a second and reads lines from
     * standard input until "quit" or its end.
     */
    public static void main(String[] args) throws Exception {
        // With no argument the game directory is "run".
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Queues each input line, then always adds "quit" at end of input or on a read error, so
        // the loop ends.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
                // the end of the input
            }
            lines.add("quit");
        }, "stdin");
        // As a daemon thread it cannot keep the JVM alive once the loop stops.
        reader.setDaemon(true);
        ExampleHost host = start(gameDir, System.out);
        System.out.println("Joined as " + PLAYER_NAME + ". Type /<command>, a line ending in ? for completions, or quit.");
        // Prints each mob's name, type and UUID so they can be named in commands.
        for (class_1308 mob : List.of(host.zombie, host.wolf)) System.out.println(mob.method_5477().getString() + " (" + mob.method_5864() + ") is " + mob.method_5667());
        reader.start();
        while (host.isConnected()) {
            // A 50 ms budget per round gives 20 ticks a second: all queued lines are handled (each
            // type also ticks), then one tick, then sleep for what is left, never a negative time.
            long next = System.currentTimeMillis() + 50;
            for (String line; host.isConnected() && (line = lines.poll()) != null; ) host.type(line.strip());
            if (host.isConnected()) host.tick();
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
        // Exits explicitly because the blocked reader thread and any mod threads would otherwise
        // be left running.
        System.exit(0);
    }
}
