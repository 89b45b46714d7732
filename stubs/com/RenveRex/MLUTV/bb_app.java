package com.RenveRex.MLUTV;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

// Stand-in for the Monkey runtime's app module: only the members this game calls. The saved state
// is one string in a file, at the path in the system property "mlutv.state".
class bb_app {
    public static c_App g__app;
    public static int g__updateRate = 60;
    static final long g__start = System.currentTimeMillis();

    public static int g_SetUpdateRate(int t_hz) {
        g__updateRate = t_hz;
        return 0;
    }

    public static int g_Millisecs() {
        return (int) (System.currentTimeMillis() - g__start);
    }

    static Path g__statePath() {
        return Path.of(System.getProperty("mlutv.state", System.getProperty("user.home") + "/.mlutv-state"));
    }

    public static int g_SaveState(String t_s) {
        try {
            Files.writeString(g__statePath(), t_s, StandardCharsets.UTF_8);
        } catch (IOException t_e) {
            throw new UncheckedIOException(t_e);
        }
        return 0;
    }

    public static String g_LoadState() {
        try {
            return Files.exists(g__statePath()) ? Files.readString(g__statePath(), StandardCharsets.UTF_8) : "";
        } catch (IOException t_e) {
            throw new UncheckedIOException(t_e);
        }
    }
}
