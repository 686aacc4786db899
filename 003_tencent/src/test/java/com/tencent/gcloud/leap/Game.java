/*
 * Test double for a game: one object registers as observer with the client, extend, pay, profile
 * and package services, and funnels every callback into the heard list. join() must come before
 * any request whose answer a test wants, and leave() afterwards, because LeapClient.Instance lives
 * for the whole process. Tests read answers with last(), or with await() when an answer needs
 * several frames. With print set, each callback is also written to standard output through
 * describe().
 */
package com.tencent.gcloud.leap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.gcloud.leap.common.LeapResult;
import com.tencent.gcloud.leap.common.SigningState;
import com.tencent.gcloud.leap.common.WakeupRet;
import com.tencent.gcloud.leap.extend.CheckSessionResponse;
import com.tencent.gcloud.leap.extend.ExtendService;
import com.tencent.gcloud.leap.extend.HopeReportResponse;
import com.tencent.gcloud.leap.extend.HopeResponse;
import com.tencent.gcloud.leap.extend.IExtendServiceObserver;
import com.tencent.gcloud.leap.pay.IPayServiceObserver;
import com.tencent.gcloud.leap.pay.PayResponseInfo;
import com.tencent.gcloud.leap.profile.DownloadProfileResponse;
import com.tencent.gcloud.leap.profile.FlushDataResponseInfo;
import com.tencent.gcloud.leap.profile.GetProfilesResponse;
import com.tencent.gcloud.leap.profile.GetUserConfigResponseInfo;
import com.tencent.gcloud.leap.profile.IProfileServiceObserver;
import com.tencent.gcloud.leap.profile.LoadDataResponseInfo;
import com.tencent.gcloud.leap.profile.RemoveProfileResponse;
import com.tencent.gcloud.leap.profile.SetUserConfigResponseInfo;
import com.tencent.gcloud.leap.profile.SyncProfileProgress;
import com.tencent.gcloud.leap.profile.UploadProfileResponse;
import com.tencent.gcloud.leap.props.GetPackageItemsResponse;
import com.tencent.gcloud.leap.props.GetPropItemsResponse;
import com.tencent.gcloud.leap.props.IPackageServiceObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Test helper: a game that observes every service and keeps (or prints) what it hears. */
public class Game implements ILeapClientObserver, IExtendServiceObserver, IPayServiceObserver,
        IProfileServiceObserver, IPackageServiceObserver {
    /**
     * Every response in arrival order; read by last() and cleared by tests that want to look only
     * at what follows.
     */
    public final List<Object> heard = new ArrayList<Object>();
    /**
     * States from OnStateChangeProc only, kept apart from their results so a test can compare the
     * sequence.
     */
    public final List<SigningState> states = new ArrayList<SigningState>();
    /**
     * Returned from OnPayProc; true confirms delivery of paid goods.
     */
    public boolean deliver = true;
    public boolean print;

    public Game join() {
        LeapClient.Instance.AddObserver(this);
        ExtendService.Instance.AddObserver(this);
        // Pay takes its observer through SetObserver, and leave() clears it with null rather than
        // removing this game.
        LeapClient.Instance.GetPayService().SetObserver(this);
        LeapClient.Instance.GetProfileService().AddObserver(this);
        LeapClient.Instance.GetPackageService().AddObserver(this);
        return this;
    }

    public void leave() {
        LeapClient.Instance.RemoveObserver(this);
        ExtendService.Instance.RemoveObserver(this);
        LeapClient.Instance.GetPayService().SetObserver(null);
        LeapClient.Instance.GetProfileService().RemoveObserver(this);
        LeapClient.Instance.GetPackageService().RemoveObserver(this);
        // Quit ends the client session once all five registrations are undone.
        LeapClient.Instance.Quit();
    }

    /** The last answer of that type. */
    public <T> T last(Class<T> type) {
        // Walks backwards so the most recent match wins; null means nothing of that type has
        // arrived yet.
        for (int i = heard.size() - 1; i >= 0; i--) {
            if (type.isInstance(heard.get(i))) {
                return type.cast(heard.get(i));
            }
        }
        return null;
    }

    /** Runs frames (the main looper, then Update) until an answer of that type has come. */
    public <T> T await(Class<T> type) throws InterruptedException {
        // At most 1000 rounds of about 5 ms each. In each round the main looper is idled first so
        // posted work runs, then Update hands queued answers to observers. If the answer never
        // comes, last(type) returns null.
        for (int i = 0; i < 1000 && last(type) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LeapClient.Instance.Update();
            Thread.sleep(5);
        }
        return last(type);
    }

    /**
     * Synchronized so concurrent callbacks do not interleave their additions to the plain
     * ArrayList heard.
     */
    private synchronized void hear(String callback, Object response) {
        heard.add(response);
        if (print) {
            System.out.println(callback + " " + describe(response));
        }
    }

    /** The public fields of a response, nested ones included (not those Robolectric adds). */
    public static String describe(Object value) {
        // Leaves are printed with String.valueOf, so null prints as null and an enum through its
        // toString.
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Enum) {
            return String.valueOf(value);
        }
        // Collections become a bracketed list of each item described in turn.
        if (value instanceof Collection) {
            List<String> items = new ArrayList<String>();
            for (Object item : (Collection<?>) value) {
                items.add(describe(item));
            }
            return items.toString();
        }
        StringBuilder text = new StringBuilder("{");
        // getFields returns public fields only, inherited ones included; a response with public
        // fields A=1 and B=null prints {A=1, B=null}.
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().startsWith("__")) {
                try {
                    // The builder starts as {, length 1, so the separator is added only once a
                    // field has been written.
                    text.append(text.length() > 1 ? ", " : "").append(field.getName()).append('=')
                            .append(describe(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return text.append('}').toString();
    }

    @Override public void OnSignInProc(LeapResult result) { hear("OnSignInProc", result); }
    @Override public void OnSignOutProc(LeapResult result) { hear("OnSignOutProc", result); }
    /**
     * The state goes to states and the result to heard, so last(LeapResult.class) also sees
     * state-change results.
     */
    @Override public void OnStateChangeProc(SigningState state, LeapResult result) {
        states.add(state);
        hear("OnStateChangeProc " + state, result);
    }
    @Override public void OnWakeupProc(WakeupRet wakeupRet) { hear("OnWakeupProc", wakeupRet); }
    @Override public void OnCheckSessionProc(CheckSessionResponse response) { hear("OnCheckSessionProc", response); }
    @Override public void OnHopeInstructionProc(HopeResponse response) { hear("OnHopeInstructionProc", response); }
    @Override public void OnReportExcuteProc(HopeReportResponse response) { hear("OnReportExcuteProc", response); }
    /**
     * The response is recorded before deliver is returned, so it is in heard even when delivery is
     * refused.
     */
    @Override public boolean OnPayProc(PayResponseInfo response) {
        hear("OnPayProc", response);
        return deliver;
    }
    @Override public void OnLoadRemoteDataProc(LoadDataResponseInfo response) { hear("OnLoadRemoteDataProc", response); }
    @Override public void OnFlushRemoteDataProc(FlushDataResponseInfo response) { hear("OnFlushRemoteDataProc", response); }
    @Override public void OnGetProfilesProc(GetProfilesResponse response) { hear("OnGetProfilesProc", response); }
    @Override public void OnRemoveProfileProc(RemoveProfileResponse response) { hear("OnRemoveProfileProc", response); }
    @Override public void OnUploadProfileProc(UploadProfileResponse response) { hear("OnUploadProfileProc", response); }
    @Override public void OnDownloadProfileProc(DownloadProfileResponse response) { hear("OnDownloadProfileProc", response); }
    @Override public void OnSyncProfileProgress(SyncProfileProgress response) { hear("OnSyncProfileProgress", response); }
    @Override public void OnGetUserConfigProc(GetUserConfigResponseInfo response) { hear("OnGetUserConfigProc", response); }
    @Override public void OnSetUserConfigProc(SetUserConfigResponseInfo response) { hear("OnSetUserConfigProc", response); }
    @Override public void OnGetPropItemsProc(GetPropItemsResponse info) { hear("OnGetPropItemsProc", info); }
    @Override public void OnGetPackageItemsProc(GetPackageItemsResponse info) { hear("OnGetPackageItemsProc", info); }
}
