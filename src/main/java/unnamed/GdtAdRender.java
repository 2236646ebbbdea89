/*
 * A pass-through render whose only behaviour is forwarding destroy to the render given at
 * construction.
 */
package unnamed;

/**
 * The video network's render: destroying it destroys the host's render it wraps.
 */
public class GdtAdRender implements AdRender {
    private final AdRender render;

    public GdtAdRender(AdRender render) {
        this.render = render;
    }

    @Override
    public void destroy() {
        render.destroy();
    }
}
