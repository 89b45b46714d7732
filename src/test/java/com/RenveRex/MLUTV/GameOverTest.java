/*
 * Starts a game, sets the score to 40 and the lives to 0, and writes 6 into the player's grid
 * cell; one frame later Game Over shows. Confirm is refused at first, and only after 60 frames
 * does it leave, with 40 entered on the board and in the save. The test then checks that a save
 * with a different game number is not read.
 */
package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class GameOverTest {
    @Test
    void aFinishedGameLeavesItsScoreOnTheBoardAndInTheSave() {
        Play.toMenu();
        Play.game(40);
        // g_plr[50] is the score that g_GameOver prints.
        bb_agaw.g_plr[50] = 40.0f;
        bb_agaw.g_plr[51] = 0.0f;
        bb_agaw.g_plr[53] = 0.0f;
        bb_agaw.g_grid[Play.playerCell()] = 6.0f;
        Play.frames(1);
        assertTrue(Play.shown().contains("Game Over"));
        // too soon: the score stays up about a second
        Play.press(13);
        assertEquals(10, bb_agaw.g_AGAW_GameMode);
        Play.frames(60);
        Play.press(13);
        assertEquals(0, bb_agaw.g_AGAW_GameMode);
        assertEquals(40, bb_agaw.g_AGAW_Score[60]);
        assertEquals(40, bb_agaw.g_AGAW_Score[65]);
        Play.frames(1);
        assertTrue(Play.shown().contains("      40"));
        Arrays.fill(bb_agaw.g_AGAW_Score, 0);
        bb_agaw.g_Load();
        assertEquals(40, bb_agaw.g_AGAW_Score[60]);
        // another game's save is not read
        bb_app.g_SaveState(bb_app.g_LoadState().replaceFirst("^503,", "502,"));
        Arrays.fill(bb_agaw.g_AGAW_Score, 0);
        bb_agaw.g_Load();
        assertEquals(0, bb_agaw.g_AGAW_Score[60]);
    }
}
