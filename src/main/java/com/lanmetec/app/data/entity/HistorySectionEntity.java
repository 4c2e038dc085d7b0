package com.lanmetec.app.data.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Header rows carry only a title, and content rows carry one HistoryEntity.
 */
public class HistorySectionEntity extends SectionEntity<HistoryEntity> {
    public HistorySectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HistorySectionEntity(HistoryEntity content) {
        super(content);
    }
}
