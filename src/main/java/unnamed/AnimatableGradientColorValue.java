/*
 * Two parallel arrays, position i paired with color i, of equal length as parseGradientColor fills
 * them.
 */
package unnamed;

/** A static gradient: a color at each position. */
public class AnimatableGradientColorValue {
    final float[] positions;
    final int[] colors;

    AnimatableGradientColorValue(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
