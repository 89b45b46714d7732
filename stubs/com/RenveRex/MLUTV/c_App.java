package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's App: registers itself for the host (bb_host) to drive.
class c_App {
    public final c_App m_App_new() {
        bb_app.g__app = this;
        return this;
    }

    public int p_OnCreate() {
        return 0;
    }

    public int p_OnUpdate() {
        return 0;
    }

    public int p_OnRender() {
        return 0;
    }
}
