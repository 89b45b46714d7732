/*
 * Runs a cave game on a per-frame loop: p_OnCreate sets up shared state in bb_agaw and starts the
 * loader counter at 1, and p_OnUpdate then calls p_LoadScreen each frame until that counter
 * returns to 0. After loading, p_OnUpdate dispatches on g_AGAW_GameMode: 0 draws the main menu, 11
 * builds a fresh cavern through p_GotoGame, 10 runs one frame of play in p_Game, and 1 records the
 * final score in p_GotoMenu. The options and credits screens take over whenever g_AGAW_OptCred is
 * 1 or 2. The state these methods share lives in bb_agaw globals: menu cursor slots in
 * g_AGAW_MenuPos, the 1024 by 1024 tile grid in g_grid, player slots in g_plr, projectiles in
 * g_obj and score boards in g_AGAW_Score.
 */
package com.RenveRex.MLUTV;

class c_MyGame extends c_App implements c_IOnHttpRequestComplete {
    /**
     * Constructor-style initializer: runs the base c_App setup and returns this, so creation and
     * initialization can be chained in one expression.
     */
    public final c_MyGame m_MyGame_new() {
        super.m_App_new();
        return this;
    }

    @Override
    public final int p_OnCreate() {
        bb_agaw.g_SetGameNumber(503);
        bb_agaw.g_ShowQuitButton(0);
        bb_agaw.g_SetOUYA(1);
        bb_agaw.g_MixControls();
        bb_app.g_SetUpdateRate(60);
        bb_agaw.g_SetCLSCol(0, 0, 0, 1.0f);
        bb_agaw.g_ResetDraw();
        // Setting the loader counter to 1 makes p_OnUpdate route every frame to p_LoadScreen until
        // the load stages finish; mode 0 is the main menu that follows.
        bb_agaw.g_AGAW_Loader = 1;
        bb_agaw.g_AGAW_GameMode = 0;
        bb_agaw.g_Load();
        bb_agaw.g_LockKeys();
        // Slot 0 selects which list p_MainMenu shows (1 is the top list, 2 the difficulty list)
        // and slot 2 is the difficulty cursor; 1 starts it on the second entry, Normal.
        bb_agaw.g_AGAW_MenuPos[0] = 1;
        bb_agaw.g_AGAW_MenuPos[2] = 1;
        // Slot 5 positions the sliding diagonal bands and the score panel in p_MainMenu; the top
        // list subtracts 32 per frame, so with jscrw 1280 the bands slide back to 0 over the first
        // 39 menu frames.
        bb_agaw.g_AGAW_MenuPos[5] = bb_agaw.g_jscrw - 32;
        bb_agaw.g_AGAW_OptCred = 0;
        bb_agaw.g_FlushGame();
        bb_agaw.g_AddCredit("A game by", "", "@DevName", "", "studio.example");
        bb_agaw.g_AddCredit("Developed", "using", "Monkey-X", "Monkey-X.com", "\\o/yeay\\o/");
        bb_agaw.g_AddCredit("Many thanks to", "", "Sam Sample", "for the wonderful", "Monkey-X language");
        bb_agaw.g_AddCredit("Graphics", "", "Mostly by", "@DevName", "");
        bb_agaw.g_AddCredit("Font", "", "Bandwidth (Bandless)", "by", "Jordan Sample");
        bb_agaw.g_AddCredit("Audio", "Sound Effects", "created with", "Bfxr", "bfxr.net");
        bb_agaw.g_AddCredit("Sound Effects", "tweaked with", "CoolEdit", "", "");
        bb_agaw.g_AddCredit("Music", "Created with", "KORG Gadget", "", "on iOS");
        bb_agaw.g_AddCredit("Patreons", "", "Patron One", "Patron Two", "Patron Three");
        bb_agaw.g_AddCredit("Patreon", "", "Join the Campaign", "", "Patreon.com/DevName");
        bb_agaw.g_AddCredit("Special Hello", "to", "Player One", "@PlayerOne", "Thanks for Playing!");
        bb_agaw.g_AddCredit("Hello to", "everyone at", "community.example", "", "Thanks for sticking around!");
        bb_agaw.g_AddCredit("Thanks to", "@HelperOne", "and @HelperTwo", "for help with", "Line Collision");
        bb_agaw.g_AddCredit("", "", "", "", "");
        // Clears ten joystick-disable flags, indices 0 through 9.
        for (int t_n = 0; t_n <= 9; t_n++) {
            bb_agaw.g_Joy_Disable[t_n] = 0;
        }
        return 0;
    }

    @Override
    public final int p_OnRender() {
        bb_agaw.g_RenderWorld();
        return 0;
    }

    /**
     * Runs one load stage per call: the work for the current g_AGAW_Loader value is done, then the
     * value advances by one, so assets load across stages 1 to 47 while the logo animation plays.
     * Stages with no branch (3, 4, 6 to 29, 48 to 60) only animate.
     */
    public final int p_LoadScreen() {
        if (bb_agaw.g_AGAW_Loader == 1) {
            bb_agaw.g_SetSet(100, 1);
            bb_agaw.g_LoadFont(99, "bandwidth");
            bb_agaw.g_LoadSFX(96);
        }
        if (bb_agaw.g_AGAW_Loader == 2) {
            // Image 95 holds 1024 frames of 32 by 32 pixels; the mosaic below draws them from
            // stage 3 on, so this stage has to come first.
            bb_agaw.g_LoadImg(95, "AGAWLogo", 32, 32, 1024);
            bb_agaw.g_LoadSFX(96);
        }
        if (bb_agaw.g_AGAW_Loader == 5) {
            // Sound 96 was loaded at stages 1 and 2, so it is ready to play here.
            bb_agaw.g_PlaySFX(96, -1.0f, 1.0f, 0.0f);
        }
        if (bb_agaw.g_AGAW_Loader == 30) {
            bb_agaw.g_LoadImg(96, "AGAWLogo", 1024, 1024, 1);
            bb_agaw.g_LoadSFX(98);
        }
        if (bb_agaw.g_AGAW_Loader == 31) {
            bb_agaw.g_LoadImg(70, "part-shapefull", 32, 32, 16);
            bb_agaw.g_LoadSFX(99);
        }
        if (bb_agaw.g_AGAW_Loader == 32) {
            bb_agaw.g_LoadImg(71, "parts_shape", 32, 32, 16);
            bb_agaw.g_LoadSFX(99);
        }
        if (bb_agaw.g_AGAW_Loader == 33) {
            bb_agaw.g_LoadImg(72, "parts_smoke", 32, 32, 16);
            bb_agaw.g_LoadSFX(99);
        }
        if (bb_agaw.g_AGAW_Loader == 34) {
            bb_agaw.g_LoadImg(73, "parts_cluster", 32, 32, 16);
            bb_agaw.g_LoadSFX(99);
        }
        if (bb_agaw.g_AGAW_Loader == 35) {
            bb_agaw.g_LoadImg(74, "parts_stars", 32, 32, 16);
        }
        if (bb_agaw.g_AGAW_Loader == 36) {
            bb_agaw.g_LoadImg(80, "Buttons", 64, 64, 16);
        }
        if (bb_agaw.g_AGAW_Loader == 37) {
            bb_agaw.g_LoadImg(90, "icons", 128, 128, 16);
        }
        if (bb_agaw.g_AGAW_Loader == 38) {
            bb_agaw.g_LoadImg(91, "circle", 256, 256, 4);
        }
        if (bb_agaw.g_AGAW_Loader == 39) {
            bb_agaw.g_LoadImg(69, "logo", 1024, 512, 1);
        }
        if (bb_agaw.g_AGAW_Loader == 40) {
            bb_agaw.g_LoadImg(68, "menu", 1024, 1024, 4);
        }
        if (bb_agaw.g_AGAW_Loader == 41) {
            bb_agaw.g_LoadImg(81, "options", 68, 68, 49);
        }
        if (bb_agaw.g_AGAW_Loader == 42) {
            bb_agaw.g_LoadImg(82, "scoreboard", 256, 256, 1);
        }
        if (bb_agaw.g_AGAW_Loader == 43) {
            // The in-game sheet: p_Game draws tile types by frame number from it, plus player
            // frames 0 to 3, 4 for pulses, 16 for the hit flash and 17 for projectiles.
            bb_agaw.g_LoadImg(1, "gfx", 20, 20, 36);
        }
        if (bb_agaw.g_AGAW_Loader == 44) {
            // Sound slots 1 to 4 are the ones p_Game plays: 1 on a pickup, 2 on a hit, 3 when the
            // last life is lost and 4 on each pulse.
            bb_agaw.g_LoadSFX(1);
        }
        if (bb_agaw.g_AGAW_Loader == 45) {
            bb_agaw.g_LoadSFX(2);
        }
        if (bb_agaw.g_AGAW_Loader == 46) {
            bb_agaw.g_LoadSFX(3);
        }
        if (bb_agaw.g_AGAW_Loader == 47) {
            bb_agaw.g_LoadSFX(4);
        }
        // Ends loading: after stage 60 the counter reaches 61, is caught here and set to 0, which
        // also skips the increment below and lets p_OnUpdate run the menus in the same frame.
        if (bb_agaw.g_AGAW_Loader > 60) {
            bb_agaw.g_AGAW_Loader = 0;
        }
        // Resetting menu slot 10 to -64 on every load frame makes the panel slide-in in p_MainMenu
        // start from its far-off position once loading ends.
        if (bb_agaw.g_AGAW_Loader > 0) {
            bb_agaw.g_AGAW_Loader += 1;
            bb_agaw.g_AGAW_MenuPos[10] = -64;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetCol(180.0f, 160.0f, 120.0f, -100.0f);
        bb_agaw.g_Rect(-128.0f, -128.0f, (float) (bb_agaw.g_jscrw + 256), (float) (bb_agaw.g_jscrh + 256), 0.0f, 0.0f);
        bb_agaw.g_ResetDraw();
        // 15.99 times 15 is 239.85, so the sixteenth tile of the mosaic on each axis lands on the
        // screen centre.
        float t_cx = ((float) (bb_agaw.g_jscrw / 2)) - 239.85f;
        float t_cy = ((float) (bb_agaw.g_jscrh / 2)) - 239.85f;
        // Image 95 is loaded at stage 2, so the mosaic is drawn only from stage 3 on.
        if (bb_agaw.g_AGAW_Loader > 2) {
            bb_agaw.g_SetSize(0.5f, -37171.0f);
            // logo tiles drop into place one by one as loading advances
            for (int t_x = 0; t_x <= 31; t_x++) {
                for (int t_y = 0; t_y <= 31; t_y++) {
                    // Each tile's drop starts from a delay of 30 - (y - 0.3x) / 4, minus the
                    // loader value, floored at 0 and then turned into 5u squared pixels. Tile
                    // (0,0) at loader 10 has u = 20 and sits 2000 pixels above its slot, landing
                    // at loader 30. Tile (31,0) has the longest delay, about 32.3, so every tile
                    // is settled by loader 33.
                    float t_u = 30.0f - (((float) t_y) - (((float) t_x) * 0.3f)) / 4.0f;
                    t_u -= bb_agaw.g_AGAW_Loader;
                    if (t_u < 0.0f) {
                        t_u = 0.0f;
                    }
                    t_u *= 5.0f * t_u;
                    // Frame y*32 + x picks the mosaic piece for grid cell (x, y) out of the
                    // 1024-frame image.
                    bb_agaw.g_DrawImg(95, (((float) t_x) * 15.99f) + t_cx, ((((float) t_y) * 15.99f) + t_cy) - t_u, (t_y * 32) + t_x);
                }
            }
        }
        bb_agaw.g_ResetDraw();
        // The padding count (loader % 4) + 1 cycles through 1 to 4 as the loader advances,
        // animating both sides of the Loading text.
        String t_ftxt = bb_agaw.g_rstr("", (bb_agaw.g_AGAW_Loader % 4) + 1, ".") + "Loading" + bb_agaw.g_rstr("", (bb_agaw.g_AGAW_Loader % 4) + 1, ".");
        bb_agaw.g_Text(bb_agaw.g_jscrw / 2, bb_agaw.g_jscrh - 64, t_ftxt, 1.0f, 1.0f, 0.0f, 0.0f);
        return 0;
    }

    /**
     * Draws one menu line and returns whether the mouse is over it. t_is 1 marks the current item
     * with a "> " prefix; any value other than 0 or 1 draws nothing and leaves the width 0. The
     * hit box starts at t_dx, takes g_Text's return minus t_dx as its width, and is t_gap - 8 tall
     * around t_dy: with the 48 gap both menus use, it is 40 pixels tall from t_dy - 20.
     */
    public final int p_TBut(float t_dx, float t_dy, String t_txt, int t_is, int t_gap) {
        int t_w = 0;
        if (t_is == 0) {
            t_w = bb_agaw.g_Text(t_dx, t_dy, t_txt, 0.0f, 1.0f, 0.0f, 0.0f);
        }
        if (t_is == 1) {
            t_w = bb_agaw.g_Text(t_dx, t_dy, "> " + t_txt, 0.0f, 1.0f, 0.0f, 0.0f);
        }
        return bb_agaw.g_MouseIn(t_dx, t_dy - ((t_gap - 8) / 2), t_w - t_dx, (float) (t_gap - 8));
    }

    /**
     * Draws a vertical list of choices and returns the 1-based index of the chosen one, or -1
     * while nothing is chosen; p_MainMenu calls it every frame while menu slot 0 is 2. The cursor
     * lives in slot 2 and wraps at both ends, and the list length goes into slot 12 for the score
     * panel's range check.
     */
    public final int p_Menu_Basic(String[] t_MenuSelections) {
        int t_Selected = -1;
        // Slot 5 grows by 32 on each frame this list is shown, sliding the bands and score panel
        // in p_MainMenu, which clamps it to jscrw.
        bb_agaw.g_AGAW_MenuPos[5] = bb_agaw.g_AGAW_MenuPos[5] + 32;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_AGAW_MenuPos[12] = bb_std_lang.length(t_MenuSelections);
        int t_gap = 48;
        // Rows stack upward from the bottom edge: three choices start at jscrh - 144 and end at
        // jscrh - 48.
        int t_y = bb_agaw.g_jscrh - (bb_std_lang.length(t_MenuSelections) * t_gap);
        for (int t_n = 0; t_n <= bb_std_lang.length(t_MenuSelections) - 1; t_n++) {
            int t_b = p_TBut(0.25f * ((float) bb_agaw.g_jscrw), (float) t_y, t_MenuSelections[t_n], bb_agaw.g_AGAW_MenuPos[2] == t_n ? 1 : 0, t_gap);
            // Key 10 on the current row counts as a hit on that row, the same as the mouse.
            if (bb_agaw.g_AGAW_MenuPos[2] == t_n && bb_agaw.g_PlayKey(10, -2) != 0.0f && bb_agaw.g_kdis[0] == 0) {
                t_b = 1;
            }
            t_y += t_gap;
            // A hit on another row only moves the cursor there, with sound 98; the test below is
            // made after g_LockKeys has run and reads kdis[0] again.
            if (t_b == 1 && bb_agaw.g_AGAW_MenuPos[2] != t_n && bb_agaw.g_kdis[0] == 0) {
                bb_agaw.g_AGAW_MenuPos[2] = t_n;
                bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
                bb_agaw.g_LockKeys();
            }
            // Returns n + 1, so Easy, Normal and Hard come back as 1, 2 and 3.
            if (t_b == 1 && bb_agaw.g_AGAW_MenuPos[2] == t_n && bb_agaw.g_kdis[0] == 0) {
                t_Selected = t_n + 1;
                bb_agaw.g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
                bb_agaw.g_LockKeys();
            }
        }
        // Keys 0 and 8 step the cursor up and down; the checks below wrap -1 to the last row and
        // one past the end to 0.
        if (bb_agaw.g_PlayKey(0, -2) != 0.0f && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_AGAW_MenuPos[2] = bb_agaw.g_AGAW_MenuPos[2] - 1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        if (bb_agaw.g_PlayKey(8, -2) != 0.0f && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_AGAW_MenuPos[2] = bb_agaw.g_AGAW_MenuPos[2] + 1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        if (bb_agaw.g_AGAW_MenuPos[2] < 0) {
            bb_agaw.g_AGAW_MenuPos[2] = bb_std_lang.length(t_MenuSelections) - 1;
        }
        if (bb_agaw.g_AGAW_MenuPos[2] > bb_std_lang.length(t_MenuSelections) - 1) {
            bb_agaw.g_AGAW_MenuPos[2] = 0;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_Alpha(0.75f);
        // Icon frame 11 at (64, 64) is an on-screen back button; it and keys 11, 12 and 20 return
        // to the top list by setting slot 0 back to 1.
        if (bb_agaw.g_Button(90, 64.0f, 64.0f, 11) != 0 && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0] = 1;
            bb_agaw.g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
        }
        if ((bb_agaw.g_PlayKey(11, -2) != 0.0f || bb_agaw.g_PlayKey(12, -2) != 0.0f || bb_agaw.g_PlayKey(20, -2) != 0.0f) && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_LockKeys();
            bb_agaw.g_AGAW_MenuPos[0] = 1;
            bb_agaw.g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
        }
        // kdis[0] returns to 0 only when g_mdAll is 0 and all six keys this list reads are up;
        // every action here requires kdis[0] == 0, so no action repeats while it stays nonzero.
        if (bb_agaw.g_mdAll == 0 && bb_agaw.g_PlayKey(0, -2) == 0.0f && bb_agaw.g_PlayKey(8, -2) == 0.0f && bb_agaw.g_PlayKey(10, -2) == 0.0f && bb_agaw.g_PlayKey(11, -2) == 0.0f && bb_agaw.g_PlayKey(12, -2) == 0.0f && bb_agaw.g_PlayKey(20, -2) == 0.0f) {
            bb_agaw.g_kdis[0] = 0;
        }
        return t_Selected;
    }

    /**
     * Draws the top list (Start Game, Options, Credits and, when g_HasQuit is 1, Quit) with its
     * cursor in menu slot 1 and acts on the chosen item; the return value is always 0.
     */
    public final int p_Menu_A() {
        bb_agaw.g_ResetDraw();
        int t_b4 = 0;
        int t_t = 2;
        int t_gap = 48;
        // The block is anchored so its last row sits at jscrh - 48: four rows of 48 start at jscrh
        // - 192, three at jscrh - 144.
        int t_y = bb_agaw.g_jscrh - 192;
        if (bb_agaw.g_HasQuit == 0) {
            t_y = bb_agaw.g_jscrh - 144;
        }
        int t_b1 = p_TBut(0.25f * ((float) bb_agaw.g_jscrw), (float) t_y, "Start Game", bb_agaw.g_AGAW_MenuPos[1] == 0 ? 1 : 0, t_gap);
        int t_y2 = t_y + t_gap;
        int t_b2 = p_TBut(0.25f * ((float) bb_agaw.g_jscrw), (float) t_y2, "Options", bb_agaw.g_AGAW_MenuPos[1] == 1 ? 1 : 0, t_gap);
        t_y2 += t_gap;
        int t_b3 = p_TBut(0.25f * ((float) bb_agaw.g_jscrw), (float) t_y2, "Credits", bb_agaw.g_AGAW_MenuPos[1] == 2 ? 1 : 0, t_gap);
        t_y2 += t_gap;
        // t_t is the highest cursor index, 3 when Quit is shown and 2 otherwise, and bounds the
        // down key below.
        if (bb_agaw.g_HasQuit == 1) {
            t_t = 3;
            t_b4 = p_TBut(0.25f * ((float) bb_agaw.g_jscrw), (float) t_y2, "Quit", bb_agaw.g_AGAW_MenuPos[1] == 3 ? 1 : 0, t_gap);
            t_y2 += t_gap;
        }
        // A mouse hit on an item that is not current only moves the cursor: its flag is cleared so
        // the activation checks at the end skip it this frame.
        if (t_b1 != 0 && bb_agaw.g_AGAW_MenuPos[1] != 0 && bb_agaw.g_kdis[0] == 0) {
            t_b1 = 0;
            bb_agaw.g_AGAW_MenuPos[1] = 0;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        if (t_b2 != 0 && bb_agaw.g_AGAW_MenuPos[1] != 1 && bb_agaw.g_kdis[0] == 0) {
            t_b2 = 0;
            bb_agaw.g_AGAW_MenuPos[1] = 1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        if (t_b3 != 0 && bb_agaw.g_AGAW_MenuPos[1] != 2 && bb_agaw.g_kdis[0] == 0) {
            t_b3 = 0;
            bb_agaw.g_AGAW_MenuPos[1] = 2;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        if (t_b4 != 0 && bb_agaw.g_AGAW_MenuPos[1] != 3 && bb_agaw.g_kdis[0] == 0) {
            t_b4 = 0;
            bb_agaw.g_AGAW_MenuPos[1] = 3;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        // Unlike p_Menu_Basic, the up and down keys stop at the first and last items instead of
        // wrapping.
        if (bb_agaw.g_PlayKey(0, -2) != 0.0f && bb_agaw.g_AGAW_MenuPos[1] > 0 && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_AGAW_MenuPos[1] = bb_agaw.g_AGAW_MenuPos[1] - 1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        if (bb_agaw.g_PlayKey(8, -2) != 0.0f && bb_agaw.g_AGAW_MenuPos[1] < t_t && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_AGAW_MenuPos[1] = bb_agaw.g_AGAW_MenuPos[1] + 1;
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        // Key 10 sets the current item's flag without testing kdis[0] here; the activation checks
        // below still require kdis[0] == 0.
        if (bb_agaw.g_PlayKey(10, -2) != 0.0f && bb_agaw.g_AGAW_MenuPos[1] == 0) {
            t_b1 = 1;
        }
        if (bb_agaw.g_PlayKey(10, -2) != 0.0f && bb_agaw.g_AGAW_MenuPos[1] == 1) {
            t_b2 = 1;
        }
        if (bb_agaw.g_PlayKey(10, -2) != 0.0f && bb_agaw.g_AGAW_MenuPos[1] == 2) {
            t_b3 = 1;
        }
        if (bb_agaw.g_PlayKey(10, -2) != 0.0f && bb_agaw.g_AGAW_MenuPos[1] == 3) {
            t_b4 = 1;
        }
        // kdis[0] clears only when g_mdAll is 0 and keys 0, 8, 10 and 11 are all up.
        if (bb_agaw.g_mdAll == 0 && bb_agaw.g_PlayKey(0, -2) == 0.0f && bb_agaw.g_PlayKey(8, -2) == 0.0f && bb_agaw.g_PlayKey(10, -2) == 0.0f && bb_agaw.g_PlayKey(11, -2) == 0.0f) {
            bb_agaw.g_kdis[0] = 0;
        }
        if (t_b1 != 0 && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
            // Start Game switches p_MainMenu to the difficulty list (slot 0 = 2); slot 3 is set to
            // 1 as well.
            bb_agaw.g_AGAW_MenuPos[0] = 2;
            bb_agaw.g_AGAW_MenuPos[3] = 1;
        }
        // Options and Credits set g_AGAW_OptCred, which makes p_OnUpdate call g_Options or
        // g_Credits instead of the mode dispatch; Options also sets menu slot 47 to 128.
        if (t_b2 != 0 && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
            bb_agaw.g_AGAW_OptCred = 1;
            bb_agaw.g_AGAW_MenuPos[47] = 128;
        }
        if (t_b3 != 0 && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
            bb_agaw.g_AGAW_OptCred = 2;
        }
        // Quit calls bb_std_lang.error rather than changing any menu state.
        if (t_b4 != 0 && bb_agaw.g_kdis[0] == 0) {
            bb_agaw.g_LockKeys();
            bb_agaw.g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
            bb_std_lang.error("");
        }
        return 0;
    }

    /**
     * Draws the main menu each frame in mode 0: three panels that slide in as menu slot 10 grows,
     * diagonal bands and a score panel positioned from slot 5, the logo, and whichever list slot 0
     * selects. A difficulty choice from p_Menu_Basic goes to g_Goto together with 11, the mode
     * value that p_OnUpdate routes to p_GotoGame.
     */
    public final int p_MainMenu() {
        bb_agaw.g_SetCLSCol(80, 140, 80, 1.0f);
        if (bb_agaw.g_mdAll == 0) {
            bb_agaw.g_kdis[9] = 0;
        }
        // Slot 10 climbs from -64 to 140 in steps of 4, 51 frames in all; t_BarWide keeps this
        // frame's value from before the step.
        int t_BarWide = bb_agaw.g_AGAW_MenuPos[10];
        if (bb_agaw.g_AGAW_MenuPos[10] < 140) {
            bb_agaw.g_AGAW_MenuPos[10] = bb_agaw.g_AGAW_MenuPos[10] + 4;
        }
        if (bb_agaw.g_AGAW_MenuPos[10] > 140) {
            bb_agaw.g_AGAW_MenuPos[10] = 140;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.85f, -37171.0f);
        // Each panel's offset is (threshold - t_BarWide) * 8 pixels, floored at 0, with thresholds
        // 140, 120 and 100 so the panels settle in reverse order. On the first frame, with
        // t_BarWide at -64, panel frame 0 sits 204 * 8 = 1632 pixels above centre; frame 1 is in
        // place once t_BarWide reaches 100.
        int t_far = -(t_BarWide - 140);
        if (t_far < 0) {
            t_far = 0;
        }
        bb_agaw.g_DrawImg(68, bb_agaw.g_jscrw / 2, (bb_agaw.g_jscrh / 2) - (t_far * 8), 0);
        t_far = -(t_BarWide - 120);
        if (t_far < 0) {
            t_far = 0;
        }
        bb_agaw.g_DrawImg(68, (bb_agaw.g_jscrw / 2) - (t_far * 8), bb_agaw.g_jscrh / 2, 2);
        t_far = -(t_BarWide - 100);
        if (t_far < 0) {
            t_far = 0;
        }
        bb_agaw.g_DrawImg(68, bb_agaw.g_jscrw / 2, (bb_agaw.g_jscrh / 2) + (t_far * 8), 1);
        bb_agaw.g_ResetDraw();
        int t_t = -1;
        // Slot 0 value 2 shows the difficulty list; p_Menu_Basic returns -1 until a choice is
        // made, so g_Goto runs only on the frame of the choice.
        if (bb_agaw.g_AGAW_MenuPos[0] == 2) {
            t_t = p_Menu_Basic(new String[]{"Easy", "Normal", "Hard"});
        }
        if (t_t > -1) {
            bb_agaw.g_Goto(11, t_t);
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetRot(45.0f);
        bb_agaw.g_SetCol(100.0f, 100.0f, 0.0f, 0.75f);
        // The band offset is minus twice slot 5, and the two triangles use it with opposite signs,
        // so they part as slot 5 grows while the difficulty list is open and close again as it
        // shrinks.
        int t_x2 = -(bb_agaw.g_AGAW_MenuPos[5] * 2);
        bb_agaw.g_Triangle((float) ((-124) + t_x2), -128.0f, (float) (bb_agaw.g_jscrw + 132 + t_x2), (float) (bb_agaw.g_jscrh + 128), (float) ((-124) + t_x2), (float) (bb_agaw.g_jscrh + 128));
        bb_agaw.g_SetCol(100.0f, 50.0f, 0.0f, -100.0f);
        bb_agaw.g_Triangle((float) ((-128) - t_x2), -128.0f, (float) ((bb_agaw.g_jscrw + 132) - t_x2), -128.0f, (float) ((bb_agaw.g_jscrw + 132) - t_x2), (float) (bb_agaw.g_jscrh + 128));
        bb_agaw.g_ResetDraw();
        // The top list shrinks slot 5 by 32 per frame while p_Menu_Basic adds 32, so slot 5 slides
        // one way or the other depending on the open list, clamped just below to 0..jscrw.
        if (bb_agaw.g_AGAW_MenuPos[0] == 1) {
            p_Menu_A();
            bb_agaw.g_AGAW_MenuPos[5] = bb_agaw.g_AGAW_MenuPos[5] - 32;
        }
        if (bb_agaw.g_AGAW_MenuPos[5] < 0) {
            bb_agaw.g_AGAW_MenuPos[5] = 0;
        }
        if (bb_agaw.g_AGAW_MenuPos[5] > bb_agaw.g_jscrw) {
            bb_agaw.g_AGAW_MenuPos[5] = bb_agaw.g_jscrw;
        }
        bb_agaw.g_ResetDraw();
        // The logo uses t_far left over from the last panel (threshold 100), so it settles
        // together with panel frame 1; orientations 0 and 1 differ only in scale and height.
        if (bb_agaw.g_AGAW_Orientation == 0) {
            bb_agaw.g_SetSize(0.4f, -37171.0f);
            bb_agaw.g_DrawImg(69, bb_agaw.g_jscrw / 2, 128 - (t_far * 8), 0);
        }
        if (bb_agaw.g_AGAW_Orientation == 1) {
            bb_agaw.g_SetSize(0.35f, -37171.0f);
            bb_agaw.g_DrawImg(69, bb_agaw.g_jscrw / 2, 160 - (t_far * 8), 0);
        }
        bb_agaw.g_SetSize(1.0f, -37171.0f);
        bb_agaw.g_DrawImg(90, bb_agaw.g_jscrw - 64, 48.0f, 10);
        bb_agaw.g_ResetDraw();
        // The score panel's x is 64 + 3 * jscrw - 2 * slot 5: at slot 5 = 0 it is three screen
        // widths to the right, and it moves in as the difficulty list opens. With jscrw 1280 and
        // slot 5 at its clamp of 1280, t_dx is 1344.
        int t_dx = (t_x2 + 64) + (bb_agaw.g_jscrw * 3);
        bb_agaw.g_DrawImg(82, t_dx, bb_agaw.g_jscrh - 190, 0);
        bb_agaw.g_SetSize(0.5f, -37171.0f);
        int t_y = (bb_agaw.g_jscrh - 190) - 96;
        bb_agaw.g_Text(t_dx - 64, t_y, "Top 5", 1.0f, 1.0f, 0.0f, 0.0f);
        t_y += 40;
        // Checking the cursor against slot 12, the list length stored by p_Menu_Basic, keeps the
        // board index inside the difficulty boards.
        if (bb_agaw.g_AGAW_MenuPos[2] > -1 && bb_agaw.g_AGAW_MenuPos[2] < bb_agaw.g_AGAW_MenuPos[12]) {
            // each difficulty board holds 20 entries: top 5 first, recent scores from offset 5
            int t_board = (bb_agaw.g_AGAW_MenuPos[2] + 1) * 20;
            float t_h = (float) bb_agaw.g_AGAW_Score[t_board];
            for (int t_n = 0; t_n <= 4; t_n++) {
                bb_agaw.g_Text(t_dx - 56, t_y, bb_agaw.g_Right("            " + String.valueOf(bb_agaw.g_AGAW_Score[t_board + t_n]), 8), 1.0f, 1.0f, 0.0f, 0.0f);
                t_y += 28;
            }
            // t_h is the best score and scales the chart of recent scores; 0 is replaced by 1 so
            // an empty board does not divide by zero and its stars all sit at the baseline.
            if (t_h == 0.0f) {
                t_h = 1.0f;
            }
            bb_agaw.g_SetSize(0.4f, -37171.0f);
            for (int t_n2 = 0; t_n2 <= 4; t_n2++) {
                float t_sx = ((float) (t_dx - 100)) + ((float) (t_n2 * 22));
                float t_sy = bb_agaw.g_jscrh - 78;
                // Each star rises score / best * 40 pixels above jscrh - 78, reading the five
                // recent scores from offset 5. With a best of 500, a recent 250 sits 20 pixels up;
                // a recent score above the best rises more than 40.
                t_sy -= (((float) bb_agaw.g_AGAW_Score[(t_board + t_n2) + 5]) / t_h) * 40.0f;
                bb_agaw.g_Ink((float) (t_n2 + 1), 1.0f);
                bb_agaw.g_SetRot((float) (t_n2 * 15));
                bb_agaw.g_DrawImg(74, t_sx, t_sy, 0);
            }
        }
        return 0;
    }

    /**
     * Runs when play ends (mode 1): returns to the menu, stops the music, inserts the final score
     * from plr[50] into the current board and saves. Offsets 0 to 4 hold the top five, best first;
     * offsets 5 to 9 hold the last five games, newest first.
     */
    public final int p_GotoMenu() {
        bb_agaw.g_Goto(0, -1);
        bb_agaw.g_StopTune();
        bb_agaw.g_LockKeys();
        int t_board = bb_agaw.g_AGAW_GameType * 20;
        int t_placed = -1;
        // Finds the first top-five slot whose score is strictly lower, so a tie goes below the
        // existing entry and a score no higher than all five is not placed. Board [900, 700, 500,
        // 300, 100] with 600 gives slot 2.
        for (int t_t = 0; t_t <= 4; t_t++) {
            if (t_placed == -1 && bb_agaw.g_AGAW_Score[t_board + t_t] < bb_agaw.g_plr[50]) {
                t_placed = t_t;
            }
        }
        // Shifting from the bottom up copies each entry before it is overwritten; the fifth entry
        // falls off, and the example becomes [900, 700, 600, 500, 300].
        if (t_placed > -1) {
            for (int t_t2 = 4; t_t2 >= t_placed + 1; t_t2--) {
                bb_agaw.g_AGAW_Score[t_board + t_t2] = bb_agaw.g_AGAW_Score[t_board + t_t2 - 1];
            }
            // The float score is truncated to int when stored.
            bb_agaw.g_AGAW_Score[t_board + t_placed] = (int) bb_agaw.g_plr[50];
        }
        // The recent list shifts the same way, 8 into 9 down to 5 into 6, and each finished game
        // lands at offset 5 whether or not it made the top five.
        for (int t_t3 = 4; t_t3 >= 1; t_t3--) {
            bb_agaw.g_AGAW_Score[t_board + 5 + t_t3] = bb_agaw.g_AGAW_Score[t_board + 4 + t_t3];
        }
        bb_agaw.g_AGAW_Score[t_board + 5] = (int) bb_agaw.g_plr[50];
        bb_agaw.g_Save();
        return 0;
    }

    /**
     * Moves and draws the 251-star backdrop held in g_astar at 10 floats per star: 0 frame, 1 x, 2
     * y, 3 parallax factor, 5 angle, 6 spin. Each star moves by the offset times its factor, so
     * stars with larger factors move faster; stars re-spawned by the wrap get factors from 0.25 to
     * 0.9. With t_incScroll 1 the deltas g_AGAW_ScrollX and g_AGAW_ScrollY are added to the
     * offset.
     */
    public static int m_DoBits(float t_movex, float t_movey, int t_incScroll) {
        if (t_incScroll == 1) {
            t_movex += bb_agaw.g_AGAW_ScrollX;
            t_movey += bb_agaw.g_AGAW_ScrollY;
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_SetSize(0.3f, -37171.0f);
        float t_fade = 0.8f;
        for (int t_n = 0; t_n <= 250; t_n++) {
            bb_agaw.g_AGAW_DrawStyle[0] = bb_agaw.g_astar[(t_n * 10) + 3] * t_fade;
            bb_agaw.g_AGAW_DrawStyle[6] = 0.0f;
            bb_agaw.g_astar[(t_n * 10) + 1] = bb_agaw.g_astar[(t_n * 10) + 1] + (bb_agaw.g_astar[(t_n * 10) + 3] * t_movex);
            bb_agaw.g_astar[(t_n * 10) + 2] = bb_agaw.g_astar[(t_n * 10) + 2] + (bb_agaw.g_astar[(t_n * 10) + 3] * t_movey);
            // The angle advances by the spin and wraps at 360.
            bb_agaw.g_astar[(t_n * 10) + 5] = (bb_agaw.g_astar[(t_n * 10) + 5] + bb_agaw.g_astar[(t_n * 10) + 6]) % 360.0f;
            // A star that goes more than 128 pixels past an edge re-enters 128 pixels past the
            // opposite edge at a random point along it with a new factor, so the field stays full.
            if (bb_agaw.g_astar[(t_n * 10) + 1] < -128.0f) {
                bb_agaw.g_astar[(t_n * 10) + 1] = (float) (bb_agaw.g_jscrw + 128);
                bb_agaw.g_astar[(t_n * 10) + 2] = bb_random.g_Rnd2(0.0f, (float) bb_agaw.g_jscrh);
                bb_agaw.g_astar[(t_n * 10) + 3] = bb_random.g_Rnd2(0.25f, 0.9f);
            }
            if (bb_agaw.g_astar[(t_n * 10) + 2] < -128.0f) {
                bb_agaw.g_astar[(t_n * 10) + 2] = (float) (bb_agaw.g_jscrh + 128);
                bb_agaw.g_astar[(t_n * 10) + 1] = bb_random.g_Rnd2(0.0f, (float) bb_agaw.g_jscrw);
                bb_agaw.g_astar[(t_n * 10) + 3] = bb_random.g_Rnd2(0.25f, 0.9f);
            }
            if (bb_agaw.g_astar[(t_n * 10) + 1] > ((float) (bb_agaw.g_jscrw + 128))) {
                bb_agaw.g_astar[(t_n * 10) + 1] = -128.0f;
                bb_agaw.g_astar[(t_n * 10) + 2] = bb_random.g_Rnd2(0.0f, (float) bb_agaw.g_jscrh);
                bb_agaw.g_astar[(t_n * 10) + 3] = bb_random.g_Rnd2(0.25f, 0.9f);
            }
            if (bb_agaw.g_astar[(t_n * 10) + 2] > ((float) (bb_agaw.g_jscrh + 128))) {
                bb_agaw.g_astar[(t_n * 10) + 2] = -128.0f;
                bb_agaw.g_astar[(t_n * 10) + 1] = bb_random.g_Rnd2(0.0f, (float) bb_agaw.g_jscrw);
                bb_agaw.g_astar[(t_n * 10) + 3] = bb_random.g_Rnd2(0.25f, 0.9f);
            }
            bb_agaw.g_AGAW_DrawStyle[6] = bb_agaw.g_astar[(t_n * 10) + 5];
            // stars fade out towards the centre of the screen
            t_fade = ((((float) (bb_agaw.g_jscrw / 2)) - bb_agaw.g_astar[(t_n * 10) + 1]) * (((float) (bb_agaw.g_jscrw / 2)) - bb_agaw.g_astar[(t_n * 10) + 1]) + (((float) (bb_agaw.g_jscrh / 2)) - bb_agaw.g_astar[(t_n * 10) + 2]) * (((float) (bb_agaw.g_jscrh / 2)) - bb_agaw.g_astar[(t_n * 10) + 2])) / 40000.0f;
            if (t_fade < 0.0f) {
                t_fade = 0.0f;
            }
            if (t_fade > 1.0f) {
                t_fade = 1.0f;
            }
            bb_agaw.g_Alpha(t_fade);
            // The frame comes from float slot 0, truncated to int.
            bb_agaw.g_DrawImg(74, bb_agaw.g_astar[(t_n * 10) + 1], bb_agaw.g_astar[(t_n * 10) + 2], (int) bb_agaw.g_astar[t_n * 10]);
        }
        bb_agaw.g_ResetDraw();
        return 0;
    }

    /**
     * Runs one frame of play in mode 10, in a fixed order: backdrop, visible tiles with spawner
     * firing and collisions, player input and motion, the pulses that light walls, projectiles,
     * pickup spawning, then the end check. Positions in g_plr, g_obj and the pulse slots are in
     * grid cells; drawing multiplies by 16 and subtracts g_scrx and g_scry.
     */
    public final int p_Game() {
        bb_agaw.g_SetCLSCol(0, 0, 0, 1.0f);
        m_DoBits(0.0f, 0.0f, 1);
        bb_agaw.g_ResetDraw();
        // plr[25] cycles 0 to 89, one step per frame, and selects which spawners fire this frame.
        bb_agaw.g_plr[25] = bb_agaw.g_plr[25] + 1.0f;
        if (bb_agaw.g_plr[25] > 89.0f) {
            bb_agaw.g_plr[25] = 0.0f;
        }
        // The window spans 50 cells each side of the player, 101 cells across; at a map edge it is
        // pushed inward and spans 103 cells (0 to 102, or 921 to 1023). A player at x 30 gives 0
        // to 102.
        int t_l = (int) (bb_agaw.g_plr[1] - 50.0f);
        int t_r = (int) (bb_agaw.g_plr[1] + 50.0f);
        int t_u = (int) (bb_agaw.g_plr[2] - 50.0f);
        int t_d = (int) (bb_agaw.g_plr[2] + 50.0f);
        if (t_l < 0) {
            t_l = 0;
            t_r = t_l + 102;
        }
        if (t_r > 1023) {
            t_r = 1023;
            t_l = t_r - 102;
        }
        if (t_u < 0) {
            t_u = 0;
            t_d = t_u + 102;
        }
        if (t_d > 1023) {
            t_d = 1023;
            t_u = t_d - 102;
        }
        for (int t_x = t_l; t_x <= t_r; t_x++) {
            for (int t_y = t_u; t_y <= t_d; t_y++) {
                int t_i = ((t_y * 1024) + t_x) * 5;
                // Glow in slot 1 is capped at 90 and fades by 1 per frame, so a fully lit wall
                // goes dark over 90 frames; cells outside the window keep their glow until they
                // come into view.
                if (bb_agaw.g_grid[t_i + 1] > 90.0f) {
                    bb_agaw.g_grid[t_i + 1] = 90.0f;
                }
                if (bb_agaw.g_grid[t_i + 1] > 0.0f) {
                    bb_agaw.g_grid[t_i + 1] = bb_agaw.g_grid[t_i + 1] - 1.0f;
                }
                float t_dx = (t_x * 16) - bb_agaw.g_scrx;
                float t_dy = (t_y * 16) - bb_agaw.g_scry;
                // tiles 12..15 are spawners that fire a projectile in their direction
                if ((t_x + t_y) % 90 == bb_agaw.g_plr[25] && bb_agaw.g_grid[t_i] > 11.0f && bb_agaw.g_grid[t_i] < 16.0f) {
                    // A result of -1 skips the shot. Entry layout: 0 active flag, 1 and 2 cell
                    // position, 3 and 4 velocity, 5 angle, 6 spin.
                    int t_f = bb_agaw.g_FreeObj(100, 10);
                    if (t_f > -1) {
                        bb_agaw.g_obj[t_f] = 1.0f;
                        bb_agaw.g_obj[t_f + 1] = (float) t_x;
                        bb_agaw.g_obj[t_f + 2] = (float) t_y;
                        bb_agaw.g_obj[t_f + 5] = 0.0f;
                        bb_agaw.g_obj[t_f + 6] = bb_random.g_Rnd2(1.0f, 3.0f);
                        // Speed is random from 0.08 up to 0.13 * plr[66] cells per frame: up to
                        // 0.117 at the starting 0.9 and up to 0.39 once pickups push plr[66] to 3.
                        float t_spd = bb_random.g_Rnd2(0.08f, 0.13f * bb_agaw.g_plr[66]);
                        bb_agaw.g_obj[t_f + 3] = 0.0f;
                        bb_agaw.g_obj[t_f + 4] = t_spd;
                        // Direction by type: 12 keeps the default +y set above, 13 moves -y, 14 +x
                        // and 15 -x, each pointing away from the wall p_Cavern placed it against.
                        if (bb_agaw.g_grid[t_i] == 13.0f) {
                            bb_agaw.g_obj[t_f + 3] = 0.0f;
                            bb_agaw.g_obj[t_f + 4] = -t_spd;
                        }
                        if (bb_agaw.g_grid[t_i] == 14.0f) {
                            bb_agaw.g_obj[t_f + 3] = t_spd;
                            bb_agaw.g_obj[t_f + 4] = 0.0f;
                        }
                        if (bb_agaw.g_grid[t_i] == 15.0f) {
                            bb_agaw.g_obj[t_f + 3] = -t_spd;
                            bb_agaw.g_obj[t_f + 4] = 0.0f;
                        }
                    }
                }
                // Walls are drawn only while lit, with DrawStyle[0] = glow / 90; pickups (type 5)
                // are always drawn, at 0.75.
                if (bb_agaw.g_grid[t_i] > 0.0f && (bb_agaw.g_grid[t_i + 1] > 0.0f || bb_agaw.g_grid[t_i] == 5.0f)) {
                    bb_agaw.g_AGAW_DrawStyle[0] = bb_agaw.g_grid[t_i + 1] / 90.0f;
                    if (bb_agaw.g_grid[t_i] == 5.0f) {
                        // Pickups pulse by scaling x with 2 * sin(ms / 4 degrees), a 1440 ms cycle
                        // that passes through zero width and mirrors the image.
                        bb_agaw.g_SetSize(((float) Math.sin(((float) (bb_app.g_Millisecs() / 4)) * bb_std_lang.D2R)) * 2.0f, 2.0f);
                        bb_agaw.g_AGAW_DrawStyle[0] = 0.75f;
                    }
                    bb_agaw.g_DrawImg(1, t_dx, t_dy, (int) bb_agaw.g_grid[t_i]);
                    if (bb_agaw.g_grid[t_i] == 5.0f) {
                        bb_agaw.g_SetSize(1.0f, -37171.0f);
                    }
                }
                // Touching a wall or spawner (type above 5) within 16 by 10 pixels costs a life
                // unless plr[53] invulnerability is running; plr[8] and plr[9] still hold last
                // frame's screen position, set after this loop. A hit starts 120 frames of
                // invulnerability and plays sound 3 once lives drop below 0.
                if (bb_math.g_Abs2(t_dx - bb_agaw.g_plr[8]) < 16.0f && bb_math.g_Abs2(t_dy - bb_agaw.g_plr[9]) < 10.0f && bb_agaw.g_plr[51] > -1.0f && bb_agaw.g_plr[53] == 0.0f && bb_agaw.g_grid[t_i] > 5.0f) {
                    bb_agaw.g_plr[53] = 120.0f;
                    bb_agaw.g_plr[51] = bb_agaw.g_plr[51] - 1.0f;
                    bb_agaw.g_PlaySFX(2, -1.0f, 1.0f, 0.0f);
                    if (bb_agaw.g_plr[51] < 0.0f) {
                        bb_agaw.g_PlaySFX(3, -1.0f, 1.0f, 0.0f);
                    }
                    for (int t_e = 0; t_e <= 64; t_e++) {
                        bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1] * 16.0f, bb_agaw.g_plr[2] * 16.0f, 4, bb_agaw.g_Rand(1.0f, 3.0f), bb_random.g_Rnd2(0.0f, 360.0f), bb_random.g_Rnd2(2.0f, 5.0f));
                    }
                }
                // The pickup box is larger than the hit box, 32 by 20 pixels. Each pickup clears
                // its cell, lowers the map count in plr[600] and raises plr[66] by 0.04 up to 3,
                // so from the starting 0.9 the 53rd pickup reaches the cap and shots keep getting
                // faster until then.
                if (bb_math.g_Abs2(t_dx - bb_agaw.g_plr[8]) < 32.0f && bb_math.g_Abs2(t_dy - bb_agaw.g_plr[9]) < 20.0f && bb_agaw.g_plr[51] > -1.0f && bb_agaw.g_grid[t_i] == 5.0f) {
                    bb_agaw.g_Gimme(5, bb_agaw.g_plr[1] * 16.0f, bb_agaw.g_plr[2] * 16.0f, 1);
                    bb_agaw.g_PlaySFX(1, -1.0f, 1.0f, 0.0f);
                    bb_agaw.g_plr[66] = bb_agaw.g_plr[66] + 0.04f;
                    if (bb_agaw.g_plr[66] > 3.0f) {
                        bb_agaw.g_plr[66] = 3.0f;
                    }
                    bb_agaw.g_plr[600] = bb_agaw.g_plr[600] - 1.0f;
                    bb_agaw.g_grid[t_i] = 0.0f;
                    for (int t_e2 = 0; t_e2 <= 24; t_e2++) {
                        bb_agaw.g_ThrowParticle(bb_agaw.g_scrx + t_dx, bb_agaw.g_scry + t_dy, 4, 3, bb_random.g_Rnd2(0.0f, 360.0f), bb_random.g_Rnd2(1.0f, 2.0f));
                    }
                }
            }
        }
        bb_agaw.g_ResetDraw();
        // aimx and aimy are the scroll that would centre the player.
        bb_agaw.g_aimx = (bb_agaw.g_plr[1] * 16.0f) - ((float) (bb_agaw.g_jscrw / 2));
        bb_agaw.g_aimy = (bb_agaw.g_plr[2] * 16.0f) - ((float) (bb_agaw.g_jscrh / 2));
        // Input adds to velocity only while the game has not ended.
        if (bb_agaw.g_AGAW_EndofGame == 0) {
            bb_agaw.g_plr[3] = bb_agaw.g_plr[3] + bb_agaw.g_ControlX(-1, 0);
            bb_agaw.g_plr[4] = bb_agaw.g_plr[4] + bb_agaw.g_ControlY(-1, 0);
        }
        // Position is clamped before this frame's move, so it can exceed 2..1022 by at most one
        // step, 0.1 cell, until the next frame.
        if (bb_agaw.g_plr[1] < 2.0f) {
            bb_agaw.g_plr[1] = 2.0f;
        }
        if (bb_agaw.g_plr[1] > 1022.0f) {
            bb_agaw.g_plr[1] = 1022.0f;
        }
        if (bb_agaw.g_plr[2] < 2.0f) {
            bb_agaw.g_plr[2] = 2.0f;
        }
        if (bb_agaw.g_plr[2] > 1022.0f) {
            bb_agaw.g_plr[2] = 1022.0f;
        }
        // Velocity is clamped to plus or minus 4 per axis; at 0.025 cells per unit that is 0.1
        // cell, 1.6 pixels, per frame.
        float t_topSpeed = 4.0f;
        if (bb_agaw.g_plr[3] > t_topSpeed) {
            bb_agaw.g_plr[3] = t_topSpeed;
        }
        if (bb_agaw.g_plr[4] > t_topSpeed) {
            bb_agaw.g_plr[4] = t_topSpeed;
        }
        if (bb_agaw.g_plr[3] < (-t_topSpeed)) {
            bb_agaw.g_plr[3] = -t_topSpeed;
        }
        if (bb_agaw.g_plr[4] < (-t_topSpeed)) {
            bb_agaw.g_plr[4] = -t_topSpeed;
        }
        // With the stick under 0.3 on an axis, or after the game has ended, speed on that axis
        // falls by 0.05 per frame toward 0 without crossing it; from full speed that takes 80
        // frames.
        float t_drag = 0.05f;
        if (bb_math.g_Abs2(bb_agaw.g_ControlX(-1, 0)) < 0.3f || bb_agaw.g_AGAW_EndofGame != 0) {
            if (bb_agaw.g_plr[3] > 0.0f) {
                bb_agaw.g_plr[3] = bb_agaw.g_plr[3] - t_drag;
                if (bb_agaw.g_plr[3] < 0.0f) {
                    bb_agaw.g_plr[3] = 0.0f;
                }
            }
            if (bb_agaw.g_plr[3] < 0.0f) {
                bb_agaw.g_plr[3] = bb_agaw.g_plr[3] + t_drag;
                if (bb_agaw.g_plr[3] > 0.0f) {
                    bb_agaw.g_plr[3] = 0.0f;
                }
            }
        }
        if (bb_math.g_Abs2(bb_agaw.g_ControlY(-1, 0)) < 0.3f || bb_agaw.g_AGAW_EndofGame != 0) {
            if (bb_agaw.g_plr[4] > 0.0f) {
                bb_agaw.g_plr[4] = bb_agaw.g_plr[4] - t_drag;
                if (bb_agaw.g_plr[4] < 0.0f) {
                    bb_agaw.g_plr[4] = 0.0f;
                }
            }
            if (bb_agaw.g_plr[4] < 0.0f) {
                bb_agaw.g_plr[4] = bb_agaw.g_plr[4] + t_drag;
                if (bb_agaw.g_plr[4] > 0.0f) {
                    bb_agaw.g_plr[4] = 0.0f;
                }
            }
        }
        // Facing changes only above 0.5 speed, so slow drift keeps the last facing; a negative
        // facing mirrors the sprite.
        if (bb_agaw.g_plr[3] > 0.5f) {
            bb_agaw.g_plr[5] = 1.0f;
        }
        if (bb_agaw.g_plr[3] < -0.5f) {
            bb_agaw.g_plr[5] = -1.0f;
        }
        bb_agaw.g_plr[1] = bb_agaw.g_plr[1] + (0.025f * bb_agaw.g_plr[3]);
        bb_agaw.g_plr[2] = bb_agaw.g_plr[2] + (0.025f * bb_agaw.g_plr[4]);
        bb_agaw.g_SetSize(1.0f, 1.0f);
        if (bb_agaw.g_plr[5] < 0.0f) {
            bb_agaw.g_SetSize(-1.0f, 1.0f);
        }
        // Four animation frames of 200 ms each.
        int t_s = (bb_app.g_Millisecs() / 200) % 4;
        if (bb_agaw.g_plr[51] > -1.0f) {
            bb_agaw.g_DrawImg(1, (bb_agaw.g_plr[1] * 16.0f) - bb_agaw.g_scrx, (bb_agaw.g_plr[2] * 16.0f) - bb_agaw.g_scry, t_s);
            // While invulnerable, flash frame 16 is drawn over the player while the timer is above
            // 90, then in the second half of each 30-frame cycle.
            if (bb_agaw.g_plr[53] > 0.0f) {
                bb_agaw.g_plr[53] = bb_agaw.g_plr[53] - 1.0f;
                if (bb_agaw.g_plr[53] < 1.0f) {
                    bb_agaw.g_plr[53] = 0.0f;
                }
                if (bb_agaw.g_plr[53] > 90.0f || bb_agaw.g_plr[53] % 30.0f > 15.0f) {
                    bb_agaw.g_DrawImg(1, (bb_agaw.g_plr[1] * 16.0f) - bb_agaw.g_scrx, (bb_agaw.g_plr[2] * 16.0f) - bb_agaw.g_scry, 16);
                }
            }
        }
        // Screen position is stored after drawing, so the tile and projectile checks compare
        // against it on the next frame.
        bb_agaw.g_plr[8] = (bb_agaw.g_plr[1] * 16.0f) - bb_agaw.g_scrx;
        bb_agaw.g_plr[9] = (bb_agaw.g_plr[2] * 16.0f) - bb_agaw.g_scry;
        bb_agaw.g_ResetDraw();
        // plr[10] counts frames between pulses; from 0 the next pulse fires on the 91st frame, and
        // p_Cavern starts it at 60 so the first comes 31 frames into play.
        bb_agaw.g_plr[10] = bb_agaw.g_plr[10] + 1.0f;
        // emit a ring of 72 pulses from the player every 90 frames
        if (bb_agaw.g_plr[10] > 90.0f && bb_agaw.g_plr[51] > -1.0f) {
            bb_agaw.g_PlaySFX(4, 1.0f, 1.0f, 0.0f);
            bb_agaw.g_plr[10] = 0.0f;
            // Each of the 72 pulses gets 8 hits in slots 100+, a start at the player in 200+ and
            // 300+, and a 0.1-cell velocity in 400+ and 500+ at 5-degree steps, with 0 degrees
            // pointing up (-cos on y).
            for (int t_e3 = 0; t_e3 <= 71; t_e3++) {
                bb_agaw.g_plr[t_e3 + 100] = 8.0f;
                bb_agaw.g_plr[t_e3 + 200] = bb_agaw.g_plr[1];
                bb_agaw.g_plr[t_e3 + 300] = bb_agaw.g_plr[2];
                bb_agaw.g_plr[t_e3 + 400] = ((float) Math.sin(((float) (t_e3 * 5)) * bb_std_lang.D2R)) * 0.1f;
                bb_agaw.g_plr[t_e3 + 500] = -(((float) Math.cos(((float) (t_e3 * 5)) * bb_std_lang.D2R)) * 0.1f);
            }
        }
        bb_agaw.g_ResetDraw();
        bb_agaw.g_Alpha(0.3f);
        // Each frame moves every pulse four sub-steps, 0.4 cells, but tests walls only on sub-step
        // 0 and draws on 0 and 2. Spent pulses with 0 hits left keep moving but are neither tested
        // nor drawn.
        for (int t_t = 0; t_t <= 3; t_t++) {
            for (int t_e4 = 0; t_e4 <= 71; t_e4++) {
                bb_agaw.g_plr[t_e4 + 200] = bb_agaw.g_plr[t_e4 + 200] + bb_agaw.g_plr[t_e4 + 400];
                bb_agaw.g_plr[t_e4 + 300] = bb_agaw.g_plr[t_e4 + 300] + bb_agaw.g_plr[t_e4 + 500];
                int t_x2 = (int) bb_agaw.g_plr[t_e4 + 200];
                int t_y2 = (int) bb_agaw.g_plr[t_e4 + 300];
                if (bb_agaw.g_plr[t_e4 + 100] > 0.0f) {
                    // a pulse hitting a wall lights it and its neighbours
                    if (t_x2 > 1 && t_y2 > 1 && t_x2 < 1022 && t_y2 < 1022 && t_t == 0 && bb_agaw.g_grid[((t_y2 * 1024) + t_x2) * 5] > 0.0f) {
                        int t_cell = ((t_y2 * 1024) + t_x2) * 5;
                        bb_agaw.g_grid[t_cell + 1] = bb_agaw.g_grid[t_cell + 1] + 50.0f;
                        // A pulse loses 1 per wall cell it lands on and keeps going, so it lights
                        // at most 8 cells along its path; the hit cell gains 50 glow and each
                        // solid neighbour 20, capped at 90 when next drawn.
                        bb_agaw.g_plr[t_e4 + 100] = bb_agaw.g_plr[t_e4 + 100] - 1.0f;
                        if (bb_agaw.g_grid[((t_y2 * 1024) + (t_x2 - 1)) * 5] > 0.0f) {
                            int t_cellW = ((t_y2 * 1024) + (t_x2 - 1)) * 5;
                            bb_agaw.g_grid[t_cellW + 1] = bb_agaw.g_grid[t_cellW + 1] + 20.0f;
                        }
                        if (bb_agaw.g_grid[((t_y2 * 1024) + (t_x2 + 1)) * 5] > 0.0f) {
                            int t_cellE = ((t_y2 * 1024) + (t_x2 + 1)) * 5;
                            bb_agaw.g_grid[t_cellE + 1] = bb_agaw.g_grid[t_cellE + 1] + 20.0f;
                        }
                        if (bb_agaw.g_grid[(((t_y2 - 1) * 1024) + t_x2) * 5] > 0.0f) {
                            int t_cellN = (((t_y2 - 1) * 1024) + t_x2) * 5;
                            bb_agaw.g_grid[t_cellN + 1] = bb_agaw.g_grid[t_cellN + 1] + 20.0f;
                        }
                        if (bb_agaw.g_grid[(((t_y2 + 1) * 1024) + t_x2) * 5] > 0.0f) {
                            int t_cellS = (((t_y2 + 1) * 1024) + t_x2) * 5;
                            bb_agaw.g_grid[t_cellS + 1] = bb_agaw.g_grid[t_cellS + 1] + 20.0f;
                        }
                    }
                    if (t_t == 0 || t_t == 2) {
                        bb_agaw.g_DrawImg(1, (bb_agaw.g_plr[t_e4 + 200] * 16.0f) - bb_agaw.g_scrx, (bb_agaw.g_plr[t_e4 + 300] * 16.0f) - bb_agaw.g_scry, 4);
                    }
                }
            }
        }
        bb_agaw.g_ResetDraw();
        // Projectile entries 0 to 100 at a stride of 10; slot 0 of each is the active flag.
        for (int t_n = 0; t_n <= 100; t_n++) {
            int t_i2 = t_n * 10;
            if (bb_agaw.g_obj[t_i2] > 0.0f) {
                int t_x3 = (int) bb_agaw.g_obj[t_i2 + 1];
                int t_y3 = (int) bb_agaw.g_obj[t_i2 + 2];
                // The cell tested for walls is read before the move, so a shot is removed on the
                // frame after it enters a wall.
                bb_agaw.g_obj[t_i2 + 1] = bb_agaw.g_obj[t_i2 + 1] + bb_agaw.g_obj[t_i2 + 3];
                bb_agaw.g_obj[t_i2 + 2] = bb_agaw.g_obj[t_i2 + 2] + bb_agaw.g_obj[t_i2 + 4];
                if (t_x3 > 0 && t_y3 > 0 && t_x3 < 1024 && t_y3 < 1024) {
                    // Only plain walls (types 6 to 11) stop a shot; it passes over spawners and
                    // pickups.
                    if (bb_agaw.g_grid[((t_y3 * 1024) + t_x3) * 5] > 5.0f && bb_agaw.g_grid[((t_y3 * 1024) + t_x3) * 5] < 12.0f) {
                        bb_agaw.g_obj[t_i2] = 0.0f;
                    }
                }
                // Shots outside cells 1..1023 are dropped too, as are shots more than 160 pixels
                // off screen, checked below.
                if (t_x3 < 1 || t_y3 < 1 || t_x3 > 1023 || t_y3 > 1023) {
                    bb_agaw.g_obj[t_i2] = 0.0f;
                }
                bb_agaw.g_obj[t_i2 + 5] = (bb_agaw.g_obj[t_i2 + 5] + bb_agaw.g_obj[t_i2 + 6]) % 360.0f;
                // The sprite turns in 45-degree steps: an angle of 100 truncates to step 2, 90
                // degrees.
                int t_k5 = (int) (bb_agaw.g_obj[t_i2 + 5] / 45.0f);
                bb_agaw.g_SetRot((float) (t_k5 * 45));
                bb_agaw.g_DrawImg(1, (bb_agaw.g_obj[t_i2 + 1] * 16.0f) - bb_agaw.g_scrx, (bb_agaw.g_obj[t_i2 + 2] * 16.0f) - bb_agaw.g_scry, 17);
                // A shot hitting the player costs a life by the same rules as touching a wall; the
                // shot itself stays active.
                if (bb_math.g_Abs2(((bb_agaw.g_obj[t_i2 + 1] * 16.0f) - bb_agaw.g_scrx) - bb_agaw.g_plr[8]) < 16.0f && bb_math.g_Abs2(((bb_agaw.g_obj[t_i2 + 2] * 16.0f) - bb_agaw.g_scry) - bb_agaw.g_plr[9]) < 10.0f && bb_agaw.g_plr[53] == 0.0f && bb_agaw.g_plr[51] > -1.0f) {
                    bb_agaw.g_plr[53] = 120.0f;
                    bb_agaw.g_plr[51] = bb_agaw.g_plr[51] - 1.0f;
                    bb_agaw.g_PlaySFX(2, -1.0f, 1.0f, 0.0f);
                    if (bb_agaw.g_plr[51] < 0.0f) {
                        bb_agaw.g_PlaySFX(3, -1.0f, 1.0f, 0.0f);
                    }
                    for (int t_e5 = 0; t_e5 <= 64; t_e5++) {
                        bb_agaw.g_ThrowParticle(bb_agaw.g_plr[1] * 16.0f, bb_agaw.g_plr[2] * 16.0f, 4, bb_agaw.g_Rand(1.0f, 3.0f), bb_random.g_Rnd2(0.0f, 360.0f), bb_random.g_Rnd2(2.0f, 5.0f));
                    }
                }
                if ((bb_agaw.g_obj[t_i2 + 1] * 16.0f) - bb_agaw.g_scrx < -160.0f || (bb_agaw.g_obj[t_i2 + 1] * 16.0f) - bb_agaw.g_scrx > ((float) (bb_agaw.g_jscrw + 160))) {
                    bb_agaw.g_obj[t_i2] = 0.0f;
                }
                if ((bb_agaw.g_obj[t_i2 + 2] * 16.0f) - bb_agaw.g_scry < -160.0f || (bb_agaw.g_obj[t_i2 + 2] * 16.0f) - bb_agaw.g_scry > ((float) (bb_agaw.g_jscrh + 160))) {
                    bb_agaw.g_obj[t_i2] = 0.0f;
                }
            }
        }
        bb_agaw.g_ResetDraw();
        // keep up to 10 pickups on the map, placed in open cells away from the player
        for (int t_e6 = 0; t_e6 <= 60; t_e6++) {
            if (bb_agaw.g_plr[600] < 10.0f) {
                int t_c = 0;
                // Candidates lie within 3..1020, so the ±1 neighbour reads stay inside the grid.
                int t_x4 = bb_agaw.g_Rand(3.0f, 1020.0f);
                int t_y4 = bb_agaw.g_Rand(3.0f, 1020.0f);
                // t_c is set by the empty-cell test and then cleared by any failing check, so the
                // order of the later tests does not change the result.
                if (bb_agaw.g_grid[((t_y4 * 1024) + t_x4) * 5] == 0.0f) {
                    t_c = 1;
                }
                if (bb_agaw.g_grid[((t_y4 * 1024) + (t_x4 + 1)) * 5] > 0.0f) {
                    t_c = 0;
                }
                if (bb_agaw.g_grid[((t_y4 * 1024) + (t_x4 - 1)) * 5] > 0.0f) {
                    t_c = 0;
                }
                if (bb_agaw.g_grid[(((t_y4 - 1) * 1024) + t_x4) * 5] > 0.0f) {
                    t_c = 0;
                }
                if (bb_agaw.g_grid[(((t_y4 + 1) * 1024) + t_x4) * 5] > 0.0f) {
                    t_c = 0;
                }
                if (bb_agaw.g_Dist((float) t_x4, (float) t_y4, bb_agaw.g_plr[1], bb_agaw.g_plr[2]) < 20.0f) {
                    t_c = 0;
                }
                if (t_c == 1) {
                    bb_agaw.g_grid[((t_y4 * 1024) + t_x4) * 5] = 5.0f;
                    bb_agaw.g_plr[600] = bb_agaw.g_plr[600] + 1.0f;
                    bb_std_lang.print("Placed at " + String.valueOf(t_x4) + "," + String.valueOf(t_y4));
                }
            }
        }
        // Lives start at 3 and the game ends when they drop below 0, so the fourth hit ends it.
        if (bb_agaw.g_plr[51] < 0.0f) {
            bb_agaw.g_EndGame(0);
            bb_agaw.g_StopTune();
        }
        bb_agaw.g_ShowScores(1, 1, 0, 0, 0, 0);
        return 0;
    }

    /**
     * Builds a new level in the 1024 by 1024 grid: fills it with random wall types from 6 to 11,
     * carves tunnels from the centre, places the player at (512, 512) and adds spawners along the
     * tunnel walls. The number and length of tunnels grow with g_AGAW_GameType.
     */
    public final int p_Cavern() {
        // grid cells are 5 floats wide: [0] tile type, [1] glow timer
        for (int t_x = 0; t_x <= 1023; t_x++) {
            for (int t_y = 0; t_y <= 1023; t_y++) {
                bb_agaw.g_grid[((t_y * 1024) + t_x) * 5] = bb_agaw.g_Rand(6.0f, 11.0f);
                bb_agaw.g_grid[(((t_y * 1024) + t_x) * 5) + 1] = 0.0f;
            }
        }
        // carve random winding tunnels outward from the centre
        for (int t_m = 0; t_m <= bb_agaw.g_AGAW_GameType; t_m++) {
            int t_x2 = 512;
            int t_y2 = 512;
            int t_r = 8;
            // Heading in degrees with 0 pointing up (y uses -cos); the first heading falls between
            // 90 and 270, from right through down to left.
            int t_d = bb_agaw.g_Rand(90.0f, 270.0f);
            for (int t_n = 0; t_n <= bb_agaw.g_AGAW_GameType * 8; t_n++) {
                // Each step clears a disc of radius t_r by sweeping 361 angles at every distance
                // from 0 to t_r; cells 0..3 and 1021..1023 on each axis stay solid.
                for (int t_rad = 0; t_rad <= 360; t_rad++) {
                    for (int t_dist = 0; t_dist <= t_r; t_dist++) {
                        int t_x3 = (int) (((float) t_x2) + (((float) Math.sin(((float) t_rad) * bb_std_lang.D2R)) * ((float) t_dist)));
                        int t_y3 = (int) (((float) t_y2) - (((float) Math.cos(((float) t_rad) * bb_std_lang.D2R)) * ((float) t_dist)));
                        if (t_x3 > 3 && t_y3 > 3 && t_x3 < 1021 && t_y3 < 1021) {
                            bb_agaw.g_grid[((t_y3 * 1024) + t_x3) * 5] = 0.0f;
                        }
                    }
                }
                // About one step in five picks a new random heading, which makes the tunnels wind.
                if (bb_random.g_Rnd2(0.0f, 10.0f) < 2.0f) {
                    t_d = bb_agaw.g_Rand(0.0f, 360.0f);
                }
                // The centre advances by the old radius, is clamped to 10..1010, and only then is
                // a new radius from 6 to 12 drawn.
                t_x2 = (int) (((float) t_x2) + (((float) Math.sin(((float) t_d) * bb_std_lang.D2R)) * ((float) t_r)));
                t_y2 = (int) (((float) t_y2) - (((float) Math.cos(((float) t_d) * bb_std_lang.D2R)) * ((float) t_r)));
                if (t_x2 < 10) {
                    t_x2 = 10;
                }
                if (t_y2 < 10) {
                    t_y2 = 10;
                }
                if (t_x2 > 1010) {
                    t_x2 = 1010;
                }
                if (t_y2 > 1010) {
                    t_y2 = 1010;
                }
                t_r = bb_agaw.g_Rand(6.0f, 12.0f);
            }
        }
        // The player starts at the tunnel origin, which the first disc of each tunnel clears;
        // plr[53] = 120 gives two seconds of invulnerability at the 60 updates per second set in
        // p_OnCreate.
        bb_agaw.g_plr[1] = 512.0f;
        bb_agaw.g_plr[2] = 512.0f;
        bb_agaw.g_plr[10] = 60.0f;
        bb_agaw.g_plr[53] = 120.0f;
        // t_odds / 6 is the chance that a candidate cell gets a spawner: 1/3 by default, about 54%
        // for type 2 and 75% for type 3. plr[66] sets the starting projectile speed.
        float t_odds = 2.0f;
        bb_agaw.g_plr[66] = 0.9f;
        if (bb_agaw.g_AGAW_GameType == 2) {
            bb_agaw.g_plr[66] = 1.0f;
            t_odds = 3.25f;
        }
        if (bb_agaw.g_AGAW_GameType == 3) {
            bb_agaw.g_plr[66] = 1.25f;
            t_odds = 4.5f;
        }
        bb_agaw.g_aimx = (bb_agaw.g_plr[1] * 16.0f) - ((float) (bb_agaw.g_jscrw / 2));
        bb_agaw.g_aimy = (bb_agaw.g_plr[2] * 16.0f) - ((float) (bb_agaw.g_jscrh / 2));
        // Copying the aim into g_scrx and g_scry starts the view already centred on the player.
        bb_agaw.g_scrx = bb_agaw.g_aimx;
        bb_agaw.g_scry = bb_agaw.g_aimy;
        // place spawners on open cells next to a wall, facing away from it
        for (int t_x4 = 1; t_x4 <= 340; t_x4++) {
            for (int t_y4 = 1; t_y4 <= 340; t_y4++) {
                int t_x5 = (t_x4 * 3) - 1;
                int t_y5 = (t_y4 * 3) - 1;
                // A spawner goes on an open cell with a wall on one side and open space on the
                // opposite side; the four tests run in order and a later match overwrites an
                // earlier one, so a cell with walls to the left and above becomes 12, not 14.
                if (bb_agaw.g_grid[((t_y5 * 1024) + t_x5) * 5] == 0.0f && bb_random.g_Rnd2(0.0f, 6.0f) < t_odds && t_x5 != 512 && t_y5 != 512) {
                    if (bb_agaw.g_grid[((t_y5 * 1024) + (t_x5 - 1)) * 5] > 0.0f && bb_agaw.g_grid[((t_y5 * 1024) + (t_x5 + 1)) * 5] == 0.0f) {
                        bb_agaw.g_grid[((t_y5 * 1024) + t_x5) * 5] = 14.0f;
                    }
                    if (bb_agaw.g_grid[((t_y5 * 1024) + (t_x5 + 1)) * 5] > 0.0f && bb_agaw.g_grid[((t_y5 * 1024) + (t_x5 - 1)) * 5] == 0.0f) {
                        bb_agaw.g_grid[((t_y5 * 1024) + t_x5) * 5] = 15.0f;
                    }
                    if (bb_agaw.g_grid[(((t_y5 - 1) * 1024) + t_x5) * 5] > 0.0f && bb_agaw.g_grid[(((t_y5 + 1) * 1024) + t_x5) * 5] == 0.0f) {
                        bb_agaw.g_grid[((t_y5 * 1024) + t_x5) * 5] = 12.0f;
                    }
                    if (bb_agaw.g_grid[(((t_y5 + 1) * 1024) + t_x5) * 5] > 0.0f && bb_agaw.g_grid[(((t_y5 - 1) * 1024) + t_x5) * 5] == 0.0f) {
                        bb_agaw.g_grid[((t_y5 * 1024) + t_x5) * 5] = 13.0f;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Starts a new game: clears game state, sets 3 lives and no invulnerability, builds the level
     * (which sets plr[53] to 120 after this), starts the tune and passes 10, the play mode in
     * p_OnUpdate, to g_Goto.
     */
    public final int p_GotoGame() {
        bb_agaw.g_FlushGame();
        bb_agaw.g_plr[51] = 3.0f;
        bb_agaw.g_plr[53] = 0.0f;
        p_Cavern();
        bb_agaw.g_PlayTune("Aqua", 1);
        bb_agaw.g_Goto(10, -1);
        return 0;
    }

    /**
     * Per-frame driver: g_UpdateWorld runs first, then loading or the screen for the current mode,
     * then g_Buffer and the async event pump last.
     */
    @Override
    public final int p_OnUpdate() {
        bb_agaw.g_Sprtup = 0;
        bb_agaw.g_ResetDraw();
        bb_agaw.g_UpdateWorld();
        // Loading and the menus share a frame when the loader reaches 0 during this call, because
        // the test below runs after p_LoadScreen.
        if (bb_agaw.g_AGAW_Loader > 0) {
            p_LoadScreen();
        }
        if (bb_agaw.g_AGAW_Loader == 0) {
            // Any mode other than the menu rewinds menu slot 10 to -64, so the panels slide in
            // again on return to the menu.
            if (bb_agaw.g_AGAW_GameMode != 0) {
                bb_agaw.g_AGAW_MenuPos[10] = -64;
            }
            if (bb_agaw.g_AGAW_OptCred == 0) {
                int t_mode = bb_agaw.g_AGAW_GameMode;
                if (t_mode == 0) {
                    p_MainMenu();
                } else if (t_mode == 1) {
                    p_GotoMenu();
                } else if (t_mode == 10) {
                    // An ended game is forced unpaused, so p_Game keeps running with input ignored
                    // and drag slowing the player while g_GameOver is called each frame.
                    if (bb_agaw.g_AGAW_EndofGame > 0) {
                        bb_agaw.g_AGAW_Paused = 0;
                    }
                    if (bb_agaw.g_AGAW_Paused == 0) {
                        p_Game();
                    }
                    bb_agaw.g_InGame();
                } else if (t_mode == 11) {
                    p_GotoGame();
                }
                if (bb_agaw.g_AGAW_EndofGame > 0) {
                    bb_agaw.g_GameOver();
                }
            }
            // Options and credits run only when OptCred is 1 or 2, and either value skips the mode
            // dispatch above.
            if (bb_agaw.g_AGAW_OptCred == 1) {
                bb_agaw.g_Options();
            }
            if (bb_agaw.g_AGAW_OptCred == 2) {
                bb_agaw.g_Credits();
            }
        }
        bb_agaw.g_Buffer();
        bb_asyncevent.g_UpdateAsyncEvents();
        return 0;
    }
}
