/*
 * Checks the pause key end to end from a Normal game. P (80) sets g_AGAW_Paused and shows ">
 * Resume", and g_plr[25] stays frozen across ten frames. A second P resumes. Escape (27) pauses
 * again, and Down (40) then Enter (13) leaves to game mode 0.
 */
package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PauseTest {
    @Test
    void pauseStopsTheWorldResumesAndQuits() {
        Play.toMenu();
        Play.game(0);
        Play.frames(5);
        Play.press(80);
        assertEquals(1, bb_agaw.g_AGAW_Paused);
        assertTrue(Play.shown().contains("> Resume"));
        float t_tick = bb_agaw.g_plr[25];
        Play.frames(10);
        assertEquals(t_tick, bb_agaw.g_plr[25]);
        Play.press(80);
        assertEquals(0, bb_agaw.g_AGAW_Paused);
        // The resuming press runs two frames, one with P down and one with it up, and in those
        // frames g_plr[25] moves again.
        assertNotEquals(t_tick, bb_agaw.g_plr[25]);
        Play.press(27);
        assertEquals(1, bb_agaw.g_AGAW_Paused);
        Play.press(40);
        Play.press(13);
        Play.frames(1);
        assertEquals(0, bb_agaw.g_AGAW_GameMode);
        assertTrue(Play.shown().contains("> Normal"));
    }
}
