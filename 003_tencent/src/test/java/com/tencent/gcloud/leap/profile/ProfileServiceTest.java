/*
 * Checks the profile service in two parts. Save data and user config go through LeapCore and
 * Update. Profile files go through upload, list, download and remove, and their responses are read
 * with game.await. Calls that start work return an id, and the matching response is expected to
 * carry it as AsyncId. Init(context) comes before any file call. The last test skips the profile
 * service and drives COSManager directly to see a transfer fail for want of credentials.
 */
package com.tencent.gcloud.leap.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tencent.gcloud.leap.Game;
import com.tencent.gcloud.leap.LeapClient;
import com.tencent.gcloud.leap.common.LeapErrorCode;
import com.tencent.gcloud.leap.cos.COSManager;

import libleap.LeapCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProfileServiceTest {
    private final Game game = new Game().join();
    private final IProfileService profiles = LeapClient.Instance.GetProfileService();
    /**
     * Robolectric's application context; its cache dir holds the files the tests write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void leave() {
        game.leave();
    }

    /**
     * Writes the text as UTF-8, replacing any file of that name, because Files.write with no
     * options creates or truncates.
     */
    private File file(String name, String text) throws Exception {
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void flushedDataAndConfigLoadBack() throws Exception {
        // Before anything is flushed, both loads are expected to report no data, each with its own
        // error code.
        profiles.LoadRemoteData();
        profiles.GetUserConfig();
        LeapClient.Instance.Update();
        assertEquals(LeapErrorCode.LoadNoData, game.last(LoadDataResponseInfo.class).Result.ErrorCode);
        assertEquals(LeapErrorCode.kLpGetUserConfigResult_No_Data, game.last(GetUserConfigResponseInfo.class).Result.ErrorCode);

        // A null buffer is expected to be refused at once with -1, and no response is matched
        // against that value.
        assertEquals(-1, profiles.FlushRemoteData(null, 0));
        byte[] save = "level=4;gold=120".getBytes("UTF-8");
        long flushId = profiles.FlushRemoteData(save, 64);
        profiles.SetUserConfig("{\"sound\":false}");
        LeapClient.Instance.Update();
        assertEquals(flushId, game.last(FlushDataResponseInfo.class).AsyncId);
        assertTrue(game.last(SetUserConfigResponseInfo.class).Result.IsSuccess());

        // The reload must give back the flushed bytes. Size is their count: 16 for
        // "level=4;gold=120".
        long loadId = profiles.LoadRemoteData();
        profiles.GetUserConfig();
        LeapClient.Instance.Update();
        LoadDataResponseInfo loaded = game.last(LoadDataResponseInfo.class);
        assertEquals(loadId, loaded.AsyncId);
        assertArrayEquals(save, loaded.Data.getBytes("UTF-8"));
        assertEquals(save.length, loaded.Size);
        assertEquals("{\"sound\":false}", game.last(GetUserConfigResponseInfo.class).Config);
    }

    @Test
    public void profileFilesUploadListDownloadAndRemove() throws Exception {
        // Init must return true before uploads and downloads are tried.
        assertTrue(profiles.Init(context));
        File local = file("save1.dat", "slot one");
        long uploadId = profiles.UploadProfile(1, local.getPath());
        // The response is read with game.await rather than after a single Update, because a
        // transfer is not expected to be done when UploadProfile returns.
        UploadProfileResponse uploaded = game.await(UploadProfileResponse.class);
        assertEquals(uploadId, uploaded.AsyncId);
        assertTrue(uploaded.Result.IsSuccess());
        // The last progress report is expected to cover the whole file, so Target equals the local
        // length, 8 bytes for "slot one".
        SyncProfileProgress progress = game.last(SyncProfileProgress.class);
        assertEquals(uploadId, progress.AsyncId);
        assertEquals(local.length(), progress.Target);

        // The restore folder does not exist yet. The download is expected to create it and write
        // the same text.
        File copy = new File(context.getCacheDir(), "restore/save1.dat");
        long downloadId = profiles.DownloadProfile(1, copy.getPath());
        assertEquals(downloadId, game.await(DownloadProfileResponse.class).AsyncId);
        assertTrue(game.last(DownloadProfileResponse.class).Result.IsSuccess());
        assertEquals("slot one", new String(Files.readAllBytes(copy.toPath()), "UTF-8"));

        profiles.GetProfiles();
        ProfileInfo listed = game.await(GetProfilesResponse.class).Profiles.get(0);
        assertEquals(1, listed.Index);
        assertEquals(local.length(), listed.FileSize);
        assertNotNull(listed.RemotePath);

        profiles.RemoveProfile(1);
        assertTrue(game.await(RemoveProfileResponse.class).Result.IsSuccess());
        // Clearing heard ensures the awaits below can only match responses to the second remove
        // and the download.
        game.heard.clear();
        profiles.RemoveProfile(1);
        profiles.DownloadProfile(1, copy.getPath());
        // Once index 1 is gone, both remove and download are expected to fail with
        // kLpProfileIndexNotExists.
        assertEquals(LeapErrorCode.kLpProfileIndexNotExists, game.await(RemoveProfileResponse.class).Result.ErrorCode);
        assertEquals(LeapErrorCode.kLpProfileIndexNotExists, game.await(DownloadProfileResponse.class).Result.ErrorCode);
    }

    @Test
    public void missingFileFailsAndCanceledTransferNeverSucceeds() throws Exception {
        assertTrue(profiles.Init(context));
        profiles.UploadProfile(2, new File(context.getCacheDir(), "none.dat").getPath());
        UploadProfileResponse failed = game.await(UploadProfileResponse.class);
        assertEquals(LeapErrorCode.kLpSyncProfileFailed, failed.Result.ErrorCode);
        // Passing Reason as the message prints it if the check fails. It is expected to name the
        // missing file.
        assertTrue(failed.Result.Reason, failed.Result.Reason.contains("none.dat"));

        game.heard.clear();
        long uploadId = profiles.UploadProfile(3, file("save3.dat", "slot three").getPath());
        // A pause right after the upload starts is expected to hold it. The loop idles the main
        // looper and runs Update 20 times, about 100 ms in all, and no UploadProfileResponse may
        // appear.
        assertTrue(profiles.PauseTask(uploadId));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LeapClient.Instance.Update();
            Thread.sleep(5);
        }
        assertNull(game.last(UploadProfileResponse.class));
        // A canceled task cannot be resumed. Afterwards the listing is empty and still no upload
        // response has arrived, so the canceled upload ends with neither success nor failure.
        assertTrue(profiles.CancelTask(uploadId));
        assertFalse(profiles.ResumeTask(uploadId));
        profiles.GetProfiles();
        assertTrue(game.await(GetProfilesResponse.class).Profiles.isEmpty());
        assertNull(game.last(UploadProfileResponse.class));
    }

    @Test
    public void cosTransferWithoutTokenFails() throws Exception {
        COSManager cos = COSManager.Instance;
        cos.SetContext(context);
        cos.Init(42);
        cos.Upload("bucket", "a/b", file("token.dat", "x").getPath());
        // Polls up to 1000 times with 5 ms sleeps, about 5 s, until LeapCore records a failure.
        // Idling the main looper lets the posted transfer start.
        for (int i = 0; i < 1000 && LeapCore.lastTransferFailure() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(LeapCore.lastTransferFailure(), LeapCore.lastTransferFailure().contains("credentials"));
    }
}
