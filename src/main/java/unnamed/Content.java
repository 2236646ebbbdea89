package unnamed;

import java.util.List;

/** A piece of an animated shape: a path, a fill, a group, ... */
public interface Content {

    /** Hands the content what comes before and after it in its group. */
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
