/*
 * Declares one callback that applies an orientation given as an int.
 */
package ads.view;

public interface OrientationSetter {
    void setOrientation(int orientation);
}
