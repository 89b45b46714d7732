/*
 * Opens the credits from the main menu with three key presses and checks the first page's five
 * lines. It then checks that 240 idle frames turn the page. Pressing confirm on each remaining
 * page records every first line until the credits close, after which the main menu is back.
 */
package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CreditsTest {
    @Test
    void creditsShowEachPageInTurnThenTheMainMenu() {
        Play.toMenu();
        Play.press(40);
        Play.press(40);
        Play.press(13);
        assertEquals(2, bb_agaw.g_AGAW_OptCred);
        assertEquals(List.of("A game by", "", "@DevName", "", "studio.example"), Play.shown());
        // a page left alone turns after a few seconds
        Play.frames(240);
        assertEquals("Developed", Play.shown().get(0));
        List<String> t_heads = new ArrayList<>();
        // Capped at 20 presses so the loop ends even if the credits stay open.
        for (int t_n = 0; t_n < 20 && bb_agaw.g_AGAW_OptCred == 2; t_n++) {
            t_heads.add(Play.shown().get(0));
            Play.press(13);
        }
        // The final "" is a page whose first line is empty; after it, g_Credits closes and sets
        // g_AGAW_OptCred to 0.
        assertEquals(List.of("Developed", "Many thanks to", "Graphics", "Font", "Audio", "Sound Effects", "Music", "Patreons", "Patreon", "Special Hello", "Hello to", "Thanks to", ""), t_heads);
        assertEquals(0, bb_agaw.g_AGAW_OptCred);
        assertTrue(Play.shown().contains("> Credits"));
    }
}
