/*
 * Types the mod's basic commands as the player through the shared example host and checks the text
 * each command returns and the state it leaves behind in static fields and the client. All tests
 * use Game.HOST, so state such as the hotbar lock, input permissions, aim assist and camera
 * settings carries from one test to the next; several tests end by typing the bare command, which
 * is expected to reset what they set. host.type returns the output, and the tests search it with
 * contains rather than matching whole lines. Settings a command stores privately are read back by
 * reflection through staticField.
 */
package example;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.command.v2.ArgumentTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_4050;
import net.minecraft.class_5498;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import steak.mapperplugin.Command.Input.CooldownTarget;
import steak.mapperplugin.Command.Input.PermissionType;
import steak.mapperplugin.Command.Pose;
import steak.mapperplugin.CustomPayload.C2S.KeyboardInputPayload;
import steak.mapperplugin.CustomPayload.S2C.HotbarPayload;
import steak.mapperplugin.GlobalRegistry;
import steak.mapperplugin.MapperPlugin;
import steak.mapperplugin.Utils.AimAssistUtil;
import steak.mapperplugin.Utils.CameraUtil;
import steak.mapperplugin.Utils.HotbarUtil;
import steak.mapperplugin.Utils.InputManager;

/** The start issue's jobs, typed as the player at the example. */
class BasicCommandsTest {
    /**
     * The same host object the other test classes read from Game.HOST, so its player, client and
     * world persist across classes.
     */
    private static final ExampleHost host = Game.HOST;

    @Test
    void chatClearEmptiesTheClientsChat() {
        // Adds a line to the chat first, so the emptiness checked below shows that the command
        // removed something.
        host.client.field_1705.method_1743().method_1812(class_2561.method_43470("hello"));
        assertTrue(host.type("/mp:chatclear").contains("[chat cleared]"));
        assertTrue(host.client.field_1705.method_1743().messages.isEmpty());
    }

    @Test
    void perspectiveChangesAndRefusesUnknownNames() {
        // The name is typed in lower case, yet the refusal echoes SIDEWAYS, so the expected error
        // shows the name upper-cased; the perspective set before a refusal must stay, as the next
        // assertion checks.
        assertTrue(host.type("/mp:perspective third_person_back").contains("[perspective] third_person_back"));
        assertEquals(class_5498.THIRD_PERSON_BACK, host.client.field_1690.method_31044());
        assertTrue(host.type("/mp:perspective sideways").contains("Unknown perspective: SIDEWAYS"));
        assertEquals(class_5498.THIRD_PERSON_BACK, host.client.field_1690.method_31044());
        // A question mark is expected to list the known names rather than set one.
        assertTrue(host.type("/mp:perspective ?").contains("third_person_front"));
    }

    @Test
    void statsJumpMakesTheClientPlayerJump() {
        host.type("/mp:stats jump");
        // Only the sign of the y velocity is checked: it must be upward right after the command.
        assertTrue(host.clientPlayer.method_18798().field_1351 > 0);
    }

    @Test
    void hotbarSelectsAndLocksThenUnlocks() {
        assertTrue(host.type("/mp:hotbar 3 true").contains("[hotbar] selected slot 3"));
        // Typed slots are counted from 1 while the inventory index counts from 0: slot 3 selects
        // index 2, and the lock slot is held the same way.
        assertEquals(2, host.clientPlayer.method_31548().field_7545);
        assertTrue(HotbarUtil.isLocked());
        assertEquals(2, HotbarUtil.getLockSlot());
        host.type("/mp:hotbar");
        assertFalse(HotbarUtil.isLocked());
        // Slot 10 is refused by the argument parser, which marks the bad spot with <--[HERE], and
        // the earlier unlock stays in force.
        assertTrue(host.type("/mp:hotbar 10 true").contains("<--[HERE]"));
        assertFalse(HotbarUtil.isLocked());
    }

    @Test
    void inputPermissionsAndCooldownsAndTheirResets() {
        // movement is a group, so disabling it must turn off every leaf in the array below, while
        // MOUSE_ATTACK, outside the group, stays allowed.
        host.type("/mp:input permission movement disabled");
        for (PermissionType leaf : new PermissionType[]{PermissionType.MOVE_FORWARD, PermissionType.MOVE_RIGHT, PermissionType.JUMP, PermissionType.SNEAK}) {
            assertFalse(InputManager.Permissions.getPermission(leaf), leaf.name());
        }
        assertTrue(InputManager.Permissions.getPermission(PermissionType.MOUSE_ATTACK));
        host.type("/mp:input cooldown attack 20");
        assertEquals(20, InputManager.Cooldowns.getCooldownTick(CooldownTarget.ATTACK));
        // An unknown option name returns an error message instead of changing a permission.
        assertTrue(host.type("/mp:input permission flying disabled").contains("Invalid input option"));

        // The bare permission and cooldown forms reset: JUMP is allowed again and the attack
        // cooldown no longer holds 20, with no exact reset value pinned.
        host.type("/mp:input permission");
        assertTrue(InputManager.Permissions.getPermission(PermissionType.JUMP));
        host.type("/mp:input cooldown");
        assertNotEquals(20, InputManager.Cooldowns.getCooldownTick(CooldownTarget.ATTACK));
    }

    @Test
    void aimAssistOnWithItsLimitsThenOff() throws ReflectiveOperationException {
        // Of these arguments the test checks 30 as yawAngle, 8 as maxDistance and 500 as
        // focusTime.
        host.type("/mp:aimassist 30 20 8 angle 500");
        assertTrue(AimAssistUtil.aimAssistState);
        // Expected values are written as 30f and 500L because the reflected value is boxed, and
        // assertEquals on objects would not match an Integer 30 against a Float.
        assertEquals(30f, staticField(AimAssistUtil.class, "yawAngle"));
        assertEquals(8f, staticField(AimAssistUtil.class, "maxDistance"));
        assertEquals(500L, staticField(AimAssistUtil.class, "focusTime"));
        host.type("/mp:aimassist");
        assertFalse(AimAssistUtil.aimAssistState);
    }

    @Test
    void cameraHoldsWhatWasSentAndRefusesUnknownNames() {
        host.type("/mp:camera set ~ ~2 ~ 10 20 true false true false true 1.5 ease_in_quad");
        assertTrue(CameraUtil.cameraSetUse);
        // Relative coordinates are kept as text with each offset rewritten as a double, so ~
        // becomes ~0.0 and ~2 becomes ~2.0.
        assertEquals("~0.0 ~2.0 ~0.0", CameraUtil.cameraVec3String);
        assertEquals(10f, CameraUtil.cameraYaw);
        assertEquals(20f, CameraUtil.cameraPitch);
        assertTrue(CameraUtil.cameraEnableMoveX && !CameraUtil.cameraEnableMoveY && CameraUtil.cameraEnableMovePitch);

        host.type("/mp:camera option raycast 5");
        // 5.0 is typed as the first x and 1.0 as the second, yet start x is 1 and end x is 5
        // below, so the corners are expected to be sorted on x.
        host.type("/mp:camera option restrict 5.0 0 2 1.0 3 4");
        host.type("/mp:camera option zoom 2 0.5 linear");
        // false true here gives yaw allowed and pitch not allowed, as the later check on the allow
        // states expects.
        host.type("/mp:camera option lock_rotation false true");
        host.type("/mp:camera option shake 1 2 positional");
        host.type("/mp:camera option roll 45 1 linear");
        assertTrue(CameraUtil.cameraRayCastState);
        assertEquals(5f, CameraUtil.cameraRayCastDistance);
        assertTrue(CameraUtil.cameraRestrictState);
        assertEquals(1, CameraUtil.cameraRestrictStart.field_1352);
        assertEquals(5, CameraUtil.cameraRestrictEnd.field_1352);
        assertTrue(CameraUtil.cameraZoomState);
        assertTrue(CameraUtil.playerAllowYawState && !CameraUtil.playerAllowPitchState);
        assertEquals(1f, CameraUtil.cameraShakeIntensity);
        assertEquals(45f, CameraUtil.cameraEndRoll);

        // An unknown shake mode is echoed upper-cased and must leave the earlier intensity of 1 in
        // place.
        assertTrue(host.type("/mp:camera option shake 1 2 wobbly").contains("WOBBLY"));
        assertEquals(1f, CameraUtil.cameraShakeIntensity);
        // An unknown easing name fails in the parser, shown by the <--[HERE] marker.
        assertTrue(host.type("/mp:camera option zoom 2 0.5 bouncy").contains("<--[HERE]"));

        // The bare command must clear every camera option set above and give back both rotation
        // axes.
        host.type("/mp:camera");
        assertFalse(CameraUtil.cameraSetUse || CameraUtil.cameraRayCastState || CameraUtil.cameraRestrictState || CameraUtil.cameraZoomState);
        assertTrue(CameraUtil.playerAllowYawState && CameraUtil.playerAllowPitchState);
        assertEquals(0f, CameraUtil.cameraShakeIntensity);
        assertEquals(0f, CameraUtil.cameraEndRoll);
    }

    @Test
    void poseMapsFollowOnServerAndClient() {
        // The server map is keyed by the player entity and the client map by UUID; after the reset
        // the server entry is gone while the client map holds STANDING.
        host.type("/mp:pose swimming");
        assertEquals(class_4050.SWIMMING, Pose.entityPoseMap.get(host.player));
        assertEquals(class_4050.SWIMMING, steak.mapperplugin.Network.Pose.poseHashMap.get(host.clientPlayer.method_5667()));
        host.type("/mp:pose");
        assertFalse(Pose.entityPoseMap.containsKey(host.player));
        assertEquals(class_4050.STANDING, steak.mapperplugin.Network.Pose.poseHashMap.get(host.clientPlayer.method_5667()));
    }

    @Test
    void startRegistersWhatTheModRegisters() {
        assertTrue(host.world.method_8450().method_8355(GlobalRegistry.MOBS_NO_DAMAGE_INVULNERABLE));
        assertTrue(host.world.method_8450().method_8355(GlobalRegistry.PLAYERS_NO_DAMAGE_INVULNERABLE));
        assertTrue(class_7923.field_41190.method_17966(MapperPlugin.IdentifierMod("player.multi_jump")).isPresent());
        assertSame(GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE, class_7923.field_41180.method_17966(MapperPlugin.IdentifierMod("abstract_custom_particle")).orElseThrow());
        assertNotNull(ParticleFactoryRegistry.getInstance().get(GlobalRegistry.ABSTRACT_CUSTOM_PARTICLE));
        // The mod is expected to register exactly five argument types in its namespace.
        assertEquals(5, ArgumentTypeRegistry.registered().keySet().stream().filter(id -> id.method_12836().equals(MapperPlugin.MOD_ID)).count());
        // A HotbarPayload for slot 3 and true is expected to encode to exactly 5 bytes.
        assertEquals(5, PayloadTypeRegistry.playS2C().encode(new HotbarPayload(3, true)).length);
        // KeyboardInputPayload is a client-to-server type, so sending it to a player is expected
        // to throw.
        assertThrows(IllegalArgumentException.class, () -> ServerPlayNetworking.send(host.player, new KeyboardInputPayload.SpaceInput(true)));
    }

    /**
     * setAccessible lets a private field be read, and get(null) works because the field is static;
     * the value comes back boxed.
     */
    private static Object staticField(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
