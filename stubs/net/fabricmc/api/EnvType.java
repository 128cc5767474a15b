// Stand-in for Fabric Loader's EnvType (net.fabricmc.api): which side (physical client or dedicated server) runs.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
