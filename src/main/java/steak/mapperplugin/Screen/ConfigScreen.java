/*
 * Options screen whose list shows the two client settings ClientRegistry.renderEndGatewayBeam and
 * ClientRegistry.maxParticleCount, opened from Mod Menu through ConfigModMenuApiImpl.
 */
package steak.mapperplugin.Screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_437;
import net.minecraft.class_4667;

import steak.mapperplugin.ClientRegistry;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_4667 {
    public ConfigScreen(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(parent, gameOptions, title);
    }

    @Override
    protected void method_60325() {
        // When field_51824 is null, no options are added.
        if (field_51824 != null) {
            field_51824.method_20406(ClientRegistry.renderEndGatewayBeam);
            field_51824.method_20406(ClientRegistry.maxParticleCount);
        }
    }
}
