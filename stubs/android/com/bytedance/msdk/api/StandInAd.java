/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): the common part of its ad
 * objects here: callbacks posted in order on the main looper, a plain "AD" view, eCPM "0" and the ad unit
 * id as the network rit id. */
package com.bytedance.msdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class StandInAd {
    protected final Context context;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected boolean ready;

    protected StandInAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    protected void post(Runnable... steps) {
        for (Runnable step : steps) handler.post(step);
    }

    protected void postDelayed(Runnable step, long delayMs) {
        handler.postDelayed(step, delayMs);
    }

    /** A plain "AD" label, full width and at least 48dp high; a tap goes to onClick. */
    protected TextView adView(View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFFF9800);
        view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(onClick);
        return view;
    }

    public String getPreEcpm() {
        return "0";
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /** Drops the callbacks not yet delivered. */
    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
