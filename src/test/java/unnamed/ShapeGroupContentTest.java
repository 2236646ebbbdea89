/*
 * Tests the Lottie shape group content, which wraps the contents built from a ShapeGroup's items
 * plus an optional transform. Box is a fixed rectangle that records the alpha it is drawn with, so
 * draw, bounds and path results can be checked through the group's transform and opacity. A
 * counting LottieDrawable shows when the group invalidates. Native graphics mode is used so that
 * Path and Region do real geometry.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.*;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.*;
import com.airbnb.lottie.model.layer.BaseLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeGroupContentTest {

    /**
     * A rectangle 10 units high from left to right that supplies its own path and bounds and keeps
     * the last parentAlpha it was drawn with.
     */
    static class Box implements DrawingContent, PathContent {
        final RectF rect;
        int alpha;

        Box(float left, float right) { rect = new RectF(left, 0, right, 10); }

        @Override public void setContents(List<Content> before, List<Content> after) {}
        @Override public Path getPath() {
            Path path = new Path();
            path.addRect(rect, Path.Direction.CW);
            return path;
        }
        @Override public void draw(Canvas canvas, Matrix matrix, int parentAlpha) { alpha = parentAlpha; }
        @Override public void getBounds(RectF out, Matrix matrix, boolean apply) { matrix.mapRect(out, rect); }
    }

    int invalidated;
    /**
     * Counts invalidations in place of redrawing.
     */
    final LottieDrawable drawable = new LottieDrawable() {
        @Override public void invalidateSelf() { invalidated++; }
    };
    final Canvas canvas = new Canvas();
    final Matrix m = new Matrix();
    final Box a = new Box(0, 10);
    final Box b = new Box(20, 30);

    ShapeGroupContent group(String name, boolean hidden, ContentModel... items) {
        // Lambda items ignore their arguments and return an already built Box, so tests can
        // inspect that Box afterwards.
        return new ShapeGroupContent(drawable, new BaseLayer(), new ShapeGroup(name, Arrays.asList(items), hidden));
    }

    /** a and b, moved by (5, 5), scaled by 2, at half opacity. */
    ShapeGroupContent boxes(boolean hidden) {
        return group("g", hidden, (d, l) -> a, (d, l) -> b, new AnimatableTransform(
                new AnimatablePointValue(new PointF(5, 5)), new AnimatablePointValue(new PointF(2, 2)),
                new AnimatableIntegerValue(50)));
    }

    @Test
    public void drawsWithTheTransformsOpacity() {
        ShapeGroupContent group = boxes(false);
        group.draw(canvas, m, 255);
        // An opacity of 50 percent of 255 gives 255 * 50 / 100 = 127 after integer truncation.
        assertEquals(127, a.alpha);
        drawable.setApplyingOpacityToLayersEnabled(true);
        group.draw(canvas, m, 255);
        // When the drawable applies opacity to layers, the group passes parentAlpha 255 through
        // unchanged.
        assertEquals(255, a.alpha);
    }

    @Test
    public void unionsBoundsAndPathsThroughTheTransform() {
        ShapeGroupContent group = boxes(false);
        RectF bounds = new RectF();
        group.getBounds(bounds, m, true);
        // Box a spans 0..10 and box b spans 20..30, both 0..10 high. Scaled by 2 they cover 0..60
        // by 0..20, and moved by 5 they give 5,5 to 65,25.
        assertEquals(new RectF(5, 5, 65, 25), bounds);
        group.getPath().computeBounds(bounds, true);
        assertEquals(new RectF(5, 5, 65, 25), bounds);
        // A hidden group has an empty path.
        assertTrue(boxes(true).getPath().isEmpty());
    }

    @Test
    public void resolvesKeyPathsToItselfAndItsChildren() {
        ShapeGroup child = new ShapeGroup("a", new ArrayList<>(), false);
        ShapeGroupContent g = group("g", false, child);
        List<KeyPath> found = new ArrayList<>();
        // Key path g alone matches the group itself, g then * matches child a, and x then *
        // matches nothing.
        for (KeyPath path : Arrays.asList(new KeyPath("g"), new KeyPath("g", "*"), new KeyPath("x", "*"))) {
            g.resolveKeyPath(path, 0, found, new KeyPath());
        }
        // A group named __container is passed through, so key path a resolves straight to its
        // child.
        group("__container", false, child).resolveKeyPath(new KeyPath("a"), 0, found, new KeyPath());
        // Three matches in all: the group, then a twice.
        assertEquals(3, found.size());
        assertSame(g, found.get(0).getResolvedElement());
        assertEquals("a", found.get(1).getResolvedElement().getName());
        assertEquals("a", found.get(2).getResolvedElement().getName());
    }

    @Test
    public void invalidatesTheDrawableWhenTheTransformChanges() {
        ShapeGroupContent group = boxes(false);
        // Setting a value callback on opacity invalidates the drawable once. The value 20 then
        // replaces 50, giving 255 * 20 / 100 = 51.
        group.addValueCallback(TransformKeyframeAnimation.OPACITY, new LottieValueCallback<>(20));
        assertEquals(1, invalidated);
        group.draw(canvas, m, 255);
        assertEquals(51, a.alpha);
    }

    @Test
    public void mergerMergesThePathsBeforeItForEachMode() {
        // x = 2, 7, 12 in a (0..10, in a group) and (5..15); subtract takes the later from a.
        String[] inside = {"111", "111", "100", "010", "101"};
        // Strings in inside are indexed by mode ordinal, one character per sampled x. 111 is both
        // boxes, 100 is the first box alone, 010 is the overlap, and 101 is everything but the
        // overlap.
        for (MergePaths.MergePathsMode mode : MergePaths.MergePathsMode.values()) {
            Region region = new Region();
            region.setPath(group("g", false, new ShapeGroup("in", Arrays.asList((d, l) -> a), false),
                    (d, l) -> new Box(5, 15), new MergePaths("m", mode, false)).getPath(), new Region(0, 0, 20, 10));
            for (int i = 0; i < 3; i++) {
                assertEquals(mode + " " + i, inside[mode.ordinal()].charAt(i) == '1', region.contains(2 + 5 * i, 5));
            }
        }
        // A hidden merger still takes a, the path before it, but contributes nothing, which leaves
        // the group's path empty.
        assertTrue(group("g", false, (d, l) -> a, new MergePaths("m", MergePaths.MergePathsMode.MERGE, true)).getPath().isEmpty());
    }
}
