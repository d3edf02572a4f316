/*
 * Screens of the app; START is ordinal 0, PLAY 2 and MODE 5.
 */
package com.melleria.common;

/**
 * Screens of the app. The ordinal travels as the "keyActivity" extra. MODE is the score screen
 * after a game.
 */
public enum Screen {
    START, LEVEL, PLAY, SCORE, SETTING, MODE
}
