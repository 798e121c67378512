// Stand-in for AndroidX's merged lambda runnable: only the kind this project creates (21, release a latch).
package androidx.activity;

import java.util.concurrent.CountDownLatch;

public final class a_2 implements Runnable {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21) ((CountDownLatch) target).countDown();
    }
}
