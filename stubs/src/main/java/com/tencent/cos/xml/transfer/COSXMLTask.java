// Replacement for the COS transfer SDK (not served by any registry): one transfer, run on its
// own thread once the main looper has handed back control to the caller. It checks the
// credentials and the source, copies slice by slice into a ".part" file reporting progress, and
// ends in onSuccess, in onFail, or canceled with neither; pause() holds it until resume().
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class COSXMLTask {
    private final CosXmlService service;
    final CosXmlRequest request;
    final File source;
    private final File target;
    private final long sliceSize;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile TransferStateListener stateListener;
    private boolean paused;
    private boolean canceled;

    COSXMLTask(CosXmlService service, String bucket, String cosPath, File source, File target, long sliceSize) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.source = source;
        this.target = target;
        this.sliceSize = sliceSize;
        // The task starts itself from its constructor, unlike the COS SDK, where TransferManager
        // starts a task after creating it. Work begins only once the main looper runs this post,
        // so under Robolectric a test must idle the main looper before any state, progress or
        // result can arrive.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transfer();
                    }
                }, "cos-transfer").start();
            }
        });
    }

    abstract void checkSource() throws CosXmlClientException, CosXmlServiceException;

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    public synchronized void cancel() {
        canceled = true;
        notifyAll();
    }

    private void state(TransferState state) {
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /** Waits while paused; false once canceled. */
    private synchronized boolean goOn() throws InterruptedException {
        if (paused && !canceled) {
            state(TransferState.PAUSED);
            while (paused && !canceled) {
                wait();
            }
            if (!canceled) {
                state(TransferState.IN_PROGRESS);
            }
        }
        return !canceled;
    }

    private void transfer() {
        File part = new File(target.getPath() + ".part");
        try {
            state(TransferState.IN_PROGRESS);
            service.checkCredentials();
            checkSource();
            target.getAbsoluteFile().getParentFile().mkdirs();
            long total = source.length();
            long done = 0;
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[(int) Math.min(sliceSize, 64 * 1024)];
                while (done < total) {
                    if (!goOn()) {
                        break;
                    }
                    long sliceEnd = Math.min(total, done + sliceSize);
                    while (done < sliceEnd) {
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, sliceEnd - done));
                        if (n < 0) {
                            throw new IOException("source shrank: " + source);
                        }
                        out.write(buffer, 0, n);
                        done += n;
                    }
                    if (progressListener != null) {
                        progressListener.onProgress(done, total);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            if (!goOn()) {
                part.delete();
                state(TransferState.CANCELED);
                return;
            }
            target.delete();
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            state(TransferState.COMPLETED);
            if (resultListener != null) {
                resultListener.onSuccess(request, new CosXmlResult());
            }
        } catch (CosXmlServiceException e) {
            fail(null, e);
        } catch (CosXmlClientException e) {
            fail(e, null);
        } catch (QCloudClientException | IOException | InterruptedException e) {
            part.delete();
            fail(new CosXmlClientException(e.toString()), null);
        }
    }

    private void fail(CosXmlClientException clientException, CosXmlServiceException serviceException) {
        state(TransferState.FAILED);
        if (resultListener != null) {
            resultListener.onFail(request, clientException, serviceException);
        }
    }
}
