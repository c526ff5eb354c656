/*
 * Extends IntentHelper with ready-made intents for URLs, text sharing, contact picking and speech
 * recognition, plus an asynchronous lookup of recognizer languages through a callback.
 */
package su.j2e.af.system;

import android.content.Intent;

import java.util.List;

public interface CommonIntentHelper extends IntentHelper {
    interface SupportedLangCallback {
        void onLangReceived(List<String> supportedLang, List<String> supportedLangNames);
    }

    /**
     * Fixed, distinct request codes for callers to pass and then match in result callbacks.
     */
    int REQUEST_CODE_SHARE = 100;
    int REQUEST_CODE_RATE = 101;
    int REQUEST_CODE_OPEN = 102;
    int REQUEST_CODE_SEND = 103;
    int REQUEST_CODE_VIEW = 104;
    int REQUEST_CODE_RECOGNIZE = 105;
    int REQUEST_CODE_PICK = 106;
    int REQUEST_CODE_PREFS = 107;

    void openUrl(String url, int requestCode);
    void send (String url, int requestCode);
    void pickContact(int requestCode);
    void recognizeVoice(int requestCode, String prompt, String language);
    List<String> getRecognitionResults(Intent data);
    void getSupportedLang(SupportedLangCallback langCallback);
}
