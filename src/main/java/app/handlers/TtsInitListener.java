/*
 * Sets the speech engine's language once the engine has initialised, and turns off speech in the
 * app when that language cannot be used.
 */
package app.handlers;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.pelrivex.urdualphabet.MainMyApplication;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainMyApplication app;

    public TtsInitListener(MainMyApplication app) {
        this.app = app;
    }

    @Override
    public final void onInit(int status) {
        MainMyApplication application = this.app;
        int ret = -1;

        try {
            // Tries the two-letter code first, and the three-letter code only if the first call
            // throws.
            ret = application.tts.setLanguage(new Locale("ur"));
        } catch (IllegalArgumentException e) {
            ret = application.tts.setLanguage(new Locale("urd"));
        }

        // The codes follow TextToSpeech: -2 means not supported, -1 missing data, and 0 to 2
        // available. -2 is folded into -1 after it is logged.
        switch (ret) {
            case -2:
                Log.i("TAG", "LANG_NOT_SUPPORTED");
                ret = -1;
                break;
            case -1:
                Log.i("TAG", "LANG_MISSING_DATA");
                break;
            case 0:
                Log.i("TAG", "LANG_AVAILABLE");
                break;
            case 1:
                Log.i("TAG", "LANG_COUNTRY_AVAILABLE");
                break;
            case 2:
                Log.i("TAG", "LANG_COUNTRY_VAR_AVAILABLE");
        }

        // Any negative result turns speech off, for example the -1 that an unsupported language
        // leaves here. A usable result leaves speechEnabled as it was.
        if (ret < 0) {
            application.speechEnabled = false;
        }
    }
}
