package randomness;

import kotlin.random.Random;

/** Kotlin {@link Random} backed by a {@link java.util.Random}. */
public abstract class JavaRandomBridge extends Random {
    
    /**
     * Every call goes to javaRandom(), so the values follow that java.util.Random's sequence.
     */
    @Override
    public int nextInt() {
        return javaRandom().nextInt();
    }
    
    public abstract java.util.Random javaRandom();
}
