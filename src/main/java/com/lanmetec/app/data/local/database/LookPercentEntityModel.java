/*
 * Builds the ObjectBox model bytes for the single LookPercentEntity and registers its info on a
 * BoxStoreBuilder. createModel returns that builder, which callers then configure and build into
 * the store.
 */
package com.lanmetec.app.data.local.database;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class LookPercentEntityModel {

    public static BoxStoreBuilder createModel() {
        BoxStoreBuilder builder = new BoxStoreBuilder(buildModelBytes());
        builder.entity(LookPercentEntityInfo.instance);
        return builder;
    }

    private static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 2689901433095145078L);
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);


        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LookPercentEntity");
        // 7 is the highest of the four property ids declared below.
        entityBuilder.id(1, 2689901433095145078L).lastPropertyId(7, 4865119332434706601L);
        entityBuilder.property("id", 6).id(1, 3957711508640992318L).flags(1);
        // These property ids are the ones LookPercentEntityCursor passes to its native put by way
        // of LookPercentEntityInfo.
        entityBuilder.property("pnsid", 5).id(2, 1720133059481238438L).flags(4);
        entityBuilder.property("totalDuration", 5).id(5, 1256741225647591105L).flags(4);
        entityBuilder.property("currentTime", 5).id(7, 4865119332434706601L).flags(4);
        entityBuilder.entityDone();


        return modelBuilder.build();
    }
}
