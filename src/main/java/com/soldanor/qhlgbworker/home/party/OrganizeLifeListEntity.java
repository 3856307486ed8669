/*
 * Wraps the entry list of a reply. items stays null when the JSON has no items field.
 */
package com.soldanor.qhlgbworker.home.party;

import java.util.List;

/**
 * The dictionary's entries for one name.
 */
public class OrganizeLifeListEntity {

    private List<OrganizeLifeEntity> items;

    public List<OrganizeLifeEntity> getItems() {
        return items;
    }

    public void setItems(List<OrganizeLifeEntity> items) {
        this.items = items;
    }
}
