package steak.mapperplugin.Network;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import javax.imageio.IIOException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_746;

import steak.mapperplugin.CustomPayload.S2C.MapGeneratorPayload;
import steak.mapperplugin.Utils.MapUtil;

@Environment(EnvType.CLIENT)
public class ClientMapGenerator {

    public static void NetWorkRegister() {
        ClientPlayNetworking.registerGlobalReceiver(
            MapGeneratorPayload.ID,
            (payload, context) -> {
                String urlString = payload.url();
                int width = payload.width();
                int height = payload.height();
                byte type = payload.mode();

                class_746 player = context.player();

                URL url = convertString2URL(player, urlString);

                byte[][] colors = MapUtil.getArrayFromImageUrl(url, width, height, type);

                for (byte[] color : colors) {
                    ClientPlayNetworking.send(new steak.mapperplugin.CustomPayload.C2S.MapGeneratorPayload(color, type));
                }
            }
        );
    }

    private static URL convertString2URL(class_746 player, String urlString) {
        try {
            URL url = URI.create(urlString).toURL();

            try (
                InputStream connection = url.openStream()
            ) {
                return url;
            } catch (IOException e) {
                player.method_43496(class_2561.method_43469("commands.mapgenerator.load.error", urlString).method_54663(0xCC0000));
                throw new IIOException("Can't get input stream from URL!", e);
            }
        } catch (MalformedURLException | IIOException e) {
            throw new RuntimeException(e);
        }
    }
}
