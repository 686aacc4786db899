/*
 * Drives LeapClient.Instance through a Game observer and checks what each service hands back.
 * Requests are queued, and their answers reach observers only when Update runs. Most tests
 * therefore call a method, call Update, and then read the latest answer of the wanted type with
 * game.last. Every test starts from the game field, which joins on construction, and ends with
 * leave, which removes the observers and quits the client.
 */
package com.tencent.gcloud.leap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.gcloud.leap.common.ChannelType;
import com.tencent.gcloud.leap.common.LeapAccountInfo;
import com.tencent.gcloud.leap.common.LeapLoginRet;
import com.tencent.gcloud.leap.common.LeapLoginRetToken;
import com.tencent.gcloud.leap.common.LeapErrorCode;
import com.tencent.gcloud.leap.common.LeapResult;
import com.tencent.gcloud.leap.common.SigningState;
import com.tencent.gcloud.leap.common.WakeupRet;
import com.tencent.gcloud.leap.common.WakeupState;
import com.tencent.gcloud.leap.extend.CheckSessionInfo;
import com.tencent.gcloud.leap.extend.CheckSessionResponse;
import com.tencent.gcloud.leap.extend.ExtendService;
import com.tencent.gcloud.leap.extend.HopeReportResponse;
import com.tencent.gcloud.leap.extend.HopeResponse;
import com.tencent.gcloud.leap.extend.IExtendService;
import com.tencent.gcloud.leap.extend.ReportExcuteInfo;
import com.tencent.gcloud.leap.pay.PayChannel;
import com.tencent.gcloud.leap.profile.FlushDataResponseInfo;
import com.tencent.gcloud.leap.props.GetPackageItemsResponse;
import com.tencent.gcloud.leap.props.GetPropItemsResponse;
import com.tencent.gcloud.leap.props.IPackageService;
import com.tencent.gcloud.leap.props.PropItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeapClientTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets a fresh Game registered
     * before its body runs.
     */
    private final Game game = new Game().join();

    @After
    public void leave() {
        game.leave();
    }

    @Test
    public void signInAndOutReachObserversOnUpdate() {
        // Without init info, Initialize fails, and a SignIn then still answers on Update, with
        // LeapErrorCode.Uninitialized.
        assertFalse(LeapClient.Instance.Initialize(null));
        LeapClient.Instance.SignIn(ChannelType.QQ);
        LeapClient.Instance.Update();
        assertEquals(LeapErrorCode.Uninitialized, game.last(LeapResult.class).ErrorCode);

        assertTrue(LeapClient.Instance.Initialize(new LeapInitInfo()));
        game.heard.clear();
        LeapClient.Instance.SignIn(ChannelType.QQ);
        // SignIn itself delivers nothing; the answer waits for Update.
        assertTrue(game.heard.isEmpty());
        LeapClient.Instance.Update();
        // One Update reports both states of a successful sign-in, SigningIn before SignedIn.
        assertEquals(Arrays.asList(SigningState.SigningIn, SigningState.SignedIn), game.states);
        assertTrue(game.last(LeapResult.class).IsSuccess());

        LeapClient.Instance.SignOut();
        LeapClient.Instance.Update();
        assertEquals(SigningState.SignedOut, game.states.get(2));

        game.heard.clear();
        // A null channel produces no callback at all.
        LeapClient.Instance.SignIn(null);
        LeapClient.Instance.Update();
        assertTrue(game.heard.isEmpty());
        // With this game off the client's list, a WeChat sign-in adds no state. The single thing
        // heard is the HopeResponse from the extend service, where the game is still registered.
        LeapClient.Instance.RemoveObserver(game);
        LeapClient.Instance.SignIn(ChannelType.WeChat);
        LeapClient.Instance.Update();
        assertEquals(3, game.states.size());
        assertEquals(1, game.heard.size());
        assertTrue(game.heard.get(0) instanceof HopeResponse);
    }

    @Test
    public void observersMayLeaveInTheirCallbacks() {
        // Two extra games each remove themselves from a service inside that service's callback,
        // while the same answer is still being handed out; the shared game must still hear all
        // three answers.
        for (int i = 0; i < 2; i++) {
            new Game() {
                @Override public void OnSignInProc(LeapResult result) { LeapClient.Instance.RemoveObserver(this); }
                @Override public void OnHopeInstructionProc(HopeResponse response) { ExtendService.Instance.RemoveObserver(this); }
                @Override public void OnFlushRemoteDataProc(FlushDataResponseInfo response) {
                    LeapClient.Instance.GetProfileService().RemoveObserver(this);
                }
                @Override public void OnGetPropItemsProc(GetPropItemsResponse info) {
                    LeapClient.Instance.GetPackageService().RemoveObserver(this);
                }
            }.join();
        }
        LeapClient.Instance.Initialize(new LeapInitInfo());
        LeapClient.Instance.SignIn(ChannelType.Guest);
        // One Update delivers the sign-in, profile flush and prop answers together.
        LeapClient.Instance.GetProfileService().FlushRemoteData(new byte[] {1}, 1);
        LeapClient.Instance.GetPackageService().GetPropItems(1, 2);
        LeapClient.Instance.Update();
        assertNotNull(game.last(HopeResponse.class));
        assertNotNull(game.last(FlushDataResponseInfo.class));
        assertNotNull(game.last(GetPropItemsResponse.class));
    }

    @Test
    public void extendServiceAnswersTheSignedInAccount() {
        IExtendService extend = LeapClient.Instance.GetExtendService();
        // A null account is InvalidArgument; an account before any sign-in is NeedSignIn.
        assertEquals(LeapErrorCode.InvalidArgument, extend.GetRecord(null).ErrorCode);
        assertEquals(LeapErrorCode.NeedSignIn, extend.GetRecord(new LeapAccountInfo()).ErrorCode);

        LeapLoginRet login = new LeapLoginRet();
        login.OpenId = "open-7";
        login.Token.add(token(LeapLoginRetToken.kTokenAccess, "access-7"));
        login.Token.add(token(LeapLoginRetToken.kTokenRefresh, "refresh-7"));
        // The login result is supplied before sign-in; GetRecord later copies OpenId and the two
        // tokens from it.
        LeapClient.Instance.SetLoginRet(login, "service");
        LeapClient.Instance.Initialize(new LeapInitInfo());
        LeapClient.Instance.SignIn(ChannelType.Guest);
        LeapClient.Instance.Update();
        HopeResponse hope = game.last(HopeResponse.class);
        assertTrue(hope.Result.IsSuccess());
        // Signing in also yields a Hope instruction list with one entry titled Notice.
        assertEquals(1, hope.HopeInstructionList.size());
        assertEquals("Notice", hope.HopeInstructionList.get(0).Title);

        LeapAccountInfo account = new LeapAccountInfo();
        // GetRecord fills the caller's account with the channel from SignIn, the OpenId, and each
        // token picked by its type.
        assertTrue(extend.GetRecord(account).IsSuccess());
        assertEquals(ChannelType.Guest, account.Channel);
        assertEquals("open-7", account.OpenId);
        assertEquals("access-7", account.AccessToken);
        assertEquals("refresh-7", account.RefreshToken);

        // A null request returns -1 in place of an async id.
        assertEquals(-1, extend.CheckSession(null));
        assertEquals(-1, extend.ReportExcute(null));
        CheckSessionInfo session = new CheckSessionInfo();
        session.OfferId = "offer";
        long checkId = extend.CheckSession(session);
        ReportExcuteInfo report = new ReportExcuteInfo();
        report.TraceId = hope.TraceId;
        report.RuleName = "sign-in-notice";
        long reportId = extend.ReportExcute(report);
        // One Update answers both requests; each answer carries the AsyncId its call returned, and
        // the report echoes the TraceId and RuleName it was sent.
        LeapClient.Instance.Update();
        CheckSessionResponse checked = game.last(CheckSessionResponse.class);
        assertEquals(checkId, checked.AsyncId);
        assertTrue(checked.ChapterActivationInfoList.isEmpty());
        HopeReportResponse reported = game.last(HopeReportResponse.class);
        assertEquals(reportId, reported.AsyncId);
        assertEquals(hope.TraceId, reported.TraceId);
        assertEquals("sign-in-notice", reported.RuleName);
    }

    /**
     * Desc holds the token value here; Type selects access or refresh.
     */
    private static LeapLoginRetToken token(int type, String value) {
        LeapLoginRetToken token = new LeapLoginRetToken();
        token.Type = type;
        token.Desc = value;
        return token;
    }

    @Test
    public void packagePagesCarryIndexAndTotal() {
        IPackageService packages = LeapClient.Instance.GetPackageService();
        // Arguments are page index and page size: page 1 of size 2 gives prop.1 and prop.2, and
        // page 2 gives prop.3 and prop.4, out of 5.
        long first = packages.GetPropItems(1, 2);
        LeapClient.Instance.Update();
        // Each page is read right after its own Update, since game.last returns only the newest
        // answer.
        GetPropItemsResponse page1 = game.last(GetPropItemsResponse.class);
        packages.GetPropItems(2, 2);
        LeapClient.Instance.Update();
        GetPropItemsResponse page2 = game.last(GetPropItemsResponse.class);
        assertEquals(first, page1.AsyncId);
        assertEquals(Arrays.asList("prop.1", "prop.2"), ids(page1.Items));
        assertEquals(Arrays.asList("prop.3", "prop.4"), ids(page2.Items));
        assertEquals(2, page2.Index);
        assertEquals(5, page2.TotalCount);
        assertTrue(page1.Items.get(0).IsFree);

        // Role 7, page 2 of size 2, out of 3 items: the last page holds one item, prop.5 with
        // count 4.
        packages.GetPackageItems(7, 2, 2);
        LeapClient.Instance.Update();
        GetPackageItemsResponse bag = game.last(GetPackageItemsResponse.class);
        assertEquals(1, bag.Items.size());
        assertEquals("prop.5", bag.Items.get(0).ProductID);
        assertEquals(4, bag.Items.get(0).Count);
        assertEquals(7, bag.RoleId);
        assertEquals(2, bag.Index);
        assertEquals(3, bag.TotalCount);
    }

    private static List<String> ids(List<PropItem> items) {
        List<String> ids = new ArrayList<String>();
        for (PropItem item : items) {
            ids.add(item.ProductID);
        }
        return ids;
    }

    @Test
    public void numberMappingsRoundTrip() {
        // valueOf(int) must invert Value() for every constant.
        for (LeapErrorCode code : LeapErrorCode.values()) {
            assertEquals(code, LeapErrorCode.valueOf(code.Value()));
        }
        // An unmapped number falls back to OtherError for error codes, while the other enums
        // return null.
        assertEquals(LeapErrorCode.OtherError, LeapErrorCode.valueOf(16));
        for (ChannelType channel : ChannelType.values()) {
            assertEquals(channel, ChannelType.valueOf(channel.Value()));
        }
        assertNull(ChannelType.valueOf(7));
        for (PayChannel channel : PayChannel.values()) {
            assertEquals(channel, PayChannel.valueOf(channel.Value()));
        }
        assertNull(PayChannel.valueOf(6));
        for (SigningState state : SigningState.values()) {
            assertEquals(state, SigningState.valueOf(state.Value()));
        }
        assertNull(SigningState.valueOf(5));
        for (WakeupState state : WakeupState.values()) {
            assertEquals(state, WakeupState.valueOf(state.Value()));
        }
        assertNull(WakeupState.valueOf(-1));
    }

    @Test
    public void wakeupIsDecodedForObservers() {
        // The wakeup is encoded and fed to the client's OnWakeupProc, which decodes it and passes
        // it straight to observers without an Update.
        WakeupRet wakeup = new WakeupRet();
        wakeup.State = WakeupState.NeedSelectAccount;
        wakeup.Channel = ChannelType.WeChat;
        wakeup.OpenId = "open-1";
        wakeup.ExtensionInfo.put("from", "share");
        ((LeapClientImpl) LeapClient.Instance).OnWakeupProc(wakeup.Encode());

        WakeupRet heard = game.last(WakeupRet.class);
        assertEquals(WakeupState.NeedSelectAccount, heard.State);
        assertEquals(ChannelType.WeChat, heard.Channel);
        // Fields never set come back as defaults: PreChannel as ChannelType.Empty and Lang as
        // null.
        assertEquals(ChannelType.Empty, heard.PreChannel);
        assertEquals("open-1", heard.OpenId);
        assertNull(heard.Lang);
        // The ExtensionInfo map survives the round trip.
        assertEquals("share", heard.ExtensionInfo.get("from"));
    }
}
