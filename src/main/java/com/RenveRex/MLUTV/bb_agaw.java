/*
 * Everything lives in public static fields and arrays shared with the game, so the order of calls
 * matters. g_UpdateWorld refreshes screen size, mouse state and camera, then steps the particles
 * and queues them into the same list the game fills through g_Queue's wrappers. Each queued sprite
 * carries the style last set by g_ResetDraw, g_SetCol, g_SetSize and g_SetRot. The menu, pause,
 * options, credits and game over screens share one key latch, g_kdis[0]. g_LockKeys sets it after
 * an action, and each screen clears it once the keys it watches are up, so a held key acts once.
 * Scores and settings persist as one comma string through g_Save and g_Load.
 */
package com.RenveRex.MLUTV;

import java.util.Arrays;

/**
 * The game's own framework. c_MyGame queues its drawing from p_OnUpdate into g_spr; g_Buffer makes
 * that queue the frame to show and g_RenderWorld draws it. Besides drawing, it holds the world
 * state, input, particles, sound, saving, and the options, credits, pause and game over screens.
 */
class bb_agaw {
    /**
     * Player record: [50] holds the score that g_Gimme adds to and the score screens print, [51]
     * the lives g_ShowScores prints; g_FlushGame zeroes it all.
     */
    public static float[] g_plr = new float[1000];
    /**
     * Object records; g_FreeObj treats a record whose first float is 0 as free, and g_FlushGame
     * zeroes them all.
     */
    public static float[] g_obj = new float[1010];
    public static float[] g_grid = new float[1024 * 1024 * 5];
    /**
     * 251 records of 10 floats, refilled at random by g_FlushGame.
     */
    public static float[] g_astar = new float[2510];
    /**
     * Per-menu state indexed by the caller: g_MenuRows keeps the marked row of menu t_pos here,
     * and slots 47 to 51 serve the options, pause and credit screens.
     */
    public static int[] g_AGAW_MenuPos = new int[64];
    /**
     * Score table, carried in the save as fields 1 to 100.
     */
    public static int[] g_AGAW_Score = new int[100];
    /**
     * Latches set to 1 by g_LockKeys: [0] blocks menu keys and clicks until released, and a
     * nonzero [9] stops g_Button reporting presses.
     */
    public static int[] g_kdis = new int[10];
    /**
     * A nonzero entry makes g_PlayKey and g_Control skip that joypad (0 to 9).
     */
    public static int[] g_Joy_Disable = new int[10];
    /**
     * Current style, copied into each queued sprite: [0] alpha, [1..3] red, green, blue, [4] [5] x
     * and y scale, [6] rotation.
     */
    public static float[] g_AGAW_DrawStyle = new float[8];
    // Settings slots: [1] sound off, [2] music off.
    public static int[] g_AGAW_Set = new int[128];
    /**
     * Screen size, read again on every g_UpdateWorld.
     */
    public static int g_jscrw = bb_graphics.g_DeviceWidth();
    public static int g_jscrh = bb_graphics.g_DeviceHeight();
    /**
     * 1 when the screen is taller than it is wide.
     */
    public static int g_AGAW_Orientation = 0;
    public static int g_AGAW_Loader = 0;
    /**
     * Set by g_Goto; g_GameOver and the pause menu's Quit both send it to 1.
     */
    public static int g_AGAW_GameMode = 0;
    public static int g_AGAW_GameType = 1;
    /**
     * Open sub-screen, 1 for options and 2 for credits as the tests read it; g_Options and
     * g_Credits set it back to 0 on leaving.
     */
    public static int g_AGAW_OptCred = 0;
    public static int g_AGAW_Paused = 0;
    /**
     * 0 while playing; from 1 up it counts the frames g_GameOver has shown.
     */
    public static int g_AGAW_EndofGame = 0;
    public static int g_HasQuit = 0;
    /**
     * 1 while any of the three mouse buttons is down, refreshed by g_UpdateWorld; g_MouseIn
     * reports a hit only then.
     */
    public static int g_mdAll = 0;
    /**
     * Number of records queued in g_spr; g_Queue raises it, but never past g_SPRMAX.
     */
    public static int g_Sprtup = 0;
    /**
     * Camera position, eased toward g_aimx, g_aimy; particles are queued at their world position
     * less this.
     */
    public static float g_scrx = 0.0f;
    public static float g_scry = 0.0f;
    public static float g_aimx = 0.0f;
    public static float g_aimy = 0.0f;
    /**
     * How far the camera moved in the last g_UpdateWorld, old position minus new.
     */
    public static float g_AGAW_ScrollX = 0.0f;
    public static float g_AGAW_ScrollY = 0.0f;
    /**
     * Written first in the save; g_Load ignores a save whose first field differs from it.
     */
    public static int g_GameNumber = 0;
    /**
     * 1 makes the back key read joypad button 3 instead of 1.
     */
    public static int g_OUYA = 0;
    /**
     * 1 adds the keyboard into g_Control.
     */
    public static int g_Mix = 0;
    /**
     * Last channel g_PlaySFX picked in turn, 0 to 7.
     */
    public static int g_Channel = 0;
    /**
     * Red, green and blue that g_RenderWorld clears to.
     */
    public static float[] g_CLSCol = new float[3];
    /**
     * Image and font slots; particle type t draws slot 70 + t.
     */
    public static c_Image[] g_img = new c_Image[100];
    /**
     * Sound slots; g_LoadSFX fills slot n from data/sfxN.wav.
     */
    public static c_Sound[] g_sfx = new c_Sound[100];
    // Credit pages, 5 lines each.
    public static String[] g_Credit = new String[160];
    /**
     * Pages added so far; g_Credits closes once its page number reaches this.
     */
    public static int g_CreditCount = 0;
    // 512 particles of 10 floats: [0] life 1..0, [1] [2] world x, y, [3] [4] velocity, [5] type (−1
    // a score pop-up), [6] ink, [7] frame, or the points of a pop-up.
    public static float[] g_part = new float[5120];
    // Sprites of 16 floats: [0] kind (1 image, 2 text, 3 rect, 4 triangle), [1] slot, [2] [3] x, y,
    // [4] frame, text cx or rect width, [5..11] the draw style, [12..15] what the kind adds. The
    // record past g_SPRMAX takes what overflows a frame, and is never shown.
    public static final int g_SPRMAX = 20000;
    /**
     * Queue being built; the text of record i sits in g_sprtxt[i].
     */
    public static float[] g_spr = new float[(g_SPRMAX + 1) * 16];
    public static String[] g_sprtxt = new String[g_SPRMAX + 1];
    /**
     * Copy of the queue that g_RenderWorld draws, so drawing reads a finished frame rather than
     * one half queued.
     */
    public static float[] g_show = new float[(g_SPRMAX + 1) * 16];
    public static String[] g_showtxt = new String[g_SPRMAX + 1];
    /**
     * Records in g_show, set by g_Buffer.
     */
    public static int g_Sprshow = 0;
    /**
     * Eight colours of red, green and blue, read by g_Ink.
     */
    public static int[] g_Palette = new int[]{255, 255, 255, 255, 80, 80, 80, 220, 80, 80, 160, 255, 255, 220, 60, 60, 220, 220, 220, 90, 220, 255, 150, 40};

    public static int g_SetGameNumber(int t_n) {
        g_GameNumber = t_n;
        return 0;
    }

    public static int g_ShowQuitButton(int t_n) {
        g_HasQuit = t_n;
        return 0;
    }

    public static int g_SetOUYA(int t_n) {
        g_OUYA = t_n;
        return 0;
    }

    public static int g_MixControls() {
        g_Mix = 1;
        return 0;
    }

    public static int g_SetSet(int t_n, int t_v) {
        g_AGAW_Set[t_n] = t_v;
        return 0;
    }

    /**
     * A t_type below 0 keeps the current game type, as g_GameOver and the pause menu's Quit do.
     */
    public static int g_Goto(int t_mode, int t_type) {
        g_AGAW_GameMode = t_mode;
        if (t_type > -1) {
            g_AGAW_GameType = t_type;
        }
        return 0;
    }

    /**
     * Sets every latch, [0] and [9] included; each screen clears [0] itself once its keys are up.
     */
    public static int g_LockKeys() {
        Arrays.fill(g_kdis, 1);
        return 0;
    }

    /**
     * Adds one to the top before flooring, so whole numbers up to t_hi can come out, e.g. 15 from
     * g_Rand(0, 15).
     */
    public static int g_Rand(float t_lo, float t_hi) {
        return (int) Math.floor(bb_random.g_Rnd2(t_lo, t_hi + 1.0f));
    }

    public static float g_Dist(float t_x1, float t_y1, float t_x2, float t_y2) {
        return (float) Math.sqrt((t_x2 - t_x1) * (t_x2 - t_x1) + (t_y2 - t_y1) * (t_y2 - t_y1));
    }

    /**
     * Last t_n characters, or the whole string when it is shorter: g_Right("12345", 3) is "345".
     */
    public static String g_Right(String t_s, int t_n) {
        return t_s.length() > t_n ? t_s.substring(t_s.length() - t_n) : t_s;
    }

    /**
     * Appends t_add t_n times; String.repeat throws on a negative t_n.
     */
    public static String g_rstr(String t_s, int t_n, String t_add) {
        return t_s + t_add.repeat(t_n);
    }

    /**
     * Back to the default style: opaque, white, scale 1 on both axes, no rotation.
     */
    public static int g_ResetDraw() {
        g_AGAW_DrawStyle[0] = 1.0f;
        g_SetCol(255.0f, 255.0f, 255.0f, -100.0f);
        g_SetSize(1.0f, -37171.0f);
        g_AGAW_DrawStyle[6] = 0.0f;
        return 0;
    }

    // An alpha of −100 keeps the one set.
    public static int g_SetCol(float t_r, float t_g, float t_b, float t_a) {
        g_AGAW_DrawStyle[1] = t_r;
        g_AGAW_DrawStyle[2] = t_g;
        g_AGAW_DrawStyle[3] = t_b;
        if (t_a != -100.0f) {
            g_AGAW_DrawStyle[0] = t_a;
        }
        return 0;
    }

    public static int g_Alpha(float t_a) {
        g_AGAW_DrawStyle[0] = t_a;
        return 0;
    }

    /**
     * Rotation for sprites queued after this; rects and triangles are drawn without it.
     */
    public static int g_SetRot(float t_deg) {
        g_AGAW_DrawStyle[6] = t_deg;
        return 0;
    }

    // A y of −37171 takes the x.
    public static int g_SetSize(float t_x, float t_y) {
        g_AGAW_DrawStyle[4] = t_x;
        g_AGAW_DrawStyle[5] = t_y == -37171.0f ? t_x : t_y;
        return 0;
    }

    /**
     * Palette entry t_n mod 8, three ints each: ink 10 takes entry 2 from offset 6, so red 80,
     * green 220, blue 80.
     */
    public static int g_Ink(float t_n, float t_a) {
        int t_i = (((int) t_n) % 8) * 3;
        return g_SetCol((float) g_Palette[t_i], (float) g_Palette[t_i + 1], (float) g_Palette[t_i + 2], t_a);
    }

    public static int g_SetCLSCol(float t_r, float t_g, float t_b, float t_a) {
        g_CLSCol[0] = t_r;
        g_CLSCol[1] = t_g;
        g_CLSCol[2] = t_b;
        return 0;
    }

    /**
     * Loads data/<name>.png cut into t_frames frames of t_fw by t_fh.
     */
    public static int g_LoadImg(int t_slot, String t_name, int t_fw, int t_fh, int t_frames) {
        g_img[t_slot] = bb_graphics.g_LoadImage2("data/" + t_name + ".png", t_fw, t_fh, t_frames);
        return 0;
    }

    /**
     * Makes the loaded image the current font, so g_Text measures widths in it.
     */
    public static int g_LoadFont(int t_slot, String t_name) {
        g_img[t_slot] = bb_graphics.g_LoadImage("data/" + t_name + ".png", 96);
        bb_graphics.g_SetFont(g_img[t_slot]);
        return 0;
    }

    // Queues a sprite in the current style and returns its offset in g_spr.
    public static int g_Queue(int t_kind, int t_slot, float t_x, float t_y, float t_f) {
        // When the queue is full g_Sprtup stays at g_SPRMAX, so each further sprite overwrites the
        // spare record past the last one shown.
        int t_i = g_Sprtup * 16;
        if (g_Sprtup < g_SPRMAX) {
            g_Sprtup += 1;
        }
        g_spr[t_i] = (float) t_kind;
        g_spr[t_i + 1] = (float) t_slot;
        g_spr[t_i + 2] = t_x;
        g_spr[t_i + 3] = t_y;
        g_spr[t_i + 4] = t_f;
        // Copies alpha, colour, scale and rotation into fields 5 to 11, so later style changes
        // leave this sprite as queued.
        System.arraycopy(g_AGAW_DrawStyle, 0, g_spr, t_i + 5, 7);
        return t_i;
    }

    public static int g_DrawImg(int t_slot, float t_x, float t_y, int t_frame) {
        g_Queue(1, t_slot, t_x, t_y, (float) t_frame);
        return 0;
    }

    // Returns the x where the text ends.
    public static int g_Text(float t_x, float t_y, String t_txt, float t_cx, float t_cy, float t_p6, float t_p7) {
        // Text keeps its x handle in field 4 and its y handle in field 12; the string goes into
        // the matching g_sprtxt record.
        int t_i = g_Queue(2, 0, t_x, t_y, t_cx);
        g_spr[t_i + 12] = t_cy;
        g_sprtxt[t_i / 16] = t_txt;
        // The end is x plus the scaled width times (1 − cx/2): with width 100, scale 0.5 and cx 1
        // it is x + 25; with cx 0 it is x + 50.
        return (int) (t_x + bb_graphics.g_TextWidth(t_txt) * g_AGAW_DrawStyle[4] * (1.0f - t_cx * 0.5f));
    }

    /**
     * t_hx, t_hy shift the corner back by that share of the size, so hx 0.5 centres the rect on
     * t_x.
     */
    public static int g_Rect(float t_x, float t_y, float t_w, float t_h, float t_hx, float t_hy) {
        int t_i = g_Queue(3, 0, t_x - t_w * t_hx, t_y - t_h * t_hy, t_w);
        g_spr[t_i + 12] = t_h;
        return 0;
    }

    /**
     * The first corner goes in the x, y fields, the other two in fields 12 to 15.
     */
    public static int g_Triangle(float t_x1, float t_y1, float t_x2, float t_y2, float t_x3, float t_y3) {
        int t_i = g_Queue(4, 0, t_x1, t_y1, 0.0f);
        g_spr[t_i + 12] = t_x2;
        g_spr[t_i + 13] = t_y2;
        g_spr[t_i + 14] = t_x3;
        g_spr[t_i + 15] = t_y3;
        return 0;
    }

    /**
     * Must run after a frame's queueing and before g_RenderWorld; only the first g_Sprtup records
     * are copied, so the spare overflow record is never drawn.
     */
    public static int g_Buffer() {
        System.arraycopy(g_spr, 0, g_show, 0, g_Sprtup * 16);
        System.arraycopy(g_sprtxt, 0, g_showtxt, 0, g_Sprtup);
        g_Sprshow = g_Sprtup;
        return 0;
    }

    /**
     * Clears, then draws the g_show records in queue order, so later ones land on top; each sets
     * its own alpha and colour.
     */
    public static int g_RenderWorld() {
        bb_graphics.g_Cls(g_CLSCol[0], g_CLSCol[1], g_CLSCol[2]);
        for (int t_n = 0; t_n < g_Sprshow; t_n++) {
            float[] t_s = g_show;
            int t_i = t_n * 16;
            int t_kind = (int) t_s[t_i];
            bb_graphics.g_SetAlpha(t_s[t_i + 5]);
            bb_graphics.g_SetColor(t_s[t_i + 6], t_s[t_i + 7], t_s[t_i + 8]);
            // Rects and triangles are drawn at their stored coordinates, without the record's
            // scale or rotation.
            if (t_kind == 3) {
                bb_graphics.g_DrawRect(t_s[t_i + 2], t_s[t_i + 3], t_s[t_i + 4], t_s[t_i + 12]);
            } else if (t_kind == 4) {
                bb_graphics.g_DrawPoly(new float[]{t_s[t_i + 2], t_s[t_i + 3], t_s[t_i + 12], t_s[t_i + 13], t_s[t_i + 14], t_s[t_i + 15]});
            } else {
                // Images and text move to x, y, then rotate and scale about that point; the push
                // and pop keep this from reaching the next record.
                bb_graphics.g_PushMatrix();
                bb_graphics.g_Translate(t_s[t_i + 2], t_s[t_i + 3]);
                bb_graphics.g_Rotate(t_s[t_i + 11]);
                bb_graphics.g_Scale(t_s[t_i + 9], t_s[t_i + 10]);
                if (t_kind == 1) {
                    bb_graphics.g_DrawImage(g_img[(int) t_s[t_i + 1]], 0.0f, 0.0f, (int) t_s[t_i + 4]);
                } else {
                    // The stored handles are halved before passing, so a cx of 1 becomes 0.5.
                    bb_graphics.g_DrawText(g_showtxt[t_n], 0.0f, 0.0f, t_s[t_i + 4] * 0.5f, t_s[t_i + 12] * 0.5f);
                }
                bb_graphics.g_PopMatrix();
            }
        }
        return 0;
    }

    // Monkey's key codes per game key: 0 up, 8 down, 10 confirm, 11 back, 12 pause, 20 escape.
    public static float g_PlayKey(int t_key, int t_who) {
        int t_down = 0;
        if (t_who == -2) {
            if (t_key == 0) {
                t_down = bb_input.g_KeyDown(38) + bb_input.g_KeyDown(87);
            }
            if (t_key == 8) {
                t_down = bb_input.g_KeyDown(40) + bb_input.g_KeyDown(83);
            }
            if (t_key == 10) {
                t_down = bb_input.g_KeyDown(13) + bb_input.g_KeyDown(32);
            }
            if (t_key == 11) {
                t_down = bb_input.g_KeyDown(8);
            }
            if (t_key == 12) {
                t_down = bb_input.g_KeyDown(80);
            }
            if (t_key == 20) {
                t_down = bb_input.g_KeyDown(27);
            }
        }
        // Pads with g_Joy_Disable set add nothing, and escape (20) has no pad mapping.
        for (int t_n = 0; t_n <= 9; t_n++) {
            if ((t_who < 0 || t_who == t_n) && g_Joy_Disable[t_n] == 0) {
                // Stick 0 past ±0.5 on y counts as up or down.
                if (t_key == 0 && bb_input.g_JoyY(0, t_n) < -0.5f) {
                    t_down += 1;
                }
                if (t_key == 8 && bb_input.g_JoyY(0, t_n) > 0.5f) {
                    t_down += 1;
                }
                if (t_key == 10) {
                    t_down += bb_input.g_JoyDown(0, t_n);
                }
                if (t_key == 11) {
                    // Back reads button 3 when g_OUYA is 1, else button 1.
                    t_down += bb_input.g_JoyDown(g_OUYA == 1 ? 3 : 1, t_n);
                }
                if (t_key == 12) {
                    t_down += bb_input.g_JoyDown(7, t_n);
                }
            }
        }
        return t_down > 0 ? 1.0f : 0.0f;
    }

    public static float g_ControlX(int t_who, int t_stick) {
        return g_Control(t_who, t_stick, 0);
    }

    public static float g_ControlY(int t_who, int t_stick) {
        return g_Control(t_who, t_stick, 1);
    }

    // Axis 0 is x, 1 is y (down is +); the keys add in once g_MixControls was called.
    public static float g_Control(int t_who, int t_stick, int t_axis) {
        // Sums the stick over every matching pad plus the keys, then clamps to −1..1: a pad at 0.7
        // with its key held gives 1.7, returned as 1.
        float t_v = 0.0f;
        for (int t_n = 0; t_n <= 9; t_n++) {
            if ((t_who < 0 || t_who == t_n) && g_Joy_Disable[t_n] == 0) {
                t_v += t_axis == 0 ? bb_input.g_JoyX(t_stick, t_n) : bb_input.g_JoyY(t_stick, t_n);
            }
        }
        if (g_Mix == 1 && t_axis == 0) {
            t_v += (float) (bb_input.g_KeyDown(39) + bb_input.g_KeyDown(68) - bb_input.g_KeyDown(37) - bb_input.g_KeyDown(65));
        }
        if (g_Mix == 1 && t_axis == 1) {
            t_v += (float) (bb_input.g_KeyDown(40) + bb_input.g_KeyDown(83) - bb_input.g_KeyDown(38) - bb_input.g_KeyDown(87));
        }
        return Math.max(-1.0f, Math.min(1.0f, t_v));
    }

    /**
     * Half-open box that reports only while a button is down, so it registers presses, not
     * hovering.
     */
    public static int g_MouseIn(float t_x, float t_y, float t_w, float t_h) {
        float t_mx = bb_input.g_MouseX();
        float t_my = bb_input.g_MouseY();
        if (g_mdAll == 1 && t_mx >= t_x && t_my >= t_y && t_mx < t_x + t_w && t_my < t_y + t_h) {
            return 1;
        }
        return 0;
    }

    /**
     * Queues the image, then tests a box of its size times the current scale, centred on t_x, t_y;
     * returns 1 only while pressed inside it and g_kdis[9] is 0.
     */
    public static int g_Button(int t_slot, float t_x, float t_y, int t_frame) {
        g_DrawImg(t_slot, t_x, t_y, t_frame);
        float t_w = ((float) g_img[t_slot].p_Width()) * g_AGAW_DrawStyle[4];
        float t_h = ((float) g_img[t_slot].p_Height()) * g_AGAW_DrawStyle[5];
        if (g_kdis[9] == 0 && g_MouseIn(t_x - t_w / 2.0f, t_y - t_h / 2.0f, t_w, t_h) == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Once per frame: refreshes size, orientation and mouse state, eases the camera, then ages,
     * moves and queues every live particle.
     */
    public static int g_UpdateWorld() {
        g_jscrw = bb_graphics.g_DeviceWidth();
        g_jscrh = bb_graphics.g_DeviceHeight();
        g_AGAW_Orientation = g_jscrh > g_jscrw ? 1 : 0;
        g_mdAll = bb_input.g_MouseDown(0) + bb_input.g_MouseDown(1) + bb_input.g_MouseDown(2) > 0 ? 1 : 0;
        float t_ox = g_scrx;
        float t_oy = g_scry;
        // Moves a tenth of the remaining gap each call: from 0 toward 100 it goes to 10, leaving
        // g_AGAW_ScrollX at −10.
        g_scrx += (g_aimx - g_scrx) * 0.1f;
        g_scry += (g_aimy - g_scry) * 0.1f;
        g_AGAW_ScrollX = t_ox - g_scrx;
        g_AGAW_ScrollY = t_oy - g_scry;
        for (int t_n = 0; t_n <= 511; t_n++) {
            int t_i = t_n * 10;
            if (g_part[t_i] > 0.0f) {
                // Paused particles keep their place and life but are still queued.
                if (g_AGAW_Paused == 0) {
                    g_part[t_i] -= 0.02f;
                    g_part[t_i + 1] += g_part[t_i + 3];
                    g_part[t_i + 2] += g_part[t_i + 4];
                }
                // Each particle starts from the default style, so one particle's ink or size
                // doesn't carry over to the next.
                g_ResetDraw();
                // A negative type is a score pop-up: "+points" at half size, fading with its life.
                if (g_part[t_i + 5] < 0.0f) {
                    g_Alpha(g_part[t_i]);
                    g_SetSize(0.5f, -37171.0f);
                    g_Text(g_part[t_i + 1] - g_scrx, g_part[t_i + 2] - g_scry, "+" + String.valueOf((int) g_part[t_i + 7]), 1.0f, 1.0f, 0.0f, 0.0f);
                } else {
                    // Life doubles as alpha; the image comes from slot 70 + type, with the frame
                    // from field 7.
                    g_Ink(g_part[t_i + 6], g_part[t_i]);
                    g_DrawImg(70 + (int) g_part[t_i + 5], g_part[t_i + 1] - g_scrx, g_part[t_i + 2] - g_scry, (int) g_part[t_i + 7]);
                }
            }
        }
        // Leaves the default style for whatever queues next.
        g_ResetDraw();
        return 0;
    }

    // Takes the first free particle; none is thrown while all 512 live.
    public static int g_AddPart(float t_x, float t_y, float t_type, float t_ink, float t_vx, float t_vy, float t_val) {
        // Scans from record 0, so lower records are reused first.
        for (int t_n = 0; t_n <= 511; t_n++) {
            int t_i = t_n * 10;
            if (g_part[t_i] <= 0.0f) {
                g_part[t_i] = 1.0f;
                g_part[t_i + 1] = t_x;
                g_part[t_i + 2] = t_y;
                g_part[t_i + 3] = t_vx;
                g_part[t_i + 4] = t_vy;
                g_part[t_i + 5] = t_type;
                g_part[t_i + 6] = t_ink;
                g_part[t_i + 7] = t_val;
                return 0;
            }
        }
        return 0;
    }

    // An angle of 0 heads up.
    public static int g_ThrowParticle(float t_x, float t_y, int t_type, int t_ink, float t_angle, float t_speed) {
        // x speed comes from the sine and y speed from the negated cosine, so the y step is upward
        // while the cosine is positive; field 7 gets a g_Rand(0, 15) frame.
        return g_AddPart(t_x, t_y, (float) t_type, (float) t_ink, ((float) Math.sin(t_angle * bb_std_lang.D2R)) * t_speed, -((float) Math.cos(t_angle * bb_std_lang.D2R)) * t_speed, (float) g_Rand(0.0f, 15.0f));
    }

    /**
     * Adds to the score in g_plr[50]; with t_show 1 a pop-up rises 1 px a frame from x, y for
     * about 50 frames.
     */
    public static int g_Gimme(int t_pts, float t_x, float t_y, int t_show) {
        g_plr[50] += (float) t_pts;
        if (t_show == 1) {
            g_AddPart(t_x, t_y, -1.0f, 0.0f, 0.0f, -1.0f, (float) t_pts);
        }
        return 0;
    }

    /**
     * Offset of the first record whose first float is 0, checking records 0 to t_count inclusive:
     * count 3, stride 10 looks at 0, 10, 20, 30; −1 when all are in use.
     */
    public static int g_FreeObj(int t_count, int t_stride) {
        for (int t_n = 0; t_n <= t_count; t_n++) {
            if (g_obj[t_n * t_stride] == 0.0f) {
                return t_n * t_stride;
            }
        }
        return -1;
    }

    /**
     * Zeroes player, object and particle state, then refills the 251 g_astar records: [0] from
     * g_Rand(0, 15), [1] [2] from g_Rnd2 within the current screen, [3] from 0.25 to 0.9, [5] from
     * 0 to 360, [6] from −2 to 2.
     */
    public static int g_FlushGame() {
        Arrays.fill(g_plr, 0.0f);
        Arrays.fill(g_obj, 0.0f);
        Arrays.fill(g_part, 0.0f);
        g_AGAW_EndofGame = 0;
        g_AGAW_Paused = 0;
        for (int t_n = 0; t_n <= 250; t_n++) {
            int t_i = t_n * 10;
            g_astar[t_i] = (float) g_Rand(0.0f, 15.0f);
            g_astar[t_i + 1] = bb_random.g_Rnd2(0.0f, (float) g_jscrw);
            g_astar[t_i + 2] = bb_random.g_Rnd2(0.0f, (float) g_jscrh);
            g_astar[t_i + 3] = bb_random.g_Rnd2(0.25f, 0.9f);
            g_astar[t_i + 5] = bb_random.g_Rnd2(0.0f, 360.0f);
            g_astar[t_i + 6] = bb_random.g_Rnd2(-2.0f, 2.0f);
        }
        return 0;
    }

    /**
     * Prints score and lives at the top left at half size; lives below 0 show as 0.
     */
    public static int g_ShowScores(int t_score, int t_lives, int t_a, int t_b, int t_c, int t_d) {
        g_ResetDraw();
        g_SetSize(0.5f, -37171.0f);
        if (t_score == 1) {
            g_Text(16.0f, 24.0f, "Score " + String.valueOf((int) g_plr[50]), 0.0f, 1.0f, 0.0f, 0.0f);
        }
        if (t_lives == 1) {
            g_Text(16.0f, 56.0f, "Lives " + String.valueOf((int) Math.max(0.0f, g_plr[51])), 0.0f, 1.0f, 0.0f, 0.0f);
        }
        g_ResetDraw();
        return 0;
    }

    /**
     * Starts the game-over count only once, so a repeat call while it runs does not restart it.
     */
    public static int g_EndGame(int t_n) {
        if (g_AGAW_EndofGame == 0) {
            g_AGAW_EndofGame = 1;
        }
        return 0;
    }

    /**
     * Each call adds one to g_AGAW_EndofGame, so the value counts frames shown; confirm or a click
     * after 60 of them goes back to mode 1.
     */
    public static int g_GameOver() {
        g_AGAW_EndofGame += 1;
        g_ResetDraw();
        g_Text((float) (g_jscrw / 2), (float) (g_jscrh / 2 - 48), "Game Over", 1.0f, 1.0f, 0.0f, 0.0f);
        g_SetSize(0.5f, -37171.0f);
        g_Text((float) (g_jscrw / 2), (float) (g_jscrh / 2 + 16), "Score " + String.valueOf((int) g_plr[50]), 1.0f, 1.0f, 0.0f, 0.0f);
        g_ResetDraw();
        // Waits about a second, so a key held at the last hit does not skip the score.
        if (g_AGAW_EndofGame > 60 && (g_PlayKey(10, -2) != 0.0f || g_mdAll == 1) && g_kdis[0] == 0) {
            g_AGAW_EndofGame = 0;
            g_LockKeys();
            g_Goto(1, -1);
        }
        // Frees the latch only once confirm and the mouse are both up, so the press that leaves
        // must be a fresh one.
        if (g_mdAll == 0 && g_PlayKey(10, -2) == 0.0f) {
            g_kdis[0] = 0;
        }
        return 0;
    }

    /**
     * Rows centred on t_x from the middle of the screen down, the one marked by MenuPos[t_pos] with
     * "> ". Up and down move the mark round; confirm or a click chooses. Returns the chosen row from
     * 1, else 0. As in c_MyGame's menus, keys act once per press through g_kdis[0].
     */
    public static int g_MenuRows(int t_pos, String[] t_rows, float t_x) {
        int t_c = 0;
        int t_last = t_rows.length - 1;
        for (int t_n = 0; t_n <= t_last; t_n++) {
            // Rows start at the screen's mid height, 48 px apart.
            float t_y = (float) (g_jscrh / 2 + t_n * 48);
            int t_end = g_Text(t_x, t_y, (g_AGAW_MenuPos[t_pos] == t_n ? "> " : "") + t_rows[t_n], 1.0f, 1.0f, 0.0f, 0.0f);
            // The box mirrors the text's end about t_x and is 40 px tall: x 100 and end 160 span
            // 40..160 across and y−20..y+20 down; a press there marks and chooses that row at
            // once.
            if (g_MouseIn(2.0f * t_x - (float) t_end, t_y - 20.0f, 2.0f * ((float) t_end - t_x), 40.0f) == 1 && g_kdis[0] == 0) {
                g_AGAW_MenuPos[t_pos] = t_n;
                t_c = t_n + 1;
            }
        }
        if (g_PlayKey(0, -2) != 0.0f && g_kdis[0] == 0) {
            // Wraps: up from row 0 goes to the last row, and down from the last goes to 0.
            g_AGAW_MenuPos[t_pos] = g_AGAW_MenuPos[t_pos] > 0 ? g_AGAW_MenuPos[t_pos] - 1 : t_last;
            g_LockKeys();
            g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        if (g_PlayKey(8, -2) != 0.0f && g_kdis[0] == 0) {
            g_AGAW_MenuPos[t_pos] = g_AGAW_MenuPos[t_pos] < t_last ? g_AGAW_MenuPos[t_pos] + 1 : 0;
            g_LockKeys();
            g_PlaySFX(98, -1.0f, 1.0f, 0.0f);
        }
        // Confirm picks the marked row, which may be the one a click just set.
        if (g_PlayKey(10, -2) != 0.0f && g_kdis[0] == 0) {
            t_c = g_AGAW_MenuPos[t_pos] + 1;
        }
        // Any choice locks the keys and plays sound 99; moves play 98.
        if (t_c > 0) {
            g_LockKeys();
            g_PlaySFX(99, -1.0f, 1.0f, 0.0f);
        }
        // The latch clears only with the mouse and all six game keys up.
        if (g_mdAll == 0 && g_PlayKey(0, -2) == 0.0f && g_PlayKey(8, -2) == 0.0f && g_PlayKey(10, -2) == 0.0f && g_PlayKey(11, -2) == 0.0f && g_PlayKey(12, -2) == 0.0f && g_PlayKey(20, -2) == 0.0f) {
            g_kdis[0] = 0;
        }
        return t_c;
    }

    // MenuPos[49] marks the pause row.
    public static int g_InGame() {
        // During game over the pause keys are ignored.
        if (g_AGAW_EndofGame > 0) {
            return 0;
        }
        int t_c = 0;
        // Pause and escape both toggle the pause.
        int t_pk = g_PlayKey(12, -2) != 0.0f || g_PlayKey(20, -2) != 0.0f ? 1 : 0;
        if (g_AGAW_Paused == 1) {
            g_ResetDraw();
            // Half-dark layer over the whole screen, under the pause menu.
            g_SetCol(0.0f, 0.0f, 0.0f, 0.5f);
            g_Rect(0.0f, 0.0f, (float) g_jscrw, (float) g_jscrh, 0.0f, 0.0f);
            g_ResetDraw();
            g_Text((float) (g_jscrw / 2), (float) (g_jscrh / 2 - 96), "Paused", 1.0f, 1.0f, 0.0f, 0.0f);
            t_c = g_MenuRows(49, new String[]{"Resume", "Quit"}, (float) (g_jscrw / 2));
            // Pause or escape while paused acts as Resume.
            if (t_pk == 1 && g_kdis[0] == 0) {
                t_c = 1;
            }
            if (t_c > 0) {
                g_AGAW_Paused = 0;
            }
            // Quit also unpauses above, then sends mode 1.
            if (t_c == 2) {
                g_Goto(1, -1);
            }
        } else if (t_pk == 1 && g_kdis[0] == 0) {
            g_AGAW_Paused = 1;
            // Pausing resets the mark to Resume.
            g_AGAW_MenuPos[49] = 0;
            t_c = 1;
        }
        if (t_c > 0) {
            g_LockKeys();
        }
        // While paused, g_MenuRows frees the latch; otherwise it frees here once pause and escape
        // are up.
        if (t_pk == 0 && g_AGAW_Paused == 0) {
            g_kdis[0] = 0;
        }
        return 0;
    }

    // MenuPos[47] slides the screen in from the right, MenuPos[48] marks its row.
    public static int g_Options() {
        // The offset falls by 8 a frame and shifts x by 8 px per unit: 128 starts 1024 px right
        // and settles in 16 frames.
        if (g_AGAW_MenuPos[47] > 0) {
            g_AGAW_MenuPos[47] = Math.max(0, g_AGAW_MenuPos[47] - 8);
        }
        float t_x = (float) (g_jscrw / 2 + g_AGAW_MenuPos[47] * 8);
        String[] t_on = new String[]{"On", "Off"};
        g_ResetDraw();
        g_Text(t_x, (float) (g_jscrh / 2 - 96), "Options", 1.0f, 1.0f, 0.0f, 0.0f);
        // Each label reads On for 0 and Off for 1.
        int t_c = g_MenuRows(48, new String[]{"Sound " + t_on[g_AGAW_Set[1]], "Music " + t_on[g_AGAW_Set[2]], "Back"}, t_x);
        if (t_c == 1) {
            g_AGAW_Set[1] = 1 - g_AGAW_Set[1];
        }
        if (t_c == 2) {
            g_AGAW_Set[2] = 1 - g_AGAW_Set[2];
            // Stops the tune at once either way; g_PlayTune only plays while Set[2] is 0.
            g_StopTune();
        }
        // Back, escape or the Back row closes the screen and writes the save, so the choices
        // persist.
        if (t_c == 3 || ((g_PlayKey(11, -2) != 0.0f || g_PlayKey(20, -2) != 0.0f) && g_kdis[0] == 0)) {
            g_AGAW_OptCred = 0;
            g_LockKeys();
            g_Save();
        }
        return 0;
    }

    /**
     * Appends one page of five lines at offset g_CreditCount × 5.
     */
    public static int g_AddCredit(String t_a, String t_b, String t_c, String t_d, String t_e) {
        String[] t_page = new String[]{t_a, t_b, t_c, t_d, t_e};
        System.arraycopy(t_page, 0, g_Credit, g_CreditCount * 5, 5);
        g_CreditCount += 1;
        return 0;
    }

    // MenuPos[50] is the page on show, MenuPos[51] the frames it has shown.
    public static int g_Credits() {
        int t_i = g_AGAW_MenuPos[50] * 5;
        g_AGAW_MenuPos[51] += 1;
        g_ResetDraw();
        for (int t_n = 0; t_n <= 4; t_n++) {
            g_Text((float) (g_jscrw / 2), (float) (g_jscrh / 2 - 128 + t_n * 64), g_Credit[t_i + t_n], 1.0f, 1.0f, 0.0f, 0.0f);
        }
        // The page turns after 240 frames shown, or on confirm or a click.
        if (g_AGAW_MenuPos[51] > 240 || ((g_PlayKey(10, -2) != 0.0f || g_mdAll == 1) && g_kdis[0] == 0)) {
            g_AGAW_MenuPos[50] += 1;
            g_AGAW_MenuPos[51] = 0;
            g_LockKeys();
        }
        // Past the last page, or on back or escape, the screen closes and rewinds to page 0.
        if (g_AGAW_MenuPos[50] >= g_CreditCount || ((g_PlayKey(11, -2) != 0.0f || g_PlayKey(20, -2) != 0.0f) && g_kdis[0] == 0)) {
            g_AGAW_OptCred = 0;
            g_AGAW_MenuPos[50] = 0;
            g_AGAW_MenuPos[51] = 0;
            g_LockKeys();
        }
        if (g_mdAll == 0 && g_PlayKey(10, -2) == 0.0f && g_PlayKey(11, -2) == 0.0f && g_PlayKey(20, -2) == 0.0f) {
            g_kdis[0] = 0;
        }
        return 0;
    }

    public static int g_LoadSFX(int t_n) {
        g_sfx[t_n] = bb_audio.g_LoadSound("data/sfx" + String.valueOf(t_n) + ".wav");
        return 0;
    }

    // A channel below 0 takes the next of 8 in turn.
    public static int g_PlaySFX(int t_n, float t_chan, float t_vol, float t_pan) {
        // Nothing plays while sound is off (Set[1] is 1).
        if (g_AGAW_Set[1] == 1) {
            return 0;
        }
        int t_ch = (int) t_chan;
        // Advances before use, so from 7 it wraps to 0.
        if (t_ch < 0) {
            g_Channel = (g_Channel + 1) % 8;
            t_ch = g_Channel;
        }
        // Volume and pan are set on the channel after play starts.
        bb_audio.g_PlaySound(g_sfx[t_n], t_ch, 0);
        bb_audio.g_SetChannelVolume(t_ch, t_vol);
        bb_audio.g_SetChannelPan(t_ch, t_pan);
        return 0;
    }

    /**
     * Plays data/<name>.wav only while Set[2] is 0.
     */
    public static int g_PlayTune(String t_name, int t_loop) {
        if (g_AGAW_Set[2] == 0) {
            bb_audio.g_PlayMusic("data/" + t_name + ".wav", t_loop);
        }
        return 0;
    }

    public static int g_StopTune() {
        bb_audio.g_StopMusic();
        return 0;
    }

    // The save: the game number, then g_AGAW_Score, then the settings, by commas.
    public static int g_Save() {
        // 229 fields: 1 game number, 100 scores, 128 settings.
        StringBuilder t_s = new StringBuilder(String.valueOf(g_GameNumber));
        for (int t_v : g_AGAW_Score) {
            t_s.append(",").append(t_v);
        }
        for (int t_v : g_AGAW_Set) {
            t_s.append(",").append(t_v);
        }
        bb_app.g_SaveState(t_s.toString());
        return 0;
    }

    // A save of another game number is not this game's.
    public static int g_Load() {
        // Field 0 is compared as text with the game number.
        String[] t_v = bb_app.g_LoadState().split(",");
        if (!t_v[0].equals(String.valueOf(g_GameNumber))) {
            return 0;
        }
        // Fields 1..100 go back into the scores and 101..228 into the settings.
        for (int t_n = 0; t_n <= 99; t_n++) {
            g_AGAW_Score[t_n] = Integer.parseInt(t_v[t_n + 1]);
        }
        for (int t_n = 0; t_n <= 127; t_n++) {
            g_AGAW_Set[t_n] = Integer.parseInt(t_v[t_n + 101]);
        }
        return 0;
    }
}
