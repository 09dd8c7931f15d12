/*
 * Feeds TRTC with frames from a video file. start() launches one thread running sendLoop, which
 * seeks the file on a wall-clock frame schedule, converts each returned Bitmap with toI420Frame
 * and sends it. stop() clears mRunning and interrupts the thread, ending the loop or its sleep.
 * mRunning is volatile because the loop reads it on its own thread, and start() refuses to launch
 * a second thread while it is set.
 */
package com.qx.edu.online.trtc.customCapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * Custom capture: reads frames from a local video file at 15 fps on its own thread, converts
 * them to I420 and hands them to TRTCCloud.sendCustomVideoData, starting over at the end of the
 * file. Used with enableCustomVideoCapture(true).
 */
public class TestSendCustomVideoData {
    private static final String TAG = "TestSendCustomVideoData";
    private static final int FPS = 15;

    private final TRTCCloud mTRTCCloud;
    private Thread mThread;
    private volatile boolean mRunning = false;

    public TestSendCustomVideoData(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
    }

    public synchronized void start(String videoFilePath) {
        if (mRunning || videoFilePath == null || videoFilePath.isEmpty()) {
            return;
        }
        mRunning = true;
        mThread = new Thread(() -> sendLoop(videoFilePath), TAG);
        mThread.start();
    }

    public synchronized void stop() {
        mRunning = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private void sendLoop(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration counts as zero and returns before the loop starts, so the modulo
            // below never divides by zero.
            long durationMs = duration == null ? 0 : Long.parseLong(duration);
            if (durationMs <= 0) {
                Log.e(TAG, "no video in " + path);
                return;
            }
            long start = SystemClock.elapsedRealtime();
            long frameIndex = 0;
            while (mRunning && !Thread.currentThread().isInterrupted()) {
                // The position wraps with the duration: at 15 fps, frame 45 maps to 3000 ms, which
                // in a 2000 ms file becomes 1000 ms.
                long positionMs = (frameIndex * 1000 / FPS) % durationMs;
                // getFrameAtTime takes microseconds, hence the factor of 1000. OPTION_CLOSEST_SYNC
                // returns the nearest sync frame, so nearby positions may repeat the same picture.
                Bitmap bitmap = retriever.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (bitmap != null) {
                    mTRTCCloud.sendCustomVideoData(toI420Frame(bitmap));
                    bitmap.recycle();
                }
                frameIndex++;
                // Deadlines are measured from the start time, not from the previous frame, so slow
                // decoding does not add up to drift; a late frame skips the sleep and the loop
                // catches up.
                long wait = start + frameIndex * 1000 / FPS - SystemClock.elapsedRealtime();
                if (wait > 0) {
                    Thread.sleep(wait);
                }
            }
        } catch (InterruptedException e) {
            // stop() was called
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot read " + path, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing more to free
            }
            synchronized (this) {
                // Only the thread still registered resets mRunning. After stop() and a new
                // start(), an old thread finishing here leaves the new run's flag alone.
                if (mThread == Thread.currentThread()) {
                    mRunning = false;
                }
            }
        }
    }

    /**
     * Converts to I420 (BT.601): Y for every pixel, U and V from the top-left pixel of each 2x2
     * block. Odd sizes are cut to even ones.
     */
    private static TRTCCloudDef.TRTCVideoFrame toI420Frame(Bitmap bitmap) {
        // Clearing bit 0 rounds down to an even size: 641x481 becomes 640x480, dropping the last
        // column and row.
        int width = bitmap.getWidth() & ~1;
        int height = bitmap.getHeight() & ~1;
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        int frameSize = width * height;
        // U and V each hold a quarter as many samples as Y, one per 2x2 block.
        int chromaSize = frameSize / 4;
        byte[] data = new byte[frameSize + 2 * chromaSize];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int pixel = argb[j * width + i];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                // Integer BT.601 studio-range formulas with 8-bit fixed-point coefficients, where
                // +128 rounds before the shift; Y lands in 16..235.
                data[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int c = (j / 2) * (width / 2) + i / 2;
                    data[frameSize + c] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    data[frameSize + chromaSize + c] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        TRTCCloudDef.TRTCVideoFrame frame = new TRTCCloudDef.TRTCVideoFrame();
        frame.pixelFormat = TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420;
        frame.bufferType = TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY;
        frame.data = data;
        frame.width = width;
        frame.height = height;
        frame.timestamp = SystemClock.elapsedRealtime();
        return frame;
    }
}
