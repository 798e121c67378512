/*
 * Contract for turning one resource into another under the given load options.
 */
package app.bitmap;

import engine.ResourceRef;

import load.Options;

public interface ImageTransform {
    ResourceRef transform(ResourceRef resourceRef, Options options);
}
