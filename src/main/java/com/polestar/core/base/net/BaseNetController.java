/*
 * Holds one process-wide Volley queue that GETNetRequest and SecurityNetRequest both add to.
 */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * Base of the controllers that talk to the ad servers; all requests share one Volley queue.
 */
public abstract class BaseNetController {
    /**
     * Created lazily on the first request and never replaced.
     */
    private static RequestQueue requestQueue;

    protected final Context mContext;

    protected BaseNetController(Context context) {
        this.mContext = context;
    }

    protected abstract String getFunName();

    /**
     * Synchronized so concurrent first calls create and start only one queue; NoCache means
     * nothing is cached on disk.
     */
    static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
