/*
 * Draws TRTC frames by hand. onRenderVideoFrame converts each I420 buffer into ARGB values in a
 * reused array, copies them into a reused Bitmap, and draws that bitmap letterboxed on the
 * TextureView's canvas. start() attaches the view and stop() detaches it. All three methods are
 * synchronized on this object, so stop() cannot clear the bitmap while a frame is being drawn.
 */
package com.qx.edu.online.trtc.customCapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.TextureView;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * Custom renderer: draws each I420 byte-array frame it receives onto a TextureView, scaled to fit
 * and centred. Frames arrive on the SDK's thread, and TextureView.lockCanvas may be used from
 * there. Frames in other formats are skipped.
 */
public class TestRenderVideoFrame implements TRTCCloudListener.TRTCVideoRenderListener {
    private TextureView mTextureView;
    private Bitmap mBitmap;
    private int[] mPixels;

    public TestRenderVideoFrame(Context context) {
    }

    public synchronized void start(TextureView textureView) {
        mTextureView = textureView;
    }

    public synchronized void stop() {
        mTextureView = null;
        mBitmap = null;
        mPixels = null;
    }

    @Override
    public synchronized void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
        if (mTextureView == null || frame == null || frame.data == null
                || frame.pixelFormat != TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420
                || frame.bufferType != TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY
                || frame.width <= 0 || frame.height <= 0) {
            return;
        }
        int width = frame.width;
        int height = frame.height;
        // The bitmap and pixel array are reallocated only when the frame size changes, so a steady
        // stream keeps reusing them.
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mPixels = new int[width * height];
        }
        i420ToArgb(frame.data, width, height, mPixels);
        mBitmap.setPixels(mPixels, 0, width, 0, 0, width, height);

        Canvas canvas = mTextureView.lockCanvas();
        // null while the surface is not available yet
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        // Fits inside the canvas: a 640x480 frame on a 1080x1920 canvas gets scale min(1.6875, 4)
        // = 1.6875 and is drawn 1080x810 with top 555.
        float scale = Math.min((float) canvas.getWidth() / width, (float) canvas.getHeight() / height);
        int w = (int) (width * scale);
        int h = (int) (height * scale);
        int left = (canvas.getWidth() - w) / 2;
        int top = (canvas.getHeight() - h) / 2;
        canvas.drawBitmap(mBitmap, null, new Rect(left, top, left + w, top + h), null);
        mTextureView.unlockCanvasAndPost(canvas);
    }

    /**
     * I420: a full Y plane, then U and V planes at half width and half height (BT.601).
     */
    private static void i420ToArgb(byte[] data, int width, int height, int[] out) {
        int frameSize = width * height;
        int chromaWidth = (width + 1) / 2;
        int chromaSize = chromaWidth * ((height + 1) / 2);
        // A buffer shorter than a full frame is skipped, leaving out as it was, so setPixels then
        // copies those earlier values.
        if (data.length < frameSize + 2 * chromaSize) {
            return;
        }
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = (data[j * width + i] & 0xff) - 16;
                // Each chroma sample covers a 2x2 block. Rounding chromaWidth up handles odd
                // widths, so width 5 gives 3 chroma columns.
                int c = (j / 2) * chromaWidth + i / 2;
                int u = (data[frameSize + c] & 0xff) - 128;
                int v = (data[frameSize + chromaSize + c] & 0xff) - 128;
                // Fixed point with 10 fractional bits: 1192/1024 ≈ 1.164, 1634 ≈ 1.596, 833 ≈
                // 0.813, 400 ≈ 0.391 and 2066 ≈ 2.018. Luma below 16 counts as black.
                int y1192 = 1192 * Math.max(y, 0);
                int r = clamp((y1192 + 1634 * v) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                int b = clamp((y1192 + 2066 * u) >> 10);
                out[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
