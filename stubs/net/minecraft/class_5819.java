// Stand-in for Minecraft's Random (util.math.random.Random), 1.21.1 intermediary name class_5819.
package net.minecraft;

public interface class_5819 {
    /** nextInt(bound) */
    int method_43048(int bound);

    /** nextGaussian */
    double method_43059();

    /** create: a generator with a random seed. */
    static class_5819 method_43047() {
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double method_43059() {
                return random.nextGaussian();
            }
        };
    }
}
