/*
 * Content that exposes the Path it contributes to its group.
 */
package unnamed;

import android.graphics.Path;

/** Content with a path. */
public interface PathContent extends Content {

    Path getPath();
}
