/*
 * Watches for a missing reply. A Timer ticks once a second, and once update() marks the current
 * tick, the listener gets onTimeOut if more than 10 ticks pass (30 when type is NAP_THE) before
 * resetLastSend() clears the mark. The newest instance is kept in a static field, and destroy()
 * stops the timer and clears that field.
 */
package com.prilatec.game.common;

import java.util.Timer;
import java.util.TimerTask;

public class CheckTimeout extends Timer {
    public static CheckTimeout instance;
    /**
     * A value of -1 means no send is awaited.
     */
    public int lastSend = -1;
    public int count = 0;
    public ITimeoutListener listener;
    public static int NORMAl = 0, NAP_THE = 1;
    public static int type = NORMAl;
    public int countPingpong;

    public static CheckTimeout getInstance() {
        // The constructor stores itself in instance, so the first call here also sets the shared
        // instance.
        return instance == null ? new CheckTimeout() : instance;
    }

    public CheckTimeout() {
        // The first tick runs at once, then one runs every 1000 ms on the Timer's own thread, so
        // onTimeOut is called from that thread.
        schedule(new CheckTask(), 0, 1000);
        instance = this;
    }

    public synchronized void update() {
        lastSend = count;
    }

    public synchronized void resetLastSend() {
        this.lastSend = -1;
    }

    public void resetCountPingpong() {
        this.countPingpong = -1;
    }

    public void updateCountPingpong() {
        this.countPingpong = 0;
    }

    public void destroy() {
        lastSend = -1;
        cancel();
        purge();
        instance = null;
    }

    class CheckTask extends TimerTask {

        @Override
        public void run() {
            // Holds the timeout against update() and resetLastSend(), so a new send is not cleared.
            synchronized (CheckTimeout.this) {
                count++;
                if (lastSend != -1) {
                    // For example, with lastSend at 5 under NORMAl, this fires on the tick where
                    // count reaches 16, since 16 - 5 = 11.
                    if (type == NORMAl && count - lastSend > 10 || type == NAP_THE && count - lastSend > 30) {
                        if (listener != null) {
                            listener.onTimeOut();
                            type = NORMAl;
                        }
                        lastSend = -1;
                    }
                } else if (count > 100) {
                    count = 0;
                }
            }
        }

    }

    public interface ITimeoutListener {
        void onTimeOut();

        void onPing();
    }
}
