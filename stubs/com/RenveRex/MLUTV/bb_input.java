package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's input module: only the members this game calls. The host
// (bb_host) fills the key and mouse state from AWT by Monkey's key codes; no joystick device exists
// here, so the joystick state stays 0 unless a test sets it.
class bb_input {
    public static final int[] g_keys = new int[512];
    public static final int[] g_mouse = new int[3];
    public static float g_mousex = 0.0f;
    public static float g_mousey = 0.0f;
    // Per joystick unit: left stick x, y, right stick x, y.
    public static final float[] g_joy = new float[40];
    // Per joystick unit: 32 buttons.
    public static final int[] g_joybuttons = new int[320];

    public static int g_KeyDown(int t_key) {
        return g_keys[t_key];
    }

    public static float g_MouseX() {
        return g_mousex;
    }

    public static float g_MouseY() {
        return g_mousey;
    }

    public static int g_MouseDown(int t_button) {
        return g_mouse[t_button];
    }

    public static float g_JoyX(int t_index, int t_unit) {
        return g_joy[(t_unit * 4) + (t_index * 2)];
    }

    public static float g_JoyY(int t_index, int t_unit) {
        return g_joy[(t_unit * 4) + (t_index * 2) + 1];
    }

    public static int g_JoyDown(int t_button, int t_unit) {
        return g_joybuttons[(t_unit * 32) + t_button];
    }
}
