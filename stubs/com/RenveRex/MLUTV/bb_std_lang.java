package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's language module: only the members this game calls.
class bb_std_lang {
    public static final float D2R = 0.017453292519943295f;

    public static int length(Object[] t_a) {
        return t_a.length;
    }

    public static int print(String t_s) {
        System.out.println(t_s);
        return 0;
    }

    // Monkey's Error: the host ends the program; an empty message is a plain quit.
    public static int error(String t_s) {
        throw new RuntimeException(t_s);
    }
}
