/*
 * Callback contract for sign-in events, which the client hands out from Update, as LeapClientTest
 * shows.
 */
package com.tencent.gcloud.leap;

import com.tencent.gcloud.leap.common.LeapResult;
import com.tencent.gcloud.leap.common.SigningState;
import com.tencent.gcloud.leap.common.WakeupRet;

/**
 * Told of sign-in, sign-out, signing-state changes and wake-ups through LeapClient.
 */
public interface ILeapClientObserver
{
    public void OnSignInProc(LeapResult result);

    public void OnSignOutProc(LeapResult result);

    /**
     * A successful sign-in reports SigningIn then SignedIn; sign-out reports SignedOut.
     */
    public void OnStateChangeProc(SigningState state, LeapResult result);

    public void OnWakeupProc(WakeupRet wakeupRet);
}
