/*
 * Lazily creates one Box for LookPercentEntity from the application's BoxStore and caches it,
 * using a second null check inside the lock.
 */
package com.lanmetec.app.data.local.database;

import com.lanmetec.app.App;

import io.objectbox.Box;

public class LookPercentEntityBoxProvider {
    private static Box<LookPercentEntity> boxInstance;

    private LookPercentEntityBoxProvider() {
    }

    public static Box<LookPercentEntity> getBox() {
        if (boxInstance == null) {
            synchronized (LookPercentEntityBoxProvider.class) {
                if (boxInstance == null) {
                    // App.getBoxStore() must be ready by the first call; later calls reuse this
                    // Box.
                    boxInstance = App.getBoxStore().boxFor(LookPercentEntity.class);
                }
            }
        }
        return boxInstance;
    }
}
