package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's math module: only the members this game calls.
class bb_math {
    public static float g_Abs2(float t_x) {
        return Math.abs(t_x);
    }
}
