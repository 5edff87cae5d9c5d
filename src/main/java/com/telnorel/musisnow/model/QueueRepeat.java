package com.telnorel.musisnow.model;

/**
 * Repeat modes. The values are stored and compared directly, so they must stay unique.
 */
public class QueueRepeat {
    public final static int REPEAT_ONE = 2; // mode repeat 1 bài
    public final static int REPEAT_ALL = 1; // mode repeat cả list
    public final static int REPEAT_NONE = 0; //mode không repeat
}
