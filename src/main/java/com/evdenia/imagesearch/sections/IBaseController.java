/*
 * Declares paired hooks a controller calls before and after an operation, each carrying progress
 * type, duration, message and optional extra messages.
 */
package com.evdenia.imagesearch.sections;

import com.example.andy.ui.AppProgressBarHelper;

public interface IBaseController {

    void startMethodExec(AppProgressBarHelper.ProgressTypes progressType, int progressDurationSec,
                         String progressMsg, String... optionalMsg);

    void endMethodExec(AppProgressBarHelper.ProgressTypes progressType, int progressDurationSec,
                       String progressMsg, String... optionalMsg);
}
