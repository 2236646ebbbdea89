/*
 * Combines the paths of the path contents that come before it in a Lottie content list into one
 * Path, following the mode of its MergePaths model. absorbContent must run first: it takes those
 * contents out of the list and stores them nearest first, and setContents then forwards to them.
 * getPath rebuilds mergedPath on every call. It either appends every path or runs Path.op between
 * the nearest content and the union of the rest, which needs API 19.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Merges the paths of the contents that come before it, using the mode of {@link MergePaths}.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PathMerger implements PathContent, GreedyContent {
  /**
   * These three paths are reused and reset on each call, so the Path a caller holds is overwritten
   * by the next getPath.
   */
  private final Path firstPath = new Path();
  private final Path otherPaths = new Path();
  private final Path mergedPath = new Path();
  private final List<PathContent> contents = new ArrayList<>();
  private final String name;
  private final MergePaths mergePaths;

  public PathMerger(MergePaths mergePaths) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }
    name = mergePaths.getName();
    this.mergePaths = mergePaths;
  }

  private void addPaths() {
    for (int i = 0; i < contents.size(); i++) {
      mergedPath.addPath(contents.get(i).getPath());
    }
  }

  /**
   * Collects every path but the first into otherPaths and the first one into firstPath,
   * then combines the two with the given op into mergedPath.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void applyOp(Path.Op op) {
    // Requires at least one absorbed content, since contents.get(0) below throws
    // IndexOutOfBoundsException otherwise.
    otherPaths.reset();
    firstPath.reset();

    // Other paths
    for (int i = contents.size() - 1; i >= 1; i--) {
      // Each content from index 1 on sits further back in the original list and goes into the
      // second operand; a shape group adds each child path, transformed by the group's matrix.
      PathContent content = contents.get(i);
      if (content instanceof ShapeGroupContent) {
        ShapeGroupContent pathGroup = (ShapeGroupContent) content;
        List<PathContent> paths = pathGroup.getPathContents();
        for (int j = paths.size() - 1; j >= 0; j--) {
          Path path = paths.get(j).getPath();
          path.transform(pathGroup.getTransformMatrix());
          otherPaths.addPath(path);
        }
      } else {
        otherPaths.addPath(content.getPath());
      }
    }

    // Path[0]
    PathContent content = contents.get(0);
    if (content instanceof ShapeGroupContent) {
      ShapeGroupContent pathGroup = (ShapeGroupContent) content;
      List<PathContent> paths = pathGroup.getPathContents();
      for (int j = 0; j < paths.size(); j++) {
        Path path = paths.get(j).getPath();
        path.transform(pathGroup.getTransformMatrix());
        firstPath.addPath(path);
      }
    } else {
      firstPath.set(content.getPath());
    }

    mergedPath.op(firstPath, otherPaths, op);
  }

  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contents.size(); i++) {
      contents.get(i).setContents(contentsBefore, contentsAfter);
    }
  }

  @Override public void absorbContent(ListIterator<Content> iter) {
    // Skip back to this content
    while (iter.hasPrevious() && iter.previous() != this) {
    }
    // Take every path content before this one and add it to this content's contents.
    while (iter.hasPrevious()) {
      // Only PathContent items are taken and removed, and other contents stay in the list; the
      // first one taken is the nearest before this content, so it becomes index 0.
      Content content = iter.previous();
      if (content instanceof PathContent) {
        contents.add((PathContent) content);
        iter.remove();
      }
    }
  }

  @Override public Path getPath() {
    mergedPath.reset();
    if (mergePaths.isHidden()) {
      return mergedPath;
    }

    switch (mergePaths.getMode()) {
      case MERGE:
        addPaths();
        break;
      case ADD:
        applyOp(Path.Op.UNION);
        break;
      case SUBTRACT:
        // REVERSE_DIFFERENCE subtracts the first operand from the second: for a list [A, B, this],
        // contents is [B, A], so the result is A minus B.
        applyOp(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        applyOp(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        applyOp(Path.Op.XOR);
        break;
    }

    return mergedPath;
  }
}
