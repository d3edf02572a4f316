/*
 * Game levels; their ordinals travel in the "keyLevel" extra.
 */
package com.melleria.common;

/**
 * Level of a game. The order matches CLevel's levelIndex: 0 = easy; 1 = medium; 2 = difficult.
 */
public enum Difficulty {
    EASY, MEDIUM, DIFFICULT
}
