/*
 * Holds an ImageTransform together with its input and output classes; all three fields are final.
 */
package app.bitmap;

public final class TransformEntry {
    public final Class inputType;
    public final Class outputType;
    public final ImageTransform transform;

    public TransformEntry(Class inputType, Class outputType, ImageTransform transform) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.transform = transform;
    }
}
