package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RoundTest {
    @Test
    void aRoundSteersScoresLosesLivesAndEnds() {
        Play.toMenu();
        Play.game(38);
        assertEquals(1, bb_agaw.g_AGAW_GameType);
        assertEquals(10, bb_agaw.g_AGAW_GameMode);
        assertEquals("data/Aqua.wav", bb_audio.g_music);
        assertEquals(3.0f, bb_agaw.g_plr[51]);
        assertTrue(bb_agaw.g_plr[53] > 100.0f);
        // the arrow keys steer him and the camera follows
        float t_scrx = bb_agaw.g_scrx;
        bb_input.g_keys[39] = 1;
        Play.frames(20);
        bb_input.g_keys[39] = 0;
        assertTrue(bb_agaw.g_plr[1] > 512.5f);
        assertTrue(bb_agaw.g_scrx > t_scrx);
        assertTrue(bb_agaw.g_AGAW_ScrollX < 0.0f);
        // stopped, with the camera settled on him
        bb_agaw.g_plr[3] = 0.0f;
        Play.frames(60);
        // the stars fade out towards the centre, where he is
        bb_agaw.g_astar[1] = 640.0f;
        bb_agaw.g_astar[2] = 360.0f;
        bb_agaw.g_astar[11] = 40.0f;
        bb_agaw.g_astar[12] = 40.0f;
        Play.frames(1);
        int t_star = Play.imageAt(74);
        assertTrue(bb_agaw.g_show[t_star + 5] < 0.1f);
        assertEquals(1.0f, bb_agaw.g_show[t_star + 16 + 5]);
        // a pickup in his cell
        int t_cell = Play.playerCell();
        bb_agaw.g_grid[t_cell] = 5.0f;
        bb_agaw.g_plr[600] = 20.0f;
        Play.frames(1);
        assertEquals(5.0f, bb_agaw.g_plr[50]);
        assertEquals(19.0f, bb_agaw.g_plr[600]);
        assertEquals(0.0f, bb_agaw.g_grid[t_cell]);
        // a wall in his cell once the invulnerable frames are over
        bb_agaw.g_plr[53] = 0.0f;
        bb_agaw.g_grid[t_cell] = 6.0f;
        Play.frames(1);
        assertEquals(2.0f, bb_agaw.g_plr[51]);
        assertEquals(119.0f, bb_agaw.g_plr[53]);
        assertTrue(Play.shown().containsAll(java.util.List.of("+5", "Score 5", "Lives 2")));
        // the 4th hit ends the game
        bb_agaw.g_plr[51] = 0.0f;
        bb_agaw.g_plr[53] = 0.0f;
        Play.frames(1);
        assertTrue(bb_agaw.g_AGAW_EndofGame > 0);
        assertEquals("", bb_audio.g_music);
    }
}
