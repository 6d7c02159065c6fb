package com.jalsavel.hexapole;

/**
 * The current shake strength of the device, once one has been measured.
 */
public class Clock {

    private volatile float value;
    private volatile boolean available;

    public boolean isAvailable() {
        return available;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // Set before the flag, so a reader that sees available true gets this value.
        this.value = value;
        this.available = true;
    }
}
