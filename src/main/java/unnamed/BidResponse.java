/*
 * Plain fields that fastjson fills from the bid reply in GdtBidRequester: each seat bid lists bids
 * carrying price, adm and ext strings.
 */
package unnamed;

import java.util.List;

/**
 * The bid server's answer to a video network bid: its token, status code and the seats' bids.
 */
public class BidResponse {
    public String token;
    public String code;
    public List<SeatBid> seatBids;

    public static class SeatBid {
        public List<Bid> bids;

        public static class Bid {
            /** In cents. */
            public String price;
            public String adm;
            public String ext;
        }
    }
}
