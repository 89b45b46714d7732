package com.RenveRex.MLUTV;

// Stand-in for the Monkey runtime's HTTP callback interface: nothing here makes an HTTP request.
interface c_IOnHttpRequestComplete {
}
