/*
 * Registers the client receivers that change input permissions and cooldowns in InputManager. In
 * both receivers, a type of -1 selects the bulk call, and any other type is used as an ordinal
 * into the matching enum of the Input command.
 */
package steak.mapperplugin.Network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import steak.mapperplugin.CustomPayload.S2C.InputPayload;
import steak.mapperplugin.Utils.InputManager;

@Environment(EnvType.CLIENT)
public class Input {
    
    @SuppressWarnings("resource")
    public static void NetWorkRegister() {

        ClientPlayNetworking.registerGlobalReceiver(
            InputPayload.Permission.ID,
            (payload, context) -> {

                byte type = payload.type();
                boolean state = payload.state();

                // For -1, setPermissions(true) is called and the payload's state is not used.
                if (type == -1) {
                    InputManager.Permissions.setPermissions(true);
                }
                else {
                    // type is used as an enum index: 0 picks the first PermissionType constant, 1
                    // the second, and so on.
                    steak.mapperplugin.Command.Input.PermissionType targetType = steak.mapperplugin.Command.Input.PermissionType.values()[type];
                    InputManager.Permissions.setPermission(targetType, state);
                }
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            InputPayload.Cooldown.ID,
            (payload, context) -> {
                byte type = payload.type();
                int cooldown = payload.cooldown();

                // For -1, setCooldowns is given -1 and the payload's cooldown value is not used.
                if (type == -1) {
                    InputManager.Cooldowns.setCooldowns(-1);
                }
                else {
                    steak.mapperplugin.Command.Input.CooldownTarget cooldownTarget = steak.mapperplugin.Command.Input.CooldownTarget.values()[type];
                    InputManager.Cooldowns.setCooldownTarget(cooldownTarget, cooldown);
                }
            }
        );
    }
}
