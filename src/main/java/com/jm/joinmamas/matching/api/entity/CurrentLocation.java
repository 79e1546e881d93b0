/*
 * Serializable holder of a latitude and longitude pair, both boxed and nullable.
 */
package com.jm.joinmamas.matching.api.entity;

import java.io.Serializable;

public class CurrentLocation implements Serializable {

    public Double latitude;
    public Double longitude;

}
