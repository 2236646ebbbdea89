/*
 * Implementations here either remove their own view or forward destroy to a wrapped render.
 */
package unnamed;

/**
 * Puts a loaded ad on screen; destroy() takes it off again.
 */
public interface AdRender {
    void destroy();
}
