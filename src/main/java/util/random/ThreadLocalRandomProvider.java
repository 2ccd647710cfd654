/*
 * Supplies the Random held in storage: random() reads it, passes it to k_2.e with a label, then
 * casts it to Random.
 */
package util.random;

import ah.k_2;

import java.util.Random;

public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomStorage storage = new RandomStorage();

    @Override // util.random.RandomProvider
    public final Random random() {
        Object obj = this.storage.get();
        k_2.e(obj, "implStorage.get()");
        return (Random) obj;
    }
}
