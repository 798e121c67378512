/*
 * Holds two shared static instances, each with 26 float values.
 */
package anim;

public class FrameState {
    public static final FrameState[] frames = {new FrameState(), new FrameState()};
    public final float[] values = new float[26];
}
