// Stand-in for an image-loader model type: only the members this project calls.
package model;

public interface ImageModel {
}
