/*
 * Relays each progress value reported through ProgressResponseBody.ProgressListener, unchanged, to
 * the UpdateService it was built with.
 */
package com.lanmetec.app.kit.update;

final class UpdateProgressListener implements ProgressResponseBody.ProgressListener {

    private final UpdateService service;

    UpdateProgressListener(UpdateService service) {
        this.service = service;
    }

    @Override
    public void update(int progress) {
        service.updateProgress(progress);
    }

}
