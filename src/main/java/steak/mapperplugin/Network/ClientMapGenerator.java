/*
 * On a map generator packet, the client fetches an image from the given URL, turns it into arrays
 * of color bytes through MapUtil, and sends each array back to the server as its own C2S
 * MapGeneratorPayload. convertString2URL runs first and checks both the scheme and that the URL
 * can be opened. A failure there, or a RuntimeException while converting the image, sends the
 * player the commands.mapgenerator.load.error message with the URL and stops without sending
 * anything.
 */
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
                // The player has been told why there is no URL
                if (url == null) return;

                byte[][] colors;
                try {
                    // The URL is opened a second time here. The stream opened in convertString2URL
                    // only proved the URL could be reached and was closed before this call.
                    colors = MapUtil.getArrayFromImageUrl(url, width, height, type);
                } catch (RuntimeException e) {
                    player.method_43496(class_2561.method_43469("commands.mapgenerator.load.error", urlString).method_54663(0xCC0000));
                    return;
                }

                // One C2S packet goes out for each array in colors, in order, and each one repeats
                // the mode byte. An empty result sends nothing.
                for (byte[] color : colors) {
                    ClientPlayNetworking.send(new steak.mapperplugin.CustomPayload.C2S.MapGeneratorPayload(color, type));
                }
            }
        );
    }

    /**
     * Only http and https URLs are read, so a server can't have this client read its files and
     * send them back. A URL that is malformed, of another scheme or can't be opened is reported to
     * the player and gives null.
     */
    private static URL convertString2URL(class_746 player, String urlString) {
        try {
            // URI.create throws IllegalArgumentException on bad syntax, and toURL throws it for a
            // relative URI, which is why the outer catch includes that exception.
            URL url = URI.create(urlString).toURL();
            if (!url.getProtocol().equals("http") && !url.getProtocol().equals("https")) {
                throw new MalformedURLException("Not an http or https URL: " + urlString);
            }

            // The stream is opened only to prove the URL answers, and try-with-resources closes it
            // at once. An IOException is rethrown as IIOException so the outer catch reports it to
            // the player.
            try (
                InputStream connection = url.openStream()
            ) {
                return url;
            } catch (IOException e) {
                throw new IIOException("Can't get input stream from URL!", e);
            }
        } catch (MalformedURLException | IIOException | IllegalArgumentException e) {
            player.method_43496(class_2561.method_43469("commands.mapgenerator.load.error", urlString).method_54663(0xCC0000));
            return null;
        }
    }
}
