package com.lanmetec.app.data.local.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Describes LookPercentEntity to ObjectBox. entityId and the third argument of each Property must
 * match the ids declared in LookPercentEntityModel, or the stored data will not line up with the
 * class.
 */
public final class LookPercentEntityInfo implements EntityInfo<LookPercentEntity> {

    public final static String entityName = "LookPercentEntity";
    public final static int entityId = 1;
    public static final String entityDbName = "LookPercentEntity";
    public static final Class<LookPercentEntity> entityClass = LookPercentEntity.class;
    public static final io.objectbox.internal.CursorFactory<LookPercentEntity> cursorFactory = new LookPercentEntityCursor.LookPercentEntityCursorFactory();
    @io.objectbox.annotation.apihint.Internal
    static final LookPercentEntityIdGetter idGetterInstance = new LookPercentEntityIdGetter();
    /**
     * The first argument is the entity, the second the property's position in allProperties and
     * the third its model id. Ids 1, 2, 5 and 7 are the ones the model declares.
     */
    public static final Property idProperty = new Property(new LookPercentEntityInfo(), 0, 1, long.class, "id", true, "id");
    public static final Property pnsidProperty = new Property(new LookPercentEntityInfo(), 1, 2, int.class, "pnsid");
    public static final Property totalDurationProperty = new Property(new LookPercentEntityInfo(), 2, 5, int.class, "totalDuration");
    public static final Property currentTimeProperty = new Property(new LookPercentEntityInfo(), 3, 7, int.class, "currentTime");

    /**
     * The order must match the second Property argument, running 0 to 3.
     */
    public static final Property[] allProperties = {
            idProperty,
            pnsidProperty,
            totalDurationProperty,
            currentTimeProperty
    };
    public static final Property defaultIdProperty = idProperty;
    /**
     * Created last because its fields refer to the constants above.
     */
    public static final LookPercentEntityInfo instance = new LookPercentEntityInfo();

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @io.objectbox.annotation.apihint.Internal
    static final class LookPercentEntityIdGetter implements io.objectbox.internal.IdGetter {
        public long getEntityId(LookPercentEntity object) {
            return object.getId();
        }

        /**
         * Casts without checking, so passing any other type throws ClassCastException.
         */
        @Override
        public long getId(Object entity) {
            return getEntityId((LookPercentEntity) entity);
        }
    }

    @Override
    public String getDbName() {
        return entityDbName;
    }

    @Override
    public Class<LookPercentEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property getIdProperty() {
        return defaultIdProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<LookPercentEntity> getIdGetter() {
        return idGetterInstance;
    }

    @Override
    public io.objectbox.internal.CursorFactory<LookPercentEntity> getCursorFactory() {
        return cursorFactory;
    }

}
