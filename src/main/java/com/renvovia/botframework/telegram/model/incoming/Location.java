/*
 * Jackson binding of a point. Its primitive floats stay 0 when a key is absent.
 */
package com.renvovia.botframework.telegram.model.incoming;

import lombok.Data;

@Data
public class Location {

    private float latitude;
    private float longitude;
}
