// Stand-in for the draw ad network's SDK's draw ad: one view for its template, which reports when it is shown and clicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsDrawAd {
    private final AdTemplate mAdTemplate;
    private AdInteractionListener listener;
    private View drawView;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }

    KsDrawAd(AdTemplate template) {
        mAdTemplate = template;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The view plays no video, so none of the onVideoPlay callbacks ever come; only onAdShow, on
     * each attach, and onAdClicked do.
     */
    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return drawView;
    }
}
