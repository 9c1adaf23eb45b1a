package platform;

import kotlin.random.Random;

import randomness.JavaRandomBridge;

/**
 * Gives the default Random: one java.util.Random per thread.
 */
public class PlatformRandomBase {
    public Random newRandom() {
        return new JavaRandomBridge() {
            private final ThreadLocal<java.util.Random> random = ThreadLocal.withInitial(java.util.Random::new);

            @Override
            public java.util.Random javaRandom() {
                return random.get();
            }

            @Override
            public int nextBits(int bitCount) {
                // The upper bitCount bits of a random int; 0 bits give 0.
                return (javaRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
            }
        };
    }
}
