/*
 * Forwards activity-choice notifications to the provider's shareCallback. When none is set it
 * returns false, and the field is read once so the callback checked is the one called.
 */
package com.mivorio.dev8656.app252746;

final class ShareVisibilityProxy implements ChooseActivityListener {
    final ShareActionProvider provider;

    ShareVisibilityProxy(ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onChooseActivity() {
        boolean result;
        if (this.provider.shareCallback != null) {
            ShareCallback callback = this.provider.shareCallback;
            result = callback.onShareTargetSelected();
        } else {
            result = false;
        }
        return result;
    }
}
