/*
 * Keys for the three on/off settings; play treats the value 1 as on.
 */
package com.melleria.common;

/**
 * The stored settings, read one at a time through ScoreStore.getSettingValue.
 */
public enum SettingField {
    VIBRATION, TON, TIME
}
