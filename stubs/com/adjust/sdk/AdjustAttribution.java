package com.adjust.sdk;

/** Stand-in for Adjust's attribution of an install. */
public class AdjustAttribution {
    /**
     * Only two of the fields that Adjust's attribution carries.
     */
    public String adid;
    public String campaign;
}
