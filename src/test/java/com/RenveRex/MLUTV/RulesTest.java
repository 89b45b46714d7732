/*
 * Calls three rules directly, with no host or menu: g_FreeObj's search for a free slot, g_Rand's
 * inclusive bounds, and where p_GotoMenu files a finished score on the board for game type 1.
 */
package com.RenveRex.MLUTV;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void freeObjGivesTheFirstFreeSlotAndMinusOneWhenAllAreTaken() {
        // Slots 0 to 100 inclusive, 101 in all, so the count passed to g_FreeObj includes its last
        // slot.
        for (int t_n = 0; t_n <= 100; t_n++) {
            bb_agaw.g_obj[t_n * 10] = 1.0f;
        }
        assertEquals(-1, bb_agaw.g_FreeObj(100, 10));
        bb_agaw.g_obj[1000] = 0.0f;
        // The result is the offset in g_obj (100 × 10 = 1000), not the slot number.
        assertEquals(1000, bb_agaw.g_FreeObj(100, 10));
    }

    @Test
    void randReachesBothBoundsAndNothingPast() {
        int t_lo = 99;
        int t_hi = 0;
        // 5000 draws over six possible values make it all but certain that both ends turn up, if
        // they can.
        for (int t_n = 0; t_n < 5000; t_n++) {
            int t_r = bb_agaw.g_Rand(6.0f, 11.0f);
            t_lo = Math.min(t_lo, t_r);
            t_hi = Math.max(t_hi, t_r);
        }
        assertEquals(6, t_lo);
        assertEquals(11, t_hi);
    }

    @Test
    void aScoreGoesBelowAnEqualOneAndHeadsTheRecentList() throws Exception {
        // Any state saved by p_GotoMenu goes to a new temporary file, not the default path in
        // bb_app.
        System.setProperty("mlutv.state", java.nio.file.Files.createTempFile("mlutv", ".state").toString());
        int[] t_board = new int[]{100, 80, 60, 40, 20, 7, 6, 5, 4, 3};
        System.arraycopy(t_board, 0, bb_agaw.g_AGAW_Score, 20, 10);
        bb_agaw.g_AGAW_GameType = 1;
        bb_agaw.g_plr[50] = 60.0f;
        new c_MyGame().m_MyGame_new().p_GotoMenu();
        // Per this expected array, offsets 20 to 24 are the best five: the new 60 goes below the
        // equal 60 and 20 drops off. Offsets 25 to 29 are the recent five: 60 goes to the head and
        // 3 drops off.
        assertArrayEquals(new int[]{100, 80, 60, 60, 40, 60, 7, 6, 5, 4}, Arrays.copyOfRange(bb_agaw.g_AGAW_Score, 20, 30));
    }
}
