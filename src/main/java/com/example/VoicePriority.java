package com.example;

/**
 * Priority of a spoken message: the smaller value is played first.
 */
public class VoicePriority {
    public static final int HIGH = 1;
    public static final int MIDDLE = 2;
}
