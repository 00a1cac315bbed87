/*
 * Stand-in for the Baidu speech-translation SDK: receives the results.
 */
package com.baidu.translate.asr;

import com.baidu.translate.asr.data.RecognitionResult;

public interface OnRecognizeListener {
    /**
     * @param status 0 for the final result
     */
    void onRecognized(int status, RecognitionResult result);
}
