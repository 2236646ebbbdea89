/*
 * A listener type that BiddingAdLoader checks for so that show failures carry an ErrorInfo.
 */
package com.polestar.core.adcore.core;

import com.polestar.core.adcore.core.bean.ErrorInfo;

/**
 * An {@link AdListener} that is told why a show failed.
 */
public interface DetailedAdListener extends AdListener {
    void onAdShowFailed(ErrorInfo errorInfo);
}
