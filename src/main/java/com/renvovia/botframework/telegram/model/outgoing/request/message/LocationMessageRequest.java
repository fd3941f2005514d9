/*
 * Message request for SEND_LOCATION. Latitude and longitude are primitive floats, so an unset one
 * is sent as 0.
 */
package com.renvovia.botframework.telegram.model.outgoing.request.message;

import com.renvovia.botframework.telegram.constant.ApiMethod;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LocationMessageRequest extends MessageRequest {

    private float latitude;
    private float longitude;

    public LocationMessageRequest() {
        super(ApiMethod.SEND_LOCATION);
    }
}
