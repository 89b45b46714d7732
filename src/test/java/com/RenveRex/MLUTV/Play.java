package com.RenveRex.MLUTV;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as the host does, with its saved state in a new temporary file, and drives it
 * frame by frame through the stand-in's keys and mouse.
 */
final class Play {
    static c_App g_app;

    static void start() {
        try {
            System.setProperty("mlutv.state", Files.createTempFile("mlutv", ".state").toString());
        } catch (IOException t_e) {
            throw new UncheckedIOException(t_e);
        }
        bb_mlutv.bbMain();
        g_app = bb_app.g__app;
        g_app.p_OnCreate();
    }

    // Through the loading screen to the main menu.
    static void toMenu() {
        start();
        frames(62);
    }

    // From the main menu's first row: Start Game, then t_key (38 Easy, 40 Hard, 0 Normal) and Enter.
    static void game(int t_key) {
        press(13);
        if (t_key != 0) {
            press(t_key);
        }
        press(13);
        frames(1);
    }

    static void frames(int t_n) {
        for (int t_i = 0; t_i < t_n; t_i++) {
            g_app.p_OnUpdate();
            g_app.p_OnRender();
        }
    }

    // Down for one frame, up for the next.
    static void press(int t_key) {
        bb_input.g_keys[t_key] = 1;
        frames(1);
        bb_input.g_keys[t_key] = 0;
        frames(1);
    }

    static void click(float t_x, float t_y) {
        bb_input.g_mousex = t_x;
        bb_input.g_mousey = t_y;
        bb_input.g_mouse[0] = 1;
        frames(1);
        bb_input.g_mouse[0] = 0;
        frames(1);
    }

    // The texts of the frame on show.
    static List<String> shown() {
        List<String> t_txt = new ArrayList<>();
        for (int t_n = 0; t_n < bb_agaw.g_Sprshow; t_n++) {
            if (bb_agaw.g_show[t_n * 16] == 2.0f) {
                t_txt.add(bb_agaw.g_showtxt[t_n]);
            }
        }
        return t_txt;
    }

    // The offset in bb_agaw.g_show of the first text t_txt on show, else -1.
    static int textAt(String t_txt) {
        for (int t_n = 0; t_n < bb_agaw.g_Sprshow; t_n++) {
            if (bb_agaw.g_show[t_n * 16] == 2.0f && bb_agaw.g_showtxt[t_n].equals(t_txt)) {
                return t_n * 16;
            }
        }
        return -1;
    }

    // The offset in bb_agaw.g_show of the first image from slot t_slot on show, else -1.
    static int imageAt(int t_slot) {
        for (int t_n = 0; t_n < bb_agaw.g_Sprshow; t_n++) {
            if (bb_agaw.g_show[t_n * 16] == 1.0f && bb_agaw.g_show[(t_n * 16) + 1] == (float) t_slot) {
                return t_n * 16;
            }
        }
        return -1;
    }

    // The offset in bb_agaw.g_grid of the player's cell.
    static int playerCell() {
        return ((((int) bb_agaw.g_plr[2]) * 1024) + ((int) bb_agaw.g_plr[1])) * 5;
    }
}
