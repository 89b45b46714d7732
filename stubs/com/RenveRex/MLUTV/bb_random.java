package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's random module: only the members this game calls.
class bb_random {
    // Uniform in [low, high).
    public static float g_Rnd2(float t_low, float t_high) {
        return t_low + ((float) Math.random()) * (t_high - t_low);
    }
}
