// Stand-in for authlib's PropertyMap: a game profile's signed properties (skin textures...). The mod only
// creates empty ones for ProfileComponent, so it holds nothing here.
package com.mojang.authlib.properties;

public class PropertyMap {
}
