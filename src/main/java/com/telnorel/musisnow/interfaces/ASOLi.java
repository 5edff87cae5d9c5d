package com.telnorel.musisnow.interfaces;

public interface ASOLi {
    void onComplete(int result);
}
