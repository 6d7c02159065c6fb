package com.jalsavel.hexapole;

/**
 * The latest FFT capture of the music playing, as interleaved real and imaginary bytes; available
 * until the game has read it.
 */
public class AudioInput {

    /**
     * Starts at the 1024-byte capture size, so a read before the first capture has the right
     * length.
     */
    private volatile byte[] waveform = new byte[1024];
    private volatile boolean available;

    public byte[] getWaveform() {
        return waveform;
    }

    public void setWaveform(byte[] waveform) {
        // The array is set before the flag; both are volatile, so a reader that sees available
        // true also sees this array.
        this.waveform = waveform;
        this.available = true;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        // The game clears it after a read, so the same capture is not used twice.
        this.available = available;
    }
}
