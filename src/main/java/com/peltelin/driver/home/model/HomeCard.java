package com.peltelin.driver.home.model;

/**
 * A section of the home reward response, sorted by its value.
 */
public interface HomeCard {
    int getSortValue();

    Object getExtra();

    String getKey();
}
