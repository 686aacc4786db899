/*
 * Runs the SDK from sign-in through profile upload and download the way a game would, printing
 * every callback through a Game with print set. Quick requests are answered by a single Update.
 * The profile upload, download and listing are awaited instead, each until its own response
 * arrives.
 */
package com.tencent.gcloud.leap;

import com.tencent.gcloud.leap.common.ChannelType;
import com.tencent.gcloud.leap.common.LeapAccountInfo;
import com.tencent.gcloud.leap.common.LeapLoginRet;
import com.tencent.gcloud.leap.pay.PayOrderInfo;
import com.tencent.gcloud.leap.profile.DownloadProfileResponse;
import com.tencent.gcloud.leap.profile.GetProfilesResponse;
import com.tencent.gcloud.leap.profile.IProfileService;
import com.tencent.gcloud.leap.profile.UploadProfileResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The game: calls the SDK as a game does and prints each callback it gets. */
@RunWith(RobolectricTestRunner.class)
public class LeapExample {
    @Test
    public void run() throws Exception {
        // Joins before Initialize so the first callbacks are printed too.
        Game game = new Game().join();
        game.print = true;
        System.out.println("Initialize -> " + LeapClient.Instance.Initialize(new LeapInitInfo()));
        LeapLoginRet login = new LeapLoginRet();
        login.OpenId = "player-1";
        // The login result is supplied before SignIn, so GetRecord below can report player-1.
        LeapClient.Instance.SetLoginRet(login, "example");
        LeapClient.Instance.SignIn(ChannelType.Guest);
        LeapClient.Instance.Update();

        LeapAccountInfo account = new LeapAccountInfo();
        System.out.println("GetRecord -> " + Game.describe(LeapClient.Instance.GetExtendService().GetRecord(account))
                + " " + Game.describe(account));

        IProfileService profiles = LeapClient.Instance.GetProfileService();
        byte[] save = "level=3".getBytes("UTF-8");
        // Flush, load, pay and the prop page are all answered by the one Update below.
        profiles.FlushRemoteData(save, save.length);
        profiles.LoadRemoteData();

        PayOrderInfo order = new PayOrderInfo();
        order.OfferId = "offer";
        order.GoodsId = "gems.100";
        LeapClient.Instance.GetPayService().Pay(order);
        LeapClient.Instance.GetPackageService().GetPropItems(1, 2);
        LeapClient.Instance.Update();

        // The profile service is given the application context before any file is uploaded or
        // downloaded.
        profiles.Init(RuntimeEnvironment.getApplication());
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "profile1.sav");
        Files.write(local.toPath(), "slot 1: level 3".getBytes("UTF-8"));
        profiles.UploadProfile(1, local.getPath());
        game.await(UploadProfileResponse.class);
        File restored = new File(local.getParent(), "restored.sav");
        // Slot 1 is downloaded to a new file, whose printed contents should match what was
        // uploaded.
        profiles.DownloadProfile(1, restored.getPath());
        game.await(DownloadProfileResponse.class);
        profiles.GetProfiles();
        game.await(GetProfilesResponse.class);
        System.out.println("restored file -> " + new String(Files.readAllBytes(restored.toPath()), "UTF-8"));
        game.leave();
    }
}
