/*
 * Lottie content for a shape group. It builds child contents from the group's models, applies the
 * group's optional animated transform, and forwards drawing, bounds, path building and key-path
 * lookup to the children. Drawing, bounds and path building walk the children from last to first,
 * so earlier entries in the list are painted on top. One Matrix field is reused as scratch space
 * by several methods, so their results must be consumed before the next call. When layer opacity
 * is enabled and several drawing children are drawn at partial alpha, the children are composited
 * in an offscreen layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/** Groups shape contents under an optional shared transform.  */
public class ShapeGroupContent implements DrawingContent, PathContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    /**
     * This paint only carries the group's alpha into the offscreen layer.
     */
    private Paint fillPaint = new LPaint();
    private RectF offScreenRect = new RectF();
    private final Matrix matrix;
    private final Path path;
    private final RectF pathBounds;
    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    private final List<Content> contents;
    @Nullable private List<PathContent> childrenCache;
    /**
     * This is null when the group has no transform model, and every use of it checks for that.
     */
    @Nullable private TransformKeyframeAnimation transform;

    public ShapeGroupContent(LottieDrawable drawable, BaseLayer layer, ShapeGroup shapeGroup) {
        // The first AnimatableTransform among the items becomes the group's transform, and any
        // item whose toContent returns null is dropped.
        this(drawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
                createContents(drawable, layer, shapeGroup.getItems()),
                findTransform(shapeGroup.getItems()));
    }

    ShapeGroupContent(
            LottieDrawable drawable,
            BaseLayer layer,
            String name,
            boolean hidden,
            List<Content> contents,
            @Nullable AnimatableTransform transform) {
        this.matrix = new Matrix();
        this.path = new Path();
        this.pathBounds = new RectF();
        this.name = name;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;

        // The animations are added to the layer and this object listens to them, so each change of
        // value invalidates the drawable through onValueChanged.
        if (transform != null) {
            this.transform = transform.createAnimation();
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        // Greedy contents are collected in reverse and then iterated backwards, so absorbContent
        // runs on them in their original list order. Each one receives an iterator positioned at
        // the end of contents.
        List<GreedyContent> trimPaths = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof GreedyContent) {
                trimPaths.add((GreedyContent) content);
            }
        }
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            trimPaths.get(i).absorbContent(contents.listIterator(contents.size()));
        }
    }

    private static List<Content> createContents(
            LottieDrawable drawable, BaseLayer layer, List<ContentModel> contentModels) {
        List<Content> contents = new ArrayList<>(contentModels.size());
        for (int i = 0; i < contentModels.size(); i++) {
            Content content = contentModels.get(i).toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    @Nullable
    static AnimatableTransform findTransform(List<ContentModel> contentModels) {
        for (int i = 0; i < contentModels.size(); i++) {
            ContentModel contentModel = contentModels.get(i);
            if (contentModel instanceof AnimatableTransform) {
                return (AnimatableTransform) contentModel;
            }
        }
        return null;
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }


    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Each child, walked from last to first, gets as its before list the outer preceding
        // contents plus the children after it, and as its after list the children with a lower
        // index. For example, with children A, B and C, C gets before = outer and after = [A, B],
        // and B gets before = outer + C and after = [A].
        List<Content> myContentsBefore =
                new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);

            content.setContents(myContentsBefore, contents.subList(0, i));

            myContentsBefore.add(content);
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Only transform properties are handled here; without a transform, the callbacks are
        // ignored.
        if (transform != null) {
            transform.applyValueCallback(property, callback);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Each drawing child's bounds are computed under the group's matrix and unioned into
        // outBounds, so the caller must preset outBounds. pathBounds is reused as scratch space
        // for every child.
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
        }
        pathBounds.set(0, 0, 0, 0);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(pathBounds, matrix, applyParents);
                outBounds.union(pathBounds);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        matrix.set(parentMatrix);
        if (transform != null) {
            matrix.preConcat(transform.getMatrix());
            // Group opacity is a percentage that scales parentAlpha: opacity 50 with a parentAlpha
            // of 200 gives 50/100 * 200/255 * 255 = 100 after truncation. A missing opacity counts
            // as 100.
            int alpha =
                    (int)
                            ((transform.getOpacity() == null ? 100 : transform.getOpacity().getValue()) / 100f * parentAlpha / 255f * 255);
            parentAlpha = alpha;
        }

        // An offscreen layer is used only when the drawable enables layer opacity, the group has
        // two or more drawing children, and the alpha is below 255.
        boolean isRenderingWithPicDrawingCache = drawable.isApplyingOpacityToLayersEnabled() && shouldUseLayer() && parentAlpha != 255;
        if (isRenderingWithPicDrawingCache) {
            offScreenRect.set(0, 0, 0, 0);
            getBounds(offScreenRect, matrix, true);
            // The layer paint applies parentAlpha once to the whole group, which is why the
            // children below are drawn at full alpha.
            fillPaint.setAlpha(parentAlpha);
            Utils.saveLayerCompat(canvas, offScreenRect, fillPaint);
        }

        int newAlpha = isRenderingWithPicDrawingCache ? 255 : parentAlpha;

        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, newAlpha);
            }
        }

        if (isRenderingWithPicDrawingCache) {
            // This balances the saveLayer call above.
            canvas.restore();
        }
    }

    /**
     * Returns true when the group holds at least two drawing contents.
     */
    private boolean shouldUseLayer() {
        // Counting stops as soon as the second drawing child is found.
        int pathCount = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent) {
                pathCount++;

                if (pathCount >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        if (!keyPath.matches(getName(), depth)) {
            // This is not the keyPath we're looking for.
            return;
        }

        // The "__container" group is never added to the partial key path and is never a result
        // itself, but its children are still searched.
        if (!"__container".equals(getName())) {
            currentPartialKeyPath = currentPartialKeyPath.addKey(getName());

            if (keyPath.fullyResolvesTo(getName(), depth)) {
                accumulator.add(currentPartialKeyPath.resolve(this));
            }
        }

        if (keyPath.propagateToChildren(getName(), depth)) {
            // The depth for the children advances by whatever amount the key path reports for this
            // name.
            int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    //region Content implementation

    @Override
    public Path getPath() {
        // This builds a fresh combined path from the path children in the group transform's local
        // space and ignores any parent matrix; a hidden group yields an empty path. The returned
        // Path is the reused field, so the next call overwrites it.
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Content content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), matrix);
            }
        }

        return path;
    }

    List<PathContent> getPathContents() {
        // The list is built lazily once from contents and is never refreshed afterwards.
        if (childrenCache == null) {
            childrenCache = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                Content content = contents.get(i);
                if (content instanceof PathContent) {
                    childrenCache.add((PathContent) content);
                }
            }
        }
        return childrenCache;
    }

    Matrix getTransformMatrix() {
        if (transform != null) {
            return transform.getMatrix();
        }
        // Without a transform, this returns the shared scratch matrix reset to identity, which
        // other methods later overwrite.
        matrix.reset();
        return matrix;
    }

    //endregion
}
