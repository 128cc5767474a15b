package steak.mapperplugin.Screen;

import java.io.IOException;
import java.io.InputStream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.cef.browser.CefBrowser;
import org.cef.browser.CefFrame;
import org.cef.callback.CefCallback;
import org.cef.callback.CefSchemeHandlerFactory;
import org.cef.handler.CefResourceHandler;
import org.cef.misc.IntRef;
import org.cef.misc.StringRef;
import org.cef.network.CefRequest;
import org.cef.network.CefResponse;

@Environment(EnvType.CLIENT)
public class MCSchemeHandlerFactory implements CefSchemeHandlerFactory {
    @Override
    public CefResourceHandler create(CefBrowser cefBrowser, CefFrame cefFrame, String url, CefRequest cefRequest) {
        return new MCSchemeHandler();
    }

    @Environment(EnvType.CLIENT)
    private static class MCSchemeHandler implements CefResourceHandler {
        class_310 mc = class_310.method_1551();
        InputStream inputStream;
        int dataSize;

        @Override
        public boolean processRequest(CefRequest cefRequest, CefCallback cefCallback) {
            String url = cefRequest.getURL();
            url = url.split("mc://")[1];
            int colonIndex = url.indexOf(':');

            String namespace, path;
            if (colonIndex != -1) {
                namespace = url.substring(0, colonIndex);
                path = url.substring(colonIndex + 1);
            } else {
                namespace = "minecraft";
                path = url;
            }

            var identifier = class_2960.method_60655(namespace, path);
            var resource = mc.method_1478().method_14486(identifier);
            System.out.println(identifier);
            if (resource.isPresent()) {
                try {
                    inputStream = resource.get().method_14482();
                    // The length sent in getResponseHeaders is whatever available() returns at
                    // this moment.
                    dataSize = inputStream.available();
                    cefCallback.Continue();
                    return true;
                } catch (IOException e) {
                    cefCallback.cancel();
                    throw new RuntimeException(e);
                }
            }
            // Returning false without calling the callback leaves a missing resource unserved.
            return false;
        }

        @Override
        public void getResponseHeaders(CefResponse cefResponse, IntRef responseLength, StringRef redirectUrl) {
            // Every response is labelled image/png, whatever the resource is.
            cefResponse.setMimeType("image/png");
            responseLength.set(dataSize);
        }

        @Override
        public boolean readResponse(byte[] bytes, int bytesToRead, IntRef bytesRead, CefCallback cefCallback) {
            try {
                int count = inputStream.read(bytes, 0, bytesToRead);

                // At the end of the stream read returns -1, so the stream is closed and false ends
                // the response.
                if (count > 0) {
                    bytesRead.set(count);
                    cefCallback.Continue();
                    return true;
                } else {
                    inputStream.close();
                    bytesRead.set(0);
                    cefCallback.Continue();
                    return false;
                }
            } catch (IOException e) {
                bytesRead.set(0);
                cefCallback.Continue();
                return false;
            }
        }

        @Override
        public void cancel() {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException ignored) {
            }
        }


    }
}
