/*
 * Declares what a screen must offer for showing and hiding a progress indicator and for showing a
 * typed message that hides after a delay in seconds.
 */
package com.evdenia.imagesearch.sections;

import com.example.andy.ui.AppProgressBarHelper;
import com.example.andy.ui.AppUIMessageHelper;

public interface IBaseView {

    void showProgress(AppProgressBarHelper.ProgressTypes progressType, int progressDurationSec);

    void hideProgress(AppProgressBarHelper.ProgressTypes progressType, int hideDelaySec);

    void showMessage(AppUIMessageHelper.MessageType messageType,
                     String message, int hideDelaySec);
}
