/*
 * Drives the torch for strobe and SOS modes by sending local broadcasts with ACTION_SWITCH_TORCH
 * and a boolean EXTRA_TORCH_STATE. One shared instance holds the period, the SOS flag and the
 * timer. start stores the context, and every change to the period or the SOS flag goes through
 * updateSender, which cancels the running timer and picks the new mode. start must run before any
 * setter because every broadcast uses the stored context.
 */
package com.zalnelin.flashlight;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class StrobeManager {
    public static final String TAG = StrobeManager.class.getSimpleName();
    public static final String ACTION_SWITCH_TORCH = "action.switch.strobe";
    public static final String EXTRA_TORCH_STATE = "extra.torch.state";

    /**
     * A value above 1 strobes; 0 or 1 keeps the torch steadily on.
     */
    private int mPeriod = 0;
    private Boolean mTorchTurnedOn = false;
    private Boolean mSosEnabled = false;
    private int mSosIndex = 0;

    private Context mContext;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private static StrobeManager mInstance;

    public Boolean getSosEnabled() {
        return mSosEnabled;
    }

    public static final StrobeManager getInstance() {
        if (mInstance == null)
            mInstance = new StrobeManager();

        return mInstance;
    }

    public void setPeriod(int p) {
        mPeriod = p;
        updateSender();
    }

    public void enableSos(boolean enable) {
        mSosEnabled = enable;
        updateSender();
        // Once SOS is switched off, the state is reset to off and sent at once, after whatever
        // updateSender has just set up.
        if (!mSosEnabled) {
            mTorchTurnedOn = false;
            Intent i = new Intent(ACTION_SWITCH_TORCH);
            i.putExtra(EXTRA_TORCH_STATE, mTorchTurnedOn);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
        }
    }

    /**
     * The SOS pattern runs over indices 0 to 14. The torch is off at 1, 3, 5, 8, 11 and 14 and on
     * at every other index.
     */
    boolean isSosStepOn() {
        boolean result = true;

        switch (mSosIndex) {
            case 1:
            case 3:
            case 5:
            case 8:
            case 11:
            case 14:
                result = false;
                break;
        }

        return result;
    }

    void updateSender() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }

        if (mTimer != null) {
            // A cancelled Timer cannot schedule tasks again, so a new one is created below each
            // time.
            mTimer.cancel();
        }

        if (mSosEnabled) {
            mSosIndex = 0;
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Intent i = new Intent(ACTION_SWITCH_TORCH);
                    // Each tick sends the state worked out on the previous tick, so the first
                    // broadcast carries whatever state was current before SOS began.
                    i.putExtra(EXTRA_TORCH_STATE, mTorchTurnedOn);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);

                    mTorchTurnedOn = isSosStepOn();
                    Log.d(TAG, "mTorchTurnedOn = " + mTorchTurnedOn + " mSosIndex = " + mSosIndex);
                    mSosIndex++;
                    // Wrapping at 15 repeats the pattern every 7.5 seconds at 500 ms per step.
                    mSosIndex = mSosIndex % 15;
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 500);
        } else {
            // Strobe when a period is set, otherwise keep the torch on
            if (mPeriod > 1) {
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Intent i = new Intent(ACTION_SWITCH_TORCH);
                        i.putExtra(EXTRA_TORCH_STATE, mTorchTurnedOn);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);

                        mTorchTurnedOn = !mTorchTurnedOn;
                    }
                };
                mTimer = new Timer();
                // The interval is (101 - period) * 50 ms: period 2 gives 4950 ms, period 50 gives
                // 2550 ms and period 100 gives 50 ms.
                mTimer.schedule(mTimerTask, 0, (100 + 1 - mPeriod) * 1000 / 20);
            } else {
                mTorchTurnedOn = true;
                Intent i = new Intent(ACTION_SWITCH_TORCH);
                i.putExtra(EXTRA_TORCH_STATE, mTorchTurnedOn);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
            }
        }
    }

    public void start(Context context) {
        mContext = context;

        updateSender();
    }

    public void stop() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // stop resets the period but not the SOS flag, so a later start resumes SOS if it was on.
        mPeriod = 0;
    }
}
