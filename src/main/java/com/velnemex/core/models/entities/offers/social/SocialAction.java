package com.velnemex.core.models.entities.offers.social;

/**
 * Matching ignores case. A null key or an unknown name returns null, not NONE.
 */
public enum SocialAction
{
    REVIEW,
    DISCOVER,
    COUPON,
    NONE;

    public static SocialAction from(String key)
    {
        try
        {
            return SocialAction.valueOf(key.toUpperCase());
        }
        catch (Exception ignored)
        {
        }

        return null;
    }
}
