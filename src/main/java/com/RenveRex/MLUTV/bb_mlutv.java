package com.RenveRex.MLUTV;

/**
 * The program's start: creates the game, which registers itself with the host.
 */
class bb_mlutv {
    public static int bbMain() {
        new c_MyGame().m_MyGame_new();
        return 0;
    }
}
