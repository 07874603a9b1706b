/*
 * Names the three center scaling modes that the transform classes implement.
 */
package app.transform;

public enum ScaleStrategy {
    centerCrop, centerInside, fitCenter
}
