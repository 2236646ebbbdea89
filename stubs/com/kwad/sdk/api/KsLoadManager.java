// Stand-in for the draw ad network's SDK's load manager: serves the draw ads the network has for a scene's position.
package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsLoadManager {
    private final Map<String, List<AdTemplate>> fill = new HashMap<>();

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> list);

        void onError(int code, String msg);
    }

    /** The network's fill for a position (what its server answers for it). */
    public void setFill(String posId, List<AdTemplate> templates) {
        fill.put(posId, templates);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (scene.getPosId() == null || scene.getPosId().isEmpty()) {
            listener.onError(40003, "no position id");
            return;
        }
        List<KsDrawAd> ads = new ArrayList<>();
        for (AdTemplate template : fill.getOrDefault(scene.getPosId(), new ArrayList<>())) {
            ads.add(new KsDrawAd(template));
        }
        // The listener is answered before loadDrawAd returns, whereas the real SDK answers after
        // its network request comes back.
        listener.onDrawAdLoad(ads);
    }
}
