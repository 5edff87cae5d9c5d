package com.telnorel.musisnow.interfaces;

public interface CountLis {
    void onTick(long millisUntilFinished);
    void onFinish();
}
