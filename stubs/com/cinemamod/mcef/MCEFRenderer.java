// Stand-in for MCEF's browser renderer (com.cinemamod.mcef.MCEFRenderer); no GPU texture here.
package com.cinemamod.mcef;

public class MCEFRenderer {
    public int getTextureID() {
        return 0;
    }
}
