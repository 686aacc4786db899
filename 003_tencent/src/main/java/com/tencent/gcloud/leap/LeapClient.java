/*
 * Declares the client API for observers, initialization, sign-in, per-tick update, shutdown and
 * service access. It exposes one shared implementation through a static field, so callers program
 * against this abstract type while LeapClientImpl does the work.
 */
package com.tencent.gcloud.leap;

import com.tencent.gcloud.leap.common.ChannelType;
import com.tencent.gcloud.leap.common.LeapLoginRet;
import com.tencent.gcloud.leap.extend.IExtendService;
import com.tencent.gcloud.leap.pay.IPayService;
import com.tencent.gcloud.leap.profile.IProfileService;
import com.tencent.gcloud.leap.props.IPackageService;

public abstract class LeapClient
{
    /**
     * Assigned once, during class initialization, from LeapClientImpl.Instance.
     */
    static public LeapClient Instance = LeapClientImpl.Instance;

    abstract public void AddObserver(ILeapClientObserver observer);
    abstract public void RemoveObserver(ILeapClientObserver observer);

    abstract public boolean Initialize(LeapInitInfo leapInitInfo);

    abstract public void SetLoginRet(LeapLoginRet leapLoginRet, String serviceId);

    abstract public void SignIn(ChannelType channelType);
    abstract public void SignOut();

    abstract public void Update();

    abstract public void Quit();

    abstract public IProfileService GetProfileService();
    abstract public IPayService GetPayService();
    abstract public IExtendService GetExtendService();
    abstract public IPackageService GetPackageService();

}
