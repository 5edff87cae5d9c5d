package com.telnorel.musisnow.interfaces;

public interface CaAction {
    void call();
}
