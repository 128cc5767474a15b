// Stand-in for Brigadier's Message: a text that can be shown to the user (the host's Text implements it).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
