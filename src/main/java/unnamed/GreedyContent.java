/*
 * Since the iterator starts after the group's last content, an implementation reaches earlier
 * contents through previous().
 */
package unnamed;

import java.util.ListIterator;

/** Content that takes over contents of its group (the iterator starts past the group's last one). */
public interface GreedyContent extends Content {

    void absorbContent(ListIterator<Content> contents);
}
