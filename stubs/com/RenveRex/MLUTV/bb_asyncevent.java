package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's async events: nothing here starts an async request.
class bb_asyncevent {
    public static int g_UpdateAsyncEvents() {
        return 0;
    }
}
