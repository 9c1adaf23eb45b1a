package rng;

import java.util.concurrent.ThreadLocalRandom;

import randomness.JavaRandomBridge;

/**
 * A Random backed by the current thread's ThreadLocalRandom.
 */
public final class DefaultRandom extends JavaRandomBridge {
    @Override
    public java.util.Random javaRandom() {
        return ThreadLocalRandom.current();
    }

    @Override
    public int nextBits(int bitCount) {
        // The upper bitCount bits of a random int; 0 bits give 0.
        return (javaRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
