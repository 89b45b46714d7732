package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MenuTest {
    @Test
    void keysAndClicksMoveThroughTheMenusAndStartAHardGame() {
        Play.toMenu();
        // a click marks the Credits row, a second click chooses it
        float t_x = 0.25f * bb_agaw.g_jscrw + 8.0f;
        Play.click(t_x, bb_agaw.g_jscrh - 48);
        assertEquals(2, bb_agaw.g_AGAW_MenuPos[1]);
        assertEquals(0, bb_agaw.g_AGAW_OptCred);
        Play.click(t_x, bb_agaw.g_jscrh - 48);
        assertEquals(2, bb_agaw.g_AGAW_OptCred);
        Play.press(27);
        // a held key acts once
        bb_input.g_keys[38] = 1;
        Play.frames(5);
        bb_input.g_keys[38] = 0;
        Play.frames(1);
        assertEquals(1, bb_agaw.g_AGAW_MenuPos[1]);
        Play.press(13);
        assertEquals(1, bb_agaw.g_AGAW_OptCred);
        Play.press(27);
        Play.press(87);
        Play.press(32);
        assertEquals(2, bb_agaw.g_AGAW_MenuPos[0]);
        Play.frames(40);
        assertTrue(Play.shown().contains("> Normal"));
        // the score board sits at the right edge, its text on screen
        float t_bx = bb_agaw.g_show[Play.textAt("Top 5") + 2];
        assertTrue(t_bx > 0.5f * bb_agaw.g_jscrw && t_bx < bb_agaw.g_jscrw, "board at " + t_bx);
        Play.press(8);
        assertEquals(1, bb_agaw.g_AGAW_MenuPos[0]);
        Play.press(13);
        // Normal, Hard, round to Easy, and back up round to Hard
        Play.press(40);
        Play.press(40);
        assertTrue(Play.shown().contains("> Easy"));
        Play.press(38);
        Play.press(13);
        assertEquals(3, bb_agaw.g_AGAW_GameType);
        assertEquals(10, bb_agaw.g_AGAW_GameMode);
    }
}
