/*
 * Starts the program and checks the loading text and the window's background colour after two
 * frames. After 58 more frames g_AGAW_Loader is 61, and one frame later it is 0 with the listed
 * image and sound slots filled. The frame after that shows the main menu rows.
 */
package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void theLoaderLoadsEachAssetThenShowsTheMainMenu() {
        Play.start();
        Play.frames(2);
        // One or more dots on each side of "Loading".
        assertTrue(Play.shown().stream().anyMatch(t_s -> t_s.matches("\\.+Loading\\.+")));
        // the sand-coloured background reaches the window
        assertEquals(0xB4A078, bb_graphics.g_screen.getRGB(640, 100) & 0xFFFFFF);
        Play.frames(58);
        assertEquals(61, bb_agaw.g_AGAW_Loader);
        Play.frames(1);
        assertEquals(0, bb_agaw.g_AGAW_Loader);
        for (int t_slot : new int[]{1, 68, 69, 70, 71, 72, 73, 74, 80, 81, 82, 90, 91, 95, 96, 99}) {
            assertNotNull(bb_agaw.g_img[t_slot], "image slot " + t_slot);
        }
        // Slot 95 is cut into 1024 frames.
        assertEquals(1024, bb_agaw.g_img[95].m_frames.length);
        for (int t_n : new int[]{1, 2, 3, 4, 96, 98, 99}) {
            assertNotNull(bb_agaw.g_sfx[t_n], "sound " + t_n);
        }
        Play.frames(1);
        assertTrue(Play.shown().containsAll(List.of("> Start Game", "Options", "Credits")));
        // This menu has no Quit row.
        assertFalse(Play.shown().contains("Quit"));
    }
}
