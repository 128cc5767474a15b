/*
 * Exercises the mod's entity commands by typing them into the one shared example host and checking
 * the state of its player, zombie and wolf afterwards, along with the static maps and sets kept by
 * Target and InputManager.Permissions. All tests share that host and its state, so the tests that
 * turn, mount or kick the player put it back in a finally block. Command output comes back as text
 * and is checked by substring.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.Command.Input.PermissionType;
import steak.mapperplugin.Command.Target;
import steak.mapperplugin.Utils.InputManager;

/** Issue 5: commands on entities, typed as the player at the example. */
class EntityCommandsTest {
    private static final ExampleHost host = Game.HOST;
    /**
     * Read once when the class loads and spliced into command strings to pick the host's zombie
     * and wolf.
     */
    private static final UUID BOB = host.zombie.method_5667();
    private static final UUID REX = host.wolf.method_5667();

    /**
     * Expected components come first; each is compared within 1e-9 because the commands compute
     * velocities in doubles.
     */
    private static void assertVec(double x, double y, double z, class_243 actual) {
        assertEquals(x, actual.field_1352, 1e-9);
        assertEquals(y, actual.field_1351, 1e-9);
        assertEquals(z, actual.field_1350, 1e-9);
    }

    @Test
    void motionAddsTheVectorAsGivenOrTurnedByTheSourcesRotation() {
        // Motion is added to the current velocity rather than replacing it, so each check is made
        // against the velocity read just before the command.
        class_243 v = host.player.method_18798();
        assertTrue(host.type("/mp:motion 0 0.5 1 false false").contains("Applied motion to Player"));
        assertVec(v.field_1352, v.field_1351 + 0.5, v.field_1350 + 1, host.player.method_18798());
        host.player.method_36456(180);  // facing -z
        host.player.method_36457(90);  // looking straight down: forward is down, up is -z
        // The finally block resets both angles to 0 so later tests on the shared host see the
        // player unturned.
        try {
            v = host.player.method_18798();
            // With both flags true, the given y of 0.5 is taken as up (−z here) and z of 1 as
            // forward (down), so the velocity changes by (0, −1, −0.5).
            host.type("/mp:motion 0 0.5 1 true true");
            assertVec(v.field_1352, v.field_1351 - 1, v.field_1350 - 0.5, host.player.method_18798());
            v = host.player.method_18798();
            host.type("/mp:motion 0 0.5 1 true false");  // Y as given, forward (down) has no level part
            assertVec(v.field_1352, v.field_1351 + 0.5, v.field_1350, host.player.method_18798());
        } finally {
            host.player.method_36456(0);
            host.player.method_36457(0);
        }
    }

    @Test
    void nbtIsMergedIntoTheEntitysDataAndReadBack() {
        class_243 pos = host.player.method_19538();
        assertTrue(host.type("/mp:nbt {Motion:[0.0d,1.0d,0.0d]}").contains("commands.data.entity.modified"));
        assertVec(0, 1, 0, host.player.method_18798());
        // Only Motion was in the compound, so the position read before the merge must come back
        // unchanged.
        assertEquals(pos, host.player.method_19538());
    }

    @Test
    void rideMountsAndRefusesItselfAndOtherWorlds() throws CommandSyntaxException {
        try {
            assertTrue(host.type("/mp:ride Player " + BOB).contains("commands.ride.mount.success"));
            assertSame(host.zombie, host.player.method_5854());
            // a refused ride leaves the target on its vehicle
            assertTrue(host.type("/mp:ride Player Player").contains("commands.ride.mount.failure.loop"));
            assertSame(host.zombie, host.player.method_5854());

            // A second world with the nether dimension type, so the pig added to it sits in a
            // different world from the player.
            class_3218 nether = new class_3218(host.server, new class_2874(class_2960.method_60655("minecraft", "the_nether")), host.world.method_30349());
            class_1308 pig = new class_1299<class_1308>(class_1308::new, "entity.minecraft.pig", 0.9f).method_5883(nether);
            nether.method_18769(pig);
            assertTrue(host.type("/mp:ride Player " + pig.method_5667()).contains("commands.ride.mount.failure.wrong_dimension"));
            assertSame(host.zombie, host.player.method_5854());
            // a ride on a mob succeeds, as command blocks and stored results see it
            assertEquals(1, host.serverCommands.execute("mp:ride Player " + REX, host.serverSource()));
            assertSame(host.wolf, host.player.method_5854());
        } finally {
            host.player.method_5848();
        }
    }

    @Test
    void targetSetsForcesAndResetsTheTargetAndRefusesNonMobs() {
        assertTrue(host.type("/mp:target " + BOB + " entity Player").contains("Set the mob's target"));
        assertSame(host.player, host.zombie.getTarget());
        // Without force, the mob is only recorded in mobEntitySet; the forced command below is
        // what stores the target in mobTargetEntityMap.
        assertFalse(Target.mobTargetEntityMap.containsKey(BOB));
        assertTrue(Target.mobEntitySet.contains(BOB));
        host.type("/mp:target " + BOB + " entity Player force");
        assertSame(host.player, Target.mobTargetEntityMap.get(BOB));

        host.type("/mp:target " + REX + " entity Player");
        // The wolf is the host's AngryMob, so targeting it sets its anger fields: the player's id
        // and an anger time of 1000.
        ExampleHost.AngryMob rex = (ExampleHost.AngryMob) host.wolf;
        assertEquals(host.player.method_5667(), rex.angryAt);
        assertEquals(1000, rex.angerTime);

        assertTrue(host.type("/mp:target " + BOB + " entity").contains("Reset the target of Bob"));
        assertNull(host.zombie.getTarget());
        // A reset keeps the mob's key in mobTargetEntityMap with a null value instead of removing
        // it.
        assertTrue(Target.mobTargetEntityMap.containsKey(BOB));
        assertNull(Target.mobTargetEntityMap.get(BOB));

        assertTrue(host.type("/mp:target Player entity " + BOB).contains("Player is not a valid mob or target"));
        assertTrue(host.type("/mp:target " + BOB + " entity " + BOB).contains("A mob can't target itself"));
    }

    @Test
    void targetNavigationWalksThePathToTheBlockOrEntityUntilReset() {
        class_2338 from = host.zombie.method_24515();
        class_2338 to = new class_2338(from.method_10263() + 2, from.method_10264(), from.method_10260() + 4);
        String typed = "/mp:target " + BOB + " navigation " + to.method_10263() + " " + to.method_10264() + " " + to.method_10260() + " 100";
        assertTrue(host.type(typed).contains("Bob is now navigating to the position"));
        assertEquals(to, host.zombie.method_5942().getCurrentPath().getTarget());
        // The trailing 100 of the command is stored in mobTargetPathMap, keyed by the mob itself
        // rather than by its UUID.
        assertEquals(100L, Target.mobTargetPathMap.get(host.zombie));
        for (int i = 0; i < 40; i++) host.tick();
        // The mob stops at the centre of the goal block: from (10, 64, 10), the goal is (12, 64,
        // 14) and it arrives at (12.5, 64, 14.5).
        assertVec(to.method_10263() + 0.5, to.method_10264(), to.method_10260() + 0.5, host.zombie.method_19538());
        assertNull(host.zombie.method_5942().getCurrentPath());

        host.type("/mp:target " + BOB + " navigation Player 50");
        assertEquals(host.player.method_24515(), host.zombie.method_5942().getCurrentPath().getTarget());
        // Navigation with no goal stops the path and drops the mob from mobTargetPathMap.
        assertTrue(host.type("/mp:target " + BOB + " navigation").contains("Stopped the navigation of Bob"));
        assertNull(host.zombie.method_5942().getCurrentPath());
        assertFalse(Target.mobTargetPathMap.containsKey(host.zombie));
    }

    @Test
    void kickDisconnectsWithTheReasonAndResetsTheClient() {
        // Jump is disabled first so that the reset done by the kick can be seen.
        host.type("/mp:input permission jump disabled");
        assertFalse(InputManager.Permissions.getPermission(PermissionType.JUMP));
        // another player leaving the server (a LAN host's guest) leaves this client as it is
        class_3222 guest = new class_3222(host.server, host.world, new GameProfile(UUID.randomUUID(), "Guest"));
        // Fires the disconnect event directly for a player that never joined through the client.
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(guest.field_13987, host.server);
        assertFalse(InputManager.Permissions.getPermission(PermissionType.JUMP));
        try {
            assertTrue(host.type("/mp:kick \"bye\"").contains("[kicked] bye"));
            assertFalse(host.isConnected());
            // The kick resets the client's input permissions, so jump is allowed again.
            assertTrue(InputManager.Permissions.getPermission(PermissionType.JUMP));
        } finally {
            // Reconnects in any case so the tests that follow still have a connected client.
            host.rejoin();
        }
    }
}
