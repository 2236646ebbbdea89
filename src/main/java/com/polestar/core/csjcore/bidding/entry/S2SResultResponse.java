/*
 * Public fields only; price and statusCode are strings here, so any numeric use must parse them.
 */
package com.polestar.core.csjcore.bidding.entry;

import java.util.List;

/** The bidding server's answer. */
public class S2SResultResponse {
    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
    public String statusCode;
    public String desc;
}
