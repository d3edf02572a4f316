/*
 * Card count per level, always even; halved it gives the pairs, so 12 easy cards make 6 pairs.
 */
package com.melleria.common;

/**
 * Number of cards of each level. Every count is even, so each card has a partner.
 */
public enum DifficultySize {
    EASY(12), MEDIUM(20), DIFFICULT(28);

    private final int cardCount;

    DifficultySize(int cardCount) {
        this.cardCount = cardCount;
    }

    public int getCardCount() {
        return cardCount;
    }
}
