/*
 * Implements the ObjectBox cursor for LookPercentEntity. The factory builds one per transaction,
 * put sends the three int properties to the native store by their model ids and copies the
 * returned id back into the entity, and getId reads the id through the shared getter.
 */
package com.lanmetec.app.data.local.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class LookPercentEntityCursor extends Cursor<LookPercentEntity> {
    private static final LookPercentEntityInfo.LookPercentEntityIdGetter idGetter
            = LookPercentEntityInfo.idGetterInstance;
    /**
     * The property ids come from LookPercentEntityInfo (2, 5 and 7), so the native call addresses
     * the same properties the model declares.
     */
    private static final int pnsidPropertyId = LookPercentEntityInfo.pnsidProperty.id;
    private static final int totalDurationPropertyId = LookPercentEntityInfo.totalDurationProperty.id;
    private static final int currentTimePropertyId = LookPercentEntityInfo.currentTimeProperty.id;

    public LookPercentEntityCursor(Transaction tx, long id, BoxStore store) {
        super(tx, id, LookPercentEntityInfo.instance, store);
    }

    @Override
    public final long getId(LookPercentEntity entity) {
        return idGetter.getEntityId(entity);
    }

    @Override
    public final long put(LookPercentEntity entity) {
        // writes the three int properties in one native call and returns the assigned id
        long id = collect004000(cursor, entity.getId(), 3, pnsidPropertyId, entity.getPnsid(),
                totalDurationPropertyId, entity.getTotalDuration(),
                currentTimePropertyId, entity.getCurrentTime(), 0, 0);
        // Writing the id back means a later put of the same object updates that record instead of
        // inserting a second one.
        entity.setId(id);
        return id;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class LookPercentEntityCursorFactory implements io.objectbox.internal.CursorFactory<LookPercentEntity> {
        @Override
        public Cursor<LookPercentEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new LookPercentEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
