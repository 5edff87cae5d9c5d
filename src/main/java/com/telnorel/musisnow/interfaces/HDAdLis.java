package com.telnorel.musisnow.interfaces;

public interface HDAdLis {
    void onDone(boolean b, boolean reward);
}
