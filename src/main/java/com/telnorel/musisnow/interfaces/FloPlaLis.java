package com.telnorel.musisnow.interfaces;

public interface FloPlaLis {
    void onRemove();
}
