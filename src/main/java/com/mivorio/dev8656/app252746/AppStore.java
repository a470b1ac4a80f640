/*
 * Enumerates three app stores, each with an integer code; getDefault returns the first constant
 * whose code is zero, checked in declaration order, which here is GOOGLE_PLAY.
 */
package com.mivorio.dev8656.app252746;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int code;
    private AppStore(int code) {
        this.code = code;
    }

    public static AppStore getDefault() {
        return GOOGLE_PLAY.code == 0 ? GOOGLE_PLAY :
                AMAZON_APP_STORE.code == 0 ? AMAZON_APP_STORE :
                        SAMSUNG_APP_STORE.code == 0 ? SAMSUNG_APP_STORE : GOOGLE_PLAY;
    }
}
