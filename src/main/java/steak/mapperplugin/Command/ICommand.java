/*
 * Contract for command classes: Init returns the callback that registers their command tree.
 */
package steak.mapperplugin.Command;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public interface ICommand {
    CommandRegistrationCallback Init();
}
