/*
 * Opens options, waits 16 frames for the slide to settle, and turns sound and music off before
 * leaving. It then checks that g_PlaySFX fills no channel, that starting a game plays no music,
 * and that g_Load restores both settings from the save written on leaving.
 */
package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class OptionsTest {
    @Test
    void soundAndMusicOffHoldInPlayAndInTheSave() {
        Play.toMenu();
        Play.press(40);
        Play.press(13);
        assertEquals(1, bb_agaw.g_AGAW_OptCred);
        Play.frames(16);
        assertEquals(0, bb_agaw.g_AGAW_MenuPos[47]);
        Play.press(13);
        assertTrue(Play.shown().contains("> Sound Off"));
        Play.press(40);
        Play.press(13);
        assertTrue(Play.shown().contains("> Music Off"));
        Play.press(27);
        assertEquals(0, bb_agaw.g_AGAW_OptCred);
        // Clears the channels first, so any sound that plays would show up in them.
        Arrays.fill(bb_audio.g_channels, null);
        bb_agaw.g_PlaySFX(1, -1.0f, 1.0f, 0.0f);
        assertTrue(Arrays.stream(bb_audio.g_channels).allMatch(t_c -> t_c == null));
        Play.press(38);
        Play.game(0);
        assertEquals(10, bb_agaw.g_AGAW_GameMode);
        assertEquals("", bb_audio.g_music);
        // Zeroes both settings, so only g_Load can bring back the 1s.
        bb_agaw.g_AGAW_Set[1] = 0;
        bb_agaw.g_AGAW_Set[2] = 0;
        bb_agaw.g_Load();
        assertEquals(1, bb_agaw.g_AGAW_Set[1]);
        assertEquals(1, bb_agaw.g_AGAW_Set[2]);
    }
}
