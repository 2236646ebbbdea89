/*
 * A plain request body with public fields and no behaviour.
 */
package com.polestar.core.csjcore.bidding.entry;

import java.util.List;

/** The token and ad slots sent to the bidding server. */
public class S2SRequest {
    public String sdkToken;
    public List<String> adsLots;
}
