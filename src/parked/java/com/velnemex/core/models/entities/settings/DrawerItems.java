package com.velnemex.core.models.entities.settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DrawerItems
{
    @SerializedName("drawer_items")
    List<DrawerItem> mDrawerItems;

    /**
     * The list is stored as passed and not copied. Later changes by the caller show through
     * getDrawerItems.
     */
    public DrawerItems(List<DrawerItem> pDrawerItems)
    {
        mDrawerItems = pDrawerItems;
    }

    public List<DrawerItem> getDrawerItems()
    {
        return mDrawerItems;
    }
}
