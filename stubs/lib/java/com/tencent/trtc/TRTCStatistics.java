// Stand-in for Tencent TRTC's TRTCStatistics (com.tencent.trtc, not served here): the statistics snapshot handed to onStatistics.
package com.tencent.trtc;

/**
 * Empty here; the SDK's carries network and stream figures.
 */
public class TRTCStatistics {
}
