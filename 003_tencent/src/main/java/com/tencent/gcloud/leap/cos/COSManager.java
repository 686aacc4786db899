/*
 * Runs uploads and downloads through the Tencent Cloud COS transfer SDK for native code, and
 * reports each task's progress, result and state back through JNI callbacks. The shared Instance
 * needs SetContext, then Init with a native listener handle. UpdateToken supplies the credentials,
 * because the provider gives the SDK only what was last stored. Upload and Download each take the
 * next integer task ID, register the SDK task in m_tasks and attach listeners that forward events
 * together with that ID and the listener handle. Entries leave m_tasks on success, on failure or
 * through CancelTask. PauseTask and ResumeTask act only on entries that are still present.
 */
package com.tencent.gcloud.leap.cos;

import android.content.Context;
import android.util.Log;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.util.concurrent.ConcurrentHashMap;

public class COSManager {
    private Context m_context = null;
    /**
     * Gives the SDK the secret, session token and validity window stored by the last UpdateToken.
     * Before any update these are null and 0. fetchNewCredentials builds a fresh session
     * credential from the fields as they are when the SDK's base class asks for one.
     */
    private class StaticCredentialProvider extends BasicLifecycleCredentialProvider {
        private String m_secretID;
        private String m_secretKey;
        private String m_sessionToken;
        private long m_beginTime = 0;
        private long m_expiredTime = 0;

        public void UpdateToken(String secretID, String secretKey, String sessionToken, long beginTime, long expiredTime) {
            m_secretID = secretID;
            m_secretKey = secretKey;
            m_sessionToken = sessionToken;
            m_beginTime = beginTime;
            m_expiredTime = expiredTime;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            return new SessionQCloudCredentials(m_secretID, m_secretKey, m_sessionToken, m_beginTime, m_expiredTime);
        }
    }
    /**
     * Created only in Init, so CosManager.UpdateToken does nothing before Init. Calling Init again
     * replaces the provider and drops any token stored earlier.
     */
    private StaticCredentialProvider m_credentialProvider = null;

    // 初始化
    private CosXmlServiceConfig m_serviceConfig = null;
    private CosXmlService m_cosXmlService = null;

    // 传输客户端
    private TransferConfig m_transferConfig = null;
    private TransferManager m_transferManager = null;

    // 任务相关
    private class TaskKey {
        int m_taskID = 0;

        // 按任务ID比较，使新建的 TaskKey 能在 m_tasks 中查到对应任务
        @Override
        public boolean equals(Object other) {
            return other instanceof TaskKey && ((TaskKey) other).m_taskID == m_taskID;
        }

        /**
         * Returns the ID itself so that keys equal under equals also hash alike, as
         * ConcurrentHashMap requires for lookups by a newly built key.
         */
        @Override
        public int hashCode() {
            return m_taskID;
        }
    }
    /**
     * Upload and Download each fill exactly one of the two task fields and leave the other null.
     * The control methods rely on this to decide which task to act on.
     */
    private class TaskInfo {
        public int m_taskID = 0;
        public COSXMLUploadTask m_uploadTask = null;
        public COSXMLDownloadTask m_downloadTask = null;
    }
    /**
     * Incremented before each transfer starts, so the first task gets ID 1 and IDs are never
     * reused while the process runs.
     */
    private int m_lastTaskID = 0;
    /**
     * Concurrent, because the transfer callbacks remove entries on the SDK's threads while native
     * code adds, pauses, resumes and cancels tasks on its own.
     */
    private ConcurrentHashMap<TaskKey, TaskInfo> m_tasks = new ConcurrentHashMap<>();

    /**
     * An opaque handle from native code, 0 until Init. It is passed back unchanged on every
     * callback so that native code can find its receiver.
     */
    private long m_listener = 0;

    private static final String tag = "COSManager";

    /**
     * Eager singleton. The private constructor leaves every field unset until SetContext and Init
     * are called.
     */
    public static final COSManager Instance = new COSManager();
    private COSManager() {

    }

    public void SetContext(Context context) {
        // A null context is logged and ignored, and any context set earlier is kept.
        if (context == null) {
            Log.e(tag, "[SetContext] context is null");
            return;
        }

        m_context = context;
    }

    // 初始化
    public void Init(long listener) {
        // Init requires SetContext first. On this early return m_transferManager stays null, and
        // Upload and Download dereference it.
        if (m_context == null) {
            Log.e(tag, "[Init] m_context is null, init failed");
            return;
        }

        m_listener = listener;

        // 初始化provider
        m_credentialProvider = new StaticCredentialProvider();

        // 初始化
        String region = "ap-shanghai";
        // The region is fixed. HTTPS and SDK debug output are on for every request.
        m_serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(true)
                .setDebuggable(true)
                .builder();
        // The service pulls credentials from the provider created above, so transfers sign with
        // whatever UpdateToken last stored in it.
        m_cosXmlService = new CosXmlService(m_context, m_serviceConfig, m_credentialProvider);

        // 初始化传输客户端
        // 高级接口会返回一个唯一的TaskId，通过该TaskId能够查询到对应任务的状态与进度
        m_transferConfig = new TransferConfig.Builder()
                .setDividsionForCopy(5 * 1024 * 1024) // 是否开启分块复制，默认分块大小为5M
                .setSliceSizeForCopy(5 * 1024 * 1024) // 分块复制大小，范围是5M - 5G，默认为5M
                .setDivisionForUpload(2 * 1024 * 1024) // 传入大于等于0时开启分块上传
                .setSliceSizeForUpload(1 * 1024 * 1024) // 设置默认分块上传的块大小
                .build();

        // 初始化TransferManager实例
        m_transferManager = new TransferManager(m_cosXmlService, m_transferConfig);
    }

    public void UpdateToken(String secretID, String secretKey, String sessionToken, long beginTime, long expiredTime) {
        if (m_credentialProvider != null) {
            m_credentialProvider.UpdateToken(secretID, secretKey, sessionToken, beginTime, expiredTime);
        }
    }

    /**
     * Starts an upload of localPath to cosPath in the bucket and returns the new task ID that
     * native code uses for callbacks and for Cancel, Pause and Resume.
     */
    public int Upload(String bucketName, String cosPath, String localPath) {
        m_lastTaskID ++;
        Log.i(tag, String.format("[Upload] taskID: %d, bucketName: %s, cosPath: %s, localPath: %s",
                m_lastTaskID, bucketName, cosPath, localPath));

        // No earlier upload ID is supplied, so each call starts its own upload.
        String uploadID = null;
        COSXMLUploadTask cosxmlUploadTask = m_transferManager.upload(bucketName, cosPath, localPath, uploadID);

        TaskKey taskKey = new TaskKey();
        taskKey.m_taskID = m_lastTaskID;
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.m_taskID = m_lastTaskID;
        taskInfo.m_uploadTask = cosxmlUploadTask;
        taskInfo.m_downloadTask = null;
        // The entry is stored before any listener is attached, so a fast success or failure
        // callback always finds it to remove.
        m_tasks.put(taskKey, taskInfo);

        // 设置任务状态回调, 可以查看任务进度
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            // The ID is copied into a final field when the listener is built, so later calls that
            // raise m_lastTaskID do not change what this task reports. For example, upload 3 keeps
            // reporting 3 after a download takes 4.
            private final int taskID = m_lastTaskID;
            @Override
            public void onProgress(long complete, long target) {
                Log.i(tag, String.format("[nativeOnProgress] upload taskID: %d, complete: %d, target: %d",
                        taskID, complete, target));
                // The byte counts are narrowed to int for the native signature, so they are exact
                // only up to Integer.MAX_VALUE.
                nativeOnProgress(m_listener, taskID, (int)complete, (int)target);
            }
        });

        // 设置返回结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            private final int taskID = m_lastTaskID;
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.i(tag, String.format("[nativeOnSuccess] upload taskID: %d", taskID));
                // Native code is told before the entry is dropped. After removal, control calls
                // with this ID do nothing.
                nativeOnSuccess(m_listener, taskID);

                TaskKey taskKey = new TaskKey();
                taskKey.m_taskID = taskID;
                m_tasks.remove(taskKey);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                String errMsg = null;
                // The client-side exception is preferred. Only when it is null is the service
                // exception's message reported.
                if (exception == null) {
                    errMsg = serviceException.getMessage();
                } else {
                    errMsg = exception.toString();
                }
                Log.e(tag, String.format("[nativeOnFail] upload taskID: %d, errMsg: %s", taskID, errMsg));
                nativeOnFail(m_listener, taskID, errMsg);

                TaskKey taskKey = new TaskKey();
                taskKey.m_taskID = taskID;
                m_tasks.remove(taskKey);
            }
        });
        // 设置任务状态回调，可以查看任务状态
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            private final int taskID = m_lastTaskID;
            @Override
            public void onStateChanged(TransferState state) {
                // The ordinal is sent, so native code depends on the declaration order of the
                // SDK's TransferState constants.
                Log.i(tag, String.format("[nativeOnStateChanged] upload taskID: %d, state: %d", taskID, state.ordinal()));
                nativeOnStateChanged(m_listener, taskID, state.ordinal());
            }
        });

        return taskInfo.m_taskID;
    }

    /**
     * Starts a download of cosPath into localDir/fileName. It mirrors Upload: the next ID, a map
     * entry stored before listeners are attached, and the same four callbacks, with a download
     * task in TaskInfo instead.
     */
    public int Download(String bucketName, String cosPath, String localDir, String fileName) {
        m_lastTaskID ++;
        Log.i(tag, String.format("[Download] taskID: %d, bucketName: %s, cosPath: %s, localDir: %s, fileName: %s",
                m_lastTaskID, bucketName, cosPath, localDir, fileName));

        COSXMLDownloadTask cosxmlDownloadTask = m_transferManager.download(m_context, bucketName, cosPath, localDir, fileName);

        TaskKey taskKey = new TaskKey();
        taskKey.m_taskID = m_lastTaskID;
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.m_taskID = m_lastTaskID;
        taskInfo.m_downloadTask = cosxmlDownloadTask;
        taskInfo.m_uploadTask = null;
        m_tasks.put(taskKey, taskInfo);

        // 设置任务状态回调, 可以查看任务进度
        cosxmlDownloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            // The same per-listener ID capture as in Upload keeps each callback tied to this
            // download.
            private final int taskID = m_lastTaskID;
            @Override
            public void onProgress(long complete, long target) {
                Log.i(tag, String.format("[nativeOnProgress] download taskID: %d, complete: %d, target: %d",
                        taskID, complete, target));
                nativeOnProgress(m_listener, taskID, (int)complete, (int)target);
            }
        });

        // 设置返回结果回调
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            private final int taskID = m_lastTaskID;
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                Log.i(tag, String.format("[nativeOnSuccess] download taskID: %d", taskID));
                nativeOnSuccess(m_listener, taskID);

                // The entry is removed after notifying native code, so a later CancelTask with
                // this ID finds nothing to cancel.
                TaskKey taskKey = new TaskKey();
                taskKey.m_taskID = taskID;
                m_tasks.remove(taskKey);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                String errMsg = null;
                if (exception == null) {
                    errMsg = serviceException.getMessage();
                } else {
                    errMsg = exception.toString();
                }
                Log.e(tag, String.format("[nativeOnFail] download taskID: %d, errMsg: %s", taskID, errMsg));
                nativeOnFail(m_listener, taskID, errMsg);

                TaskKey taskKey = new TaskKey();
                taskKey.m_taskID = taskID;
                m_tasks.remove(taskKey);
            }
        });

        // 设置任务状态回调，可以查看任务状态
        cosxmlDownloadTask.setTransferStateListener(new TransferStateListener() {
            private final int taskID = m_lastTaskID;
            @Override
            public void onStateChanged(TransferState state) {
                Log.i(tag, String.format("[nativeOnStateChanged] download taskID: %d, state: %d", taskID, state.ordinal()));
                nativeOnStateChanged(m_listener, taskID, state.ordinal());
            }
        });

        return taskInfo.m_taskID;
    }

    /**
     * Cancels whichever task the ID maps to and forgets it. An unknown or already finished ID is
     * logged and otherwise ignored.
     */
    public void CancelTask(int taskID) {
        Log.i(tag, String.format("[CancelTask] taskID: %d", taskID));

        TaskKey taskKey = new TaskKey();
        taskKey.m_taskID = taskID;
        // One lookup, so a task that finishes meanwhile is simply not found.
        TaskInfo taskInfo = m_tasks.get(taskKey);
        if (taskInfo != null) {

            if (taskInfo.m_uploadTask != null) {
                taskInfo.m_uploadTask.cancel();
            } else if (taskInfo.m_downloadTask != null) {
                taskInfo.m_downloadTask.cancel();
            }

            // The entry is removed here rather than left for the result listeners, so later Pause
            // or Resume calls with this ID do nothing.
            m_tasks.remove(taskKey);
        }
    }

    /**
     * The entry stays in m_tasks, so ResumeTask can find the paused task later.
     */
    public void PauseTask(int taskID) {
        Log.i(tag, String.format("[PauseTask] taskID: %d", taskID));

        TaskKey taskKey = new TaskKey();
        taskKey.m_taskID = taskID;
        TaskInfo taskInfo = m_tasks.get(taskKey);
        if (taskInfo != null) {

            if (taskInfo.m_uploadTask != null) {
                taskInfo.m_uploadTask.pause();
            } else if (taskInfo.m_downloadTask != null) {
                taskInfo.m_downloadTask.pause();
            }
        }
    }

    /**
     * Only tasks still in m_tasks are resumed. Finished, failed or cancelled IDs are ignored.
     */
    public void ResumeTask(int taskID) {
        Log.i(tag, String.format("[ResumeTask] taskID: %d", taskID));

        TaskKey taskKey = new TaskKey();
        taskKey.m_taskID = taskID;
        TaskInfo taskInfo = m_tasks.get(taskKey);
        if (taskInfo != null) {

            if (taskInfo.m_uploadTask != null) {
                taskInfo.m_uploadTask.resume();
            } else if (taskInfo.m_downloadTask != null) {
                taskInfo.m_downloadTask.resume();
            }
        }
    }

    /**
     * Implemented on the native side. Each call receives the handle from Init and the task ID
     * returned by Upload or Download.
     */
    private native void nativeOnProgress(long listener, int taskID, int complete, int target);
    private native void nativeOnSuccess(long listener, int taskID);
    private native void nativeOnFail(long listener, int taskID, String errMsg);
    private native void nativeOnStateChanged(long listener, int taskID, int state);
}
