package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's audio module: only the members this game calls. There is no
// sound device: it keeps what it was told and plays nothing.
class bb_audio {
    public static final c_Sound[] g_channels = new c_Sound[32];
    public static final float[] g_volume = new float[32];
    public static final float[] g_pan = new float[32];
    public static String g_music = "";

    // Null when the file is missing, as in Monkey.
    public static c_Sound g_LoadSound(String t_path) {
        if (bb_audio.class.getResource("/" + t_path) == null) {
            return null;
        }
        c_Sound t_s = new c_Sound();
        t_s.m_path = t_path;
        return t_s;
    }

    public static int g_PlaySound(c_Sound t_sound, int t_channel, int t_flags) {
        g_channels[t_channel] = t_sound;
        return 0;
    }

    public static int g_SetChannelVolume(int t_channel, float t_volume) {
        g_volume[t_channel] = t_volume;
        return 0;
    }

    public static int g_SetChannelPan(int t_channel, float t_pan) {
        g_pan[t_channel] = t_pan;
        return 0;
    }

    public static int g_PlayMusic(String t_path, int t_flags) {
        g_music = t_path;
        return 0;
    }

    public static int g_StopMusic() {
        g_music = "";
        return 0;
    }
}

class c_Sound {
    String m_path;
}
