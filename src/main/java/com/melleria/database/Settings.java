/*
 * Holds the three settings values as ints, with -1 meaning not yet read. isComplete is true only
 * when none of the three is -1, and reset loads the defaults 0, 0 and 1.
 */
package com.melleria.database;

/**
 * Configuration data class
 */
public class Settings {
    private int ton = -1;
    private int time = -1;
    private int vibration = -1;

    public Settings() {

    }

    //Getter and Setter of members
    public int getTon() {
        return ton;
    }

    public void setTon(int _ton) {
        this.ton = _ton;
    }

    public int getVibration() {
        return vibration;
    }

    public void setVibration(int vibration) {
        this.vibration = vibration;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int _time) {
        this.time = _time;
    }

    //Methods
    public void reset() {
        // These are the same values CLevel saves when the stored settings are incomplete.
        vibration = 0;
        ton = 0;
        time = 1;
    }

    public boolean isComplete() {
        boolean isFull = false;

        if (vibration != -1 && ton != -1 && time != -1) {
            isFull = true;
        }

        return isFull;
    }
}
